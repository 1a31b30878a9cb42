/*
 * Implements TypingStatusDao with one SQL statement per method (the insert methods run one per
 * record), executed on the injected RoomDatabase through the Rows helpers: exec for writes, str,
 * bool and num for single values, strs and list for row sets. Besides thread_table,
 * thread_msg_table and user_table, a few methods touch message_table and syncNumber_table. Chat
 * lists start from CHATS, may append a filter and end with LATEST, so the time updateLastMessage
 * stamps decides their order. Member lists build on MEMBER_ROWS and map each row with participant.
 */
package app.chat.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.chat.Chat;
import app.chat.ChatUser;
import app.chat.response.ResponseGroupParticipants;
import app.records.CounterRecord;
import app.records.SummaryRecord;

import java.util.Collections;
import java.util.List;

/** Room data access object for the chat threads (thread_table), their members (thread_msg_table) and users (user_table). */
public final class ChatDaoImpl implements TypingStatusDao {
  /**
   * The only state the class holds; every read and write here runs against this database.
   */
  private final RoomDatabase database;

  public ChatDaoImpl(RoomDatabase __db) {
    this.database = __db;
  }

  // This DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /** Members of a thread with their user rows; MEMBERS leaves out one user (the caller itself). */
  private static final String MEMBER_ROWS = "SELECT t.userId, t.isAdmin, u.name, u.about, u.phoneNumber, u.profilePicture FROM thread_msg_table t LEFT JOIN user_table u ON u.userId = t.userId WHERE t.id=?";
  /**
   * Adds a second placeholder, so callers bind the thread id first and then the user id to leave
   * out.
   */
  private static final String MEMBERS = MEMBER_ROWS + " AND t.userId!=?";

  /**
   * Reads columns by position, so the order must match MEMBER_ROWS' select list: user id, isAdmin,
   * then name, about, phone number and picture. Any nonzero isAdmin becomes true. The user columns
   * come from a LEFT JOIN, so a member row with no user_table row still yields an entry.
   */
  private static ResponseGroupParticipants participant(Cursor c) {
    return new ResponseGroupParticipants(c.getString(0), c.getLong(1) != 0, c.getString(2), c.getString(3), c.getString(4), c.getString(5));
  }

  /**
   * The WHERE clause is already open and the trailing space is kept, so any filter appended after
   * it must begin with "AND".
   */
  private static final String CHATS = Rows.CHAT_SELECT + " WHERE t.lastMessageId IS NOT NULL ";
  /**
   * Newest lastMessageUpdated first; the leading space keeps it apart from whatever precedes it.
   */
  private static final String LATEST = " ORDER BY t.lastMessageUpdated DESC";

  /**
   * Stores the flag in the isAdmin column of the user's member row in that thread, the column
   * getReadReceiptsForRoom filters on and getParticipants sorts by.
   */
  @Override public void setTypingForUser(boolean typing, String threadId, String userId) { Rows.exec(database, "UPDATE thread_msg_table SET isAdmin=? WHERE id=? AND userId=?", typing, threadId, userId); }
  /**
   * The argument is matched against the thread's `_id`, and only threads with is_group=0 qualify;
   * the thread id is returned.
   */
  @Override public String getTypingLabel(String threadId) { return Rows.str(database, "SELECT id FROM thread_table WHERE `_id`=? AND is_group=0", threadId); }
  @Override public void updateParticipant(String threadId, String userId) { Rows.exec(database, "DELETE FROM thread_msg_table WHERE id=? AND userId=?", threadId, userId); }
  /**
   * Like setTypingUser, this leaves lastMessageUpdated alone, so the thread keeps its place in
   * LATEST-ordered lists, unlike after updateLastMessage.
   */
  @Override public void setLastSeen(String threadId, String lastSeen) { Rows.exec(database, "UPDATE thread_table SET lastMessageId=? WHERE id=?", lastSeen, threadId); }
  @Override public void setTypingUser(String messageId, String threadId) { Rows.exec(database, "UPDATE thread_table SET lastMessageId=? WHERE id=?", messageId, threadId); }
  /**
   * Empties all of user_table; member rows remain, so participant lists keep their entries without
   * user columns while getParticipantNames' inner join returns nothing.
   */
  @Override public void clearAllTyping() { Rows.exec(database, "DELETE FROM user_table"); }
  /**
   * Ids of the thread's members other than the given user; getTypingUserIds runs the same query.
   */
  @Override public List<String> getParticipantIds(String threadId, String userId) { return Rows.strs(database, "SELECT userId FROM thread_msg_table WHERE id=? AND userId!=?", threadId, userId); }
  @Override public void clearParticipants() { Rows.exec(database, "DELETE FROM thread_msg_table"); }
  @Override public void setParticipantLabel(String threadId, String label) { Rows.exec(database, "UPDATE thread_table SET group_profile_pic=? WHERE id=?", label, threadId); }
  @Override public void deleteTypingStatus(String threadId) { Rows.exec(database, "DELETE FROM thread_msg_table WHERE id=?", threadId); }
  @Override public void setMute(boolean muted, String threadId) { Rows.exec(database, "UPDATE thread_table SET block=? WHERE id=?", muted, threadId); }
  /**
   * Runs Rows.THREAD_INSERT once per record with that record's arguments; an empty array writes
   * nothing.
   */
  @Override public void insertTypingEvents(CounterRecord... typingEvents) { for (CounterRecord t : typingEvents) Rows.exec(database, Rows.THREAD_INSERT, Rows.args(t)); }
  @Override public void deleteChatThreadsSqflite(String threadId) { Rows.exec(database, "DELETE FROM thread_table WHERE id=?", threadId); }
  @Override public List<Chat> getAllChats() { return Rows.list(database, Rows::chat, CHATS + LATEST); }
  @Override public void updateTypingPreview(String threadId, String userId, String preview) { Rows.exec(database, "UPDATE thread_table SET lastMessageId=?, `_id`=? WHERE id=?", preview, userId, threadId); }
  @Override public void setLocalSeen(String threadId, String seen) { Rows.exec(database, "UPDATE thread_table SET group_name=? WHERE id=?", seen, threadId); }
  @Override public void insertConversations(SummaryRecord... conversations) { for (SummaryRecord u : conversations) Rows.exec(database, Rows.USER_INSERT, Rows.args(u)); }
  @Override public void deleteUserMessages(String userId) { Rows.exec(database, "DELETE FROM message_table WHERE thread_id=?", userId); }
  /**
   * Drops the user's member row in every thread, not in a single one.
   */
  @Override public void deleteUserRole(String userId) { Rows.exec(database, "DELETE FROM thread_msg_table WHERE userId=?", userId); }
  /**
   * The same value is bound three times, so a thread matches if its `_id` equals the value, or
   * equals the userId of a user_table row with that phone number, or the `_id` of a
   * syncNumber_table row with that phone number; enabled is compared with is_group. Example: a
   * phone number finds the thread whose `_id` is the user registered with that number.
   */
  @Override public String getThreadIdForUser(String userId, boolean enabled) { return Rows.str(database, "SELECT id FROM thread_table WHERE (`_id`=? OR `_id` IN (SELECT userId FROM user_table WHERE phoneNumber=?) OR `_id` IN (SELECT `_id` FROM syncNumber_table WHERE phoneNumber=?)) AND is_group=?", userId, userId, userId, enabled); }
  @Override public String getTypingName(String userId) { return Rows.str(database, "SELECT name FROM user_table WHERE userId=?", userId); }
  @Override public void insertRoomDetails(String threadId) { Rows.exec(database, "DELETE FROM message_table WHERE thread_id=?", threadId); }
  @Override public void deleteAllThreads() { Rows.exec(database, "DELETE FROM thread_table"); }
  @Override public List<ResponseGroupParticipants> getReadReceipts(String threadId, String userId) { return Rows.list(database, ChatDaoImpl::participant, MEMBERS + " ORDER BY u.name", threadId, userId); }
  @Override public boolean hasParticipant(String threadId) { return Rows.bool(database, "SELECT COUNT(*) FROM thread_msg_table WHERE id=?", threadId); }
  @Override public String getTypingPreview(String threadId) { return Rows.str(database, "SELECT group_profile_pic FROM thread_table WHERE id=?", threadId); }
  @Override public String getAttachmentName(String threadId) { return Rows.str(database, "SELECT group_name FROM thread_table WHERE id=?", threadId); }
  /**
   * Uses the same condition as CHATS, so it counts the threads getAllChats lists; the long from
   * Rows.num is narrowed to int.
   */
  @Override public int countChats() { return (int) Rows.num(database, "SELECT COUNT(*) FROM thread_table WHERE lastMessageId IS NOT NULL"); }
  @Override public String getLastTyping(String threadId) { return Rows.str(database, "SELECT lastMessageId FROM thread_table WHERE id=?", threadId); }
  @Override public String userInfo(String userId) { return Rows.str(database, "SELECT id FROM thread_table WHERE `_id`=?", userId); }
  @Override public void updateGroupResponseStatus(String threadId, String status) { Rows.exec(database, "UPDATE thread_table SET isremoved=? WHERE id=?", status, threadId); }
  /**
   * Stamps lastMessageUpdated with the current time in milliseconds, which moves the thread to the
   * front of every LATEST-ordered list.
   */
  @Override public void updateLastMessage(String messageId, String threadId) { Rows.exec(database, "UPDATE thread_table SET lastMessageId=?, lastMessageUpdated=? WHERE id=?", messageId, System.currentTimeMillis(), threadId); }
  /**
   * Reads blockUserStatus, the same column isProfileHidden reads and setTypingAllowed writes.
   */
  @Override public boolean hasLocalSeen(String threadId) { return Rows.bool(database, "SELECT blockUserStatus FROM thread_table WHERE id=?", threadId); }
  /**
   * IFNULL makes a thread with no isremoved value count as not removed; setRemoved and
   * updateGroupResponseStatus write that column.
   */
  @Override public List<Chat> getActiveChats() { return Rows.list(database, Rows::chat, CHATS + "AND IFNULL(t.isremoved,0)=0" + LATEST); }
  @Override public boolean isMuted(String threadId) { return Rows.bool(database, "SELECT block FROM thread_table WHERE id=?", threadId); }
  @Override public void clearCache() { Rows.exec(database, "DELETE FROM message_table"); }
  /**
   * Like getReadReceipts but keeps only members whose isAdmin is 1, as written by
   * setTypingForUser.
   */
  @Override public List<ResponseGroupParticipants> getReadReceiptsForRoom(String threadId, String userId) { return Rows.list(database, ChatDaoImpl::participant, MEMBERS + " AND t.isAdmin=1 ORDER BY u.name", threadId, userId); }
  @Override public String getChatTitle(String threadId) { return Rows.str(database, "SELECT group_name FROM thread_table WHERE id=?", threadId); }
  @Override public String getLastMessage(String threadId) { return Rows.str(database, "SELECT lastMessageId FROM thread_table WHERE id=?", threadId); }
  @Override public boolean isUserInThread(String threadId, String userId) { return Rows.bool(database, "SELECT COUNT(*) FROM thread_msg_table WHERE id=? AND userId=?", threadId, userId); }
  @Override public void updateTypingstatus(boolean typing) { Rows.exec(database, "UPDATE thread_table SET typingstatus=?", typing); }
  /**
   * The thread id is bound first, then the user id, which serves only the ordering: that user
   * comes first, then admins, then the rest by name. Example: members A (admin), B and the given
   * user C come back as C, A, B.
   */
  @Override public List<ResponseGroupParticipants> getParticipants(String threadId, String userId) { return Rows.list(database, ChatDaoImpl::participant, MEMBER_ROWS + " ORDER BY t.userId=? DESC, t.isAdmin DESC, u.name", threadId, userId); }
  @Override public void setTypingEnabled(boolean enabled, String threadId) { Rows.exec(database, "UPDATE thread_table SET typingstatus=? WHERE id=?", enabled, threadId); }
  /**
   * The argument is bound twice, so it may be a user id or a phone number; getStatusText works the
   * same way.
   */
  @Override public String getDisplayName(String userId) { return Rows.str(database, "SELECT name FROM user_table WHERE userId=? OR phoneNumber=?", userId, userId); }
  @Override public void insertAttachments(ChatUser... messages) { for (ChatUser u : messages) Rows.exec(database, Rows.MEMBER_INSERT, Rows.args(u)); }
  @Override public void updateDisplayName(String userId, String displayName) { Rows.exec(database, "UPDATE user_table SET name=? WHERE userId=?", displayName, userId); }
  @Override public String getAvatarUrl(String userId) { return Rows.str(database, "SELECT profilePicture FROM user_table WHERE userId=?", userId); }
  @Override public void setTypingState(boolean typing, String threadId) { Rows.exec(database, "UPDATE thread_table SET typingstatus=? WHERE id=?", typing, threadId); }
  @Override public void setTypingAllowed(boolean allowed, String threadId) { Rows.exec(database, "UPDATE thread_table SET blockUserStatus=? WHERE id=?", allowed, threadId); }
  @Override public String getStatusText(String userId) { return Rows.str(database, "SELECT about FROM user_table WHERE userId=? OR phoneNumber=?", userId, userId); }
  /**
   * The filter reaches LIKE unchanged, so the caller supplies any wildcards, e.g. "%ann%" to match
   * either name column containing "ann".
   */
  @Override public List<Chat> getChatsByFilter(String filter) { return Rows.list(database, Rows::chat, CHATS + "AND (c.name LIKE ? OR t.group_name LIKE ?)" + LATEST, filter, filter); }
  @Override public boolean isTypingEnabled(String threadId) { return Rows.bool(database, "SELECT typingstatus FROM thread_table WHERE id=?", threadId); }
  @Override public void resetTyping() { Rows.exec(database, "UPDATE thread_table SET typingstatus=0"); }
  @Override public List<String> getTypingUserIds(String threadId, String userId) { return Rows.strs(database, "SELECT userId FROM thread_msg_table WHERE id=? AND userId!=?", threadId, userId); }
  /**
   * Paged chat list: limit 20 with offset 40 returns the 41st to 60th threads by recency.
   */
  @Override public List<Chat> getChatsPage(int limit, int offset) { return Rows.list(database, Rows::chat, CHATS + LATEST + " LIMIT ? OFFSET ?", limit, offset); }
  /**
   * IFNULL turns an unset count into 0 before adding one, so null becomes 1 and 3 becomes 4;
   * MessageDaoImpl.markAllRead resets it to 0 and countUnreadMessages reads it.
   */
  @Override public void setUnsentThread(String threadId) { Rows.exec(database, "UPDATE thread_table SET count=IFNULL(count,0)+1 WHERE id=?", threadId); }
  @Override public List<String> getAllThreadIds() { return Rows.strs(database, "SELECT id FROM thread_table"); }
  @Override public boolean isGroupThread(String threadId) { return Rows.bool(database, "SELECT is_group FROM thread_table WHERE id=?", threadId); }
  /**
   * Writes the flag into isremoved, which updateGroupResponseStatus also writes (as a string) and
   * hasLeftGroup reads.
   */
  @Override public void setRemoved(boolean removed, String threadId) { Rows.exec(database, "UPDATE thread_table SET isremoved=? WHERE id=?", removed, threadId); }
  @Override public boolean hasLeftGroup(String threadId) { return Rows.bool(database, "SELECT isremoved FROM thread_table WHERE id=?", threadId); }
  @Override public void updateAvatarUrl(String userId, String avatarUrl) { Rows.exec(database, "UPDATE user_table SET profilePicture=? WHERE userId=?", avatarUrl, userId); }
  @Override public void updateStatusText(String userId, String statusText) { Rows.exec(database, "UPDATE user_table SET about=? WHERE userId=?", statusText, userId); }
  @Override public String findUserIdByThreadId(String threadId) { return Rows.str(database, "SELECT `_id` FROM thread_table WHERE id=?", threadId); }
  @Override public boolean isProfileHidden(String threadId) { return Rows.bool(database, "SELECT blockUserStatus FROM thread_table WHERE id=?", threadId); }
  /**
   * An inner join, so members without a user_table row are left out here, unlike the LEFT JOIN in
   * MEMBER_ROWS.
   */
  @Override public List<String> getParticipantNames(String threadId, String userId) { return Rows.strs(database, "SELECT u.name FROM thread_msg_table t JOIN user_table u ON u.userId = t.userId WHERE t.id=? AND t.userId!=? ORDER BY u.name", threadId, userId); }
}
