/*
 * Gson request body carrying profilePic, about, pushNotificationToken and deviceType under keys of
 * the same names. It has the same four keys as RequestUpdatedProfilePic, but equals checks
 * instanceof on its own type, so an instance never equals one of that class even with identical
 * values.
 */
package app.request;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class RequestUpdateFirebaseToken {

    @SerializedName("profilePic")
    private final String profilePic;

    @SerializedName("about")
    private final String about;

    @SerializedName("pushNotificationToken")
    private final String pushNotificationToken;

    @SerializedName("deviceType")
    private final String deviceType;

    /**
     * All four strings must be non-null; a null makes checkNotNullParameter throw before any field
     * is set.
     */
    public RequestUpdateFirebaseToken(String profilePic, String about, String pushNotificationToken, String deviceType) {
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
        if (!(obj instanceof RequestUpdateFirebaseToken)) {
            return false;
        }
        RequestUpdateFirebaseToken requestUpdateFirebaseToken = (RequestUpdateFirebaseToken) obj;
        return Intrinsics.areEqual((Object) this.profilePic, (Object) requestUpdateFirebaseToken.profilePic) && Intrinsics.areEqual((Object) this.about, (Object) requestUpdateFirebaseToken.about) && Intrinsics.areEqual((Object) this.pushNotificationToken, (Object) requestUpdateFirebaseToken.pushNotificationToken) && Intrinsics.areEqual((Object) this.deviceType, (Object) requestUpdateFirebaseToken.deviceType);
    }

    @Override
    public int hashCode() {
        // Computes ((p*31 + a)*31 + t)*31 + d over the fields in declaration order, the same order
        // equals compares them.
        return (((((this.profilePic.hashCode() * 31) + this.about.hashCode()) * 31) + this.pushNotificationToken.hashCode()) * 31) + this.deviceType.hashCode();
    }

    @Override
    public String toString() {
        // The push token appears here in plain text.
        return "RequestUpdateFirebaseToken(profilePic=" + this.profilePic + ", about=" + this.about + ", pushNotificationToken=" + this.pushNotificationToken + ", deviceType=" + this.deviceType + ')';
    }
}
