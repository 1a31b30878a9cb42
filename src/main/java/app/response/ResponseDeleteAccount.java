/*
 * Carries the reply to an account deletion as a message and a nullable Boolean status, which Gson
 * fills from the "message" and "status" JSON keys. Both have getters, and both take part in
 * equals, hashCode and toString.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseDeleteAccount {
    @SerializedName("message")
    private final String message;
    @SerializedName("status")
    private final Boolean status;

    /**
     * Mask 3 nulls both arguments, leaving message and status unset.
     */
    public ResponseDeleteAccount() {
        this(null,null,3,null);
    }

    public ResponseDeleteAccount(String str, Boolean bool) {
        this.message = str;
        this.status = bool;
    }

    // Each bit set in i replaces the matching argument with null.
    public ResponseDeleteAccount(String str, Boolean bool, int i, DefaultConstructorMarker constructorMarker) {
        this((i & 1) != 0 ? null : str,(i & 2) != 0 ? null : bool);
    }

    public final String getMessage() {
        return this.message;
    }

    public final Boolean getStatus() {
        return this.status;
    }

    /**
     * Uses Intrinsics.areEqual on each field, so a reply with status null never equals one with
     * status false.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResponseDeleteAccount)) {
            return false;
        }
        ResponseDeleteAccount responseDeleteAccount = (ResponseDeleteAccount) obj;
        if (!Intrinsics.areEqual(this.message, responseDeleteAccount.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, responseDeleteAccount.status)) {
            return false;
        }
        return true;
    }

    /**
     * Message hash times 31 plus status hash, with nulls as 0; message "a" with status null gives
     * 97 * 31 + 0, which is 3007.
     */
    public int hashCode() {
        String str = this.message;
        int i = 0;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        Boolean bool = this.status;
        if (bool != null) {
            i = bool.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "ResponseDeleteAccount(message=" + this.message + ", status=" + this.status + ")";
    }
}
