/*
 * Maps rows of the app's Room tables to and from the record classes, and runs hand-written SQL for
 * the DAOs. The INSERT strings and the matching args overloads must agree position by position,
 * because bind puts args[i] into the (i+1)th "?". Reads go through list, which one, str, strs, num
 * and bool all build on, and each row is handed to a Mapper such as message or thread. The column
 * readers return null for a column that is absent or NULL, so one mapper can also read joined rows
 * whose columns are aliased with a prefix.
 */
package app.chat.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.chat.Chat;
import app.chat.ChatMessage;
import app.chat.ChatUser;
import app.records.AccountRecord;
import app.records.ContactRecord;
import app.records.CounterRecord;
import app.records.ItemRecord;
import app.records.OrderRecord;
import app.records.SummaryRecord;
import app.records.TextOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * What the hand-written DAOs share: statements with their values bound as parameters, and the
 * column maps between the tables of AppDb_Impl and the record classes.
 */
final class Rows {
  private Rows() {
  }

  /**
   * Turns the cursor's current row into one value; list moves the cursor, so a mapper must not
   * move it itself.
   */
  interface Mapper<T> {
    T map(Cursor c);
  }

  /**
   * SQLite parameters are 1-based, hence i + 1. A Boolean binds as 1 or 0. Any Number binds
   * through longValue, so a Double of 2.9 binds as 2. Any other object binds as its toString.
   */
  private static void bind(SupportSQLiteStatement st, Object[] args) {
    for (int i = 0; i < args.length; i++) {
      Object a = args[i];
      if (a == null) st.bindNull(i + 1);
      else if (a instanceof Boolean) st.bindLong(i + 1, ((Boolean) a) ? 1 : 0);
      else if (a instanceof Number) st.bindLong(i + 1, ((Number) a).longValue());
      else st.bindString(i + 1, a.toString());
    }
  }

  /** Runs one INSERT/UPDATE/DELETE in its own transaction; returns the changed row count or the new row id. */
  static long exec(RoomDatabase db, String sql, Object... args) {
    // Room's check against running blocking SQL inside a transaction held by a suspending caller.
    db.assertNotSuspendingTransaction();
    // The statement is compiled and bound before the transaction opens, so a bad SQL string throws
    // before beginTransaction and leaves no transaction to end.
    final SupportSQLiteStatement st = db.compileStatement(sql);
    bind(st, args);
    db.beginTransaction();
    try {
      // The test is a case-sensitive prefix match, so "INSERT OR REPLACE …" gets the new row id
      // from executeInsert. Any other text, including a lowercase "insert", gets the changed-row
      // count from executeUpdateDelete.
      final long r = sql.startsWith("INSERT") ? st.executeInsert() : st.executeUpdateDelete();
      // Without this call, endTransaction rolls the change back. An exception thrown by the
      // execute call skips it, so a failed statement leaves nothing written.
      db.setTransactionSuccessful();
      return r;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Reads every row of the query into a list, in cursor order, and returns an empty list when
   * there are no rows.
   */
  static <T> List<T> list(RoomDatabase db, Mapper<T> mapper, String sql, Object... args) {
    // Takes a query object from Room's shared pool, sized for args.length parameters. The release
    // in the finally block hands it back.
    final RoomSQLiteQuery q = RoomSQLiteQuery.acquire(sql, args.length);
    bind(q, args);
    db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor, and null means the query takes no cancellation
    // signal.
    final Cursor c = DBUtil.query(db, q, false, null);
    try {
      final List<T> out = new ArrayList<>(c.getCount());
      while (c.moveToNext()) out.add(mapper.map(c));
      return out;
    } finally {
      c.close();
      q.release();
    }
  }

  /**
   * Same binding rules as the statement overload above, applied to a pooled Room query.
   */
  private static void bind(RoomSQLiteQuery q, Object[] args) {
    for (int i = 0; i < args.length; i++) {
      Object a = args[i];
      if (a == null) q.bindNull(i + 1);
      else if (a instanceof Boolean) q.bindLong(i + 1, ((Boolean) a) ? 1 : 0);
      else if (a instanceof Number) q.bindLong(i + 1, ((Number) a).longValue());
      else q.bindString(i + 1, a.toString());
    }
  }

  /**
   * The whole result is still read and mapped before the first row is picked. The method returns
   * null when the query yields no row.
   */
  static <T> T one(RoomDatabase db, Mapper<T> mapper, String sql, Object... args) {
    final List<T> l = list(db, mapper, sql, args);
    return l.isEmpty() ? null : l.get(0);
  }

  static String str(RoomDatabase db, String sql, Object... args) {
    // Returns null both when there is no row and when the first column is NULL; a caller cannot
    // tell the two apart.
    return one(db, c -> c.isNull(0) ? null : c.getString(0), sql, args);
  }

  static List<String> strs(RoomDatabase db, String sql, Object... args) {
    return list(db, c -> c.isNull(0) ? null : c.getString(0), sql, args);
  }

  static long num(RoomDatabase db, String sql, Object... args) {
    final Long v = one(db, c -> c.isNull(0) ? 0L : c.getLong(0), sql, args);
    return v == null ? 0L : v;
  }

  static boolean bool(RoomDatabase db, String sql, Object... args) {
    // Any non-zero first column is true. A SELECT whose first column is 1 or -1 gives true; a NULL
    // or no row gives false.
    return num(db, sql, args) != 0;
  }

  private static String s(Cursor c, String col) {
    // getColumnIndex returns -1 for a name the cursor lacks, so an absent column reads as null
    // instead of throwing.
    final int i = c.getColumnIndex(col);
    return i < 0 || c.isNull(i) ? null : c.getString(i);
  }

  private static Long l(Cursor c, String col) {
    final int i = c.getColumnIndex(col);
    return i < 0 || c.isNull(i) ? null : c.getLong(i);
  }

  /**
   * Keeps three states: null for an absent or NULL column, false for 0, and true for any other
   * number.
   */
  private static Boolean b(Cursor c, String col) {
    final Long v = l(c, col);
    return v == null ? null : v != 0;
  }

  private static String nn(String v) {
    return v == null ? "" : v;
  }

  // message_table <-> OrderRecord (database.md column map)
  static final String MESSAGE_INSERT = "INSERT OR REPLACE INTO `message_table` (`id`,`content`,`createdAt`,`reply_of`,`thread_id`,`sender_id`,`phoneNumber`,`status`,`type`,`caption`,`userCount`,`isDeleted`,`SSK`,`messageValue`,`thumbnail`,`downloadStatus`,`dateTimeStamp`,`unblockClickStatus`,`deliveredMsgTimeStamp`,`readMsgTimeStamp`,`isEdited`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

  /**
   * The order here must follow MESSAGE_INSERT's column list: the first value goes to `id`, the
   * second to `content`, and so on through `isEdited`.
   */
  static Object[] args(OrderRecord m) {
    return new Object[] {m.getCurrency(), m.getOrderNumber(), m.getCustomerName(), m.getShippingAddress(),
        m.getBillingAddress(), m.getTrackingCode(), m.getDescription(), m.getPaymentMethod(), m.getCouponCode(),
        m.getInvoiceNumber(), m.getQuantity(), m.getPaid(), m.getComment(), m.getWarehouse(), m.getShipDate(),
        m.getGiftWrap(), m.getDeliveryDate(), m.getInsured(), m.getSignature(), m.getNotes(), m.getUrgent()};
  }

  static OrderRecord message(Cursor c) {
    final OrderRecord m = new OrderRecord();
    // The id column is never left null: a NULL or absent id becomes "".
    m.setCurrency(nn(s(c, "id")));
    m.setOrderNumber(s(c, "content"));
    m.setCustomerName(s(c, "createdAt"));
    m.setShippingAddress(s(c, "reply_of"));
    m.setBillingAddress(s(c, "thread_id"));
    m.setTrackingCode(s(c, "sender_id"));
    m.setDescription(s(c, "phoneNumber"));
    m.setPaymentMethod(s(c, "status"));
    m.setCouponCode(s(c, "type"));
    m.setInvoiceNumber(s(c, "caption"));
    final Long count = l(c, "userCount");
    // userCount is read as a long and narrowed to int. A NULL value stays null.
    m.setQuantity(count == null ? null : count.intValue());
    m.setPaid(b(c, "isDeleted"));
    m.setComment(s(c, "SSK"));
    m.setWarehouse(s(c, "messageValue"));
    m.setShipDate(s(c, "thumbnail"));
    m.setGiftWrap(s(c, "downloadStatus"));
    m.setDeliveryDate(s(c, "dateTimeStamp"));
    m.setInsured(s(c, "unblockClickStatus"));
    m.setSignature(s(c, "deliveredMsgTimeStamp"));
    m.setNotes(s(c, "readMsgTimeStamp"));
    final Boolean edited = b(c, "isEdited");
    // A NULL or absent isEdited reads as false, never as null.
    m.setUrgent(edited != null && edited);
    return m;
  }

  // thread_table <-> CounterRecord (as GroupEventHandler fills it)
  static final String THREAD_INSERT = "INSERT OR REPLACE INTO `thread_table` (`id`,`group_name`,`group_profile_pic`,`is_group`,`_id`,`lastMessageId`,`count`,`lastMessageUpdated`,`typingstatus`,`block`,`isremoved`,`blockUserStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";

  /**
   * Values follow THREAD_INSERT's twelve columns in order; getPrefix supplies the `id`.
   */
  static Object[] args(CounterRecord t) {
    return new Object[] {t.getPrefix(), t.getKey(), t.getLabel(), t.getEnabled(), t.getGroupName(), t.getUnit(),
        t.getCount(), t.getLastUpdated(), t.getLocked(), t.getReset(), t.getDirty(), t.getVisible()};
  }

  static CounterRecord thread(Cursor c) {
    // The no-prefix form reads a plain SELECT on thread_table.
    return thread(c, "");
  }

  /** A thread_table row whose columns carry the given prefix (as in a join). */
  static CounterRecord thread(Cursor c, String p) {
    final CounterRecord t = new CounterRecord();
    // For CHAT_SELECT the prefix is "t_", so the thread's own columns are read as t_id,
    // t_group_name and so on, and "_id" becomes "t__id".
    t.setPrefix(nn(s(c, p + "id")));
    t.setKey(s(c, p + "group_name"));
    t.setLabel(s(c, p + "group_profile_pic"));
    t.setEnabled(b(c, p + "is_group"));
    t.setGroupName(s(c, p + "_id"));
    t.setUnit(s(c, p + "lastMessageId"));
    final Long count = l(c, p + "count");
    t.setCount(count == null ? null : count.intValue());
    t.setLastUpdated(l(c, p + "lastMessageUpdated"));
    t.setLocked(b(c, p + "typingstatus"));
    t.setReset(b(c, p + "block"));
    t.setDirty(b(c, p + "isremoved"));
    t.setVisible(b(c, p + "blockUserStatus"));
    return t;
  }

  // user_table <-> SummaryRecord
  static final String USER_INSERT = "INSERT OR REPLACE INTO `user_table` (`userId`,`profilePicture`,`phoneNumber`,`name`,`about`,`publicKey`,`isDeleted`) VALUES (?,?,?,?,?,?,?)";

  /**
   * Seven values in USER_INSERT's column order; the first, getTitle, is the userId.
   */
  static Object[] args(SummaryRecord u) {
    return new Object[] {u.getTitle(), u.getDescription(), u.getHeading(), u.getSubheading(), u.getFooter(),
        u.getWatermark(), u.getVisible()};
  }

  static SummaryRecord user(Cursor c) {
    final SummaryRecord u = new SummaryRecord();
    u.setTitle(nn(s(c, "userId")));
    u.setDescription(s(c, "profilePicture"));
    u.setHeading(s(c, "phoneNumber"));
    u.setSubheading(s(c, "name"));
    u.setFooter(s(c, "about"));
    u.setWatermark(s(c, "publicKey"));
    u.setVisible(b(c, "isDeleted"));
    return u;
  }

  // callLog_table <-> ItemRecord (timestamp = the call's time, region = the duration text)
  static final String CALL_INSERT = "INSERT OR REPLACE INTO `callLog_table` (`id`,`threadId`,`groupName`,`callerName`,`callId`,`userId`,`number`,`callStatus`,`callType`,`callDuration`,`callTiming`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";

  /**
   * For the `id` slot, getCount of 0 is turned into NULL by nullif(?, 0) in CALL_INSERT, so an
   * unset id is never stored as 0.
   */
  static Object[] args(ItemRecord i) {
    return new Object[] {i.getCount(), i.getTitle(), i.getAuthor(), i.getSummary(), i.getBody(), i.getTags(),
        i.getUrl(), i.getSource(), i.getCategory(), i.getTimestamp(), i.getRegion()};
  }

  static ItemRecord call(Cursor c) {
    final ItemRecord i = new ItemRecord();
    final Long id = l(c, "id");
    // A NULL id maps back to 0, matching the 0 that the insert path turns into NULL.
    i.setCount(id == null ? 0 : id.intValue());
    i.setTitle(nn(s(c, "threadId")));
    i.setAuthor(nn(s(c, "groupName")));
    i.setSummary(nn(s(c, "callerName")));
    i.setBody(nn(s(c, "callId")));
    i.setTags(nn(s(c, "userId")));
    i.setUrl(nn(s(c, "number")));
    i.setSource(s(c, "callStatus"));
    i.setCategory(s(c, "callType"));
    i.setTimestamp(l(c, "callDuration"));
    i.setRegion(s(c, "callTiming"));
    return i;
  }

  // syncNumber_table <-> AccountRecord (as ContactLoadingActivity fills it)
  static final String CONTACT_INSERT = "INSERT OR REPLACE INTO `syncNumber_table` (`id`,`_id`,`name`,`phoneNumber`,`profilePicture`,`about`,`status`,`deviceId`,`publicKey`,`ownPublicKey`,`ownPrivateKey`,`ownNextPubicKey`,`ownNextPrivateKey`,`receiverNewPublicKey`,`sharedSecretKey`,`pushNotificationToken`,`lastSeen`,`isDeleted`,`blockBy`,`ischecked`,`blockUserStatus`,`lastSyncTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

  /**
   * Twenty-two values in CONTACT_INSERT's column order. getTier feeds the id, which nullif turns
   * into NULL when it is 0.
   */
  static Object[] args(AccountRecord a) {
    return new Object[] {a.getTier(), a.getUsername(), a.getDisplayName(), a.getPasswordHash(), a.getLocale(),
        a.getToken(), a.getTimeZone(), a.getEmail(), a.getRecoveryPhone(), a.getAvatarPath(), a.getSessionKey(),
        a.getTheme(), a.getRefreshKey(), a.getNickname(), a.getBio(), a.getWebsite(), a.getCountry(),
        a.getActive(), a.getRole(), a.getVerified(), a.getStatus(), a.getLastLogin()};
  }

  static AccountRecord contact(Cursor c) {
    final AccountRecord a = new AccountRecord();
    final Long id = l(c, "id");
    a.setTier(id == null ? 0 : id.intValue());
    a.setUsername(s(c, "_id"));
    a.setDisplayName(s(c, "name"));
    a.setPasswordHash(s(c, "phoneNumber"));
    a.setLocale(s(c, "profilePicture"));
    a.setToken(s(c, "about"));
    a.setTimeZone(s(c, "status"));
    a.setEmail(s(c, "deviceId"));
    a.setRecoveryPhone(s(c, "publicKey"));
    a.setAvatarPath(s(c, "ownPublicKey"));
    a.setSessionKey(s(c, "ownPrivateKey"));
    a.setTheme(s(c, "ownNextPubicKey"));
    a.setRefreshKey(s(c, "ownNextPrivateKey"));
    a.setNickname(s(c, "receiverNewPublicKey"));
    a.setBio(s(c, "sharedSecretKey"));
    a.setWebsite(s(c, "pushNotificationToken"));
    a.setCountry(s(c, "lastSeen"));
    a.setActive(b(c, "isDeleted"));
    a.setRole(s(c, "blockBy"));
    a.setVerified(b(c, "ischecked"));
    a.setStatus(nn(s(c, "blockUserStatus")));
    final Long t = l(c, "lastSyncTime");
    // A NULL lastSyncTime reads as 0 rather than null.
    a.setLastLogin(t == null ? 0L : t);
    return a;
  }

  // blockUser_table <-> TextOptions
  static final String BLOCK_INSERT = "INSERT OR REPLACE INTO `blockUser_table` (`blockedUserId`,`threadId`,`phoneNumber`,`isUnblockStatus`) VALUES (?,?,?,?)";

  static Object[] args(TextOptions t) {
    return new Object[] {t.getLabel(), t.getSubtitle(), t.getCaption(), t.getEnabled()};
  }

  static TextOptions blocked(Cursor c) {
    final TextOptions t = new TextOptions();
    t.setLabel(nn(s(c, "blockedUserId")));
    t.setSubtitle(nn(s(c, "threadId")));
    t.setCaption(nn(s(c, "phoneNumber")));
    t.setEnabled(b(c, "isUnblockStatus"));
    return t;
  }

  // message_status_table <-> ContactRecord (as GroupEventHandler fills it)
  static final String STATUS_INSERT = "INSERT OR REPLACE INTO `message_status_table` (`id`,`messageId`,`userId`,`deliverstatus`,`readstatus`,`deliveredMsgTimeStamp`,`readMsgTimeStamp`) VALUES (nullif(?, 0),?,?,?,?,?,?)";

  /**
   * Seven values in STATUS_INSERT's column order. No mapper reads this table back here.
   */
  static Object[] args(ContactRecord r) {
    return new Object[] {r.getRank(), r.getHomepage(), r.getOffice(), r.getNote(), r.getPager(), r.getMobile(),
        r.getFax()};
  }

  // thread_msg_table <-> ChatUser
  static final String MEMBER_INSERT = "INSERT OR REPLACE INTO `thread_msg_table` (`id`,`userId`,`isAdmin`) VALUES (?,?,?)";

  static Object[] args(ChatUser u) {
    // isAdmin is a boolean and binds as 1 or 0.
    return new Object[] {u.getThreadId(), u.getUserId(), u.isAdmin()};
  }

  static ChatUser member(Cursor c) {
    final Boolean admin = b(c, "isAdmin");
    // A NULL isAdmin gives a non-admin member.
    return new ChatUser(s(c, "id"), s(c, "userId"), admin != null && admin);
  }

  /** A chat-list row: the thread, its last message and the contact it is with (columns prefixed t_, m_, c_). */
  static final String CHAT_SELECT = "SELECT t.`id` AS t_id, t.`group_name` AS t_group_name, t.`group_profile_pic` AS t_group_profile_pic, t.`is_group` AS t_is_group, t.`_id` AS t__id, t.`lastMessageId` AS t_lastMessageId, t.`count` AS t_count, t.`lastMessageUpdated` AS t_lastMessageUpdated, t.`typingstatus` AS t_typingstatus, t.`block` AS t_block, t.`isremoved` AS t_isremoved, t.`blockUserStatus` AS t_blockUserStatus, m.*, c.`name` AS c_name, c.`phoneNumber` AS c_phoneNumber, c.`profilePicture` AS c_profilePicture, c.`_id` AS c__id, c.`about` AS c_about, c.`lastSeen` AS c_lastSeen FROM `thread_table` t LEFT JOIN `message_table` m ON m.`id` = t.`lastMessageId` LEFT JOIN `syncNumber_table` c ON c.`_id` = t.`_id`";

  /**
   * The thread's columns are read with the t_ prefix. The message is read from the unprefixed m.*
   * columns, which is why the thread's and contact's columns are aliased: getColumnIndex("id")
   * must find the message's id, not the thread's. Only the six aliased contact fields are set on
   * the account.
   */
  static Chat chat(Cursor c) {
    final CounterRecord t = thread(c, "t_");
    final AccountRecord a = new AccountRecord();
    a.setDisplayName(s(c, "c_name"));
    a.setPasswordHash(s(c, "c_phoneNumber"));
    a.setLocale(s(c, "c_profilePicture"));
    a.setUsername(s(c, "c__id"));
    a.setToken(s(c, "c_about"));
    a.setCountry(s(c, "c_lastSeen"));
    // The joins are LEFT JOINs, so a thread with no matching message yields all-NULL m columns.
    // The record then has id "", isEdited false, and every other field null.
    final OrderRecord m = message(c);
    if (m.getBillingAddress() == null) m.setBillingAddress(t.getPrefix());   // a cleared chat: the list reads its thread id here
    return new Chat(t, m, a);
  }

  static final String MESSAGE_WITH_SENDER = "SELECT m.*, u.`userId` AS u_userId, u.`profilePicture` AS u_profilePicture, u.`phoneNumber` AS u_phoneNumber, u.`name` AS u_name, u.`about` AS u_about, u.`publicKey` AS u_publicKey, u.`isDeleted` AS u_isDeleted FROM `message_table` m LEFT JOIN `user_table` u ON u.`userId` = m.`sender_id`";

  /**
   * Reads a MESSAGE_WITH_SENDER row. When no user matches sender_id, every u_ column is NULL, so
   * the user has title "" and the other fields null.
   */
  static ChatMessage messageWithSender(Cursor c) {
    final SummaryRecord u = new SummaryRecord();
    u.setTitle(nn(s(c, "u_userId")));
    u.setDescription(s(c, "u_profilePicture"));
    u.setHeading(s(c, "u_phoneNumber"));
    u.setSubheading(s(c, "u_name"));
    u.setFooter(s(c, "u_about"));
    u.setWatermark(s(c, "u_publicKey"));
    u.setVisible(b(c, "u_isDeleted"));
    return new ChatMessage(message(c), u);
  }
}
