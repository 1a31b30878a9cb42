/*
 * Gson maps the JSON keys of the CREATE_GROUP ack onto these fields through @SerializedName. The
 * class has only getters, and a key absent from the JSON leaves its field null.
 */
package callback;

import com.obvador.vaves.socket.callBack.MessageGroup;
import com.obvador.vaves.socket.callBack.ThreadGroup;
import com.google.gson.annotations.SerializedName;

/**
 * Ack of CREATE_GROUP: the new group (thread) with its participants and the event message.
 */
public final class GroupCreateCallback {
    @SerializedName("message_id")
    private String messageId;
    @SerializedName("thread_id")
    private String threadId;
    /**
     * The group_name and group_profile_pic keys land in name and image.
     */
    @SerializedName("group_name")
    private String name;
    @SerializedName("group_profile_pic")
    private String image;
    @SerializedName("sender_id")
    private String senderId;
    /**
     * The thread and message keys arrive as nested ThreadGroup and MessageGroup objects, alongside
     * the flat ids above.
     */
    @SerializedName("thread")
    private ThreadGroup group;
    @SerializedName("message")
    private MessageGroup message;

    public final String getMessageId() {
        return this.messageId;
    }

    public final String getThreadId() {
        return this.threadId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getSenderId() {
        return this.senderId;
    }

    public final ThreadGroup getGroup() {
        return this.group;
    }

    public final MessageGroup getMessage() {
        return this.message;
    }
}
