/*
 * Gson request body for verifying a one-time code, pairing the otp and phone number with device
 * details, two public keys, a push token and an isDeleted flag. The constructor rejects null for
 * every string, so equals, hashCode and toString can use all seven strings without null checks.
 * Equality compares all eight fields.
 */
package app.request;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class RequestOTPVerify {

    @SerializedName("otp")
    private final String otp;

    @SerializedName("phoneNumber")
    private final String phoneNumber;

    @SerializedName("deviceId")
    private final String deviceId;

    @SerializedName("deviceType")
    private final String deviceType;

    @SerializedName("publicKey")
    private final String publicKey;

    @SerializedName("pushNotificationToken")
    private final String pushNotificationToken;

    @SerializedName("groupPublicKey")
    private final String groupPublicKey;

    @SerializedName("isDeleted")
    private final boolean isDeleted;

    /**
     * Each string must be non-null or checkNotNullParameter throws an exception naming it; empty
     * strings still pass.
     */
    public RequestOTPVerify(String otp, String phoneNumber, String deviceId, String deviceType, String publicKey, String pushNotificationToken, String groupPublicKey, boolean isDeleted) {
        Intrinsics.checkNotNullParameter(otp, "otp");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(deviceType, "deviceType");
        Intrinsics.checkNotNullParameter(publicKey, "publicKey");
        Intrinsics.checkNotNullParameter(pushNotificationToken, "pushNotificationToken");
        Intrinsics.checkNotNullParameter(groupPublicKey, "groupPublicKey");
        this.otp = otp;
        this.phoneNumber = phoneNumber;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.publicKey = publicKey;
        this.pushNotificationToken = pushNotificationToken;
        this.groupPublicKey = groupPublicKey;
        this.isDeleted = isDeleted;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestOTPVerify)) {
            return false;
        }
        RequestOTPVerify requestOTPVerify = (RequestOTPVerify) obj;
        // Fields are compared in declaration order, otp first and the boolean last, and the first
        // mismatch ends the check.
        return Intrinsics.areEqual((Object) this.otp, (Object) requestOTPVerify.otp) && Intrinsics.areEqual((Object) this.phoneNumber, (Object) requestOTPVerify.phoneNumber) && Intrinsics.areEqual((Object) this.deviceId, (Object) requestOTPVerify.deviceId) && Intrinsics.areEqual((Object) this.deviceType, (Object) requestOTPVerify.deviceType) && Intrinsics.areEqual((Object) this.publicKey, (Object) requestOTPVerify.publicKey) && Intrinsics.areEqual((Object) this.pushNotificationToken, (Object) requestOTPVerify.pushNotificationToken) && Intrinsics.areEqual((Object) this.groupPublicKey, (Object) requestOTPVerify.groupPublicKey) && this.isDeleted == requestOTPVerify.isDeleted;
    }

    @Override
    public int hashCode() {
        // Folds the seven string hashes left to right with multiplier 31, then multiplies once
        // more so the boolean becomes the final term; int overflow wraps.
        int hashCode = ((((((((((((this.otp.hashCode() * 31) + this.phoneNumber.hashCode()) * 31) + this.deviceId.hashCode()) * 31) + this.deviceType.hashCode()) * 31) + this.publicKey.hashCode()) * 31) + this.pushNotificationToken.hashCode()) * 31) + this.groupPublicKey.hashCode()) * 31;
        // The boolean adds 1 when true and 0 when false, so two requests differing only in
        // isDeleted hash exactly one apart.
        boolean z = this.isDeleted;
        if (z) {
            z = true;
        }
        return hashCode + (z ? 1 : 0);
    }

    @Override
    public String toString() {
        // Prints every field verbatim, including otp, publicKey and groupPublicKey.
        return "RequestOTPVerify(otp=" + this.otp + ", phoneNumber=" + this.phoneNumber + ", deviceId=" + this.deviceId + ", deviceType=" + this.deviceType + ", publicKey=" + this.publicKey + ", pushNotificationToken=" + this.pushNotificationToken + ", groupPublicKey=" + this.groupPublicKey + ", isDeleted=" + this.isDeleted + ')';
    }
}
