/*
 * Gson-mapped model of a user status update with sender id, status and last-seen values, all final
 * strings that may be null. The class defines no equals, hashCode or toString, so two instances
 * are equal only if they are the same object.
 */
package app.chat.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ResponseUserStatus {

    @SerializedName("sender_id")
    private final String senderId;
    @SerializedName("status")
    private final String status;
    @SerializedName("lastSeen")
    private final String lastSeen;

    public ResponseUserStatus() {
        // Mask 7 sets all three bits, so every field starts null.
        this(null, null, null, 7, null);
    }

    public ResponseUserStatus(String senderId,
                              String status,
                              String lastSeen) {
        this.senderId = senderId;
        this.status = status;
        this.lastSeen = lastSeen;
    }

    public ResponseUserStatus(String senderId,
                              String status,
                              String lastSeen,
                              int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 null out senderId, status and lastSeen in that order.
        this((mask & 1) != 0 ? null : senderId,
                (mask & 2) != 0 ? null : status,
                (mask & 4) != 0 ? null : lastSeen);
    }

    public final String getLastSeen() {
        return this.lastSeen;
    }

    public final String getSenderId() {
        return this.senderId;
    }

    public final String getStatus() {
        return this.status;
    }

}
