/*
 * Gson-mapped model of a message acknowledgement: the thread, the receivers, the message ids, the
 * sender and a status. All five fields are final and may be null. The no-argument constructor
 * routes through the mask constructor with every bit set, so all fields start null. equals,
 * hashCode and toString each cover all five fields in declaration order.
 */
package app.chat.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ResponseAcknowledgementMessage {

    @SerializedName("thread_id")
    private final String threadId;

    @SerializedName("receivers")
    private final List<String> receivers;

    /**
     * Held as one String, not a list, even though the JSON key is plural.
     */
    @SerializedName("message_ids")
    private final String messageIds;

    @SerializedName("sender_id")
    private final String senderId;

    @SerializedName("status")
    private final String status;

    public ResponseAcknowledgementMessage() {
        // Mask 31 is binary 11111, one bit per field, so all five arguments are replaced with
        // null.
        this(null, null, null, null, null,31, null);
    }

    public ResponseAcknowledgementMessage(
            String threadId,
            List<String> receivers,
            String messageIds,
            String senderId,
            String status
    ) {
        this.threadId = threadId;
        this.receivers = receivers;
        this.messageIds = messageIds;
        this.senderId = senderId;
        this.status = status;
    }

    /**
     * Bit values 1, 2, 4, 8 and 16 map to the five parameters in order, and a set bit replaces
     * that argument with null. For example, mask 5 (1 + 4) nulls threadId and messageIds and keeps
     * the other three.
     */
    public ResponseAcknowledgementMessage(String threadId,
                                          List receivers,
                                          String messageIds,
                                          String senderId,
                                          String status,
                                          int mask,
                                          DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : threadId,
                (mask & 2) != 0 ? null : receivers,
                (mask & 4) != 0 ? null : messageIds,
                (mask & 8) != 0 ? null : senderId,
                (mask & 16) != 0 ? null : status);
    }

    public final String getMessageIds() {
        return this.messageIds;
    }

    public final String getSenderId() {
        return this.senderId;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getThreadId() {
        return this.threadId;
    }

    public boolean equals(Object other) {
        // The identity check returns early and skips the field comparisons.
        if ((ResponseAcknowledgementMessage) this == other) {
            return true;
        }
        if (!(other instanceof ResponseAcknowledgementMessage)) {
            return false;
        }

        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so fields
        // missing from both objects still match.
        if (!Intrinsics.areEqual(threadId, ((ResponseAcknowledgementMessage) other).threadId)) {
            return false;
        }
        // List equality compares element by element, in order.
        if (!Intrinsics.areEqual(receivers, ((ResponseAcknowledgementMessage) other).receivers)) {
            return false;
        }
        if (!Intrinsics.areEqual(messageIds, ((ResponseAcknowledgementMessage) other).messageIds)) {
            return false;
        }
        if (!Intrinsics.areEqual(senderId, ((ResponseAcknowledgementMessage) other).senderId)) {
            return false;
        }
        if (!Intrinsics.areEqual(status, ((ResponseAcknowledgementMessage) other).status)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String value = this.threadId;
        // Uses a 31-multiplier hash in which a null field counts as 0. With only status set, the
        // result is just status.hashCode(), since every earlier term is 0.
        int result = (value != null ? value.hashCode() : 0) * 31;
        List<String> value1 = this.receivers;
        int result1 = (result + (value1 != null ? value1.hashCode() : 0)) * 31;
        String value2 = this.messageIds;
        int result2 = (result1 + (value2 != null ? value2.hashCode() : 0)) * 31;
        String value3 = this.senderId;
        int result3 = (result2 + (value3 != null ? value3.hashCode() : 0)) * 31;
        String value4 = this.status;
        return result3 + (value4 != null ? value4.hashCode() : 0);
    }

    public String toString() {
        return "ResponseAcknowledgementMessage(threadId=" + threadId +
                ", receivers=" + receivers +
                ", messageIds=" + messageIds +
                ", senderId=" + senderId + ", status=" + status + ")";
    }

}
