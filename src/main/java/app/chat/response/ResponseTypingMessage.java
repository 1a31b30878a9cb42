/*
 * Holds a typing-indicator event as Gson maps it from JSON: the thread, a typing flag, the
 * receiver ids and the sender. Equality, hashing and toString cover all four fields. receivers has
 * no getter and is read only through those three methods.
 */
package app.chat.response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class ResponseTypingMessage {

    @SerializedName("thread_id")
    private final String threadId;

    /**
     * A boxed Boolean has three states: true, false, and null when the key is absent. Unboxing
     * null throws NullPointerException.
     */
    @SerializedName("is_typing")
    private final Boolean isTyping;

    @SerializedName("receivers")
    private final List<String> receivers;

    @SerializedName("sender_id")
    private final String senderId;

    public ResponseTypingMessage() {
        // 15 sets the four low bits, so every field starts null.
        this(null, null, null, null, 15, null);
    }

    public ResponseTypingMessage(String str, Boolean bool, List<String> list, String str2) {
        this.threadId = str;
        this.isTyping = bool;
        this.receivers = list;
        this.senderId = str2;
    }

    // Each set bit of the mask replaces the matching argument with null.
    public ResponseTypingMessage(String str, Boolean bool, List list, String str2, int i, DefaultConstructorMarker constructorMarker) {
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : bool, (i & 4) != 0 ? null : list, (i & 8) != 0 ? null : str2);
    }

    public final String getSenderId() {
        return this.senderId;
    }

    public final String getThreadId() {
        return this.threadId;
    }

    public final Boolean getIsTyping() {
        return this.isTyping;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResponseTypingMessage)) {
            return false;
        }
        ResponseTypingMessage responseTypingMessage = (ResponseTypingMessage) obj;
        // receivers is compared by List.equals, so the same ids in a different order make the
        // instances unequal.
        return Intrinsics.areEqual(this.threadId, responseTypingMessage.threadId) && Intrinsics.areEqual(this.isTyping, responseTypingMessage.isTyping) && Intrinsics.areEqual(this.receivers, responseTypingMessage.receivers) && Intrinsics.areEqual(this.senderId, responseTypingMessage.senderId);
    }

    @Override
    public int hashCode() {
        String str = this.threadId;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        Boolean bool = this.isTyping;
        int hashCode2 = (hashCode + (bool == null ? 0 : bool.hashCode())) * 31;
        List<String> list = this.receivers;
        // List.hashCode also depends on element order, which keeps the hash consistent with
        // equals.
        int hashCode3 = (hashCode2 + (list == null ? 0 : list.hashCode())) * 31;
        String str2 = this.senderId;
        return hashCode3 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ResponseTypingMessage(threadId=" + this.threadId + ", isTyping=" + this.isTyping + ", receivers=" + this.receivers + ", senderId=" + this.senderId + ")";
    }
}
