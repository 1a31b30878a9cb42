/*
 * Gson request body for a profile update with profilePic, name, about, pushNotificationToken and
 * deviceType; next to the picture-only bodies it adds name. Construction rejects null strings, and
 * equals, hashCode and toString each cover all five fields.
 */
package app.request;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class RequestUpdateProfile {

    @SerializedName("profilePic")
    private final String profilePic;

    @SerializedName("name")
    private final String name;

    @SerializedName("about")
    private final String about;

    @SerializedName("pushNotificationToken")
    private final String pushNotificationToken;

    @SerializedName("deviceType")
    private final String deviceType;

    /**
     * All five parameters are Strings, so swapped arguments still compile; each must be non-null
     * or checkNotNullParameter throws.
     */
    public RequestUpdateProfile(String profilePic, String name, String about, String pushNotificationToken, String deviceType) {
        Intrinsics.checkNotNullParameter(profilePic, "profilePic");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(about, "about");
        Intrinsics.checkNotNullParameter(pushNotificationToken, "pushNotificationToken");
        Intrinsics.checkNotNullParameter(deviceType, "deviceType");
        this.profilePic = profilePic;
        this.name = name;
        this.about = about;
        this.pushNotificationToken = pushNotificationToken;
        this.deviceType = deviceType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestUpdateProfile)) {
            return false;
        }
        RequestUpdateProfile requestUpdateProfile = (RequestUpdateProfile) obj;
        // Two requests are equal only when all five strings are equal, compared in declaration
        // order with the first mismatch ending the check.
        return Intrinsics.areEqual((Object) this.profilePic, (Object) requestUpdateProfile.profilePic) && Intrinsics.areEqual((Object) this.name, (Object) requestUpdateProfile.name) && Intrinsics.areEqual((Object) this.about, (Object) requestUpdateProfile.about) && Intrinsics.areEqual((Object) this.pushNotificationToken, (Object) requestUpdateProfile.pushNotificationToken) && Intrinsics.areEqual((Object) this.deviceType, (Object) requestUpdateProfile.deviceType);
    }

    @Override
    public int hashCode() {
        // In this five-term fold, name sits second and is multiplied by 31 cubed, so a change in
        // name's hash shifts the total by that change times 29791.
        return (((((((this.profilePic.hashCode() * 31) + this.name.hashCode()) * 31) + this.about.hashCode()) * 31) + this.pushNotificationToken.hashCode()) * 31) + this.deviceType.hashCode();
    }

    @Override
    public String toString() {
        return "RequestUpdateProfile(profilePic=" + this.profilePic + ", name=" + this.name + ", about=" + this.about + ", pushNotificationToken=" + this.pushNotificationToken + ", deviceType=" + this.deviceType + ')';
    }
}
