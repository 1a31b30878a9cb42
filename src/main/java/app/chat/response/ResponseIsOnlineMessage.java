/*
 * Gson-mapped model of a presence update: whether a user is online, a last-active value kept as a
 * raw string, and the sender and receiver ids. All four fields are final and may be null. The
 * no-argument constructor nulls all four, and equals, hashCode and toString cover all four in
 * order.
 */
package app.chat.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseIsOnlineMessage {

    /**
     * Boxed, so null stays distinct from false.
     */
    @SerializedName("isOnline")
    private final Boolean isOnline;

    @SerializedName("lastActive")
    private final String lastActive;

    @SerializedName("sender_id")
    private final String senderId;

    @SerializedName("receiver_id")
    private final String receiverId;

    public ResponseIsOnlineMessage() {
        // 15 is binary 1111, one bit per field, so all four arguments are null.
        this(null, null, null, null,
                15, null);
    }

    public ResponseIsOnlineMessage(Boolean isOnline,
                                   String lastActive,
                                   String senderId,
                                   String receiverId) {
        this.isOnline = isOnline;
        this.lastActive = lastActive;
        this.senderId = senderId;
        this.receiverId = receiverId;
    }

    public ResponseIsOnlineMessage(Boolean isOnline,
                                   String lastActive,
                                   String senderId,
                                   String receiverId, int mask,
                                   DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 and 8 null out isOnline, lastActive, senderId and receiverId in turn. Mask
        // 12 (4 + 8) keeps only isOnline and lastActive.
        this((mask & 1) != 0 ? null : isOnline,
                (mask & 2) != 0 ? null : lastActive,
                (mask & 4) != 0 ? null : senderId,
                (mask & 8) != 0 ? null : receiverId);
    }

    public final String getLastActive() {
        return this.lastActive;
    }

    public final String getReceiverId() {
        return this.receiverId;
    }

    public final String getSenderId() {
        return this.senderId;
    }

    public final Boolean getIsOnline() {
        return this.isOnline;
    }

    public boolean equals(Object other) {
        if ((ResponseIsOnlineMessage) this == other) {
            return true;
        }
        if (!(other instanceof ResponseIsOnlineMessage)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal, so two empty messages are equal.
        if (!Intrinsics.areEqual(isOnline, ((ResponseIsOnlineMessage) other).isOnline)) {
            return false;
        }
        if (!Intrinsics.areEqual(lastActive, ((ResponseIsOnlineMessage) other).lastActive)) {
            return false;
        }
        if (!Intrinsics.areEqual(senderId, ((ResponseIsOnlineMessage) other).senderId)) {
            return false;
        }
        if (!Intrinsics.areEqual(receiverId, ((ResponseIsOnlineMessage) other).receiverId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Boolean data = this.isOnline;
        // The hash is ((h0*31 + h1)*31 + h2)*31 + h3, with null counting as 0. With only isOnline
        // = true, it is 1231 * 29791 = 36672721.
        int result = (data != null ? data.hashCode() : 0) * 31;

        String data1 = this.lastActive;
        result = (result + (data1 != null ? data1.hashCode() : 0)) * 31;

        String data2 = this.senderId;
        result = (result + (data2 != null ? data2.hashCode() : 0)) * 31;

        String data3 = this.receiverId;
        return result + (data3 != null ? data3.hashCode() : 0);
    }

    public String toString() {
        return "ResponseIsOnlineMessage(isOnline=" + isOnline + ", " +
                "lastActive=" + lastActive + ", senderId=" + senderId +
                ", receiverId=" + receiverId + ")";
    }

}
