/*
 * Stores call-log entries that are inserted, paged, searched and deleted by thread id and
 * timestamp, plus an update of a call's duration text by call id.
 */
package app.chat.dao;

import app.records.ItemRecord;

import java.util.List;

// The call log (callLog_table).
public interface CallLogDao {
  void insertItem(ItemRecord... items);

  List<ItemRecord> getAllCalls();

  void deleteAllCalls();

  void deleteCallLog(String threadId, long timestamp);

  void updateCallDuration(String duration, String threadId, String callId);

  String getLastCallId(String threadId);

  List<ItemRecord> getCallLogPage(int limit, int offset);

  ItemRecord findCallLog(String threadId, long timestamp);

  List<ItemRecord> searchCallLogs(String prefix);
}
