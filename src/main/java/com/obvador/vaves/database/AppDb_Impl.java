/*
 * Builds and checks the chat app's SQLite schema through Room and hands out the data-access
 * objects that use it. createOpenHelper wraps a delegate in a RoomOpenHelper; that delegate
 * creates, drops and validates eleven tables, and its callbacks run later, when a connection is
 * first opened. The same table names feed the invalidation tracker that onOpen starts, so
 * observers hear about writes to those tables. Each DAO getter builds one implementation on first
 * use and caches it in a volatile field, using double-checked locking on this instance.
 * clearAllTables deletes every row in one transaction, then checkpoints the write-ahead log and
 * vacuums the file.
 */
package com.obvador.vaves.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.chat.dao.BlockUserDao;
import app.chat.dao.BlockUserDaoImpl;
import app.chat.dao.CallLogDao;
import app.chat.dao.CallLogDaoImpl;
import app.chat.dao.ChatDaoImpl;
import app.chat.dao.EdTableDao;
import app.chat.dao.GroupKeyDao;
import app.chat.dao.GroupKeyStore;
import app.chat.dao.KeyValueDao;
import app.chat.dao.MessageDao;
import app.chat.dao.MessageDaoImpl;
import app.chat.dao.SecretDao;
import app.chat.dao.SecretDaoImpl;
import app.chat.dao.SyncNumberDao;
import app.chat.dao.TypingStatusDao;
import app.chat.dao.UserStatusDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room-style database implementation. Must stay in step with the table definitions: the create
 * statements, the per-table validation in onValidateSchema, the table list in createInvalidationTracker and the DELETE list in clearAllTables all name
 * the same eleven tables, and adding or renaming a table means changing all four.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDb_Impl extends AppDb {
  // Holds the MessageDaoImpl that getCallDao returns. It is volatile so that a thread taking the
  // unlocked fast path in the getter sees a fully built instance once another thread has assigned
  // it under the lock. It stays null until the first call and is not reset anywhere in this class.
  private volatile MessageDao messageDao;

  // Holds the ChatDaoImpl that getSettingsDao returns under the TypingStatusDao type. It is null
  // until the first call.
  private volatile TypingStatusDao typingStatusDao;

  // Holds the SyncNumberDao that getDraftDao builds and returns under the UserStatusDao type.
  private volatile UserStatusDao userStatusDao;

  // Holds the CallLogDaoImpl cached by getChatDao.
  private volatile CallLogDao callLogDao;

  // Holds the BlockUserDaoImpl cached by getAccountDao.
  private volatile BlockUserDao blockUserDao;

  // Holds the GroupKeyDao cached by getFileDao, typed as GroupKeyStore.
  private volatile GroupKeyStore groupKeyStore;

  // Holds the EdTableDao cached by getContactDao, typed as KeyValueDao.
  private volatile KeyValueDao keyValueDao;

  // Opens no database itself. It returns a helper whose callback, the RoomOpenHelper below, runs
  // the delegate's create, validate and open steps when a connection is first requested.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 passed to Delegate is the schema version. The two strings after the delegate are the
    // identity hash and the legacy hash that RoomOpenHelper compares with the hash stored in
    // room_master_table. The first string must equal the literal written by createAllTables, or an
    // existing file is treated as a different schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      // Runs on a freshly created database file. During a destructive rebuild it also runs right
      // after dropAllTables. Every statement uses IF NOT EXISTS, so running it over tables that
      // already exist changes nothing.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // blockUserStatus and lastSyncTime are NOT NULL with no default, so every insert into this
        // table must supply both; validation in onValidateSchema expects the same notnull flags.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `syncNumber_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_id` TEXT, `name` TEXT, `phoneNumber` TEXT, `profilePicture` TEXT, `about` TEXT, `status` TEXT, `deviceId` TEXT, `publicKey` TEXT, `ownPublicKey` TEXT, `ownPrivateKey` TEXT, `ownNextPubicKey` TEXT, `ownNextPrivateKey` TEXT, `receiverNewPublicKey` TEXT, `sharedSecretKey` TEXT, `pushNotificationToken` TEXT, `lastSeen` TEXT, `isDeleted` INTEGER, `blockBy` TEXT, `ischecked` INTEGER, `blockUserStatus` TEXT NOT NULL, `lastSyncTime` INTEGER NOT NULL)");
        // Has only an autoincrement key and a nullable number column. No unique constraint exists,
        // so the same number can be stored in several rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `nonsyncNumber_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` TEXT)");
        // The key is a caller-supplied TEXT id, not an autoincrement value, so inserting an id
        // that is already present violates the primary key. isEdited is NOT NULL with no default,
        // so every insert must supply it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_table` (`id` TEXT NOT NULL, `content` TEXT, `createdAt` TEXT, `reply_of` TEXT, `thread_id` TEXT, `sender_id` TEXT, `phoneNumber` TEXT, `status` TEXT, `type` TEXT, `caption` TEXT, `userCount` INTEGER, `isDeleted` INTEGER, `SSK` TEXT, `messageValue` TEXT, `thumbnail` TEXT, `downloadStatus` TEXT, `dateTimeStamp` TEXT, `unblockClickStatus` TEXT, `deliveredMsgTimeStamp` TEXT, `readMsgTimeStamp` TEXT, `isEdited` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by a TEXT id. Here blockUserStatus is INTEGER, while the column of the same name
        // in syncNumber_table is TEXT, so the two cannot share one mapping.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `thread_table` (`id` TEXT NOT NULL, `group_name` TEXT, `group_profile_pic` TEXT, `is_group` INTEGER, `_id` TEXT, `lastMessageId` TEXT, `count` INTEGER, `lastMessageUpdated` INTEGER, `typingstatus` INTEGER, `block` INTEGER, `isremoved` INTEGER, `blockUserStatus` INTEGER, PRIMARY KEY(`id`))");
        // Keyed by userId. Every other column is nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_table` (`userId` TEXT NOT NULL, `profilePicture` TEXT, `phoneNumber` TEXT, `name` TEXT, `about` TEXT, `publicKey` TEXT, `isDeleted` INTEGER, PRIMARY KEY(`userId`))");
        // The composite key (id, userId) allows one row per pair. For example, ids A and B can
        // each list userId U, but A cannot list U twice. All three columns are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `thread_msg_table` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `isAdmin` INTEGER NOT NULL, PRIMARY KEY(`id`, `userId`))");
        // Each row has its own autoincrement id. messageId is NOT NULL but has no index or foreign
        // key, so several status rows can share one messageId, and nothing links it to
        // message_table.id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_status_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageId` TEXT NOT NULL, `userId` TEXT, `deliverstatus` TEXT, `readstatus` TEXT, `deliveredMsgTimeStamp` TEXT, `readMsgTimeStamp` TEXT)");
        // The six TEXT columns from threadId through number are NOT NULL with no default, so an
        // insert that leaves any of them out fails. The call status, type, duration and timing may
        // be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `callLog_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `threadId` TEXT NOT NULL, `groupName` TEXT NOT NULL, `callerName` TEXT NOT NULL, `callId` TEXT NOT NULL, `userId` TEXT NOT NULL, `number` TEXT NOT NULL, `callStatus` TEXT, `callType` TEXT, `callDuration` INTEGER, `callTiming` TEXT)");
        // Every column except id is NOT NULL, so an insert needs all twelve values. userId carries
        // no unique constraint, so one userId can have several rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ed_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `e_current_public_key` TEXT NOT NULL, `e_current_private_key` TEXT NOT NULL, `e_next_public_key` TEXT NOT NULL, `e_next_private_key` TEXT NOT NULL, `e_SSK` TEXT NOT NULL, `e_key` TEXT NOT NULL, `d_current_public_key` TEXT NOT NULL, `d_current_private_key` TEXT NOT NULL, `d_SSK` TEXT NOT NULL, `receiver_current_public_key` TEXT NOT NULL, `receiver_next_public_key` TEXT NOT NULL)");
        // All five non-key columns are NOT NULL. gr_thread_Id is not unique, so one thread can own
        // several rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `group_ed_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gr_thread_Id` TEXT NOT NULL, `gr_current_public_key` TEXT NOT NULL, `gr_current_private_key` TEXT NOT NULL, `gr_SSK` TEXT NOT NULL, `gr_receiver_public_key` TEXT NOT NULL)");
        // Keyed by blockedUserId, so there is at most one row per blocked user. threadId and
        // phoneNumber are required and isUnblockStatus may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `blockUser_table` (`blockedUserId` TEXT NOT NULL, `threadId` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `isUnblockStatus` INTEGER, PRIMARY KEY(`blockedUserId`))");
        // Room keeps its own bookkeeping row in this table. It is created apart from the eleven
        // app tables and is left out of the drop, delete and tracker lists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the hash when the row already exists instead of failing.
        // The literal matches the identity hash passed to RoomOpenHelper, so a schema change must
        // update both strings together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7e92b2651f772341cf3fe2f9dea8cd71')");
      }

      // Drops the eleven app tables but not room_master_table, then notifies the callbacks. IF
      // EXISTS keeps a partly created database from making a statement fail.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `syncNumber_table`");
        _db.execSQL("DROP TABLE IF EXISTS `nonsyncNumber_table`");
        _db.execSQL("DROP TABLE IF EXISTS `message_table`");
        _db.execSQL("DROP TABLE IF EXISTS `thread_table`");
        _db.execSQL("DROP TABLE IF EXISTS `user_table`");
        _db.execSQL("DROP TABLE IF EXISTS `thread_msg_table`");
        _db.execSQL("DROP TABLE IF EXISTS `message_status_table`");
        _db.execSQL("DROP TABLE IF EXISTS `callLog_table`");
        _db.execSQL("DROP TABLE IF EXISTS `ed_table`");
        _db.execSQL("DROP TABLE IF EXISTS `group_ed_table`");
        _db.execSQL("DROP TABLE IF EXISTS `blockUser_table`");
        // mCallbacks may be null when no callbacks were registered, so it is checked before iterating. The
        // size is read once, so callbacks added during the loop are not visited.
        if (AppDb_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Each callback's onDestructiveMigration sees the database after the tables are
            // dropped and before createAllTables rebuilds them.
            AppDb_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Forwards the new database to each registered callback in registration order.
      // RoomOpenHelper calls this only after createAllTables has run and the identity row has been
      // written.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (AppDb_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDb_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first so the tracker setup and the user callbacks that follow can reach
        // the open handle through this database object.
        AppDb_Impl.this.mDatabase = _db;
        // Starts change tracking for the tables named in createInvalidationTracker. It runs before
        // the user onOpen callbacks, so their writes are already observed.
        AppDb_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDb_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDb_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Left empty, so nothing runs after migrations.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step and clears Room's FTS sync triggers so that migrations do
        // not trip over them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // For each table it builds the expected TableInfo, reads the live one with TableInfo.read
      // and compares them, in the same order as createAllTables. It returns at the first mismatch,
      // so the message names only the first differing table and the later tables go unchecked.
      // RoomOpenHelper calls it after migrations and when it opens a file it did not just create.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity equals the column count, 22 here. Each TableInfo.Column takes the name, the
        // declared type, the notnull flag and the primary-key position (0 for none, 1 for first).
        // In this file the default value is always null.
        final HashMap<String, TableInfo.Column> _columnsSyncNumberTable = new HashMap<String, TableInfo.Column>(22);
        // For id: INTEGER, notnull true, first primary-key column. This matches INTEGER PRIMARY
        // KEY AUTOINCREMENT NOT NULL in the create statement.
        _columnsSyncNumberTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSyncNumberTable.put("_id", new TableInfo.Column("_id", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("profilePicture", new TableInfo.Column("profilePicture", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("about", new TableInfo.Column("about", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("publicKey", new TableInfo.Column("publicKey", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("ownPublicKey", new TableInfo.Column("ownPublicKey", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("ownPrivateKey", new TableInfo.Column("ownPrivateKey", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("ownNextPubicKey", new TableInfo.Column("ownNextPubicKey", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("ownNextPrivateKey", new TableInfo.Column("ownNextPrivateKey", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("receiverNewPublicKey", new TableInfo.Column("receiverNewPublicKey", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("sharedSecretKey", new TableInfo.Column("sharedSecretKey", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("pushNotificationToken", new TableInfo.Column("pushNotificationToken", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("lastSeen", new TableInfo.Column("lastSeen", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, 1));
        _columnsSyncNumberTable.put("blockBy", new TableInfo.Column("blockBy", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("ischecked", new TableInfo.Column("ischecked", "INTEGER", false, 0, null, 1));
        _columnsSyncNumberTable.put("blockUserStatus", new TableInfo.Column("blockUserStatus", "TEXT", true, 0, null, 1));
        _columnsSyncNumberTable.put("lastSyncTime", new TableInfo.Column("lastSyncTime", "INTEGER", true, 0, null, 1));
        // Both sets are empty because the create statement declares no foreign keys and no
        // indices. The same holds for every table below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncNumberTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncNumberTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncNumberTable = new TableInfo("syncNumber_table", _columnsSyncNumberTable, _foreignKeysSyncNumberTable, _indicesSyncNumberTable);
        // Reads the live table's columns, foreign keys and indices from the open database.
        final TableInfo _existingSyncNumberTable = TableInfo.read(_db, "syncNumber_table");
        // Any difference in a column's name, type, notnull flag or primary-key position makes
        // equals return false. Validation stops here and reports this table.
        if (! _infoSyncNumberTable.equals(_existingSyncNumberTable)) {
          // The failure text names the table, then the entity class in parentheses, then both
          // descriptions. Comparing the Expected and Found blocks shows which column differs.
          return new RoomOpenHelper.ValidationResult(false, "syncNumber_table(com.obvador.vaves.database.entities.SyncNumberTable).\n"
                  + " Expected:\n" + _infoSyncNumberTable + "\n"
                  + " Found:\n" + _existingSyncNumberTable);
        }
        // Capacity 2 matches the two columns of nonsyncNumber_table.
        final HashMap<String, TableInfo.Column> _columnsNonsyncNumberTable = new HashMap<String, TableInfo.Column>(2);
        _columnsNonsyncNumberTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNonsyncNumberTable.put("number", new TableInfo.Column("number", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNonsyncNumberTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNonsyncNumberTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNonsyncNumberTable = new TableInfo("nonsyncNumber_table", _columnsNonsyncNumberTable, _foreignKeysNonsyncNumberTable, _indicesNonsyncNumberTable);
        final TableInfo _existingNonsyncNumberTable = TableInfo.read(_db, "nonsyncNumber_table");
        if (! _infoNonsyncNumberTable.equals(_existingNonsyncNumberTable)) {
          return new RoomOpenHelper.ValidationResult(false, "nonsyncNumber_table(com.obvador.vaves.database.entities.NonSyncNumberEntity).\n"
                  + " Expected:\n" + _infoNonsyncNumberTable + "\n"
                  + " Found:\n" + _existingNonsyncNumberTable);
        }
        // Capacity 21 matches the 21 columns of message_table.
        final HashMap<String, TableInfo.Column> _columnsMessageTable = new HashMap<String, TableInfo.Column>(21);
        _columnsMessageTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsMessageTable.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("reply_of", new TableInfo.Column("reply_of", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("thread_id", new TableInfo.Column("thread_id", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("sender_id", new TableInfo.Column("sender_id", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("caption", new TableInfo.Column("caption", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("userCount", new TableInfo.Column("userCount", "INTEGER", false, 0, null, 1));
        _columnsMessageTable.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, 1));
        _columnsMessageTable.put("SSK", new TableInfo.Column("SSK", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("messageValue", new TableInfo.Column("messageValue", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("downloadStatus", new TableInfo.Column("downloadStatus", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("dateTimeStamp", new TableInfo.Column("dateTimeStamp", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("unblockClickStatus", new TableInfo.Column("unblockClickStatus", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("deliveredMsgTimeStamp", new TableInfo.Column("deliveredMsgTimeStamp", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("readMsgTimeStamp", new TableInfo.Column("readMsgTimeStamp", "TEXT", false, 0, null, 1));
        // isEdited is the only non-key column here marked notnull. If a database file holds a
        // message_table whose isEdited is nullable, or which has no isEdited column, the read
        // TableInfo differs here, equals fails at the check below, and the result names
        // message_table.
        _columnsMessageTable.put("isEdited", new TableInfo.Column("isEdited", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageTable = new TableInfo("message_table", _columnsMessageTable, _foreignKeysMessageTable, _indicesMessageTable);
        final TableInfo _existingMessageTable = TableInfo.read(_db, "message_table");
        if (! _infoMessageTable.equals(_existingMessageTable)) {
          return new RoomOpenHelper.ValidationResult(false, "message_table(com.obvador.vaves.database.entities.MessageTable).\n"
                  + " Expected:\n" + _infoMessageTable + "\n"
                  + " Found:\n" + _existingMessageTable);
        }
        // _columnsStatement and the locals built with it describe thread_table. Its
        // blockUserStatus is checked as INTEGER, matching that table's create statement.
        final HashMap<String, TableInfo.Column> _columnsStatement = new HashMap<String, TableInfo.Column>(12);
        _columnsStatement.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsStatement.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0, null, 1));
        _columnsStatement.put("group_profile_pic", new TableInfo.Column("group_profile_pic", "TEXT", false, 0, null, 1));
        _columnsStatement.put("is_group", new TableInfo.Column("is_group", "INTEGER", false, 0, null, 1));
        _columnsStatement.put("_id", new TableInfo.Column("_id", "TEXT", false, 0, null, 1));
        _columnsStatement.put("lastMessageId", new TableInfo.Column("lastMessageId", "TEXT", false, 0, null, 1));
        _columnsStatement.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, 1));
        _columnsStatement.put("lastMessageUpdated", new TableInfo.Column("lastMessageUpdated", "INTEGER", false, 0, null, 1));
        _columnsStatement.put("typingstatus", new TableInfo.Column("typingstatus", "INTEGER", false, 0, null, 1));
        _columnsStatement.put("block", new TableInfo.Column("block", "INTEGER", false, 0, null, 1));
        _columnsStatement.put("isremoved", new TableInfo.Column("isremoved", "INTEGER", false, 0, null, 1));
        _columnsStatement.put("blockUserStatus", new TableInfo.Column("blockUserStatus", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatement = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatement = new TableInfo("thread_table", _columnsStatement, _foreignKeysStatement, _indicesStatement);
        final TableInfo _existingStatement = TableInfo.read(_db, "thread_table");
        if (! _infoStatement.equals(_existingStatement)) {
          return new RoomOpenHelper.ValidationResult(false, "thread_table(com.obvador.vaves.database.entities.ThreadTable).\n"
                  + " Expected:\n" + _infoStatement + "\n"
                  + " Found:\n" + _existingStatement);
        }
        // _columnsDraft and its companion locals describe user_table. All seven columns except
        // userId are expected to be nullable.
        final HashMap<String, TableInfo.Column> _columnsDraft = new HashMap<String, TableInfo.Column>(7);
        _columnsDraft.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        _columnsDraft.put("profilePicture", new TableInfo.Column("profilePicture", "TEXT", false, 0, null, 1));
        _columnsDraft.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsDraft.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsDraft.put("about", new TableInfo.Column("about", "TEXT", false, 0, null, 1));
        _columnsDraft.put("publicKey", new TableInfo.Column("publicKey", "TEXT", false, 0, null, 1));
        _columnsDraft.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDraft = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDraft = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDraft = new TableInfo("user_table", _columnsDraft, _foreignKeysDraft, _indicesDraft);
        final TableInfo _existingDraft = TableInfo.read(_db, "user_table");
        if (! _infoDraft.equals(_existingDraft)) {
          return new RoomOpenHelper.ValidationResult(false, "user_table(com.obvador.vaves.database.entities.UserTable).\n"
                  + " Expected:\n" + _infoDraft + "\n"
                  + " Found:\n" + _existingDraft);
        }
        // _columnsSetting and its companion locals describe thread_msg_table, the only table here
        // with a two-column key.
        final HashMap<String, TableInfo.Column> _columnsSetting = new HashMap<String, TableInfo.Column>(3);
        _columnsSetting.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // userId has primary-key position 2, after id at position 1, which follows the order in
        // PRIMARY KEY(`id`, `userId`). Swapping that order in the create statement would swap the
        // positions read back and fail validation.
        _columnsSetting.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, 1));
        // isAdmin is notnull but not part of the key, so its position is 0.
        _columnsSetting.put("isAdmin", new TableInfo.Column("isAdmin", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSetting = new TableInfo("thread_msg_table", _columnsSetting, _foreignKeysSetting, _indicesSetting);
        final TableInfo _existingSetting = TableInfo.read(_db, "thread_msg_table");
        if (! _infoSetting.equals(_existingSetting)) {
          return new RoomOpenHelper.ValidationResult(false, "thread_msg_table(com.obvador.vaves.database.relations.ThreadAndMessage).\n"
                  + " Expected:\n" + _infoSetting + "\n"
                  + " Found:\n" + _existingSetting);
        }
        // message_status_table has seven columns. Only id and messageId are expected to be
        // notnull.
        final HashMap<String, TableInfo.Column> _columnsMessageStatusTable = new HashMap<String, TableInfo.Column>(7);
        _columnsMessageStatusTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMessageStatusTable.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 0, null, 1));
        _columnsMessageStatusTable.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsMessageStatusTable.put("deliverstatus", new TableInfo.Column("deliverstatus", "TEXT", false, 0, null, 1));
        _columnsMessageStatusTable.put("readstatus", new TableInfo.Column("readstatus", "TEXT", false, 0, null, 1));
        _columnsMessageStatusTable.put("deliveredMsgTimeStamp", new TableInfo.Column("deliveredMsgTimeStamp", "TEXT", false, 0, null, 1));
        _columnsMessageStatusTable.put("readMsgTimeStamp", new TableInfo.Column("readMsgTimeStamp", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageStatusTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageStatusTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageStatusTable = new TableInfo("message_status_table", _columnsMessageStatusTable, _foreignKeysMessageStatusTable, _indicesMessageStatusTable);
        final TableInfo _existingMessageStatusTable = TableInfo.read(_db, "message_status_table");
        if (! _infoMessageStatusTable.equals(_existingMessageStatusTable)) {
          return new RoomOpenHelper.ValidationResult(false, "message_status_table(com.obvador.vaves.database.entities.MessageStatusTable).\n"
                  + " Expected:\n" + _infoMessageStatusTable + "\n"
                  + " Found:\n" + _existingMessageStatusTable);
        }
        // callLog_table has eleven columns. The six from threadId through number are expected to
        // be notnull, as in the create statement.
        final HashMap<String, TableInfo.Column> _columnsCallLogTable = new HashMap<String, TableInfo.Column>(11);
        _columnsCallLogTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCallLogTable.put("threadId", new TableInfo.Column("threadId", "TEXT", true, 0, null, 1));
        _columnsCallLogTable.put("groupName", new TableInfo.Column("groupName", "TEXT", true, 0, null, 1));
        _columnsCallLogTable.put("callerName", new TableInfo.Column("callerName", "TEXT", true, 0, null, 1));
        _columnsCallLogTable.put("callId", new TableInfo.Column("callId", "TEXT", true, 0, null, 1));
        _columnsCallLogTable.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        _columnsCallLogTable.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
        _columnsCallLogTable.put("callStatus", new TableInfo.Column("callStatus", "TEXT", false, 0, null, 1));
        _columnsCallLogTable.put("callType", new TableInfo.Column("callType", "TEXT", false, 0, null, 1));
        _columnsCallLogTable.put("callDuration", new TableInfo.Column("callDuration", "INTEGER", false, 0, null, 1));
        _columnsCallLogTable.put("callTiming", new TableInfo.Column("callTiming", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCallLogTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCallLogTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCallLogTable = new TableInfo("callLog_table", _columnsCallLogTable, _foreignKeysCallLogTable, _indicesCallLogTable);
        final TableInfo _existingCallLogTable = TableInfo.read(_db, "callLog_table");
        if (! _infoCallLogTable.equals(_existingCallLogTable)) {
          return new RoomOpenHelper.ValidationResult(false, "callLog_table(com.obvador.vaves.database.entities.CallLogTable).\n"
                  + " Expected:\n" + _infoCallLogTable + "\n"
                  + " Found:\n" + _existingCallLogTable);
        }
        // ed_table has thirteen columns, all expected to be notnull.
        final HashMap<String, TableInfo.Column> _columnsEdTable = new HashMap<String, TableInfo.Column>(13);
        _columnsEdTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEdTable.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        _columnsEdTable.put("e_current_public_key", new TableInfo.Column("e_current_public_key", "TEXT", true, 0, null, 1));
        _columnsEdTable.put("e_current_private_key", new TableInfo.Column("e_current_private_key", "TEXT", true, 0, null, 1));
        _columnsEdTable.put("e_next_public_key", new TableInfo.Column("e_next_public_key", "TEXT", true, 0, null, 1));
        _columnsEdTable.put("e_next_private_key", new TableInfo.Column("e_next_private_key", "TEXT", true, 0, null, 1));
        _columnsEdTable.put("e_SSK", new TableInfo.Column("e_SSK", "TEXT", true, 0, null, 1));
        _columnsEdTable.put("e_key", new TableInfo.Column("e_key", "TEXT", true, 0, null, 1));
        _columnsEdTable.put("d_current_public_key", new TableInfo.Column("d_current_public_key", "TEXT", true, 0, null, 1));
        _columnsEdTable.put("d_current_private_key", new TableInfo.Column("d_current_private_key", "TEXT", true, 0, null, 1));
        _columnsEdTable.put("d_SSK", new TableInfo.Column("d_SSK", "TEXT", true, 0, null, 1));
        _columnsEdTable.put("receiver_current_public_key", new TableInfo.Column("receiver_current_public_key", "TEXT", true, 0, null, 1));
        _columnsEdTable.put("receiver_next_public_key", new TableInfo.Column("receiver_next_public_key", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEdTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEdTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEdTable = new TableInfo("ed_table", _columnsEdTable, _foreignKeysEdTable, _indicesEdTable);
        final TableInfo _existingEdTable = TableInfo.read(_db, "ed_table");
        if (! _infoEdTable.equals(_existingEdTable)) {
          return new RoomOpenHelper.ValidationResult(false, "ed_table(com.obvador.vaves.database.entities.EDTable).\n"
                  + " Expected:\n" + _infoEdTable + "\n"
                  + " Found:\n" + _existingEdTable);
        }
        // group_ed_table has six columns, all expected to be notnull.
        final HashMap<String, TableInfo.Column> _columnsGroupEdTable = new HashMap<String, TableInfo.Column>(6);
        _columnsGroupEdTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsGroupEdTable.put("gr_thread_Id", new TableInfo.Column("gr_thread_Id", "TEXT", true, 0, null, 1));
        _columnsGroupEdTable.put("gr_current_public_key", new TableInfo.Column("gr_current_public_key", "TEXT", true, 0, null, 1));
        _columnsGroupEdTable.put("gr_current_private_key", new TableInfo.Column("gr_current_private_key", "TEXT", true, 0, null, 1));
        _columnsGroupEdTable.put("gr_SSK", new TableInfo.Column("gr_SSK", "TEXT", true, 0, null, 1));
        _columnsGroupEdTable.put("gr_receiver_public_key", new TableInfo.Column("gr_receiver_public_key", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupEdTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupEdTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupEdTable = new TableInfo("group_ed_table", _columnsGroupEdTable, _foreignKeysGroupEdTable, _indicesGroupEdTable);
        final TableInfo _existingGroupEdTable = TableInfo.read(_db, "group_ed_table");
        if (! _infoGroupEdTable.equals(_existingGroupEdTable)) {
          return new RoomOpenHelper.ValidationResult(false, "group_ed_table(com.obvador.vaves.database.entities.GroupEDTable).\n"
                  + " Expected:\n" + _infoGroupEdTable + "\n"
                  + " Found:\n" + _existingGroupEdTable);
        }
        // blockUser_table has four columns, with blockedUserId as its single primary-key column.
        final HashMap<String, TableInfo.Column> _columnsBlockUserTable = new HashMap<String, TableInfo.Column>(4);
        _columnsBlockUserTable.put("blockedUserId", new TableInfo.Column("blockedUserId", "TEXT", true, 1, null, 1));
        _columnsBlockUserTable.put("threadId", new TableInfo.Column("threadId", "TEXT", true, 0, null, 1));
        _columnsBlockUserTable.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, 1));
        _columnsBlockUserTable.put("isUnblockStatus", new TableInfo.Column("isUnblockStatus", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlockUserTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlockUserTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlockUserTable = new TableInfo("blockUser_table", _columnsBlockUserTable, _foreignKeysBlockUserTable, _indicesBlockUserTable);
        final TableInfo _existingBlockUserTable = TableInfo.read(_db, "blockUser_table");
        if (! _infoBlockUserTable.equals(_existingBlockUserTable)) {
          return new RoomOpenHelper.ValidationResult(false, "blockUser_table(com.obvador.vaves.database.entities.BlockedUserTable).\n"
                  + " Expected:\n" + _infoBlockUserTable + "\n"
                  + " Found:\n" + _existingBlockUserTable);
        }
        // Reached only when all eleven comparisons succeed. The message is null because there is
        // nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7e92b2651f772341cf3fe2f9dea8cd71", "fce0061e9012e18c16549250ea41c9c6");
    // The open helper is built from the context, the name and the open callback carried in config.
    // The factory in config.sqliteOpenHelperFactory chooses the concrete helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The empty maps mean no FTS shadow tables and no views. The varargs list holds the tables being
  // observed: a write to message_table, for example, marks that table changed and notifies
  // observers registered for it. A table missing from this list would never notify anyone.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "syncNumber_table","nonsyncNumber_table","message_table","thread_table","user_table","thread_msg_table","message_status_table","callLog_table","ed_table","group_ed_table","blockUser_table");
  }

  // Deletes rows but keeps the tables and the room_master_table row. No table declares a foreign
  // key, so the order of the deletes has no constraint effect.
  @Override
  public void clearAllTables() {
    // assertNotMainThread is called before the writable handle is taken, and the deletes run between beginTransaction and setTransactionSuccessful. endTransaction in
    // the finally ends the transaction whether or not setTransactionSuccessful was reached, so a failed delete leaves no
    // partial state committed.
    super.assertNotMainThread();
    // The handle is taken outside the try. If opening the database throws, neither
    // beginTransaction nor endTransaction runs, so no unmatched endTransaction is issued.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through RoomDatabase's beginTransaction and endTransaction, rather than calling _db
      // directly, lets Room keep its invalidation tracker in step, so observers of the cleared
      // tables are refreshed once the transaction ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `syncNumber_table`");
      _db.execSQL("DELETE FROM `nonsyncNumber_table`");
      _db.execSQL("DELETE FROM `message_table`");
      _db.execSQL("DELETE FROM `thread_table`");
      _db.execSQL("DELETE FROM `user_table`");
      _db.execSQL("DELETE FROM `thread_msg_table`");
      _db.execSQL("DELETE FROM `message_status_table`");
      _db.execSQL("DELETE FROM `callLog_table`");
      _db.execSQL("DELETE FROM `ed_table`");
      _db.execSQL("DELETE FROM `group_ed_table`");
      _db.execSQL("DELETE FROM `blockUser_table`");
      // Without this call, endTransaction would roll back all eleven deletes.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log pages back into the main database file. The
      // returned cursor is closed at once because only the side effect is needed. Because this
      // sits in the finally block, the checkpoint and the vacuum check also run after a failed
      // delete, before the exception leaves the method.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped when inTransaction reports true, so it only
      // runs when inTransaction reports false.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file and gives back the pages freed by the deletes. If
        // clearAllTables was called inside an outer transaction, endTransaction above only closes
        // the inner level, inTransaction stays true, and this step is skipped.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO type to the converter classes reported by the class paired with it, for Room to
  // check against the converters given to its builder. The pairings follow the getters, for
  // example UserStatusDao with SyncNumberDao, as in getDraftDao.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserStatusDao.class, SyncNumberDao.getRequiredConverters());
    _typeConvertersMap.put(SecretDao.class, SecretDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TypingStatusDao.class, ChatDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CallLogDao.class, CallLogDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(KeyValueDao.class, EdTableDao.getRequiredConverters());
    _typeConvertersMap.put(GroupKeyStore.class, GroupKeyDao.getRequiredConverters());
    _typeConvertersMap.put(BlockUserDao.class, BlockUserDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set because no auto-migration spec is declared.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, so this class gives Room no auto-migrations, and the spec map argument
  // is not read.
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Double-checked lazy creation. The unlocked read returns the cached instance once it exists.
  // Otherwise it locks this database object and checks again, because another thread may have
  // created it while this one waited. Each database instance therefore builds at most one
  // SyncNumberDao.
  @Override
  public UserStatusDao getDraftDao() {
    if (userStatusDao != null) {
      return userStatusDao;
    } else {
      synchronized(this) {
        // This second null check, made under the lock, is what stops two threads that both saw
        // null on the fast path from each building an instance.
        if(userStatusDao == null) {
          userStatusDao = new SyncNumberDao(this);
        }
        return userStatusDao;
      }
    }
  }

  // Uses the same double-checked pattern as getDraftDao and builds one MessageDaoImpl. It locks
  // the same monitor as the other getters, so two first calls to different getters wait on each
  // other briefly.
  @Override
  public MessageDao getCallDao() {
    if (messageDao != null) {
      return messageDao;
    } else {
      synchronized(this) {
        if(messageDao == null) {
          messageDao = new MessageDaoImpl(this);
        }
        return messageDao;
      }
    }
  }

  // Uses the same pattern and returns a ChatDaoImpl under the TypingStatusDao type, created once
  // per database instance.
  @Override
  public TypingStatusDao getSettingsDao() {
    if (typingStatusDao != null) {
      return typingStatusDao;
    } else {
      synchronized(this) {
        if(typingStatusDao == null) {
          typingStatusDao = new ChatDaoImpl(this);
        }
        return typingStatusDao;
      }
    }
  }

  // Uses the same pattern and builds one CallLogDaoImpl on first use, guarded by the shared lock
  // on this instance.
  @Override
  public CallLogDao getChatDao() {
    if (callLogDao != null) {
      return callLogDao;
    } else {
      synchronized(this) {
        if(callLogDao == null) {
          callLogDao = new CallLogDaoImpl(this);
        }
        return callLogDao;
      }
    }
  }

  // Uses the same pattern and builds one BlockUserDaoImpl. Later calls take the unlocked fast
  // path.
  @Override
  public BlockUserDao getAccountDao() {
    if (blockUserDao != null) {
      return blockUserDao;
    } else {
      synchronized(this) {
        if(blockUserDao == null) {
          blockUserDao = new BlockUserDaoImpl(this);
        }
        return blockUserDao;
      }
    }
  }

  // Uses the same pattern and returns a GroupKeyDao typed as GroupKeyStore, created once under the
  // lock on this instance.
  @Override
  public GroupKeyStore getFileDao() {
    if (groupKeyStore != null) {
      return groupKeyStore;
    } else {
      synchronized(this) {
        if(groupKeyStore == null) {
          groupKeyStore = new GroupKeyDao(this);
        }
        return groupKeyStore;
      }
    }
  }

  // Uses the same pattern and returns an EdTableDao typed as KeyValueDao. After the first call the
  // cached instance is returned without locking.
  @Override
  public KeyValueDao getContactDao() {
    if (keyValueDao != null) {
      return keyValueDao;
    } else {
      synchronized(this) {
        if(keyValueDao == null) {
          keyValueDao = new EdTableDao(this);
        }
        return keyValueDao;
      }
    }
  }
}
