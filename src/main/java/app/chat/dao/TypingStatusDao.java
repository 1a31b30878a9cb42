/*
 * Declares thread, participant and typing-state operations on the chat tables. The only bodies
 * here are default and static helpers that chain abstract calls in a fixed order. clearEverything
 * runs five clears in sequence. deleteUserThreadSqflite resolves a value through userInfo and
 * passes it to two other calls. updateTypingstatusWithDefaults applies a default flag chosen by a
 * bitmask.
 */
package app.chat.dao;

import app.chat.Chat;
import app.chat.ChatUser;
import app.records.CounterRecord;
import app.records.SummaryRecord;
import app.chat.response.ResponseGroupParticipants;

import java.util.List;

public interface TypingStatusDao {
  void setTypingForUser(boolean typing, String threadId, String userId);

  String getTypingLabel(String threadId);

  void updateParticipant(String threadId, String userId);

  void setLastSeen(String threadId, String lastSeen);

  void setTypingUser(String threadId, String userId);

  void clearAllTyping();

  List<String> getParticipantIds(String threadId, String userId);

  void clearParticipants();

  void setParticipantLabel(String threadId, String label);

  void deleteTypingStatus(String threadId);

  // "Delete group" on the group profile: the thread row, its messages and its members.
  default void removeParticipant(String threadId) { deleteChatThreadsSqflite(threadId); deleteUserMessages(threadId); deleteTypingStatus(threadId); }

  /**
   * The first argument is the new mute flag and the second is the thread it applies to.
   */
  void setMute(boolean muted, String threadId);

  // Applies the default value false when bit 0 of mask is set.
  static void updateTypingstatusWithDefaults(TypingStatusDao dao, boolean typing, int mask,
      Object handler) {
    // A non-null handler is rejected, so callers must always pass null.
    if (handler != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateTypingstatus");
    }
    // Bit 0 of mask selects the default. For example, mask=1 with typing=true passes false, while
    // mask=0 passes typing unchanged; other bits are ignored.
    dao.updateTypingstatus((mask & 1) != 0 ? false : typing);
  }

  /**
   * Runs the five clears in this order with no transaction around them here. If one throws, the
   * clears before it stay done and the ones after it do not run.
   */
  default void clearEverything() {
    deleteAllThreads();
    clearAllTyping();
    clearParticipants();
    resetTyping();
    clearCache();
  }

  void insertTypingEvents(CounterRecord... typingEvents);

  void deleteChatThreadsSqflite(String threadId);

  List<Chat> getAllChats();

  void updateTypingPreview(String threadId, String userId, String preview);

  void setLocalSeen(String threadId, String seen);

  void insertConversations(SummaryRecord... conversations);

  void deleteUserMessages(String userId);

  void deleteUserRole(String userId);

  String getThreadIdForUser(String userId, boolean enabled);

  String getTypingName(String userId);

  void insertRoomDetails(String threadId);

  void deleteAllThreads();

  List<ResponseGroupParticipants> getReadReceipts(String threadId, String userId);

  boolean hasParticipant(String threadId);

  String getTypingPreview(String threadId);

  String getAttachmentName(String messageId);

  int countChats();

  String getLastTyping(String threadId);

  String userInfo(String userId);

  void updateGroupResponseStatus(String threadId, String status);

  void updateLastMessage(String threadId, String message);

  boolean hasLocalSeen(String threadId);

  List<Chat> getActiveChats();

  boolean isMuted(String threadId);

  void clearCache();

  List<ResponseGroupParticipants> getReadReceiptsForRoom(String threadId, String userId);

  String getChatTitle(String threadId);

  String getLastMessage(String threadId);

  boolean isUserInThread(String threadId, String userId);

  void updateTypingstatus(boolean typing);

  List<ResponseGroupParticipants> getParticipants(String threadId, String userId);

  void setTypingEnabled(boolean enabled, String threadId);

  String getDisplayName(String userId);

  void insertAttachments(ChatUser... messages);

  void updateDisplayName(String userId, String displayName);

  String getAvatarUrl(String userId);

  void setTypingState(boolean typing, String threadId);

  void setTypingAllowed(boolean allowed, String threadId);

  /**
   * Shorthand that always passes true.
   */
  default void setTypingAllowedFor(String threadId) { setTypingAllowed(true, threadId); }

  String getStatusText(String userId);

  List<Chat> getChatsByFilter(String filter);

  boolean isTypingEnabled(String threadId);

  void resetTyping();

  List<String> getTypingUserIds(String threadId, String userId);

  // Looks up the id belonging to the user and removes its thread data.
  default void deleteUserThreadSqflite(String userId) {
    // The value returned by userInfo, not userId, becomes the thread argument for both calls
    // below; a null result is passed on as null.
    String userToken = userInfo(userId);
    deleteChatThreadsSqflite(userToken);
    insertRoomDetails(userToken);
  }

  /**
   * Returns one page of chats: limit rows starting after offset rows.
   */
  List<Chat> getChatsPage(int limit, int offset);

  void setUnsentThread(String threadId);

  List<String> getAllThreadIds();

  boolean isGroupThread(String threadId);

  // isremoved: the signed-in user has left (or was removed from) the group.
  void setRemoved(boolean removed, String threadId);

  boolean hasLeftGroup(String threadId);

  void updateAvatarUrl(String userId, String avatarUrl);

  void updateStatusText(String userId, String statusText);

  String findUserIdByThreadId(String threadId);

  // blockUserStatus of the thread: the contact restricts (hides its profile from) this user.
  boolean isProfileHidden(String threadId);

  // Names of a thread's members other than userId (the group row's member line).
  List<String> getParticipantNames(String threadId, String userId);
}
