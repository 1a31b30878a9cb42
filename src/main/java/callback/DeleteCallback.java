package callback;

import com.google.gson.annotations.SerializedName;

/**
 * Ack of ANSWER_CALL, REJECT_CALL and END_CALL: the status and, for an answer, the callee's call token.
 */
public final class DeleteCallback {
    @SerializedName("status")
    private Boolean status;
    /**
     * Left null when the ack has no "token" key; status is boxed the same way.
     */
    @SerializedName("token")
    private String token;

    public final Boolean getStatus() {
        return this.status;
    }

    public final String getToken() {
        return this.token;
    }
}
