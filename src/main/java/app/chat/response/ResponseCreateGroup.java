/*
 * Gson-mapped model of a group-creation event. It holds message and thread ids, the group name and
 * picture, the sender id, and nested thread and message objects. All seven fields are final and
 * may be null, and the no-argument constructor nulls them all through the mask constructor.
 * equals, hashCode and toString cover all seven fields in order. For the nested thread and message
 * objects, they defer to those objects' own equals, hashCode and toString.
 */
package app.chat.response;

import com.obvador.vaves.socket.response.MessageGroup;
import com.obvador.vaves.socket.response.ThreadGroup;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseCreateGroup {

    @SerializedName("message_id")
    private final String messageId;

    @SerializedName("thread_id")
    private final String threadId;

    @SerializedName("group_name")
    private final String groupName;

    @SerializedName("thread")
    private final ThreadGroup thread;

    @SerializedName("group_profile_pic")
    private final String groupProfilePic;

    @SerializedName("message")
    private final MessageGroup message;

    @SerializedName("sender_id")
    private final String senderId;

    public ResponseCreateGroup() {
        // 127 is binary 1111111, one bit per field, so all seven arguments become null.
        this(null,null, null, null, null, null,null, 127, null);
    }

    public ResponseCreateGroup(
            String messageId,
            String threadId,
            String groupName,
            ThreadGroup thread,
            String groupProfilePic,
            MessageGroup message,
            String senderId
    ) {
        this.messageId = messageId;
        this.threadId = threadId;
        this.groupName = groupName;
        this.thread = thread;
        this.groupProfilePic = groupProfilePic;
        this.message = message;
        this.senderId = senderId;
    }

    /**
     * Bit values 1 through 64 pick the seven parameters in order, and a set bit forces that
     * argument to null. For example, mask 9 (1 + 8) nulls messageId and thread and keeps the other
     * five.
     */
    public ResponseCreateGroup(String messageId, String threadId, String groupName, ThreadGroup thread, String groupProfilePic, MessageGroup message,
                               String senderId,  int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : messageId,
                (mask & 2) != 0 ? null : threadId,
                (mask & 4) != 0 ? null : groupName,
                (mask & 8) != 0 ? null : thread,
                (mask & 16) != 0 ? null : groupProfilePic,
                (mask & 32) != 0 ? null : message,
                (mask & 64) != 0 ? null : senderId);
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public final String getGroupProfilePic() {
        return this.groupProfilePic;
    }

    public final MessageGroup getMessage() {
        return this.message;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final String getSenderId() {
        return this.senderId;
    }

    public final ThreadGroup getThread() {
        return this.thread;
    }

    public boolean equals(Object other) {
        if ((ResponseCreateGroup) this == other) {
            return true;
        }
        if (!(other instanceof ResponseCreateGroup)) {
            return false;
        }
        if (!Intrinsics.areEqual(messageId, ((ResponseCreateGroup) other).messageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(threadId, ((ResponseCreateGroup) other).threadId)) {
            return false;
        }
        if (!Intrinsics.areEqual(groupName, ((ResponseCreateGroup) other).groupName)) {
            return false;
        }
        // Nested objects are compared through their own equals, and two nulls count as equal.
        if (!Intrinsics.areEqual(thread, ((ResponseCreateGroup) other).thread)) {
            return false;
        }
        if (!Intrinsics.areEqual(groupProfilePic, ((ResponseCreateGroup) other).groupProfilePic)) {
            return false;
        }

        if (!Intrinsics.areEqual(message, ((ResponseCreateGroup) other).message)) {
            return false;
        }
        if (!Intrinsics.areEqual(senderId, ((ResponseCreateGroup) other).senderId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step computes (result + fieldHash) * 31, with null counting as 0, and the final
        // field is added unmultiplied. With only senderId set, the hash is senderId.hashCode().
        String data = this.messageId;
        int result = (data != null ? data.hashCode() : 0) * 31;

        String result1 = this.threadId;
        result = (result + (result1 != null ? result1.hashCode() : 0)) * 31;

        result1 = this.groupName;
        result = (result + (result1 != null ? result1.hashCode() : 0)) * 31;

        ThreadGroup result2 = this.thread;
        result = (result + (result2 != null ? result2.hashCode() : 0)) * 31;

        String result3 = this.groupProfilePic;
        result = (result + (result3 != null ? result3.hashCode() : 0)) * 31;
        MessageGroup result4 = this.message;
        result = (result + (result4 != null ? result4.hashCode() : 0)) * 31;
        String result5 = this.senderId;
        return result + (result5 != null ? result5.hashCode() : 0);
    }

    public String toString() {
        // The thread field is printed under the label threadgroup.
        return "ResponseCreateGroup(messageId=" + messageId + ", " +
                "threadId=" + threadId + ", groupName=" + groupName +
                ", threadgroup=" + thread + ", groupProfilePic=" +
                groupProfilePic + ", message=" + message + ", senderId=" + senderId + ")";
    }

}
