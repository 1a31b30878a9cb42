/*
 * Holds one incoming message event as Gson maps it from JSON, with each field bound to the key in
 * its @SerializedName. All eleven fields are nullable and final, and the no-arg constructor leaves
 * them null for Gson to fill by reflection. Getters expose eight of them. id, currentPublicKey and
 * nextPublicKey are reached only through equals, hashCode and toString, which each cover every
 * field.
 */
package app.chat.response;

import com.obvador.vaves.socket.response.Message;
import com.obvador.vaves.socket.response.ReceiverUser;
import com.obvador.vaves.socket.response.Thread;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseReceiveMessage {

    @SerializedName("type")
    private final String type;

    @SerializedName("receiverUser")
    private final ReceiverUser receiverUser;

    /**
     * A boxed Integer, so a payload without a count key leaves null rather than 0.
     */
    @SerializedName("count")
    private final Integer count;

    @SerializedName("id")
    private final String id;

    /**
     * Thread here is the imported response type, not java.lang.Thread, which the import shadows
     * throughout this file.
     */
    @SerializedName("thread")
    private final Thread thread;

    @SerializedName("message")
    private final Message message;

    @SerializedName("currentPublicKey")
    private final String currentPublicKey;

    @SerializedName("nextPublicKey")
    private final String nextPublicKey;

    @SerializedName("SSK")
    private final String ssk;

    @SerializedName("messageValue")
    private final String messageValue;

    @SerializedName("thumbnail")
    private final String thumbnail;

    public ResponseReceiveMessage() {
        // 2047 is eleven set bits, one per field, so every argument becomes null and the object
        // starts empty.
        this(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
    }

    /**
     * Stores each argument as given, with no null checks and no copies, so a passed Message or
     * Thread is shared with the caller.
     */
    public ResponseReceiveMessage(String str, ReceiverUser receiverUser, Integer num, String str2, Thread thread, Message message, String str3, String str4, String str5, String str6, String str7) {
        this.type = str;
        this.receiverUser = receiverUser;
        this.count = num;
        this.id = str2;
        this.thread = thread;
        this.message = message;
        this.currentPublicKey = str3;
        this.nextPublicKey = str4;
        this.ssk = str5;
        this.messageValue = str6;
        this.thumbnail = str7;
    }

    // Each set bit of the mask replaces the matching argument with null.
    public ResponseReceiveMessage(String str, ReceiverUser receiverUser, Integer num, String str2, Thread thread, Message message, String str3, String str4, String str5, String str6, String str7, int i, DefaultConstructorMarker constructorMarker) {
        // Bit k stands for parameter k+1 in declaration order. For example, mask 5, which is 1
        // plus 4, nulls type and count and passes the other nine through. Bits from 2048 up have
        // no effect, and the marker is never read.
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : receiverUser, (i & 4) != 0 ? null : num, (i & 8) != 0 ? null : str2, (i & 16) != 0 ? null : thread, (i & 32) != 0 ? null : message, (i & 64) != 0 ? null : str3, (i & 128) != 0 ? null : str4, (i & 256) != 0 ? null : str5, (i & 512) != 0 ? null : str6, (i & 1024) != 0 ? null : str7);
    }

    public final Integer getCount() {
        return this.count;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResponseReceiveMessage)) {
            return false;
        }
        ResponseReceiveMessage responseReceiveMessage = (ResponseReceiveMessage) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so two
        // instances match only when all eleven fields match pairwise; the class is final, so
        // instanceof admits no subclass.
        return Intrinsics.areEqual(this.type, responseReceiveMessage.type) && Intrinsics.areEqual(this.receiverUser, responseReceiveMessage.receiverUser) && Intrinsics.areEqual(this.count, responseReceiveMessage.count) && Intrinsics.areEqual(this.id, responseReceiveMessage.id) && Intrinsics.areEqual(this.thread, responseReceiveMessage.thread) && Intrinsics.areEqual(this.message, responseReceiveMessage.message) && Intrinsics.areEqual(this.currentPublicKey, responseReceiveMessage.currentPublicKey) && Intrinsics.areEqual(this.nextPublicKey, responseReceiveMessage.nextPublicKey) && Intrinsics.areEqual(this.ssk, responseReceiveMessage.ssk) && Intrinsics.areEqual(this.messageValue, responseReceiveMessage.messageValue) && Intrinsics.areEqual(this.thumbnail, responseReceiveMessage.thumbnail);
    }

    public final Thread getThread() {
        return this.thread;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as h = (h + fieldHash) * 31, with null counting as
        // 0 and overflow wrapping. An all-null instance hashes to 0, and equal objects get equal
        // hashes because the same fields are used as in equals.
        String str = this.type;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        ReceiverUser receiverUser = this.receiverUser;
        int hashCode2 = (hashCode + (receiverUser == null ? 0 : receiverUser.hashCode())) * 31;
        Integer num = this.count;
        int hashCode3 = (hashCode2 + (num == null ? 0 : num.hashCode())) * 31;
        String str2 = this.id;
        int hashCode4 = (hashCode3 + (str2 == null ? 0 : str2.hashCode())) * 31;
        Thread thread = this.thread;
        int hashCode5 = (hashCode4 + (thread == null ? 0 : thread.hashCode())) * 31;
        Message message = this.message;
        int hashCode6 = (hashCode5 + (message == null ? 0 : message.hashCode())) * 31;
        String str3 = this.currentPublicKey;
        int hashCode7 = (hashCode6 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.nextPublicKey;
        int hashCode8 = (hashCode7 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.ssk;
        int hashCode9 = (hashCode8 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.messageValue;
        int hashCode10 = (hashCode9 + (str6 == null ? 0 : str6.hashCode())) * 31;
        String str7 = this.thumbnail;
        return hashCode10 + (str7 != null ? str7.hashCode() : 0);
    }

    @Override
    public String toString() {
        // ssk is labelled SSK, as in its JSON key, and absent fields print as null.
        return "ResponseReceiveMessage(type=" + this.type + ", receiverUser=" + this.receiverUser + ", count=" + this.count + ", id=" + this.id + ", thread=" + this.thread + ", message=" + this.message + ", currentPublicKey=" + this.currentPublicKey + ", nextPublicKey=" + this.nextPublicKey + ", SSK=" + this.ssk + ", messageValue=" + this.messageValue + ", thumbnail=" + this.thumbnail + ")";
    }
}
