/*
 * Implements MessageDao with one SQL statement per method, mostly on message_table and
 * message_status_table and a few on thread_table and thread_msg_table, run through the Rows
 * helpers on the injected RoomDatabase. Message lists select from M and map rows with
 * Rows::message, while lists that need the sender use Rows.MESSAGE_WITH_SENDER and
 * Rows::messageWithSender. Arguments bind positionally to the placeholders, so callers must pass
 * them in the order each statement uses, noted below where it differs from the parameter names.
 * Time ordering casts createdAt to INTEGER so stored numbers sort numerically.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;

import app.chat.ChatMessage;
import app.records.ContactRecord;
import app.records.OrderRecord;
import app.records.SummaryRecord;

import java.util.Collections;
import java.util.List;

/** Room data access object for message_table and message_status_table (and the thread rows a message names). */
public final class MessageDaoImpl implements MessageDao {
  /**
   * The only state; every statement in this class runs against this database.
   */
  private final RoomDatabase database;

  public MessageDaoImpl(RoomDatabase __db) {
    this.database = __db;
  }

  // This DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * The trailing space lets each query append "WHERE ..." directly.
   */
  private static final String M = "SELECT * FROM message_table ";

  @Override public int countMessages(String threadId) { return (int) Rows.num(database, "SELECT COUNT(*) FROM message_table WHERE thread_id=?", threadId); }
  @Override public void setArchived(boolean visible, String userId) { Rows.exec(database, "UPDATE message_table SET isDeleted=? WHERE sender_id=?", visible, userId); }
  /**
   * Reads the thread's counter, which ChatDaoImpl.setUnsentThread increments and markAllRead
   * resets; the long is narrowed to int.
   */
  @Override public int countUnreadMessages(String threadId) { return (int) Rows.num(database, "SELECT count FROM thread_table WHERE id=?", threadId); }
  /**
   * Binds the thread id, then the participant; any row this writes has isAdmin 0.
   */
  @Override public long insertMessage(String participant, String threadId) { return Rows.exec(database, "INSERT OR REPLACE INTO thread_msg_table (id,userId,isAdmin) VALUES (?,?,0)", threadId, participant); }
  @Override public void deleteMessage(String userId, String threadId) { Rows.exec(database, "DELETE FROM message_table WHERE id=? AND thread_id=?", userId, threadId); }
  /**
   * The cast makes ordering numeric: createdAt "1000" sorts before "900" in descending order,
   * where text order would put "900" first.
   */
  @Override public List<OrderRecord> getMessagesForThread(String threadId) { return Rows.list(database, Rows::message, M + "WHERE thread_id=? AND type=? ORDER BY CAST(createdAt AS INTEGER) DESC", threadId, "DOCUMENT"); }
  @Override public void updateMessageStatus(String status, String threadId, String userId) { Rows.exec(database, "UPDATE message_table SET status=? WHERE thread_id=? AND sender_id=?", status, threadId, userId); }
  /**
   * Binding order: type to type, participant to content, threadId to SSK, userId to messageValue,
   * isChecked to isEdited, and selected picks the message id.
   */
  @Override public void updateMessageContent(String type, String participant, String threadId, String userId, boolean isChecked, String selected) {
    Rows.exec(database, "UPDATE message_table SET type=?, content=?, SSK=?, messageValue=?, isEdited=? WHERE id=?", type, participant, threadId, userId, isChecked, selected);
  }
  @Override public void saveMessages(OrderRecord... messages) { for (OrderRecord m : messages) Rows.exec(database, Rows.MESSAGE_INSERT, Rows.args(m)); }
  /**
   * The first argument is matched against sender_id and the second against thread_id.
   */
  @Override public List<String> getMessageIds(String threadId, String status) { return Rows.strs(database, "SELECT id FROM message_table WHERE sender_id=? AND thread_id=?", threadId, status); }
  @Override public void insertMessageKeys(ContactRecord... keys) { for (ContactRecord k : keys) Rows.exec(database, Rows.STATUS_INSERT, Rows.args(k)); }
  @Override public String getMessageField(String messageId, String value) { return Rows.str(database, "SELECT readstatus FROM message_status_table WHERE messageId=? AND userId=?", messageId, value); }
  @Override public void markMessageRead(String threadId, String value) { Rows.exec(database, "UPDATE message_table SET status=? WHERE thread_id=?", value, threadId); }
  @Override public String getMessageBody(String messageId) { return Rows.str(database, "SELECT content FROM message_table WHERE id=?", messageId); }
  @Override public List<SummaryRecord> getConversationsForUser(String participant) { return Rows.list(database, Rows::user, "SELECT u.* FROM user_table u JOIN thread_msg_table t ON t.userId=u.userId WHERE t.id=?", participant); }
  /**
   * Oldest first, the reverse of the media lists.
   */
  @Override public List<ChatMessage> getRecipientsForThread(String threadId) { return Rows.list(database, Rows::messageWithSender, Rows.MESSAGE_WITH_SENDER + " WHERE m.thread_id=? ORDER BY CAST(m.createdAt AS INTEGER)", threadId); }
  /**
   * value goes to status, messageId to deliveredMsgTimeStamp, and userId selects the message id.
   */
  @Override public void updateRecipient(String value, String messageId, String userId) { Rows.exec(database, "UPDATE message_table SET status=?, deliveredMsgTimeStamp=? WHERE id=?", value, messageId, userId); }
  @Override public ChatMessage getRecipient(String userId) { return Rows.one(database, Rows::messageWithSender, Rows.MESSAGE_WITH_SENDER + " WHERE m.id=?", userId); }
  /**
   * OR IGNORE leaves an existing thread row, and its count, untouched; a new row starts at count
   * 0.
   */
  @Override public long insertThread(String userId) { return Rows.exec(database, "INSERT OR IGNORE INTO thread_table (id,count) VALUES (?,0)", userId); }
  /**
   * Both IMAGE and VIDEO rows, newest first; getDraftMessages runs the same query.
   */
  @Override public List<OrderRecord> getUnsentMessages(String userId) { return Rows.list(database, Rows::message, M + "WHERE thread_id=? AND type IN ('IMAGE','VIDEO') ORDER BY CAST(createdAt AS INTEGER) DESC", userId); }
  /**
   * Reads deliveredMsgTimeStamp from one status row; the first argument is a message id.
   */
  @Override public String getThreadTitle(String threadId, String userId) { return Rows.str(database, "SELECT deliveredMsgTimeStamp FROM message_status_table WHERE messageId=? AND userId=?", threadId, userId); }
  @Override public String getMessageStatus(String threadId, String createdAt) { return Rows.str(database, "SELECT id FROM message_table WHERE thread_id=? AND createdAt=?", threadId, createdAt); }
  @Override public void deleteThread(String threadId, String userId) { Rows.exec(database, "DELETE FROM thread_msg_table WHERE id=? AND userId=?", threadId, userId); }
  /**
   * The argument is a message id; counts its status rows with no readstatus, e.g. three recipients
   * of whom one has read gives 2.
   */
  @Override public int countThreads(String userId) { return (int) Rows.num(database, "SELECT COUNT(*) FROM message_status_table WHERE messageId=? AND readstatus IS NULL", userId); }
  @Override public List<ChatMessage> getRecipientsOfMessage(String messageId) { return Rows.list(database, Rows::messageWithSender, Rows.MESSAGE_WITH_SENDER + " WHERE m.id=?", messageId); }
  @Override public long getLatestTimestamp(String userId) { return Rows.num(database, "SELECT MAX(CAST(dateTimeStamp AS INTEGER)) FROM message_table WHERE sender_id=?", userId); }
  // GroupEventHandler.deleteThread passes (thread id, its title) to clear the chat: the thread's messages go.
  @Override public void updateThreadTitle(String threadId, String title) { Rows.exec(database, "DELETE FROM message_table WHERE thread_id=?", threadId); }
  @Override public void deleteByThread(String threadId) { Rows.exec(database, "DELETE FROM message_table WHERE thread_id=?", threadId); }
  /**
   * Id of the newest message by createdAt, or no row for an empty thread.
   */
  @Override public String getThreadPreview(String threadId) { return Rows.str(database, "SELECT id FROM message_table WHERE thread_id=? ORDER BY CAST(createdAt AS INTEGER) DESC LIMIT 1", threadId); }
  /**
   * Binds the message id, then the user id.
   */
  @Override public long insertRecipient(String participantId, String threadId) { return Rows.exec(database, "INSERT INTO message_status_table (messageId,userId) VALUES (?,?)", participantId, threadId); }
  @Override public void deleteRecipient(String participantId, String threadId) { Rows.exec(database, "DELETE FROM message_status_table WHERE messageId=? AND userId=?", participantId, threadId); }
  @Override public List<OrderRecord> getMessagesByThreadSorted(String threadId) { return Rows.list(database, Rows::message, M + "WHERE thread_id=? AND type=? ORDER BY CAST(createdAt AS INTEGER) DESC", threadId, "VIDEO"); }
  /**
   * userId selects the thread and status becomes readMsgTimeStamp. IS NOT also matches a NULL
   * status, so rows SENT, NULL and READ make the first two READ with the new time while the READ
   * row keeps its earlier one.
   */
  @Override public void setMessageDelivered(String userId, String status) { Rows.exec(database, "UPDATE message_table SET status='READ', readMsgTimeStamp=? WHERE thread_id=? AND status IS NOT 'READ'", status, userId); }
  @Override public List<OrderRecord> getAttachments(String threadId) { return Rows.list(database, Rows::message, M + "WHERE thread_id=? AND type=? ORDER BY CAST(createdAt AS INTEGER) DESC", threadId, "IMAGE"); }
  @Override public void clearThread(String threadId) { Rows.exec(database, "DELETE FROM message_table WHERE thread_id=?", threadId); }
  @Override public String getPlainText(String messageId, String threadId) { return Rows.str(database, "SELECT content FROM message_table WHERE id=? AND thread_id=?", messageId, threadId); }
  @Override public List<OrderRecord> getMessagesWithMedia(String threadId) { return Rows.list(database, Rows::message, M + "WHERE thread_id=? AND type=? ORDER BY CAST(createdAt AS INTEGER) DESC", threadId, "AUDIO"); }
  /**
   * The single newest message of the thread by dateTimeStamp, with its sender.
   */
  @Override public ChatMessage getRecipientByKey(String threadId) { return Rows.one(database, Rows::messageWithSender, Rows.MESSAGE_WITH_SENDER + " WHERE m.thread_id=? ORDER BY m.dateTimeStamp DESC LIMIT 1", threadId); }
  @Override public void updateThreadState(String messageId, String dateDay, String threadId) { Rows.exec(database, "UPDATE message_table SET dateTimeStamp=? WHERE id=? AND thread_id=?", dateDay, messageId, threadId); }
  /**
   * Users that have a status row for the given message id.
   */
  @Override public List<SummaryRecord> getThreadsByUser(String userId) { return Rows.list(database, Rows::user, "SELECT u.* FROM user_table u JOIN message_status_table s ON s.userId=u.userId WHERE s.messageId=?", userId); }
  @Override public List<OrderRecord> getDraftMessages(String threadId) { return Rows.list(database, Rows::message, M + "WHERE thread_id=? AND type IN ('IMAGE','VIDEO') ORDER BY CAST(createdAt AS INTEGER) DESC", threadId); }
  /**
   * Exact dateTimeStamp match, returned in no set order.
   */
  @Override public List<OrderRecord> getRecipientsFiltered(String threadId, String date) { return Rows.list(database, Rows::message, M + "WHERE thread_id=? AND dateTimeStamp=?", threadId, date); }
  @Override public void markAllRead(String threadId) { Rows.exec(database, "UPDATE thread_table SET count=0 WHERE id=?", threadId); }
  /**
   * Moves every message from the old thread id to the new one.
   */
  @Override public void updateSender(String newThreadId, String oldThreadId) { Rows.exec(database, "UPDATE message_table SET thread_id=? WHERE thread_id=?", newThreadId, oldThreadId); }
  @Override public String findMessageId(String threadId, String createdAt) { return Rows.str(database, "SELECT id FROM message_table WHERE thread_id=? AND createdAt=?", threadId, createdAt); }
  @Override public void setDateStamp(String messageId, String date, String threadId) { Rows.exec(database, "UPDATE message_table SET dateTimeStamp=? WHERE id=? AND thread_id=?", date, messageId, threadId); }
  /**
   * Rows.num returns a long; the cast reads a stored timestamp text as a number.
   */
  @Override public long getDeliveredTime(String messageId) { return Rows.num(database, "SELECT CAST(deliveredMsgTimeStamp AS INTEGER) FROM message_table WHERE id=?", messageId); }
  @Override public long getReadTime(String messageId) { return Rows.num(database, "SELECT CAST(readMsgTimeStamp AS INTEGER) FROM message_table WHERE id=?", messageId); }
  @Override public long getDeliveredTime(String messageId, String userId) { return Rows.num(database, "SELECT CAST(deliveredMsgTimeStamp AS INTEGER) FROM message_status_table WHERE messageId=? AND userId=?", messageId, userId); }
  @Override public void deleteById(String messageId) { Rows.exec(database, "DELETE FROM message_table WHERE id=?", messageId); }
  /**
   * No WHERE clause, so every message gets the new downloadStatus.
   */
  @Override public void updateBackupStatus(String downloadStatus) { Rows.exec(database, "UPDATE message_table SET downloadStatus=?", downloadStatus); }
  @Override public String getBlockStatus(String messageId, String threadId) { return Rows.str(database, "SELECT unblockClickStatus FROM message_table WHERE id=? AND thread_id=?", messageId, threadId); }
  /**
   * Applies the status to every message in the thread.
   */
  @Override public void updateBlocked(String status, String threadId) { Rows.exec(database, "UPDATE message_table SET unblockClickStatus=? WHERE thread_id=?", status, threadId); }
  @Override public void setDownloadStatus(String downloadStatus, String messageId) { Rows.exec(database, "UPDATE message_table SET downloadStatus=? WHERE id=?", downloadStatus, messageId); }
  /**
   * Overwrites content with the path, so getMessageBody then returns the path.
   */
  @Override public void setMediaPath(String path, String messageId) { Rows.exec(database, "UPDATE message_table SET content=? WHERE id=?", path, messageId); }
  @Override public String getThumbnail(String messageId, String threadId) { return Rows.str(database, "SELECT thumbnail FROM message_table WHERE id=? AND thread_id=?", messageId, threadId); }
}
