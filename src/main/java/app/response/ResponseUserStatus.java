/*
 * Carries a user-status reply: a UserData payload, a message and a nullable Boolean status, which
 * Gson fills from the "data", "message" and "status" keys. All three have getters and drive
 * equals, hashCode and toString in that order.
 */
package app.response;

import com.obvador.vaves.network.response.UserData;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseUserStatus {
    @SerializedName("data")
    private final UserData data;
    @SerializedName("message")
    private final String message;
    @SerializedName("status")
    private final Boolean status;

    /**
     * Mask 7 covers bits 1, 2 and 4, so data, message and status all start null.
     */
    public ResponseUserStatus() {
        this(null, null, null, 7, null);
    }

    /**
     * Stores the three arguments without checks.
     */
    public ResponseUserStatus(UserData userData, String str, Boolean bool) {
        this.data = userData;
        this.message = str;
        this.status = bool;
    }

    // Each bit set in i replaces the matching argument with null.
    public ResponseUserStatus(UserData userData, String str, Boolean bool, int i, DefaultConstructorMarker constructorMarker) {
        this((i & 1) != 0 ? null : userData,(i & 2) != 0 ? null : str,(i & 4) != 0 ? null : bool);
    }

    public final UserData getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Boolean getStatus() {
        return this.status;
    }

    /**
     * Compares fields with Intrinsics.areEqual, which is null-safe on both sides, so status null
     * and status false count as different.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResponseUserStatus)) {
            return false;
        }
        ResponseUserStatus responseUserStatus = (ResponseUserStatus) obj;
        if (!Intrinsics.areEqual(this.data, responseUserStatus.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, responseUserStatus.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, responseUserStatus.status)) {
            return false;
        }
        return true;
    }

    /**
     * Returns (data * 31 + message) * 31 + status with nulls as 0; message "a" and status false
     * give (0 + 97) * 31 + 1237, which is 4244.
     */
    public int hashCode() {
        UserData userData = this.data;
        int i = 0;
        int hashCode = (userData == null ? 0 : userData.hashCode()) * 31;
        String str = this.message;
        int withMessage = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        Boolean bool = this.status;
        if (bool != null) {
            i = bool.hashCode();
        }
        return withMessage + i;
    }

    public String toString() {
        return "ResponseUserStatus(data=" + this.data + ", message=" + this.message + ", status=" + this.status + ")";
    }
}
