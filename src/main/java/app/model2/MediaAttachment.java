/*
 * Mutable holder for a media item's id, MIME type, caption and tag list, with no validation of any
 * value.
 */
package app.model2;

import java.util.ArrayList;

public final class MediaAttachment {

    private String mediaId;

    private ArrayList<String> tags;

    /**
     * The MIME type is free text; nothing checks its form here.
     */
    private String mimeType;

    private String caption;

    public final String getMediaId() {
        return this.mediaId;
    }

    public final void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final String getCaption() {
        return this.caption;
    }

    public final void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * Returns the stored list, so changes the caller makes show in this attachment.
     */
    public final ArrayList<String> getTags() {
        return this.tags;
    }

    public final void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

}
