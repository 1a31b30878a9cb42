package app.request;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * Request body carrying the phone number (login: the server sends an OTP).
 */
public final class RequestLogin {

    /**
     * Gson takes the JSON key from the annotation, not from the field name.
     */
    @SerializedName("phoneNumber")
    private final String phoneNumber;

    public RequestLogin(String phoneNumber) {
        // A null number throws here, before any body is built.
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        this.phoneNumber = phoneNumber;
    }
}
