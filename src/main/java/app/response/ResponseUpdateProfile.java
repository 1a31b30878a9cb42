/*
 * Carries a profile-update reply: a Data payload, a message and a nullable Boolean status, which
 * Gson reads from the "data", "message" and "status" keys. All three have getters and all three
 * feed equals, hashCode and toString, in that order.
 */
package app.response;

import com.obvador.vaves.network.response.Data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseUpdateProfile {
    @SerializedName("data")
    private final Data data;
    @SerializedName("message")
    private final String message;
    @SerializedName("status")
    private final Boolean status;

    /**
     * Mask 7 nulls all three arguments of the masked constructor.
     */
    public ResponseUpdateProfile() {
        this(null, null, null, 7, null);
    }

    /**
     * Keeps each argument as given, null included.
     */
    public ResponseUpdateProfile(Data data, String str, Boolean bool) {
        this.data = data;
        this.message = str;
        this.status = bool;
    }

    // Each bit set in i replaces the matching argument with null.
    public ResponseUpdateProfile(Data data, String str, Boolean bool, int i, DefaultConstructorMarker constructorMarker) {
        this((i & 1) != 0 ? null : data,(i & 2) != 0 ? null : str,(i & 4) != 0 ? null : bool);
    }

    public final Data getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Boolean getStatus() {
        return this.status;
    }

    /**
     * Intrinsics.areEqual handles null on either side, so two empty replies are equal and the
     * first differing field returns false.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResponseUpdateProfile)) {
            return false;
        }
        ResponseUpdateProfile responseUpdateProfile = (ResponseUpdateProfile) obj;
        if (!Intrinsics.areEqual(this.data, responseUpdateProfile.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, responseUpdateProfile.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, responseUpdateProfile.status)) {
            return false;
        }
        return true;
    }

    /**
     * The result is (data * 31 + message) * 31 + status, with nulls as 0; with message "a" only,
     * this is (0 + 97) * 31 + 0, which is 3007.
     */
    public int hashCode() {
        Data data = this.data;
        int i = 0;
        int hashCode = (data == null ? 0 : data.hashCode()) * 31;
        String str = this.message;
        int withMessage = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        Boolean bool = this.status;
        if (bool != null) {
            i = bool.hashCode();
        }
        return withMessage + i;
    }

    public String toString() {
        return "ResponseUpdateProfile(data=" + this.data + ", message=" + this.message + ", status=" + this.status + ")";
    }
}
