/*
 * Holds one immutable record parsed from JSON: message, creation time, thread and sender strings,
 * plus a list of UsersItemList entries, exposed by getters. All fields are nullable. equals,
 * hashCode and toString depend on the same five fields. The no-argument and masked constructors
 * forward to the five-argument constructor, which sets the fields.
 */
package callback;

import com.obvador.vaves.socket.callBack.UsersItemList;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RemoveGroupUserCallBack {
    @SerializedName("message_id")
    private final String messageId;

    @SerializedName("createdAt")
    private final String createdAt;

    @SerializedName("thread_id")
    private final String threadId;

    @SerializedName("sender_id")
    private final String senderId;

    @SerializedName("users")
    private final List<UsersItemList> users;

    public RemoveGroupUserCallBack() {
        // 31 equals 1 + 2 + 4 + 8 + 16, so all five defaulting bits are on and each field is null.
        this(null, null, null, null, null, 31, null);
    }

    public RemoveGroupUserCallBack(String messageId, String createdAt, String threadId, String senderId, List<UsersItemList> users) {
        this.messageId = messageId;
        this.createdAt = createdAt;
        this.threadId = threadId;
        this.senderId = senderId;
        this.users = users;
    }

    public RemoveGroupUserCallBack(String messageId, String createdAt, String threadId, String senderId, List list, int i, DefaultConstructorMarker constructorMarker) {
        // Each set bit in i discards its argument in favour of null: 1 for messageId through 16
        // for users. The marker is never read. For example, i = 16 keeps the four strings and
        // drops users.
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

    public final List<UsersItemList> getUsers() {
        return this.users;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoveGroupUserCallBack)) {
            return false;
        }
        RemoveGroupUserCallBack removeGroupUserCallBack = (RemoveGroupUserCallBack) obj;
        // Intrinsics.areEqual gives null-safe equality, so absent fields on both sides still
        // match.
        if (!Intrinsics.areEqual(this.messageId, removeGroupUserCallBack.messageId) || !Intrinsics.areEqual(this.createdAt, removeGroupUserCallBack.createdAt) || !Intrinsics.areEqual(this.threadId, removeGroupUserCallBack.threadId) || !Intrinsics.areEqual(this.senderId, removeGroupUserCallBack.senderId) || !Intrinsics.areEqual(this.users, removeGroupUserCallBack.users)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.messageId;
        // The hash multiplies by 31 between fields and uses 0 for null. int overflow wraps
        // silently, so large lists or long strings still yield a valid hash.
        int result = (((str == null ? 0 : str.hashCode()) * 31) + (this.createdAt == null ? 0 : this.createdAt.hashCode())) * 31;
        String str2 = this.threadId;
        int result_3 = (result + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.senderId;
        int result_4 = (result_3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        List<UsersItemList> list = this.users;
        if (list != null) {
            return result_4 + list.hashCode();
        }
        return result_4 + 0;
    }

    @Override
    public String toString() {
        // The users list is rendered through the list's own toString.
        return "RemoveGroupUserCallBack(messageId=" + this.messageId + ", createdAt=" + this.createdAt + ", threadId=" + this.threadId + ", senderId=" + this.senderId + ", users=" + this.users + ")";
    }
}
