/*
 * Parcelable profile summary holding three required text values. CREATOR rebuilds an instance
 * through the Parcel constructor, which reads three strings and passes them to the checking
 * constructor.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.ui.ObjectSink;

/**
 * A profile summary with its id, name and profile picture.
 *
 * <p>Writing to a parcel stores no data, and describeContents is not implemented.
 */
public final class ProfileSummary implements Parcelable {
    /**
     * Public static CREATOR is the field the platform looks up by name to unparcel this type.
     */
    public static final ProfileSummaryCreator CREATOR = new ProfileSummaryCreator(null);

    private final String id;
    private final String name;
    private final String profilePic;

    public ProfileSummary(String id, String name, String profilepic) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(profilepic, "profilepic");
        this.id = id;
        this.name = name;
        this.profilePic = profilepic;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getProfilePic() {
        return this.profilePic;
    }

    @Override
    public int describeContents() {
        // NotImplementedError extends Error rather than Exception, so catch (Exception) handlers
        // do not intercept it.
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        ObjectSink.consume(parcel);
    }

    public static final class ProfileSummaryCreator implements Parcelable.Creator<ProfileSummary> {
        private ProfileSummaryCreator() {
        }

        public ProfileSummaryCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public ProfileSummary createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Delegates to the Parcel constructor, so any failure while reading surfaces from this
            // call.
            return new ProfileSummary(parcel);
        }

        @Override
        public ProfileSummary[] newArray(int size) {
            return new ProfileSummary[size];
        }
    }

    public ProfileSummary(Parcel parcel) {
        // Each readString result goes straight to the checking constructor, so a null read from
        // the parcel makes the constructor throw.
        this(parcel.readString(), parcel.readString(), parcel.readString());
    }
}
