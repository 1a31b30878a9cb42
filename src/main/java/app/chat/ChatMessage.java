/*
 * Immutable pair of a message row and the user row that sent it; ImagePagerAdapter gets one from
 * getRecipient and reads the message's stored path.
 */
package app.chat;

import app.records.OrderRecord;
import app.records.SummaryRecord;

/** A message (message_table) with its sender (user_table). */
public final class ChatMessage {
    private final OrderRecord message;
    private final SummaryRecord user;

    public ChatMessage(OrderRecord message, SummaryRecord user) {
        this.message = message;
        this.user = user;
    }

    public final OrderRecord getMessage() { return message; }
    public final SummaryRecord getUser() { return user; }
}
