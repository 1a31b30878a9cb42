package callback;

import com.obvador.vaves.socket.callBack.ReceiverUsers;
import com.obvador.vaves.socket.callBack.ThreadObj;
import com.google.gson.annotations.SerializedName;

/**
 * Ack of BLOCK_USER: the thread, the blocked user and whether this was an unblock. A thread created on the way comes as thread and receiverUser.
 */
public final class BlockCallBack {
    /**
     * Gson fills each field by its JSON key; a key the ack leaves out stays null, the Boolean
     * flags included.
     */
    @SerializedName("status")
    private Boolean status;
    @SerializedName("thread_id")
    private String threadId;
    @SerializedName("block_user")
    private String blockUser;
    @SerializedName("sender_id")
    private String senderId;
    @SerializedName("unblock")
    private Boolean unblock;
    /**
     * Null unless the ack carries a thread created on the way; receiverUser likewise.
     */
    @SerializedName("thread")
    private ThreadObj threadObj;
    @SerializedName("receiverUser")
    private ReceiverUsers receiverUsers;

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

    /**
     * Boxed, so an absent key reads null rather than false; unboxing it without a check throws.
     */
    public final Boolean getUnblock() {
        return this.unblock;
    }

    public final ThreadObj getThreadObj() {
        return this.threadObj;
    }

    public final ReceiverUsers getReceiverUsers() {
        return this.receiverUsers;
    }
}
