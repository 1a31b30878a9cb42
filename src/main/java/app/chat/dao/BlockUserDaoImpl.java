/*
 * Implements BlockUserDao with SQL run through the Rows helpers against the given RoomDatabase.
 * Inserts go one row at a time using Rows.BLOCK_INSERT and Rows.args, and reads map rows with
 * Rows.blocked. getUserIdForAccount and getBlockedNumber select the same column they match on, so
 * on a hit they return their own argument and work as existence checks. findPhoneNumber maps a
 * user id to the stored number.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;

import app.records.TextOptions;

import java.util.Collections;
import java.util.List;

/** Room data access object for blockUser_table. */
public final class BlockUserDaoImpl implements BlockUserDao {
  private final RoomDatabase database;

  public BlockUserDaoImpl(RoomDatabase __db) {
    this.database = __db;
  }

  // This DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Each user is a separate statement; an empty varargs call inserts nothing.
   */
  @Override public void insertAll(TextOptions... users) { for (TextOptions u : users) Rows.exec(database, Rows.BLOCK_INSERT, Rows.args(u)); }
  @Override public List<TextOptions> getAll() { return Rows.list(database, Rows::blocked, "SELECT * FROM blockUser_table"); }
  @Override public void removeBlockedUser(String userId) { Rows.exec(database, "DELETE FROM blockUser_table WHERE blockedUserId=?", userId); }
  @Override public String getUserIdForAccount(String userId) { return Rows.str(database, "SELECT blockedUserId FROM blockUser_table WHERE blockedUserId=?", userId); }
  @Override public String getBlockedNumber(String phoneNumber) { return Rows.str(database, "SELECT phoneNumber FROM blockUser_table WHERE phoneNumber=?", phoneNumber); }
  @Override public String findPhoneNumber(String userId) { return Rows.str(database, "SELECT phoneNumber FROM blockUser_table WHERE blockedUserId=?", userId); }
}
