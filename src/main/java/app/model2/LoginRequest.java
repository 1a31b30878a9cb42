/*
 * Login payload carrying an email, password, device id, device name and remember-me flag. It can
 * be built empty, with all five values, or through a mask constructor that nulls chosen arguments
 * before delegating to the full constructor.
 */
package app.model2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LoginRequest {

    private String deviceId;

    private String password;

    private String email;

    private String deviceName;

    private Boolean rememberMe;

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public final void setRememberMe(Boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    /**
     * Delegates with five nulls, so every field starts null.
     */
    public LoginRequest() {
        this(null, null, null, null, null);
    }

    public LoginRequest(String email, String password, String deviceId, String deviceName, Boolean rememberMe) {
        super();
        this.email = email;
        this.password = password;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.rememberMe = rememberMe;
    }

    // Default-argument constructor: each bit set in mask replaces the matching argument with null.
    public LoginRequest(String email, String password, String deviceId, String deviceName, Boolean rememberMe, int mask, DefaultConstructorMarker marker) {
        // The bits map in order, 1, 2, 4, 8 and 16, to email, password, deviceId, deviceName and
        // rememberMe. For mask 5, email and deviceId become null and the other three pass through
        // unchanged. The marker argument is never read.
        this((mask & 1) != 0 ? null : email, (mask & 2) != 0 ? null : password, (mask & 4) != 0 ? null : deviceId,
                (mask & 8) != 0 ? null : deviceName, (mask & 16) != 0 ? null : rememberMe);
    }

}
