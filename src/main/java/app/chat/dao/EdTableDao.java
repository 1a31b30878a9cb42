/*
 * Reads and writes single key columns of the ed_table row that matches a userId, and inserts whole
 * rows in bulk. Each getter runs a pooled one-argument SELECT and returns the first matching row's
 * column as a String, or null. Each setter takes a shared, precompiled UPDATE, binds the new value
 * first and the userId second, and runs it in its own transaction. Every call blocks the calling
 * thread and runs against the one RoomDatabase given to the constructor.
 */
package app.chat.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import app.records.ProfileRecord;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

// Room data access object for the per-user key material stored in ed_table.
public final class EdTableDao implements KeyValueDao {
  /**
   * The database that every query, shared statement and transaction in this class runs against.
   */
  private final RoomDatabase database;

  /**
   * Writes whole ProfileRecord rows for insertAll, using the INSERT OR REPLACE below.
   */
  private final EntityInsertionAdapter<ProfileRecord> insertionAdapter;

  /**
   * Each SharedSQLiteStatement compiles its UPDATE once and hands out the same statement through acquire
   * and release, so every acquire must be matched by a release.
   */
  private final SharedSQLiteStatement updateReceiverCurrentKey;

  /**
   * Holds the same UPDATE of receiver_current_public_key as updateReceiverCurrentKey, but as a
   * separate shared statement with its own acquire and release.
   */
  private final SharedSQLiteStatement updateReceiverCurrentKeyAgain;

  private final SharedSQLiteStatement updateReceiverNextPublicKey;

  /**
   * Used by setPreference: parameter 1 is the new e_SSK value and parameter 2 is the userId to
   * match.
   */
  private final SharedSQLiteStatement updateESsk;

  private final SharedSQLiteStatement updateDSsk;

  /**
   * Used by updateSetting to overwrite e_key for one userId.
   */
  private final SharedSQLiteStatement updateEKey;

  /**
   * Used by setSettingIfAbsent to overwrite e_next_private_key for one userId.
   */
  private final SharedSQLiteStatement updateENextPrivateKey;

  /**
   * Used by setSetting to overwrite e_next_public_key for one userId.
   */
  private final SharedSQLiteStatement updateENextPublicKey;

  private final SharedSQLiteStatement updateDCurrentPublicKey;

  private final SharedSQLiteStatement updateDCurrentPrivateKey;

  private final SharedSQLiteStatement updateECurrentPublicKey;

  private final SharedSQLiteStatement updateECurrentPrivateKey;

  /**
   * Only builds the adapter and statement objects; no SQL is compiled or run until a method first
   * acquires one of them.
   */
  public EdTableDao(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<ProfileRecord>(__db) {
      @Override
      public String createQuery() {
        // Lists thirteen columns with thirteen placeholders. nullif(?, 0) stores an id of 0 as
        // NULL, so SQLite picks the row id when id is the integer primary key. OR REPLACE deletes
        // any row that conflicts on a unique key before inserting the new one.
        return "INSERT OR REPLACE INTO `ed_table` (`id`,`userId`,`e_current_public_key`,`e_current_private_key`,`e_next_public_key`,`e_next_private_key`,`e_SSK`,`e_key`,`d_current_public_key`,`d_current_private_key`,`d_SSK`,`receiver_current_public_key`,`receiver_next_public_key`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ProfileRecord entity) {
        // Binds by position: index n fills the n-th column named in createQuery. Reordering either
        // the binds or the column list shifts values into other columns.
        statement.bindLong(1, entity.getLevel());
        // bindString does not accept null, so each nullable value is bound through bindNull
        // instead.
        if (entity.getNickname() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNickname());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEmail());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPhone());
        }
        if (entity.getCity() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCity());
        }
        if (entity.getCountry() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCountry());
        }
        if (entity.getZipCode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getZipCode());
        }
        if (entity.getStreet() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getStreet());
        }
        if (entity.getWebsite() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getWebsite());
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getFirstName());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLastName());
        }
        if (entity.getAvatarUrl() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getAvatarUrl());
        }
        if (entity.getBio() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getBio());
        }
      }
    };
    // Used by storeConfig: parameter 1 is the new receiver_current_public_key and parameter 2 is
    // the userId.
    this.updateReceiverCurrentKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ed_table SET receiver_current_public_key=? WHERE userId=?";
        return _query;
      }
    };
    this.updateReceiverCurrentKeyAgain = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ed_table SET receiver_current_public_key=? WHERE userId=?";
        return _query;
      }
    };
    this.updateReceiverNextPublicKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ed_table SET receiver_next_public_key=? WHERE userId=?";
        return _query;
      }
    };
    this.updateESsk = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ed_table SET e_SSK=? WHERE userId=?";
        return _query;
      }
    };
    this.updateDSsk = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ed_table SET d_SSK=? WHERE userId=?";
        return _query;
      }
    };
    this.updateEKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ed_table SET e_key=? WHERE userId=?";
        return _query;
      }
    };
    this.updateENextPrivateKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ed_table SET e_next_private_key=? WHERE userId=?";
        return _query;
      }
    };
    this.updateENextPublicKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ed_table SET e_next_public_key=? WHERE userId=?";
        return _query;
      }
    };
    this.updateDCurrentPublicKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ed_table SET d_current_public_key=? WHERE userId=?";
        return _query;
      }
    };
    this.updateDCurrentPrivateKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ed_table SET d_current_private_key=? WHERE userId=?";
        return _query;
      }
    };
    this.updateECurrentPublicKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ed_table SET e_current_public_key=? WHERE userId=?";
        return _query;
      }
    };
    this.updateECurrentPrivateKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ed_table SET e_current_private_key=? WHERE userId=?";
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
   * Returns receiver_current_public_key for userId. It returns null both when no row matches and
   * when the column is NULL, so callers cannot tell these cases apart.
   */
  @Override
  public String getSetting(final String userId) {
    final String _sql = "SELECT receiver_current_public_key FROM ed_table WHERE userId=?";
    // Takes a pooled query sized for one argument. The finally block gives it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId is bound as NULL. In SQL, userId = NULL is never true, so a null id always
    // returns null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Fails fast if called inside a Room suspending transaction, where this blocking query could
    // stall the transaction's thread.
    database.assertNotSuspendingTransaction();
    // false returns the live cursor without copying it, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String _result;
      // moveToFirst is false when no row matches. Only the first row is read, so if several rows
      // share a userId, which one wins is unspecified because there is no ORDER BY.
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
      // Closes the cursor before the query goes back to the pool, so a reused query never has an
      // open cursor on it.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes the first argument into e_next_public_key of every row whose userId equals the second.
   * For example, setSetting("k1", "u7") runs UPDATE ed_table SET e_next_public_key='k1' WHERE
   * userId='u7'.
   */
  @Override
  public void setSetting(final String userId, final String userId_1) {
    database.assertNotSuspendingTransaction();
    // Must be matched by the release in the finally block, or later calls would compile a fresh
    // statement instead of reusing this one.
    final SupportSQLiteStatement _stmt = updateENextPublicKey.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    // The second argument fills the WHERE placeholder; a null here matches no row.
    _argIndex = 2;
    if (userId_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId_1);
    }
    // Opens its own transaction, which nests inside one the caller already holds.
    database.beginTransaction();
    try {
      // The affected-row count is discarded, so an update that matches no userId finishes without
      // an error.
      _stmt.executeUpdateDelete();
      // This line is reached only if the update did not throw. Without it, endTransaction rolls
      // back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released after endTransaction and inside finally, so the shared statement returns even
      // when the update throws.
      updateENextPublicKey.release(_stmt);
    }
  }

  /**
   * Overwrites e_next_private_key for the matching userId with no check for an existing value. The
   * first argument is the value and the second is the userId.
   */
  @Override
  public void setSettingIfAbsent(final String userId, final String userId_1) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateENextPrivateKey.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (userId_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId_1);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateENextPrivateKey.release(_stmt);
    }
  }

  /**
   * Returns the e_SSK column for userId, or null when there is no row or the value is NULL.
   */
  @Override
  public String getPreference(final String userId) {
    final String _sql = "SELECT e_SSK FROM ed_table WHERE userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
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
   * Returns e_current_public_key for userId, or null when there is no row or the value is NULL.
   */
  @Override
  public String getCachedValue(final String userId) {
    final String _sql = "SELECT e_current_public_key FROM ed_table WHERE userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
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
   * Inserts every record in one transaction, so a failure on any record rolls back the whole
   * batch. An empty call commits an empty transaction.
   */
  @Override
  public void insertAll(final ProfileRecord... keys) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Each record goes through the adapter's INSERT OR REPLACE, so a record that conflicts on a
      // unique key replaces the stored row instead of failing.
      insertionAdapter.insert(keys);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Sets e_SSK, which getPreference reads back. The first argument is the value and the second is
   * the userId.
   */
  @Override
  public void setPreference(final String userId, final String userId_1) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateESsk.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (userId_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId_1);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateESsk.release(_stmt);
    }
  }

  /**
   * Returns e_next_private_key, the column that setSettingIfAbsent writes.
   */
  @Override
  public String getPreferenceValue(final String userId) {
    final String _sql = "SELECT e_next_private_key FROM ed_table WHERE userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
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
   * Sets e_key for the matching userId, using the same bind order as the other setters: value
   * first, userId second.
   */
  @Override
  public void updateSetting(final String userId, final String userId_1) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateEKey.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (userId_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId_1);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateEKey.release(_stmt);
    }
  }

  /**
   * Returns e_current_private_key for userId, or null when there is no row or the value is NULL.
   */
  @Override
  public String getConfig(final String userId) {
    final String _sql = "SELECT e_current_private_key FROM ed_table WHERE userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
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
   * Sets receiver_current_public_key, the column getSetting reads back. The first argument is the
   * value and the second is the userId.
   */
  @Override
  public void storeConfig(final String userId, final String userId_1) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateReceiverCurrentKey.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (userId_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId_1);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateReceiverCurrentKey.release(_stmt);
    }
  }

  /**
   * Returns e_next_public_key, the column setSetting writes.
   */
  @Override
  public String getDefaultSetting(final String userId) {
    final String _sql = "SELECT e_next_public_key FROM ed_table WHERE userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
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
