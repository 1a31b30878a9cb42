/*
 * Declares contact and user-status queries and updates, such as names, avatars, status text,
 * blocking and paging through contacts and media. The only body is a static helper that applies a
 * default value to setVisible when bit 0 of a mask is set.
 */
package app.chat.dao;

import app.model.ForwardParticipantResponse;
import app.records.AccountRecord;

import java.util.List;

public interface UserStatusDao {
  // Applies the default value false when bit 0 of mask is set.
  static void setVisibleWithDefaults(UserStatusDao dao, boolean visible, int mask, Object handler) {
    // A non-null handler is rejected, so callers must always pass null.
    if (handler != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateSelectedUserstatus");
    }
    // With mask=1, false is passed whatever visible is; with mask=0, visible is passed through
    // unchanged.
    dao.setVisible((mask & 1) != 0 ? false : visible);
  }

  String getStatusText(String userId);

  void setVisible(boolean lastSeen);

  String getAvatarUrl(String userId);

  List<AccountRecord> getContactsByName(String name, String threadId);

  void setStatusText(String userId, String statusText);

  List<ForwardParticipantResponse> getMediaPage(int pageSize, int offset);

  List<ForwardParticipantResponse> getMediaForThread(String threadId);

  void setMuted(boolean isMuted, String muted);

  void setAvatarUrl(String userId, String deletedAt);

  String getDisplayName(String userId);

  List<AccountRecord> getContactsPage(int pageSize, int offset);

  List<ForwardParticipantResponse> getAllMedia(int pageSize, int offset);

  void insertContacts(AccountRecord... contacts);

  void clearContacts();

  String getStatusCode(String userId);

  String getLastSeen(String threadId);

  List<AccountRecord> getAllContacts();

  List<AccountRecord> getContactsByThread(String threadId);

  String getNickname(String userId);

  List<AccountRecord> getBlockedContacts();

  List<AccountRecord> getContactsByPrefix(String prefix, int pageSize, int offset);

  void setLastSeen(String userId, String threadId);

  long countContacts();

  List<AccountRecord> getFavoriteContacts();

  void setNickname(String userId, String nickName);

  // blockUserStatus: "Yes" when the contact hides its profile from (restricts) this user.
  String getBlockStatus(String userId);

  /**
   * The first argument is the status value and the second is the user it applies to.
   */
  void setRestricted(String status, String userId);

  String getPhoneNumber(String userId);

  String receiveDpFromNumber(String phoneNumber);

  List<AccountRecord> getActiveUsers();

  AccountRecord getContactById(String userId);

  List<AccountRecord> search(String prefix);
}
