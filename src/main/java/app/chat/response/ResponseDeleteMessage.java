/*
 * Gson-mapped model naming a deleted message by its message id and thread id. Both fields are
 * final and may be null, and equals, hashCode and toString are value-based over the pair.
 */
package app.chat.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseDeleteMessage {

    @SerializedName("message_id")
    private final String messageId;
    @SerializedName("thread_id")
    private final String threadId;

    public ResponseDeleteMessage() {
        // Mask 3 is binary 11, so both arguments become null.
        this(null, null, 3, null);
    }

    public ResponseDeleteMessage(String messageId, String threadId) {
        this.messageId = messageId;
        this.threadId = threadId;
    }

    /**
     * Bit 1 nulls messageId and bit 2 nulls threadId, so mask 2 keeps messageId and drops
     * threadId.
     */
    public ResponseDeleteMessage(String messageId, String threadId,
                                 int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : messageId,
                (mask & 2) != 0 ? null : threadId);
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final String getThreadId() {
        return this.threadId;
    }

    public boolean equals(Object other) {
        if ((ResponseDeleteMessage) this == other) {
            return true;
        }
        if (!(other instanceof ResponseDeleteMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(messageId, ((ResponseDeleteMessage) other).messageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(threadId, ((ResponseDeleteMessage) other).threadId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String data = this.messageId;
        // The hash is messageId's hash times 31 plus threadId's hash, with null counting as 0, so
        // two null fields give 0 and only threadId set gives its own hash.
        int result = (data != null ? data.hashCode() : 0) * 31;

        String result1 = this.threadId;
        return result + (result1 != null ? result1.hashCode() : 0);
    }

    public String toString() {
        return "ResponseDeleteMessage(messageId=" + messageId + ", threadId=" + threadId + ")";
    }

}
