package app.chat.response;

import com.google.gson.annotations.SerializedName;

/**
 * Socket payload of a user who stopped typing in a thread. Every field may be null.
 */
public final class ResponseStopTyping {
    @SerializedName("is_typing")
    private Boolean isTyping;
    @SerializedName("sender_id")
    private String senderId;
    @SerializedName("thread_id")
    private String threadId;

    public final Boolean getIsTyping() {
        return this.isTyping;
    }

    public final String getSenderId() {
        return this.senderId;
    }

    public final String getThreadId() {
        return this.threadId;
    }

    @Override
    public String toString() {
        return "ResponseStopTyping(isTyping=" + this.isTyping + ", senderId=" + this.senderId + ", threadId=" + this.threadId + ")";
    }
}
