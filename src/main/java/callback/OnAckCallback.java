/*
 * Gson fills these fields from the ADD_GROUP_USER ack through their @SerializedName keys, and they
 * are read only through the getters. A key missing from the JSON leaves its field null.
 */
package callback;

import java.util.List;
import com.obvador.vaves.socket.callBack.UsersItem;
import com.google.gson.annotations.SerializedName;

/**
 * Ack of ADD_GROUP_USER: the users added and the group's participants after the change.
 */
public final class OnAckCallback {
    @SerializedName("message_id")
    private String messageId;
    @SerializedName("thread_id")
    private String threadId;
    @SerializedName("sender_id")
    private String senderId;
    /**
     * createdAt is kept as the server's string; nothing here parses it.
     */
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("group_name")
    private String groupName;
    @SerializedName("group_profile_pic")
    private String groupProfilePic;
    /**
     * users is null when the key is absent. getUsers returns the list Gson built, not a copy.
     */
    @SerializedName("users")
    private List<UsersItem> users;

    public final String getMessageId() {
        return this.messageId;
    }

    public final String getThreadId() {
        return this.threadId;
    }

    public final String getSenderId() {
        return this.senderId;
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

    public final List<UsersItem> getUsers() {
        return this.users;
    }
}
