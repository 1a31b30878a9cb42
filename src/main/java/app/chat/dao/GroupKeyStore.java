package app.chat.dao;

import app.records.AddressRecord;

// Access to the group key material stored in group_ed_table.
public interface GroupKeyStore {
  String getThreadId(String threadId);

  String getGroupCurrentPrivateKey(String groupId);

  String getGroupSsk(String groupId);

  void insertAll(AddressRecord... addresses);

  /**
   * First argument is the new gr_SSK and second the thread id to match.
   */
  void setGroupSsk(String userId, String groupId);

  String getGroupReceiverPublicKey(String groupId);
}
