/*
 * Mutable holder for a user account: identity and contact details, profile text, hobbies and
 * preference settings. The constructor sets the notification, sound and auto-update flags to false
 * and the theme, language, timezone and country code to empty strings. Those fields read non-null
 * until a setter stores null. The other fields, premium among them, start null.
 */
package app.model2;

import java.util.ArrayList;

public final class UserAccount {

    private String userId;

    private String displayName;

    private String email;

    /**
     * The phone number is text, so its formatting and any leading plus sign are kept.
     */
    private String phoneNumber;

    private String avatarUrl;

    private String nickname;

    private String location;

    private String statusMessage;

    /**
     * Null on a new account; nothing here creates an empty list.
     */
    private ArrayList<String> hobbies;

    /**
     * Unlike the other flags, this one is not set in the constructor, so it reads null on a new
     * account.
     */
    private Boolean premium;

    private Boolean notificationsEnabled;

    private Boolean soundEnabled;

    private String theme;

    private String language;

    private String timezone;

    private String countryCode;

    private Boolean autoUpdate;

    /**
     * One Boolean.FALSE reference is shared by all three flags. Boolean is immutable, so changing
     * one flag later replaces only that reference and leaves the others alone.
     */
    public UserAccount() {
        Boolean disabled = Boolean.FALSE;
        this.notificationsEnabled = disabled;
        this.soundEnabled = disabled;
        this.theme = "";
        this.language = "";
        this.timezone = "";
        this.countryCode = "";
        this.autoUpdate = disabled;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    public final void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final String getLocation() {
        return this.location;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final String getStatusMessage() {
        return this.statusMessage;
    }

    public final void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * Returns the stored list itself, so changes the caller makes also change this account.
     */
    public final ArrayList<String> getHobbies() {
        return this.hobbies;
    }

    public final void setHobbies(ArrayList<String> hobbies) {
        this.hobbies = hobbies;
    }

    public final Boolean getPremium() {
        return this.premium;
    }

    /**
     * Accepts null as well as true and false.
     */
    public final void setPremium(Boolean premium) {
        this.premium = premium;
    }

    public final Boolean getNotificationsEnabled() {
        return this.notificationsEnabled;
    }

    public final void setNotificationsEnabled(Boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    public final Boolean getSoundEnabled() {
        return this.soundEnabled;
    }

    public final void setSoundEnabled(Boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public final String getTheme() {
        return this.theme;
    }

    public final void setTheme(String theme) {
        this.theme = theme;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final String getTimezone() {
        return this.timezone;
    }

    /**
     * Any string is stored; nothing checks that it names a real timezone.
     */
    public final void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    /**
     * Stored as given; neither length nor case is checked.
     */
    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final Boolean getAutoUpdate() {
        return this.autoUpdate;
    }

    /**
     * Setting null here replaces the false default that the constructor set.
     */
    public final void setAutoUpdate(Boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

}
