/*
 * Mutable holder for a message's id, sender name, text and attachment URLs, with plain accessors;
 * all fields start null.
 */
package app.model2;

import java.util.ArrayList;

public final class MessageInfo {

    private String messageId;

    private String senderName;

    private String text;

    /**
     * URLs are plain strings; none is parsed or checked.
     */
    private ArrayList<String> attachmentUrls;

    public final String getMessageId() {
        return this.messageId;
    }

    public final void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public final String getSenderName() {
        return this.senderName;
    }

    public final void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    /**
     * Returns the list itself rather than a copy, so edits are shared.
     */
    public final ArrayList<String> getAttachmentUrls() {
        return this.attachmentUrls;
    }

    public final void setAttachmentUrls(ArrayList<String> attachmentUrls) {
        this.attachmentUrls = attachmentUrls;
    }

}
