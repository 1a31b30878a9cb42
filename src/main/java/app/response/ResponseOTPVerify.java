/*
 * Carries an OTP verification reply with data, message and status from the annotated JSON keys,
 * plus a token that has no annotation and is set through setToken. It declares no constructor and
 * its fields are not final. equals, hashCode and toString all start with the token before the
 * three JSON fields.
 */
package app.response;

import com.obvador.vaves.network.response.OTPData;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseOTPVerify {
    @SerializedName("data")
    private OTPData data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private Boolean status;
    private String token;

    public final OTPData getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Boolean getStatus() {
        return this.status;
    }

    public final String getToken() {
        return this.token;
    }

    /**
     * Rejects null through Intrinsics.checkNotNullParameter, which throws before the field
     * changes.
     */
    public final void setToken(String str) {
        Intrinsics.checkNotNullParameter(str,"<set-?>");
        this.token = str;
    }


    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResponseOTPVerify)) {
            return false;
        }
        ResponseOTPVerify responseOTPVerify = (ResponseOTPVerify) obj;
        if (!Intrinsics.areEqual(this.token, responseOTPVerify.token)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, responseOTPVerify.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, responseOTPVerify.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, responseOTPVerify.status)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes token directly, then folds in data, message and status with 31 as the multiplier,
     * counting null JSON fields as 0; token "a" with the rest null gives ((97 * 31 + 0) * 31 + 0)
     * * 31 + 0, which is 2889727.
     */
    public int hashCode() {
        int hashCode = this.token.hashCode() * 31;
        OTPData otpData = this.data;
        int i = 0;
        int withData = (hashCode + (otpData == null ? 0 : otpData.hashCode())) * 31;
        String str = this.message;
        int withMessage = (withData + (str == null ? 0 : str.hashCode())) * 31;
        Boolean bool = this.status;
        if (bool != null) {
            i = bool.hashCode();
        }
        return withMessage + i;
    }

    public String toString() {
        return "ResponseOTPVerify(token=" + this.token + ", data=" + this.data + ", message=" + this.message + ", status=" + this.status + ")";
    }
}
