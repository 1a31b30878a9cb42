package callback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Socket payload of a group's participant list: the thread and its members' ids. Every field may be null.
 */
public final class GroupParticipantsCallBack {
    @SerializedName("thread_id")
    private String threadId;
    @SerializedName("sender_id")
    private String senderId;
    @SerializedName("participants")
    private List<String> participants;

    public final String getThreadId() {
        return this.threadId;
    }

    public final String getSenderId() {
        return this.senderId;
    }

    public final List<String> getParticipants() {
        return this.participants;
    }

    @Override
    public String toString() {
        return "GroupParticipantsCallBack(threadId=" + this.threadId + ", senderId=" + this.senderId + ", participants=" + this.participants + ")";
    }
}
