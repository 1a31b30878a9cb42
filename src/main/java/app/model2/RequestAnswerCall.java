/*
 * Value object for answering a call, holding the thread, caller, sender, call type and call mode
 * as strings. Equality and hashing cover all five fields and treat null as a value of its own, so
 * two instances built from equal strings compare equal and hash alike.
 */
package app.model2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RequestAnswerCall {

    private String threadId;

    private String callerId;

    private String callType;

    private String senderId;

    private String callMode;

    public RequestAnswerCall() {
        // Mask 31 sets all five low bits, so every argument is replaced with null.
        this((String)null, (String)null, (String)null, (String)null, (String)null, 31, (DefaultConstructorMarker)null);
    }

    public final String getThreadId() {
        return this.threadId;
    }

    public final void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public final String getCallerId() {
        return this.callerId;
    }

    public final void setCallerId(String callerId) {
        this.callerId = callerId;
    }

    public final String getCallType() {
        return this.callType;
    }

    public final void setCallType(String callType) {
        this.callType = callType;
    }

    public final String getSenderId() {
        return this.senderId;
    }

    public final void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public final String getCallMode() {
        return this.callMode;
    }

    public final void setCallMode(String callMode) {
        this.callMode = callMode;
    }

    public RequestAnswerCall(String threadId, String callerId, String callType, String senderId, String callMode) {
        super();
        this.threadId = threadId;
        this.callerId = callerId;
        this.callType = callType;
        this.senderId = senderId;
        this.callMode = callMode;
    }

    // Default-argument constructor: each bit set in mask replaces the matching argument with null.
    public RequestAnswerCall(String threadId, String callerId, String callType, String senderId, String callMode, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls threadId, 2 nulls callerId, 4 nulls callType, 8 nulls senderId and 16 nulls
        // callMode. For mask 6, callerId and callType become null. The marker is never read.
        this((mask & 1) != 0 ? null : threadId, (mask & 2) != 0 ? null : callerId, (mask & 4) != 0 ? null : callType,
                (mask & 8) != 0 ? null : senderId, (mask & 16) != 0 ? null : callMode);
    }

    /**
     * Lists each field by name and prints null for fields that are unset.
     */
    public String toString() {
        return "RequestAnswerCall(threadId=" + this.threadId + ", callerId=" + this.callerId + ", calltype=" + this.callType + ", senderId=" + this.senderId + ", callMode=" + this.callMode + ")";
    }

    /**
     * Folds the fields in order with multiplier 31, counting null as 0. With threadId "a" (hash
     * 97) and the rest null, the steps give 3007, 93217, 2889727 and finally 89581537. With longer
     * strings the int wraps on overflow.
     */
    public int hashCode() {
        int fieldHash = this.threadId == null ? 0 : this.threadId.hashCode();
        int result = fieldHash * 31;
        fieldHash = this.callerId == null ? 0 : this.callerId.hashCode();
        result = (result + fieldHash) * 31;
        fieldHash = this.callType == null ? 0 : this.callType.hashCode();
        result = (result + fieldHash) * 31;
        fieldHash = this.senderId == null ? 0 : this.senderId.hashCode();
        result = (result + fieldHash) * 31;
        fieldHash = this.callMode == null ? 0 : this.callMode.hashCode();
        return result + fieldHash;
    }

    /**
     * The same instance gives true at once, and null or any other type gives false. Otherwise each
     * field is compared with a null-safe equality check.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RequestAnswerCall) {
                RequestAnswerCall that = (RequestAnswerCall)other;
                if (Intrinsics.areEqual(this.threadId, that.threadId) && Intrinsics.areEqual(this.callerId, that.callerId) && Intrinsics.areEqual(this.callType, that.callType) && Intrinsics.areEqual(this.senderId, that.senderId) && Intrinsics.areEqual(this.callMode, that.callMode)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

}
