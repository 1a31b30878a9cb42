package callback;

import com.google.gson.annotations.SerializedName;

/**
 * Socket payload of a deleted group: the thread and who deleted it. Every field may be null.
 */
public final class DeleteGroupCallBack {
    @SerializedName("status")
    private Boolean status;
    @SerializedName("thread_id")
    private String threadId;
    @SerializedName("sender_id")
    private String senderId;

    public final Boolean getStatus() {
        return this.status;
    }

    public final String getThreadId() {
        return this.threadId;
    }

    public final String getSenderId() {
        return this.senderId;
    }

    @Override
    public String toString() {
        return "DeleteGroupCallBack(status=" + this.status + ", threadId=" + this.threadId + ", senderId=" + this.senderId + ")";
    }
}
