/*
 * Mutable holder for profile changes: user name, tags, avatar URL, status text and a verified
 * flag. The status starts as an empty string and the flag starts as false; the other fields start
 * null.
 */
package app.model2;

import java.util.ArrayList;

public final class ProfileUpdate {

    private String userName;

    private ArrayList<String> tags;

    private String avatarUrl;

    private String status = "";

    private Boolean isVerified = Boolean.FALSE;

    public final String getUserName() {
        return this.userName;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the stored list itself.
     */
    public final ArrayList<String> getTags() {
        return this.tags;
    }

    public final void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    public final void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    /**
     * Named isVerified but returns a boxed Boolean, which is null only if setVerified(null) was
     * called.
     */
    public final Boolean isVerified() {
        return this.isVerified;
    }

    public final void setVerified(Boolean verified) {
        this.isVerified = verified;
    }

}
