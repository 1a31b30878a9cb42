/*
 * Describes one forward target, either a user or a group, filled from JSON by Gson and also built
 * directly. Five profile values carry explicit JSON keys; the selection, group and thread values
 * are mutable and have no annotation. A mask-driven constructor substitutes defaults (null, or
 * FALSE for the three flags), and the no-argument constructor uses it to start from all defaults.
 * equals and hashCode span all eleven values, including the mutable isChecked.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A participant that a message can be forwarded to: a user or a group.
 * The checked, group and removed flags default to false; all other values default to null.
 */
public final class ForwardParticipantResponse {

    /**
     * SerializedName fixes the JSON key Gson binds to this field, so renaming the Java field does
     * not change the wire format.
     */
    @SerializedName("userId")
    private final String userId;

    @SerializedName("name")
    private final String name;

    @SerializedName("about")
    private final String about;

    @SerializedName("phoneNumber")
    private final String phoneNumber;

    @SerializedName("profilePicture")
    private final String profilePicture;

    /**
     * Unannotated fields are matched by Gson under their Java field names.
     */
    private Boolean isChecked;

    private String groupName;

    private String groupProfilePic;

    private Boolean isGroup;

    private String threadId;

    private Boolean isRemoved;

    public ForwardParticipantResponse(String userid, String name, String about, String phonenumber, String profilepic, Boolean ischecked, String groupname, String groupprofilepic, Boolean isgroup, String threadId, Boolean isremoved) {
        this.userId = userid;
        this.name = name;
        this.about = about;
        this.phoneNumber = phonenumber;
        this.profilePicture = profilepic;
        this.isChecked = ischecked;
        this.groupName = groupname;
        this.groupProfilePic = groupprofilepic;
        this.isGroup = isgroup;
        this.threadId = threadId;
        this.isRemoved = isremoved;
    }

    // Each bit set in mask replaces the matching argument with its default.
    public ForwardParticipantResponse(String userId, String name, String about, String phoneNumber, String profilePicture, Boolean isChecked, String groupName, String groupProfilePic, Boolean isGroup, String threadId, Boolean isRemoved, int mask, DefaultConstructorMarker marker) {
        // Bit n of mask stands for the n-th argument. Set bits take null, or Boolean.FALSE for
        // isChecked (32), isGroup (256) and isRemoved (1024). For example, mask 33 = 1 + 32 nulls
        // userId and makes isChecked FALSE, while every other argument passes through.
        this((mask & 1) != 0 ? null : userId, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : about, (mask & 8) != 0 ? null : phoneNumber, (mask & 16) != 0 ? null : profilePicture, (mask & 32) != 0 ? Boolean.FALSE : isChecked, (mask & 64) != 0 ? null : groupName, (mask & 128) != 0 ? null : groupProfilePic, (mask & 256) != 0 ? Boolean.FALSE : isGroup, (mask & 512) != 0 ? null : threadId, (mask & 1024) != 0 ? Boolean.FALSE : isRemoved);
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public final String getGroupProfilePic() {
        return this.groupProfilePic;
    }

    public final Boolean getIsChecked() {
        return this.isChecked;
    }

    public final Boolean getIsGroup() {
        return this.isGroup;
    }

    public final String getName() {
        return this.name;
    }

    public final String getProfilePicture() {
        return this.profilePicture;
    }

    public final String getThreadId() {
        return this.threadId;
    }

    public final String getUserId() {
        return this.userId;
    }

    /**
     * isChecked feeds equals and hashCode, so changing it on an instance already stored in a
     * HashSet or as a HashMap key leaves it under its old hash.
     */
    public final void setIsChecked(Boolean checked) {
        this.isChecked = checked;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForwardParticipantResponse)) {
            return false;
        }
        ForwardParticipantResponse responseForwardParticipants = (ForwardParticipantResponse) obj;
        if (!Intrinsics.areEqual(this.userId, responseForwardParticipants.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, responseForwardParticipants.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.about, responseForwardParticipants.about)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneNumber, responseForwardParticipants.phoneNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.profilePicture, responseForwardParticipants.profilePicture)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so nullable
        // fields compare without throwing.
        if (!Intrinsics.areEqual(this.isChecked, responseForwardParticipants.isChecked)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.groupName, responseForwardParticipants.groupName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.groupProfilePic, responseForwardParticipants.groupProfilePic)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isGroup, responseForwardParticipants.isGroup)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.threadId, responseForwardParticipants.threadId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isRemoved, responseForwardParticipants.isRemoved)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each nullable field adds 0 when null or its own hash otherwise, then the running total
        // is multiplied by 31.
        int result = 0;
        String userId = this.userId;
        int result2 = (userId == null ? 0 : userId.hashCode()) * 31;
        String name = this.name;
        int result3 = (result2 + (name == null ? 0 : name.hashCode())) * 31;
        String about = this.about;
        int result4 = (result3 + (about == null ? 0 : about.hashCode())) * 31;
        String phoneNumber = this.phoneNumber;
        int result5 = (result4 + (phoneNumber == null ? 0 : phoneNumber.hashCode())) * 31;
        String profilePicture = this.profilePicture;
        int result6 = (result5 + (profilePicture == null ? 0 : profilePicture.hashCode())) * 31;
        Boolean isChecked = this.isChecked;
        int result7 = (result6 + (isChecked == null ? 0 : isChecked.hashCode())) * 31;
        String groupName = this.groupName;
        int result8 = (result7 + (groupName == null ? 0 : groupName.hashCode())) * 31;
        String groupProfilePic = this.groupProfilePic;
        int result9 = (result8 + (groupProfilePic == null ? 0 : groupProfilePic.hashCode())) * 31;
        Boolean isGroup = this.isGroup;
        int result10 = (result9 + (isGroup == null ? 0 : isGroup.hashCode())) * 31;
        String threadId = this.threadId;
        int result11 = (result10 + (threadId == null ? 0 : threadId.hashCode())) * 31;
        Boolean isRemoved = this.isRemoved;
        if (isRemoved != null) {
            result = isRemoved.hashCode();
        }
        // isRemoved is added last without a further multiplication, ending the chain. With every
        // field null, the result is 0.
        return result11 + result;
    }

    @Override
    public String toString() {
        return "ResponseForwardParticipants(userId=" + this.userId + ", name=" + this.name + ", about=" + this.about + ", phoneNumber=" + this.phoneNumber + ", profilePicture=" + this.profilePicture + ", ischecked=" + this.isChecked + ", groupname=" + this.groupName + ", groupprofilepic=" + this.groupProfilePic + ", isgroup=" + this.isGroup + ", threadId=" + this.threadId + ", isremoved=" + this.isRemoved + ")";
    }

    public ForwardParticipantResponse() {
        // 2047 sets all eleven mask bits (1 through 1024), so every value takes its default: FALSE
        // for the three flags and null for the rest.
        this(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
    }
}
