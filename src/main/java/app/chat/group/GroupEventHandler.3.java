package app.chat.group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import ack.Acknowledgement;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.obvador.vaves.R;
import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.socket.callBack.UsersItemList;
import com.obvador.vaves.utils.ConstentKeys;

import dao.ContactDao;
import dao.GroupDao;
import dao.MessageDao;

import de.hdodenhof.circleimageview.CircleImageView;

import entity.ChatThread;
import entity.MessageEntity;

import format.PhoneFormatter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.socket.SocketPayloadBuilder;

import org.json.JSONObject;

import responses.GroupInfoResponse;
import responses.GroupUsersRemovedResponse;

import app.socket2.SocketHandler;

import socketresponse.ScreenshotResponse;

import utils.AckQueue;
import app.ui.AppConfig;
import app.ui.DateFormatter;
import app.ui.PrefsStore;

/*
 * Handlers that store and announce group events such as removed users, screenshots,
 * subject changes and icon changes.
 */
public final class GroupEventHandler {
    public static final Companion companion = new Companion(null);

    public static final class Companion {

        @SuppressLint("NewApi")
        public final void onGroupUsersRemoved(Context mContext, GroupUsersRemovedResponse response) {
            // Stores the removal as a GROUP_EVENT message, updates the member list and the removed
            // flag, then acknowledges delivery to the sender. The group's last message id is set
            // before the message row exists, so both must keep the same id.
            String messageId = String.valueOf(response.getMessageId());
            AppDb db = AppDb.companion.getInstance(mContext);
            Intrinsics.checkNotNull(db);
            db.groupDao().updateLastMessageId(messageId, String.valueOf(response.getGroupId()));
            List<UsersItemList> users = response.getUsers();
            Intrinsics.checkNotNull(users);
            int size = users.size();
            String removedNames = "";
            int next;
            // Each user is taken out of the group one at a time. A null entry in the list throws
            // before the row for that user changes.
            for (int index = 0; index < size; index = next) {
                next = index + 1;
                AppDb.Companion dbCompanion = AppDb.companion;
                AppDb db1 = dbCompanion.getInstance(mContext);
                Intrinsics.checkNotNull(db1);
                ContactDao contactDao = db1.contactDao();
                Object user = response.getUsers().get(index);
                Intrinsics.checkNotNull(user);
                String name = contactDao.getNameByPhone(String.valueOf(((UsersItemList) user).getPhoneNumber()));
                StringBuilder builder;
                // A null name means no stored contact has this phone number.
                if (name == null) {
                    // Unknown contact: fall back to the formatted phone number
                    PhoneFormatter.Companion formatter = PhoneFormatter.companion;
                    Object unknownUser = response.getUsers().get(index);
                    Intrinsics.checkNotNull(unknownUser);
                    name = formatter.format(((UsersItemList) unknownUser).getPhoneNumber());
                    builder = new StringBuilder();
                } else {
                    builder = new StringBuilder();
                }
                // Names are joined in response order with a leading space each: "Ann" then "Bob"
                // gives " Ann Bob". Nothing is trimmed, and an empty user list leaves the quotes
                // empty.
                removedNames = builder.append(removedNames).append(' ').append(name).toString();
                AppDb db2 = dbCompanion.getInstance(mContext);
                Intrinsics.checkNotNull(db2);
                GroupDao groupDao = db2.groupDao();
                String groupId = String.valueOf(response.getGroupId());
                Object removedUser = response.getUsers().get(index);
                Intrinsics.checkNotNull(removedUser);
                groupDao.removeMember(groupId, String.valueOf(((UsersItemList) removedUser).getId()));
                Object checkedUser = response.getUsers().get(index);
                Intrinsics.checkNotNull(checkedUser);
                // The group is flagged as removed only when one of the removed ids equals the
                // stored "user_id". Other members are only deleted from the member list.
                if (Intrinsics.areEqual(((UsersItemList) checkedUser).getId(), new PrefsStore(mContext).getString("user_id", ""))) {
                    AppDb db3 = dbCompanion.getInstance(mContext);
                    Intrinsics.checkNotNull(db3);
                    db3.groupDao().setRemoved(true, String.valueOf(response.getGroupId()));
                }
            }
            MessageEntity message = new MessageEntity();
            message.setMessageId(messageId);
            AppDb.Companion dbCompanion = AppDb.companion;
            AppDb db1 = dbCompanion.getInstance(mContext);
            Intrinsics.checkNotNull(db1);
            // Ends up as, for example, `Sam removed " Ann Bob"`, because each name is appended
            // after a space, so the list inside the quotes always starts with one.
            message.setMessage(db1.groupDao().getMemberName(String.valueOf(response.getSenderId())) + " removed \"" + removedNames + "\"");
            message.setTimestamp(String.valueOf(response.getTimestamp()));
            message.setMediaUrl("");
            message.setThreadId(response.getGroupId());
            message.setSenderId(String.valueOf(response.getSenderId()));
            message.setType("GROUP_EVENT");
            AppDb db2 = dbCompanion.getInstance(mContext);
            MessageDao messageDao;
            // A null database here only skips the day check. The later insert still requires a
            // non-null database and throws if there is none.
            if (db2 == null) {
                messageDao = null;
            } else {
                messageDao = db2.messageDao();
            }
            String dateStamp;
            // The date stamp is only set on the first message of the day
            if (messageDao != null) {
                String threadId = String.valueOf(response.getGroupId());
                DateFormatter dateFormatter = DateFormatter.INSTANCE;
                if (messageDao.getMessagesForDay(threadId, String.valueOf(dateFormatter.getToday())).isEmpty()) {
                    String timestamp = response.getTimestamp();
                    Intrinsics.checkNotNull(timestamp);
                    // Long.parseLong throws NumberFormatException if the timestamp is not a plain
                    // decimal number, and the message is then never stored.
                    dateStamp = dateFormatter.format(Long.parseLong(timestamp));
                    message.setDateStamp(dateStamp);
                }
            } else {
                DateFormatter dateFormatter = DateFormatter.INSTANCE;
                String timestamp = response.getTimestamp();
                Intrinsics.checkNotNull(timestamp);
                dateStamp = dateFormatter.format(Long.parseLong(timestamp));
                message.setDateStamp(dateStamp);
            }
            AppDb db3 = dbCompanion.getInstance(mContext);
            Intrinsics.checkNotNull(db3);
            db3.messageDao().insertMessage(message);
            // Only the event's sender is a receiver of the acknowledgement.
            ArrayList<String> receivers = new ArrayList<>();
            receivers.clear();
            receivers.add(String.valueOf(response.getSenderId()));
            Acknowledgement ack = new Acknowledgement();
            ack.setMessageId(String.valueOf(response.getMessageId()));
            ack.setStatus("DELIVER");
            ack.setUserId(new PrefsStore(mContext).getString("user_id", ""));
            ack.setReceiverIds(receivers);
            ack.setThreadId(String.valueOf(response.getGroupId()));
            // The ack is always queued, but it is sent right away only while the socket is
            // connected. Queuing comes first so a disconnected socket does not lose it.
            AckQueue.add(ack);
            SocketHandler.Companion socketCompanion = SocketHandler.companion;
            if (socketCompanion.getInstance().isConnected()) {
                JSONObject payload = SocketPayloadBuilder.INSTANCE.toJson(ack);
                socketCompanion.getInstance().emit("ACKNOWLEDGEMENT", payload);
            }
            AppDb db4 = dbCompanion.getInstance(mContext);
            Intrinsics.checkNotNull(db4);
            // Marks the stored event as delivered, with the local clock as the status time rather
            // than the event timestamp.
            db4.messageDao().updateStatus("DELIVER", String.valueOf(System.currentTimeMillis()), String.valueOf(response.getMessageId()));
        }

        /**
         * Records a screenshot notice in the thread, which may be a group or a one-to-one chat.
         * The message id comes from AppConfig, not from the response.
         */
        public final void onScreenshotTaken(Context mContext, ScreenshotResponse response) {
            AppDb.Companion dbCompanion = AppDb.companion;
            AppDb db = dbCompanion.getInstance(mContext);
            Intrinsics.checkNotNull(db);
            String userName = db.groupDao().getMemberName(String.valueOf(response.getUserId()));
            AppDb db1 = dbCompanion.getInstance(mContext);
            Intrinsics.checkNotNull(db1);
            // Only a thread known to groupDao gets the group name and icon. Any other thread is
            // stored as a non-group thread for the user.
            boolean isGroup = db1.groupDao().hasGroup(String.valueOf(response.getThreadId()));
            String messageId = AppConfig.INSTANCE.newMessageId();
            ChatThread thread = new ChatThread();
            thread.setThreadId(String.valueOf(response.getThreadId()));
            thread.setLastMessageId(messageId);
            if (isGroup) {
                AppDb db2 = dbCompanion.getInstance(mContext);
                Intrinsics.checkNotNull(db2);
                thread.setName(db2.groupDao().getGroupName(String.valueOf(response.getThreadId())));
                AppDb db3 = dbCompanion.getInstance(mContext);
                Intrinsics.checkNotNull(db3);
                thread.setIcon(db3.groupDao().getGroupIcon(String.valueOf(response.getThreadId())));
                // For group threads the user id is still set to the user who took the screenshot.
                thread.setGroup(Boolean.TRUE);
                thread.setUserId(response.getUserId());
            } else {
                thread.setUserId(response.getUserId());
                thread.setGroup(Boolean.FALSE);
            }
            thread.setUpdatedAt(System.currentTimeMillis());
            AppDb db2 = dbCompanion.getInstance(mContext);
            Intrinsics.checkNotNull(db2);
            // The thread row is written before the message, with the new id as its last message
            // id, so the two stay linked.
            db2.groupDao().insertThread(thread);
            MessageEntity message = new MessageEntity();
            message.setMessageId(messageId);
            message.setMessage(Intrinsics.stringPlus(userName, " tried to take your chat screenshot."));
            // Timestamp and date stamp both use the device clock, because the response carries no
            // timestamp here.
            message.setTimestamp(String.valueOf(System.currentTimeMillis()));
            message.setMediaUrl("");
            message.setThreadId(response.getThreadId());
            message.setSenderId(String.valueOf(response.getUserId()));
            message.setEventData(response.getEventData());
            message.setType("GROUP_EVENT");
            AppDb db3 = dbCompanion.getInstance(mContext);
            MessageDao messageDao;
            if (db3 == null) {
                messageDao = null;
            } else {
                messageDao = db3.messageDao();
            }
            String dateStamp;
            if (messageDao != null) {
                String threadId = String.valueOf(response.getThreadId());
                DateFormatter dateFormatter = DateFormatter.INSTANCE;
                // The same first-of-the-day rule as the removal handler, but the stamp is built
                // from the current time.
                if (messageDao.getMessagesForDay(threadId, String.valueOf(dateFormatter.getToday())).isEmpty()) {
                    dateStamp = dateFormatter.format(System.currentTimeMillis());
                    message.setDateStamp(dateStamp);
                }
            } else {
                dateStamp = DateFormatter.INSTANCE.format(System.currentTimeMillis());
                message.setDateStamp(dateStamp);
            }
            AppDb db4 = dbCompanion.getInstance(mContext);
            Intrinsics.checkNotNull(db4);
            db4.messageDao().insertMessage(message);
        }

        /**
         * A non-null group icon takes precedence. When both icon and name are present, only the
         * icon is updated and announced, and the name is left unchanged.
         */
        public final void onGroupInfoChanged(Context mContext, GroupInfoResponse response) {
            String messageId = String.valueOf(response.getMessageId());
            AppDb.Companion dbCompanion = AppDb.companion;
            AppDb db = dbCompanion.getInstance(mContext);
            Intrinsics.checkNotNull(db);
            db.groupDao().updateLastMessageId(messageId, String.valueOf(response.getGroupId()));
            AppDb db1 = dbCompanion.getInstance(mContext);
            Intrinsics.checkNotNull(db1);
            String senderName = db1.groupDao().getMemberName(String.valueOf(response.getSenderId()));
            MessageEntity message = new MessageEntity();
            String subject = response.getGroupName();
            String text;
            // The same message id is used for the group's last message, the stored event and the
            // acknowledgement.
            if (response.getGroupIcon() != null) {
                AppDb db2 = dbCompanion.getInstance(mContext);
                Intrinsics.checkNotNull(db2);
                db2.groupDao().updateGroupIcon(response.getGroupIcon().toString(), String.valueOf(response.getGroupId()));
                text = Intrinsics.stringPlus(senderName, " changed the group's icon");
            } else {
                AppDb db2 = dbCompanion.getInstance(mContext);
                Intrinsics.checkNotNull(db2);
                // String.valueOf turns a null group name into the text "null", and that text is
                // what gets stored.
                db2.groupDao().updateGroupName(String.valueOf(response.getGroupName()), String.valueOf(response.getGroupId()));
                text = senderName + " changed the subject \"" + subject + "\"";
            }
            message.setMessage(text);
            message.setMessageId(messageId);
            message.setTimestamp(String.valueOf(response.getTimestamp()));
            message.setMediaUrl("");
            message.setThreadId(response.getGroupId());
            message.setSenderId(String.valueOf(response.getSenderId()));
            message.setType("GROUP_EVENT");
            AppDb db2 = dbCompanion.getInstance(mContext);
            MessageDao messageDao;
            if (db2 == null) {
                messageDao = null;
            } else {
                messageDao = db2.messageDao();
            }
            String dateStamp;
            if (messageDao != null) {
                String threadId = String.valueOf(response.getGroupId());
                DateFormatter dateFormatter = DateFormatter.INSTANCE;
                if (messageDao.getMessagesForDay(threadId, String.valueOf(dateFormatter.getToday())).isEmpty()) {
                    String timestamp = response.getTimestamp();
                    Intrinsics.checkNotNull(timestamp);
                    dateStamp = dateFormatter.format(Long.parseLong(timestamp));
                    message.setDateStamp(dateStamp);
                }
            } else {
                DateFormatter dateFormatter = DateFormatter.INSTANCE;
                String timestamp = response.getTimestamp();
                Intrinsics.checkNotNull(timestamp);
                dateStamp = dateFormatter.format(Long.parseLong(timestamp));
                message.setDateStamp(dateStamp);
            }
            AppDb db3 = dbCompanion.getInstance(mContext);
            Intrinsics.checkNotNull(db3);
            db3.messageDao().insertMessage(message);
            ArrayList<String> receivers = new ArrayList<>();
            receivers.clear();
            receivers.add(String.valueOf(response.getSenderId()));
            Acknowledgement ack = new Acknowledgement();
            ack.setMessageId(String.valueOf(response.getMessageId()));
            ack.setStatus("DELIVER");
            ack.setUserId(new PrefsStore(mContext).getString("user_id", ""));
            ack.setReceiverIds(receivers);
            ack.setThreadId(String.valueOf(response.getGroupId()));
            AckQueue.add(ack);
            SocketHandler.Companion socketCompanion = SocketHandler.companion;
            if (socketCompanion.getInstance().isConnected()) {
                JSONObject payload = SocketPayloadBuilder.INSTANCE.toJson(ack);
                socketCompanion.getInstance().emit("ACKNOWLEDGEMENT", payload);
            }
            AppDb db4 = dbCompanion.getInstance(mContext);
            Intrinsics.checkNotNull(db4);
            // The status update uses the response's message id, which is the same id as the stored
            // event, so the event itself is marked delivered.
            db4.messageDao().updateStatus("DELIVER", String.valueOf(System.currentTimeMillis()), String.valueOf(response.getMessageId()));
        }

        /**
         * Does nothing unless z is true. When it is true, it also refreshes the open screen's
         * avatar or title so the screen matches the stored change.
         */
        @SuppressLint("NewApi")
        public final void onGroupInfoChangedWithView(Context mContext, GroupInfoResponse response, boolean z, CircleImageView proPicIv,
                TextView onlineDisplayNameTv) {
            if (z) {
                String messageId = String.valueOf(response.getMessageId());
                AppDb.Companion dbCompanion = AppDb.companion;
                AppDb db = dbCompanion.getInstance(mContext);
                Intrinsics.checkNotNull(db);
                db.groupDao().updateLastMessageId(messageId, String.valueOf(response.getGroupId()));
                AppDb db1 = dbCompanion.getInstance(mContext);
                Intrinsics.checkNotNull(db1);
                String senderName = db1.groupDao().getMemberName(String.valueOf(response.getSenderId()));
                MessageEntity message = new MessageEntity();
                String subject = response.getGroupName();
                if (response.getGroupIcon() != null) {
                    AppDb db2 = dbCompanion.getInstance(mContext);
                    Intrinsics.checkNotNull(db2);
                    db2.groupDao().updateGroupIcon(response.getGroupIcon().toString(), String.valueOf(response.getGroupId()));
                    message.setMessage(Intrinsics.stringPlus(senderName, " changed the group's icon"));
                    // The icon URL is the image base URL followed by the icon value as passed
                    // through PhoneFormatter.format. It is requested with the configured
                    // User-Agent header.
                    GlideUrl glideUrl = new GlideUrl(Intrinsics.stringPlus(AppConfig.INSTANCE.getImageBaseUrl(), PhoneFormatter.companion.format(response.getGroupIcon())),
                            new LazyHeaders.Builder().addHeader("User-Agent", ConstentKeys.companion.getUserAgent()).build());
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(mContext)
                            .load(glideUrl).placeholder(R.drawable.ic_group_white_24dp)).dontAnimate()).diskCacheStrategy(DiskCacheStrategy.ALL))
                            .error(R.drawable.ic_group_white_24dp)).into(proPicIv);
                } else {
                    AppDb db2 = dbCompanion.getInstance(mContext);
                    Intrinsics.checkNotNull(db2);
                    db2.groupDao().updateGroupName(String.valueOf(response.getGroupName()), String.valueOf(response.getGroupId()));
                    message.setMessage(senderName + " changed the subject \"" + subject + "\"");
                    // The title view shows the raw subject, which may be null, while the database
                    // stores String.valueOf of it.
                    onlineDisplayNameTv.setText(subject);
                }
                message.setMessageId(messageId);
                message.setTimestamp(String.valueOf(response.getTimestamp()));
                message.setMediaUrl("");
                message.setThreadId(response.getGroupId());
                message.setSenderId(String.valueOf(response.getSenderId()));
                message.setType("GROUP_EVENT");
                AppDb db2 = dbCompanion.getInstance(mContext);
                MessageDao messageDao;
                if (db2 == null) {
                    messageDao = null;
                } else {
                    messageDao = db2.messageDao();
                }
                String dateStamp;
                if (messageDao != null) {
                    String threadId = String.valueOf(response.getGroupId());
                    DateFormatter dateFormatter = DateFormatter.INSTANCE;
                    if (messageDao.getMessagesForDay(threadId, String.valueOf(dateFormatter.getToday())).isEmpty()) {
                        String timestamp = response.getTimestamp();
                        Intrinsics.checkNotNull(timestamp);
                        dateStamp = dateFormatter.format(Long.parseLong(timestamp));
                        message.setDateStamp(dateStamp);
                    }
                } else {
                    DateFormatter dateFormatter = DateFormatter.INSTANCE;
                    String timestamp = response.getTimestamp();
                    Intrinsics.checkNotNull(timestamp);
                    dateStamp = dateFormatter.format(Long.parseLong(timestamp));
                    message.setDateStamp(dateStamp);
                }
                AppDb db3 = dbCompanion.getInstance(mContext);
                Intrinsics.checkNotNull(db3);
                db3.messageDao().insertMessage(message);
                ArrayList<String> receivers = new ArrayList<>();
                receivers.clear();
                receivers.add(String.valueOf(response.getSenderId()));
                Acknowledgement ack = new Acknowledgement();
                ack.setMessageId(String.valueOf(response.getMessageId()));
                ack.setStatus("DELIVER");
                ack.setUserId(new PrefsStore(mContext).getString("user_id", ""));
                ack.setReceiverIds(receivers);
                ack.setThreadId(String.valueOf(response.getGroupId()));
                AckQueue.add(ack);
                SocketHandler.Companion socketCompanion = SocketHandler.companion;
                if (socketCompanion.getInstance().isConnected()) {
                    JSONObject payload = SocketPayloadBuilder.INSTANCE.toJson(ack);
                    socketCompanion.getInstance().emit("ACKNOWLEDGEMENT", payload);
                }
                AppDb db4 = dbCompanion.getInstance(mContext);
                Intrinsics.checkNotNull(db4);
                db4.messageDao().updateStatus("DELIVER", String.valueOf(System.currentTimeMillis()), String.valueOf(response.getMessageId()));
            }
        }

        /**
         * Unlike the other handlers, this one inserts the message first and adds the date stamp
         * afterwards, by updating the stored row.
         */
        public final void onGroupInfoChangedNotify(Context mContext, GroupInfoResponse response) {
            String messageId = String.valueOf(response.getMessageId());
            AppDb.Companion dbCompanion = AppDb.companion;
            AppDb db = dbCompanion.getInstance(mContext);
            Intrinsics.checkNotNull(db);
            db.groupDao().updateLastMessageId(messageId, String.valueOf(response.getGroupId()));
            AppDb db1 = dbCompanion.getInstance(mContext);
            Intrinsics.checkNotNull(db1);
            String senderName = db1.groupDao().getMemberName(String.valueOf(response.getSenderId()));
            MessageEntity message = new MessageEntity();
            String subject = response.getGroupName();
            String text;
            if (response.getGroupIcon() != null) {
                AppDb db2 = dbCompanion.getInstance(mContext);
                Intrinsics.checkNotNull(db2);
                db2.groupDao().updateGroupIcon(response.getGroupIcon().toString(), String.valueOf(response.getGroupId()));
                text = Intrinsics.stringPlus(senderName, " changed the group's icon");
            } else {
                AppDb db2 = dbCompanion.getInstance(mContext);
                Intrinsics.checkNotNull(db2);
                db2.groupDao().updateGroupName(String.valueOf(response.getGroupName()), String.valueOf(response.getGroupId()));
                text = senderName + " changed the subject \"" + subject + "\"";
            }
            message.setMessage(text);
            message.setMessageId(messageId);
            message.setTimestamp(String.valueOf(response.getTimestamp()));
            message.setMediaUrl("");
            message.setThreadId(response.getGroupId());
            message.setSenderId(String.valueOf(response.getSenderId()));
            message.setType("GROUP_EVENT");
            // The insert has to come before the stamp lookup, because the row is found again later
            // by thread and timestamp.
            AppDb db2 = dbCompanion.getInstance(mContext);
            Intrinsics.checkNotNull(db2);
            db2.messageDao().insertMessage(message);
            AppDb db3 = dbCompanion.getInstance(mContext);
            MessageDao messageDao;
            if (db3 == null) {
                messageDao = null;
            } else {
                messageDao = db3.messageDao();
            }
            if (messageDao != null) {
                String threadId = String.valueOf(response.getGroupId());
                String timestamp = response.getTimestamp();
                Intrinsics.checkNotNull(timestamp);
                // Parsed before the day query, so a non-numeric timestamp throws after the message
                // has already been stored.
                long parseLong = Long.parseLong(timestamp);
                DateFormatter dateFormatter = DateFormatter.INSTANCE;
                Log.e("NotificationDebug", "Executing query with threadId=" + threadId + ", dateDay=" + dateFormatter.getToday());
                // This is the same day query the other handlers run before their insert, but here
                // it runs after the insert.
                List dayMessages = messageDao.getMessagesForDay(threadId, String.valueOf(dateFormatter.getToday()));
                // The message just stored gets the date stamp when it is the day's first one
                if (dayMessages.size() < 1) {
                    AppDb db4 = dbCompanion.getInstance(mContext);
                    Intrinsics.checkNotNull(db4);
                    // The row is looked up by thread and time, not by messageId. If two messages
                    // share the timestamp, which row is returned depends on the query.
                    String storedMessageId = db4.messageDao().getMessageIdByTime(threadId, String.valueOf(parseLong));
                    AppDb db5 = dbCompanion.getInstance(mContext);
                    Intrinsics.checkNotNull(db5);
                    // The stamp is formatted from the event timestamp, not from today's date.
                    db5.messageDao().setDateStamp(storedMessageId, dateFormatter.format(parseLong), threadId);
                } else {
                    Log.e("NotificationDebug",
                            "Not setting dateTimeStamp for thread " + threadId + " as dateData size is " + dayMessages.size());
                }
            }
            // The acknowledgement steps match the other handlers: queue, emit if connected, then
            // mark the message delivered locally.
            ArrayList<String> receivers = new ArrayList<>();
            receivers.clear();
            receivers.add(String.valueOf(response.getSenderId()));
            Acknowledgement ack = new Acknowledgement();
            ack.setMessageId(String.valueOf(response.getMessageId()));
            ack.setStatus("DELIVER");
            ack.setUserId(new PrefsStore(mContext).getString("user_id", ""));
            ack.setReceiverIds(receivers);
            ack.setThreadId(String.valueOf(response.getGroupId()));
            AckQueue.add(ack);
            SocketHandler.Companion socketCompanion = SocketHandler.companion;
            if (socketCompanion.getInstance().isConnected()) {
                JSONObject payload = SocketPayloadBuilder.INSTANCE.toJson(ack);
                socketCompanion.getInstance().emit("ACKNOWLEDGEMENT", payload);
            }
            AppDb db4 = dbCompanion.getInstance(mContext);
            Intrinsics.checkNotNull(db4);
            db4.messageDao().updateStatus("DELIVER", String.valueOf(System.currentTimeMillis()), String.valueOf(response.getMessageId()));
        }
    }
}
