/*
 * Implements UserStatusDao over syncNumber_table with the Rows helpers on the injected
 * RoomDatabase: single-value reads and updates keyed by the contact's `_id` (some also by phone
 * number), contact lists selected from C and mapped by Rows::contact, and forward-target lists
 * that join thread_table to contacts through FORWARD and map rows with forward. Contact lists sort
 * by name; forward lists sort by the thread's lastMessageUpdated, which
 * ChatDaoImpl.updateLastMessage stamps. Paged methods bind a page size and offset to LIMIT and
 * OFFSET.
 */
package app.chat.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.model.ForwardParticipantResponse;
import app.records.AccountRecord;

import java.util.Collections;
import java.util.List;

/** Room data access object for the synced contacts in syncNumber_table. */
public final class SyncNumberDao implements UserStatusDao {
  private final RoomDatabase database;

  public SyncNumberDao(RoomDatabase __db) {
    this.database = __db;
  }

  // This DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * The trailing space lets queries append "WHERE" or "ORDER BY" directly.
   */
  private static final String C = "SELECT * FROM syncNumber_table ";

  /**
   * Forward targets: each chat thread with the contact of a one-to-one thread. AddGroupUserAdapter reads a
   * one-to-one chat's user id through getGroupProfilePic(), its picture through getUserId() and its about
   * through getProfilePicture().
   */
  private static final String FORWARD = "SELECT c.profilePicture AS userId, c.name AS name, c.about AS about, c.phoneNumber AS phoneNumber, c.about AS profilePicture, t.group_name AS groupName, CASE WHEN t.is_group=1 THEN t.group_profile_pic ELSE t.`_id` END AS groupProfilePic, t.is_group AS isGroup, t.id AS threadId, t.isremoved AS isRemoved FROM thread_table t LEFT JOIN syncNumber_table c ON c.`_id` = t.`_id` ";

  /**
   * Reads FORWARD's columns by position, so the two must stay in step. The sixth argument is false
   * for every row. isGroup and isRemoved become null when the column is null and otherwise true
   * for any nonzero value, so a thread with no isremoved value yields null, not false. Contact
   * columns are empty for a thread whose `_id` matches no contact.
   */
  private static ForwardParticipantResponse forward(Cursor c) {
    return new ForwardParticipantResponse(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
        false, c.getString(5), c.getString(6), c.isNull(7) ? null : c.getLong(7) != 0, c.getString(8),
        c.isNull(9) ? null : c.getLong(9) != 0);
  }

  @Override public String getStatusText(String userId) { return Rows.str(database, "SELECT about FROM syncNumber_table WHERE `_id`=? OR phoneNumber=?", userId, userId); }
  /**
   * No WHERE clause, so every contact's ischecked changes, which decides what getFavoriteContacts
   * returns.
   */
  @Override public void setVisible(boolean lastSeen) { Rows.exec(database, "UPDATE syncNumber_table SET ischecked=?", lastSeen); }
  @Override public String getAvatarUrl(String userId) { return Rows.str(database, "SELECT profilePicture FROM syncNumber_table WHERE `_id`=?", userId); }
  // AddParticipantsFragment's search passes the thread id, then the name pattern.
  @Override public List<AccountRecord> getContactsByName(String threadId, String name) {
    // The name pattern is bound before the thread id; contacts already members of that thread are
    // left out.
    return Rows.list(database, Rows::contact, C + "WHERE name LIKE ? AND `_id` NOT IN (SELECT userId FROM thread_msg_table WHERE id=?) ORDER BY name", name, threadId);
  }
  // Callers (GroupEventHandler.handleBlockOrRemoval) pass the new value first, then the user id.
  @Override public void setStatusText(String statusText, String userId) { Rows.exec(database, "UPDATE syncNumber_table SET about=? WHERE `_id`=?", statusText, userId); }
  /**
   * Example: pageSize 20 and offset 20 give threads 21 to 40 by recency; getAllMedia runs the same
   * query.
   */
  @Override public List<ForwardParticipantResponse> getMediaPage(int pageSize, int offset) { return Rows.list(database, SyncNumberDao::forward, FORWARD + "ORDER BY t.lastMessageUpdated DESC LIMIT ? OFFSET ?", pageSize, offset); }
  /**
   * The argument is used as a LIKE pattern on the contact name or the group name, so the caller
   * supplies any wildcards.
   */
  @Override public List<ForwardParticipantResponse> getMediaForThread(String threadId) { return Rows.list(database, SyncNumberDao::forward, FORWARD + "WHERE c.name LIKE ? OR t.group_name LIKE ? ORDER BY t.lastMessageUpdated DESC", threadId, threadId); }
  @Override public void setMuted(boolean isMuted, String muted) { Rows.exec(database, "UPDATE syncNumber_table SET ischecked=? WHERE `_id`=?", isMuted, muted); }
  /**
   * The first argument becomes profilePicture for the contact with the second as `_id`.
   */
  @Override public void setAvatarUrl(String deletedAt, String userId) { Rows.exec(database, "UPDATE syncNumber_table SET profilePicture=? WHERE `_id`=?", deletedAt, userId); }
  @Override public String getDisplayName(String userId) { return Rows.str(database, "SELECT name FROM syncNumber_table WHERE `_id`=? OR phoneNumber=?", userId, userId); }
  @Override public List<AccountRecord> getContactsPage(int pageSize, int offset) { return Rows.list(database, Rows::contact, C + "ORDER BY name LIMIT ? OFFSET ?", pageSize, offset); }
  @Override public List<ForwardParticipantResponse> getAllMedia(int pageSize, int offset) { return Rows.list(database, SyncNumberDao::forward, FORWARD + "ORDER BY t.lastMessageUpdated DESC LIMIT ? OFFSET ?", pageSize, offset); }
  @Override public void insertContacts(AccountRecord... contacts) { for (AccountRecord a : contacts) Rows.exec(database, Rows.CONTACT_INSERT, Rows.args(a)); }
  @Override public void clearContacts() { Rows.exec(database, "DELETE FROM syncNumber_table"); }
  // Callers pass a phone number or a user id and read the saved contact name.
  @Override public String getStatusCode(String userId) { return Rows.str(database, "SELECT name FROM syncNumber_table WHERE phoneNumber=? OR `_id`=?", userId, userId); }
  // Its one caller, the call-log row, reads the contact's picture (or the no-photo marker).
  @Override public String getLastSeen(String threadId) { return Rows.str(database, "SELECT profilePicture FROM syncNumber_table WHERE `_id`=?", threadId); }
  @Override public List<AccountRecord> getAllContacts() { return Rows.list(database, Rows::contact, C + "ORDER BY name"); }
  /**
   * Inner join, so members of the thread without a synced contact row are left out.
   */
  @Override public List<AccountRecord> getContactsByThread(String threadId) { return Rows.list(database, Rows::contact, "SELECT c.* FROM syncNumber_table c JOIN thread_msg_table t ON t.userId = c.`_id` WHERE t.id=? ORDER BY c.name", threadId); }
  /**
   * Reads blockBy, the column setNickname writes.
   */
  @Override public String getNickname(String userId) { return Rows.str(database, "SELECT blockBy FROM syncNumber_table WHERE `_id`=?", userId); }
  // Its callers (new group's "n of m selected", the PIN screen, add participants, removals) read the synced contacts.
  @Override public List<AccountRecord> getBlockedContacts() { return Rows.list(database, Rows::contact, C + "ORDER BY name"); }
  /**
   * Contacts not yet members of the thread, paged by name.
   */
  @Override public List<AccountRecord> getContactsByPrefix(String threadId, int pageSize, int offset) { return Rows.list(database, Rows::contact, C + "WHERE `_id` NOT IN (SELECT userId FROM thread_msg_table WHERE id=?) ORDER BY name LIMIT ? OFFSET ?", threadId, pageSize, offset); }
  /**
   * The second argument is stored in lastSeen; the first selects the contact.
   */
  @Override public void setLastSeen(String userId, String threadId) { Rows.exec(database, "UPDATE syncNumber_table SET lastSeen=? WHERE `_id`=?", threadId, userId); }
  @Override public long countContacts() { return Rows.num(database, "SELECT COUNT(*) FROM syncNumber_table"); }
  @Override public List<AccountRecord> getFavoriteContacts() { return Rows.list(database, Rows::contact, C + "WHERE ischecked=1 ORDER BY name"); }
  @Override public void setNickname(String userId, String nickName) { Rows.exec(database, "UPDATE syncNumber_table SET blockBy=? WHERE `_id`=?", nickName, userId); }
  @Override public String getBlockStatus(String userId) { return Rows.str(database, "SELECT blockUserStatus FROM syncNumber_table WHERE `_id`=?", userId); }
  @Override public void setRestricted(String status, String userId) { Rows.exec(database, "UPDATE syncNumber_table SET blockUserStatus=? WHERE `_id`=?", status, userId); }
  @Override public String getPhoneNumber(String userId) { return Rows.str(database, "SELECT phoneNumber FROM syncNumber_table WHERE `_id`=?", userId); }
  @Override public String receiveDpFromNumber(String phoneNumber) { return Rows.str(database, "SELECT profilePicture FROM syncNumber_table WHERE phoneNumber=?", phoneNumber); }
  /**
   * IFNULL treats a contact with no isDeleted value as not deleted.
   */
  @Override public List<AccountRecord> getActiveUsers() { return Rows.list(database, Rows::contact, C + "WHERE IFNULL(isDeleted,0)=0 ORDER BY name"); }
  @Override public AccountRecord getContactById(String userId) { return Rows.one(database, Rows::contact, C + "WHERE `_id`=?", userId); }
  /**
   * The prefix is matched with LIKE against name or phone number, so "ann%" finds names beginning
   * with "ann".
   */
  @Override public List<AccountRecord> search(String prefix) { return Rows.list(database, Rows::contact, C + "WHERE name LIKE ? OR phoneNumber LIKE ? ORDER BY name", prefix, prefix); }
}
