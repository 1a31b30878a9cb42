/*
 * Carries a login reply: a LoginData payload, a message and a nullable Boolean status, mapped by
 * Gson from the "data", "message" and "status" keys. Each has a getter, and all three drive
 * equals, hashCode and toString in that order.
 */
package app.response;

import com.obvador.vaves.network.response.LoginData;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseLogin {
    @SerializedName("data")
    private final LoginData data;
    @SerializedName("message")
    private final String message;
    @SerializedName("status")
    private final Boolean status;

    /**
     * Mask 7 covers all three bits, so every field starts null.
     */
    public ResponseLogin() {
        this(null, null, null, 7, null);
    }

    /**
     * Stores the arguments as given; none is checked, so any of them may be null.
     */
    public ResponseLogin(LoginData loginData, String str, Boolean bool) {
        this.data = loginData;
        this.message = str;
        this.status = bool;
    }

    // Each bit set in i replaces the matching argument with null.
    public ResponseLogin(LoginData loginData, String str, Boolean bool, int i, DefaultConstructorMarker constructorMarker) {
        this((i & 1) != 0 ? null : loginData,(i & 2) != 0 ? null : str,(i & 4) != 0 ? null : bool);
    }

    public final LoginData getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Boolean getStatus() {
        return this.status;
    }

    /**
     * Compares data, then message, then status with the null-safe Intrinsics.areEqual, and stops
     * at the first difference.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResponseLogin)) {
            return false;
        }
        ResponseLogin responseLogin = (ResponseLogin) obj;
        if (!Intrinsics.areEqual(this.data, responseLogin.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, responseLogin.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, responseLogin.status)) {
            return false;
        }
        return true;
    }

    /**
     * Computes (data * 31 + message) * 31 + status with nulls as 0; only status true set gives
     * 1231, while all fields null give 0.
     */
    public int hashCode() {
        LoginData loginData = this.data;
        int i = 0;
        int hashCode = (loginData == null ? 0 : loginData.hashCode()) * 31;
        String str = this.message;
        int withMessage = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        Boolean bool = this.status;
        if (bool != null) {
            i = bool.hashCode();
        }
        return withMessage + i;
    }

    public String toString() {
        return "ResponseLogin(data=" + this.data + ", message=" + this.message + ", status=" + this.status + ")";
    }
}
