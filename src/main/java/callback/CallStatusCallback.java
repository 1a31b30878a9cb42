package callback;

import com.google.gson.annotations.SerializedName;

/**
 * Ack of IS_ONLINE: whether the asked user is connected, and when they were last seen.
 */
public final class CallStatusCallback {
    /**
     * The JSON key is "isOnline". The field is boxed, so an absent key leaves it null.
     */
    @SerializedName("isOnline")
    private Boolean online;
    @SerializedName("lastSeen")
    private String lastSeen;
    @SerializedName("sender_id")
    private String senderId;
    @SerializedName("receiver_id")
    private String receiverId;

    /**
     * A missing or null isOnline reads as offline.
     */
    public final boolean isOnline() {
        return Boolean.TRUE.equals(this.online);
    }

    public final String getLastSeen() {
        return this.lastSeen;
    }

    public final String getSenderId() {
        return this.senderId;
    }

    public final String getReceiverId() {
        return this.receiverId;
    }
}
