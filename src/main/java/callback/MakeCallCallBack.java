/*
 * Holds one call reply parsed from JSON: two nullable Boolean flags and two strings, read through
 * getters. equals, hashCode and toString cover all four fields. Both the no-argument and the
 * masked constructor end in the four-argument constructor.
 */
package callback;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MakeCallCallBack {
    /**
     * The fields use boxed Boolean, so a missing key can stay null, distinct from false. Callers
     * must check for null before unboxing a flag, or they get a NullPointerException.
     */
    @SerializedName("isBusy")
    private final Boolean isBusy;

    @SerializedName("livekit_token")
    private final String livekitToken;

    @SerializedName("isRinging")
    private final Boolean isRinging;

    @SerializedName("callMode")
    private final String callMode;

    public MakeCallCallBack() {
        // 15 is binary 1111, covering all four default bits, so every field starts as null.
        this(null, null, null, null, 15, null);
    }

    public MakeCallCallBack(Boolean isBusy, String livekitToken, Boolean isRinging, String callMode) {
        this.isBusy = isBusy;
        this.livekitToken = livekitToken;
        this.isRinging = isRinging;
        this.callMode = callMode;
    }

    public MakeCallCallBack(Boolean isBusy, String livekitToken, Boolean isRinging, String str, int i, DefaultConstructorMarker constructorMarker) {
        // Bits 1, 2, 4 and 8 null isBusy, livekitToken, isRinging and callMode respectively. The
        // marker is not read. For example, mask 6 keeps isBusy and callMode.
        this((i & 1) != 0 ? null : isBusy, (i & 2) != 0 ? null : livekitToken, (i & 4) != 0 ? null : isRinging, (i & 8) != 0 ? null : str);
    }

    public final String getCallMode() {
        return this.callMode;
    }

    public final String getLivekitToken() {
        return this.livekitToken;
    }

    public final Boolean getIsBusy() {
        return this.isBusy;
    }

    public final Boolean getIsRinging() {
        return this.isRinging;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MakeCallCallBack)) {
            return false;
        }
        MakeCallCallBack makeCallCallBack = (MakeCallCallBack) obj;
        // Intrinsics.areEqual compares boxed Booleans by value and treats two nulls as equal.
        if (!Intrinsics.areEqual(this.isBusy, makeCallCallBack.isBusy) || !Intrinsics.areEqual(this.livekitToken, makeCallCallBack.livekitToken) || !Intrinsics.areEqual(this.isRinging, makeCallCallBack.isRinging) || !Intrinsics.areEqual(this.callMode, makeCallCallBack.callMode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Boolean bool = this.isBusy;
        // This uses Boolean.hashCode, which is 1231 for true and 1237 for false. With only isBusy
        // = true, the hash is 1231 * 31^3 = 1231 * 29791 = 36672721, since each later null field
        // adds 0 and then multiplies by 31.
        int result = ((bool == null ? 0 : bool.hashCode()) * 31) + (this.livekitToken == null ? 0 : this.livekitToken.hashCode());
        Boolean bool2 = this.isRinging;
        int result_3 = (result * 31) + (bool2 == null ? 0 : bool2.hashCode());
        int result_4 = result_3 * 31;
        String str = this.callMode;
        if (str != null) {
            return result_4 + str.hashCode();
        }
        return result_4 + 0;
    }

    @Override
    public String toString() {
        // The string lists the fields in declaration order, using the Java field names.
        return "MakeCallCallBack(isBusy=" + this.isBusy + ", livekitToken=" + this.livekitToken + ", isRinging=" + this.isRinging + ", callMode=" + this.callMode + ")";
    }
}
