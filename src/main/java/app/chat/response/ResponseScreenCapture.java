/*
 * Holds a screen-capture event as Gson maps it from JSON, with three nullable string fields and
 * value-style equals, hashCode and toString over all of them.
 */
package app.chat.response;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseScreenCapture {

    /**
     * Read from the snake_case key sender_id while the other two keys are camelCase, so the
     * annotation, not the field name, decides what is read.
     */
    @SerializedName("sender_id")
    private final String senderId;

    @SerializedName("phoneNumber")
    private final String phoneNumber;

    @SerializedName("threadId")
    private final String threadId;

    public ResponseScreenCapture() {
        // 7 sets the three low bits, so all three arguments become null.
        this(null, null, null, 7, null);
    }

    public ResponseScreenCapture(String str, String str2, String str3) {
        this.senderId = str;
        this.phoneNumber = str2;
        this.threadId = str3;
    }

    // Each set bit of the mask replaces the matching argument with null.
    public ResponseScreenCapture(String str, String str2, String str3, int i, DefaultConstructorMarker constructorMarker) {
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : str3);
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getSenderId() {
        return this.senderId;
    }

    public final String getThreadId() {
        return this.threadId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResponseScreenCapture)) {
            return false;
        }
        ResponseScreenCapture responseScreenCapture = (ResponseScreenCapture) obj;
        // Null-safe field-by-field match, so two instances with every field null are equal.
        return Intrinsics.areEqual(this.senderId, responseScreenCapture.senderId) && Intrinsics.areEqual(this.phoneNumber, responseScreenCapture.phoneNumber) && Intrinsics.areEqual(this.threadId, responseScreenCapture.threadId);
    }

    @Override
    public int hashCode() {
        String str = this.senderId;
        // Uses the same 31-multiplier fold as the other response classes. For senderId "a" with
        // the rest null, the result is 97 * 31 * 31 = 93217.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.phoneNumber;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.threadId;
        return hashCode2 + (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ResponseScreenCapture(senderId=" + this.senderId + ", phoneNumber=" + this.phoneNumber + ", threadId=" + this.threadId + ")";
    }
}
