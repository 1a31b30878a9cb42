/*
 * Reads and writes group key columns of group_ed_table, keyed by gr_thread_Id. Lookups run a
 * pooled one-argument SELECT and return the first row's column, or null when there is no row or
 * the column is NULL. The one update, of gr_SSK, reuses a precompiled shared statement inside its
 * own transaction. Bulk inserts replace conflicting rows.
 */
package app.chat.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import app.records.AddressRecord;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class GroupKeyDao implements GroupKeyStore {
  /**
   * The database that every query, statement and transaction here runs against.
   */
  private final RoomDatabase database;

  /**
   * Writes whole AddressRecord rows for insertAll.
   */
  private final EntityInsertionAdapter<AddressRecord> insertionAdapter;

  /**
   * Compiled once and handed out by acquire. Each acquire must be paired with release, as
   * setGroupSsk does in its finally block.
   */
  private final SharedSQLiteStatement updateGroupSsk;

  public GroupKeyDao(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<AddressRecord>(__db) {
      @Override
      public String createQuery() {
        // Lists six columns. nullif(?, 0) stores an id of 0 as NULL so SQLite assigns the row id
        // when id is the integer primary key. OR REPLACE overwrites a row that conflicts on a
        // unique key.
        return "INSERT OR REPLACE INTO `group_ed_table` (`id`,`gr_thread_Id`,`gr_current_public_key`,`gr_current_private_key`,`gr_SSK`,`gr_receiver_public_key`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AddressRecord entity) {
        // Binds by position to the column order in createQuery. Nullable values use bindNull,
        // because bindString does not accept null.
        statement.bindLong(1, entity.getNumber());
        if (entity.getStreet() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getStreet());
        }
        if (entity.getDistrict() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDistrict());
        }
        if (entity.getPostalCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPostalCode());
        }
        if (entity.getState() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getState());
        }
        if (entity.getBuilding() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBuilding());
        }
      }
    };
    // Parameter 1 is the new gr_SSK value and parameter 2 is the gr_thread_Id to match.
    this.updateGroupSsk = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE group_ed_table SET gr_SSK=? WHERE gr_thread_Id=?";
        return _query;
      }
    };
  }

  // This DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list, meaning Room has no converter classes to supply to this DAO.
    return Collections.emptyList();
  }

  /**
   * Selects the very column it filters on, so it returns groupId back when a row exists and null
   * otherwise. This makes it an existence check; a null groupId always yields null.
   */
  @Override
  public String getThreadId(final String groupId) {
    final String _sql = "SELECT gr_thread_Id FROM group_ed_table WHERE  gr_thread_Id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    database.assertNotSuspendingTransaction();
    // Returns the live cursor uncopied and without a cancellation signal. It is closed before the
    // query goes back to the pool.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns gr_current_private_key of the first row for the thread, or null when there is none.
   */
  @Override
  public String getGroupCurrentPrivateKey(final String groupId) {
    final String _sql = "SELECT  gr_current_private_key FROM group_ed_table WHERE gr_thread_Id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns gr_SSK, the column setGroupSsk writes.
   */
  @Override
  public String getGroupSsk(final String groupId) {
    final String _sql = "SELECT gr_SSK FROM group_ed_table WHERE  gr_thread_Id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts all records in one transaction, so one failing record rolls back the batch.
   */
  @Override
  public void insertAll(final AddressRecord... groups) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(groups);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Writes the first argument into gr_SSK of rows whose gr_thread_Id equals the second. For
   * example, setGroupSsk("s1", "t9") sets gr_SSK='s1' where gr_thread_Id='t9'. Matching no row is
   * not an error.
   */
  @Override
  public void setGroupSsk(final String groupId, final String groupId_1) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateGroupSsk.acquire();
    int _argIndex = 1;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    if (groupId_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId_1);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released after endTransaction and inside finally, so the shared statement is returned even
      // when the update throws.
      updateGroupSsk.release(_stmt);
    }
  }

  /**
   * Returns gr_receiver_public_key for the thread, or null when there is no row or the value is
   * NULL.
   */
  @Override
  public String getGroupReceiverPublicKey(final String groupId) {
    final String _sql = "SELECT  gr_receiver_public_key FROM group_ed_table WHERE gr_thread_Id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
