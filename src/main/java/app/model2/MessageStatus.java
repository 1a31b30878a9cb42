/*
 * Mutable holder for a message's delivery and read times, read flag and recipient list; nothing
 * ties the flag to the times.
 */
package app.model2;

import java.util.ArrayList;

public final class MessageStatus {

    private String deliveredAt;

    /**
     * Boxed, so besides true and false it can be null when it was never set.
     */
    private Boolean read;

    private String readAt;

    private ArrayList<String> recipients;

    public final String getDeliveredAt() {
        return this.deliveredAt;
    }

    public final void setDeliveredAt(String deliveredAt) {
        this.deliveredAt = deliveredAt;
    }

    public final Boolean getRead() {
        return this.read;
    }

    public final void setRead(Boolean read) {
        this.read = read;
    }

    public final String getReadAt() {
        return this.readAt;
    }

    public final void setReadAt(String readAt) {
        this.readAt = readAt;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public final ArrayList<String> getRecipients() {
        return this.recipients;
    }

    public final void setRecipients(ArrayList<String> recipients) {
        this.recipients = recipients;
    }

}
