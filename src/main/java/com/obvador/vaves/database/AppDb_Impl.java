package com.obvador.vaves.database;

import androidx.room.i0_2;

import app.chat.dao.BlockUserDao;
import app.chat.dao.BlockUserDaoImpl;
import app.chat.dao.CallLogDao;
import app.chat.dao.CallLogDaoImpl;
import app.chat.dao.ChatDaoImpl;
import app.chat.dao.EdTableDao;
import app.chat.dao.GroupKeyDao;
import app.chat.dao.GroupKeyStore;
import app.chat.dao.KeyValueDao;
import dao.MessageDao;
import dao.MessageDaoImpl;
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
 * statements, the per-table validation in g, the table list in h and the DELETE list in f all name
 * the same eleven tables, and adding or renaming a table means changing all four.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDb_Impl extends AppDb {
  // Each DAO field is volatile so the unsynchronized first null check in its getter sees a fully
  // built DAO published by another thread; without volatile the double-checked locking below is
  // not sound.
  private volatile MessageDao messageDao;

  private volatile TypingStatusDao typingStatusDao;

  private volatile UserStatusDao userStatusDao;

  private volatile CallLogDao callLogDao;

  private volatile BlockUserDao blockUserDao;

  private volatile GroupKeyStore groupKeyStore;

  private volatile KeyValueDao keyValueDao;

  @Override
  protected c2.h_2 i(androidx.room.i_2 config) {
    // The 1 given to the callback is the schema version. Raising it without a matching migration
    // leaves the framework to handle the version gap by whatever fallback it is configured with.
    final i0_2 _openCallback = new i0_2(config, new i0_2.a_2(1) {
      @Override
      public void a(c2.g_2 _db) {
        // blockUserStatus and lastSyncTime are NOT NULL with no default, so every insert into this
        // table must supply both; validation in g expects the same notnull flags.
        _db.m("CREATE TABLE IF NOT EXISTS `syncNumber_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_id` TEXT, `name` TEXT, `phoneNumber` TEXT, `profilePicture` TEXT, `about` TEXT, `status` TEXT, `deviceId` TEXT, `publicKey` TEXT, `ownPublicKey` TEXT, `ownPrivateKey` TEXT, `ownNextPubicKey` TEXT, `ownNextPrivateKey` TEXT, `receiverNewPublicKey` TEXT, `sharedSecretKey` TEXT, `pushNotificationToken` TEXT, `lastSeen` TEXT, `isDeleted` INTEGER, `blockBy` TEXT, `ischecked` INTEGER, `blockUserStatus` TEXT NOT NULL, `lastSyncTime` INTEGER NOT NULL)");
        _db.m("CREATE TABLE IF NOT EXISTS `nonsyncNumber_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` TEXT)");
        _db.m("CREATE TABLE IF NOT EXISTS `message_table` (`id` TEXT NOT NULL, `content` TEXT, `createdAt` TEXT, `reply_of` TEXT, `thread_id` TEXT, `sender_id` TEXT, `phoneNumber` TEXT, `status` TEXT, `type` TEXT, `caption` TEXT, `userCount` INTEGER, `isDeleted` INTEGER, `SSK` TEXT, `messageValue` TEXT, `thumbnail` TEXT, `downloadStatus` TEXT, `dateTimeStamp` TEXT, `unblockClickStatus` TEXT, `deliveredMsgTimeStamp` TEXT, `readMsgTimeStamp` TEXT, `isEdited` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.m("CREATE TABLE IF NOT EXISTS `thread_table` (`id` TEXT NOT NULL, `group_name` TEXT, `group_profile_pic` TEXT, `is_group` INTEGER, `_id` TEXT, `lastMessageId` TEXT, `count` INTEGER, `lastMessageUpdated` INTEGER, `typingstatus` INTEGER, `block` INTEGER, `isremoved` INTEGER, `blockUserStatus` INTEGER, PRIMARY KEY(`id`))");
        _db.m("CREATE TABLE IF NOT EXISTS `user_table` (`userId` TEXT NOT NULL, `profilePicture` TEXT, `phoneNumber` TEXT, `name` TEXT, `about` TEXT, `publicKey` TEXT, `isDeleted` INTEGER, PRIMARY KEY(`userId`))");
        // Composite primary key (id, userId): one row per pair, so the same userId may appear
        // under many ids but never twice under one id.
        _db.m("CREATE TABLE IF NOT EXISTS `thread_msg_table` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `isAdmin` INTEGER NOT NULL, PRIMARY KEY(`id`, `userId`))");
        _db.m("CREATE TABLE IF NOT EXISTS `message_status_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageId` TEXT NOT NULL, `userId` TEXT, `deliverstatus` TEXT, `readstatus` TEXT, `deliveredMsgTimeStamp` TEXT, `readMsgTimeStamp` TEXT)");
        _db.m("CREATE TABLE IF NOT EXISTS `callLog_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `threadId` TEXT NOT NULL, `groupName` TEXT NOT NULL, `callerName` TEXT NOT NULL, `callId` TEXT NOT NULL, `userId` TEXT NOT NULL, `number` TEXT NOT NULL, `callStatus` TEXT, `callType` TEXT, `callDuration` INTEGER, `callTiming` TEXT)");
        _db.m("CREATE TABLE IF NOT EXISTS `ed_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `e_current_public_key` TEXT NOT NULL, `e_current_private_key` TEXT NOT NULL, `e_next_public_key` TEXT NOT NULL, `e_next_private_key` TEXT NOT NULL, `e_SSK` TEXT NOT NULL, `e_key` TEXT NOT NULL, `d_current_public_key` TEXT NOT NULL, `d_current_private_key` TEXT NOT NULL, `d_SSK` TEXT NOT NULL, `receiver_current_public_key` TEXT NOT NULL, `receiver_next_public_key` TEXT NOT NULL)");
        _db.m("CREATE TABLE IF NOT EXISTS `group_ed_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gr_thread_Id` TEXT NOT NULL, `gr_current_public_key` TEXT NOT NULL, `gr_current_private_key` TEXT NOT NULL, `gr_SSK` TEXT NOT NULL, `gr_receiver_public_key` TEXT NOT NULL)");
        // blockedUserId alone is the key, so a user has at most one row here regardless of
        // threadId.
        _db.m("CREATE TABLE IF NOT EXISTS `blockUser_table` (`blockedUserId` TEXT NOT NULL, `threadId` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `isUnblockStatus` INTEGER, PRIMARY KEY(`blockedUserId`))");
        _db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash under the fixed row id 42. INSERT OR REPLACE keeps it a single
        // row on repeat runs. The string must equal the first hash passed to the helper below, or
        // opening the database reports a schema mismatch.
        _db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7e92b2651f772341cf3fe2f9dea8cd71')");
      }

      @Override
      public void b(c2.g_2 _db) {
        _db.m("DROP TABLE IF EXISTS `syncNumber_table`");
        _db.m("DROP TABLE IF EXISTS `nonsyncNumber_table`");
        _db.m("DROP TABLE IF EXISTS `message_table`");
        _db.m("DROP TABLE IF EXISTS `thread_table`");
        _db.m("DROP TABLE IF EXISTS `user_table`");
        _db.m("DROP TABLE IF EXISTS `thread_msg_table`");
        _db.m("DROP TABLE IF EXISTS `message_status_table`");
        _db.m("DROP TABLE IF EXISTS `callLog_table`");
        _db.m("DROP TABLE IF EXISTS `ed_table`");
        _db.m("DROP TABLE IF EXISTS `group_ed_table`");
        _db.m("DROP TABLE IF EXISTS `blockUser_table`");
        // h may be null when no callbacks were registered, so it is checked before iterating. The
        // size is read once, so callbacks added during the loop are not visited.
        if (AppDb_Impl.this.h != null) {
          for (int _i = 0, _size = AppDb_Impl.this.h.size(); _i < _size; _i++) {
            AppDb_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(c2.g_2 _db) {
        if (AppDb_Impl.this.h != null) {
          for (int _i = 0, _size = AppDb_Impl.this.h.size(); _i < _size; _i++) {
            AppDb_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(c2.g_2 _db) {
        AppDb_Impl.this.a = _db;
        AppDb_Impl.this.u(_db);
        if (AppDb_Impl.this.h != null) {
          for (int _i = 0, _size = AppDb_Impl.this.h.size(); _i < _size; _i++) {
            AppDb_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(c2.g_2 _db) {
      }

      @Override
      public void f(c2.g_2 _db) {
        a2.c_2.a(_db);
      }

      @Override
      protected i0_2.b_2 g(c2.g_2 _db) {
        // The map capacity equals the column count, 22 here. Each a2.g_2.a_2 takes the name, the
        // declared type, the notnull flag and the primary-key position (0 for none, 1 for first).
        // In this file the default value is always null.
        final HashMap<String, a2.g_2.a_2> _columnsSyncNumberTable = new HashMap<String, a2.g_2.a_2>(22);
        _columnsSyncNumberTable.put("id", new a2.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsSyncNumberTable.put("_id", new a2.g_2.a_2("_id", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("name", new a2.g_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("phoneNumber", new a2.g_2.a_2("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("profilePicture", new a2.g_2.a_2("profilePicture", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("about", new a2.g_2.a_2("about", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("status", new a2.g_2.a_2("status", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("deviceId", new a2.g_2.a_2("deviceId", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("publicKey", new a2.g_2.a_2("publicKey", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("ownPublicKey", new a2.g_2.a_2("ownPublicKey", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("ownPrivateKey", new a2.g_2.a_2("ownPrivateKey", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("ownNextPubicKey", new a2.g_2.a_2("ownNextPubicKey", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("ownNextPrivateKey", new a2.g_2.a_2("ownNextPrivateKey", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("receiverNewPublicKey", new a2.g_2.a_2("receiverNewPublicKey", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("sharedSecretKey", new a2.g_2.a_2("sharedSecretKey", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("pushNotificationToken", new a2.g_2.a_2("pushNotificationToken", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("lastSeen", new a2.g_2.a_2("lastSeen", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("isDeleted", new a2.g_2.a_2("isDeleted", "INTEGER", false, 0, null, 1));
        _columnsSyncNumberTable.put("blockBy", new a2.g_2.a_2("blockBy", "TEXT", false, 0, null, 1));
        _columnsSyncNumberTable.put("ischecked", new a2.g_2.a_2("ischecked", "INTEGER", false, 0, null, 1));
        // Marked notnull to match the NOT NULL in the create statement. A differing flag here or
        // there makes the check fail for any existing file.
        _columnsSyncNumberTable.put("blockUserStatus", new a2.g_2.a_2("blockUserStatus", "TEXT", true, 0, null, 1));
        _columnsSyncNumberTable.put("lastSyncTime", new a2.g_2.a_2("lastSyncTime", "INTEGER", true, 0, null, 1));
        // No foreign keys or indices are declared for any table, so the sets are empty. An index
        // added to an entity must appear both here and in the create statements.
        final HashSet<a2.g_2.b_2> _foreignKeysSyncNumberTable = new HashSet<a2.g_2.b_2>(0);
        final HashSet<a2.g_2.d_2> _indicesSyncNumberTable = new HashSet<a2.g_2.d_2>(0);
        final a2.g_2 _infoSyncNumberTable = new a2.g_2("syncNumber_table", _columnsSyncNumberTable, _foreignKeysSyncNumberTable, _indicesSyncNumberTable);
        final a2.g_2 _existingSyncNumberTable = a2.g_2.a(_db, "syncNumber_table");
        // Any mismatch in columns, types, nullability or key positions fails validation, so
        // editing the create SQL without editing this map (or the reverse) breaks opening.
        if (! _infoSyncNumberTable.equals(_existingSyncNumberTable)) {
          return new i0_2.b_2(false, "syncNumber_table(com.obvador.vaves.database.entities.SyncNumberTable).\n"
                  + " Expected:\n" + _infoSyncNumberTable + "\n"
                  + " Found:\n" + _existingSyncNumberTable);
        }
        final HashMap<String, a2.g_2.a_2> _columnsNonsyncNumberTable = new HashMap<String, a2.g_2.a_2>(2);
        _columnsNonsyncNumberTable.put("id", new a2.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsNonsyncNumberTable.put("number", new a2.g_2.a_2("number", "TEXT", false, 0, null, 1));
        final HashSet<a2.g_2.b_2> _foreignKeysNonsyncNumberTable = new HashSet<a2.g_2.b_2>(0);
        final HashSet<a2.g_2.d_2> _indicesNonsyncNumberTable = new HashSet<a2.g_2.d_2>(0);
        final a2.g_2 _infoNonsyncNumberTable = new a2.g_2("nonsyncNumber_table", _columnsNonsyncNumberTable, _foreignKeysNonsyncNumberTable, _indicesNonsyncNumberTable);
        final a2.g_2 _existingNonsyncNumberTable = a2.g_2.a(_db, "nonsyncNumber_table");
        if (! _infoNonsyncNumberTable.equals(_existingNonsyncNumberTable)) {
          return new i0_2.b_2(false, "nonsyncNumber_table(com.obvador.vaves.database.entities.NonSyncNumberEntity).\n"
                  + " Expected:\n" + _infoNonsyncNumberTable + "\n"
                  + " Found:\n" + _existingNonsyncNumberTable);
        }
        final HashMap<String, a2.g_2.a_2> _columnsMessageTable = new HashMap<String, a2.g_2.a_2>(21);
        _columnsMessageTable.put("id", new a2.g_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsMessageTable.put("content", new a2.g_2.a_2("content", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("createdAt", new a2.g_2.a_2("createdAt", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("reply_of", new a2.g_2.a_2("reply_of", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("thread_id", new a2.g_2.a_2("thread_id", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("sender_id", new a2.g_2.a_2("sender_id", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("phoneNumber", new a2.g_2.a_2("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("status", new a2.g_2.a_2("status", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("type", new a2.g_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("caption", new a2.g_2.a_2("caption", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("userCount", new a2.g_2.a_2("userCount", "INTEGER", false, 0, null, 1));
        _columnsMessageTable.put("isDeleted", new a2.g_2.a_2("isDeleted", "INTEGER", false, 0, null, 1));
        _columnsMessageTable.put("SSK", new a2.g_2.a_2("SSK", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("messageValue", new a2.g_2.a_2("messageValue", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("thumbnail", new a2.g_2.a_2("thumbnail", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("downloadStatus", new a2.g_2.a_2("downloadStatus", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("dateTimeStamp", new a2.g_2.a_2("dateTimeStamp", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("unblockClickStatus", new a2.g_2.a_2("unblockClickStatus", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("deliveredMsgTimeStamp", new a2.g_2.a_2("deliveredMsgTimeStamp", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("readMsgTimeStamp", new a2.g_2.a_2("readMsgTimeStamp", "TEXT", false, 0, null, 1));
        _columnsMessageTable.put("isEdited", new a2.g_2.a_2("isEdited", "INTEGER", true, 0, null, 1));
        final HashSet<a2.g_2.b_2> _foreignKeysMessageTable = new HashSet<a2.g_2.b_2>(0);
        final HashSet<a2.g_2.d_2> _indicesMessageTable = new HashSet<a2.g_2.d_2>(0);
        final a2.g_2 _infoMessageTable = new a2.g_2("message_table", _columnsMessageTable, _foreignKeysMessageTable, _indicesMessageTable);
        final a2.g_2 _existingMessageTable = a2.g_2.a(_db, "message_table");
        if (! _infoMessageTable.equals(_existingMessageTable)) {
          return new i0_2.b_2(false, "message_table(com.obvador.vaves.database.entities.MessageTable).\n"
                  + " Expected:\n" + _infoMessageTable + "\n"
                  + " Found:\n" + _existingMessageTable);
        }
        final HashMap<String, a2.g_2.a_2> _columnsStatement = new HashMap<String, a2.g_2.a_2>(12);
        _columnsStatement.put("id", new a2.g_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsStatement.put("group_name", new a2.g_2.a_2("group_name", "TEXT", false, 0, null, 1));
        _columnsStatement.put("group_profile_pic", new a2.g_2.a_2("group_profile_pic", "TEXT", false, 0, null, 1));
        _columnsStatement.put("is_group", new a2.g_2.a_2("is_group", "INTEGER", false, 0, null, 1));
        _columnsStatement.put("_id", new a2.g_2.a_2("_id", "TEXT", false, 0, null, 1));
        _columnsStatement.put("lastMessageId", new a2.g_2.a_2("lastMessageId", "TEXT", false, 0, null, 1));
        _columnsStatement.put("count", new a2.g_2.a_2("count", "INTEGER", false, 0, null, 1));
        _columnsStatement.put("lastMessageUpdated", new a2.g_2.a_2("lastMessageUpdated", "INTEGER", false, 0, null, 1));
        _columnsStatement.put("typingstatus", new a2.g_2.a_2("typingstatus", "INTEGER", false, 0, null, 1));
        _columnsStatement.put("block", new a2.g_2.a_2("block", "INTEGER", false, 0, null, 1));
        _columnsStatement.put("isremoved", new a2.g_2.a_2("isremoved", "INTEGER", false, 0, null, 1));
        _columnsStatement.put("blockUserStatus", new a2.g_2.a_2("blockUserStatus", "INTEGER", false, 0, null, 1));
        final HashSet<a2.g_2.b_2> _foreignKeysStatement = new HashSet<a2.g_2.b_2>(0);
        final HashSet<a2.g_2.d_2> _indicesStatement = new HashSet<a2.g_2.d_2>(0);
        final a2.g_2 _infoStatement = new a2.g_2("thread_table", _columnsStatement, _foreignKeysStatement, _indicesStatement);
        final a2.g_2 _existingStatement = a2.g_2.a(_db, "thread_table");
        if (! _infoStatement.equals(_existingStatement)) {
          return new i0_2.b_2(false, "thread_table(com.obvador.vaves.database.entities.ThreadTable).\n"
                  + " Expected:\n" + _infoStatement + "\n"
                  + " Found:\n" + _existingStatement);
        }
        final HashMap<String, a2.g_2.a_2> _columnsDraft = new HashMap<String, a2.g_2.a_2>(7);
        _columnsDraft.put("userId", new a2.g_2.a_2("userId", "TEXT", true, 1, null, 1));
        _columnsDraft.put("profilePicture", new a2.g_2.a_2("profilePicture", "TEXT", false, 0, null, 1));
        _columnsDraft.put("phoneNumber", new a2.g_2.a_2("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsDraft.put("name", new a2.g_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsDraft.put("about", new a2.g_2.a_2("about", "TEXT", false, 0, null, 1));
        _columnsDraft.put("publicKey", new a2.g_2.a_2("publicKey", "TEXT", false, 0, null, 1));
        _columnsDraft.put("isDeleted", new a2.g_2.a_2("isDeleted", "INTEGER", false, 0, null, 1));
        final HashSet<a2.g_2.b_2> _foreignKeysDraft = new HashSet<a2.g_2.b_2>(0);
        final HashSet<a2.g_2.d_2> _indicesDraft = new HashSet<a2.g_2.d_2>(0);
        final a2.g_2 _infoDraft = new a2.g_2("user_table", _columnsDraft, _foreignKeysDraft, _indicesDraft);
        final a2.g_2 _existingDraft = a2.g_2.a(_db, "user_table");
        if (! _infoDraft.equals(_existingDraft)) {
          return new i0_2.b_2(false, "user_table(com.obvador.vaves.database.entities.UserTable).\n"
                  + " Expected:\n" + _infoDraft + "\n"
                  + " Found:\n" + _existingDraft);
        }
        // id has primary-key position 1 and userId has position 2, matching the PRIMARY KEY(`id`,
        // `userId`) order. Swapping them counts as a mismatch.
        final HashMap<String, a2.g_2.a_2> _columnsSetting = new HashMap<String, a2.g_2.a_2>(3);
        _columnsSetting.put("id", new a2.g_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsSetting.put("userId", new a2.g_2.a_2("userId", "TEXT", true, 2, null, 1));
        _columnsSetting.put("isAdmin", new a2.g_2.a_2("isAdmin", "INTEGER", true, 0, null, 1));
        final HashSet<a2.g_2.b_2> _foreignKeysSetting = new HashSet<a2.g_2.b_2>(0);
        final HashSet<a2.g_2.d_2> _indicesSetting = new HashSet<a2.g_2.d_2>(0);
        final a2.g_2 _infoSetting = new a2.g_2("thread_msg_table", _columnsSetting, _foreignKeysSetting, _indicesSetting);
        final a2.g_2 _existingSetting = a2.g_2.a(_db, "thread_msg_table");
        if (! _infoSetting.equals(_existingSetting)) {
          return new i0_2.b_2(false, "thread_msg_table(com.obvador.vaves.database.relations.ThreadAndMessage).\n"
                  + " Expected:\n" + _infoSetting + "\n"
                  + " Found:\n" + _existingSetting);
        }
        final HashMap<String, a2.g_2.a_2> _columnsMessageStatusTable = new HashMap<String, a2.g_2.a_2>(7);
        _columnsMessageStatusTable.put("id", new a2.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsMessageStatusTable.put("messageId", new a2.g_2.a_2("messageId", "TEXT", true, 0, null, 1));
        _columnsMessageStatusTable.put("userId", new a2.g_2.a_2("userId", "TEXT", false, 0, null, 1));
        _columnsMessageStatusTable.put("deliverstatus", new a2.g_2.a_2("deliverstatus", "TEXT", false, 0, null, 1));
        _columnsMessageStatusTable.put("readstatus", new a2.g_2.a_2("readstatus", "TEXT", false, 0, null, 1));
        _columnsMessageStatusTable.put("deliveredMsgTimeStamp", new a2.g_2.a_2("deliveredMsgTimeStamp", "TEXT", false, 0, null, 1));
        _columnsMessageStatusTable.put("readMsgTimeStamp", new a2.g_2.a_2("readMsgTimeStamp", "TEXT", false, 0, null, 1));
        final HashSet<a2.g_2.b_2> _foreignKeysMessageStatusTable = new HashSet<a2.g_2.b_2>(0);
        final HashSet<a2.g_2.d_2> _indicesMessageStatusTable = new HashSet<a2.g_2.d_2>(0);
        final a2.g_2 _infoMessageStatusTable = new a2.g_2("message_status_table", _columnsMessageStatusTable, _foreignKeysMessageStatusTable, _indicesMessageStatusTable);
        final a2.g_2 _existingMessageStatusTable = a2.g_2.a(_db, "message_status_table");
        if (! _infoMessageStatusTable.equals(_existingMessageStatusTable)) {
          return new i0_2.b_2(false, "message_status_table(com.obvador.vaves.database.entities.MessageStatusTable).\n"
                  + " Expected:\n" + _infoMessageStatusTable + "\n"
                  + " Found:\n" + _existingMessageStatusTable);
        }
        final HashMap<String, a2.g_2.a_2> _columnsCallLogTable = new HashMap<String, a2.g_2.a_2>(11);
        _columnsCallLogTable.put("id", new a2.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsCallLogTable.put("threadId", new a2.g_2.a_2("threadId", "TEXT", true, 0, null, 1));
        _columnsCallLogTable.put("groupName", new a2.g_2.a_2("groupName", "TEXT", true, 0, null, 1));
        _columnsCallLogTable.put("callerName", new a2.g_2.a_2("callerName", "TEXT", true, 0, null, 1));
        _columnsCallLogTable.put("callId", new a2.g_2.a_2("callId", "TEXT", true, 0, null, 1));
        _columnsCallLogTable.put("userId", new a2.g_2.a_2("userId", "TEXT", true, 0, null, 1));
        _columnsCallLogTable.put("number", new a2.g_2.a_2("number", "TEXT", true, 0, null, 1));
        _columnsCallLogTable.put("callStatus", new a2.g_2.a_2("callStatus", "TEXT", false, 0, null, 1));
        _columnsCallLogTable.put("callType", new a2.g_2.a_2("callType", "TEXT", false, 0, null, 1));
        _columnsCallLogTable.put("callDuration", new a2.g_2.a_2("callDuration", "INTEGER", false, 0, null, 1));
        _columnsCallLogTable.put("callTiming", new a2.g_2.a_2("callTiming", "TEXT", false, 0, null, 1));
        final HashSet<a2.g_2.b_2> _foreignKeysCallLogTable = new HashSet<a2.g_2.b_2>(0);
        final HashSet<a2.g_2.d_2> _indicesCallLogTable = new HashSet<a2.g_2.d_2>(0);
        final a2.g_2 _infoCallLogTable = new a2.g_2("callLog_table", _columnsCallLogTable, _foreignKeysCallLogTable, _indicesCallLogTable);
        final a2.g_2 _existingCallLogTable = a2.g_2.a(_db, "callLog_table");
        if (! _infoCallLogTable.equals(_existingCallLogTable)) {
          return new i0_2.b_2(false, "callLog_table(com.obvador.vaves.database.entities.CallLogTable).\n"
                  + " Expected:\n" + _infoCallLogTable + "\n"
                  + " Found:\n" + _existingCallLogTable);
        }
        final HashMap<String, a2.g_2.a_2> _columnsEdTable = new HashMap<String, a2.g_2.a_2>(13);
        _columnsEdTable.put("id", new a2.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsEdTable.put("userId", new a2.g_2.a_2("userId", "TEXT", true, 0, null, 1));
        _columnsEdTable.put("e_current_public_key", new a2.g_2.a_2("e_current_public_key", "TEXT", true, 0, null, 1));
        _columnsEdTable.put("e_current_private_key", new a2.g_2.a_2("e_current_private_key", "TEXT", true, 0, null, 1));
        _columnsEdTable.put("e_next_public_key", new a2.g_2.a_2("e_next_public_key", "TEXT", true, 0, null, 1));
        _columnsEdTable.put("e_next_private_key", new a2.g_2.a_2("e_next_private_key", "TEXT", true, 0, null, 1));
        _columnsEdTable.put("e_SSK", new a2.g_2.a_2("e_SSK", "TEXT", true, 0, null, 1));
        _columnsEdTable.put("e_key", new a2.g_2.a_2("e_key", "TEXT", true, 0, null, 1));
        _columnsEdTable.put("d_current_public_key", new a2.g_2.a_2("d_current_public_key", "TEXT", true, 0, null, 1));
        _columnsEdTable.put("d_current_private_key", new a2.g_2.a_2("d_current_private_key", "TEXT", true, 0, null, 1));
        _columnsEdTable.put("d_SSK", new a2.g_2.a_2("d_SSK", "TEXT", true, 0, null, 1));
        _columnsEdTable.put("receiver_current_public_key", new a2.g_2.a_2("receiver_current_public_key", "TEXT", true, 0, null, 1));
        _columnsEdTable.put("receiver_next_public_key", new a2.g_2.a_2("receiver_next_public_key", "TEXT", true, 0, null, 1));
        final HashSet<a2.g_2.b_2> _foreignKeysEdTable = new HashSet<a2.g_2.b_2>(0);
        final HashSet<a2.g_2.d_2> _indicesEdTable = new HashSet<a2.g_2.d_2>(0);
        final a2.g_2 _infoEdTable = new a2.g_2("ed_table", _columnsEdTable, _foreignKeysEdTable, _indicesEdTable);
        final a2.g_2 _existingEdTable = a2.g_2.a(_db, "ed_table");
        if (! _infoEdTable.equals(_existingEdTable)) {
          return new i0_2.b_2(false, "ed_table(com.obvador.vaves.database.entities.EDTable).\n"
                  + " Expected:\n" + _infoEdTable + "\n"
                  + " Found:\n" + _existingEdTable);
        }
        final HashMap<String, a2.g_2.a_2> _columnsGroupEdTable = new HashMap<String, a2.g_2.a_2>(6);
        _columnsGroupEdTable.put("id", new a2.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsGroupEdTable.put("gr_thread_Id", new a2.g_2.a_2("gr_thread_Id", "TEXT", true, 0, null, 1));
        _columnsGroupEdTable.put("gr_current_public_key", new a2.g_2.a_2("gr_current_public_key", "TEXT", true, 0, null, 1));
        _columnsGroupEdTable.put("gr_current_private_key", new a2.g_2.a_2("gr_current_private_key", "TEXT", true, 0, null, 1));
        _columnsGroupEdTable.put("gr_SSK", new a2.g_2.a_2("gr_SSK", "TEXT", true, 0, null, 1));
        _columnsGroupEdTable.put("gr_receiver_public_key", new a2.g_2.a_2("gr_receiver_public_key", "TEXT", true, 0, null, 1));
        final HashSet<a2.g_2.b_2> _foreignKeysGroupEdTable = new HashSet<a2.g_2.b_2>(0);
        final HashSet<a2.g_2.d_2> _indicesGroupEdTable = new HashSet<a2.g_2.d_2>(0);
        final a2.g_2 _infoGroupEdTable = new a2.g_2("group_ed_table", _columnsGroupEdTable, _foreignKeysGroupEdTable, _indicesGroupEdTable);
        final a2.g_2 _existingGroupEdTable = a2.g_2.a(_db, "group_ed_table");
        if (! _infoGroupEdTable.equals(_existingGroupEdTable)) {
          return new i0_2.b_2(false, "group_ed_table(com.obvador.vaves.database.entities.GroupEDTable).\n"
                  + " Expected:\n" + _infoGroupEdTable + "\n"
                  + " Found:\n" + _existingGroupEdTable);
        }
        final HashMap<String, a2.g_2.a_2> _columnsBlockUserTable = new HashMap<String, a2.g_2.a_2>(4);
        _columnsBlockUserTable.put("blockedUserId", new a2.g_2.a_2("blockedUserId", "TEXT", true, 1, null, 1));
        _columnsBlockUserTable.put("threadId", new a2.g_2.a_2("threadId", "TEXT", true, 0, null, 1));
        _columnsBlockUserTable.put("phoneNumber", new a2.g_2.a_2("phoneNumber", "TEXT", true, 0, null, 1));
        _columnsBlockUserTable.put("isUnblockStatus", new a2.g_2.a_2("isUnblockStatus", "INTEGER", false, 0, null, 1));
        final HashSet<a2.g_2.b_2> _foreignKeysBlockUserTable = new HashSet<a2.g_2.b_2>(0);
        final HashSet<a2.g_2.d_2> _indicesBlockUserTable = new HashSet<a2.g_2.d_2>(0);
        final a2.g_2 _infoBlockUserTable = new a2.g_2("blockUser_table", _columnsBlockUserTable, _foreignKeysBlockUserTable, _indicesBlockUserTable);
        final a2.g_2 _existingBlockUserTable = a2.g_2.a(_db, "blockUser_table");
        if (! _infoBlockUserTable.equals(_existingBlockUserTable)) {
          return new i0_2.b_2(false, "blockUser_table(com.obvador.vaves.database.entities.BlockedUserTable).\n"
                  + " Expected:\n" + _infoBlockUserTable + "\n"
                  + " Found:\n" + _existingBlockUserTable);
        }
        // Reached only when every table matched.
        return new i0_2.b_2(true, null);
      }
    }, "7e92b2651f772341cf3fe2f9dea8cd71", "fce0061e9012e18c16549250ea41c9c6");
    // The open helper is built from the context, the name and the open callback carried in config.
    // The factory in config.a chooses the concrete helper.
    final c2.h_2.b_2 _sqliteConfig = c2.h_2.b_2.a(config.b)
        .c(config.c)
        .b(_openCallback)
        .a();
    final c2.h_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected androidx.room.o_2 h() {
    // No FTS shadow tables and no views, so both maps are empty. The listed names are the tables
    // the invalidation tracker watches.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.o_2(this, _shadowTablesMap, _viewTables, "syncNumber_table","nonsyncNumber_table","message_table","thread_table","user_table","thread_msg_table","message_status_table","callLog_table","ed_table","group_ed_table","blockUser_table");
  }

  @Override
  public void f() {
    // c is called before the writable handle is taken, and the deletes run between e and C. j in
    // the finally ends the transaction whether or not C was reached, so a failed delete leaves no
    // partial state committed.
    super.c();
    final c2.g_2 _db = super.m().U();
    try {
      super.e();
      _db.m("DELETE FROM `syncNumber_table`");
      _db.m("DELETE FROM `nonsyncNumber_table`");
      _db.m("DELETE FROM `message_table`");
      _db.m("DELETE FROM `thread_table`");
      _db.m("DELETE FROM `user_table`");
      _db.m("DELETE FROM `thread_msg_table`");
      _db.m("DELETE FROM `message_status_table`");
      _db.m("DELETE FROM `callLog_table`");
      _db.m("DELETE FROM `ed_table`");
      _db.m("DELETE FROM `group_ed_table`");
      _db.m("DELETE FROM `blockUser_table`");
      super.C();
    } finally {
      super.j();
      // The checkpoint runs outside the transaction so WAL content is written back to the main
      // file before VACUUM. The returned cursor is closed at once so it does not hold the database
      // open.
      _db.V("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped when q0 reports true, so it only
      // runs when q0 reports false.
      if (!_db.q0()) {
        _db.m("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> p() {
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

  @Override
  public Set<Class<? extends z1.a_2>> o() {
    final HashSet<Class<? extends z1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends z1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<z1.b_2> k(
      final Map<Class<? extends z1.a_2>, z1.a_2> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public UserStatusDao getDraftDao() {
    if (userStatusDao != null) {
      return userStatusDao;
    } else {
      synchronized(this) {
        if(userStatusDao == null) {
          userStatusDao = new SyncNumberDao(this);
        }
        return userStatusDao;
      }
    }
  }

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
