/*
 * Implements CallLogDao with SQL run through the Rows helpers, mapping rows with Rows::call. The
 * callDuration column serves as the entry's timestamp: full lists, pages and searches sort by it
 * descending, and deleteCallLog and findCallLog match on it. The duration text itself is written
 * to callTiming.
 */
package app.chat.dao;

import androidx.room.RoomDatabase;

import app.records.ItemRecord;

import java.util.Collections;
import java.util.List;

/** Room data access object for callLog_table. */
public final class CallLogDaoImpl implements CallLogDao {
  private final RoomDatabase database;

  public CallLogDaoImpl(RoomDatabase __db) {
    this.database = __db;
  }

  // This DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override public void insertItem(ItemRecord... items) { for (ItemRecord i : items) Rows.exec(database, Rows.CALL_INSERT, Rows.args(i)); }
  @Override public List<ItemRecord> getAllCalls() { return Rows.list(database, Rows::call, "SELECT * FROM callLog_table ORDER BY callDuration DESC"); }
  @Override public void deleteAllCalls() { Rows.exec(database, "DELETE FROM callLog_table"); }
  @Override public void deleteCallLog(String threadId, long timestamp) { Rows.exec(database, "DELETE FROM callLog_table WHERE threadId=? AND callDuration=?", threadId, timestamp); }
  @Override public void updateCallDuration(String duration, String threadId, String callId) { Rows.exec(database, "UPDATE callLog_table SET callTiming=? WHERE threadId=? AND callId=?", duration, threadId, callId); }
  /**
   * The highest id for the thread, i.e. the most recently inserted call of that thread.
   */
  @Override public String getLastCallId(String threadId) { return Rows.str(database, "SELECT callId FROM callLog_table WHERE threadId=? ORDER BY id DESC LIMIT 1", threadId); }
  /**
   * Uses the same order as getAllCalls; e.g. limit 20 with offset 40 returns the third page of
   * twenty.
   */
  @Override public List<ItemRecord> getCallLogPage(int limit, int offset) { return Rows.list(database, Rows::call, "SELECT * FROM callLog_table ORDER BY callDuration DESC LIMIT ? OFFSET ?", limit, offset); }
  @Override public ItemRecord findCallLog(String threadId, long timestamp) { return Rows.one(database, Rows::call, "SELECT * FROM callLog_table WHERE threadId=? AND callDuration=?", threadId, timestamp); }
  /**
   * The same argument is bound three times and the caller supplies any % wildcard; with "ann%" a
   * row matches when callerName, groupName or number starts with ann.
   */
  @Override public List<ItemRecord> searchCallLogs(String prefix) { return Rows.list(database, Rows::call, "SELECT * FROM callLog_table WHERE lower(callerName) LIKE ? OR lower(groupName) LIKE ? OR number LIKE ? ORDER BY callDuration DESC", prefix, prefix, prefix); }
}
