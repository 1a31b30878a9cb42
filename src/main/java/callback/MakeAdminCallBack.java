/*
 * Holds one immutable record parsed from JSON: message, creation time, thread and sender strings,
 * plus a list of UsersItemAdmin entries, read through getters. Every field may be null. equals,
 * hashCode and toString all use the same five fields in the same order. Both the no-argument and
 * the masked constructor pass their values on to the five-argument constructor, which assigns the
 * fields.
 */
package callback;

import com.obvador.vaves.socket.callBack.UsersItemAdmin;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MakeAdminCallBack {
    @SerializedName("message_id")
    private final String messageId;

    @SerializedName("createdAt")
    private final String createdAt;

    @SerializedName("thread_id")
    private final String threadId;

    @SerializedName("sender_id")
    private final String senderId;

    @SerializedName("users")
    private final List<UsersItemAdmin> users;

    public MakeAdminCallBack() {
        // 31 is binary 11111: all five default bits are set, so a bare instance has every field
        // null.
        this(null, null, null, null, null, 31, null);
    }

    public MakeAdminCallBack(String messageId, String createdAt, String threadId, String senderId, List<UsersItemAdmin> users) {
        this.messageId = messageId;
        this.createdAt = createdAt;
        this.threadId = threadId;
        this.senderId = senderId;
        this.users = users;
    }

    public MakeAdminCallBack(String messageId, String createdAt, String threadId, String senderId, List list, int i, DefaultConstructorMarker constructorMarker) {
        // Bit 1 defaults messageId, 2 createdAt, 4 threadId, 8 senderId and 16 users, each to
        // null. The marker argument is ignored. A mask of 24, for instance, nulls senderId and
        // users only.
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

    public final List<UsersItemAdmin> getUsers() {
        return this.users;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MakeAdminCallBack)) {
            return false;
        }
        MakeAdminCallBack makeAdminCallBack = (MakeAdminCallBack) obj;
        // Comparison stops at the first differing field. Intrinsics.areEqual treats null as equal
        // to null and never throws on a null receiver.
        if (!Intrinsics.areEqual(this.messageId, makeAdminCallBack.messageId) || !Intrinsics.areEqual(this.createdAt, makeAdminCallBack.createdAt) || !Intrinsics.areEqual(this.threadId, makeAdminCallBack.threadId) || !Intrinsics.areEqual(this.senderId, makeAdminCallBack.senderId) || !Intrinsics.areEqual(this.users, makeAdminCallBack.users)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.messageId;
        // The hash follows the 31-multiplier pattern, with null counting as 0 and overflow
        // wrapping. Two records equal under equals give the same value here, because both methods
        // read the same five fields.
        int result = (((str == null ? 0 : str.hashCode()) * 31) + (this.createdAt == null ? 0 : this.createdAt.hashCode())) * 31;
        String str2 = this.threadId;
        int result_3 = (result + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.senderId;
        int result_4 = (result_3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        List<UsersItemAdmin> list = this.users;
        if (list != null) {
            return result_4 + list.hashCode();
        }
        return result_4 + 0;
    }

    @Override
    public String toString() {
        // The users list is printed through its own toString.
        return "MakeAdminCallBack(messageId=" + this.messageId + ", createdAt=" + this.createdAt + ", threadId=" + this.threadId + ", senderId=" + this.senderId + ", users=" + this.users + ")";
    }
}
