package app.chat.dao;

import app.chat.ChatMessage;
import app.records.ContactRecord;
import app.records.OrderRecord;
import app.records.SummaryRecord;

import java.util.List;

/**
 * Message, thread and recipient operations; parameter names state the order in which each
 * implementation binds its arguments.
 */
public interface MessageDao {
  int countMessages(String threadId);

  void setArchived(boolean visible, String userId);

  int countUnreadMessages(String threadId);

  /**
   * Returns a long, usually the new row id from the insert.
   */
  long insertMessage(String participant, String threadId);

  void deleteMessage(String userId, String threadId);

  List<OrderRecord> getMessagesForThread(String threadId);

  void updateMessageStatus(String status, String threadId, String userId);

  /**
   * Takes six arguments, so callers must keep their positions exactly as declared.
   */
  void updateMessageContent(String type, String participant, String threadId, String userId,
      boolean isChecked, String selected);

  void saveMessages(OrderRecord... messages);

  List<String> getMessageIds(String threadId, String status);

  void insertMessageKeys(ContactRecord... keys);

  String getMessageField(String messageId, String value);

  void markMessageRead(String threadId, String value);

  String getMessageBody(String messageId);

  List<SummaryRecord> getConversationsForUser(String participant);

  List<ChatMessage> getRecipientsForThread(String threadId);

  void updateRecipient(String value, String messageId, String userId);

  ChatMessage getRecipient(String userId);

  long insertThread(String userId);

  List<OrderRecord> getUnsentMessages(String userId);

  String getThreadTitle(String threadId, String userId);

  /** The id of the thread's message created at createdAt. */
  String getMessageStatus(String threadId, String createdAt);

  void deleteThread(String threadId, String userId);

  int countThreads(String userId);

  List<ChatMessage> getRecipientsOfMessage(String messageId);

  /**
   * Returns a primitive long, so an implementation has to pick a value for the case where the user
   * has no rows.
   */
  long getLatestTimestamp(String userId);

  void updateThreadTitle(String newTitle, String updatedAt);

  void deleteByThread(String threadId);

  String getThreadPreview(String threadId);

  long insertRecipient(String participantId, String threadId);

  void deleteRecipient(String participantId, String threadId);

  List<OrderRecord> getMessagesByThreadSorted(String threadId);

  void setMessageDelivered(String userId, String status);

  List<OrderRecord> getAttachments(String threadId);

  void clearThread(String threadId);

  String getPlainText(String messageId, String threadId);

  List<OrderRecord> getMessagesWithMedia(String threadId);

  ChatMessage getRecipientByKey(String threadId);

  /** Sets the day header (dateTimeStamp) of one message of the thread. */
  void updateThreadState(String messageId, String dateDay, String threadId);

  List<SummaryRecord> getThreadsByUser(String userId);

  List<OrderRecord> getDraftMessages(String threadId);

  // dateTimeStamp holds the formatted day of a message (the date-header key).
  List<OrderRecord> getRecipientsFiltered(String threadId, String date);

  void markAllRead(String threadId);

  void updateSender(String newThreadId, String oldThreadId);

  String findMessageId(String threadId, String createdAt);

  void setDateStamp(String messageId, String date, String threadId);

  long getDeliveredTime(String messageId);

  long getReadTime(String messageId);

  // A group message's delivery time to one member (message_status_table).
  long getDeliveredTime(String messageId, String userId);

  void deleteById(String messageId);

  // After a restore the media files are not on the device: "No" marks every message's media as not downloaded.
  void updateBackupStatus(String downloadStatus);

  String getBlockStatus(String messageId, String threadId);

  // unblockClickStatus of the thread's messages ("Yes" once the chat was blocked).
  void updateBlocked(String status, String threadId);

  // A finished download: the message's media is on the device ("Yes") at the path now in content.
  void setDownloadStatus(String downloadStatus, String messageId);

  void setMediaPath(String path, String messageId);

  // The thumbnail column of a message row (null when there is no such row).
  String getThumbnail(String messageId, String threadId);
}
