package callback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Socket payload of a change of a group member's admin type: the group, who changed it and the members concerned. Every field may be null.
 */
public final class AdminTypeCallBack {
    @SerializedName("message_id")
    private String messageId;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("thread_id")
    private String threadId;
    @SerializedName("sender_id")
    private String senderId;
    @SerializedName("users")
    private List<String> users;

    public final String getMessageId() {
        return this.messageId;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getThreadId() {
        return this.threadId;
    }

    public final String getSenderId() {
        return this.senderId;
    }

    public final List<String> getUsers() {
        return this.users;
    }

    @Override
    public String toString() {
        return "AdminTypeCallBack(messageId=" + this.messageId + ", createdAt=" + this.createdAt + ", threadId=" + this.threadId + ", senderId=" + this.senderId + ", users=" + this.users + ")";
    }
}
