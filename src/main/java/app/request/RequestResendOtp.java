package app.request;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * Request body carrying the phone number (resend the OTP).
 */
public final class RequestResendOtp {

    /**
     * Gson takes the JSON key from the annotation, not from the field name.
     */
    @SerializedName("phoneNumber")
    private final String phoneNumber;

    public RequestResendOtp(String phoneNumber) {
        // A null number throws here, before any body is built.
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        this.phoneNumber = phoneNumber;
    }
}
