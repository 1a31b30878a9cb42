/*
 * Holds one immutable record parsed from JSON: message, creation time, thread and sender strings,
 * plus a list of UsersItems, all exposed through getters. Any field may be null, and equals,
 * hashCode and toString treat the five fields together as the record's whole value. The
 * no-argument and masked constructors both end in the five-argument constructor, which is the only
 * one that assigns fields.
 */
package callback;

import com.obvador.vaves.socket.callBack.UsersItems;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LeaveUserGroupCallBack {
    @SerializedName("message_id")
    private final String messageId;

    @SerializedName("createdAt")
    private final String createdAt;

    @SerializedName("thread_id")
    private final String threadId;

    @SerializedName("sender_id")
    private final String senderId;

    @SerializedName("users")
    private final List<UsersItems> users;

    public LeaveUserGroupCallBack() {
        // Mask 31 is binary 11111, which sets all five bits tested in the masked constructor, so
        // every field starts as null.
        this(null, null, null, null, null, 31, null);
    }

    public LeaveUserGroupCallBack(String messageId, String createdAt, String threadId, String senderId, List<UsersItems> users) {
        this.messageId = messageId;
        this.createdAt = createdAt;
        this.threadId = threadId;
        this.senderId = senderId;
        this.users = users;
    }

    public LeaveUserGroupCallBack(String messageId, String createdAt, String threadId, String senderId, List list, int i, DefaultConstructorMarker constructorMarker) {
        // Each bit of i replaces one argument with null: 1 for messageId, 2 for createdAt, 4 for
        // threadId, 8 for senderId and 16 for users. The marker is never read. For example, i = 5
        // nulls messageId and threadId and keeps the other three arguments.
        this((i & 1) != 0 ? null : messageId, (i & 2) != 0 ? null : createdAt, (i & 4) != 0 ? null : threadId, (i & 8) != 0 ? null : senderId, (i & 16) != 0 ? null : list);
    }

    public final String getCreatedAt() {
        return this.createdAt;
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

    public final List<UsersItems> getUsers() {
        return this.users;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LeaveUserGroupCallBack)) {
            return false;
        }
        LeaveUserGroupCallBack leaveUserGroupCallBack = (LeaveUserGroupCallBack) obj;
        // Intrinsics.areEqual is null-safe, so two null fields compare equal and a null on one
        // side gives false rather than throwing.
        if (!Intrinsics.areEqual(this.messageId, leaveUserGroupCallBack.messageId) || !Intrinsics.areEqual(this.createdAt, leaveUserGroupCallBack.createdAt) || !Intrinsics.areEqual(this.threadId, leaveUserGroupCallBack.threadId) || !Intrinsics.areEqual(this.senderId, leaveUserGroupCallBack.senderId) || !Intrinsics.areEqual(this.users, leaveUserGroupCallBack.users)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.messageId;
        // Fields are folded in declaration order with multiplier 31, a null adds 0, and int
        // overflow simply wraps. If only users is set, the result is users.hashCode(), because the
        // last field is added without a further multiply.
        int result = (((str == null ? 0 : str.hashCode()) * 31) + (this.createdAt == null ? 0 : this.createdAt.hashCode())) * 31;
        String str2 = this.threadId;
        int result_3 = (result + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.senderId;
        int result_4 = (result_3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        List<UsersItems> list = this.users;
        if (list != null) {
            return result_4 + list.hashCode();
        }
        return result_4 + 0;
    }

    @Override
    public String toString() {
        // The users list is printed through its own toString, so each element's toString shows up
        // in the output.
        return "LeaveUserGroupCallBack(messageId=" + this.messageId + ", createdAt=" + this.createdAt + ", threadId=" + this.threadId + ", senderId=" + this.senderId + ", users=" + this.users + ")";
    }
}
