/*
 * Holds one message event parsed from JSON, with ten fields: a type, receiver, record id, thread,
 * message body, two public-key strings, SSK, a message value and a thumbnail. currentPublicKey,
 * nextPublicKey, ssk and messageValue are not final, but this class assigns them only in its
 * constructor. equals, hashCode and toString use all ten fields. Getters cover seven fields;
 * recordId, currentPublicKey and nextPublicKey have none here.
 */
package callback;

import com.obvador.vaves.socket.callBack.Message;
import com.obvador.vaves.socket.callBack.ReceiverUser;
import com.obvador.vaves.socket.callBack.Thread;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SendMessageCallBack {
    @SerializedName("type")
    private final String type;
    @SerializedName("receiverUser")
    private final ReceiverUser receiverUser;
    /**
     * The JSON key "id" fills recordId, and toString prints it back under the label "id".
     */
    @SerializedName("id")
    private final String recordId;
    @SerializedName("thread")
    private final Thread thread;
    @SerializedName("message")
    private final Message message;
    @SerializedName("currentPublicKey")
    private String currentPublicKey;
    @SerializedName("nextPublicKey")
    private String nextPublicKey;
    /**
     * The key is upper-case "SSK", and Gson's key matching is case-sensitive, so a lower-case
     * "ssk" in the JSON would not fill this field.
     */
    @SerializedName("SSK")
    private String ssk;
    @SerializedName("messageValue")
    private String messageValue;
    @SerializedName("thumbnail")
    private final String thumbnail;

    public SendMessageCallBack() {
        // 1023 is binary 1111111111, which sets all ten bits. ssk and messageValue therefore
        // become "" and the other eight fields null. Such an instance does not equal one built
        // through the ten-argument constructor with every argument null.
        this(null, null, null, null, null, null, null, null, null, null, 1023, null);
    }

    public SendMessageCallBack(String type, ReceiverUser receiverUser, String recordId, Thread thread, Message message, String currentPublicKey, String nextPublicKey, String ssk, String messageValue, String thumbnail) {
        this.type = type;
        this.receiverUser = receiverUser;
        this.recordId = recordId;
        this.thread = thread;
        this.message = message;
        this.currentPublicKey = currentPublicKey;
        this.nextPublicKey = nextPublicKey;
        this.ssk = ssk;
        this.messageValue = messageValue;
        this.thumbnail = thumbnail;
    }

    public SendMessageCallBack(String type, ReceiverUser receiverUser, String recordId, Thread thread, Message message, String currentPublicKey, String nextPublicKey, String ssk, String messageValue, String thumbnail, int mask, DefaultConstructorMarker marker) {
        // The bits map in order: 0x1 type, 0x2 receiverUser, 0x4 recordId, 0x8 thread, 0x10
        // message, 0x20 currentPublicKey, 0x40 nextPublicKey, 0x80 ssk, 256 (0x100) messageValue,
        // 0x200 thumbnail. ssk and messageValue default to an empty string, while the rest default
        // to null. The marker is unused.
        this((mask & 0x1) != 0 ? null : type, (mask & 0x2) != 0 ? null : receiverUser, (mask & 0x4) != 0 ? null : recordId, (mask & 0x8) != 0 ? null : thread, (mask & 0x10) != 0 ? null : message,
                (mask & 0x20) != 0 ? null : currentPublicKey, (mask & 0x40) != 0 ? null : nextPublicKey, (mask & 0x80) != 0 ? "" : ssk, (mask & 256) != 0 ? "" : messageValue, (mask & 0x200) != 0 ? null : thumbnail);
    }


    public final Message getMessage() {
        return this.message;
    }

    public final String getMessageValue() {
        return this.messageValue;
    }

    public final ReceiverUser getReceiverUser() {
        return this.receiverUser;
    }

    public final String getSsk() {
        return this.ssk;
    }

    /**
     * Thread is the explicitly imported callback type, which shadows java.lang.Thread throughout
     * this file.
     */
    public final Thread getThread() {
        return this.thread;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SendMessageCallBack)) {
            return false;
        }
        SendMessageCallBack sendMessageCallBack = (SendMessageCallBack) obj;
        // Intrinsics.areEqual treats null and "" as different, so default-constructed and all-null
        // instances compare unequal on ssk and messageValue.
        if (!Intrinsics.areEqual(this.type, sendMessageCallBack.type) || !Intrinsics.areEqual(this.receiverUser, sendMessageCallBack.receiverUser) || !Intrinsics.areEqual(this.recordId, sendMessageCallBack.recordId) || !Intrinsics.areEqual(this.thread, sendMessageCallBack.thread) || !Intrinsics.areEqual(this.message, sendMessageCallBack.message) || !Intrinsics.areEqual(this.currentPublicKey, sendMessageCallBack.currentPublicKey) || !Intrinsics.areEqual(this.nextPublicKey, sendMessageCallBack.nextPublicKey) || !Intrinsics.areEqual(this.ssk, sendMessageCallBack.ssk) || !Intrinsics.areEqual(this.messageValue, sendMessageCallBack.messageValue) || !Intrinsics.areEqual(this.thumbnail, sendMessageCallBack.thumbnail)) {
            return false;
        }
        return true;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        String str = this.type;
        // All ten fields are folded in declaration order as h = h * 31 + fieldHash, with null
        // counting 0. The thumbnail is added last without a further multiply. The hashes of the
        // nested ReceiverUser, Thread and Message objects come from their own hashCode methods.
        int result = (((str == null ? 0 : str.hashCode()) * 31) + (this.receiverUser == null ? 0 : this.receiverUser.hashCode())) * 31;
        String str2 = this.recordId;
        int result_3 = (result + (str2 == null ? 0 : str2.hashCode())) * 31;
        Thread thread = this.thread;
        int result_4 = (result_3 + (thread == null ? 0 : thread.hashCode())) * 31;
        Message message = this.message;
        int result_5 = (result_4 + (message == null ? 0 : message.hashCode())) * 31;
        String str3 = this.currentPublicKey;
        int result_6 = (result_5 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.nextPublicKey;
        int result_7 = (result_6 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.ssk;
        int result_3a = (result_7 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.messageValue;
        int result_8a = (result_3a + (str6 == null ? 0 : str6.hashCode())) * 31;
        String str7 = this.thumbnail;
        if (str7 != null) {
            return result_8a + str7.hashCode();
        }
        return result_8a + 0;
    }

    @Override
    public String toString() {
        // The labels "id" and "SSK" follow the JSON keys rather than the field names recordId and
        // ssk.
        return "SendMessageCallBack(type=" + this.type + ", receiverUser=" + this.receiverUser + ", id=" + this.recordId + ", thread=" + this.thread + ", message=" + this.message + ", currentPublicKey=" + this.currentPublicKey + ", nextPublicKey=" + this.nextPublicKey + ", SSK=" + this.ssk + ", messageValue=" + this.messageValue + ", thumbnail=" + this.thumbnail + ")";
    }
}
