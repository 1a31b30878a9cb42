/*
 * Declares string reads and writes keyed by a user id, plus a bulk insert of ProfileRecord rows;
 * every setter takes the value first and the user id second.
 */
package app.chat.dao;

import app.records.ProfileRecord;

// Access to the per-user key material stored in ed_table (implemented by EdTableDao).
public interface KeyValueDao {
  String getSetting(String userId);

  void setSetting(String value, String userId);

  void setSettingIfAbsent(String value, String userId);

  String getPreference(String userId);

  String getCachedValue(String userId);

  void insertAll(ProfileRecord... keys);

  void setPreference(String value, String userId);

  String getPreferenceValue(String userId);

  void updateSetting(String value, String userId);

  String getConfig(String userId);

  void storeConfig(String value, String userId);

  String getDefaultSetting(String userId);
}
