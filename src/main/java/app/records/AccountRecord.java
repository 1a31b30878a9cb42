/*
 * Holds one account's fields as a mutable bean with a getter and a setter per field, and no logic
 * beyond storing and returning values. Callers fill it through the setters in any order, and
 * nothing ties one field to another, so a record can hold any mix of set and unset values. Only
 * the status setter rejects null, through the Kotlin runtime's Intrinsics.checkNotNullParameter;
 * the rest store whatever they are given.
 */
package app.records;

import kotlin.jvm.internal.Intrinsics;

public final class AccountRecord {
    
    /**
     * A string flag that starts as "No". setStatus is the only setter in this class that goes
     * through Intrinsics.checkNotNullParameter.
     */
    private String status = "No";

    private String email;

    private String role;

    private String token;

    /**
     * tier reads 0 and lastLogin reads 0L until their setters run, so a stored 0 cannot be told
     * apart from a value never set.
     */
    private int tier;
    private long lastLogin;

    /**
     * theme, refreshKey, locale and bio start as "" rather than null, but their setters accept
     * null, so after a setter call their getters may return null.
     */
    private String theme = "";

    private String refreshKey = "";

    /**
     * displayName and the other string fields with no initializer read as null until set.
     */
    private String displayName;
    private String sessionKey;

    private String avatarPath;

    private String passwordHash;

    private String locale = "";

    private String website;

    private String nickname;

    private String timeZone;

    private String username;

    private String recoveryPhone;

    private String bio = "";

    private String country;

    /**
     * verified and active are boxed Boolean values that start false, yet setVerified(null) or
     * setActive(null) stores null, so unboxing the getter result, as in if (record.getActive()),
     * would then throw.
     */
    private Boolean verified = false;

    private Boolean active = false;

    // GETTERS
    public final String getToken() { return this.token; }
    public final String getRole() { return this.role; }
    public final String getStatus() { return this.status; }
    public final String getEmail() { return this.email; }
    public final int getTier() { return this.tier; }
    public final Boolean getVerified() { return this.verified; }
    public final String getCountry() { return this.country; }
    public final long getLastLogin() { return this.lastLogin; }
    public final String getDisplayName() { return this.displayName; }
    public final String getTheme() { return this.theme; }
    public final String getRefreshKey() { return this.refreshKey; }
    public final String getSessionKey() { return this.sessionKey; }
    public final String getAvatarPath() { return this.avatarPath; }
    public final String getPasswordHash() { return this.passwordHash; }
    public final String getLocale() { return this.locale; }
    public final String getWebsite() { return this.website; }
    public final String getNickname() { return this.nickname; }
    public final String getRecoveryPhone() { return this.recoveryPhone; }
    public final String getBio() { return this.bio; }
    public final String getTimeZone() { return this.timeZone; }
    public final String getUsername() { return this.username; }
    public final Boolean getActive() { return this.active; }

    // SETTERS
    public final void setToken(String token) { this.token = token; }
    public final void setRole(String role) { this.role = role; }
    /**
     * A null status throws from checkNotNullParameter before the assignment, so the field keeps
     * its previous value, "No" at first.
     */
    public final void setStatus(String status) { Intrinsics.checkNotNullParameter(status, "<set-?>"); this.status = status; }
    public final void setActive(Boolean active) { this.active = active; }
    public final void setEmail(String email) { this.email = email; }
    public final void setTier(int tier) { this.tier = tier; }
    public final void setVerified(Boolean verified) { this.verified = verified; }
    public final void setCountry(String country) { this.country = country; }
    /**
     * lastLogin is stored exactly as given, with no unit or range check, negatives included.
     */
    public final void setLastLogin(long lastLogin) { this.lastLogin = lastLogin; }
    public final void setDisplayName(String displayName) { this.displayName = displayName; }
    public final void setTheme(String theme) { this.theme = theme; }
    public final void setRefreshKey(String refreshKey) { this.refreshKey = refreshKey; }
    public final void setSessionKey(String sessionKey) { this.sessionKey = sessionKey; }
    public final void setAvatarPath(String avatarPath) { this.avatarPath = avatarPath; }
    public final void setPasswordHash(String passwordHash) { this.passwordHash = passwordHash; }
    public final void setLocale(String locale) { this.locale = locale; }
    public final void setWebsite(String website) { this.website = website; }
    public final void setNickname(String nickname) { this.nickname = nickname; }
    public final void setRecoveryPhone(String recoveryPhone) { this.recoveryPhone = recoveryPhone; }
    public final void setBio(String bio) { this.bio = bio; }
    public final void setTimeZone(String timeZone) { this.timeZone = timeZone; }
    public final void setUsername(String username) { this.username = username; }
}
