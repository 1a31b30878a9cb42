package callback;

import com.google.gson.annotations.SerializedName;

/**
 * Socket payload of a deleted message: the message, its thread and who deleted it. Every field may be null.
 */
public final class DeleteMessageCallBack {
    @SerializedName("status")
    private Boolean status;
    @SerializedName("message_id")
    private String messageId;
    @SerializedName("thread_id")
    private String threadId;
    @SerializedName("sender_id")
    private String senderId;

    public final Boolean getStatus() {
        return this.status;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final String getThreadId() {
        return this.threadId;
    }

    public final String getSenderId() {
        return this.senderId;
    }

    @Override
    public String toString() {
        return "DeleteMessageCallBack(status=" + this.status + ", messageId=" + this.messageId + ", threadId=" + this.threadId + ", senderId=" + this.senderId + ")";
    }
}
