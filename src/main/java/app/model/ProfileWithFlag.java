/*
 * Parcelable profile entry with three required text values and a boolean flag. writeToParcel
 * writes the three strings and then one byte, and the Parcel constructor reads them back in that
 * exact order. CREATOR is the hook the platform uses to call that constructor.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A profile with its id, name, profile picture and a flag.
 */
public final class ProfileWithFlag implements Parcelable {
    /**
     * Public static CREATOR is the field the platform reflects on to unparcel this type.
     */
    public static final ProfileWithFlagCreator CREATOR = new ProfileWithFlagCreator(null);

    private final String id;
    private final String name;
    private final String profilePic;
    private final boolean flagged;

    public final boolean isFlagged() {
        return this.flagged;
    }

    public ProfileWithFlag(String id, String name, String profilepic, boolean isflagged) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(profilepic, "profilepic");
        this.id = id;
        this.name = name;
        this.profilePic = profilepic;
        this.flagged = isflagged;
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
        // Returning 0 declares that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // The three strings and then the flag byte must match the read order in the Parcel
        // constructor; reordering them would misassign fields on the way back.
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.profilePic);
        // Parcel has no boolean write here, so true is stored as byte 1 and false as 0.
        parcel.writeByte((byte) (this.flagged ? 1 : 0));
    }

    public static final class ProfileWithFlagCreator implements Parcelable.Creator<ProfileWithFlag> {
        private ProfileWithFlagCreator() {
        }

        public ProfileWithFlagCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public ProfileWithFlag createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            return new ProfileWithFlag(in);
        }

        @Override
        public ProfileWithFlag[] newArray(int size) {
            // The new array holds only nulls until the platform fills it.
            return new ProfileWithFlag[size];
        }
    }

    public ProfileWithFlag(Parcel in) {
        // Reads the values in write order. Any nonzero byte counts as true, and a null string
        // makes the checking constructor throw.
        this(in.readString(), in.readString(), in.readString(), in.readByte() != 0);
    }
}
