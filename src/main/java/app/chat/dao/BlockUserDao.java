/*
 * Reads and updates blocked users, keyed by user id or phone number, with each lookup returning a
 * single column value.
 */
package app.chat.dao;

import app.records.TextOptions;

import java.util.List;

// Blocked users (blockUser_table).
public interface BlockUserDao {
  void insertAll(TextOptions... users);

  List<TextOptions> getAll();

  void removeBlockedUser(String userId);

  String getUserIdForAccount(String userId);

  String getBlockedNumber(String phoneNumber);

  String findPhoneNumber(String userId);
}
