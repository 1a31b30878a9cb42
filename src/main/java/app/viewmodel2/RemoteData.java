/*
 * A value object for the outcome of one remote call: a token, Success or Error, a numeric code, a
 * message and an optional payload of any type. equals, hashCode and toString all cover the same
 * five fields, so two results with the same contents compare equal.
 */
package app.viewmodel2;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteData<RemoteType> {
    private String token;
    private final ResultType resultType;
    private final int code;
    private final String message;
    private final RemoteType responseData;


    /**
     * token, resultType and message must be non-null, while responseData may be null.
     */
    public RemoteData(String token, ResultType resultType, int code, String message, RemoteType responseData) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(resultType, "resultType");
        Intrinsics.checkNotNullParameter(message, "message");
        this.token = token;
        this.resultType = resultType;
        this.code = code;
        this.message = message;
        this.responseData = responseData;
    }

    /**
     * Defaults to an empty token, Success, code 0, message "Success" and no payload.
     */
    public RemoteData() {
        this("", ResultType.Success, 0, "Success", null);
    }

    public final String getToken() {
        return token;
    }

    public final ResultType getResultType() {
        return resultType;
    }


    public final int getCode() {
        return code;
    }

    public final String getMessage() {
        return message;
    }

    public final RemoteType getResponseData() {
        return responseData;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemoteData)) {
            return false;
        }
        RemoteData remoteData = (RemoteData) other;
        if (!Intrinsics.areEqual(token, remoteData.token)) {
            return false;
        }
        if (resultType != remoteData.resultType) {
            return false;
        }
        if (code != remoteData.code) {
            return false;
        }
        if (!Intrinsics.areEqual(message, remoteData.message)) {
            return false;
        }
        // Intrinsics.areEqual treats two null payloads as equal and otherwise uses the payload's
        // own equals.
        if (!Intrinsics.areEqual(responseData, remoteData.responseData)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the four non-null fields together with multiplier 31, then adds the payload's
        // hash, or 0 when there is no payload. Equal instances, including two built with the
        // no-argument constructor, therefore get the same hash.
        int result = (((token.hashCode() * 31 + resultType.hashCode()) * 31 + Integer.hashCode(code)) * 31 + message.hashCode()) * 31;
        RemoteType responseData = this.responseData;
        return result + (responseData == null ? 0 : responseData.hashCode());
    }

    @Override
    public String toString() {
        return "RemoteData(token=" + token + ", resultType=" + resultType + ", code=" + code + ", message=" + message
                + ", responseData=" + responseData + ")";
    }
}
