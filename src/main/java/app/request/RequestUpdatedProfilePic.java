/*
 * Gson request body sending profilePic, about, pushNotificationToken and deviceType, the same keys
 * and layout as RequestUpdateFirebaseToken but a separate type, so instances of the two never
 * compare equal.
 */
package app.request;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class RequestUpdatedProfilePic {

    @SerializedName("profilePic")
    private final String profilePic;

    @SerializedName("about")
    private final String about;

    @SerializedName("pushNotificationToken")
    private final String pushNotificationToken;

    @SerializedName("deviceType")
    private final String deviceType;

    /**
     * Each string must be non-null or checkNotNullParameter throws naming the parameter; values
     * are stored as passed, with no trimming.
     */
    public RequestUpdatedProfilePic(String profilePic, String about, String pushNotificationToken, String deviceType) {
        Intrinsics.checkNotNullParameter(profilePic, "profilePic");
        Intrinsics.checkNotNullParameter(about, "about");
        Intrinsics.checkNotNullParameter(pushNotificationToken, "pushNotificationToken");
        Intrinsics.checkNotNullParameter(deviceType, "deviceType");
        this.profilePic = profilePic;
        this.about = about;
        this.pushNotificationToken = pushNotificationToken;
        this.deviceType = deviceType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestUpdatedProfilePic)) {
            return false;
        }
        RequestUpdatedProfilePic requestUpdatedProfilePic = (RequestUpdatedProfilePic) obj;
        // Equality needs all four strings to match; the identity check above returns early for the
        // same object.
        return Intrinsics.areEqual((Object) this.profilePic, (Object) requestUpdatedProfilePic.profilePic) && Intrinsics.areEqual((Object) this.about, (Object) requestUpdatedProfilePic.about) && Intrinsics.areEqual((Object) this.pushNotificationToken, (Object) requestUpdatedProfilePic.pushNotificationToken) && Intrinsics.areEqual((Object) this.deviceType, (Object) requestUpdatedProfilePic.deviceType);
    }

    @Override
    public int hashCode() {
        // A 31-based fold over the four fields in declaration order, so a change in profilePic's
        // hash moves the total by that change times 31 cubed.
        return (((((this.profilePic.hashCode() * 31) + this.about.hashCode()) * 31) + this.pushNotificationToken.hashCode()) * 31) + this.deviceType.hashCode();
    }

    @Override
    public String toString() {
        return "RequestUpdatedProfilePic(profilePic=" + this.profilePic + ", about=" + this.about + ", pushNotificationToken=" + this.pushNotificationToken + ", deviceType=" + this.deviceType + ')';
    }
}
