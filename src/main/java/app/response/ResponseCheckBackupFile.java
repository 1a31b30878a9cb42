/*
 * Carries the reply to a backup-file check as a message and a nullable Boolean status, filled by
 * Gson from the JSON keys "message" and "status". Only status has a getter, so message is read
 * only by equals, hashCode and toString.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseCheckBackupFile {
    @SerializedName("message")
    private final String message;
    @SerializedName("status")
    private final Boolean status;

    /**
     * Mask 3 nulls both arguments, so an empty instance has message and status both null.
     */
    public ResponseCheckBackupFile() {
        this(null, null, 3, null);
    }

    public ResponseCheckBackupFile(String str, Boolean bool) {
        this.message = str;
        this.status = bool;
    }

    // Each bit set in i replaces the matching argument with null.
    public ResponseCheckBackupFile(String str, Boolean bool, int i, DefaultConstructorMarker constructorMarker) {
        this((i & 1) != 0 ? null : str,(i & 2) != 0 ? null : bool);
    }

    public final Boolean getStatus() {
        return this.status;
    }

    /**
     * A null status differs from false here, since areEqual treats null as equal only to null.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResponseCheckBackupFile)) {
            return false;
        }
        ResponseCheckBackupFile responseCheckBackupFile = (ResponseCheckBackupFile) obj;
        if (!Intrinsics.areEqual(this.message, responseCheckBackupFile.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, responseCheckBackupFile.status)) {
            return false;
        }
        return true;
    }

    /**
     * Message hash times 31 plus status hash, with nulls as 0; with message null and status true
     * this gives 0 + Boolean.TRUE.hashCode(), which is 1231.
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
        return "ResponseCheckBackupFile(message=" + this.message + ", status=" + this.status + ")";
    }
}
