/*
 * Carries a contact-syncing reply: a ContactData payload, a message and a nullable Boolean status,
 * each filled by Gson from the JSON key in its annotation. Getters exist for data and status only,
 * and all three fields take part in equals, hashCode and toString, in the order data, message,
 * status.
 */
package app.response;

import com.obvador.vaves.network.response.ContactData;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseContactSyncing {
    @SerializedName("data")
    private final ContactData data;
    @SerializedName("message")
    private final String message;
    @SerializedName("status")
    private final Boolean status;

    /**
     * Mask 7 sets bits 1, 2 and 4, so all three fields start null.
     */
    public ResponseContactSyncing() {
        this(null, null, null, 7, null);
    }

    public ResponseContactSyncing(ContactData contactData, String str, Boolean bool) {
        this.data = contactData;
        this.message = str;
        this.status = bool;
    }

    // Each bit set in i replaces the matching argument with null.
    public ResponseContactSyncing(ContactData contactData, String str, Boolean bool, int i, DefaultConstructorMarker constructorMarker) {
        this((i & 1) != 0 ? null : contactData,(i & 2) != 0 ? null : str,(i & 4) != 0 ? null : bool);
    }

    public final ContactData getData() {
        return this.data;
    }

    public final Boolean getStatus() {
        return this.status;
    }

    /**
     * Each field is compared with Intrinsics.areEqual, so null matches only null, and the first
     * mismatch returns false.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResponseContactSyncing)) {
            return false;
        }
        ResponseContactSyncing responseContactSyncing = (ResponseContactSyncing) obj;
        if (!Intrinsics.areEqual(this.data, responseContactSyncing.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, responseContactSyncing.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, responseContactSyncing.status)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the three hashes as (data * 31 + message) * 31 + status, with nulls as 0; with only
     * status false set this is (0 * 31 + 0) * 31 + 1237, which is 1237.
     */
    public int hashCode() {
        ContactData contactData = this.data;
        int i = 0;
        int hashCode = (contactData == null ? 0 : contactData.hashCode()) * 31;
        String str = this.message;
        int withMessage = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        Boolean bool = this.status;
        if (bool != null) {
            i = bool.hashCode();
        }
        return withMessage + i;
    }

    public String toString() {
        return "ResponseContactSyncing(data=" + this.data + ", message=" + this.message + ", status=" + this.status + ")";
    }
}
