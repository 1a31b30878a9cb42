/*
 * Immutable membership entry tying a user id to a thread id with an admin flag; ChatListAdapter
 * hands the listener an empty list of these.
 */
package app.chat;

/** A thread member: one thread_msg_table row. */
public final class ChatUser {
    private final String threadId;
    private final String userId;
    private final boolean isAdmin;

    public ChatUser(String threadId, String userId, boolean isAdmin) {
        this.threadId = threadId;
        this.userId = userId;
        this.isAdmin = isAdmin;
    }

    public final String getThreadId() { return threadId; }
    public final String getUserId() { return userId; }
    public final boolean isAdmin() { return isAdmin; }
}
