/*
 * Immutable, parcelable record of one message to forward. Six of its seven text values are
 * required and replyMessageId may be null. writeToParcel writes the seven values in a fixed order
 * and the Parcel constructor reads them back in that same order, so that order is the contract
 * between the two. CREATOR is the entry point the platform uses to rebuild instances from a
 * parcel. equals and hashCode cover all seven values, so a rebuilt copy equals the original as
 * long as no required value was missing in the parcel.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A message that can be forwarded: its ids, an optional reply message id, content type, content,
 * value and msgSSk.
 */
public final class ForwardMessageListModel implements Parcelable {

    /**
     * Parcelable classes must expose a public static CREATOR field; the platform looks it up by
     * name to unparcel this type.
     */
    public static final ForwardMessageListModelCreator CREATOR = new ForwardMessageListModelCreator(null);

    private final String messageId;
    private final String threadId;
    private final String replyMessageId;
    private final String contentType;
    private final String messageContent;
    private final String messageValue;
    private final String msgSSk;

    /**
     * replyMessageId is the only parameter with no null check; every other text value must be
     * non-null or the constructor throws.
     */
    public ForwardMessageListModel(String messageId, String threadId, String replyMessageId, String contentType, String messageContent, String messageValue, String msgSSk) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        Intrinsics.checkNotNullParameter(threadId, "threadId");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(messageContent, "messageContent");
        Intrinsics.checkNotNullParameter(messageValue, "messageValue");
        Intrinsics.checkNotNullParameter(msgSSk, "msgSSk");
        this.messageId = messageId;
        this.threadId = threadId;
        this.replyMessageId = replyMessageId;
        this.contentType = contentType;
        this.messageContent = messageContent;
        this.messageValue = messageValue;
        this.msgSSk = msgSSk;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final String getMessageContent() {
        return this.messageContent;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final String getMessageValue() {
        return this.messageValue;
    }

    public final String getMsgSSk() {
        return this.msgSSk;
    }

    public final String getReplyMessageId() {
        return this.replyMessageId;
    }

    public final String getThreadId() {
        return this.threadId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForwardMessageListModel)) {
            return false;
        }
        ForwardMessageListModel forwardMessageListModel = (ForwardMessageListModel) obj;
        if (!Intrinsics.areEqual(this.messageId, forwardMessageListModel.messageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.threadId, forwardMessageListModel.threadId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.replyMessageId, forwardMessageListModel.replyMessageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentType, forwardMessageListModel.contentType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messageContent, forwardMessageListModel.messageContent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messageValue, forwardMessageListModel.messageValue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.msgSSk, forwardMessageListModel.msgSSk)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The first two required fields are folded into the 31-multiplier chain before the
        // nullable reply id is added.
        int result = ((this.messageId.hashCode() * 31) + this.threadId.hashCode()) * 31;
        String replyId = this.replyMessageId;
        // A null replyMessageId contributes 0, so hashing never dereferences it. The remaining
        // required fields are hashed directly.
        return ((((((((result + (replyId == null ? 0 : replyId.hashCode())) * 31) + this.contentType.hashCode()) * 31) + this.messageContent.hashCode()) * 31) + this.messageValue.hashCode()) * 31) + this.msgSSk.hashCode();
    }

    @Override
    public String toString() {
        return "ForwardMessageListModel(messageId=" + this.messageId + ", threadId=" + this.threadId + ", replyMessageId=" + this.replyMessageId + ", contentType=" + this.contentType + ", messageContent=" + this.messageContent + ", messageValue=" + this.messageValue + ", msgSSk=" + this.msgSSk + ")";
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Write order must stay identical to the read order in the Parcel constructor. Swapping
        // two writes would silently load values into the wrong fields.
        parcel.writeString(this.messageId);
        parcel.writeString(this.threadId);
        parcel.writeString(this.replyMessageId);
        parcel.writeString(this.contentType);
        parcel.writeString(this.messageContent);
        parcel.writeString(this.messageValue);
        parcel.writeString(this.msgSSk);
    }

    public ForwardMessageListModel(Parcel parcel) {
        // Reads the values in the same order writeToParcel wrote them. String.valueOf turns a null
        // read into the literal text "null", so the required fields never receive null and pass
        // their checks. replyMessageId skips the wrapping and keeps a real null.
        this(String.valueOf(parcel.readString()), String.valueOf(parcel.readString()), parcel.readString(), String.valueOf(parcel.readString()), String.valueOf(parcel.readString()), String.valueOf(parcel.readString()), String.valueOf(parcel.readString()));
    }

    public static final class ForwardMessageListModelCreator implements Parcelable.Creator<ForwardMessageListModel> {
        private ForwardMessageListModelCreator() {
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the private one so
         * CREATOR can be built outside this nested class.
         */
        public ForwardMessageListModelCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public ForwardMessageListModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ForwardMessageListModel(parcel);
        }

        @Override
        public ForwardMessageListModel[] newArray(int size) {
            // The returned array is filled with nulls; the platform fills its slots with
            // createFromParcel results.
            return new ForwardMessageListModel[size];
        }
    }
}
