/*
 * Mutable holder for an audio clip's title, id, duration text and keyword list, with plain getters
 * and setters and no validation.
 */
package app.model2;

import java.util.ArrayList;

public final class AudioClip {

    private String title;

    private String clipId;

    /**
     * Duration is kept as text; nothing here parses it or checks its format.
     */
    private String duration;

    private ArrayList<String> keywords;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getClipId() {
        return this.clipId;
    }

    public final void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public final String getDuration() {
        return this.duration;
    }

    public final void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Returns the stored list itself, so changes the caller makes also change this object.
     */
    public final ArrayList<String> getKeywords() {
        return this.keywords;
    }

    public final void setKeywords(ArrayList<String> keywords) {
        this.keywords = keywords;
    }

}
