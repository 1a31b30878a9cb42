/*
 * Carries an upload reply: a DataFile payload, a message and a nullable Boolean status, filled by
 * Gson from the JSON keys named in the annotations. Every field has a getter and takes part in
 * equals, hashCode and toString, in the order data, message, status.
 */
package app.response;

import com.obvador.vaves.network.response.DataFile;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseUploadFile {
    @SerializedName("data")
    private final DataFile data;
    @SerializedName("message")
    private final String message;
    @SerializedName("status")
    private final Boolean status;

    /**
     * Mask 7 sets every bit, so the no-argument form yields all fields null.
     */
    public ResponseUploadFile() {
        this(null, null, null, 7, null);
    }

    /**
     * Arguments are stored unchecked, so each field may be null.
     */
    public ResponseUploadFile(DataFile dataFile, String str, Boolean bool) {
        this.data = dataFile;
        this.message = str;
        this.status = bool;
    }

    // Each bit set in i replaces the matching argument with null.
    public ResponseUploadFile(DataFile dataFile, String str, Boolean bool, int i, DefaultConstructorMarker constructorMarker) {
        this((i & 1) != 0 ? null : dataFile,(i & 2) != 0 ? null : str,(i & 4) != 0 ? null : bool);
    }

    public final DataFile getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Boolean getStatus() {
        return this.status;
    }

    /**
     * Checks data, message and status in turn with the null-safe Intrinsics.areEqual; a null field
     * equals only another null.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResponseUploadFile)) {
            return false;
        }
        ResponseUploadFile responseUploadFile = (ResponseUploadFile) obj;
        if (!Intrinsics.areEqual(this.data, responseUploadFile.data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, responseUploadFile.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, responseUploadFile.status)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the hashes as (data * 31 + message) * 31 + status with null as 0; all null gives 0,
     * and only status true gives 1231.
     */
    public int hashCode() {
        DataFile dataFile = this.data;
        int i = 0;
        int hashCode = (dataFile == null ? 0 : dataFile.hashCode()) * 31;
        String str = this.message;
        int withMessage = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        Boolean bool = this.status;
        if (bool != null) {
            i = bool.hashCode();
        }
        return withMessage + i;
    }

    public String toString() {
        return "ResponseUploadFile(data=" + this.data + ", message=" + this.message + ", status=" + this.status + ")";
    }
}
