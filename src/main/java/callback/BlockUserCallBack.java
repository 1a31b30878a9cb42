package callback;

import com.google.gson.annotations.SerializedName;

/**
 * Socket payload of a block: the thread, the blocked user and who blocked. Every field may be null.
 */
public final class BlockUserCallBack {
    /**
     * The same keys as BlockCallBack, without unblock, thread and receiverUser; absent keys stay
     * null.
     */
    @SerializedName("status")
    private Boolean status;
    @SerializedName("thread_id")
    private String threadId;
    @SerializedName("block_user")
    private String blockUser;
    @SerializedName("sender_id")
    private String senderId;

    public final Boolean getStatus() {
        return this.status;
    }

    public final String getThreadId() {
        return this.threadId;
    }

    public final String getBlockUser() {
        return this.blockUser;
    }

    public final String getSenderId() {
        return this.senderId;
    }

    @Override
    public String toString() {
        // Null fields print as "null". The output holds the user ids.
        return "BlockUserCallBack(status=" + this.status + ", threadId=" + this.threadId + ", blockUser=" + this.blockUser + ", senderId=" + this.senderId + ")";
    }
}
