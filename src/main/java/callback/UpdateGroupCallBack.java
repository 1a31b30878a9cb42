/*
 * Holds one group-change event parsed from JSON: message, thread and sender identifiers, a group
 * name and profile picture, a creation time, and an event string, all nullable. Getters cover six
 * fields. event has no getter and is read only by equals, hashCode and toString. The no-argument
 * and masked constructors both pass through the seven-argument constructor.
 */
package callback;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateGroupCallBack {
    @SerializedName("message_id")
    private final String messageId;
    @SerializedName("thread_id")
    private final String threadId;
    @SerializedName("group_name")
    private final String groupName;
    @SerializedName("group_profile_pic")
    private final String groupProfilePic;
    @SerializedName("sender_id")
    private final String senderId;
    @SerializedName("createdAt")
    private final String createdAt;
    @SerializedName("event")
    private final String event;

    public UpdateGroupCallBack() {
        // 127 is binary 1111111, setting all seven bits, so every field starts as null.
        this(null, null, null, null, null, null, null, 127, null);
    }

    public UpdateGroupCallBack(String messageId, String threadId, String groupName, String groupProfilePic, String senderId, String createdAt, String event) {
        this.messageId = messageId;
        this.threadId = threadId;
        this.groupName = groupName;
        this.groupProfilePic = groupProfilePic;
        this.senderId = senderId;
        this.createdAt = createdAt;
        this.event = event;
    }

    public UpdateGroupCallBack(String messageId, String threadId, String groupName, String groupProfilePic, String senderId, String createdAt, String event, int i, DefaultConstructorMarker constructorMarker) {
        // Bits 1, 2, 4, 8, 16, 32 and 64 null messageId, threadId, groupName, groupProfilePic,
        // senderId, createdAt and event in turn. The marker is not read. For example, i = 96 (32 +
        // 64) nulls createdAt and event and keeps the first five arguments.
        this((i & 1) != 0 ? null : messageId, (i & 2) != 0 ? null : threadId, (i & 4) != 0 ? null : groupName, (i & 8) != 0 ? null : groupProfilePic, (i & 16) != 0 ? null : senderId, (i & 32) != 0 ? null : createdAt, (i & 64) != 0 ? null : event);
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public final String getGroupProfilePic() {
        return this.groupProfilePic;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final String getSenderId() {
        return this.senderId;
    }

    public final String getThreadId() {
        return this.threadId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateGroupCallBack)) {
            return false;
        }
        UpdateGroupCallBack updateGroupCallBack = (UpdateGroupCallBack) obj;
        // Two events match only if all seven fields match, event included. Intrinsics.areEqual
        // treats paired nulls as equal.
        if (!Intrinsics.areEqual(this.messageId, updateGroupCallBack.messageId) || !Intrinsics.areEqual(this.threadId, updateGroupCallBack.threadId) || !Intrinsics.areEqual(this.groupName, updateGroupCallBack.groupName) || !Intrinsics.areEqual(this.groupProfilePic, updateGroupCallBack.groupProfilePic) || !Intrinsics.areEqual(this.senderId, updateGroupCallBack.senderId) || !Intrinsics.areEqual(this.createdAt, updateGroupCallBack.createdAt) || !Intrinsics.areEqual(this.event, updateGroupCallBack.event)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.messageId;
        // The hash folds the fields in declaration order with multiplier 31, and null contributes
        // 0. With only messageId set, the result is messageId.hashCode() * 31^6, wrapping on
        // overflow. With only event set, it is just event.hashCode(), since event is added last
        // without a further multiply.
        int result = ((str == null ? 0 : str.hashCode()) * 31) + (this.threadId == null ? 0 : this.threadId.hashCode());
        String str2 = this.groupName;
        int result_3 = (result * 31) + (str2 == null ? 0 : str2.hashCode());
        String str3 = this.groupProfilePic;
        int result_4 = (result_3 * 31) + (str3 == null ? 0 : str3.hashCode());
        String str4 = this.senderId;
        int result_3a = (result_4 * 31) + (str4 == null ? 0 : str4.hashCode());
        String str5 = this.createdAt;
        int result_4a = ((result_3a * 31) + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.event;
        if (str6 != null) {
            return result_4a + str6.hashCode();
        }
        return result_4a + 0;
    }

    @Override
    public String toString() {
        // All seven fields are printed under their Java names, including event, which has no
        // getter.
        return "UpdateGroupCallBack(messageId=" + this.messageId + ", threadId=" + this.threadId + ", groupName=" + this.groupName + ", groupProfilePic=" + this.groupProfilePic + ", senderId=" + this.senderId + ", createdAt=" + this.createdAt + ", event=" + this.event + ")";
    }
}
