/*
 * Gson-mapped model of one group member: user id, admin flag, name, about text, phone number and
 * profile picture. All six fields are final, and equals, hashCode and toString cover all six in
 * order. Unlike the other response models here, the mask constructor defaults isAdmin to
 * Boolean.FALSE rather than null. An object built with no arguments therefore reports false for
 * admin while every other field is null.
 */
package app.chat.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseGroupParticipants {

    @SerializedName("userId")
    private final String userId;
    /**
     * Boxed, so it can hold null. Only the mask constructor path turns a defaulted value into
     * false.
     */
    @SerializedName("isAdmin")
    private final Boolean isAdmin;
    @SerializedName("name")
    private final String name;
    @SerializedName("about")
    private final String about;
    @SerializedName("phoneNumber")
    private final String phoneNumber;
    @SerializedName("profilePicture")
    private final String profilePicture;

    public ResponseGroupParticipants() {
        // Mask 63 is binary 111111 and sets all six bits, so five fields become null and isAdmin
        // becomes FALSE.
        this(null, null, null, null, null, null, 63, null);
    }

    public ResponseGroupParticipants(String userId,
                                     Boolean isAdmin,
                                     String name,
                                     String about,
                                     String phoneNumber,
                                     String profilePicture) {
        this.userId = userId;
        this.isAdmin = isAdmin;
        this.name = name;
        this.about = about;
        this.phoneNumber = phoneNumber;
        this.profilePicture = profilePicture;
    }

    public ResponseGroupParticipants(String userId,
                                     Boolean isAdmin,
                                     String name,
                                     String about,
                                     String phoneNumber,
                                     String profilePicture, int mask,
                                     DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 8, 16 and 32 map to the parameters in order. Bit 2 substitutes
        // Boolean.FALSE and every other bit substitutes null. Mask 2 alone therefore keeps all
        // arguments except isAdmin, which becomes false.
        this((mask & 1) != 0 ? null : userId,
                (mask & 2) != 0 ? Boolean.FALSE : isAdmin,
                (mask & 4) != 0 ? null : name,
                (mask & 8) != 0 ? null : about,
                (mask & 16) != 0 ? null : phoneNumber,
                (mask & 32) != 0 ? null : profilePicture);
    }

    public final String getAbout() {
        return this.about;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getProfilePicture() {
        return this.profilePicture;
    }

    public final String getUserId() {
        return this.userId;
    }

    public boolean equals(Object other) {
        if ((ResponseGroupParticipants) this == other) {
            return true;
        }
        if (!(other instanceof ResponseGroupParticipants)) {
            return false;
        }
        if (!Intrinsics.areEqual(userId, ((ResponseGroupParticipants) other).userId)) {
            return false;
        }
        // Boxed Booleans compare by value, so FALSE equals FALSE, but null never equals FALSE.
        if (!Intrinsics.areEqual(isAdmin, ((ResponseGroupParticipants) other).isAdmin)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, ((ResponseGroupParticipants) other).name)) {
            return false;
        }
        if (!Intrinsics.areEqual(about, ((ResponseGroupParticipants) other).about)) {
            return false;
        }
        if (!Intrinsics.areEqual(phoneNumber, ((ResponseGroupParticipants) other).phoneNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(profilePicture, ((ResponseGroupParticipants) other).profilePicture)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the boxed value, which is null when the six-argument constructor received null.
     */
    public final Boolean getIsAdmin() {
        return this.isAdmin;
    }

    @Override
    public int hashCode() {
        String data = this.userId;
        // Uses a 31-multiplier hash with null counting as 0. Boolean.hashCode is 1231 for true and
        // 1237 for false, so null, true and false for isAdmin all give different contributions.
        int result = (data != null ? data.hashCode() : 0) * 31;
        Boolean result1 = this.isAdmin;
        result = (result + (result1 != null ? result1.hashCode() : 0)) * 31;

        String result2 = this.name;
        result = (result + (result2 != null ? result2.hashCode() : 0)) * 31;

        result2 = this.about;
        result = (result + (result2 != null ? result2.hashCode() : 0)) * 31;

        result2 = this.phoneNumber;
        result = (result + (result2 != null ? result2.hashCode() : 0)) * 31;

        result2 = this.profilePicture;
        return result + (result2 != null ? result2.hashCode() : 0);
    }

    public String toString() {
        return "ResponseGroupParticipants(userId=" + userId + ", " +
                "isAdmin=" + isAdmin + ", " + "name=" + name + ", " +
                "about=" + about + ", phoneNumber=" + phoneNumber +
                ", profilePicture=" + profilePicture + ")";
    }

}
