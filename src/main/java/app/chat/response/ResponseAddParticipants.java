/*
 * Gson-mapped model of a participants-added event. It holds message, thread and sender ids, a
 * timestamp, the group name and picture, a list of user records and a list of participant records.
 * Beyond plain field access, getParticipantPhoneNumbers cross-references the two lists by id to
 * produce phone numbers. All eight fields are final and may be null. equals, hashCode and toString
 * each cover all eight fields.
 */
package app.chat.response;

import com.obvador.vaves.socket.response.AllParticipantsItem;
import com.obvador.vaves.socket.response.UsersItem;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ResponseAddParticipants {

    @SerializedName("message_id")
    private final String messageId;

    @SerializedName("thread_id")
    private final String threadId;

    @SerializedName("sender_id")
    private final String senderId;

    @SerializedName("createdAt")
    private final String createdAt;

    @SerializedName("group_name")
    private final String groupName;

    @SerializedName("group_profile_pic")
    private final String groupProfilePic;
    @SerializedName("users")
    private final List<UsersItem> users;

    @SerializedName("participants")
    private final List<AllParticipantsItem> participants;

    public ResponseAddParticipants() {
        // 255 is binary 11111111, eight bits for eight fields, so every argument becomes null.
        this(null, null,null, null, null, null, null, null, 255, null);
    }

    public ResponseAddParticipants(String messageId,
                                   String threadId,
                                   String senderId,
                                   String createdAt,
                                   String groupName,
                                   String groupProfilePic,
                                   List<UsersItem> users,
                                   List<AllParticipantsItem> participants) {
        this.messageId = messageId;
        this.threadId = threadId;
        this.senderId = senderId;
        this.createdAt = createdAt;
        this.groupName = groupName;
        this.groupProfilePic = groupProfilePic;
        this.users = users;
        this.participants = participants;
    }

    /**
     * Bit values 1 through 128 map to the eight parameters in order, and a set bit replaces that
     * argument with null. For example, mask 192 (64 + 128) nulls only users and participants.
     */
    public ResponseAddParticipants(String messageId,
                                   String threadId,
                                   String senderId,
                                   String createdAt,
                                   String groupName,
                                   String groupProfilePic,
                                   List users,
                                   List participants,
                                   int mask,
                                   DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : messageId,
                (mask & 2) != 0 ? null : threadId,
                (mask & 4) != 0 ? null : senderId,
                (mask & 8) != 0 ? null : createdAt,
                (mask & 16) != 0 ? null : groupName,
                (mask & 32) != 0 ? null : groupProfilePic,
                (mask & 64) != 0 ? null : users,
                (mask & 128) != 0 ? null : participants);
    }

    /**
     * Phone numbers of the users that appear among the participants.
     */
    public final List<String> getParticipantPhoneNumbers() {
        // Builds a new list on every call, so callers never get null. The list is empty when users
        // or participants is null.
        List<String> contacts = new ArrayList<>();
        List<UsersItem> users = this.users;
        if (users != null) {
            // participants is read through its getter, while users is read straight from the
            // field.
            List<AllParticipantsItem> allParticipants = getParticipants();
            if (allParticipants != null) {
                // Step 1 collects the participant ids, skipping null entries and null ids.
                Collection<String> participantIds = new ArrayList<>();
                for (AllParticipantsItem participant : allParticipants) {
                    String id = participant == null ? null : participant.getId();
                    if (id != null) {
                        participantIds.add(id);
                    }
                }
                List<UsersItem> participantUsers = new ArrayList<>();
                for (UsersItem user : users) {
                    // Step 2 keeps users whose id appears among the participant ids. A null user
                    // or null id never matches, because step 1 dropped every null. The lookup
                    // scans the id list once per user, so the cost grows with users times
                    // participants.
                    if (CollectionsKt.contains(participantIds, user == null ? null : user.getId())) {
                        // A user listed twice in users is kept twice, so the same phone number can
                        // appear twice in the result.
                        participantUsers.add(user);
                    }
                }
                Collection<String> phoneNumbers = new ArrayList<>();
                for (UsersItem user : participantUsers) {
                    // Step 3 takes each kept user's phone number and drops users without one,
                    // keeping the order of the users list. For example, users A(id 1, x), B(id 2,
                    // no phone) and C(id 3, z) with participant ids 3 and 1 give [x, z].
                    String phoneNumber = user == null ? null : user.getPhoneNumber();
                    if (phoneNumber != null) {
                        phoneNumbers.add(phoneNumber);
                    }
                }
                contacts.addAll(phoneNumbers);
            }
        }
        return contacts;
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

    @Override
    public boolean equals(Object other) {
        if ((ResponseAddParticipants) this == other) {
            return true;
        }
        if (!(other instanceof ResponseAddParticipants)) {
            return false;
        }

        // Intrinsics.areEqual counts two nulls as equal, so a field absent on both sides still
        // matches.
        if (!Intrinsics.areEqual(this.messageId, ((ResponseAddParticipants) other).messageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.threadId, ((ResponseAddParticipants) other).threadId)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.senderId, ((ResponseAddParticipants) other).senderId)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.createdAt, ((ResponseAddParticipants) other).createdAt)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.groupName, ((ResponseAddParticipants) other).groupName)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.groupProfilePic, ((ResponseAddParticipants) other).groupProfilePic)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.users, ((ResponseAddParticipants) other).users)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.participants, ((ResponseAddParticipants) other).participants)) {
            return false;
        }
        return true;
    }

    public final List<AllParticipantsItem> getParticipants() {
        return this.participants;
    }

    public final String getSenderId() {
        return this.senderId;
    }

    public final String getThreadId() {
        return this.threadId;
    }

    @Override
    public int hashCode() {
        // Each step computes (result + fieldHash) * 31, with null counting as 0, and the last
        // field is added without multiplying. With only participants set, the hash equals
        // participants.hashCode().
        int data = this.messageId != null ? this.messageId.hashCode() : 0;
        int result = data * 31;

        String result1 = this.threadId;
        result = (result + (result1 != null ? result1.hashCode() : 0)) * 31;

        result1 = this.senderId;
        result = (result + (result1 != null ? result1.hashCode() : 0)) * 31;

        result1 = this.createdAt;
        result = (result + (result1 != null ? result1.hashCode() : 0)) * 31;

        result1 = this.groupName;
        result = (result + (result1 != null ? result1.hashCode() : 0)) * 31;

        result1 = this.groupProfilePic;
        result = (result + (result1 != null ? result1.hashCode() : 0)) * 31;
        Object result2 = this.users;
        result = (result + (result2 != null ? result2.hashCode() : 0)) * 31;
        Object participants = this.participants;
        return result + (participants != null ? participants.hashCode() : 0);
    }

    public final List<UsersItem> getUsers() {
        return this.users;
    }

    @Override
    public String toString() {
        // groupName and groupProfilePic are labelled with their JSON keys instead of their field
        // names.
        return "ResponseAddParticipants(messageId=" + this.messageId +
                ", threadId=" + this.threadId + ", senderId=" + this.senderId +
                ", createdAt=" + this.createdAt + ", group_name=" + this.groupName +
                ", group_profile_pic=" + this.groupProfilePic + ", users=" + this.users +
                ", participants=" + this.participants + ")";
    }

}
