/*
 * Holds a user-profile update event as Gson maps it from JSON: picture, about text, three admin
 * flags, an event string and the sender id. Every field is nullable and final, and the no-arg
 * constructor leaves all of them null for Gson to fill. equals, hashCode and toString cover all
 * seven fields. event has no getter, so it is read only through those three methods.
 */
package app.chat.response;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseUpdateUserModel {

    @SerializedName("profilePicture")
    private final String profilePicture;

    /**
     * The three admin flags are boxed Booleans, so null means the key was absent. Callers must
     * check for null before using a flag in a condition, since unboxing null throws.
     */
    @SerializedName("isBlockedByAdmin")
    private final Boolean isBlockedByAdmin;

    @SerializedName("about")
    private final String about;

    @SerializedName("isRemovedByAdmin")
    private final Boolean isRemovedByAdmin;

    @SerializedName("isDataClearedByAdmin")
    private final Boolean isDataClearedByAdmin;

    @SerializedName("event")
    private final String event;

    /**
     * The JSON key is the lower-case senderid, not sender_id as in the typing and screen-capture
     * payloads; the annotation, not the field name, decides what is read.
     */
    @SerializedName("senderid")
    private final String senderId;

    public ResponseUpdateUserModel() {
        // 127 is seven set bits, one per field, so the object starts with every field null.
        this(null, null, null, null, null, null, null, 127, null);
    }

    public ResponseUpdateUserModel(String str, Boolean bool, String str2, Boolean bool2, Boolean bool3, String str3, String str4) {
        this.profilePicture = str;
        this.isBlockedByAdmin = bool;
        this.about = str2;
        this.isRemovedByAdmin = bool2;
        this.isDataClearedByAdmin = bool3;
        this.event = str3;
        this.senderId = str4;
    }

    // Each set bit of the mask replaces the matching argument with null.
    public ResponseUpdateUserModel(String str, Boolean bool, String str2, Boolean bool2, Boolean bool3, String str3, String str4, int i, DefaultConstructorMarker constructorMarker) {
        // For example, mask 96, which is 32 plus 64, nulls event and senderId and keeps the first
        // five arguments.
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : bool, (i & 4) != 0 ? null : str2, (i & 8) != 0 ? null : bool2, (i & 16) != 0 ? null : bool3, (i & 32) != 0 ? null : str3, (i & 64) != 0 ? null : str4);
    }

    public final String getAbout() {
        return this.about;
    }

    public final String getProfilePicture() {
        return this.profilePicture;
    }

    public final String getSenderId() {
        return this.senderId;
    }

    public final Boolean getIsBlockedByAdmin() {
        return this.isBlockedByAdmin;
    }

    public final Boolean getIsDataClearedByAdmin() {
        return this.isDataClearedByAdmin;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResponseUpdateUserModel)) {
            return false;
        }
        ResponseUpdateUserModel responseUpdateUserModel = (ResponseUpdateUserModel) obj;
        // Compares all seven fields null-safely in declaration order and stops at the first
        // mismatch.
        return Intrinsics.areEqual(this.profilePicture, responseUpdateUserModel.profilePicture) && Intrinsics.areEqual(this.isBlockedByAdmin, responseUpdateUserModel.isBlockedByAdmin) && Intrinsics.areEqual(this.about, responseUpdateUserModel.about) && Intrinsics.areEqual(this.isRemovedByAdmin, responseUpdateUserModel.isRemovedByAdmin) && Intrinsics.areEqual(this.isDataClearedByAdmin, responseUpdateUserModel.isDataClearedByAdmin) && Intrinsics.areEqual(this.event, responseUpdateUserModel.event) && Intrinsics.areEqual(this.senderId, responseUpdateUserModel.senderId);
    }

    public final Boolean getIsRemovedByAdmin() {
        return this.isRemovedByAdmin;
    }

    @Override
    public int hashCode() {
        // Starts from profilePicture and folds each later field as (h + fieldHash) * 31, with
        // nulls counting 0. Using the same seven fields as equals keeps equal objects hashing
        // alike.
        String str = this.profilePicture;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        Boolean bool = this.isBlockedByAdmin;
        int hashCode2 = (hashCode + (bool == null ? 0 : bool.hashCode())) * 31;
        String str2 = this.about;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        Boolean bool2 = this.isRemovedByAdmin;
        int hashCode4 = (hashCode3 + (bool2 == null ? 0 : bool2.hashCode())) * 31;
        Boolean bool3 = this.isDataClearedByAdmin;
        int hashCode5 = (hashCode4 + (bool3 == null ? 0 : bool3.hashCode())) * 31;
        String str3 = this.event;
        int hashCode6 = (hashCode5 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.senderId;
        return hashCode6 + (str4 != null ? str4.hashCode() : 0);
    }

    @Override
    public String toString() {
        // senderId appears under the label userSenderId, which matches neither the field name nor
        // the JSON key.
        return "ResponseUpdateUserModel(profilePicture=" + this.profilePicture + ", isBlockedByAdmin=" + this.isBlockedByAdmin + ", about=" + this.about + ", isRemovedByAdmin=" + this.isRemovedByAdmin + ", isDataClearedByAdmin=" + this.isDataClearedByAdmin + ", event=" + this.event + ", userSenderId=" + this.senderId + ")";
    }
}
