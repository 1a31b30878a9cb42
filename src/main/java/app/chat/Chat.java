package app.chat;

import app.records.AccountRecord;
import app.records.CounterRecord;
import app.records.OrderRecord;

/** A chat-list row: the thread (thread_table), its last message (message_table) and the contact (syncNumber_table). */
public final class Chat {
    private final CounterRecord thread;
    private final OrderRecord message;
    private final AccountRecord contact;

    /**
     * A Chat is built from three record types: the thread (CounterRecord), its last message
     * (OrderRecord) and the contact (AccountRecord).
     */
    public Chat(CounterRecord thread, OrderRecord message, AccountRecord contact) {
        this.thread = thread;
        this.message = message;
        this.contact = contact;
    }

    public final CounterRecord getThread() { return thread; }
    public final OrderRecord getMessage() { return message; }
    public final AccountRecord getContact() { return contact; }
}
