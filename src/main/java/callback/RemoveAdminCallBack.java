/*
 * Holds one immutable record parsed from JSON: message, creation time, thread and sender strings,
 * plus a list of UsersItemRemove entries, read through getters. Any field can be null. Equality,
 * hashing and the string form are all defined over exactly these five fields. Object creation
 * passes through the five-argument constructor, whether it starts from the no-argument or the
 * masked constructor.
 */
package callback;

import com.obvador.vaves.socket.callBack.UsersItemRemove;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RemoveAdminCallBack {
    @SerializedName("message_id")
    private final String messageId;

    @SerializedName("createdAt")
    private final String createdAt;

    @SerializedName("thread_id")
    private final String threadId;

    @SerializedName("sender_id")
    private final String senderId;

    @SerializedName("users")
    private final List<UsersItemRemove> users;

    public RemoveAdminCallBack() {
        // The mask 31 (binary 11111) turns on all five default bits, leaving every field null.
        this(null, null, null, null, null, 31, null);
    }

    public RemoveAdminCallBack(String messageId, String createdAt, String threadId, String senderId, List<UsersItemRemove> users) {
        this.messageId = messageId;
        this.createdAt = createdAt;
        this.threadId = threadId;
        this.senderId = senderId;
        this.users = users;
    }

    public RemoveAdminCallBack(String messageId, String createdAt, String threadId, String senderId, List list, int i, DefaultConstructorMarker constructorMarker) {
        // The mask bits map in order: 1 messageId, 2 createdAt, 4 threadId, 8 senderId, 16 users,
        // and each set bit replaces its argument with null. The marker is unused in the body. Mask
        // 0 passes all arguments through unchanged.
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

    public final List<UsersItemRemove> getUsers() {
        return this.users;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoveAdminCallBack)) {
            return false;
        }
        RemoveAdminCallBack removeAdminCallBack = (RemoveAdminCallBack) obj;
        // A difference in any one field makes the records unequal. Intrinsics.areEqual handles
        // null on either side.
        if (!Intrinsics.areEqual(this.messageId, removeAdminCallBack.messageId) || !Intrinsics.areEqual(this.createdAt, removeAdminCallBack.createdAt) || !Intrinsics.areEqual(this.threadId, removeAdminCallBack.threadId) || !Intrinsics.areEqual(this.senderId, removeAdminCallBack.senderId) || !Intrinsics.areEqual(this.users, removeAdminCallBack.users)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.messageId;
        // The five fields are combined in declaration order as h = h * 31 + fieldHash, with nulls
        // counting 0. For example, with all fields null the result is 0.
        int result = (((str == null ? 0 : str.hashCode()) * 31) + (this.createdAt == null ? 0 : this.createdAt.hashCode())) * 31;
        String str2 = this.threadId;
        int result_3 = (result + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.senderId;
        int result_4 = (result_3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        List<UsersItemRemove> list = this.users;
        if (list != null) {
            return result_4 + list.hashCode();
        }
        return result_4 + 0;
    }

    @Override
    public String toString() {
        // The users list appears through its own toString.
        return "RemoveAdminCallBack(messageId=" + this.messageId + ", createdAt=" + this.createdAt + ", threadId=" + this.threadId + ", senderId=" + this.senderId + ", users=" + this.users + ")";
    }
}
