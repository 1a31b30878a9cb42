package app.chat.response;

import com.google.gson.annotations.SerializedName;

/**
 * Socket payload of a user's last-seen time (epoch-ms digits). Every field may be null.
 */
public final class ResponseLastSeen {
    @SerializedName("sender_id")
    private String senderId;
    @SerializedName("lastSeen")
    private String lastSeen;

    public final String getSenderId() {
        return this.senderId;
    }

    public final String getLastSeen() {
        return this.lastSeen;
    }

    @Override
    public String toString() {
        return "ResponseLastSeen(senderId=" + this.senderId + ", lastSeen=" + this.lastSeen + ")";
    }
}
