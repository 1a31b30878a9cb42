/*
 * Static handlers that turn chat socket events into rows in the local AppDb database, and
 * sometimes into view updates, activity launches or a notification. The events covered are group
 * joins, leaves and removals, admin changes, subject and icon changes, incoming and sent messages,
 * receipts, block state, calls and online status. Most event handlers follow one sequence: insert
 * the thread record, insert a summary and membership row per participant, save a text row whose
 * day header is set only when the thread has no rows for the current date, then send a DELIVER
 * acknowledgement over the socket when connected and mark the same message id DELIVER locally.
 * Several methods repeat one body and differ only by a boolean gate, by updating passed-in views,
 * or by whether the acknowledgement is sent. The only in-memory state is the static processedIds
 * set, which processIncomingMessage reads and fills to skip message ids it has already handled.
 */
package app.chat.group;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import app.chat.dao.MessageDao;
import app.chat.dao.TypingStatusDao;
import app.chat.dao.UserStatusDao;
import app.chat.response.ResponseAcknowledgementMessage;
import app.chat.response.ResponseAddParticipants;
import app.chat.response.ResponseCreateGroup;
import app.chat.response.ResponseDeleteMessage;
import app.chat.response.ResponseIsOnlineMessage;
import app.chat.response.ResponseUserStatus;
import app.chat.response.ResponseJoinRoom;
import app.chat.response.ResponseReceiveMessage;
import app.chat.response.ResponseScreenCapture;
import app.chat.response.ResponseTypingMessage;
import app.chat.response.ResponseUpdateUserModel;
import app.download.DownloadRequest;
import app.download2.FileDownloader;
import app.model2.ChatRoomInfo;
import app.notification.MessageNotifier;
import app.records.AddressRecord;
import app.records.ContactRecord;
import app.records.CounterRecord;
import app.records.ItemRecord;
import app.records.OrderRecord;
import app.records.ProfileRecord;
import app.records.SummaryRecord;
import app.socket.SocketPayloadBuilder;
import app.socket2.SocketHandler;
import app.ui.AppConfig;
import app.ui.AppUtils;
import app.ui.DateFormatter;
import app.ui.ObjectSink;
import app.ui.PrefsStore;
import call.CallManager;
import callback.BlockCallBack;
import callback.BlockUserCallBack;
import callback.CallStatusCallback;
import callback.GroupCreateCallback;
import callback.LeaveUserGroupCallBack;
import callback.MakeAdminCallBack;
import callback.MakeCallCallBack;
import callback.OnAckCallback;
import callback.RemoveAdminCallBack;
import callback.RemoveGroupUserCallBack;
import callback.SendMessageCallBack;
import callback.UpdateGroupCallBack;
import app.chat.ChatUser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.obvador.vaves.R;
import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.notifications.RingtonePlayingService;
import com.obvador.vaves.services.SocketReconnectionService;
import com.obvador.vaves.socket.callBack.Message;
import com.obvador.vaves.socket.callBack.Participants;
import com.obvador.vaves.socket.callBack.ParticipantsItem;
import com.obvador.vaves.socket.callBack.ParticipantsUser;
import com.obvador.vaves.socket.callBack.ReceiverUser;
import com.obvador.vaves.socket.callBack.ReceiverUsers;
import com.obvador.vaves.socket.callBack.ThreadObj;
import com.obvador.vaves.socket.callBack.UsersItem;
import com.obvador.vaves.socket.callBack.UsersItemAdmin;
import com.obvador.vaves.socket.callBack.UsersItemList;
import com.obvador.vaves.socket.callBack.UsersItems;
import com.obvador.vaves.socket.response.AllParticipantsItem;
import com.obvador.vaves.socket.response.MessageGroup;
import com.obvador.vaves.socket.response.ThreadGroup;
import com.obvador.vaves.utils.ConstentKeys;
import com.obvador.vaves.view.auth.AuthActivity;
import com.obvador.vaves.view.pin.EnterPINActivity;
import com.obvador.vaves.webRtc.videoCall.GroupVideoCallActivity;
import com.obvador.vaves.webRtc.videoCall.VideoCallActivity;
import com.obvador.vaves.webRtc.voiceCall.GroupVoiceCallActivity;
import com.obvador.vaves.webRtc.voiceCall.VoiceCallActivity;
import crypto.KeyExchange;
import de.hdodenhof.circleimageview.CircleImageView;
import formatter.MessageTextFormatter;
import formatter.PhoneFormatter;
import java.io.File;
import java.io.IOException;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

/**
 * Final and made only of static members, so it is used without instances; every handler receives a
 * Context and uses it both to reach AppDb.companion.getDatabase and to build a PrefsStore, from
 * which the local user id is read under the key "user_id". Most handlers fetch the database handle
 * again before each single DAO call instead of keeping one, so each step stands alone and the
 * order of those calls is the order of the writes.
 */
public final class GroupEventHandler {

    /**
     * Message ids that processIncomingMessage has fully handled, stored as the String.valueOf form
     * of each id, so a null id is kept as the text "null". An id is added only after its row is
     * stored and the acknowledgement sent, and nothing in this class removes entries, so the set
     * keeps growing for as long as the class stays loaded. It is a plain HashSet reached through
     * getProcessedIds and getThreadIdSet.
     */
    private static final HashSet<String> processedIds = new HashSet<>();

    /**
     * Returns the live set itself, not a copy, so any caller that adds or removes ids directly
     * changes which messages processIncomingMessage will later treat as duplicates and skip
     * without storing or acknowledging them.
     */
    public static final HashSet<String> getProcessedIds() {
        return processedIds;
    }

    /**
     * Records that one or more members left a group: it moves the thread's last-seen marker to the
     * event's message id, calls updateParticipant with the thread id and each leaving user's id,
     * saves one GROUP_EVENT row listing their names followed by " left ", and acknowledges
     * delivery to the sender. Unlike handleGroupLeaveRecorded it always stores the row. The Kotlin
     * null checks throw when the database, the users list, an entry or createdAt is null, and a
     * throw part-way leaves the earlier participant updates in place without a saved row.
     */
    @SuppressLint({"NewApi"})
    public static void handleGroupLeave(Context mContext, LeaveUserGroupCallBack response) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(response, "response");
        // The message id is used three ways: as the last-seen value for the thread, as the key of
        // the saved row through setCurrency, and as the id of the acknowledgement. String.valueOf
        // turns a null id into the text "null" rather than throwing here.
        String strB = String.valueOf(response.getMessageId());
        AppDb database = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(database);
        database.getSettingsDao().setLastSeen(String.valueOf(response.getThreadId()), strB);
        List<UsersItems> listE = response.getUsers();
        Intrinsics.checkNotNull(listE);
        // Collects the shown names with a space before each one, so members shown as Ann and Bob
        // give " Ann Bob", and the final text " Ann Bob left " has a space at both ends; a list
        // with no users leaves it empty and the text becomes " left ".
        String str = "";
        int size = listE.size();
        for (int i = 0; i < size; i++) {
            AppDb.Companion companion = AppDb.companion;
            AppDb database2 = companion.getDatabase(mContext);
            Intrinsics.checkNotNull(database2);
            UsersItems member = response.getUsers().get(i);
            Intrinsics.checkNotNull(member);
            // getStatusCode is looked up with the member's phone number and its result is used as
            // the member's shown name; a null result means nothing is stored for that number, and
            // the branch further down then falls back to PhoneFormatter's formatted phone number.
            String status = database2.getDraftDao().getStatusCode(String.valueOf(member.getPhoneNumber()));
            AppDb database3 = companion.getDatabase(mContext);
            Intrinsics.checkNotNull(database3);
            TypingStatusDao settingsDao = database3.getSettingsDao();
            String strD = String.valueOf(response.getThreadId());
            UsersItems leavingMember = response.getUsers().get(i);
            Intrinsics.checkNotNull(leavingMember);
            // This participant write happens for every listed user inside the loop, before the row
            // is built, so if a later step throws the participant table already reflects the leave
            // while the visible row is absent.
            settingsDao.updateParticipant(strD, String.valueOf(leavingMember.getId()));
            if (status == null) {
                UsersItems unknownMember = response.getUsers().get(i);
                Intrinsics.checkNotNull(unknownMember);
                String strFormat = PhoneFormatter.formatter.format(unknownMember.getPhoneNumber());
                str = str + " " + strFormat;
            } else {
                str = str + " " + status;
            }
        }
        // Column mapping of this saved row: currency holds the message id, orderNumber the shown
        // text, customerName the createdAt string, shippingAddress an empty string, billingAddress
        // the thread id, trackingCode the sender id, and couponCode the row type GROUP_EVENT. The
        // other GROUP_EVENT rows in this class fill the same columns the same way, so readers of
        // these rows rely on that layout.
        OrderRecord orderRecord = new OrderRecord();
        orderRecord.setCurrency(strB);
        orderRecord.setOrderNumber(str + " left ");
        orderRecord.setCustomerName(String.valueOf(response.getCreatedAt()));
        orderRecord.setShippingAddress("");
        orderRecord.setBillingAddress(response.getThreadId());
        orderRecord.setTrackingCode(String.valueOf(response.getSenderId()));
        orderRecord.setCouponCode("GROUP_EVENT");
        AppDb database4 = AppDb.companion.getDatabase(mContext);
        // A null database leaves callDao null, and the condition below then still sets the date
        // header, so a missing DAO never suppresses the header; the save further down would then
        // fail its own null check instead.
        MessageDao callDao = database4 != null ? database4.getCallDao() : null;
        // The date header is only set on the first message of the day in this group
        if (callDao == null || callDao.getRecipientsFiltered(String.valueOf(response.getThreadId()), String.valueOf(DateFormatter.INSTANCE.currentDate())).isEmpty()) {
            DateFormatter dateFormatter = DateFormatter.INSTANCE;
            String strA = response.getCreatedAt();
            Intrinsics.checkNotNull(strA);
            // createdAt must be a decimal number in the same unit as System.currentTimeMillis,
            // which this class also passes to formatDate; Long.parseLong throws
            // NumberFormatException for anything else. The header shows the event's own day even
            // when that day differs from the current date used in the query, e.g. an event created
            // late yesterday and handled today on a quiet thread gets yesterday's date.
            orderRecord.setDeliveryDate(dateFormatter.formatDate(Long.parseLong(strA)));
        }
        AppDb database5 = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(database5);
        // The row is saved before the acknowledgement is built and sent, so a delivery receipt
        // only leaves the device once the event is stored locally; a failing save stops the method
        // before any socket traffic.
        database5.getCallDao().saveMessages(orderRecord);
        // Acknowledgement payload: the ChatRoomInfo carries the message id as roomId, the status
        // DELIVER as roomName, the local user id as roomType, a one-element list with the sender
        // id as memberIds, and the thread id as createdAt. SocketPayloadBuilder.buildMessageStatus
        // turns this object into the JSON that is emitted.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.clear();
        arrayList.add(String.valueOf(response.getSenderId()));
        ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
        chatRoomInfo.setRoomId(String.valueOf(response.getMessageId()));
        chatRoomInfo.setRoomName("DELIVER");
        chatRoomInfo.setRoomType(new PrefsStore(mContext).getString("user_id", ""));
        chatRoomInfo.setMemberIds(arrayList);
        chatRoomInfo.setCreatedAt(String.valueOf(response.getThreadId()));
        // ObjectSink.consume is handed the acknowledgement object before and independently of the
        // connection check, so it sees every acknowledgement this method builds.
        ObjectSink.consume(chatRoomInfo);
        SocketHandler.Companion provider = SocketHandler.Companion;
        // While the socket is disconnected the emit is simply skipped, not queued; the local
        // DELIVER update below still runs, so the stored status can say DELIVER although the
        // sender was never told.
        if (provider.get().isConnected()) {
            provider.get().sendAcknowledgement("ACKNOWLEDGEMENT", SocketPayloadBuilder.buildMessageStatus(chatRoomInfo));
        }
        AppDb database6 = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(database6);
        // updateRecipient receives the status DELIVER, the current time as text and the message id
        // as text, marking the event row delivered locally after the socket step.
        database6.getCallDao().updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()), String.valueOf(response.getMessageId()));
    }

    /**
     * Same steps as handleGroupLeave, except that the last-seen update, the participant updates
     * and the saved row happen only when isOutgoingEvent is true. With false, the method still
     * builds the acknowledgement, emits it when connected and marks the message DELIVER locally,
     * so the sender always gets a receipt while this device may store nothing about the leave.
     */
    @SuppressLint({"NewApi"})
    public static void handleGroupLeaveRecorded(Context mContext, LeaveUserGroupCallBack response, boolean isOutgoingEvent) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(response, "response");
        // When the flag is false none of the writes in this block run, so participants, the
        // last-seen marker and the message rows stay exactly as they were before the event.
        if (isOutgoingEvent) {
            String strB = String.valueOf(response.getMessageId());
            AppDb database = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(database);
            database.getSettingsDao().setLastSeen(String.valueOf(response.getThreadId()), strB);
            List<UsersItems> listE = response.getUsers();
            Intrinsics.checkNotNull(listE);
            String str = "";
            int size = listE.size();
            // The loop indexes by position and re-reads response.getUsers() on every access, so
            // the list must keep its size for the whole call; an entry that turns null part-way
            // throws at its checkNotNull.
            for (int i = 0; i < size; i++) {
                AppDb.Companion companion = AppDb.companion;
                AppDb database2 = companion.getDatabase(mContext);
                Intrinsics.checkNotNull(database2);
                UsersItems member = response.getUsers().get(i);
                Intrinsics.checkNotNull(member);
                String status = database2.getDraftDao().getStatusCode(String.valueOf(member.getPhoneNumber()));
                AppDb database3 = companion.getDatabase(mContext);
                Intrinsics.checkNotNull(database3);
                TypingStatusDao settingsDao = database3.getSettingsDao();
                String strD = String.valueOf(response.getThreadId());
                UsersItems leavingMember = response.getUsers().get(i);
                Intrinsics.checkNotNull(leavingMember);
                settingsDao.updateParticipant(strD, String.valueOf(leavingMember.getId()));
                if (status == null) {
                    UsersItems unknownMember = response.getUsers().get(i);
                    Intrinsics.checkNotNull(unknownMember);
                    String strFormat = PhoneFormatter.formatter.format(unknownMember.getPhoneNumber());
                    str = str + " " + strFormat;
                } else {
                    str = str + " " + status;
                }
            }
            OrderRecord orderRecord = new OrderRecord();
            orderRecord.setCurrency(strB);
            // Example: one leaving member with no stored name, whose formatted phone number is P,
            // gives the text " P left "; the row is still saved when the list is empty, with the
            // text " left ".
            orderRecord.setOrderNumber(str + " left ");
            orderRecord.setCustomerName(String.valueOf(response.getCreatedAt()));
            orderRecord.setShippingAddress("");
            orderRecord.setBillingAddress(response.getThreadId());
            orderRecord.setTrackingCode(String.valueOf(response.getSenderId()));
            orderRecord.setCouponCode("GROUP_EVENT");
            AppDb database4 = AppDb.companion.getDatabase(mContext);
            MessageDao callDao = database4 != null ? database4.getCallDao() : null;
            // Same day rule as handleGroupLeave: the query is made with today's date from
            // DateFormatter.currentDate(), while the header value comes from the event's
            // createdAt.
            if (callDao == null || callDao.getRecipientsFiltered(String.valueOf(response.getThreadId()), String.valueOf(DateFormatter.INSTANCE.currentDate())).isEmpty()) {
                DateFormatter dateFormatter = DateFormatter.INSTANCE;
                String strA = response.getCreatedAt();
                Intrinsics.checkNotNull(strA);
                orderRecord.setDeliveryDate(dateFormatter.formatDate(Long.parseLong(strA)));
            }
            AppDb database5 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(database5);
            // Saved only on the recorded path; the acknowledgement that follows runs in both
            // cases.
            database5.getCallDao().saveMessages(orderRecord);
        }
        // The delivery acknowledgement is sent whether or not the event was recorded
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.clear();
        arrayList.add(String.valueOf(response.getSenderId()));
        ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
        chatRoomInfo.setRoomId(String.valueOf(response.getMessageId()));
        chatRoomInfo.setRoomName("DELIVER");
        // getString("user_id", "") returns an empty string when no user id is stored, and the
        // acknowledgement then carries that empty value as roomType.
        chatRoomInfo.setRoomType(new PrefsStore(mContext).getString("user_id", ""));
        chatRoomInfo.setMemberIds(arrayList);
        chatRoomInfo.setCreatedAt(String.valueOf(response.getThreadId()));
        ObjectSink.consume(chatRoomInfo);
        SocketHandler.Companion provider = SocketHandler.Companion;
        if (provider.get().isConnected()) {
            // Emitted only while connected; a disconnected socket skips the emit without any retry
            // here.
            provider.get().sendAcknowledgement("ACKNOWLEDGEMENT", SocketPayloadBuilder.buildMessageStatus(chatRoomInfo));
        }
        AppDb database6 = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(database6);
        // The local DELIVER update runs even when isOutgoingEvent was false, so the message can be
        // marked delivered although no row for it was written by this method.
        database6.getCallDao().updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()), String.valueOf(response.getMessageId()));
    }

    /**
     * Handles members being made admin: for each listed user it calls setTypingForUser(true,
     * threadId, userId), and when that user is the local user it also moves the thread's last-seen
     * id and saves a "You are now an admin" GROUP_EVENT row. The acknowledgement and the local
     * DELIVER update sit inside the loop, so they run once per listed user; three promoted users
     * mean three acknowledgements for the same message id, and an empty list means none at all.
     */
    @SuppressLint({"NewApi"})
    public static void handleAdminPromotion(Context mContext, MakeAdminCallBack callBack) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        List<UsersItemAdmin> listE = callBack.getUsers();
        Intrinsics.checkNotNull(listE);
        String str = "";
        int size = listE.size();
        for (int i = 0; i < size; i++) {
            AppDb.Companion companion = AppDb.companion;
            AppDb database = companion.getDatabase(mContext);
            Intrinsics.checkNotNull(database);
            UsersItemAdmin member = callBack.getUsers().get(i);
            Intrinsics.checkNotNull(member);
            String status = database.getDraftDao().getStatusCode(String.valueOf(member.getPhoneNumber()));
            UsersItemAdmin promotedMember = callBack.getUsers().get(i);
            Intrinsics.checkNotNull(promotedMember);
            // The local user was made an admin
            if (Intrinsics.areEqual(String.valueOf(promotedMember.getId()), new PrefsStore(mContext).getString("user_id", ""))) {
                // Only when the promoted user is the local user are the last-seen id moved and a
                // row saved; a promotion of other members leaves no visible row and only changes
                // the per-user setTypingForUser value and the acknowledgement.
                String strB = String.valueOf(callBack.getMessageId());
                AppDb database2 = companion.getDatabase(mContext);
                Intrinsics.checkNotNull(database2);
                database2.getSettingsDao().setLastSeen(String.valueOf(callBack.getThreadId()), strB);
                OrderRecord orderRecord = new OrderRecord();
                orderRecord.setCurrency(strB);
                orderRecord.setOrderNumber("You are now an admin");
                orderRecord.setCustomerName(String.valueOf(callBack.getCreatedAt()));
                orderRecord.setShippingAddress("");
                orderRecord.setBillingAddress(callBack.getThreadId());
                orderRecord.setTrackingCode(String.valueOf(callBack.getSenderId()));
                orderRecord.setCouponCode("GROUP_EVENT");
                AppDb database3 = companion.getDatabase(mContext);
                MessageDao callDao = database3 != null ? database3.getCallDao() : null;
                // This day check runs inside the loop, once each time the local user matches; the
                // query uses today's date and the header takes the event's createdAt day.
                if (callDao == null || callDao.getRecipientsFiltered(String.valueOf(callBack.getThreadId()), String.valueOf(DateFormatter.INSTANCE.currentDate())).isEmpty()) {
                    DateFormatter dateFormatter = DateFormatter.INSTANCE;
                    String strA = callBack.getCreatedAt();
                    Intrinsics.checkNotNull(strA);
                    orderRecord.setDeliveryDate(dateFormatter.formatDate(Long.parseLong(strA)));
                }
                AppDb database4 = companion.getDatabase(mContext);
                Intrinsics.checkNotNull(database4);
                database4.getCallDao().saveMessages(orderRecord);
            }
            if (status == null) {
                UsersItemAdmin unknownMember = callBack.getUsers().get(i);
                Intrinsics.checkNotNull(unknownMember);
                String strFormat = PhoneFormatter.formatter.format(unknownMember.getPhoneNumber());
                // Here the separator is the char ' ', which string concatenation renders the same
                // as the " " string used by the leave handlers, so the names come out
                // space-separated with a leading space.
                str = str + ' ' + strFormat;
            } else {
                str = str + ' ' + status;
            }
            AppDb database5 = companion.getDatabase(mContext);
            Intrinsics.checkNotNull(database5);
            TypingStatusDao settingsDao = database5.getSettingsDao();
            String strD = String.valueOf(callBack.getThreadId());
            UsersItemAdmin adminMember = callBack.getUsers().get(i);
            Intrinsics.checkNotNull(adminMember);
            // Called for every listed user, including the local user, after the name lookup and
            // after any row save for that user; the promotion handlers pass true where the
            // admin-removal handlers pass false.
            settingsDao.setTypingForUser(true, strD, String.valueOf(adminMember.getId()));
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.clear();
            arrayList.add(String.valueOf(callBack.getSenderId()));
            ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
            chatRoomInfo.setRoomId(String.valueOf(callBack.getMessageId()));
            chatRoomInfo.setRoomName("DELIVER");
            chatRoomInfo.setRoomType(new PrefsStore(mContext).getString("user_id", ""));
            chatRoomInfo.setMemberIds(arrayList);
            chatRoomInfo.setCreatedAt(String.valueOf(callBack.getThreadId()));
            ObjectSink.consume(chatRoomInfo);
            SocketHandler.Companion provider = SocketHandler.Companion;
            // Each iteration builds a new ChatRoomInfo with the same message id and emits it when
            // connected, so the receiver gets one identical acknowledgement per listed user.
            if (provider.get().isConnected()) {
                provider.get().sendAcknowledgement("ACKNOWLEDGEMENT", SocketPayloadBuilder.buildMessageStatus(chatRoomInfo));
            }
            AppDb database6 = companion.getDatabase(mContext);
            Intrinsics.checkNotNull(database6);
            // Repeated per listed user, each time overwriting the stored DELIVER time for the same
            // message id with a fresh currentTimeMillis value.
            database6.getCallDao().updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()), String.valueOf(callBack.getMessageId()));
        }
    }

    /**
     * Gated copy of handleAdminPromotion: with isOutgoingEvent false it does nothing at all, not
     * even the acknowledgement, unlike handleGroupLeaveRecorded, which acknowledges in both cases.
     * With true, every step matches handleAdminPromotion, including one acknowledgement and one
     * local DELIVER update per listed user.
     */
    @SuppressLint({"NewApi"})
    public static void handleAdminPromotionRecorded(Context mContext, MakeAdminCallBack response, boolean isOutgoingEvent) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(response, "response");
        // The whole per-user loop, acknowledgement included, is inside this check, so a false flag
        // leaves the socket silent for this message.
        if (isOutgoingEvent) {
            List<UsersItemAdmin> listE = response.getUsers();
            Intrinsics.checkNotNull(listE);
            String str = "";
            int size = listE.size();
            for (int i = 0; i < size; i++) {
                AppDb.Companion companion = AppDb.companion;
                AppDb database = companion.getDatabase(mContext);
                Intrinsics.checkNotNull(database);
                UsersItemAdmin member = response.getUsers().get(i);
                Intrinsics.checkNotNull(member);
                String status = database.getDraftDao().getStatusCode(String.valueOf(member.getPhoneNumber()));
                UsersItemAdmin promotedMember = response.getUsers().get(i);
                Intrinsics.checkNotNull(promotedMember);
                // The comparison is string equality between String.valueOf of the member id and
                // the stored user_id; an id that is null becomes "null" and therefore never
                // matches a real user id.
                if (Intrinsics.areEqual(String.valueOf(promotedMember.getId()), new PrefsStore(mContext).getString("user_id", ""))) {
                    String strB = String.valueOf(response.getMessageId());
                    AppDb database2 = companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(database2);
                    database2.getSettingsDao().setLastSeen(String.valueOf(response.getThreadId()), strB);
                    OrderRecord orderRecord = new OrderRecord();
                    orderRecord.setCurrency(strB);
                    orderRecord.setOrderNumber("You are now an admin");
                    orderRecord.setCustomerName(String.valueOf(response.getCreatedAt()));
                    orderRecord.setShippingAddress("");
                    orderRecord.setBillingAddress(response.getThreadId());
                    orderRecord.setTrackingCode(String.valueOf(response.getSenderId()));
                    orderRecord.setCouponCode("GROUP_EVENT");
                    AppDb database3 = companion.getDatabase(mContext);
                    MessageDao callDao = database3 != null ? database3.getCallDao() : null;
                    if (callDao == null || callDao.getRecipientsFiltered(String.valueOf(response.getThreadId()), String.valueOf(DateFormatter.INSTANCE.currentDate())).isEmpty()) {
                        DateFormatter dateFormatter = DateFormatter.INSTANCE;
                        String strA = response.getCreatedAt();
                        Intrinsics.checkNotNull(strA);
                        orderRecord.setDeliveryDate(dateFormatter.formatDate(Long.parseLong(strA)));
                    }
                    AppDb database4 = companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(database4);
                    // Saved inside the loop before the name is appended and before
                    // setTypingForUser, so the row exists even if a later step for the same user
                    // throws.
                    database4.getCallDao().saveMessages(orderRecord);
                }
                if (status == null) {
                    UsersItemAdmin unknownMember = response.getUsers().get(i);
                    Intrinsics.checkNotNull(unknownMember);
                    String strFormat = PhoneFormatter.formatter.format(unknownMember.getPhoneNumber());
                    str = str + ' ' + strFormat;
                } else {
                    str = str + ' ' + status;
                }
                AppDb database5 = companion.getDatabase(mContext);
                Intrinsics.checkNotNull(database5);
                TypingStatusDao settingsDao = database5.getSettingsDao();
                String strD = String.valueOf(response.getThreadId());
                UsersItemAdmin adminMember = response.getUsers().get(i);
                Intrinsics.checkNotNull(adminMember);
                // true here, matching the unconditional promotion handlers; the removal handlers
                // write false through the same call.
                settingsDao.setTypingForUser(true, strD, String.valueOf(adminMember.getId()));
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.clear();
                arrayList.add(String.valueOf(response.getSenderId()));
                ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
                chatRoomInfo.setRoomId(String.valueOf(response.getMessageId()));
                chatRoomInfo.setRoomName("DELIVER");
                chatRoomInfo.setRoomType(new PrefsStore(mContext).getString("user_id", ""));
                chatRoomInfo.setMemberIds(arrayList);
                chatRoomInfo.setCreatedAt(String.valueOf(response.getThreadId()));
                ObjectSink.consume(chatRoomInfo);
                SocketHandler.Companion provider = SocketHandler.Companion;
                if (provider.get().isConnected()) {
                    provider.get().sendAcknowledgement("ACKNOWLEDGEMENT", SocketPayloadBuilder.buildMessageStatus(chatRoomInfo));
                }
                AppDb database6 = companion.getDatabase(mContext);
                Intrinsics.checkNotNull(database6);
                // As in handleAdminPromotion, the DELIVER time is rewritten once per listed user.
                database6.getCallDao().updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()), String.valueOf(response.getMessageId()));
            }
        }
    }

    /**
     * Repeats handleAdminPromotion step for step with no gate: per listed user it calls
     * setTypingForUser(true, ...), saves the "You are now an admin" row when the id matches the
     * local user, and sends and records a DELIVER acknowledgement. The three promotion methods
     * share this body, so a change to the promotion flow has to be made in each of them to keep
     * them in step.
     */
    @SuppressLint({"NewApi"})
    public static void handleAdminPromotionSync(Context mContext, MakeAdminCallBack callBack) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        List<UsersItemAdmin> listE = callBack.getUsers();
        Intrinsics.checkNotNull(listE);
        String str = "";
        int size = listE.size();
        for (int i = 0; i < size; i++) {
            AppDb.Companion companion = AppDb.companion;
            AppDb database = companion.getDatabase(mContext);
            Intrinsics.checkNotNull(database);
            UsersItemAdmin member = callBack.getUsers().get(i);
            Intrinsics.checkNotNull(member);
            String status = database.getDraftDao().getStatusCode(String.valueOf(member.getPhoneNumber()));
            UsersItemAdmin promotedMember = callBack.getUsers().get(i);
            Intrinsics.checkNotNull(promotedMember);
            // The local-user test reads the preference again on every pass; an absent user id ("")
            // matches no member, so no row is saved.
            if (Intrinsics.areEqual(String.valueOf(promotedMember.getId()), new PrefsStore(mContext).getString("user_id", ""))) {
                String strB = String.valueOf(callBack.getMessageId());
                AppDb database2 = companion.getDatabase(mContext);
                Intrinsics.checkNotNull(database2);
                database2.getSettingsDao().setLastSeen(String.valueOf(callBack.getThreadId()), strB);
                OrderRecord orderRecord = new OrderRecord();
                orderRecord.setCurrency(strB);
                orderRecord.setOrderNumber("You are now an admin");
                orderRecord.setCustomerName(String.valueOf(callBack.getCreatedAt()));
                orderRecord.setShippingAddress("");
                orderRecord.setBillingAddress(callBack.getThreadId());
                orderRecord.setTrackingCode(String.valueOf(callBack.getSenderId()));
                orderRecord.setCouponCode("GROUP_EVENT");
                AppDb database3 = companion.getDatabase(mContext);
                MessageDao callDao = database3 != null ? database3.getCallDao() : null;
                // A null DAO or an empty result for today sets the header from createdAt;
                // otherwise the row is saved without one.
                if (callDao == null || callDao.getRecipientsFiltered(String.valueOf(callBack.getThreadId()), String.valueOf(DateFormatter.INSTANCE.currentDate())).isEmpty()) {
                    DateFormatter dateFormatter = DateFormatter.INSTANCE;
                    String strA = callBack.getCreatedAt();
                    Intrinsics.checkNotNull(strA);
                    orderRecord.setDeliveryDate(dateFormatter.formatDate(Long.parseLong(strA)));
                }
                AppDb database4 = companion.getDatabase(mContext);
                Intrinsics.checkNotNull(database4);
                database4.getCallDao().saveMessages(orderRecord);
            }
            if (status == null) {
                UsersItemAdmin unknownMember = callBack.getUsers().get(i);
                Intrinsics.checkNotNull(unknownMember);
                String strFormat = PhoneFormatter.formatter.format(unknownMember.getPhoneNumber());
                str = str + ' ' + strFormat;
            } else {
                str = str + ' ' + status;
            }
            AppDb database5 = companion.getDatabase(mContext);
            Intrinsics.checkNotNull(database5);
            TypingStatusDao settingsDao = database5.getSettingsDao();
            String strD = String.valueOf(callBack.getThreadId());
            UsersItemAdmin adminMember = callBack.getUsers().get(i);
            Intrinsics.checkNotNull(adminMember);
            // Per-user write, made for promoted members whether or not they are the local user.
            settingsDao.setTypingForUser(true, strD, String.valueOf(adminMember.getId()));
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.clear();
            arrayList.add(String.valueOf(callBack.getSenderId()));
            ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
            chatRoomInfo.setRoomId(String.valueOf(callBack.getMessageId()));
            chatRoomInfo.setRoomName("DELIVER");
            chatRoomInfo.setRoomType(new PrefsStore(mContext).getString("user_id", ""));
            chatRoomInfo.setMemberIds(arrayList);
            chatRoomInfo.setCreatedAt(String.valueOf(callBack.getThreadId()));
            ObjectSink.consume(chatRoomInfo);
            SocketHandler.Companion provider = SocketHandler.Companion;
            // Connected-only emit, once per listed user.
            if (provider.get().isConnected()) {
                provider.get().sendAcknowledgement("ACKNOWLEDGEMENT", SocketPayloadBuilder.buildMessageStatus(chatRoomInfo));
            }
            AppDb database6 = companion.getDatabase(mContext);
            Intrinsics.checkNotNull(database6);
            // The local status update runs once per listed user, after that user's acknowledgement
            // step.
            database6.getCallDao().updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()), String.valueOf(callBack.getMessageId()));
        }
    }

    /**
     * Handles members losing admin rights (RemoveAdminCallBack): for each listed user it calls
     * setTypingForUser(false, threadId, userId), and for the local user it moves the thread's
     * last-message id with updateLastMessage and saves a "You are no longer an admin" row. Like
     * the promotion handlers it acknowledges once per listed user. Unlike them it does not
     * null-check getDatabase results, so a null database fails as a plain NullPointerException at
     * the first DAO call.
     */
    @SuppressLint("NewApi")
    public static void handleUsersRemoved(Context mContext, RemoveAdminCallBack response) {
        String str = "";
        int size = response.getUsers().size();
        for (int i = 0; i < size; i++) {
            // Each pass fetches the database again and calls getDraftDao on it directly, with no
            // Kotlin null check in between.
            UserStatusDao userStatusDao = AppDb.companion.getDatabase(mContext).getDraftDao();
            String userData =
                userStatusDao.getStatusCode(String.valueOf(response.getUsers().get(i).getPhoneNumber()));
            // String.equals against the stored user_id; the member id goes through String.valueOf,
            // so a null id is compared as "null".
            if (String.valueOf(response.getUsers().get(i).getId()).equals(new PrefsStore(mContext).getString("user_id", ""))) {
                String read_id = String.valueOf(response.getMessageId());
                AppDb dialog_db = AppDb.companion.getDatabase(mContext);
                // Argument order here is (messageId, threadId), the reverse of
                // setLastSeen(threadId, messageId) used by the leave and promotion handlers; keep
                // each call with its own order when editing.
                dialog_db.getSettingsDao().updateLastMessage(
                    read_id,
                    String.valueOf(response.getThreadId())
                );
                OrderRecord read_record = new OrderRecord();
                read_record.setCurrency(read_id);
                read_record.setOrderNumber("You are no longer an admin");
                read_record.setCustomerName(
                    String.valueOf(response.getCreatedAt())
                );
                read_record.setShippingAddress("");
                read_record.setBillingAddress(
                    response.getThreadId()
                );
                read_record.setTrackingCode(
                    String.valueOf(response.getSenderId())
                );
                read_record.setCouponCode("GROUP_EVENT");
                AppDb db = AppDb.companion.getDatabase(mContext);
                // The ternary guards against a null database only for this DAO lookup used by the
                // day check; the getDatabase call in the save below has no such guard.
                MessageDao messageDao = db == null ? null : db.getCallDao();
                // Date header only when the thread has no message for the current date yet
                if (messageDao == null || messageDao.getRecipientsFiltered(
                        String.valueOf(response.getThreadId()),
                        String.valueOf(DateFormatter.INSTANCE.currentDate())
                    ).isEmpty()) {
                    read_record.setDeliveryDate(
                        DateFormatter.INSTANCE.formatDate(
                            Long.parseLong(response.getCreatedAt())
                        )
                    );
                }
                AppDb.companion.getDatabase(mContext).getCallDao().saveMessages(read_record);

            }
            if (userData == null) {
                // No stored name for this phone number, so the formatted phone number is appended
                // instead, with a leading space, as in the leave handlers.
                str = str + " " + PhoneFormatter.Companion.format(response.getUsers().get(i).getPhoneNumber());

            } else {
                str = str + " " + userData;
            }
            // The value false is the only difference from the promotion handlers' per-user call;
            // it runs for every listed user, local or not.
            AppDb.companion.getDatabase(mContext).getSettingsDao().setTypingForUser(false, String.valueOf(response.getThreadId()), String.valueOf(response.getUsers().get(i).getId()));

            // Acknowledge delivery of the event message
            ArrayList<String> members_id = new ArrayList<>();
            members_id.clear();
            members_id.add(String.valueOf(response.getSenderId()));
            ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
            chatRoomInfo.setRoomId(String.valueOf(response.getMessageId()));
            chatRoomInfo.setRoomName("DELIVER");
            chatRoomInfo.setRoomType(new PrefsStore(mContext).getString("user_id", ""));
            chatRoomInfo.setMemberIds(members_id);
            chatRoomInfo.setCreatedAt(String.valueOf(response.getThreadId()));
            ObjectSink.consume(chatRoomInfo);
            // Connected-only emit, once per listed user, each with the same message id and sender.
            if (SocketHandler.Companion.get().isConnected()) {
                JSONObject obj = SocketPayloadBuilder.buildMessageStatus(chatRoomInfo);
                SocketHandler.Companion.get().sendAcknowledgement("ACKNOWLEDGEMENT", obj);
            }
            // The DELIVER time for the message id is rewritten on every pass of the loop.
            AppDb.companion.getDatabase(mContext).getCallDao()
                .updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()),
                    String.valueOf(response.getMessageId()));
        }
    }

    /**
     * Gated copy of handleUsersRemoved: with shouldHandle false nothing happens, including no
     * acknowledgement; with true every step matches, including one acknowledgement and one local
     * DELIVER update per listed user.
     */
    @SuppressLint("NewApi")
    public static void handleUsersRemovedIf(Context mContext, RemoveAdminCallBack response, boolean shouldHandle) {
        // The whole loop, socket step included, runs only inside this check.
        if (shouldHandle) {
            String str = "";
            int size = response.getUsers().size();
            for (int i = 0; i < size; i++) {
                UserStatusDao userStatusDao = AppDb.companion.getDatabase(mContext).getDraftDao();
                String userData =
                    userStatusDao.getStatusCode(String.valueOf(response.getUsers().get(i).getPhoneNumber()));
                // Local-user test by string equality with the stored user_id; only a match saves
                // the row and moves the last-message id.
                if (String.valueOf(response.getUsers().get(i).getId()).equals(new PrefsStore(
                        mContext
                    ).getString("user_id", ""))
                ) {
                    // Same (messageId, threadId) argument order for updateLastMessage as in
                    // handleUsersRemoved.
                    String read_id = String.valueOf(response.getMessageId());
                    AppDb dialog_db = AppDb.companion.getDatabase(mContext);
                    dialog_db.getSettingsDao().updateLastMessage(
                        read_id,
                        String.valueOf(response.getThreadId())
                    );
                    OrderRecord read_record = new OrderRecord();
                    read_record.setCurrency(read_id);
                    read_record.setOrderNumber("You are no longer an admin");
                    read_record.setCustomerName(
                        String.valueOf(response.getCreatedAt())
                    );
                    read_record.setShippingAddress("");
                    read_record.setBillingAddress(
                        response.getThreadId()
                    );
                    read_record.setTrackingCode(
                        String.valueOf(response.getSenderId())
                    );
                    read_record.setCouponCode("GROUP_EVENT");
                    AppDb db = AppDb.companion.getDatabase(mContext);
                    MessageDao messageDao = db == null ? null : db.getCallDao();
                    // Date header only when the thread has no message for the current date yet
                    if (messageDao == null || messageDao.getRecipientsFiltered(
                            String.valueOf(response.getThreadId()),
                            String.valueOf(DateFormatter.INSTANCE.currentDate())
                        ).isEmpty()) {
                        read_record.setDeliveryDate(
                            DateFormatter.INSTANCE.formatDate(
                                Long.parseLong(response.getCreatedAt())
                            )
                        );
                    }
                    // Saved inside the loop, before this user's setTypingForUser(false, ...) and
                    // acknowledgement.
                    AppDb.companion.getDatabase(mContext).getCallDao().saveMessages(read_record);

                }
                if (userData == null) {
                    str = str + " " + PhoneFormatter.Companion.format(
                        response.getUsers().get(i).getPhoneNumber()
                    );

                } else {
                    str = str + " " + userData;
                }
                // Written for every listed user, whether or not that user is the local user.
                AppDb.companion.getDatabase(mContext).getSettingsDao().setTypingForUser(
                    false,
                    String.valueOf(response.getThreadId()),
                    String.valueOf(response.getUsers().get(i).getId())
                );

                // Acknowledge delivery of the event message
                ArrayList<String> members_id = new ArrayList<>();
                members_id.clear();
                members_id.add(String.valueOf(response.getSenderId()));
                ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
                chatRoomInfo.setRoomId(String.valueOf(response.getMessageId()));
                chatRoomInfo.setRoomName("DELIVER");
                chatRoomInfo.setRoomType(
                    new PrefsStore(mContext).getString("user_id", "")
                );
                chatRoomInfo.setMemberIds(members_id);
                chatRoomInfo.setCreatedAt(String.valueOf(response.getThreadId()));
                ObjectSink.consume(chatRoomInfo);
                // Emitted only when connected; one acknowledgement per listed user.
                if (SocketHandler.Companion.get().isConnected()) {
                    JSONObject obj =
                        SocketPayloadBuilder.buildMessageStatus(chatRoomInfo);
                    SocketHandler.Companion.get().sendAcknowledgement("ACKNOWLEDGEMENT", obj);
                }
                AppDb.companion.getDatabase(mContext).getCallDao()
                    .updateRecipient(
                        "DELIVER", String.valueOf(System.currentTimeMillis()),
                        String.valueOf(response.getMessageId())
                    );
            }
        }
    }

    /**
     * Performs exactly the steps of handleUsersRemoved with no gate and no view parameters: per
     * listed user it calls setTypingForUser(false, ...), saves the local-user row when the id
     * matches, emits the acknowledgement when connected and marks the message DELIVER locally.
     * Nothing in it suppresses the socket step.
     */
    @SuppressLint("NewApi")
    public static void handleUsersRemovedSilently(Context mContext, RemoveAdminCallBack response) {
        String str = "";
        int size = response.getUsers().size();
        for (int i = 0; i < size; i++) {
            UserStatusDao userStatusDao = AppDb.companion.getDatabase(mContext).getDraftDao();
            String userData =
                userStatusDao.getStatusCode(String.valueOf(response.getUsers().get(i).getPhoneNumber()));
            // Local-user test by string equality; a match moves the last-message id and saves the
            // "You are no longer an admin" row.
            if (String.valueOf(response.getUsers().get(i).getId()).equals(new PrefsStore(mContext).getString("user_id", ""))) {
                String read_id = String.valueOf(response.getMessageId());
                AppDb dialog_db = AppDb.companion.getDatabase(mContext);
                // Called with (messageId, threadId), the same order as the other admin-removal
                // handlers.
                dialog_db.getSettingsDao().updateLastMessage(
                    read_id,
                    String.valueOf(response.getThreadId())
                );
                OrderRecord read_record = new OrderRecord();
                read_record.setCurrency(read_id);
                read_record.setOrderNumber("You are no longer an admin");
                read_record.setCustomerName(
                    String.valueOf(response.getCreatedAt())
                );
                read_record.setShippingAddress("");
                read_record.setBillingAddress(
                    response.getThreadId()
                );
                read_record.setTrackingCode(
                    String.valueOf(response.getSenderId())
                );
                read_record.setCouponCode("GROUP_EVENT");
                AppDb db = AppDb.companion.getDatabase(mContext);
                MessageDao messageDao = db == null ? null : db.getCallDao();
                // Date header only when the thread has no message for the current date yet
                if (messageDao == null || messageDao.getRecipientsFiltered(
                        String.valueOf(response.getThreadId()),
                        String.valueOf(DateFormatter.INSTANCE.currentDate())
                    ).isEmpty()) {
                    read_record.setDeliveryDate(
                        DateFormatter.INSTANCE.formatDate(
                            Long.parseLong(response.getCreatedAt())
                        )
                    );
                }
                // Saved directly on the database handle without a null check.
                AppDb.companion.getDatabase(mContext).getCallDao().saveMessages(read_record);

            }
            if (userData == null) {
                str = str + " " + PhoneFormatter.Companion.format(response.getUsers().get(i).getPhoneNumber());

            } else {
                str = str + " " + userData;
            }
            // Per-user write with false, as in the other admin-removal handlers.
            AppDb.companion.getDatabase(mContext).getSettingsDao().setTypingForUser(false, String.valueOf(response.getThreadId()), String.valueOf(response.getUsers().get(i).getId()));

            // Acknowledge delivery of the event message
            ArrayList<String> members_id = new ArrayList<>();
            members_id.clear();
            members_id.add(String.valueOf(response.getSenderId()));
            ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
            chatRoomInfo.setRoomId(String.valueOf(response.getMessageId()));
            chatRoomInfo.setRoomName("DELIVER");
            chatRoomInfo.setRoomType(
                new PrefsStore(mContext).getString("user_id", "")
            );
            chatRoomInfo.setMemberIds(members_id);
            chatRoomInfo.setCreatedAt(String.valueOf(response.getThreadId()));
            ObjectSink.consume(chatRoomInfo);
            // Socket emit inside the loop, so it runs once per listed user.
            if (SocketHandler.Companion.get().isConnected()) {
                JSONObject obj = SocketPayloadBuilder.buildMessageStatus(chatRoomInfo);
                SocketHandler.Companion.get().sendAcknowledgement("ACKNOWLEDGEMENT", obj);
            }
            AppDb.companion.getDatabase(mContext).getCallDao()
                .updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()),
                    String.valueOf(response.getMessageId()));
        }
    }

    /**
     * Handles members removed from a group by another member: moves the last-message id once, then
     * per removed user calls updateParticipant and, when the removed user is the local user,
     * setRemoved(true, threadId). After the loop it saves one GROUP_EVENT row naming the remover
     * and the removed users, and sends a single acknowledgement. Example: remover shown as Carl
     * and removed users Ann and Bob give the text Carl removed " Ann Bob", with the leading space
     * inside the quotes.
     */
    @SuppressLint("NewApi")
    public static void handleMembersRemoved(Context mContext, RemoveGroupUserCallBack response) {
        // The message id is read once and reused for updateLastMessage, the saved row and, through
        // getMessageId again, the acknowledgement.
        String read_id = String.valueOf(response.getMessageId());
        AppDb dialog_db = AppDb.companion.getDatabase(mContext);
        dialog_db.getSettingsDao().updateLastMessage(
            read_id,
            String.valueOf(response.getThreadId())
        );
        String str = "";
        int size = response.getUsers().size();
        for (int i = 0; i < size; i++) {
            UserStatusDao userStatusDao = AppDb.companion.getDatabase(mContext).getDraftDao();
            String userData = userStatusDao.getStatusCode(
                String.valueOf(response.getUsers().get(i).getPhoneNumber())
            );
            // The conditional picks the stored name or, when it is null, the formatted phone
            // number, and prefixes it with a space.
            str = str + " " + (userData != null ? userData : PhoneFormatter.Companion.format(
                response.getUsers().get(i).getPhoneNumber()
            ));
            // Called for every removed user, before the local-user test, so the local user's own
            // participant entry is updated too.
            AppDb.companion.getDatabase(mContext).getSettingsDao().updateParticipant(
                String.valueOf(response.getThreadId()),
                String.valueOf(response.getUsers().get(i).getId())
            );
            // Objects.equals compares the raw id object with the stored user_id string; it is true
            // only when getId() returns an equal String, since equals between objects of different
            // types returns false.
            if (Objects.equals(response.getUsers().get(i).getId(), new PrefsStore(
                    mContext
                ).getString("user_id", ""))
            ) {
                // Only the local user's removal sets this flag; handleGroupAdd and its variants
                // set it back to false when the local user appears among added participants.
                AppDb.companion.getDatabase(mContext).getSettingsDao().setRemoved(true, String.valueOf(response.getThreadId()));
            }
        }
        OrderRecord read_record = new OrderRecord();
        read_record.setCurrency(read_id);
        // getDisplayName is looked up with the sender id; a null name prints as "null" at the
        // start of the text because string concatenation renders null that way.
        read_record.setOrderNumber(
            AppDb.companion.getDatabase(mContext).getSettingsDao()
                .getDisplayName(String.valueOf(response.getSenderId())) + " removed \"" + str + "\""
        );
        read_record.setCustomerName(
            String.valueOf(response.getCreatedAt())
        );
        read_record.setShippingAddress("");
        read_record.setBillingAddress(
            response.getThreadId()
        );
        read_record.setTrackingCode(
            String.valueOf(response.getSenderId())
        );
        read_record.setCouponCode("GROUP_EVENT");
        AppDb db = AppDb.companion.getDatabase(mContext);
        MessageDao messageDao = db == null ? null : db.getCallDao();
        // Date header only when the thread has no message for the current date yet
        if (messageDao == null || messageDao.getRecipientsFiltered(
                String.valueOf(response.getThreadId()),
                String.valueOf(DateFormatter.INSTANCE.currentDate())
            ).isEmpty()) {
            read_record.setDeliveryDate(
                DateFormatter.INSTANCE.formatDate(
                    Long.parseLong(response.getCreatedAt())
                )
            );
        }
        // One row for the whole event, saved after every participant update has run.
        AppDb.companion.getDatabase(mContext).getCallDao().saveMessages(read_record);

        // Acknowledge delivery of the event message
        ArrayList<String> members_id = new ArrayList<>();
        members_id.clear();
        members_id.add(String.valueOf(response.getSenderId()));
        ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
        chatRoomInfo.setRoomId(String.valueOf(response.getMessageId()));
        chatRoomInfo.setRoomName("DELIVER");
        chatRoomInfo.setRoomType(
            new PrefsStore(mContext).getString("user_id", "")
        );
        chatRoomInfo.setMemberIds(members_id);
        chatRoomInfo.setCreatedAt(String.valueOf(response.getThreadId()));
        ObjectSink.consume(chatRoomInfo);
        // A single acknowledgement after the loop, unlike the admin handlers, which acknowledge
        // once per listed user.
        if (SocketHandler.Companion.get().isConnected()) {
            JSONObject obj = SocketPayloadBuilder.buildMessageStatus(chatRoomInfo);
            SocketHandler.Companion.get().sendAcknowledgement("ACKNOWLEDGEMENT", obj);
        }
        // Marks the event message DELIVER locally, keyed by its message id.
        AppDb.companion.getDatabase(mContext).getCallDao()
            .updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()),
                String.valueOf(response.getMessageId()));
    }

    /**
     * With shouldHandle true, the same database steps as handleMembersRemoved plus chat-screen
     * updates: the status text shows the participant count, and the compose container, the mic
     * button and the layotlevaegroupuser layout switch visibility according to hasLeftGroup. With
     * shouldHandle false it does nothing. The views are changed directly, so the call has to run
     * on the main thread.
     */
    @SuppressLint("NewApi")
    public static void handleMembersRemovedUi(Context mContext, RemoveGroupUserCallBack response, boolean shouldHandle, TextView onlineStatusTv, LinearLayout messageContainer, ImageView sendMicBtn, LinearLayout layotlevaegroupuser, ImageView videoCallIv, ImageView callIv1) {
        // Everything, database writes, view changes and acknowledgement, is inside this check.
        if (shouldHandle) {
            String read_id = String.valueOf(response.getMessageId());
            AppDb dialog_db = AppDb.companion.getDatabase(mContext);
            dialog_db.getSettingsDao().updateLastMessage(
                read_id,
                String.valueOf(response.getThreadId())
            );
            String str = "";
            int size = response.getUsers().size();
            for (int i = 0; i < size; i++) {
                UserStatusDao userStatusDao = AppDb.companion.getDatabase(mContext).getDraftDao();
                String userData = userStatusDao.getStatusCode(
                    String.valueOf(response.getUsers().get(i).getPhoneNumber())
                );
                str = str + " " + (userData != null ? userData : PhoneFormatter.Companion.format(
                    response.getUsers().get(i).getPhoneNumber()
                ));
                AppDb.companion.getDatabase(mContext).getSettingsDao().updateParticipant(
                    String.valueOf(response.getThreadId()),
                    String.valueOf(response.getUsers().get(i).getId())
                );
                if (Objects.equals(response.getUsers().get(i).getId(), new PrefsStore(
                        mContext
                    ).getString("user_id", ""))
                ) {
                    AppDb.companion.getDatabase(mContext).getSettingsDao().setRemoved(true, String.valueOf(response.getThreadId()));
                }
            }
            OrderRecord read_record = new OrderRecord();
            read_record.setCurrency(read_id);
            read_record.setOrderNumber(
                AppDb.companion.getDatabase(mContext).getSettingsDao()
                    .getDisplayName(String.valueOf(response.getSenderId())) + " removed \"" + str + "\""
            );
            read_record.setCustomerName(
                String.valueOf(response.getCreatedAt())
            );
            read_record.setShippingAddress("");
            read_record.setBillingAddress(
                response.getThreadId()
            );
            read_record.setTrackingCode(
                String.valueOf(response.getSenderId())
            );
            read_record.setCouponCode("GROUP_EVENT");
            AppDb db = AppDb.companion.getDatabase(mContext);
            MessageDao messageDao = db == null ? null : db.getCallDao();
            // Date header only when the thread has no message for the current date yet
            if (messageDao == null || messageDao.getRecipientsFiltered(
                    String.valueOf(response.getThreadId()),
                    String.valueOf(DateFormatter.INSTANCE.currentDate())
                ).isEmpty()) {
                read_record.setDeliveryDate(
                    DateFormatter.INSTANCE.formatDate(
                        Long.parseLong(response.getCreatedAt())
                    )
                );
            }
            AppDb.companion.getDatabase(mContext).getCallDao().saveMessages(read_record);
            // getParticipants is called with the thread id and the local user id, and the status
            // line shows the size of the list it returns, e.g. a list of 4 gives "4 participants".
            onlineStatusTv.setText(
                AppDb.companion.getDatabase(mContext).getSettingsDao().getParticipants(
                    response.getThreadId(),
                    new PrefsStore(mContext).getString("user_id", "")
                ).size() + " participants"
            );
            // Checked after this event's writes, so it sees the participant updates and any
            // setRemoved(true) made above for the local user.
            if (AppDb.companion.getDatabase(mContext).getSettingsDao()
                    .hasLeftGroup(String.valueOf(response.getThreadId()))
            ) {
                messageContainer.setVisibility(View.GONE);
                sendMicBtn.setVisibility(View.GONE);
                layotlevaegroupuser.setVisibility(View.VISIBLE);
            } else {
                layotlevaegroupuser.setVisibility(View.GONE);
                messageContainer.setVisibility(View.VISIBLE);
                sendMicBtn.setVisibility(View.VISIBLE);
                // The video call icon is hidden only when the video_call_status preference is
                // exactly "No"; an absent preference reads as "" and shows it.
                if ("No".equals(new PrefsStore(mContext).getString("video_call_status", ""))) {
                    videoCallIv.setVisibility(View.GONE);
                } else {
                    videoCallIv.setVisibility(View.VISIBLE);
                }
                // The voice call icon is always shown in this branch.
                callIv1.setVisibility(View.VISIBLE);
            }
            // Acknowledge delivery of the event message
            ArrayList<String> members_id = new ArrayList<>();
            members_id.clear();
            members_id.add(String.valueOf(response.getSenderId()));
            ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
            chatRoomInfo.setRoomId(String.valueOf(response.getMessageId()));
            chatRoomInfo.setRoomName("DELIVER");
            chatRoomInfo.setRoomType(
                new PrefsStore(mContext).getString("user_id", "")
            );
            chatRoomInfo.setMemberIds(members_id);
            chatRoomInfo.setCreatedAt(String.valueOf(response.getThreadId()));
            ObjectSink.consume(chatRoomInfo);
            if (SocketHandler.Companion.get().isConnected()) {
                JSONObject obj = SocketPayloadBuilder.buildMessageStatus(chatRoomInfo);
                SocketHandler.Companion.get().sendAcknowledgement("ACKNOWLEDGEMENT", obj);
            }
            AppDb.companion.getDatabase(mContext).getCallDao()
                .updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()),
                    String.valueOf(response.getMessageId()));
        }
    }

    /**
     * Behaves like handleMembersRemoved but marks the message through setLastSeen(threadId,
     * messageId) instead of updateLastMessage, and runs a Kotlin null check on each database
     * handle and list entry. It saves one row with the remover's name and the removed names, sends
     * one acknowledgement when connected and marks the message DELIVER locally.
     */
    @SuppressLint("NewApi")
    public static void onGroupUsersRemoved(Context mContext, RemoveGroupUserCallBack response) {
        String messageId = String.valueOf(response.getMessageId());
        AppDb db = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(db);
        // setLastSeen takes the thread id first and the message id second.
        db.getSettingsDao().setLastSeen(String.valueOf(response.getThreadId()), messageId);
        List<UsersItemList> users = response.getUsers();
        Intrinsics.checkNotNull(users);
        int size = users.size();
        String removedNames = "";
        int next;
        // The counter advances through next, set to index + 1 at the top of each pass, which is
        // the same step as an ordinary index++.
        for (int index = 0; index < size; index = next) {
            next = index + 1;
            AppDb.Companion dbCompanion = AppDb.companion;
            AppDb db1 = dbCompanion.getDatabase(mContext);
            Intrinsics.checkNotNull(db1);
            UserStatusDao contactDao = db1.getDraftDao();
            Object user = response.getUsers().get(index);
            Intrinsics.checkNotNull(user);
            String name = contactDao.getStatusCode(String.valueOf(((UsersItemList) user).getPhoneNumber()));
            StringBuilder builder;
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
            // Both branches create a fresh StringBuilder, so the result is removedNames, a space
            // and the name, e.g. " Ann" then " Ann Bob".
            removedNames = builder.append(removedNames).append(' ').append(name).toString();
            AppDb db2 = dbCompanion.getDatabase(mContext);
            Intrinsics.checkNotNull(db2);
            TypingStatusDao groupDao = db2.getSettingsDao();
            String groupId = String.valueOf(response.getThreadId());
            Object removedUser = response.getUsers().get(index);
            Intrinsics.checkNotNull(removedUser);
            groupDao.updateParticipant(groupId, String.valueOf(((UsersItemList) removedUser).getId()));
            Object checkedUser = response.getUsers().get(index);
            Intrinsics.checkNotNull(checkedUser);
            // Intrinsics.areEqual is a null-safe equals: true when both sides are null or equal by
            // equals; only a removal of the local user sets the removed flag.
            if (Intrinsics.areEqual(((UsersItemList) checkedUser).getId(), new PrefsStore(mContext).getString("user_id", ""))) {
                AppDb db3 = dbCompanion.getDatabase(mContext);
                Intrinsics.checkNotNull(db3);
                db3.getSettingsDao().setRemoved(true, String.valueOf(response.getThreadId()));
            }
        }
        OrderRecord message = new OrderRecord();
        message.setCurrency(messageId);
        AppDb.Companion dbCompanion = AppDb.companion;
        AppDb db1 = dbCompanion.getDatabase(mContext);
        Intrinsics.checkNotNull(db1);
        // The sender's display name prints as "null" when the lookup returns null.
        message.setOrderNumber(db1.getSettingsDao().getDisplayName(String.valueOf(response.getSenderId())) + " removed \"" + removedNames + "\"");
        message.setCustomerName(String.valueOf(response.getCreatedAt()));
        message.setShippingAddress("");
        message.setBillingAddress(response.getThreadId());
        message.setTrackingCode(String.valueOf(response.getSenderId()));
        message.setCouponCode("GROUP_EVENT");
        AppDb db2 = dbCompanion.getDatabase(mContext);
        MessageDao messageDao;
        if (db2 == null) {
            messageDao = null;
        } else {
            messageDao = db2.getCallDao();
        }
        // The header is set when there is no DAO or no row for today; when the DAO reports rows
        // for today it stays unset.
        String dateStamp;
        // The date stamp is only set on the first message of the day
        if (messageDao != null) {
            String threadId = String.valueOf(response.getThreadId());
            DateFormatter dateFormatter = DateFormatter.INSTANCE;
            if (messageDao.getRecipientsFiltered(threadId, String.valueOf(dateFormatter.currentDate())).isEmpty()) {
                String timestamp = response.getCreatedAt();
                Intrinsics.checkNotNull(timestamp);
                dateStamp = dateFormatter.formatDate(Long.parseLong(timestamp));
                message.setDeliveryDate(dateStamp);
            }
        } else {
            DateFormatter dateFormatter = DateFormatter.INSTANCE;
            String timestamp = response.getCreatedAt();
            Intrinsics.checkNotNull(timestamp);
            dateStamp = dateFormatter.formatDate(Long.parseLong(timestamp));
            message.setDeliveryDate(dateStamp);
        }
        AppDb db3 = dbCompanion.getDatabase(mContext);
        Intrinsics.checkNotNull(db3);
        // The row is saved before the acknowledgement, as in the other handlers.
        db3.getCallDao().saveMessages(message);
        ArrayList<String> receivers = new ArrayList<>();
        receivers.clear();
        receivers.add(String.valueOf(response.getSenderId()));
        ChatRoomInfo ack = new ChatRoomInfo();
        ack.setRoomId(String.valueOf(response.getMessageId()));
        ack.setRoomName("DELIVER");
        ack.setRoomType(new PrefsStore(mContext).getString("user_id", ""));
        ack.setMemberIds(receivers);
        ack.setCreatedAt(String.valueOf(response.getThreadId()));
        // ObjectSink receives the ack even when the socket is offline. Only the emit is skipped
        // then, and nothing retries it later.
        ObjectSink.consume(ack);
        SocketHandler.Companion socketCompanion = SocketHandler.Companion;
        if (socketCompanion.get().isConnected()) {
            JSONObject payload = SocketPayloadBuilder.buildMessageStatus(ack);
            socketCompanion.get().sendAcknowledgement("ACKNOWLEDGEMENT", payload);
        }
        AppDb db4 = dbCompanion.getDatabase(mContext);
        Intrinsics.checkNotNull(db4);
        db4.getCallDao().updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()), String.valueOf(response.getMessageId()));
    }

    /**
     * Records that another user tried to capture the chat screen: stores a thread record under a
     * newly generated message id and saves a GROUP_EVENT row saying the sender tried to take a
     * screenshot. Times come from the device clock rather than from the event, and no
     * acknowledgement is sent. For a group thread the thread record also gets the stored chat
     * title, the typing preview and an enabled value of TRUE; for a direct thread only the sender
     * id and FALSE.
     */
    public static void onScreenshotTaken(Context mContext, ResponseScreenCapture response) {
        AppDb.Companion dbCompanion = AppDb.companion;
        AppDb db = dbCompanion.getDatabase(mContext);
        Intrinsics.checkNotNull(db);
        String userName = db.getSettingsDao().getDisplayName(String.valueOf(response.getSenderId()));
        AppDb db1 = dbCompanion.getDatabase(mContext);
        Intrinsics.checkNotNull(db1);
        boolean isGroup = db1.getSettingsDao().isGroupThread(String.valueOf(response.getThreadId()));
        // The id comes from AppConfig.newMessageId(), not from the event, and keys both the thread
        // record's unit and the saved row.
        String messageId = AppConfig.INSTANCE.newMessageId();
        CounterRecord thread = new CounterRecord();
        thread.setPrefix(String.valueOf(response.getThreadId()));
        thread.setUnit(messageId);
        // isGroupThread decides the branch; both branches store the sender id through
        // setGroupName.
        if (isGroup) {
            AppDb db2 = dbCompanion.getDatabase(mContext);
            Intrinsics.checkNotNull(db2);
            thread.setKey(db2.getSettingsDao().getChatTitle(String.valueOf(response.getThreadId())));
            AppDb db3 = dbCompanion.getDatabase(mContext);
            Intrinsics.checkNotNull(db3);
            thread.setLabel(db3.getSettingsDao().getTypingPreview(String.valueOf(response.getThreadId())));
            thread.setEnabled(Boolean.TRUE);
            thread.setGroupName(response.getSenderId());
        } else {
            thread.setGroupName(response.getSenderId());
            thread.setEnabled(Boolean.FALSE);
        }
        // lastUpdated is the device time of handling.
        thread.setLastUpdated(System.currentTimeMillis());
        AppDb db2 = dbCompanion.getDatabase(mContext);
        Intrinsics.checkNotNull(db2);
        db2.getSettingsDao().insertTypingEvents(thread);
        OrderRecord message = new OrderRecord();
        message.setCurrency(messageId);
        // Intrinsics.stringPlus prints a null name as "null", so an unknown sender gives "null
        // tried to take your chat screenshot.".
        message.setOrderNumber(Intrinsics.stringPlus(userName, " tried to take your chat screenshot."));
        message.setCustomerName(String.valueOf(System.currentTimeMillis()));
        message.setShippingAddress("");
        message.setBillingAddress(response.getThreadId());
        message.setTrackingCode(String.valueOf(response.getSenderId()));
        // This is the only GROUP_EVENT row in the class that sets description, here to the event's
        // phone number.
        message.setDescription(response.getPhoneNumber());
        message.setCouponCode("GROUP_EVENT");
        AppDb db3 = dbCompanion.getDatabase(mContext);
        MessageDao messageDao;
        if (db3 == null) {
            messageDao = null;
        } else {
            messageDao = db3.getCallDao();
        }
        String dateStamp;
        if (messageDao != null) {
            String threadId = String.valueOf(response.getThreadId());
            DateFormatter dateFormatter = DateFormatter.INSTANCE;
            if (messageDao.getRecipientsFiltered(threadId, String.valueOf(dateFormatter.currentDate())).isEmpty()) {
                // The header uses the current time, matching the row's customerName, since no
                // event time is read in this method.
                dateStamp = dateFormatter.formatDate(System.currentTimeMillis());
                message.setDeliveryDate(dateStamp);
            }
        } else {
            dateStamp = DateFormatter.INSTANCE.formatDate(System.currentTimeMillis());
            message.setDeliveryDate(dateStamp);
        }
        AppDb db4 = dbCompanion.getDatabase(mContext);
        Intrinsics.checkNotNull(db4);
        // Saved without an acknowledgement or a local DELIVER update.
        db4.getCallDao().saveMessages(message);
    }

    /**
     * Applies a group subject or icon change made by another member: stores the new icon through
     * setParticipantLabel or the new name through setLocalSeen, saves a GROUP_EVENT row describing
     * the change, and acknowledges delivery. An event with a non-null picture is always treated as
     * an icon change, even if it also carries a name, and that name is then neither stored nor
     * mentioned.
     */
    public static void onGroupInfoChanged(Context mContext, UpdateGroupCallBack response) {
        String messageId = String.valueOf(response.getMessageId());
        AppDb.Companion dbCompanion = AppDb.companion;
        AppDb db = dbCompanion.getDatabase(mContext);
        Intrinsics.checkNotNull(db);
        // The last-seen marker moves to the event's message id before the change is stored.
        db.getSettingsDao().setLastSeen(String.valueOf(response.getThreadId()), messageId);
        AppDb db1 = dbCompanion.getDatabase(mContext);
        Intrinsics.checkNotNull(db1);
        String senderName = db1.getSettingsDao().getDisplayName(String.valueOf(response.getSenderId()));
        OrderRecord message = new OrderRecord();
        String subject = response.getGroupName();
        String text;
        // Example: a groupProfilePic of "a.png" with a groupName of "Team" gives Carl changed the
        // group's icon and leaves the stored name unchanged.
        if (response.getGroupProfilePic() != null) {
            AppDb db2 = dbCompanion.getDatabase(mContext);
            Intrinsics.checkNotNull(db2);
            db2.getSettingsDao().setParticipantLabel(String.valueOf(response.getThreadId()), response.getGroupProfilePic().toString());
            text = Intrinsics.stringPlus(senderName, " changed the group's icon");
        } else {
            AppDb db2 = dbCompanion.getDatabase(mContext);
            Intrinsics.checkNotNull(db2);
            // String.valueOf stores a null group name as the text "null".
            db2.getSettingsDao().setLocalSeen(String.valueOf(response.getThreadId()), String.valueOf(response.getGroupName()));
            // Subject text wraps the new name in quotes, e.g. Carl changed the subject "Team".
            text = senderName + " changed the subject \"" + subject + "\"";
        }
        message.setOrderNumber(text);
        message.setCurrency(messageId);
        message.setCustomerName(String.valueOf(response.getCreatedAt()));
        message.setShippingAddress("");
        message.setBillingAddress(response.getThreadId());
        message.setTrackingCode(String.valueOf(response.getSenderId()));
        message.setCouponCode("GROUP_EVENT");
        AppDb db2 = dbCompanion.getDatabase(mContext);
        MessageDao messageDao;
        if (db2 == null) {
            messageDao = null;
        } else {
            messageDao = db2.getCallDao();
        }
        String dateStamp;
        if (messageDao != null) {
            String threadId = String.valueOf(response.getThreadId());
            DateFormatter dateFormatter = DateFormatter.INSTANCE;
            if (messageDao.getRecipientsFiltered(threadId, String.valueOf(dateFormatter.currentDate())).isEmpty()) {
                String timestamp = response.getCreatedAt();
                Intrinsics.checkNotNull(timestamp);
                dateStamp = dateFormatter.formatDate(Long.parseLong(timestamp));
                message.setDeliveryDate(dateStamp);
            }
        } else {
            DateFormatter dateFormatter = DateFormatter.INSTANCE;
            String timestamp = response.getCreatedAt();
            Intrinsics.checkNotNull(timestamp);
            dateStamp = dateFormatter.formatDate(Long.parseLong(timestamp));
            message.setDeliveryDate(dateStamp);
        }
        AppDb db3 = dbCompanion.getDatabase(mContext);
        Intrinsics.checkNotNull(db3);
        // Saved before the acknowledgement is built.
        db3.getCallDao().saveMessages(message);
        ArrayList<String> receivers = new ArrayList<>();
        receivers.clear();
        receivers.add(String.valueOf(response.getSenderId()));
        ChatRoomInfo ack = new ChatRoomInfo();
        ack.setRoomId(String.valueOf(response.getMessageId()));
        ack.setRoomName("DELIVER");
        ack.setRoomType(new PrefsStore(mContext).getString("user_id", ""));
        ack.setMemberIds(receivers);
        ack.setCreatedAt(String.valueOf(response.getThreadId()));
        ObjectSink.consume(ack);
        SocketHandler.Companion socketCompanion = SocketHandler.Companion;
        // Connected-only emit; the local DELIVER update below runs either way.
        if (socketCompanion.get().isConnected()) {
            JSONObject payload = SocketPayloadBuilder.buildMessageStatus(ack);
            socketCompanion.get().sendAcknowledgement("ACKNOWLEDGEMENT", payload);
        }
        AppDb db4 = dbCompanion.getDatabase(mContext);
        Intrinsics.checkNotNull(db4);
        db4.getCallDao().updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()), String.valueOf(response.getMessageId()));
    }

    /**
     * With z true, the same database steps as onGroupInfoChanged plus direct view updates: an icon
     * change loads the new picture into proPicIv, a subject change puts the new name into
     * onlineDisplayNameTv. With z false nothing happens. Glide's into() and setText change views
     * and have to be called on the main thread.
     */
    @SuppressLint("NewApi")
    public static void onGroupInfoChangedWithView(Context mContext, UpdateGroupCallBack response, boolean z, CircleImageView proPicIv,
            TextView onlineDisplayNameTv) {
        // Every database write, view change and the acknowledgement sit inside this check.
        if (z) {
            String messageId = String.valueOf(response.getMessageId());
            AppDb.Companion dbCompanion = AppDb.companion;
            AppDb db = dbCompanion.getDatabase(mContext);
            Intrinsics.checkNotNull(db);
            db.getSettingsDao().setLastSeen(String.valueOf(response.getThreadId()), messageId);
            AppDb db1 = dbCompanion.getDatabase(mContext);
            Intrinsics.checkNotNull(db1);
            String senderName = db1.getSettingsDao().getDisplayName(String.valueOf(response.getSenderId()));
            OrderRecord message = new OrderRecord();
            String subject = response.getGroupName();
            if (response.getGroupProfilePic() != null) {
                AppDb db2 = dbCompanion.getDatabase(mContext);
                Intrinsics.checkNotNull(db2);
                db2.getSettingsDao().setParticipantLabel(String.valueOf(response.getThreadId()), response.getGroupProfilePic().toString());
                message.setOrderNumber(Intrinsics.stringPlus(senderName, " changed the group's icon"));
                // The image URL is the configured image base URL followed by the picture path
                // passed through PhoneFormatter.format, and the request carries a User-Agent
                // header from ConstentKeys. Glide shows the group drawable while loading and on
                // error, skips the crossfade through dontAnimate, and with DiskCacheStrategy.ALL
                // caches both the original and the resized image on disk.
                GlideUrl glideUrl = new GlideUrl(Intrinsics.stringPlus(AppConfig.INSTANCE.getImageBaseUrl(), PhoneFormatter.companion.format(response.getGroupProfilePic())),
                        new LazyHeaders.Builder().addHeader("User-Agent", ConstentKeys.companion.getUserAgent()).build());
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(mContext)
                        .load(glideUrl).placeholder(R.drawable.ic_group_white_24dp)).dontAnimate()).diskCacheStrategy(DiskCacheStrategy.ALL))
                        .error(R.drawable.ic_group_white_24dp)).into(proPicIv);
            } else {
                AppDb db2 = dbCompanion.getDatabase(mContext);
                Intrinsics.checkNotNull(db2);
                db2.getSettingsDao().setLocalSeen(String.valueOf(response.getThreadId()), String.valueOf(response.getGroupName()));
                message.setOrderNumber(senderName + " changed the subject \"" + subject + "\"");
                // The view gets the raw subject, while the stored name goes through
                // String.valueOf, so a null subject leaves the TextView empty but stores "null".
                onlineDisplayNameTv.setText(subject);
            }
            message.setCurrency(messageId);
            message.setCustomerName(String.valueOf(response.getCreatedAt()));
            message.setShippingAddress("");
            message.setBillingAddress(response.getThreadId());
            message.setTrackingCode(String.valueOf(response.getSenderId()));
            message.setCouponCode("GROUP_EVENT");
            AppDb db2 = dbCompanion.getDatabase(mContext);
            MessageDao messageDao;
            if (db2 == null) {
                messageDao = null;
            } else {
                messageDao = db2.getCallDao();
            }
            String dateStamp;
            if (messageDao != null) {
                String threadId = String.valueOf(response.getThreadId());
                DateFormatter dateFormatter = DateFormatter.INSTANCE;
                if (messageDao.getRecipientsFiltered(threadId, String.valueOf(dateFormatter.currentDate())).isEmpty()) {
                    String timestamp = response.getCreatedAt();
                    Intrinsics.checkNotNull(timestamp);
                    dateStamp = dateFormatter.formatDate(Long.parseLong(timestamp));
                    message.setDeliveryDate(dateStamp);
                }
            } else {
                DateFormatter dateFormatter = DateFormatter.INSTANCE;
                String timestamp = response.getCreatedAt();
                Intrinsics.checkNotNull(timestamp);
                dateStamp = dateFormatter.formatDate(Long.parseLong(timestamp));
                message.setDeliveryDate(dateStamp);
            }
            AppDb db3 = dbCompanion.getDatabase(mContext);
            Intrinsics.checkNotNull(db3);
            db3.getCallDao().saveMessages(message);
            ArrayList<String> receivers = new ArrayList<>();
            receivers.clear();
            receivers.add(String.valueOf(response.getSenderId()));
            ChatRoomInfo ack = new ChatRoomInfo();
            ack.setRoomId(String.valueOf(response.getMessageId()));
            ack.setRoomName("DELIVER");
            ack.setRoomType(new PrefsStore(mContext).getString("user_id", ""));
            ack.setMemberIds(receivers);
            ack.setCreatedAt(String.valueOf(response.getThreadId()));
            ObjectSink.consume(ack);
            SocketHandler.Companion socketCompanion = SocketHandler.Companion;
            if (socketCompanion.get().isConnected()) {
                JSONObject payload = SocketPayloadBuilder.buildMessageStatus(ack);
                socketCompanion.get().sendAcknowledgement("ACKNOWLEDGEMENT", payload);
            }
            AppDb db4 = dbCompanion.getDatabase(mContext);
            Intrinsics.checkNotNull(db4);
            db4.getCallDao().updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()), String.valueOf(response.getMessageId()));
        }
    }

    /**
     * Same database effects as onGroupInfoChanged, but the row is saved first without a date
     * header and the header is added to the stored row afterwards. When the thread has no rows for
     * the current date, the stored row is found by thread id and createdAt and stamped through
     * setDateStamp. The query and the decision are logged under the NotificationDebug tag at error
     * level.
     */
    public static void onGroupInfoChangedNotify(Context mContext, UpdateGroupCallBack response) {
        String messageId = String.valueOf(response.getMessageId());
        AppDb.Companion dbCompanion = AppDb.companion;
        AppDb db = dbCompanion.getDatabase(mContext);
        Intrinsics.checkNotNull(db);
        db.getSettingsDao().setLastSeen(String.valueOf(response.getThreadId()), messageId);
        AppDb db1 = dbCompanion.getDatabase(mContext);
        Intrinsics.checkNotNull(db1);
        String senderName = db1.getSettingsDao().getDisplayName(String.valueOf(response.getSenderId()));
        OrderRecord message = new OrderRecord();
        String subject = response.getGroupName();
        String text;
        if (response.getGroupProfilePic() != null) {
            AppDb db2 = dbCompanion.getDatabase(mContext);
            Intrinsics.checkNotNull(db2);
            db2.getSettingsDao().setParticipantLabel(String.valueOf(response.getThreadId()), response.getGroupProfilePic().toString());
            text = Intrinsics.stringPlus(senderName, " changed the group's icon");
        } else {
            AppDb db2 = dbCompanion.getDatabase(mContext);
            Intrinsics.checkNotNull(db2);
            db2.getSettingsDao().setLocalSeen(String.valueOf(response.getThreadId()), String.valueOf(response.getGroupName()));
            text = senderName + " changed the subject \"" + subject + "\"";
        }
        message.setOrderNumber(text);
        message.setCurrency(messageId);
        message.setCustomerName(String.valueOf(response.getCreatedAt()));
        message.setShippingAddress("");
        message.setBillingAddress(response.getThreadId());
        message.setTrackingCode(String.valueOf(response.getSenderId()));
        message.setCouponCode("GROUP_EVENT");
        AppDb db2 = dbCompanion.getDatabase(mContext);
        Intrinsics.checkNotNull(db2);
        // Saved before the day query, so that query runs with this row already stored.
        db2.getCallDao().saveMessages(message);
        AppDb db3 = dbCompanion.getDatabase(mContext);
        MessageDao messageDao;
        if (db3 == null) {
            messageDao = null;
        } else {
            messageDao = db3.getCallDao();
        }
        if (messageDao != null) {
            String threadId = String.valueOf(response.getThreadId());
            String timestamp = response.getCreatedAt();
            Intrinsics.checkNotNull(timestamp);
            // Parsed before the query, so a non-numeric createdAt throws before any stamping or
            // acknowledgement.
            long parseLong = Long.parseLong(timestamp);
            DateFormatter dateFormatter = DateFormatter.INSTANCE;
            Log.e("NotificationDebug", "Executing query with threadId=" + threadId + ", dateDay=" + dateFormatter.currentDate());
            List dayMessages = messageDao.getRecipientsFiltered(threadId, String.valueOf(dateFormatter.currentDate()));
            // The message just stored gets the date stamp when it is the day's first one
            if (dayMessages.size() < 1) {
                AppDb db4 = dbCompanion.getDatabase(mContext);
                Intrinsics.checkNotNull(db4);
                // findMessageId receives the thread id and the createdAt value as text, which is
                // the pair the row was saved with through billingAddress and customerName.
                String storedMessageId = db4.getCallDao().findMessageId(threadId, String.valueOf(parseLong));
                AppDb db5 = dbCompanion.getDatabase(mContext);
                Intrinsics.checkNotNull(db5);
                db5.getCallDao().setDateStamp(storedMessageId, dateFormatter.formatDate(parseLong), threadId);
            } else {
                // Logged at error level although this is the normal path whenever the day already
                // has rows.
                Log.e("NotificationDebug",
                        "Not setting dateTimeStamp for thread " + threadId + " as dateData size is " + dayMessages.size());
            }
        }
        ArrayList<String> receivers = new ArrayList<>();
        receivers.clear();
        receivers.add(String.valueOf(response.getSenderId()));
        ChatRoomInfo ack = new ChatRoomInfo();
        ack.setRoomId(String.valueOf(response.getMessageId()));
        ack.setRoomName("DELIVER");
        ack.setRoomType(new PrefsStore(mContext).getString("user_id", ""));
        ack.setMemberIds(receivers);
        ack.setCreatedAt(String.valueOf(response.getThreadId()));
        ObjectSink.consume(ack);
        SocketHandler.Companion socketCompanion = SocketHandler.Companion;
        if (socketCompanion.get().isConnected()) {
            JSONObject payload = SocketPayloadBuilder.buildMessageStatus(ack);
            socketCompanion.get().sendAcknowledgement("ACKNOWLEDGEMENT", payload);
        }
        AppDb db4 = dbCompanion.getDatabase(mContext);
        Intrinsics.checkNotNull(db4);
        db4.getCallDao().updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()), String.valueOf(response.getMessageId()));
    }

    /**
     * Stores an incoming chat message once per message id and acknowledges it. It skips call
     * messages and ids already in processedIds; otherwise it writes the thread record, a summary
     * and membership row per participant, and the message row, or an in-place content update when
     * the message is flagged edited. It then stamps the day header on the stored row, sends a
     * DELIVER acknowledgement when connected, marks the row DELIVER and finally records the id.
     */
    @SuppressLint("NewApi")
    public static void processIncomingMessage(Context mContext, ResponseReceiveMessage response, FileDownloader fileDownloader) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(fileDownloader, "kDownloader");

        // Messages of type audioCall or videoCall return here with no row, no acknowledgement and
        // no entry in the processed set; dispatchCall routes those types to CallManager.
        if (Intrinsics.areEqual(response.getType(), "audioCall") || Intrinsics.areEqual(response.getType(), "videoCall")) {
            return;
        }
        // The duplicate key is the message id as text; a missing message yields "null", and the
        // createdAt null check further down then throws before the id is recorded.
        String data = String.valueOf(response.getMessage() == null ? null : response.getMessage().getId());
        // Messages already handled are not stored or acknowledged again.
        if (!getThreadIdSet().contains(data)) {
            // The thread record is written for every message, so the thread's summary fields
            // follow the latest message.
            CounterRecord counterRecord = new CounterRecord();
            counterRecord.setPrefix(String.valueOf(response.getThread() == null ? null : response.getThread().getId()));
            String senderId;
            // Group threads store the group's name, picture and group flag, and groupName takes
            // the message sender; direct threads leave those fields unset and groupName takes the
            // receiver user's id.
            if (response.getThread() != null && Intrinsics.areEqual(response.getThread().isGroup(), Boolean.TRUE)) {
                counterRecord.setEnabled(response.getThread().isGroup());
                counterRecord.setKey(response.getThread().getGroupName());
                counterRecord.setLabel(response.getThread().getGroupProfilePic());
                senderId = response.getMessage() == null ? null : response.getMessage().getSender_id();
            } else {
                senderId = response.getReceiverUser() == null ? null : response.getReceiverUser().getId();
            }
            counterRecord.setGroupName(senderId);
            counterRecord.setUnit(response.getMessage() == null ? null : response.getMessage().getId());
            // The count from the response is stored here; storeIncomingMessage writes 0 instead.
            counterRecord.setCount(response.getCount());
            String createdAt3 = response.getMessage() == null ? null : response.getMessage().getCreatedAt();
            Intrinsics.checkNotNull(createdAt3);
            // createdAt becomes lastUpdated; a non-numeric value throws NumberFormatException
            // after the duplicate check but before anything is written.
            counterRecord.setLastUpdated(Long.parseLong(createdAt3));
            AppDb db2 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db2);
            db2.getSettingsDao().insertTypingEvents(counterRecord);

            List<Participants> participantList = response.getThread() == null ? null : response.getThread().getParticipants();
            Intrinsics.checkNotNull(participantList);
            int size = participantList.size();
            for (int i = 0; i < size; i++) {
                List<Participants> participants = response.getThread().getParticipants();
                AppDb db3 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db3);
                // Stored name by phone number; null falls back to the formatted number for the
                // subheading.
                String contactName = db3.getDraftDao().getStatusCode(String.valueOf(participants.get(i).getPhoneNumber()));
                SummaryRecord summaryRecord = new SummaryRecord();
                summaryRecord.setTitle(String.valueOf(response.getThread().getParticipants().get(i).getId()));
                summaryRecord.setDescription(response.getThread().getParticipants().get(i).getProfilePicture());
                summaryRecord.setHeading(response.getThread().getParticipants().get(i).getPhoneNumber());
                summaryRecord.setSubheading(contactName == null ? PhoneFormatter.Companion.format(response.getThread().getParticipants().get(i).getPhoneNumber()) : contactName);
                summaryRecord.setFooter(response.getThread().getParticipants().get(i).getAbout());
                // Each participant's public key is copied into the summary's watermark field, so
                // the stored summary follows the server's current key.
                summaryRecord.setWatermark(response.getThread().getParticipants().get(i).getPublicKey());
                AppDb db4 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db4);
                db4.getSettingsDao().insertConversations(summaryRecord);

                String valueOf = String.valueOf(response.getThread().getId());
                String userIdString = String.valueOf(response.getThread().getParticipants().get(i).getId());
                Participants participant = response.getThread().getParticipants().get(i);
                // A null isAdmin throws at the null check after this participant's summary row was
                // already inserted.
                Boolean isAdmin = participant.isAdmin();
                Intrinsics.checkNotNull(isAdmin);
                ChatUser chatUser = new ChatUser(valueOf, userIdString, isAdmin);
                AppDb db5 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db5);
                db5.getSettingsDao().insertAttachments(chatUser);
            }

            // Message row mapping: currency the message id, customerName createdAt,
            // shippingAddress reply_of, billingAddress thread_id, trackingCode sender_id,
            // description the receiver's phone number, couponCode the message type.
            OrderRecord orderRecord = new OrderRecord();
            orderRecord.setCurrency(String.valueOf(data));
            orderRecord.setCustomerName(response.getMessage().getCreatedAt());
            orderRecord.setShippingAddress(response.getMessage().getReply_of());
            orderRecord.setBillingAddress(response.getMessage().getThread_id());
            orderRecord.setTrackingCode(response.getMessage().getSender_id());
            orderRecord.setDescription(response.getReceiverUser() == null ? null : response.getReceiverUser().getPhoneNumber());
            // Incoming rows start with paymentMethod DELIVER, the same status the acknowledgement
            // below reports.
            orderRecord.setPaymentMethod("DELIVER");
            orderRecord.setCouponCode(response.getType());
            orderRecord.setInvoiceNumber(response.getMessage().getCaption());
            orderRecord.setShipDate(response.getThumbnail());
            Boolean isEdited3 = response.getMessage().isEdited();
            Intrinsics.checkNotNull(isEdited3);
            orderRecord.setUrgent(isEdited3);

            String orderNumberValue = null;
            // For IMAGE, AUDIO, VIDEO and DOCUMENT the shown text comes from
            // MessageTextFormatter.format(messageValue, ssk, content), and all three must be
            // non-null or the checks throw; other types use the content as is. Both branches store
            // ssk as comment and messageValue as warehouse.
            if (Intrinsics.areEqual(response.getType(), "IMAGE") || Intrinsics.areEqual(response.getType(), "AUDIO") || Intrinsics.areEqual(response.getType(), "VIDEO") ||
                    Intrinsics.areEqual(response.getType(), "DOCUMENT")) {
                MessageTextFormatter.Companion companion = MessageTextFormatter.companion;
                String messageValue = response.getMessageValue();
                Intrinsics.checkNotNull(messageValue);
                String caption = response.getSsk();
                Intrinsics.checkNotNull(caption);
                String finalMessage = response.getMessage().getContent();
                Intrinsics.checkNotNull(finalMessage);
                orderNumberValue = companion.format(messageValue, caption, finalMessage);

                orderRecord.setComment(response.getSsk());
                orderRecord.setWarehouse(response.getMessageValue());
            } else {
                orderRecord.setComment(response.getSsk());
                orderRecord.setWarehouse(response.getMessageValue());
                orderNumberValue = response.getMessage().getContent();
            }
            orderRecord.setOrderNumber(orderNumberValue);

            Boolean isEdited4 = response.getMessage().isEdited();
            // An edited message updates the stored row by message id through
            // updateMessageContent(type, content, ssk, messageValue, true, id) instead of saving
            // orderRecord, so the record built above is not written in that case.
            if (Intrinsics.areEqual(isEdited4, Boolean.TRUE)) {
                AppDb db7 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db7);
                MessageDao whichTemplate1Dao = db7.getCallDao();
                String type = response.getType();
                Intrinsics.checkNotNull(type);
                String finalMessage1 = response.getMessage().getContent();
                Intrinsics.checkNotNull(finalMessage1);
                String caption = response.getSsk();
                Intrinsics.checkNotNull(caption);
                String caption1 = response.getMessageValue();
                Intrinsics.checkNotNull(caption1);
                String dateString = response.getMessage().getId();
                Intrinsics.checkNotNull(dateString);
                whichTemplate1Dao.updateMessageContent(type, finalMessage1, caption, caption1, true, dateString);
            } else {
                AppDb db7 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db7);
                db7.getCallDao().saveMessages(orderRecord);
            }

            // Sets the date stamp when the thread has no entry for the current day yet.
            AppDb db6 = AppDb.companion.getDatabase(mContext);
            MessageDao wayDao = db6 != null ? db6.getCallDao() : null;
            if (wayDao != null) {
                String threadId = String.valueOf(response.getMessage().getThread_id());
                long createdAtMillis = Long.parseLong(response.getMessage().getCreatedAt());
                Log.e("NotificationDebug", "Executing query with threadId=" + threadId + ", dateDay=" + DateFormatter.INSTANCE.currentDate());
                List createdAt6Data = wayDao.getRecipientsFiltered(String.valueOf(response.getMessage().getThread_id()), String.valueOf(DateFormatter.INSTANCE.currentDate()));
                // The stamp goes onto the stored row found by thread id and createdAt, and only
                // when the day query returns no rows.
                if (createdAt6Data.size() < 1) {
                    AppDb db9 = AppDb.companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(db9);
                    String messageId = db9.getCallDao().findMessageId(String.valueOf(response.getMessage().getThread_id()), response.getMessage().getCreatedAt());
                    AppDb db10 = AppDb.companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(db10);
                    db10.getCallDao().setDateStamp(messageId, DateFormatter.INSTANCE.formatDate(createdAtMillis), threadId);
                } else {
                    Log.e("NotificationDebug",
                            "Not setting dateTimeStamp for thread " + threadId + " as dateData size is " + createdAt6Data.size());
                }
            }

            ArrayList<String> toMembers = new ArrayList<>();
            // The acknowledgement lists only the message's sender as its member.
            toMembers.add(String.valueOf(response.getMessage().getSender_id()));
            ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
            chatRoomInfo.setRoomId(data);
            chatRoomInfo.setRoomName("DELIVER");
            chatRoomInfo.setRoomType(new PrefsStore(mContext).getString("user_id", ""));
            chatRoomInfo.setMemberIds(toMembers);
            chatRoomInfo.setCreatedAt(String.valueOf(response.getThread().getId()));
            ObjectSink.consume(chatRoomInfo);
            SocketHandler.Companion provider = SocketHandler.Companion;
            if (provider.get().isConnected()) {
                SocketPayloadBuilder socketPayloadBuilder = SocketPayloadBuilder.INSTANCE;
                JSONObject messageStatus = socketPayloadBuilder.buildMessageStatus(chatRoomInfo);
                provider.get().sendAcknowledgement("ACKNOWLEDGEMENT", messageStatus);
            }

            AppDb db8 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db8);
            db8.getCallDao().updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()), data);
            // Recorded last, so an exception at any earlier step leaves the id unrecorded and a
            // redelivered copy is processed again; once recorded, later copies only log the skip.
            getThreadIdSet().add(data);
            return;
        }
        // Duplicate path: logs at debug level and returns with no database or socket activity.
        Log.d("Acknowledgment", "Acknowledgment for message ID " + data + " skipped (duplicate)");
    }

    /**
     * Stores and acknowledges an incoming message without consulting processedIds, so a message
     * delivered twice is saved and acknowledged twice. The day header is decided before saving and
     * set on the record itself, instead of being stamped onto the stored row afterwards as
     * processIncomingMessage does.
     */
    @SuppressLint("NewApi")
    public static void storeAndAcknowledge(Context mContext, ResponseReceiveMessage response) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(response, "response");

        if (Intrinsics.areEqual(response.getType(), "audioCall") || Intrinsics.areEqual(response.getType(), "videoCall")) {
            return;
        }
        // Thread record built exactly as in processIncomingMessage, including the count from the
        // response.
        CounterRecord counterRecord = new CounterRecord();
        counterRecord.setPrefix(String.valueOf(response.getThread() == null ? null : response.getThread().getId()));
        String senderId;
        if (response.getThread() != null && Intrinsics.areEqual(response.getThread().isGroup(), Boolean.TRUE)) {
            counterRecord.setEnabled(response.getThread().isGroup());
            counterRecord.setKey(response.getThread().getGroupName());
            counterRecord.setLabel(response.getThread().getGroupProfilePic());
            senderId = response.getMessage() == null ? null : response.getMessage().getSender_id();
        } else {
            senderId = response.getReceiverUser() == null ? null : response.getReceiverUser().getId();
        }
        counterRecord.setGroupName(senderId);
        counterRecord.setUnit(response.getMessage() == null ? null : response.getMessage().getId());
        // Count is taken from the response.
        counterRecord.setCount(response.getCount());
        String createdAt7 = response.getMessage() == null ? null : response.getMessage().getCreatedAt();
        Intrinsics.checkNotNull(createdAt7);
        counterRecord.setLastUpdated(Long.parseLong(createdAt7));
        AppDb db9 = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(db9);
        db9.getSettingsDao().insertTypingEvents(counterRecord);

        List<Participants> participantList = response.getThread() == null ? null : response.getThread().getParticipants();
        Intrinsics.checkNotNull(participantList);
        int size1 = participantList.size();
        for (int i = 0; i < size1; i++) {
            List<Participants> participants1 = response.getThread().getParticipants();
            AppDb db10 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db10);
            String contactName1 = db10.getDraftDao().getStatusCode(String.valueOf(participants1.get(i).getPhoneNumber()));
            SummaryRecord summaryRecord1 = new SummaryRecord();
            summaryRecord1.setTitle(String.valueOf(response.getThread().getParticipants().get(i).getId()));
            summaryRecord1.setDescription(response.getThread().getParticipants().get(i).getProfilePicture());
            summaryRecord1.setHeading(response.getThread().getParticipants().get(i).getPhoneNumber());
            summaryRecord1.setSubheading(contactName1 == null ? PhoneFormatter.Companion.format(response.getThread().getParticipants().get(i).getPhoneNumber()) : contactName1);
            summaryRecord1.setFooter(response.getThread().getParticipants().get(i).getAbout());
            summaryRecord1.setWatermark(response.getThread().getParticipants().get(i).getPublicKey());
            AppDb db11 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db11);
            db11.getSettingsDao().insertConversations(summaryRecord1);

            String valueOf1 = String.valueOf(response.getThread().getId());
            String userIdString1 = String.valueOf(response.getThread().getParticipants().get(i).getId());
            Participants participant1 = response.getThread().getParticipants().get(i);
            Boolean isAdmin1 = participant1.isAdmin();
            Intrinsics.checkNotNull(isAdmin1);
            ChatUser chatUser1 = new ChatUser(valueOf1, userIdString1, isAdmin1);
            AppDb db12 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db12);
            db12.getSettingsDao().insertAttachments(chatUser1);
        }

        // Same column mapping as processIncomingMessage, with paymentMethod DELIVER.
        OrderRecord orderRecord1 = new OrderRecord();
        orderRecord1.setCurrency(String.valueOf(response.getMessage().getId()));
        orderRecord1.setCustomerName(response.getMessage().getCreatedAt());
        orderRecord1.setShippingAddress(response.getMessage().getReply_of());
        orderRecord1.setBillingAddress(response.getMessage().getThread_id());
        orderRecord1.setTrackingCode(response.getMessage().getSender_id());
        orderRecord1.setDescription(response.getReceiverUser() == null ? null : response.getReceiverUser().getPhoneNumber());
        orderRecord1.setPaymentMethod("DELIVER");
        orderRecord1.setCouponCode(response.getType());
        orderRecord1.setInvoiceNumber(response.getMessage().getCaption());
        orderRecord1.setShipDate(response.getThumbnail());
        Boolean isEdited9 = response.getMessage().isEdited();
        Intrinsics.checkNotNull(isEdited9);
        orderRecord1.setUrgent(isEdited9);

        String orderNumberValue1 = null;
        if (Intrinsics.areEqual(response.getType(), "IMAGE") || Intrinsics.areEqual(response.getType(), "AUDIO") || Intrinsics.areEqual(response.getType(), "VIDEO") ||
                Intrinsics.areEqual(response.getType(), "DOCUMENT")) {
            MessageTextFormatter.Companion companion1 = MessageTextFormatter.companion;
            String messageValue1 = response.getMessageValue();
            Intrinsics.checkNotNull(messageValue1);
            String caption6 = response.getSsk();
            Intrinsics.checkNotNull(caption6);
            String finalMessage6 = response.getMessage().getContent();
            Intrinsics.checkNotNull(finalMessage6);
            orderNumberValue1 = companion1.format(messageValue1, caption6, finalMessage6);

            orderRecord1.setComment(response.getSsk());
            orderRecord1.setWarehouse(response.getMessageValue());
        } else {
            orderRecord1.setComment(response.getSsk());
            orderRecord1.setWarehouse(response.getMessageValue());
            orderNumberValue1 = response.getMessage().getContent();
        }
        orderRecord1.setOrderNumber(orderNumberValue1);

        AppDb db13 = AppDb.companion.getDatabase(mContext);
        MessageDao wayDao1 = db13 != null ? db13.getCallDao() : null;
        if (wayDao1 != null) {
            List createdAt10Data = wayDao1.getRecipientsFiltered(String.valueOf(response.getMessage().getThread_id()), String.valueOf(DateFormatter.INSTANCE.currentDate()));
            // Decided before saving, so the query cannot see this message itself.
            if (createdAt10Data.isEmpty()) {
                orderRecord1.setDeliveryDate(DateFormatter.INSTANCE.formatDate(Long.parseLong(response.getMessage().getCreatedAt())));
            }
        } else {
            orderRecord1.setDeliveryDate(DateFormatter.INSTANCE.formatDate(Long.parseLong(response.getMessage().getCreatedAt())));
        }

        Boolean isEdited10 = response.getMessage().isEdited();
        // Edited messages update the stored row and skip saving the new record.
        if (Intrinsics.areEqual(isEdited10, Boolean.TRUE)) {
            AppDb db14 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db14);
            MessageDao whichTemplate2Dao = db14.getCallDao();
            String type1 = response.getType();
            Intrinsics.checkNotNull(type1);
            String finalMessage10 = response.getMessage().getContent();
            Intrinsics.checkNotNull(finalMessage10);
            String caption10 = response.getSsk();
            Intrinsics.checkNotNull(caption10);
            String caption11 = response.getMessageValue();
            Intrinsics.checkNotNull(caption11);
            String dateString1 = response.getMessage().getId();
            Intrinsics.checkNotNull(dateString1);
            whichTemplate2Dao.updateMessageContent(type1, finalMessage10, caption10, caption11, true, dateString1);
        } else {
            AppDb db14 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db14);
            db14.getCallDao().saveMessages(orderRecord1);
        }

        ArrayList<String> toMembers1 = new ArrayList<>();
        toMembers1.clear();
        toMembers1.add(String.valueOf(response.getMessage().getSender_id()));
        ChatRoomInfo chatRoomInfo1 = new ChatRoomInfo();
        chatRoomInfo1.setRoomId(String.valueOf(response.getMessage().getId()));
        chatRoomInfo1.setRoomName("DELIVER");
        chatRoomInfo1.setRoomType(new PrefsStore(mContext).getString("user_id", ""));
        chatRoomInfo1.setMemberIds(toMembers1);
        chatRoomInfo1.setCreatedAt(String.valueOf(response.getThread().getId()));
        // The acknowledgement runs for edited and new messages alike.
        ObjectSink.consume(chatRoomInfo1);
        SocketHandler.Companion provider3 = SocketHandler.Companion;
        if (provider3.get().isConnected()) {
            SocketPayloadBuilder socketPayloadBuilder2 = SocketPayloadBuilder.INSTANCE;
            JSONObject messageStatus2 = socketPayloadBuilder2.buildMessageStatus(chatRoomInfo1);
            provider3.get().sendAcknowledgement("ACKNOWLEDGEMENT", messageStatus2);
        }

        AppDb db15 = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(db15);
        db15.getCallDao().updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()), String.valueOf(response.getMessage().getId()));
    }

    /**
     * Stores an incoming message without acknowledging it: there is no socket emit and no local
     * DELIVER update. The thread record's count is always 0, the day header is set on the record
     * before saving, and an edited message returns right after updateMessageContent.
     */
    @SuppressLint("NewApi")
    public static void storeIncomingMessage(Context mContext, ResponseReceiveMessage response, FileDownloader kDownloader) {
        List<Participants> list;
        String str;
        String str2;
        MessageDao messageDao;
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(kDownloader, "kDownloader");
        if (Intrinsics.areEqual(response.getType(), "audioCall") || Intrinsics.areEqual(response.getType(), "videoCall")) {
            return;
        }
        // Each nested value is read through a null-safe local, so a missing thread or message
        // shows up as null or "null" until a Kotlin check throws.
        CounterRecord counter = new CounterRecord();
        com.obvador.vaves.socket.response.Thread thread = response.getThread();
        counter.setPrefix(String.valueOf(thread == null ? null : thread.getId()));
        com.obvador.vaves.socket.response.Thread thread2 = response.getThread();
        if (thread2 == null ? false : Intrinsics.areEqual(thread2.isGroup(), true)) {
            com.obvador.vaves.socket.response.Thread thread3 = response.getThread();
            counter.setKey(thread3 == null ? null : thread3.getGroupName());
            com.obvador.vaves.socket.response.Thread thread4 = response.getThread();
            counter.setLabel(thread4 == null ? null : thread4.getGroupProfilePic());
            com.obvador.vaves.socket.response.Thread thread5 = response.getThread();
            counter.setEnabled(thread5 == null ? null : thread5.isGroup());
            com.obvador.vaves.socket.response.Message message = response.getMessage();
            if (message != null) {
                str = message.getSender_id();
            } else {
                str = null;
            }
        } else {
            com.obvador.vaves.socket.response.ReceiverUser receiverUser = response.getReceiverUser();
            if (receiverUser != null) {
                str = receiverUser.getId();
            } else {
                str = null;
            }
        }
        counter.setGroupName(str);
        com.obvador.vaves.socket.response.Message message2 = response.getMessage();
        counter.setUnit(message2 == null ? null : message2.getId());
        // Count set to 0 rather than taken from the response.
        counter.setCount(0);
        com.obvador.vaves.socket.response.Message message3 = response.getMessage();
        String createdAt = message3 == null ? null : message3.getCreatedAt();
        Intrinsics.checkNotNull(createdAt);
        counter.setLastUpdated(Long.parseLong(createdAt));
        AppDb database = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(database);
        database.getSettingsDao().insertTypingEvents(counter);
        com.obvador.vaves.socket.response.Thread thread6 = response.getThread();
        if (thread6 == null) {
            list = null;
        } else {
            list = thread6.getParticipants();
        }
        Intrinsics.checkNotNull(list);
        int size = list.size();
        int i2 = 0;
        // Every field of the participant re-reads the thread and the list through null-safe
        // getters; the checkNotNull calls throw if the list or an entry is null.
        while (i2 < size) {
            int i3 = i2 + 1;
            AppDb.Companion companion = AppDb.companion;
            AppDb database2 = companion.getDatabase(mContext);
            Intrinsics.checkNotNull(database2);
            UserStatusDao draftDao = database2.getDraftDao();
            com.obvador.vaves.socket.response.Thread thread7 = response.getThread();
            List<Participants> participants = thread7 == null ? null : thread7.getParticipants();
            Intrinsics.checkNotNull(participants);
            Participants participant = participants.get(i2);
            Intrinsics.checkNotNull(participant);
            String statusCode = draftDao.getStatusCode(String.valueOf(participant.getPhoneNumber()));
            SummaryRecord summary = new SummaryRecord();
            com.obvador.vaves.socket.response.Thread thread8 = response.getThread();
            List<Participants> participants2 = thread8 == null ? null : thread8.getParticipants();
            Intrinsics.checkNotNull(participants2);
            Participants participant2 = participants2.get(i2);
            Intrinsics.checkNotNull(participant2);
            summary.setTitle(String.valueOf(participant2.getId()));
            com.obvador.vaves.socket.response.Thread thread9 = response.getThread();
            List<Participants> participants3 = thread9 == null ? null : thread9.getParticipants();
            Intrinsics.checkNotNull(participants3);
            Participants participant3 = participants3.get(i2);
            Intrinsics.checkNotNull(participant3);
            summary.setDescription(participant3.getProfilePicture());
            com.obvador.vaves.socket.response.Thread thread10 = response.getThread();
            List<Participants> participants4 = thread10 == null ? null : thread10.getParticipants();
            Intrinsics.checkNotNull(participants4);
            Participants participant4 = participants4.get(i2);
            Intrinsics.checkNotNull(participant4);
            summary.setHeading(participant4.getPhoneNumber());
            // statusCode holds the stored name and is replaced by the formatted phone number when
            // null.
            if (statusCode == null) {
                PhoneFormatter.Companion companion2 = PhoneFormatter.companion;
                com.obvador.vaves.socket.response.Thread thread11 = response.getThread();
                List<Participants> participants5 = thread11 == null ? null : thread11.getParticipants();
                Intrinsics.checkNotNull(participants5);
                Participants participant5 = participants5.get(i2);
                Intrinsics.checkNotNull(participant5);
                statusCode = companion2.format(participant5.getPhoneNumber());
            }
            summary.setSubheading(statusCode);
            com.obvador.vaves.socket.response.Thread thread12 = response.getThread();
            List<Participants> participants6 = thread12 == null ? null : thread12.getParticipants();
            Intrinsics.checkNotNull(participants6);
            Participants participant6 = participants6.get(i2);
            Intrinsics.checkNotNull(participant6);
            summary.setFooter(participant6.getAbout());
            com.obvador.vaves.socket.response.Thread thread13 = response.getThread();
            List<Participants> participants7 = thread13 == null ? null : thread13.getParticipants();
            Intrinsics.checkNotNull(participants7);
            Participants participant7 = participants7.get(i2);
            Intrinsics.checkNotNull(participant7);
            summary.setWatermark(participant7.getPublicKey());
            AppDb database3 = companion.getDatabase(mContext);
            Intrinsics.checkNotNull(database3);
            database3.getSettingsDao().insertConversations(summary);
            com.obvador.vaves.socket.response.Thread thread14 = response.getThread();
            String valueOf = String.valueOf(thread14 == null ? null : thread14.getId());
            com.obvador.vaves.socket.response.Thread thread15 = response.getThread();
            List<Participants> participants8 = thread15 == null ? null : thread15.getParticipants();
            Intrinsics.checkNotNull(participants8);
            Participants participant8 = participants8.get(i2);
            Intrinsics.checkNotNull(participant8);
            String valueOf2 = String.valueOf(participant8.getId());
            com.obvador.vaves.socket.response.Thread thread16 = response.getThread();
            List<Participants> participants9 = thread16 == null ? null : thread16.getParticipants();
            Intrinsics.checkNotNull(participants9);
            Participants participant9 = participants9.get(i2);
            Intrinsics.checkNotNull(participant9);
            Boolean isAdmin = participant9.isAdmin();
            Intrinsics.checkNotNull(isAdmin);
            // booleanValue() unboxes after the null check, so a null admin flag throws at the
            // check rather than here.
            ChatUser chatUser = new ChatUser(valueOf, valueOf2, isAdmin.booleanValue());
            AppDb database4 = companion.getDatabase(mContext);
            Intrinsics.checkNotNull(database4);
            database4.getSettingsDao().insertAttachments(chatUser);
            i2 = i3;
        }
        OrderRecord message4 = new OrderRecord();
        com.obvador.vaves.socket.response.Message message5 = response.getMessage();
        message4.setCurrency(String.valueOf(message5 == null ? null : message5.getId()));
        com.obvador.vaves.socket.response.Message message6 = response.getMessage();
        message4.setCustomerName(message6 == null ? null : message6.getCreatedAt());
        com.obvador.vaves.socket.response.Message message7 = response.getMessage();
        message4.setShippingAddress(message7 == null ? null : message7.getReply_of());
        com.obvador.vaves.socket.response.Message message8 = response.getMessage();
        message4.setBillingAddress(message8 == null ? null : message8.getThread_id());
        com.obvador.vaves.socket.response.Message message9 = response.getMessage();
        message4.setTrackingCode(message9 == null ? null : message9.getSender_id());
        com.obvador.vaves.socket.response.ReceiverUser receiverUser2 = response.getReceiverUser();
        message4.setDescription(receiverUser2 == null ? null : receiverUser2.getPhoneNumber());
        message4.setCouponCode(response.getType());
        message4.setInvoiceNumber(response.getMessage().getCaption());
        message4.setComment(response.getSsk());
        message4.setWarehouse(response.getMessageValue());
        message4.setShipDate(response.getThumbnail());
        com.obvador.vaves.socket.response.Message message10 = response.getMessage();
        Boolean isEdited2 = message10 == null ? null : message10.isEdited();
        Intrinsics.checkNotNull(isEdited2);
        message4.setUrgent(isEdited2);
        AppDb database5 = AppDb.companion.getDatabase(mContext);
        if (database5 == null) {
            messageDao = null;
        } else {
            messageDao = database5.getCallDao();
        }
        if (messageDao != null) {
            com.obvador.vaves.socket.response.Message message11 = response.getMessage();
            String valueOf3 = String.valueOf(message11 == null ? null : message11.getThread_id());
            DateFormatter dateFormatter = DateFormatter.INSTANCE;
            if (messageDao.getRecipientsFiltered(valueOf3, String.valueOf(dateFormatter.currentDate())).isEmpty()) {
                com.obvador.vaves.socket.response.Message message12 = response.getMessage();
                // Long.parseLong(null) throws NumberFormatException if the message is missing at
                // this point.
                message4.setDeliveryDate(dateFormatter.formatDate(Long.parseLong(message12 == null ? null : message12.getCreatedAt())));
            }
        } else {
            DateFormatter dateFormatter2 = DateFormatter.INSTANCE;
            com.obvador.vaves.socket.response.Message message13 = response.getMessage();
            message4.setDeliveryDate(dateFormatter2.formatDate(Long.parseLong(message13 == null ? null : message13.getCreatedAt())));
        }
        if (Intrinsics.areEqual(response.getType(), "IMAGE") || Intrinsics.areEqual(response.getType(), "AUDIO") || Intrinsics.areEqual(response.getType(), "VIDEO") || Intrinsics.areEqual(response.getType(), "DOCUMENT")) {
            MessageTextFormatter.Companion companion3 = MessageTextFormatter.companion;
            String messageValue = response.getMessageValue();
            Intrinsics.checkNotNull(messageValue);
            String ssk = response.getSsk();
            Intrinsics.checkNotNull(ssk);
            com.obvador.vaves.socket.response.Message message14 = response.getMessage();
            String content = message14 == null ? null : message14.getContent();
            Intrinsics.checkNotNull(content);
            String formatMessage = companion3.format(messageValue, ssk, content);
            message4.setComment(response.getSsk());
            message4.setWarehouse(response.getMessageValue());
            str2 = formatMessage;
        } else {
            message4.setComment(response.getSsk());
            message4.setWarehouse(response.getMessageValue());
            com.obvador.vaves.socket.response.Message message15 = response.getMessage();
            str2 = message15 == null ? null : message15.getContent();
        }
        message4.setOrderNumber(str2);
        // Edited messages return here, so message4 is never saved for them.
        if (Intrinsics.areEqual(response.getMessage().isEdited(), true)) {
            AppDb database6 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(database6);
            MessageDao callDao = database6.getCallDao();
            String type = response.getType();
            Intrinsics.checkNotNull(type);
            com.obvador.vaves.socket.response.Message message16 = response.getMessage();
            String content2 = message16 == null ? null : message16.getContent();
            Intrinsics.checkNotNull(content2);
            String messageValue2 = response.getMessageValue();
            Intrinsics.checkNotNull(messageValue2);
            String ssk2 = response.getSsk();
            Intrinsics.checkNotNull(ssk2);
            com.obvador.vaves.socket.response.Message message17 = response.getMessage();
            String messageId = message17 != null ? message17.getId() : null;
            Intrinsics.checkNotNull(messageId);
            callDao.updateMessageContent(type, content2, ssk2, messageValue2, true, messageId);
            return;
        }
        AppDb database7 = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(database7);
        // Plain save for new messages; no receipt follows in this method.
        database7.getCallDao().saveMessages(message4);
    }

    /**
     * Stores an incoming message like storeIncomingMessage but keeps the response's count and,
     * after saving or updating, always emits the DELIVER acknowledgement when connected and marks
     * the row DELIVER. There is no duplicate check, and the day header is set on the record before
     * saving.
     */
    @SuppressLint("NewApi")
    public static void handleIncomingMessage(Context mContext, ResponseReceiveMessage response, FileDownloader kDownloader) {
        List<Participants> list;
        String str;
        String str2;
        MessageDao messageDao;
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(kDownloader, "kDownloader");
        if (Intrinsics.areEqual(response.getType(), "audioCall") || Intrinsics.areEqual(response.getType(), "videoCall")) {
            return;
        }
        CounterRecord counter = new CounterRecord();
        com.obvador.vaves.socket.response.Thread thread = response.getThread();
        counter.setPrefix(String.valueOf(thread == null ? null : thread.getId()));
        com.obvador.vaves.socket.response.Thread thread2 = response.getThread();
        if (thread2 == null ? false : Intrinsics.areEqual(thread2.isGroup(), true)) {
            com.obvador.vaves.socket.response.Thread thread3 = response.getThread();
            counter.setEnabled(thread3 == null ? null : thread3.isGroup());
            com.obvador.vaves.socket.response.Thread thread4 = response.getThread();
            counter.setKey(thread4 == null ? null : thread4.getGroupName());
            com.obvador.vaves.socket.response.Thread thread5 = response.getThread();
            counter.setLabel(thread5 == null ? null : thread5.getGroupProfilePic());
            com.obvador.vaves.socket.response.Message message = response.getMessage();
            if (message != null) {
                str = message.getSender_id();
            } else {
                str = null;
            }
        } else {
            com.obvador.vaves.socket.response.ReceiverUser receiverUser = response.getReceiverUser();
            if (receiverUser != null) {
                str = receiverUser.getId();
            } else {
                str = null;
            }
        }
        counter.setGroupName(str);
        com.obvador.vaves.socket.response.Message message2 = response.getMessage();
        counter.setUnit(message2 == null ? null : message2.getId());
        // Count taken from the response, unlike storeIncomingMessage.
        counter.setCount(response.getCount());
        com.obvador.vaves.socket.response.Message message3 = response.getMessage();
        String createdAt = message3 == null ? null : message3.getCreatedAt();
        Intrinsics.checkNotNull(createdAt);
        counter.setLastUpdated(Long.parseLong(createdAt));
        AppDb database = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(database);
        database.getSettingsDao().insertTypingEvents(counter);
        com.obvador.vaves.socket.response.Thread thread6 = response.getThread();
        if (thread6 == null) {
            list = null;
        } else {
            list = thread6.getParticipants();
        }
        Intrinsics.checkNotNull(list);
        int size = list.size();
        int i2 = 0;
        while (i2 < size) {
            int i3 = i2 + 1;
            AppDb.Companion companion = AppDb.companion;
            AppDb database2 = companion.getDatabase(mContext);
            Intrinsics.checkNotNull(database2);
            UserStatusDao draftDao = database2.getDraftDao();
            com.obvador.vaves.socket.response.Thread thread7 = response.getThread();
            List<Participants> participants = thread7 == null ? null : thread7.getParticipants();
            Intrinsics.checkNotNull(participants);
            Participants participant = participants.get(i2);
            Intrinsics.checkNotNull(participant);
            String statusCode = draftDao.getStatusCode(String.valueOf(participant.getPhoneNumber()));
            SummaryRecord summary = new SummaryRecord();
            com.obvador.vaves.socket.response.Thread thread8 = response.getThread();
            List<Participants> participants2 = thread8 == null ? null : thread8.getParticipants();
            Intrinsics.checkNotNull(participants2);
            Participants participant2 = participants2.get(i2);
            Intrinsics.checkNotNull(participant2);
            summary.setTitle(String.valueOf(participant2.getId()));
            com.obvador.vaves.socket.response.Thread thread9 = response.getThread();
            List<Participants> participants3 = thread9 == null ? null : thread9.getParticipants();
            Intrinsics.checkNotNull(participants3);
            Participants participant3 = participants3.get(i2);
            Intrinsics.checkNotNull(participant3);
            summary.setDescription(participant3.getProfilePicture());
            com.obvador.vaves.socket.response.Thread thread10 = response.getThread();
            List<Participants> participants4 = thread10 == null ? null : thread10.getParticipants();
            Intrinsics.checkNotNull(participants4);
            Participants participant4 = participants4.get(i2);
            Intrinsics.checkNotNull(participant4);
            summary.setHeading(participant4.getPhoneNumber());
            if (statusCode == null) {
                PhoneFormatter.Companion companion2 = PhoneFormatter.companion;
                com.obvador.vaves.socket.response.Thread thread11 = response.getThread();
                List<Participants> participants5 = thread11 == null ? null : thread11.getParticipants();
                Intrinsics.checkNotNull(participants5);
                Participants participant5 = participants5.get(i2);
                Intrinsics.checkNotNull(participant5);
                statusCode = companion2.format(participant5.getPhoneNumber());
            }
            summary.setSubheading(statusCode);
            com.obvador.vaves.socket.response.Thread thread12 = response.getThread();
            List<Participants> participants6 = thread12 == null ? null : thread12.getParticipants();
            Intrinsics.checkNotNull(participants6);
            Participants participant6 = participants6.get(i2);
            Intrinsics.checkNotNull(participant6);
            summary.setFooter(participant6.getAbout());
            com.obvador.vaves.socket.response.Thread thread13 = response.getThread();
            List<Participants> participants7 = thread13 == null ? null : thread13.getParticipants();
            Intrinsics.checkNotNull(participants7);
            Participants participant7 = participants7.get(i2);
            Intrinsics.checkNotNull(participant7);
            summary.setWatermark(participant7.getPublicKey());
            AppDb database3 = companion.getDatabase(mContext);
            Intrinsics.checkNotNull(database3);
            database3.getSettingsDao().insertConversations(summary);
            com.obvador.vaves.socket.response.Thread thread14 = response.getThread();
            String valueOf = String.valueOf(thread14 == null ? null : thread14.getId());
            com.obvador.vaves.socket.response.Thread thread15 = response.getThread();
            List<Participants> participants8 = thread15 == null ? null : thread15.getParticipants();
            Intrinsics.checkNotNull(participants8);
            Participants participant8 = participants8.get(i2);
            Intrinsics.checkNotNull(participant8);
            String valueOf2 = String.valueOf(participant8.getId());
            com.obvador.vaves.socket.response.Thread thread16 = response.getThread();
            List<Participants> participants9 = thread16 == null ? null : thread16.getParticipants();
            Intrinsics.checkNotNull(participants9);
            Participants participant9 = participants9.get(i2);
            Intrinsics.checkNotNull(participant9);
            Boolean isAdmin = participant9.isAdmin();
            Intrinsics.checkNotNull(isAdmin);
            ChatUser chatUser = new ChatUser(valueOf, valueOf2, isAdmin.booleanValue());
            AppDb database4 = companion.getDatabase(mContext);
            Intrinsics.checkNotNull(database4);
            database4.getSettingsDao().insertAttachments(chatUser);
            i2 = i3;
        }
        OrderRecord message6 = new OrderRecord();
        com.obvador.vaves.socket.response.Message message7 = response.getMessage();
        message6.setCurrency(String.valueOf(message7 == null ? null : message7.getId()));
        com.obvador.vaves.socket.response.Message message8 = response.getMessage();
        message6.setCustomerName(message8 == null ? null : message8.getCreatedAt());
        com.obvador.vaves.socket.response.Message message9 = response.getMessage();
        message6.setShippingAddress(message9 == null ? null : message9.getReply_of());
        com.obvador.vaves.socket.response.Message message10 = response.getMessage();
        message6.setBillingAddress(message10 == null ? null : message10.getThread_id());
        com.obvador.vaves.socket.response.Message message11 = response.getMessage();
        message6.setTrackingCode(message11 == null ? null : message11.getSender_id());
        com.obvador.vaves.socket.response.ReceiverUser receiverUser2 = response.getReceiverUser();
        message6.setDescription(receiverUser2 == null ? null : receiverUser2.getPhoneNumber());
        message6.setCouponCode(response.getType());
        message6.setInvoiceNumber(response.getMessage().getCaption());
        message6.setShipDate(response.getThumbnail());
        com.obvador.vaves.socket.response.Message message12 = response.getMessage();
        Boolean isEdited2 = message12 == null ? null : message12.isEdited();
        Intrinsics.checkNotNull(isEdited2);
        message6.setUrgent(isEdited2);
        AppDb database6 = AppDb.companion.getDatabase(mContext);
        if (database6 == null) {
            messageDao = null;
        } else {
            messageDao = database6.getCallDao();
        }
        if (messageDao != null) {
            com.obvador.vaves.socket.response.Message message13 = response.getMessage();
            String valueOf5 = String.valueOf(message13 == null ? null : message13.getThread_id());
            DateFormatter dateFormatter = DateFormatter.INSTANCE;
            if (messageDao.getRecipientsFiltered(valueOf5, String.valueOf(dateFormatter.currentDate())).isEmpty()) {
                com.obvador.vaves.socket.response.Message message14 = response.getMessage();
                message6.setDeliveryDate(dateFormatter.formatDate(Long.parseLong(message14 == null ? null : message14.getCreatedAt())));
            }
        } else {
            DateFormatter dateFormatter2 = DateFormatter.INSTANCE;
            com.obvador.vaves.socket.response.Message message15 = response.getMessage();
            message6.setDeliveryDate(dateFormatter2.formatDate(Long.parseLong(message15 == null ? null : message15.getCreatedAt())));
        }
        if (Intrinsics.areEqual(response.getType(), "IMAGE") || Intrinsics.areEqual(response.getType(), "AUDIO") || Intrinsics.areEqual(response.getType(), "VIDEO") || Intrinsics.areEqual(response.getType(), "DOCUMENT")) {
            MessageTextFormatter.Companion companion3 = MessageTextFormatter.companion;
            String messageValue = response.getMessageValue();
            Intrinsics.checkNotNull(messageValue);
            String ssk = response.getSsk();
            Intrinsics.checkNotNull(ssk);
            com.obvador.vaves.socket.response.Message message16 = response.getMessage();
            String content = message16 == null ? null : message16.getContent();
            Intrinsics.checkNotNull(content);
            String formatMessage = companion3.format(messageValue, ssk, content);
            message6.setComment(response.getSsk());
            message6.setWarehouse(response.getMessageValue());
            str2 = formatMessage;
        } else {
            message6.setComment(response.getSsk());
            message6.setWarehouse(response.getMessageValue());
            com.obvador.vaves.socket.response.Message message17 = response.getMessage();
            str2 = message17 == null ? null : message17.getContent();
        }
        message6.setOrderNumber(str2);
        // Edited messages update content by id; both paths continue to the acknowledgement.
        if (Intrinsics.areEqual(response.getMessage().isEdited(), true)) {
            AppDb database7 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(database7);
            MessageDao callDao = database7.getCallDao();
            String type = response.getType();
            Intrinsics.checkNotNull(type);
            com.obvador.vaves.socket.response.Message message18 = response.getMessage();
            String content2 = message18 == null ? null : message18.getContent();
            Intrinsics.checkNotNull(content2);
            String messageValue2 = response.getMessageValue();
            Intrinsics.checkNotNull(messageValue2);
            String ssk2 = response.getSsk();
            Intrinsics.checkNotNull(ssk2);
            com.obvador.vaves.socket.response.Message message19 = response.getMessage();
            String messageId = message19 == null ? null : message19.getId();
            Intrinsics.checkNotNull(messageId);
            callDao.updateMessageContent(type, content2, ssk2, messageValue2, true, messageId);
        } else {
            AppDb database8 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(database8);
            database8.getCallDao().saveMessages(message6);
        }
        // The acknowledgement is built even for edited messages, with the same message id.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.clear();
        com.obvador.vaves.socket.response.Message message20 = response.getMessage();
        arrayList.add(String.valueOf(message20 == null ? null : message20.getSender_id()));
        ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
        com.obvador.vaves.socket.response.Message message21 = response.getMessage();
        chatRoomInfo.setRoomId(String.valueOf(message21 == null ? null : message21.getId()));
        chatRoomInfo.setRoomName("DELIVER");
        chatRoomInfo.setRoomType(new PrefsStore(mContext).getString("user_id", ""));
        chatRoomInfo.setMemberIds(arrayList);
        com.obvador.vaves.socket.response.Thread thread19 = response.getThread();
        chatRoomInfo.setCreatedAt(String.valueOf(thread19 == null ? null : thread19.getId()));
        ObjectSink.consume(chatRoomInfo);
        SocketHandler.Companion provider = SocketHandler.Companion;
        if (provider.get().isConnected()) {
            JSONObject buildMessageStatus = SocketPayloadBuilder.buildMessageStatus(chatRoomInfo);
            provider.get().sendAcknowledgement("ACKNOWLEDGEMENT", buildMessageStatus);
        }
        AppDb database9 = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(database9);
        MessageDao callDao2 = database9.getCallDao();
        String valueOf6 = String.valueOf(System.currentTimeMillis());
        com.obvador.vaves.socket.response.Message message22 = response.getMessage();
        // Runs after the emit; for an edited message it marks the existing row, since its id is
        // unchanged.
        callDao2.updateRecipient("DELIVER", valueOf6, String.valueOf(message22 != null ? message22.getId() : null));
    }

    /**
     * Stores a message the local user sent, from the send callback: the thread record, participant
     * rows, then the message row with quantity from the message's user count and giftWrap "Yes".
     * For media types it starts a download of the file into the local Sent media folder when the
     * derived file name stays inside that folder, and then points the row's text at the saved
     * path. Edited messages update content by id instead of saving.
     */
    @SuppressLint("NewApi")
    public static void saveMessageEvent(Context mContext, SendMessageCallBack sendMessageCallBack, FileDownloader fileDownloader) {

        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(sendMessageCallBack, "callBack");
        Intrinsics.checkNotNullParameter(fileDownloader, "kDownloader");

        com.obvador.vaves.socket.callBack.Thread thread = sendMessageCallBack.getThread();
        Message message = sendMessageCallBack.getMessage();
        ReceiverUser receiverUser = sendMessageCallBack.getReceiverUser();

        // Group threads fill key, label and enabled, and groupName takes the sender; direct
        // threads put the receiver user's id in groupName.
        CounterRecord groupEd = new CounterRecord();
        groupEd.setPrefix(String.valueOf(thread == null ? null : thread.getId()));
        if (thread != null && Intrinsics.areEqual(thread.isGroup(), Boolean.TRUE)) {
            groupEd.setKey(thread.getGroupName());
            groupEd.setLabel(thread.getGroupProfilePic());
            groupEd.setEnabled(thread.isGroup());
            groupEd.setGroupName(message == null ? null : message.getSender_id());
        } else {
            groupEd.setGroupName(receiverUser == null ? null : receiverUser.getId());
        }
        groupEd.setUnit(message == null ? null : message.getId());
        String createdAt = message == null ? null : message.getCreatedAt();
        Intrinsics.checkNotNull(createdAt);
        // lastUpdated is the message's createdAt; no count is set on this thread record.
        groupEd.setLastUpdated(Long.parseLong(createdAt));
        AppDb db = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(db);
        db.getSettingsDao().insertTypingEvents(groupEd);

        // getThread() is read again without a check, so a callback without a thread throws here.
        int length = sendMessageCallBack.getThread().getParticipants().size();
        for (int i = 0; i < length; i++) {

            AppDb db2 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db2);
            String contactStatus = db2.getDraftDao().getStatusCode(String.valueOf(sendMessageCallBack.getThread().getParticipants().get(i).getPhoneNumber()));
            SummaryRecord summaryRecord = new SummaryRecord();
            summaryRecord.setTitle(String.valueOf(sendMessageCallBack.getThread().getParticipants().get(i).getId()));
            summaryRecord.setDescription(sendMessageCallBack.getThread().getParticipants().get(i).getProfilePicture());
            summaryRecord.setHeading(sendMessageCallBack.getThread().getParticipants().get(i).getPhoneNumber());
            if (contactStatus == null) {
                contactStatus = PhoneFormatter.Companion.format(sendMessageCallBack.getThread().getParticipants().get(i).getPhoneNumber());
            }
            summaryRecord.setSubheading(contactStatus);
            summaryRecord.setFooter(sendMessageCallBack.getThread().getParticipants().get(i).getAbout());
            summaryRecord.setWatermark(sendMessageCallBack.getThread().getParticipants().get(i).getPublicKey());

            db = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db);
            db.getSettingsDao().insertConversations(summaryRecord);
            ChatUser chatUser = new ChatUser(String.valueOf(sendMessageCallBack.getThread().getId()), String.valueOf(sendMessageCallBack.getThread().getParticipants().get(i).getId()), sendMessageCallBack.getThread().getParticipants().get(i).isAdmin());
            db = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db);
            db.getSettingsDao().insertAttachments(chatUser);
        }
        OrderRecord orderRecord = new OrderRecord();
        orderRecord.setCurrency(String.valueOf(message.getId()));
        orderRecord.setCustomerName(message.getCreatedAt());
        orderRecord.setShippingAddress(message.getReply_of());
        orderRecord.setBillingAddress(message.getThread_id());
        orderRecord.setTrackingCode(message.getSender_id());
        orderRecord.setDescription(receiverUser == null ? null : receiverUser.getPhoneNumber());
        orderRecord.setCouponCode(sendMessageCallBack.getType());
        orderRecord.setInvoiceNumber(message.getCaption());
        // Only sent rows set quantity and giftWrap; the incoming handlers leave them unset.
        orderRecord.setQuantity(message.getUserCount());
        // The literal "Yes" marks rows written from the send callback.
        orderRecord.setGiftWrap("Yes");
        orderRecord.setShipDate(sendMessageCallBack.getThumbnail());
        Boolean isEdited = message.isEdited();
        Intrinsics.checkNotNull(isEdited);
        orderRecord.setUrgent(isEdited);
        MessageDao messageDao = null;
        AppDb db2 = AppDb.companion.getDatabase(mContext);
        if (db2 != null) {
            messageDao = db2.getCallDao();
        }
        if (messageDao != null) {
            if (messageDao.getRecipientsFiltered(String.valueOf(message.getThread_id()), String.valueOf(DateFormatter.INSTANCE.currentDate())).isEmpty()) {
                orderRecord.setDeliveryDate(DateFormatter.INSTANCE.formatDate(Long.parseLong(message.getCreatedAt())));
            }
        } else {
            orderRecord.setDeliveryDate(DateFormatter.INSTANCE.formatDate(Long.parseLong(message.getCreatedAt())));
        }

        // Text types keep the content as the shown text; in the media branch orderNumber stays
        // unset unless the sendfile path is written below.
        if (!Intrinsics.areEqual(sendMessageCallBack.getType(), "IMAGE") && !Intrinsics.areEqual(sendMessageCallBack.getType(), "AUDIO") && !Intrinsics.areEqual(sendMessageCallBack.getType(), "VIDEO") && !Intrinsics.areEqual(sendMessageCallBack.getType(), "DOCUMENT")) {
            orderRecord.setComment(sendMessageCallBack.getSsk());
            orderRecord.setWarehouse(sendMessageCallBack.getMessageValue());
            orderRecord.setOrderNumber(message.getContent());
        } else {
            // Media messages are downloaded into the local "Sent" media folder
            String relativeMediaPath = "Vaves Media/" + sendMessageCallBack.getType();
            // getMediaFolder receives the per-type relative path and "Sent"; String.valueOf turns
            // a null result into "null".
            String destinationPath = String.valueOf(AppUtils.INSTANCE.getMediaFolder(mContext, relativeMediaPath, "Sent"));
            String key = sendMessageCallBack.getMessageValue();
            Intrinsics.checkNotNull(key);
            String iv = sendMessageCallBack.getSsk();
            Intrinsics.checkNotNull(iv);
            String content = message.getContent();
            Intrinsics.checkNotNull(content);
            // The file name is derived from messageValue, ssk and content by
            // MessageTextFormatter.format, the same call the incoming handlers use for media text.
            String fileName = MessageTextFormatter.Companion.format(key, iv, content);
            // Checked before any download or path use: a name such as "../x" that resolves outside
            // destinationPath skips both the download and the sendfile text.
            boolean insideMediaFolder = isWithinFolder(destinationPath, fileName);
            if (insideMediaFolder) {
                String fileUrl = AppUtils.INSTANCE.getMediaBaseUrl() + fileName;
                // Downloads from the media base URL plus the file name into destinationPath under
                // "/" plus the file name, with the User-Agent from ConstentKeys, and is enqueued
                // with a ProgressNoOpListener.
                DownloadRequest request = fileDownloader.newRequest(fileUrl, destinationPath, "/" + fileName)
                        .setUserAgent(ConstentKeys.companion.getUserAgent())
                        .build();
                fileDownloader.enqueue(request, new ProgressNoOpListener());
            }
            orderRecord.setComment(sendMessageCallBack.getSsk());
            orderRecord.setWarehouse(sendMessageCallBack.getMessageValue());
            orderRecord.setComment(sendMessageCallBack.getSsk());
            orderRecord.setWarehouse(sendMessageCallBack.getMessageValue());
            // The text is the configured prefix, the literal "sendfile" and the encoded full path;
            // e.g. prefix P and saved path /m/Sent/f.jpg give P + "sendfile" +
            // encodePath("/m/Sent/f.jpg"). An empty prefix leaves orderNumber unset.
            if (insideMediaFolder && !Intrinsics.areEqual(AppConfig.INSTANCE.getPrefix(), "")) {
                String savedFilePath = destinationPath + "/" + fileName;
                orderRecord.setOrderNumber(AppConfig.INSTANCE.getPrefix() + "sendfile" + AppUtils.INSTANCE.encodePath(savedFilePath));
            }
        }
        boolean isUpdate = message != null && Intrinsics.areEqual(message.isEdited(), Boolean.TRUE);

        db = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(db);
        // Edited messages update type, content, ssk and messageValue by id; others save the new
        // row.
        if (isUpdate) {
            String messageType = sendMessageCallBack.getType();
            Intrinsics.checkNotNull(messageType);
            String newContent = message.getContent();
            Intrinsics.checkNotNull(newContent);
            String iv = sendMessageCallBack.getSsk();
            Intrinsics.checkNotNull(iv);
            String key = sendMessageCallBack.getMessageValue();
            Intrinsics.checkNotNull(key);
            String messageId = message.getId();
            Intrinsics.checkNotNull(messageId);
            db.getCallDao().updateMessageContent(messageType,
                    newContent,
                    iv,
                    key,
                    true,
                    messageId
            );
        } else {
            db.getCallDao().saveMessages(orderRecord);
        }

    }

    /**
     * Tells whether fileName, resolved against folder, stays inside folder after canonicalisation;
     * a null name or an I/O failure counts as outside, so callers skip the download.
     */
    private static boolean isWithinFolder(String folder, String fileName) {
        // A null name returns false before any file system access.
        if (fileName == null) {
            return false;
        }
        try {
            // getCanonicalPath resolves "." and ".." segments and, where the file system allows,
            // symbolic links, so both paths are compared in resolved form.
            String base = new File(folder).getCanonicalPath();
            String target = new File(folder, fileName).getCanonicalPath();
            // The base gets a trailing separator before the prefix test so a sibling folder is
            // rejected: with base /m/Sent, the target /m/SentOld/x.jpg does not start with
            // /m/Sent/ while /m/Sent/x.jpg does. A name such as "." resolves to the base itself
            // and also returns false.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Shows str as a short toast; Toast needs a thread with a Looper, in practice the main thread.
     */
    public static void showToast(Context mContext, String str) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Updates the chat screen's status line from a typing event when skipUpdate is false. A start
     * event in the open thread shows "typing..." or, in groups, the typer's name followed by " is
     * typing...". A stop event shows the participant count in groups; in a direct chat it calls
     * CallManager.notifyError with str and leaves the text unchanged.
     */
    public static void updateTypingStatus(Context mContext, ResponseTypingMessage responseTypingMessage, boolean skipUpdate, String threadId, boolean isGroup, TextView onlineStatusTv, String str) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(responseTypingMessage, "response");
        Intrinsics.checkNotNullParameter(threadId, "threadId");
        Intrinsics.checkNotNullParameter(onlineStatusTv, "onlineStatusTv");

        if (!skipUpdate) {

            AppDb db = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db);
            // setTypingState(true, threadId) runs for every non-skipped event, start and stop
            // alike, before the thread check.
            db.getSettingsDao().setTypingState(true, threadId);

            String str2;
            // areEqual with true treats a null isTyping as a stop event.
            if (Intrinsics.areEqual(responseTypingMessage.getIsTyping(), true)) {
                // A start event for another thread returns without changing the text, after the
                // typing state write above has already happened.
                if (!Intrinsics.areEqual(threadId, responseTypingMessage.getThreadId())) {
                    return;
                }
                if (isGroup) {
                    AppDb db2 = AppDb.companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(db2);
                    str2 = db2.getSettingsDao().getTypingName(String.valueOf(responseTypingMessage.getSenderId())) + " is typing...";
                } else {
                    str2 = "typing...";
                }
            } else {
                // Stop events do not compare thread ids; the branch depends only on isGroup.
                if (!isGroup) {
                    CallManager.INSTANCE.notifyError(mContext, str);
                    return;
                }
                AppDb db2 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db2);
                str2 = db2.getSettingsDao().getParticipants(threadId, new PrefsStore(mContext).getString("user_id", "")).size() + " participants";
            }
            onlineStatusTv.setText(str2);
        }
    }

    /**
     * Saves an unblock of a contact. When the callback carries no thread id, it creates the thread
     * from threadObj (thread record, a summary per participant with the given contactName,
     * membership rows) and calls setMute(false, ...) for that thread; otherwise it calls
     * setMute(false, threadId) for the passed threadId. Both paths save a TEXT row with the
     * unblock string resource and the given phone number, timed by the device clock.
     */
    public static void saveUnblockedThread(Context mContext, BlockCallBack blockCallBack, String contactName, String phoneNumber, String threadId) {
        CounterRecord groupEd;
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(blockCallBack, "callBack");
        // A locally generated id keys both the thread record and the saved row.
        String id = AppUtils.INSTANCE.generateId();
        // A null thread id selects the creation path; an empty string counts as present here,
        // unlike applyBlockState.
        if (blockCallBack.getThreadId() == null) {
            groupEd = new CounterRecord();
            ThreadObj threadObj = blockCallBack.getThreadObj();
            groupEd.setPrefix(String.valueOf(threadObj == null ? null : threadObj.getThreadid()));
            ReceiverUsers receiverUsers = blockCallBack.getReceiverUsers();
            groupEd.setGroupName(receiverUsers == null ? null : receiverUsers.getId());
            groupEd.setUnit(id);
            groupEd.setLastUpdated(System.currentTimeMillis());

            AppDb db = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db);
            db.getSettingsDao().insertTypingEvents(groupEd);
            // threadObj and its participants are not null-checked; a null value throws here.
            int participantCount = blockCallBack.getThreadObj().getParticipants().size();
            int index = 0;
            while (index < participantCount) {
                int next = index + 1;
                SummaryRecord groupSummaryEd = new SummaryRecord();
                groupSummaryEd.setTitle(String.valueOf(blockCallBack.getThreadObj().getParticipants().get(index).getId()));
                groupSummaryEd.setDescription(blockCallBack.getThreadObj().getParticipants().get(index).getProfilePicture());
                groupSummaryEd.setHeading(blockCallBack.getThreadObj().getParticipants().get(index).getPhoneNumber());
                // Every participant gets the same contactName as subheading.
                groupSummaryEd.setSubheading(contactName);
                groupSummaryEd.setFooter(blockCallBack.getThreadObj().getParticipants().get(index).getAbout());
                groupSummaryEd.setWatermark(blockCallBack.getThreadObj().getParticipants().get(index).getPublicKey());

                AppDb db2 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db2);
                db2.getSettingsDao().insertConversations(groupSummaryEd);
                ChatUser chatUser = new ChatUser(String.valueOf(blockCallBack.getThreadObj().getThreadid()), String.valueOf(blockCallBack.getThreadObj().getParticipants().get(index).getId()), blockCallBack.getThreadObj().getParticipants().get(index).isAdmin());
                AppDb db3 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db3);
                db3.getSettingsDao().insertAttachments(chatUser);
                index = next;
            }
            AppDb db4 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db4);
            // setMute(false, ...) for the thread taken from threadObj.
            db4.getSettingsDao().setMute(false, String.valueOf(blockCallBack.getThreadObj().getThreadid()));
            OrderRecord orderRecord = new OrderRecord();
            orderRecord.setCurrency(id);
            orderRecord.setOrderNumber(mContext.getString(R.string.unblock_contentmsg));
            orderRecord.setCustomerName(String.valueOf(System.currentTimeMillis()));
            orderRecord.setShippingAddress("");
            ThreadObj unblockedThread = blockCallBack.getThreadObj();
            Intrinsics.checkNotNull(unblockedThread);
            orderRecord.setBillingAddress(unblockedThread.getThreadid());
            orderRecord.setTrackingCode(blockCallBack.getSenderId());
            orderRecord.setDescription(phoneNumber);
            orderRecord.setCouponCode("TEXT");
            MessageDao messageDao = null;
            AppDb db8 = AppDb.companion.getDatabase(mContext);
            if (db8 != null) {
                messageDao = db8.getCallDao();
            }
            if (messageDao != null) {
                if (messageDao.getRecipientsFiltered(String.valueOf(blockCallBack.getThreadId()), String.valueOf(DateFormatter.INSTANCE.currentDate())).isEmpty()) {
                    orderRecord.setDeliveryDate(DateFormatter.INSTANCE.formatDate(System.currentTimeMillis()));
                }
            } else {
                orderRecord.setDeliveryDate(DateFormatter.INSTANCE.formatDate(System.currentTimeMillis()));
            }
            AppDb db9 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db9);
            db9.getCallDao().saveMessages(orderRecord);
        } else {
            AppDb db10 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db10);
            // This branch passes the threadId parameter to setMute, while the saved row carries
            // the callback's thread id; the two are expected to name the same thread.
            db10.getSettingsDao().setMute(false, String.valueOf(threadId));
            OrderRecord orderRecord2 = new OrderRecord();
            orderRecord2.setCurrency(id);
            orderRecord2.setOrderNumber(mContext.getString(R.string.unblock_contentmsg));
            orderRecord2.setCustomerName(String.valueOf(System.currentTimeMillis()));
            orderRecord2.setShippingAddress("");
            orderRecord2.setBillingAddress(blockCallBack.getThreadId());
            orderRecord2.setTrackingCode(blockCallBack.getSenderId());
            orderRecord2.setDescription(phoneNumber);
            orderRecord2.setCouponCode("TEXT");
            MessageDao messageDao2 = null;
            AppDb db12 = AppDb.companion.getDatabase(mContext);
            if (db12 != null) {
                messageDao2 = db12.getCallDao();
            }
            if (messageDao2 != null) {
                if (messageDao2.getRecipientsFiltered(blockCallBack.getThreadId().toString(), String.valueOf(DateFormatter.INSTANCE.currentDate())).isEmpty()) {
                    orderRecord2.setDeliveryDate(DateFormatter.INSTANCE.formatDate(System.currentTimeMillis()));
                }
            } else {
                orderRecord2.setDeliveryDate(DateFormatter.INSTANCE.formatDate(System.currentTimeMillis()));
            }
            AppDb db13 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db13);
            db13.getCallDao().saveMessages(orderRecord2);
        }
    }

    /**
     * Inserts a ProfileRecord for userId: phone and country get the local user's stored private
     * key; email, website, firstName and city the stored public key; avatarUrl the given public
     * key. When publicKey is null a fresh key pair is generated and the Base64 of its encoded
     * public key is stored instead.
     */
    @SuppressLint("NewApi")
    public static void saveUserKeys(Context mContext, String userId, String publicKey) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        ProfileRecord userEd = new ProfileRecord();
        userEd.setNickname(String.valueOf(userId));

        userEd.setPhone(new PrefsStore(mContext).getString("user_private_key", ""));
        userEd.setEmail(new PrefsStore(mContext).getString("user_public_key", ""));
        userEd.setWebsite(new PrefsStore(mContext).getString("user_public_key", ""));
        userEd.setFirstName(new PrefsStore(mContext).getString("user_public_key", ""));
        String finalKey;
        // Any non-null publicKey takes this branch, so a key is generated only when publicKey is
        // null.
        if (publicKey != null || Intrinsics.areEqual(publicKey, "123")) {
            finalKey = publicKey.toString();
        } else {
            // No key supplied: generate a fresh key pair and store its public half
            KeyPair keypair = KeyExchange.generateKeyPair();
            finalKey = Base64.getEncoder().encodeToString(keypair.getPublic().getEncoded());
            // A Kotlin-style check on the encoder's result; encodeToString returns a non-null
            // string.
            Intrinsics.checkNotNullExpressionValue(finalKey, "getEncoder().encodeToStr\u2026g(keypair.public.encoded)");
        }
        userEd.setAvatarUrl(finalKey);
        userEd.setCountry(new PrefsStore(mContext).getString("user_private_key", ""));
        userEd.setCity(new PrefsStore(mContext).getString("user_public_key", ""));

        AppDb db = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(db);
        // insertAll on the contact DAO receives the single record.
        db.getContactDao().insertAll(userEd);
    }

    /**
     * Applies an admin action carried in a user-update event. The flags are checked in a fixed
     * order and only the first non-null one is acted on: data cleared, then removed, then blocked;
     * an event with none of them is treated as a profile update. Example: an event with both
     * isRemovedByAdmin and isBlockedByAdmin set only runs the removal path.
     */
    public static void handleBlockOrRemoval(Context mContext, ResponseUpdateUserModel responseUpdateUserModel) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(responseUpdateUserModel, "response");

        if (responseUpdateUserModel.getIsDataClearedByAdmin() != null) {
            // Data is wiped only when the flag is true and the sender is the local user:
            // clearEverything on the settings DAO and deleteAllCalls on the chat DAO.
            if (Intrinsics.areEqual(responseUpdateUserModel.getIsDataClearedByAdmin(), true) && Intrinsics.areEqual(new PrefsStore(mContext).getString("user_id", ""), String.valueOf(responseUpdateUserModel.getSenderId()))) {
                AppDb db = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db);
                db.getSettingsDao().clearEverything();
                AppDb db2 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db2);
                db2.getChatDao().deleteAllCalls();
            }
        } else if (responseUpdateUserModel.getIsRemovedByAdmin() != null) {
            if (Intrinsics.areEqual(responseUpdateUserModel.getIsRemovedByAdmin(), true)) {
                AppDb db3 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db3);
                // Removals are applied only when the synced contacts are stored
                // locally.
                if (db3.getDraftDao().getBlockedContacts().size() > 0) {
                    AppDb db4 = AppDb.companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(db4);
                    // deleteUserRole runs for any removed sender; the sign-out below runs only
                    // when the sender is the local user.
                    db4.getSettingsDao().deleteUserRole(String.valueOf(responseUpdateUserModel.getSenderId()));
                    if (Intrinsics.areEqual(responseUpdateUserModel.getSenderId(), new PrefsStore(mContext).getString("user_id", ""))) {
                        // The current user was removed: drop the session and go back to sign-in
                        SocketHandler.Companion companion = SocketHandler.Companion;
                        // Order of the sign-out: the socket is disconnected before preferences and
                        // tables are cleared, and the reconnection service is stopped before the
                        // sign-in screen starts.
                        companion.get().disconnect();
                        new PrefsStore(mContext).clearAllExceptVpn();
                        AppDb db5 = AppDb.companion.getDatabase(mContext);
                        Intrinsics.checkNotNull(db5);
                        db5.clearAllTables();
                        mContext.stopService(new Intent(mContext, SocketReconnectionService.class));
                        // mContext is then cast to Activity to finish it, so this path needs an
                        // Activity context; any other Context throws ClassCastException.
                        mContext.startActivity(new Intent(mContext, AuthActivity.class));
                        ((Activity) mContext).finish();
                        showToast(mContext, "You removed by Admin");
                        return;
                    }
                }
            }
        } else if (responseUpdateUserModel.getIsBlockedByAdmin() != null) {
            if (Intrinsics.areEqual(responseUpdateUserModel.getSenderId(), new PrefsStore(mContext).getString("user_id", ""))) {
                // Stored as the text form of the flag and read back in the profile branch with
                // Boolean.parseBoolean.
                new PrefsStore(mContext).putString2("isBlockedByAdmin", responseUpdateUserModel.getIsBlockedByAdmin().toString());
            }
        } else {
            // An absent preference reads as "" and parses as false, so profile updates apply until
            // a true flag is stored.
            boolean parseBoolean = Boolean.parseBoolean(new PrefsStore(mContext).getString("isBlockedByAdmin", ""));
            if (!parseBoolean) {
                AppDb db6 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db6);
                // Picture and about text are written to both DAOs, each keyed by the sender id;
                // null values are stored as the text "null".
                db6.getSettingsDao().updateAvatarUrl(String.valueOf(responseUpdateUserModel.getSenderId()), String.valueOf(responseUpdateUserModel.getProfilePicture()));

                AppDb db7 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db7);
                db7.getDraftDao().setAvatarUrl(String.valueOf(responseUpdateUserModel.getProfilePicture()), String.valueOf(responseUpdateUserModel.getSenderId()));

                AppDb db8 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db8);
                db8.getDraftDao().setStatusText(String.valueOf(responseUpdateUserModel.getAbout()), String.valueOf(responseUpdateUserModel.getSenderId()));

                AppDb db9 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db9);
                db9.getSettingsDao().updateStatusText(String.valueOf(responseUpdateUserModel.getSenderId()), String.valueOf(responseUpdateUserModel.getAbout()));
            }
        }
    }


    /**
     * Writes a receipt status straight onto the message rows named by the event:
     * updateRecipient(status, current time, messageIds as text). A null status throws before the
     * write.
     */
    public static void storeMessage(Context mContext, ResponseAcknowledgementMessage response) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(response, "response");
        AppDb appDb = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(appDb);
        MessageDao dao = appDb.getCallDao();
        String status = response.getStatus();
        Intrinsics.checkNotNull(status);
        // No group check here; applyReceipt is the variant that treats group threads separately.
        dao.updateRecipient(status,
                String.valueOf(System.currentTimeMillis()),
                String.valueOf(response.getMessageIds()));
    }

    /**
     * Applies a receipt from another user. READ receipts in a direct thread call
     * setMessageDelivered for the thread; in a group they are reconciled per message id returned
     * for the local user. Other statuses update a direct thread's message at once, while in a
     * group each receipt is stored first and the status changes only when countThreads minus one
     * equals countMessages.
     */
    public static void applyReceipt(Context mContext, ResponseAcknowledgementMessage response) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(response, "response");

        if (Intrinsics.areEqual(response.getStatus(), "READ")) {
            AppDb appDb = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDb);
            if (!appDb.getSettingsDao().isGroupThread(String.valueOf(response.getThreadId()))) {
                AppDb appDb2 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDb2);
                appDb2.getCallDao().setMessageDelivered(
                        String.valueOf(response.getThreadId()),
                        String.valueOf(System.currentTimeMillis()));
            } else {
                AppDb appDb3 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDb3);
                PrefsStore prefsStore = new PrefsStore(mContext);
                // getMessageIds receives the local user id and the thread id; the loop then works
                // through each returned id.
                List<String> ids = appDb3.getCallDao().getMessageIds(
                        prefsStore.getString("user_id", ""),
                        String.valueOf(response.getThreadId()));
                int count = ids.size();
                for (int i = 0; i < count; i++) {
                    AppDb appDb4 = AppDb.companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(appDb4);
                    // For each id, deleteThread and updateMessageStatus receive the id and the
                    // sender, before the two counts are read.
                    appDb4.getCallDao().deleteThread(ids.get(i), String.valueOf(response.getSenderId()));

                    AppDb appDb5 = AppDb.companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(appDb5);
                    appDb5.getCallDao().updateMessageStatus(
                            String.valueOf(System.currentTimeMillis()),
                            ids.get(i),
                            String.valueOf(response.getSenderId()));

                    AppDb appDb6 = AppDb.companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(appDb6);
                    // Both counts are read per id after that id's writes, so they include this
                    // receipt.
                    int threads = appDb6.getCallDao().countThreads(ids.get(i));
                    AppDb appDb7 = AppDb.companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(appDb7);
                    int unread = appDb7.getCallDao().countUnreadMessages(ids.get(i));
                    // Example: countThreads 5 and countUnreadMessages 4 satisfy 5 - 1 == 4, so
                    // setMessageDelivered runs for the whole thread; with 3 it does not. The call
                    // repeats for every id that satisfies it.
                    if (threads - 1 == unread) {
                        AppDb appDb8 = AppDb.companion.getDatabase(mContext);
                        Intrinsics.checkNotNull(appDb8);
                        appDb8.getCallDao().setMessageDelivered(
                                String.valueOf(response.getThreadId()),
                                String.valueOf(System.currentTimeMillis()));
                    }
                }
            }
        } else {
            AppDb appDb = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDb);
            if (!appDb.getSettingsDao().isGroupThread(String.valueOf(response.getThreadId()))) {
                AppDb appDb2 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDb2);
                MessageDao dao = appDb2.getCallDao();
                String status = response.getStatus();
                Intrinsics.checkNotNull(status);
                dao.updateRecipient(status,
                        String.valueOf(System.currentTimeMillis()),
                        String.valueOf(response.getMessageIds()));
            } else {
                // The group receipt is stored as a ContactRecord: homepage holds the message ids
                // as text, office the sender, note the status and mobile the current time.
                ContactRecord contact = new ContactRecord();
                contact.setHomepage(String.valueOf(response.getMessageIds()));
                contact.setOffice(String.valueOf(response.getSenderId()));
                contact.setNote(response.getStatus());
                contact.setMobile(String.valueOf(System.currentTimeMillis()));

                AppDb appDb2 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDb2);
                appDb2.getCallDao().insertMessageKeys(contact);

                AppDb appDb3 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDb3);
                // Example: countThreads 4 and countMessages 3 apply the status; countMessages 2
                // leaves it unchanged.
                int threads = appDb3.getCallDao().countThreads(String.valueOf(response.getMessageIds()));
                AppDb appDb4 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDb4);
                int messages = appDb4.getCallDao().countMessages(String.valueOf(response.getMessageIds()));

                // Only the last outstanding acknowledgement updates the message status
                if (threads - 1 == messages) {
                    AppDb appDb5 = AppDb.companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(appDb5);
                    MessageDao dao = appDb5.getCallDao();
                    String status = response.getStatus();
                    Intrinsics.checkNotNull(status);
                    dao.updateRecipient(status,
                            String.valueOf(System.currentTimeMillis()),
                            String.valueOf(response.getMessageIds()));
                }
            }
        }
    }

    /**
     * Records members the local user added, from the acknowledgement callback of an add: moves the
     * thread's last-seen id, inserts a summary and a membership row per added user, and saves a
     * "You added" GROUP_EVENT row. No socket acknowledgement is sent.
     */
    @SuppressLint({"NewApi"})
    public static void addGroupMembers(Context mContext, OnAckCallback callBack) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(callBack, "callBack");

        String threadId = String.valueOf(callBack.getThreadId());
        AppDb appDb = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(appDb);
        // setLastSeen takes the thread id and the callback's message id.
        appDb.getSettingsDao().setLastSeen(threadId, String.valueOf(callBack.getMessageId()));

        List<UsersItem> users = callBack.getUsers();
        Intrinsics.checkNotNull(users);
        int size = users.size();
        String participants = "";
        for (int i = 0; i < size; i++) {
            AppDb appDb2 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDb2);
            UsersItem userItem = callBack.getUsers().get(i);
            Intrinsics.checkNotNull(userItem);
            String savedName = appDb2.getDraftDao().getStatusCode(String.valueOf(userItem.getPhoneNumber()));

            SummaryRecord summary = new SummaryRecord();
            UsersItem item2 = callBack.getUsers().get(i);
            Intrinsics.checkNotNull(item2);
            summary.setTitle(String.valueOf(item2.getId()));
            item2 = callBack.getUsers().get(i);
            Intrinsics.checkNotNull(item2);
            summary.setDescription(item2.getProfilePicture());
            item2 = callBack.getUsers().get(i);
            Intrinsics.checkNotNull(item2);
            summary.setHeading(item2.getPhoneNumber());

            // Fall back to the formatted phone number when no saved name is known
            if (savedName != null) {
                summary.setSubheading(savedName);
                // Names are joined with a leading space each, so Ann and Bob give You added " Ann
                // Bob".
                participants = participants + ' ' + savedName;
            } else {
                PhoneFormatter.Companion formatter = PhoneFormatter.companion;
                UsersItem item3 = callBack.getUsers().get(i);
                Intrinsics.checkNotNull(item3);
                savedName = formatter.format(item3.getPhoneNumber());
                summary.setSubheading(savedName);
                participants = participants + ' ' + savedName;
            }
            UsersItem item4 = callBack.getUsers().get(i);
            Intrinsics.checkNotNull(item4);
            summary.setFooter(item4.getAbout());
            UsersItem item5 = callBack.getUsers().get(i);
            Intrinsics.checkNotNull(item5);
            summary.setWatermark(item5.getPublicKey());

            AppDb appDb3 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDb3);
            appDb3.getSettingsDao().insertConversations(summary);

            UsersItem item6 = callBack.getUsers().get(i);
            Intrinsics.checkNotNull(item6);
            // Every added member is recorded as a non-admin.
            ChatUser contactRel = new ChatUser(
                    threadId,
                    String.valueOf(item6.getId()),
                    false);
            AppDb appDb4 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDb4);
            appDb4.getSettingsDao().insertAttachments(contactRel);
        }

        OrderRecord order = new OrderRecord();
        order.setCurrency(String.valueOf(callBack.getMessageId()));
        // Recorded as a system message of type GROUP_EVENT.
        order.setOrderNumber("You added \"" + participants + "\"");
        order.setCustomerName(String.valueOf(callBack.getCreatedAt()));
        order.setShippingAddress("");
        order.setBillingAddress(threadId);
        order.setTrackingCode(callBack.getSenderId());
        order.setCouponCode("GROUP_EVENT");

        // The date is set only on the first message of the day in this chat
        AppDb appDb5 = AppDb.companion.getDatabase(mContext);
        MessageDao dao = appDb5 == null ? null : appDb5.getCallDao();
        if (dao != null) {
            int recipients = dao.getRecipientsFiltered(
                    String.valueOf(callBack.getSenderId()),
                    String.valueOf(DateFormatter.INSTANCE.currentDate())).size();
            // A count of 0 sets the header to the callback's createdAt day; a null DAO does the
            // same.
            if (recipients == 0) {
                String createdAt = callBack.getCreatedAt();
                Intrinsics.checkNotNull(createdAt);
                String deliveryDate = DateFormatter.INSTANCE.formatDate(
                        Long.parseLong(createdAt));
                order.setDeliveryDate(deliveryDate);
            }
        } else {
            String createdAt = callBack.getCreatedAt();
            Intrinsics.checkNotNull(createdAt);
            String deliveryDate = DateFormatter.INSTANCE.formatDate(
                    Long.parseLong(createdAt));
            order.setDeliveryDate(deliveryDate);
        }

        AppDb appDb6 = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(appDb6);
        // Saved last; no DELIVER update follows.
        appDb6.getCallDao().saveMessages(order);
    }

    /**
     * Applies a block or unblock reply and returns true for a block. Each direction has two paths:
     * with no thread id the thread is created from threadObj (thread record, participant
     * summaries, membership rows); with a thread id only the mute flag and the row are written.
     * Every path calls setMute, saves a TEXT row with the block or unblock string resource and
     * origPayload as description, and dates the header with the device clock.
     */
    public static boolean applyBlockState(Context mContext, BlockCallBack callBack,
                                         String signatureB64, String origPayload, String idB64) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(callBack, "callBack");

        boolean isNowBlocked;
        // A blocked flag of false takes the block path; any other value takes the unblock path
        if (Intrinsics.areEqual(callBack.getUnblock(), Boolean.FALSE)) {
            isNowBlocked = true;
            // A fresh UUID keys the thread record and the saved row, so repeated replies produce
            // separate rows.
            String referenceId = AppUtils.INSTANCE.generateUuid();
            if (callBack.getThreadId() == null || Intrinsics.areEqual(callBack.getThreadId(), "")) {
                CounterRecord threadRecord = new CounterRecord();
                ThreadObj thread = callBack.getThreadObj();
                // String.valueOf on a null thread id stores the text "null" as the thread id,
                // not a null field.
                threadRecord.setPrefix(String.valueOf(thread == null ? null : thread.getThreadid()));
                ReceiverUsers recvUser = callBack.getReceiverUsers();
                threadRecord.setGroupName(recvUser == null ? null : recvUser.getId());
                threadRecord.setUnit(referenceId);
                threadRecord.setLastUpdated(System.currentTimeMillis());

                AppDb appDb = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDb);
                // Inserted before the participants, as in the other thread-creating handlers.
                appDb.getSettingsDao().insertTypingEvents(threadRecord);

                List<ParticipantsUser> participants = callBack.getThreadObj().getParticipants();
                Intrinsics.checkNotNull(participants);
                int size = participants.size();
                for (int i = 0; i < size; i++) {
                    SummaryRecord summary = new SummaryRecord();
                    ParticipantsUser p = callBack.getThreadObj().getParticipants().get(i);
                    Intrinsics.checkNotNull(p);
                    summary.setTitle(String.valueOf(p.getId()));
                    p = callBack.getThreadObj().getParticipants().get(i);
                    Intrinsics.checkNotNull(p);
                    summary.setDescription(p.getProfilePicture());
                    p = callBack.getThreadObj().getParticipants().get(i);
                    Intrinsics.checkNotNull(p);
                    summary.setHeading(p.getPhoneNumber());
                    // Every participant gets the same contact name (signatureB64) as its subheading,
                    // not a per-participant value.
                    summary.setSubheading(signatureB64);
                    p = callBack.getThreadObj().getParticipants().get(i);
                    Intrinsics.checkNotNull(p);
                    summary.setFooter(p.getAbout());
                    p = callBack.getThreadObj().getParticipants().get(i);
                    Intrinsics.checkNotNull(p);
                    summary.setWatermark(p.getPublicKey());

                    AppDb appDb2 = AppDb.companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(appDb2);
                    appDb2.getSettingsDao().insertConversations(summary);

                    String tid = String.valueOf(callBack.getThreadObj().getThreadid());
                    p = callBack.getThreadObj().getParticipants().get(i);
                    Intrinsics.checkNotNull(p);
                    String uid = String.valueOf(p.getId());
                    p = callBack.getThreadObj().getParticipants().get(i);
                    Intrinsics.checkNotNull(p);
                    Boolean admin = p.isAdmin();
                    Intrinsics.checkNotNull(admin);
                    boolean isAdmin = admin;
                    ChatUser contactRel = new ChatUser(tid, uid, isAdmin);
                    AppDb appDb3 = AppDb.companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(appDb3);
                    appDb3.getSettingsDao().insertAttachments(contactRel);
                }

                AppDb appDb4 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDb4);
                // setMute(true, ...) on the block side; the unblock side passes false.
                appDb4.getSettingsDao().setMute(true, String.valueOf(callBack.getThreadObj().getThreadid()));

                OrderRecord order = new OrderRecord();
                order.setCurrency(referenceId);
                // The message text comes from the block string resource, and the original
                // phone number is kept with it.
                order.setOrderNumber(mContext.getString(R.string.block_contentmsg));
                order.setCustomerName(String.valueOf(System.currentTimeMillis()));
                order.setShippingAddress("");
                order.setBillingAddress(callBack.getThreadObj().getThreadid());
                order.setTrackingCode(callBack.getSenderId());
                // origPayload is stored unchanged as the row's description.
                order.setDescription(origPayload);

                AppDb appDb5 = AppDb.companion.getDatabase(mContext);
                MessageDao mdao = appDb5 == null ? null : appDb5.getCallDao();
                if (mdao != null) {
                    int recipients = mdao.getRecipientsFiltered(
                            String.valueOf(callBack.getThreadObj().getThreadid()),
                            String.valueOf(DateFormatter.INSTANCE.currentDate())).size();
                    if (recipients == 0) {
                        String deliveryDate = DateFormatter.INSTANCE.formatDate(
                                Long.parseLong(String.valueOf(System.currentTimeMillis())));
                        order.setDeliveryDate(deliveryDate);
                    }
                } else {
                    String deliveryDate = DateFormatter.INSTANCE.formatDate(
                            Long.parseLong(String.valueOf(System.currentTimeMillis())));
                    order.setDeliveryDate(deliveryDate);
                }
                // couponCode is set after the date check in this method; the row type is TEXT, not
                // GROUP_EVENT.
                order.setCouponCode("TEXT");

                AppDb appDb6 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDb6);
                appDb6.getCallDao().saveMessages(order);
            } else {
                AppDb appDb = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDb);
                appDb.getSettingsDao().setMute(true, String.valueOf(callBack.getThreadId()));

                OrderRecord order = new OrderRecord();
                order.setCurrency(referenceId);
                order.setOrderNumber(mContext.getString(R.string.block_contentmsg));
                order.setCustomerName(String.valueOf(System.currentTimeMillis()));
                order.setShippingAddress("");
                order.setBillingAddress(callBack.getThreadId());
                order.setTrackingCode(callBack.getSenderId());
                order.setDescription(origPayload);

                AppDb appDb2 = AppDb.companion.getDatabase(mContext);
                MessageDao mdao = appDb2 == null ? null : appDb2.getCallDao();
                if (mdao != null) {
                    int recipients = mdao.getRecipientsFiltered(
                            callBack.getThreadId().toString(),
                            String.valueOf(DateFormatter.INSTANCE.currentDate())).size();
                    if (recipients == 0) {
                        String deliveryDate = DateFormatter.INSTANCE.formatDate(
                                Long.parseLong(String.valueOf(System.currentTimeMillis())));
                        order.setDeliveryDate(deliveryDate);
                    }
                } else {
                    String deliveryDate = DateFormatter.INSTANCE.formatDate(
                            Long.parseLong(String.valueOf(System.currentTimeMillis())));
                    order.setDeliveryDate(deliveryDate);
                }
                order.setCouponCode("TEXT");

                AppDb appDb5 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDb5);
                appDb5.getCallDao().saveMessages(order);
            }
        } else {
            // The unblock side returns false.
            isNowBlocked = false;
            String referenceId = AppUtils.INSTANCE.generateUuid();
            if (callBack.getThreadId() == null || Intrinsics.areEqual(callBack.getThreadId(), "")) {
                CounterRecord threadRecord = new CounterRecord();
                ThreadObj thread = callBack.getThreadObj();
                threadRecord.setPrefix(String.valueOf(thread == null ? null : thread.getThreadid()));
                ReceiverUsers recvUser = callBack.getReceiverUsers();
                threadRecord.setGroupName(recvUser == null ? null : recvUser.getId());
                threadRecord.setUnit(referenceId);
                threadRecord.setLastUpdated(System.currentTimeMillis());

                AppDb appDb2 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDb2);
                appDb2.getSettingsDao().insertTypingEvents(threadRecord);

                List<ParticipantsUser> participants = callBack.getThreadObj().getParticipants();
                Intrinsics.checkNotNull(participants);
                int size = participants.size();
                for (int i = 0; i < size; i++) {
                    SummaryRecord summary = new SummaryRecord();
                    ParticipantsUser p = callBack.getThreadObj().getParticipants().get(i);
                    Intrinsics.checkNotNull(p);
                    summary.setTitle(String.valueOf(p.getId()));
                    p = callBack.getThreadObj().getParticipants().get(i);
                    Intrinsics.checkNotNull(p);
                    summary.setDescription(p.getProfilePicture());
                    p = callBack.getThreadObj().getParticipants().get(i);
                    Intrinsics.checkNotNull(p);
                    summary.setHeading(p.getPhoneNumber());
                    summary.setSubheading(signatureB64);
                    p = callBack.getThreadObj().getParticipants().get(i);
                    Intrinsics.checkNotNull(p);
                    summary.setFooter(p.getAbout());
                    p = callBack.getThreadObj().getParticipants().get(i);
                    Intrinsics.checkNotNull(p);
                    summary.setWatermark(p.getPublicKey());

                    AppDb appDb3 = AppDb.companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(appDb3);
                    appDb3.getSettingsDao().insertConversations(summary);

                    String tid = String.valueOf(callBack.getThreadObj().getThreadid());
                    p = callBack.getThreadObj().getParticipants().get(i);
                    Intrinsics.checkNotNull(p);
                    String uid = String.valueOf(p.getId());
                    p = callBack.getThreadObj().getParticipants().get(i);
                    Intrinsics.checkNotNull(p);
                    Boolean admin = p.isAdmin();
                    Intrinsics.checkNotNull(admin);
                    boolean isAdmin = admin;
                    ChatUser contactRel = new ChatUser(tid, uid, isAdmin);
                    AppDb appDb4 = AppDb.companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(appDb4);
                    appDb4.getSettingsDao().insertAttachments(contactRel);
                }

                AppDb appDb = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDb);
                // Clears the mute flag for the thread from threadObj.
                appDb.getSettingsDao().setMute(false, String.valueOf(callBack.getThreadObj().getThreadid()));

                OrderRecord order = new OrderRecord();
                order.setCurrency(referenceId);
                order.setOrderNumber(mContext.getString(R.string.unblock_contentmsg));
                order.setCustomerName(String.valueOf(System.currentTimeMillis()));
                order.setShippingAddress("");
                order.setBillingAddress(callBack.getThreadObj().getThreadid());
                order.setTrackingCode(callBack.getSenderId());
                order.setDescription(origPayload);

                AppDb appDb7 = AppDb.companion.getDatabase(mContext);
                MessageDao mdao = appDb7 == null ? null : appDb7.getCallDao();
                if (mdao != null) {
                    int recipients = mdao.getRecipientsFiltered(
                            String.valueOf(callBack.getThreadObj().getThreadid()),
                            String.valueOf(DateFormatter.INSTANCE.currentDate())).size();
                    if (recipients == 0) {
                        String deliveryDate = DateFormatter.INSTANCE.formatDate(
                                Long.parseLong(String.valueOf(System.currentTimeMillis())));
                        order.setDeliveryDate(deliveryDate);
                    }
                } else {
                    String deliveryDate = DateFormatter.INSTANCE.formatDate(
                            Long.parseLong(String.valueOf(System.currentTimeMillis())));
                    order.setDeliveryDate(deliveryDate);
                }
                order.setCouponCode("TEXT");

                AppDb appDb5 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDb5);
                appDb5.getCallDao().saveMessages(order);
            } else {
                AppDb appDb = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDb);
                // With a thread id on the unblock side, setMute receives the idB64 argument while
                // the row uses the callback's thread id.
                appDb.getSettingsDao().setMute(false, String.valueOf(idB64));

                OrderRecord order = new OrderRecord();
                order.setCurrency(referenceId);
                order.setOrderNumber(mContext.getString(R.string.unblock_contentmsg));
                order.setCustomerName(String.valueOf(System.currentTimeMillis()));
                order.setShippingAddress("");
                order.setBillingAddress(callBack.getThreadId());
                order.setTrackingCode(callBack.getSenderId());
                order.setDescription(origPayload);

                AppDb appDb2 = AppDb.companion.getDatabase(mContext);
                MessageDao mdao = appDb2 == null ? null : appDb2.getCallDao();
                if (mdao != null) {
                    int recipients = mdao.getRecipientsFiltered(
                            callBack.getThreadId().toString(),
                            String.valueOf(DateFormatter.INSTANCE.currentDate())).size();
                    if (recipients == 0) {
                        String deliveryDate = DateFormatter.INSTANCE.formatDate(
                                Long.parseLong(String.valueOf(System.currentTimeMillis())));
                        order.setDeliveryDate(deliveryDate);
                    }
                } else {
                    String deliveryDate = DateFormatter.INSTANCE.formatDate(
                            Long.parseLong(String.valueOf(System.currentTimeMillis())));
                    order.setDeliveryDate(deliveryDate);
                }
                order.setCouponCode("TEXT");

                AppDb appDb6 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDb6);
                appDb6.getCallDao().saveMessages(order);
            }
        }
        // true only for the block path, where getUnblock() equals FALSE.
        return isNowBlocked;
    }

    /**
     * Records a group the local user created: inserts the thread record with the group's id, name,
     * image and group flag, a summary and membership row per participant (admin flag from the
     * server), and a "You created the group" GROUP_EVENT row. No acknowledgement is sent and no
     * last-seen id is updated.
     */
    @SuppressLint({"NewApi"})
    public static void createGroup(Context mContext, GroupCreateCallback callBack) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(callBack, "callBack");

        com.obvador.vaves.socket.callBack.ThreadGroup group = callBack.getGroup();
        CounterRecord addMsgGrp = new CounterRecord();
        addMsgGrp.setPrefix(String.valueOf(group == null ? null : group.getId()));
        addMsgGrp.setUnit(String.valueOf(callBack.getMessageId()));
        addMsgGrp.setKey(callBack.getName());
        addMsgGrp.setLabel(callBack.getImage());
        // The Boolean from the group may be null when the group is absent; the loop below reads
        // getGroup() without a check and throws in that case.
        addMsgGrp.setEnabled(group == null ? null : group.isGroup());
        addMsgGrp.setGroupName(callBack.getSenderId());
        String createdAt = callBack.getMessage().getCreatedAt();
        Intrinsics.checkNotNull(createdAt);
        long createdAtMillis = Long.parseLong(createdAt);
        addMsgGrp.setLastUpdated(createdAtMillis);

        AppDb dbInstance = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(dbInstance);
        AppDb appDb = dbInstance;
        appDb.getSettingsDao().insertTypingEvents(addMsgGrp);

        int size = callBack.getGroup().getParticipants().size();
        for (int i = 0; i < size; i++) {
            // getDatabase is dereferenced directly in this loop, without Kotlin null checks.
            UserStatusDao draftDao = AppDb.companion.getDatabase(mContext).getDraftDao();
            ParticipantsItem participantsItem = callBack.getGroup().getParticipants().get(i);
            Intrinsics.checkNotNull(participantsItem);
            String statusCode = draftDao.getStatusCode(String.valueOf(participantsItem.getPhoneNumber()));


            SummaryRecord summary = new SummaryRecord();
            ParticipantsItem participantsItem2 = callBack.getGroup().getParticipants().get(i);
            Intrinsics.checkNotNull(participantsItem2);
            summary.setTitle(String.valueOf(participantsItem2.getId()));
            ParticipantsItem participantsItem3 = callBack.getGroup().getParticipants().get(i);
            Intrinsics.checkNotNull(participantsItem3);
            summary.setDescription(participantsItem3.getProfilePicture());
            ParticipantsItem participantsItem4 = callBack.getGroup().getParticipants().get(i);
            Intrinsics.checkNotNull(participantsItem4);
            summary.setHeading(participantsItem4.getPhoneNumber());
            if (statusCode == null) {
                PhoneFormatter.Companion phoneFormatter = PhoneFormatter.Companion;
                ParticipantsItem participantsItem5 = callBack.getGroup().getParticipants().get(i);
                Intrinsics.checkNotNull(participantsItem5);
                statusCode = phoneFormatter.format(participantsItem5.getPhoneNumber());
            }
            summary.setSubheading(statusCode);
            ParticipantsItem participantsItem6 = callBack.getGroup().getParticipants().get(i);
            Intrinsics.checkNotNull(participantsItem6);
            summary.setFooter(participantsItem6.getAbout());
            ParticipantsItem participantsItem7 = callBack.getGroup().getParticipants().get(i);
            Intrinsics.checkNotNull(participantsItem7);
            summary.setWatermark(participantsItem7.getPublicKey());
            AppDb.companion.getDatabase(mContext).getSettingsDao().insertConversations(summary);
            String groupId = String.valueOf(callBack.getGroup().getId());
            ParticipantsItem participantsItem8 = callBack.getGroup().getParticipants().get(i);
            Intrinsics.checkNotNull(participantsItem8);
            String participantId = String.valueOf(participantsItem8.getId());
            ParticipantsItem participantsItem9 = callBack.getGroup().getParticipants().get(i);
            Intrinsics.checkNotNull(participantsItem9);
            Boolean isAdmin = participantsItem9.isAdmin();
            Intrinsics.checkNotNull(isAdmin);
            // The admin flag comes from the server and is unboxed after its null check.
            ChatUser user = new ChatUser(groupId, participantId, isAdmin.booleanValue());
            AppDb.companion.getDatabase(mContext).getSettingsDao().insertAttachments(user);
        }
        OrderRecord record = new OrderRecord();
        record.setCurrency(String.valueOf(callBack.getMessageId()));
        // Text e.g. You created the group "Team"; a null name prints as null.
        record.setOrderNumber("You created the group \"" + callBack.getName() + "\"");
        record.setCustomerName(callBack.getMessage().getCreatedAt());
        record.setShippingAddress("");
        record.setBillingAddress(callBack.getGroup().getId());
        record.setTrackingCode(callBack.getSenderId());
        record.setCouponCode("GROUP_EVENT");

        AppDb db = AppDb.companion.getDatabase(mContext);
        MessageDao dao = db != null ? db.getCallDao() : null;
        // The date label is set only while the thread has no entries for the current date
        if (dao != null) {
            String groupId = String.valueOf(callBack.getGroup().getId());
            DateFormatter dateFormatter = DateFormatter.INSTANCE;
            List<OrderRecord> recipientsFiltered = dao.getRecipientsFiltered(groupId, String.valueOf(dateFormatter.currentDate()));
            if (recipientsFiltered.isEmpty()) {
                String createdAt2 = callBack.getMessage().getCreatedAt();
                // createdAt2 is not null-checked; Long.parseLong(null) throws
                // NumberFormatException.
                record.setDeliveryDate(dateFormatter.formatDate(Long.parseLong(createdAt2)));
            }
        } else {
            DateFormatter dateFormatter2 = DateFormatter.INSTANCE;
            String createdAt3 = callBack.getMessage().getCreatedAt();
            record.setDeliveryDate(dateFormatter2.formatDate(Long.parseLong(createdAt3)));
        }

        // Saved without an acknowledgement, as the creator's own event.
        AppDb.companion.getDatabase(mContext).getCallDao().saveMessages(record);


    }


    /**
     * Shows "Online" or a formatted last-seen time for the other chat user. Nothing happens when
     * lastSeen is null, even if the user is online; when online and isRestrict2 is true the
     * current text is kept. Example: isOnline false with a millisecond lastSeen shows
     * formatLastSeen of that time.
     */
    public static void showOnlineStatus(CallStatusCallback callBack, boolean isRestrict2, TextView onlineStatusTv) {
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        Intrinsics.checkNotNullParameter(onlineStatusTv, "onlineStatusTv");
        if (callBack.getLastSeen() != null) {
            String lastseen = "Online";
            // areEqual with true treats a null isOnline as offline.
            if (Intrinsics.areEqual(callBack.isOnline(), true)) {
                // Returns before setText, so the status line keeps its previous text.
                if (isRestrict2) {
                    return;
                }
            } else {
                DateFormatter dateFormatter = DateFormatter.INSTANCE;
                String lastSeenAt = callBack.getLastSeen();
                Intrinsics.checkNotNull(lastSeenAt);
                lastseen = dateFormatter.formatLastSeen(Long.parseLong(lastSeenAt));
            }

            onlineStatusTv.setText(lastseen);
        }


    }

    /**
     * Logs an outgoing call and opens the matching call screen. The ItemRecord holds the thread
     * id, the chat title for groups or the contact name (else the formatted phone) for direct
     * chats, a new UUID, the user id and phone for direct chats (empty for groups), the source
     * INITIATE_CALL, the call mode and the time. The screen is chosen by mode Video or Audio and
     * by whether the thread is a group; any other mode logs the call but opens nothing.
     */
    @SuppressLint({"NewApi"})
    public static void startOnlineCall(Context mContext, MakeCallCallBack callBack, String threadId, String userId, String phoneNumber, TextView onlineDisplayNameTv, String profilepic) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        Intrinsics.checkNotNullParameter(onlineDisplayNameTv, "onlineDisplayNameTv");
        Intrinsics.checkNotNullParameter(profilepic, "profilepic");
        // setCallNotice("No") is set first, before any database access.
        AppConfig.INSTANCE.setCallNotice("No");

        ItemRecord excerpt = new ItemRecord();
        excerpt.setTitle(String.valueOf(threadId));
        AppDb db = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(db);
        // Group threads fill author, direct threads fill summary; the other field stays unset.
        if (db.getSettingsDao().isGroupThread(String.valueOf(threadId))) {
            AppDb db2 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db2);
            excerpt.setAuthor(db2.getSettingsDao().getChatTitle(String.valueOf(threadId)));
        } else {
            AppDb db3 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db3);
            // getDisplayName is called twice with the same user id, once to test and once to read.
            if (db3.getDraftDao().getDisplayName(String.valueOf(userId)) != null) {
                AppDb db4 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db4);
                excerpt.setSummary(db4.getDraftDao().getDisplayName(String.valueOf(userId)));
            } else {
                PhoneFormatter.Companion phoneFormatter = PhoneFormatter.Companion;
                excerpt.setSummary(phoneFormatter.format(phoneNumber));
            }
        }

        excerpt.setBody(AppUtils.INSTANCE.generateUuid());

        AppDb db5 = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(db5);
        String callUrl;
        if (db5.getSettingsDao().isGroupThread(String.valueOf(threadId))) {
            excerpt.setTags("");
            callUrl = "";
        } else {
            excerpt.setTags(String.valueOf(userId));
            callUrl = String.valueOf(phoneNumber);
        }


        excerpt.setUrl(callUrl);
        excerpt.setSource("INITIATE_CALL");
        excerpt.setCategory(callBack.getCallMode());
        excerpt.setTimestamp(System.currentTimeMillis());
        // The log entry is inserted before the activity starts, so it exists even if the launch
        // fails.
        AppDb.companion.getDatabase(mContext).getChatDao().insertItem(excerpt);
        if (Intrinsics.areEqual(callBack.getCallMode(), "Video")) {
            AppDb db6 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db6);
            if (db6.getSettingsDao().isGroupThread(String.valueOf(threadId))) {
                Intent intent = new Intent(mContext, GroupVideoCallActivity.class);
                String liveKitUrl = ConstentKeys.companion.getLiveKitUrl();
                String token = String.valueOf(callBack.getLivekitToken());
                // In a group video call the screen title is the text currently shown in
                // onlineDisplayNameTv.
                String text = onlineDisplayNameTv.getText().toString();
                String threadKey = String.valueOf(threadId);
                // Values passed in order: server URL from ConstentKeys, token, title, thread id,
                // call mode, ringing and busy flags, phone number.
                intent.putExtra("args", new GroupVideoCallActivity.BundleArgs(liveKitUrl, token, text, threadKey, callBack.getCallMode().toString(), callBack.getIsRinging(), callBack.getIsBusy(), String.valueOf(phoneNumber)));
                mContext.startActivity(intent);
            } else {
                Intent intent2 = new Intent(mContext, VideoCallActivity.class);
                String liveKitUrl2 = ConstentKeys.companion.getLiveKitUrl();
                String token = String.valueOf(callBack.getLivekitToken());

                String userKey = String.valueOf(userId);
                String threadKey = String.valueOf(threadId);
                intent2.putExtra("args", new VideoCallActivity.BundleArgs(liveKitUrl2, token, userKey, threadKey, callBack.getCallMode().toString(), callBack.getIsRinging(), callBack.getIsBusy(), String.valueOf(phoneNumber)));
                mContext.startActivity(intent2);
            }
        } else if (Intrinsics.areEqual(callBack.getCallMode(), "Audio")) {

            AppDb db7 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db7);
            if (db7.getSettingsDao().isGroupThread(String.valueOf(threadId))) {
                Intent intent3 = new Intent(mContext, GroupVoiceCallActivity.class);
                String liveKitUrl3 = ConstentKeys.companion.getLiveKitUrl();
                String token = String.valueOf(callBack.getLivekitToken());
                String text2 = onlineDisplayNameTv.getText().toString();
                String threadKey = String.valueOf(threadId);
                intent3.putExtra("args", new GroupVoiceCallActivity.Args(liveKitUrl3, token, text2, threadKey, callBack.getCallMode().toString(), callBack.getIsRinging(), callBack.getIsBusy(), String.valueOf(phoneNumber)));
                mContext.startActivity(intent3);
            } else {
                Intent intent4 = new Intent(mContext, VoiceCallActivity.class);
                String liveKitUrl4 = ConstentKeys.companion.getLiveKitUrl();
                String token = String.valueOf(callBack.getLivekitToken());

                String userKey = String.valueOf(userId);
                String threadKey = String.valueOf(threadId);
                // Only the direct voice screen also receives profilepic.
                intent4.putExtra("args", new VoiceCallActivity.BundleArgs(liveKitUrl4, token, userKey, threadKey, callBack.getCallMode().toString(), callBack.getIsRinging(), callBack.getIsBusy(), String.valueOf(phoneNumber), profilepic));
                mContext.startActivity(intent4);
            }
        }
    }

    /**
     * Same logging and launching as startOnlineCall, but group call screens take their title from
     * the stored chat title instead of a TextView, and threadId is required to be non-null.
     */
    @SuppressLint({"NewApi"})
    public static void startThreadCall(Context mContext, MakeCallCallBack callBack, String threadId, String phoneNumber, String userId, String userProfilePic) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(callBack, "callBack");

        Intrinsics.checkNotNullParameter(threadId, "threadId");
        Intrinsics.checkNotNullParameter(userProfilePic, "userProfilePic");
        AppConfig.INSTANCE.setCallNotice("No");

        ItemRecord excerpt = new ItemRecord();
        excerpt.setTitle(String.valueOf(threadId));
        AppDb db = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(db);
        if (db.getSettingsDao().isGroupThread(threadId)) {
            AppDb db2 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db2);
            excerpt.setAuthor(db2.getSettingsDao().getChatTitle(threadId));
        } else {
            AppDb db3 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db3);
            if (db3.getDraftDao().getDisplayName(String.valueOf(userId)) != null) {
                AppDb db4 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db4);
                excerpt.setSummary(db4.getDraftDao().getDisplayName(String.valueOf(userId)));
            } else {
                PhoneFormatter.Companion phoneFormatter = PhoneFormatter.Companion;
                excerpt.setSummary(phoneFormatter.format(phoneNumber));
            }
        }

        excerpt.setBody(AppUtils.INSTANCE.generateUuid());

        AppDb db5 = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(db5);
        String callUrl;
        // isGroupThread is queried again here and once more before choosing the screen.
        if (db5.getSettingsDao().isGroupThread(threadId.toString())) {
            excerpt.setTags("");
            callUrl = "";
        } else {
            excerpt.setTags(String.valueOf(userId));
            callUrl = String.valueOf(phoneNumber);
        }


        excerpt.setUrl(callUrl);
        excerpt.setSource("INITIATE_CALL");
        excerpt.setCategory(callBack.getCallMode());
        excerpt.setTimestamp(System.currentTimeMillis());
        AppDb.companion.getDatabase(mContext).getChatDao().insertItem(excerpt);
        if (Intrinsics.areEqual(callBack.getCallMode(), "Video")) {
            AppDb db6 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db6);
            if (db6.getSettingsDao().isGroupThread(threadId)) {
                Intent intent = new Intent(mContext, GroupVideoCallActivity.class);
                String liveKitUrl = ConstentKeys.companion.getLiveKitUrl();
                String token = String.valueOf(callBack.getLivekitToken());
                AppDb db7 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db7);
                // Group video title read from getChatTitle at launch time.
                intent.putExtra("args", new GroupVideoCallActivity.BundleArgs(liveKitUrl, token, db7.getSettingsDao().getChatTitle(threadId), threadId, callBack.getCallMode().toString(), callBack.getIsRinging(), callBack.getIsBusy(), String.valueOf(phoneNumber)));
                mContext.startActivity(intent);
            } else {
                Intent intent2 = new Intent(mContext, VideoCallActivity.class);
                String liveKitUrl2 = ConstentKeys.companion.getLiveKitUrl();
                String token = String.valueOf(callBack.getLivekitToken());

                String userKey = String.valueOf(userId);

                intent2.putExtra("args", new VideoCallActivity.BundleArgs(liveKitUrl2, token, userKey, threadId, callBack.getCallMode().toString(), callBack.getIsRinging(), callBack.getIsBusy(), String.valueOf(phoneNumber)));
                mContext.startActivity(intent2);
            }
        } else if (Intrinsics.areEqual(callBack.getCallMode(), "Audio")) {

            AppDb db8 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db8);
            if (db8.getSettingsDao().isGroupThread(threadId)) {
                Intent intent3 = new Intent(mContext, GroupVoiceCallActivity.class);
                String liveKitUrl3 = ConstentKeys.companion.getLiveKitUrl();
                String token = String.valueOf(callBack.getLivekitToken());
                AppDb db9 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db9);
                intent3.putExtra("args", new GroupVoiceCallActivity.Args(liveKitUrl3, token, db9.getSettingsDao().getChatTitle(threadId), threadId, callBack.getCallMode().toString(), callBack.getIsRinging(), callBack.getIsBusy(), String.valueOf(phoneNumber)));
                mContext.startActivity(intent3);
            } else {
                Intent intent4 = new Intent(mContext, VoiceCallActivity.class);
                String liveKitUrl4 = ConstentKeys.companion.getLiveKitUrl();
                String token = String.valueOf(callBack.getLivekitToken());

                String userKey = String.valueOf(userId);

                // The direct voice screen also receives userProfilePic.
                intent4.putExtra("args", new VoiceCallActivity.BundleArgs(liveKitUrl4, token, userKey, threadId, callBack.getCallMode().toString(), callBack.getIsRinging(), callBack.getIsBusy(), String.valueOf(phoneNumber), userProfilePic));
                mContext.startActivity(intent4);
            }
        }

    }




    /**
     * Routes a send callback by type: audioCall and videoCall start a call through CallManager
     * with mode "Audio" or "Video", everything else is stored as a sent message by
     * saveMessageEvent. isGroup is unboxed only on the call paths, so a null isGroup throws there
     * but not for ordinary messages.
     */
    public static void dispatchCall(Context mContext, SendMessageCallBack callBack, Boolean isGroup, String threadId, ArrayList<String> participantsUsers, String mediaPath, FileDownloader kDownloader) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(callBack, "callBack");

        Intrinsics.checkNotNullParameter(threadId, "threadId");
        Intrinsics.checkNotNullParameter(participantsUsers, "partcipantsusers");

        Intrinsics.checkNotNullParameter(kDownloader, "kDownloader");


        // Exact string match on the type; any other value, including null, falls through to
        // saveMessageEvent.
        if (Intrinsics.areEqual(callBack.getType(), "audioCall")) {
            CallManager.Companion callManager = CallManager.INSTANCE;
            boolean booleanValue = isGroup.booleanValue();

            callManager.startCall(mContext, "Audio", booleanValue, threadId, participantsUsers, mediaPath);
        } else if (Intrinsics.areEqual(callBack.getType(), "videoCall")) {
            CallManager.Companion callManager2 = CallManager.INSTANCE;
            boolean booleanValue2 = isGroup.booleanValue();

            callManager2.startCall(mContext, "Video", booleanValue2, threadId, participantsUsers, mediaPath);
        } else {
            // kDownloader is passed on for the media download in saveMessageEvent.
            saveMessageEvent(mContext, callBack, kDownloader);
        }
    }


    /**
     * Records a subject change made by the local user: updates the last-seen id and the stored
     * group name, saves a "You changed the subject" row under the day-header rule, and sends no
     * acknowledgement.
     */
    public static void onSubjectChanged(Context mContext, UpdateGroupCallBack updateMsgGrpCallBack) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(updateMsgGrpCallBack, "callBack");


        String messageId = String.valueOf(updateMsgGrpCallBack.getMessageId());
        AppDb db = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(db);
        db.getSettingsDao().setLastSeen(String.valueOf(updateMsgGrpCallBack.getThreadId()), messageId);
        AppDb db2 = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(db2);
        // setLocalSeen receives the thread id and the new name as text; a null name is stored as
        // "null".
        db2.getSettingsDao().setLocalSeen(String.valueOf(updateMsgGrpCallBack.getThreadId()), String.valueOf(updateMsgGrpCallBack.getGroupName()));
        String subject = updateMsgGrpCallBack.getGroupName();
        OrderRecord orderMeta = new OrderRecord();
        orderMeta.setCurrency(messageId);
        // Text e.g. You changed the subject "Team".
        orderMeta.setOrderNumber("You changed the subject \"" + subject + "\"");
        orderMeta.setCustomerName(String.valueOf(updateMsgGrpCallBack.getCreatedAt()));
        orderMeta.setShippingAddress("");
        orderMeta.setBillingAddress(updateMsgGrpCallBack.getThreadId());
        orderMeta.setTrackingCode(String.valueOf(updateMsgGrpCallBack.getSenderId()));
        orderMeta.setCouponCode("GROUP_EVENT");

        AppDb db3 = AppDb.companion.getDatabase(mContext);
        MessageDao dao = db3 != null ? db3.getCallDao() : null;
        // The date label is set only while the thread has no entries for the current date
        if (dao != null) {
            String threadKey = String.valueOf(updateMsgGrpCallBack.getThreadId());
            DateFormatter dateFormatter = DateFormatter.INSTANCE;
            List<OrderRecord> recipientsFiltered = dao.getRecipientsFiltered(threadKey, String.valueOf(dateFormatter.currentDate()));
            if (recipientsFiltered.isEmpty()) {
                DateFormatter dateFormatter2 = DateFormatter.INSTANCE;
                String createdAt = updateMsgGrpCallBack.getCreatedAt();
                Intrinsics.checkNotNull(createdAt);
                orderMeta.setDeliveryDate(dateFormatter2.formatDate(Long.parseLong(createdAt)));
            }
        } else {
            DateFormatter dateFormatter3 = DateFormatter.INSTANCE;
            String createdAt = updateMsgGrpCallBack.getCreatedAt();
            Intrinsics.checkNotNull(createdAt);
            orderMeta.setDeliveryDate(dateFormatter3.formatDate(Long.parseLong(createdAt)));
        }

        AppDb db4 = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(db4);
        db4.getCallDao().saveMessages(orderMeta);

    }

    /**
     * Handles call-status events with a non-null type: END_CALL, REJECT_CALL and MISSED_CALL each
     * clear the stored call status, cancel the notification with id 121 and stop
     * RingtonePlayingService, and END_CALL may also post a missed-call notification. Any other
     * type does nothing.
     */
    public static void handleCallStatusEvent(
            Context mContext,
            ResponseJoinRoom response,
            final   String threadId,
            final   String senderId,
            final   String phoneNumber,
            final   String callType,
            NotificationManager notificationManager ,
            final String message, String username) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(threadId, "threadId");
        Intrinsics.checkNotNullParameter(senderId, "senderId");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(callType, "callType");
        Intrinsics.checkNotNullParameter(notificationManager, "notificationManager");
        Intrinsics.checkNotNullParameter(message, "message");

        // A null type returns before any status change.
        String type = response.getType();
        if (type == null) {
            return;
        }
        switch (type) {
            case "END_CALL":
                // Read before clearing, since the clear on the next line would hide whether the
                // call was still pending.
                String callStatusBeforeEnd = AppConfig.INSTANCE.getCallStatus();
                AppConfig.INSTANCE.setCallStatus("");
                // Cancelling an id that has no posted notification has no effect.
                notificationManager.cancel(121);
                mContext.stopService(new Intent(mContext, RingtonePlayingService.class));


                // Only reached when a pushed incoming call was still pending ("Inactive")
                // before the status was cleared above.
                if (Intrinsics.areEqual(callStatusBeforeEnd, "Inactive")) {
                    AppDb db = AppDb.companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(db);
                    // The missed-call notice is skipped when getUserIdForAccount(senderId) returns
                    // senderId itself; any other result, including null, posts it.
                    if (!Intrinsics.areEqual(senderId, db.getAccountDao().getUserIdForAccount(senderId))) {
                        AppConfig.INSTANCE.setMissedCallStatus("Yes");
                        // The notification text is "Missed " + callType + " call", e.g. Missed
                        // Video call for callType Video.
                        showMissedCallNotification(mContext, threadId, senderId , phoneNumber, callType, notificationManager, message,username, "Missed " + callType + " call");
                    }
                }
                break;

            // REJECT_CALL and MISSED_CALL perform the same three steps, with no missed-call
            // notice.
            case "REJECT_CALL":
                AppConfig.INSTANCE.setCallStatus("");
                notificationManager.cancel(121);
                mContext.stopService(new Intent(mContext, RingtonePlayingService.class));
                break;

            case "MISSED_CALL":
                AppConfig.INSTANCE.setCallStatus("");
                notificationManager.cancel(121);
                mContext.stopService(new Intent(mContext, RingtonePlayingService.class));
                break;
        }
    }

    /**
     * Looks up the message body stored for threadId, strips the sendfile wildcard from it and,
     * when the remaining path names a file that does not exist, calls markMessageRead("No",
     * threadId). Every exception is swallowed, so a failure leaves the data unchanged without any
     * report.
     */
    public static void clearCallStatus(Context context, String threadId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(threadId, "threadId");
        try {
            AppUtils appUtils = AppUtils.INSTANCE;

            AppDb db = AppDb.companion.getDatabase(context);
            Intrinsics.checkNotNull(db);


            // A null body is passed to stripSendfileWildcard as is; a null result skips the
            // update.
            String uri = appUtils.stripSendfileWildcard(db.getCallDao().getMessageBody(threadId));
            // Only a missing file triggers the write; an existing file leaves the row as it is.
            if (uri != null && !appUtils.fileExists(uri)) {
                AppDb db2 = AppDb.companion.getDatabase(context);
                Intrinsics.checkNotNull(db2);
                MessageDao messageDao2 = db2.getCallDao();
                // The value "No" and the thread id are the arguments of this write.
                messageDao2.markMessageRead("No", threadId);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Records a group created by another user: thread record, participant summaries and
     * memberships, a "<creator> created the group" row, the day header stamped onto the stored
     * row, then the DELIVER acknowledgement and the local update.
     */
    @SuppressLint("NewApi")
    public static void saveNewGroup(Context mContext, ResponseCreateGroup response) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(response, "response");

        final   String messageId = String.valueOf(response.getMessageId());
        CounterRecord threadRecord = new CounterRecord();
        final   ThreadGroup threadGroup = response.getThread();
        // A missing thread gives the group id "null"; the loop below then throws on getThread().
        final   String groupId = String.valueOf(threadGroup == null ? null : threadGroup.getId());
        threadRecord.setPrefix(groupId);
        threadRecord.setUnit(messageId);
        threadRecord.setKey(response.getGroupName());
        threadRecord.setLabel(response.getGroupProfilePic());
        final   ThreadGroup threadGroup1 = response.getThread();
        threadRecord.setEnabled(threadGroup1 == null ? null : threadGroup1.isGroup());
        threadRecord.setGroupName(response.getSenderId());
        final   MessageGroup messageGroup = response.getMessage();
        final   String createdAt = null == messageGroup ? null : messageGroup.getCreatedAt();
        Intrinsics.checkNotNull(createdAt);
        threadRecord.setLastUpdated(Long.parseLong(createdAt));
        final    AppDb db = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(db);
        db.getSettingsDao().insertTypingEvents(threadRecord);
        // The loop condition re-reads the participant list size on each pass.
        for (int i2 = 0; i2 < response.getThread().getParticipants().size(); i2++) {
            AppDb db2 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db2);
            UserStatusDao userStatusDao = db2.getDraftDao();
            String status = userStatusDao.getStatusCode(String.valueOf(response.getThread().getParticipants().get(i2).getPhoneNumber()));
            SummaryRecord contactRecord = new SummaryRecord();
            contactRecord.setTitle(String.valueOf(response.getThread().getParticipants().get(i2).getId()));
            contactRecord.setDescription(response.getThread().getParticipants().get(i2).getProfilePicture());
            contactRecord.setHeading(response.getThread().getParticipants().get(i2).getPhoneNumber());
            if (status == null) {
                status = PhoneFormatter.companion.format(response.getThread().getParticipants().get(i2).getPhoneNumber());
            }
            contactRecord.setSubheading(status);
            contactRecord.setFooter(response.getThread().getParticipants().get(i2).getAbout());
            contactRecord.setWatermark(response.getThread().getParticipants().get(i2).getPublicKey());
            AppDb db3 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db3);
            db3.getSettingsDao().insertConversations(contactRecord);
            ChatUser chatUser = new ChatUser(String.valueOf(response.getThread().getId()), String.valueOf(response.getThread().getParticipants().get(i2).getId()), response.getThread().getParticipants().get(i2).isAdmin());
            AppDb db4 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db4);
            db4.getSettingsDao().insertAttachments(chatUser);
        }
        OrderRecord orderRecord = new OrderRecord();
        orderRecord.setCurrency(messageId);
        AppDb db5 = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(db5);
         // The creator's name comes from getDisplayName for the sender id; null prints as "null".
         String user_name = db5.getSettingsDao().getDisplayName(String.valueOf(response.getSenderId()));
         String message= user_name + " created the group \"" + response.getGroupName() + "\"";
        orderRecord.setOrderNumber(message);
        orderRecord.setCustomerName(response.getMessage().getCreatedAt());
        orderRecord.setShippingAddress("");
        orderRecord.setBillingAddress(response.getThread().getId());
        orderRecord.setTrackingCode(response.getSenderId());
        orderRecord.setCouponCode("GROUP_EVENT");

        AppDb db6 = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(db6);
        MessageDao callDao = db6.getCallDao();
        // Saved without a header first; the stamp is added after the day query below, as in
        // onGroupInfoChangedNotify.
        callDao.saveMessages(orderRecord);

        final   AppDb db1 = AppDb.companion.getDatabase(mContext);
        final   MessageDao messageDao = db1 == null ? null : db1.getCallDao();
        if (messageDao != null) {

            String threadIdOnly = String.valueOf(response.getThread().getId());
            MessageGroup messageGroup2=response.getMessage();
            // Parsed before the query; a missing message throws NumberFormatException from
            // parseLong(null).
            long currentTimestamp = Long.parseLong(null==messageGroup2?null:messageGroup2.getCreatedAt() );

            Log.e("NotificationDebug", "Executing query with threadId=" + threadIdOnly + ", dateDay=" + DateFormatter.INSTANCE.currentDate());
            List dateData = messageDao.getRecipientsFiltered(threadIdOnly, String.valueOf(DateFormatter.INSTANCE.currentDate()));
            if (dateData.size() < 1) {
                AppDb db2 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db2);
                MessageDao messageDao2 = db2.getCallDao();
               final  MessageGroup messageGroup3 = response.getMessage();
                // getMessageStatus finds the stored row's id by thread and createdAt;
                // updateThreadState then writes the formatted date onto it.
                String dateTimeStamp = messageDao2.getMessageStatus(threadIdOnly,   messageGroup3 == null ? null : messageGroup3.getCreatedAt());
                AppDb db3 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db3);
                MessageDao callDao2 = db3.getCallDao();
                long longValue = currentTimestamp;
                String formattedTimestamp = DateFormatter.INSTANCE.formatDate(longValue);
                callDao2.updateThreadState(dateTimeStamp, formattedTimestamp, threadIdOnly);
            } else {
                Log.e("NotificationDebug", "Not setting dateTimeStamp for thread " + threadIdOnly + " as dateData size is " + dateData.size());
            }
        }
        // Acknowledgement to the creator, built after the stamp step.
        ArrayList<String> memberIds = new ArrayList<>();
        memberIds.clear();
        memberIds.add(String.valueOf(response.getSenderId()));
        ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
        chatRoomInfo.setRoomId(String.valueOf(response.getMessageId()));
        chatRoomInfo.setRoomName("DELIVER");
        chatRoomInfo.setRoomType(new PrefsStore(mContext).getString("user_id", ""));
        chatRoomInfo.setMemberIds(memberIds);
        chatRoomInfo.setCreatedAt(String.valueOf(response.getThread().getId()));
        ObjectSink.consume(chatRoomInfo);
        if (SocketHandler.Companion.get().isConnected()) {
            JSONObject payload=  SocketPayloadBuilder.buildMessageStatus(chatRoomInfo);
            SocketHandler.Companion.get().sendAcknowledgement("ACKNOWLEDGEMENT",payload);
        }

        AppDb db2 = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(db2);
        MessageDao callDao2 = db2.getCallDao();
        callDao2.updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()), String.valueOf(response.getMessageId()));
    }

    /**
     * Clears a thread and archives it: reads the chat title, calls updateThreadTitle with the
     * thread id and that title, then setArchived(true) keyed by the title.
     */
    public static void deleteThread(Context mContext, String threadId) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(threadId, "threadId");
        AppDb db = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(db);
        // Read first because both later calls take it as an argument.
        String threadName =  db.getSettingsDao().getChatTitle(threadId);
        AppDb db1 = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(db1);
        MessageDao callDao = db1.getCallDao();
        // Empties the thread: updateThreadTitle deletes its messages.
        callDao.updateThreadTitle(threadId, threadName);

        AppDb db2 = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(db2);
        MessageDao callDao2 = db2.getCallDao();
        // Archives by title, not by thread id.
        callDao2.setArchived(true, threadName);
    }

    /**
     * Handles a message deletion in a thread: when the thread has more than one row, the row with
     * the event's message id is removed with deleteByThread and the thread's last-seen value is
     * set to the preview of what remains; with one row or none the whole thread goes through
     * deleteThread.
     */
    @SuppressLint("NewApi")
    public static void handleParticipantLeft(Context mContext, String threadId, ResponseDeleteMessage response, String senderId) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(threadId, "threadId");
        Intrinsics.checkNotNullParameter(response, "response");

        AppDb db = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(db);
        MessageDao callDao = db.getCallDao();
        List recipients = callDao.getRecipientsForThread(threadId);

        // Example: two rows keep the thread and refresh its preview; a single row leads to
        // deleteThread.
        if (recipients.size() > 1) {
            AppDb db1 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db1);
            MessageDao callDao2 = db1.getCallDao();
            // deleteByThread receives the message id from the event.
            callDao2.deleteByThread(response.getMessageId());

            AppDb db2 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db2);
            MessageDao callDao3 = db2.getCallDao();
            String previewText = callDao3.getThreadPreview(threadId);

            AppDb db3 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db3);
            // The preview text, not a message id, goes into setLastSeen here.
            db3.getSettingsDao().setLastSeen(threadId, previewText);
        } else {
            // Clears and archives the thread through deleteThread.
            deleteThread(mContext, threadId);
        }
    }


    /**
     * Saves a message from the admin thread: inserts the admin thread record with a new UUID, a
     * summary carrying the local user's id and phone with the admin's name, picture and public
     * key, a non-admin membership row for the local user, and an ADMIN_MSG row with the given
     * text, dated by the device clock.
     */
    @SuppressLint("NewApi")
    public static void createAdminMessage(Context mContext, final    String adminmessage) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(adminmessage, "adminmessage");

        final AppUtils appUtils = AppUtils.INSTANCE;
       final   String uuid = appUtils.generateUuid();
        final    ConstentKeys.Companion companion = ConstentKeys.companion;
         // The admin thread id comes from ConstentKeys and keys every record written here.
         final    String adminThreadId = companion.getAdminThreadId();

        final   CounterRecord threadRecord = new CounterRecord();
        threadRecord.setPrefix(adminThreadId);
        final  PrefsStore prefsStore2 = new PrefsStore(mContext);
        final  String userId = prefsStore2.getString("user_id", "");
        threadRecord.setGroupName(userId);
        threadRecord.setUnit(uuid);
        threadRecord.setLastUpdated(System.currentTimeMillis());

        final  AppDb db = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(db);
        db.getSettingsDao().insertTypingEvents(threadRecord);

        final   SummaryRecord contactRecord = new SummaryRecord();

        final   PrefsStore prefsStore = new PrefsStore(mContext);
        final  String userId2 = prefsStore.getString("user_id", "");
        // The summary is keyed by the local user's id while its picture, name and key come from
        // ConstentKeys.
        contactRecord.setTitle(userId2);
        contactRecord.setDescription(companion.getAdminProfile());
        final    PrefsStore prefsStore3 = new PrefsStore(mContext);
        final  String user_phone = prefsStore3.getString("phone", "");
        contactRecord.setHeading(user_phone);

        contactRecord.setSubheading(companion.getAdminName());
        // The footer is a fixed about text.
        contactRecord.setFooter("Hey! I am using Vaves!");
        contactRecord.setWatermark(companion.getAdminPublicKey());

        AppDb db2 = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(db2);
        db2.getSettingsDao().insertConversations(contactRecord);

        final PrefsStore prefsStore4 = new PrefsStore(mContext);
        final  String user_id = prefsStore4.getString("user_id", "");
        // The local user is the member stored for the admin thread, without admin rights.
        ChatUser chatUser = new ChatUser(adminThreadId, user_id, false);
        AppDb db3 = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(db3);
        db3.getSettingsDao().insertAttachments(chatUser);

        OrderRecord orderRecord = new OrderRecord();
        orderRecord.setCurrency(uuid);
        orderRecord.setOrderNumber(adminmessage);
        orderRecord.setCustomerName(String.valueOf(System.currentTimeMillis()));
        orderRecord.setShippingAddress("");
        orderRecord.setBillingAddress(adminThreadId);
       final PrefsStore prefsStore5 = new PrefsStore(mContext);

        final  String user_id2 = prefsStore5.getString("user_id", "");
        // trackingCode, the sender column in other rows, holds the local user id here.
        orderRecord.setTrackingCode(user_id2);
        final PrefsStore prefsStore6 = new PrefsStore(mContext);

        final  String userPhone = prefsStore6.getString("phone", "");
        orderRecord.setDescription(userPhone);

        AppDb db4 = AppDb.companion.getDatabase(mContext);
       final  MessageDao messageDao = db4 == null ? null : db4.getCallDao();
        if (messageDao != null) {
           // Same day-header rule, with the current time as the header value.
           final  List data = messageDao.getRecipientsFiltered(adminThreadId, String.valueOf(DateFormatter.INSTANCE.currentDate()));
            if (data.isEmpty()) {
                final    long current = System.currentTimeMillis();
               final  String formattedDate = DateFormatter.INSTANCE.formatDate(current);
                orderRecord.setDeliveryDate(formattedDate);
            }
        } else {
           final long current = System.currentTimeMillis();
          final   String formattedDate = DateFormatter.INSTANCE.formatDate(current);
            orderRecord.setDeliveryDate(formattedDate);
        }

        // Row type ADMIN_MSG.
        orderRecord.setCouponCode("ADMIN_MSG");

        AppDb db5 = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(db5);
        MessageDao callDao = db5.getCallDao();
        callDao.saveMessages(orderRecord);
    }


    /**
     * Maps each phone number to a stored display name, falling back to the formatted number,
     * keeping input order and duplicates; an empty input gives an empty list. The handleGroupAdd
     * variants join the result into their message text.
     */
    public static List<String> resolveParticipantNames(Context mContext, List<String> commonParticipantsNames) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(commonParticipantsNames, "commonParticipantsNames");

        AppDb db = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(db);
        UserStatusDao userStatusDao = db.getDraftDao();

        ArrayList<String> names = new ArrayList<>();

        // One lookup per number, so a list of n numbers makes n queries on the same DAO.
        for (String phoneNumber : commonParticipantsNames) {
            String displayName = userStatusDao.getDisplayName(phoneNumber);
            if (displayName == null) {
                displayName = PhoneFormatter.companion.format(phoneNumber);
            }
            names.add(displayName);
        }

        // A new ArrayList on each call, owned by the caller.
        return names;
    }



    /**
     * Alias of getProcessedIds used by processIncomingMessage; returns the same shared set.
     */
    public static HashSet<String> getThreadIdSet() {
        return GroupEventHandler.getProcessedIds();
    }

    /**
     * Inserts a ProfileRecord for another user with receiverKey as avatarUrl, filling the
     * remaining key fields from the local user's stored public and private keys as saveUserKeys
     * does; no key is generated.
     */
    @SuppressLint("NewApi")
    public static void saveReceiverKeys(Context mContext, String receiverUserId, String receiverKey) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(receiverUserId, "receiverUserId");
        Intrinsics.checkNotNullParameter(receiverKey, "receiverKey");

        ProfileRecord profile = new ProfileRecord();
        profile.setNickname(receiverUserId);

        profile.setPhone(new PrefsStore(mContext).getString("user_private_key", ""));
        profile.setEmail(new PrefsStore(mContext).getString("user_public_key", ""));
        profile.setWebsite(new PrefsStore(mContext).getString("user_public_key", ""));
        profile.setFirstName(new PrefsStore(mContext).getString("user_public_key", ""));
        // receiverKey is stored as given, already checked non-null.
        profile.setAvatarUrl(receiverKey);
        profile.setCountry(new PrefsStore(mContext).getString("user_private_key", ""));
        profile.setCity(new PrefsStore(mContext).getString("user_public_key", ""));
        AppDb db = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(db);
        db.getContactDao().insertAll(profile);
    }

    /**
     * Inserts an AddressRecord for a group thread holding the local user's stored public and
     * private keys and the Base64 of a newly generated public key. A new pair is generated on
     * every call.
     */
    @SuppressLint("NewApi")
    public static void createThreadKeyPair(Context mContext, String gpthreadId) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(gpthreadId, "gpthreadId");

        AddressRecord addressRecord = new AddressRecord();
        // street holds the thread id that keys the record.
        addressRecord.setStreet(gpthreadId);

        String userPublicKey = new PrefsStore(mContext).getString("user_public_key", "");
        String userPrivateKey = new PrefsStore(mContext).getString("user_private_key", "");

        addressRecord.setDistrict(userPublicKey);
        addressRecord.setPostalCode(userPrivateKey);
        // KeyExchange.generateKeyPair() supplies the pair; only its encoded public key is put into
        // the record.
        KeyPair keypair = KeyExchange.generateKeyPair();
        String publicKey = Base64.getEncoder().encodeToString(keypair.getPublic().getEncoded());
        Intrinsics.checkNotNullExpressionValue(publicKey, "getEncoder().encodeToStr…g(keypair.public.encoded)");
        addressRecord.setBuilding(publicKey);

        AppDb db = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(db);
        // insertAll on the file DAO receives the record.
        db.getFileDao().insertAll(addressRecord);
    }

    /**
     * Updates the online status TextView based on the user's online state.
     */

    public static void updateOnlineStatus(ResponseIsOnlineMessage response,
                              boolean permission,
                              TextView onlineStatusTv, String userId) {
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(onlineStatusTv, "onlineStatusTv");

        // With permission true the text stays as it was.
        if (!permission) {
            if (Intrinsics.areEqual(response.getIsOnline(), Boolean.TRUE)) {
                // Online is shown only when the event's sender is userId; online events for other
                // users change nothing.
                if (Intrinsics.areEqual(response.getSenderId(), userId) && !permission) {
                    onlineStatusTv.setText("Online");
                }
            } else if (response.getLastActive() != null && Intrinsics.areEqual(response.getIsOnline(), Boolean.FALSE)) {
                DateFormatter dateFormatter = DateFormatter.INSTANCE;

                // parseLong throws NumberFormatException on a non-numeric lastActive; the result
                // is boxed to Long and unboxed again for formatLastSeen.
                Long lastActive = Long.parseLong(response.getLastActive() );

                String formattedTime = dateFormatter.formatLastSeen(lastActive);
                 onlineStatusTv.setText(formattedTime);
            }
        }
    }

    /**
     * A friend's online-status event outside the chat screen: an offline status with a last-active
     * time is stored as the contact's last seen.
     */
    public static void handleFriendOnlineStatus(Context mContext, ResponseIsOnlineMessage response, FileDownloader kDownloader) {
        // Boolean.FALSE.equals treats a null online flag as not offline, so such events are
        // ignored; online events never touch the stored value.
        if (Boolean.FALSE.equals(response.getIsOnline()) && response.getLastActive() != null) {
            AppDb.companion.getDatabase(mContext).getDraftDao().setLastSeen(String.valueOf(response.getSenderId()), response.getLastActive());
        }
    }

    /** An online broadcast of a user: the last seen it carries is stored as the contact's. */
    public static void handleUserStatus(Context mContext, ResponseUserStatus response) {
        // Any non-null lastSeen is stored, keyed by the sender id as text.
        if (response.getLastSeen() != null) {
            AppDb.companion.getDatabase(mContext).getDraftDao().setLastSeen(String.valueOf(response.getSenderId()), response.getLastSeen());
        }
    }

    /**
     * Posts a missed-call notification and logs the call: clears the call status, inserts a
     * MISSED_CALL ItemRecord, wakes the screen and plays a ringtone through MessageNotifier, then
     * posts a notification whose tap opens EnterPINActivity.
     */
    public static void showMissedCallNotification(
            Context mContext,
            String threadId,
            String senderId,
            String phoneNumber,
            String callType,
            NotificationManager notificationManager,
            String message,
            String userName,
            String content
    ) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(threadId, "threadId");
        Intrinsics.checkNotNullParameter(senderId, "senderId");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(callType, "callType");
        Intrinsics.checkNotNullParameter(notificationManager, "notificationManager");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(content, "content");


        // Clear call status
        AppConfig.INSTANCE.setCallStatus("");

        // Log the missed call
        ItemRecord itemRecord = new ItemRecord();
        // Fields follow the outgoing call log in startOnlineCall: title the thread id, body a new
        // UUID, tags the sender, url the phone, category the call type; the source is MISSED_CALL.
        itemRecord.setTitle(threadId);
        itemRecord.setBody(AppUtils.INSTANCE.generateUuid());
        itemRecord.setTags(senderId);
        itemRecord.setUrl(phoneNumber);
        itemRecord.setSource("MISSED_CALL");
        itemRecord.setCategory(callType);
        itemRecord.setTimestamp(System.currentTimeMillis());

        AppDb db = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(db);
        db.getChatDao().insertItem(itemRecord);

        // Screen wake and ringtone happen before the notification is built.
        AppUtils.INSTANCE.wakeScreen(mContext);
        MessageNotifier notifier = new MessageNotifier(mContext);
        notifier.playRingtone();


        // Create an explicit intent for the Activity
       final  Intent resultIntent = new Intent(mContext, EnterPINActivity.class);
        // The extra pinView=open goes to EnterPINActivity; CLEAR_TOP with SINGLE_TOP reuses an
        // instance already on top, delivering the intent to onNewIntent instead of stacking a new
        // one.
        resultIntent.putExtra("pinView", "open");
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

       // FLAG_IMMUTABLE states the mutability that Android 12 and later require, and
       // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent; request
       // code 0 makes every call reuse the same one.
       final   PendingIntent resultPendingIntent = PendingIntent.getActivity(
                mContext,
                0,
                resultIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
        );

        // The channel id is a fixed string, so every call targets one channel.
        final  String NOTIFICATION_CHANNEL_ID = "10001";

            CharSequence name = "MissCall Notification";
            int importance = NotificationManager.IMPORTANCE_HIGH;

           // NotificationChannel needs API 26 or later; creating a channel whose id already exists
           // keeps its importance and other user-set options, so edits here do not reach channels
           // already created.
           final NotificationChannel mChannel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    name,
                    importance
            );
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.GREEN);
            mChannel.enableVibration(false);
            notificationManager.createNotificationChannel(mChannel);

        // Build the Notification
        Notification.Builder builder =
                new Notification.Builder(mContext, NOTIFICATION_CHANNEL_ID)
                        .setContentTitle(userName)
                        .setContentText(String.valueOf(content))
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher))

                        .setContentIntent(resultPendingIntent);
        Intrinsics.checkNotNullExpressionValue(builder, "Builder(mContext, Notifi…tent(resultPendingIntent)");

        Notification notification = builder.build();
        // A fixed notification id means a newer missed call replaces the previous notification
        // instead of adding one.
        notificationManager.notify(1, notification);
    }

    /**
     * Handles members added to a group by another member: inserts the thread record marked as a
     * group, clears typing rows through deleteTypingStatus, inserts a summary and non-admin
     * membership row per participant, resets the removed flag when the local user is among them,
     * saves a GROUP_EVENT row naming the adder and the added users, and acknowledges delivery.
     */
    @SuppressLint("NewApi")
    public static void handleGroupAdd(Context mContext, ResponseAddParticipants response) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(response, "response");
        String messageId = String.valueOf(response.getMessageId());
        CounterRecord counterRecord = new CounterRecord();
        counterRecord.setPrefix(String.valueOf(response.getThreadId()));
        counterRecord.setUnit(messageId);
        counterRecord.setKey(response.getGroupName());
        counterRecord.setLabel(response.getGroupProfilePic());
        counterRecord.setEnabled(true);
        counterRecord.setGroupName(response.getSenderId());
        // getCreatedAt is parsed directly; null throws NumberFormatException.
        counterRecord.setLastUpdated(Long.parseLong(response.getCreatedAt()));
        AppDb appDatabase = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(appDatabase);
        // The group row is written before the typing rows for the group are cleared, so the
        // deletion runs against a group that already exists locally. An add event always marks
        // the thread as a group again.
        appDatabase.getSettingsDao().insertTypingEvents(counterRecord);
        AppDb appDatabase2 = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(appDatabase2);
        // deleteTypingStatus receives the thread id, after the group row was inserted.
        appDatabase2.getSettingsDao().deleteTypingStatus(String.valueOf(response.getThreadId()));
        List<AllParticipantsItem> participants = response.getParticipants();
        Intrinsics.checkNotNull(participants);
        int participantCount = participants.size();
        String participantNames = "";
        int i = 0;
        while (i < participantCount) {
            int next = i + 1;
            AppDb appDatabase3 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDatabase3);
            String statusCode = appDatabase3.getDraftDao().getStatusCode(String.valueOf(response.getParticipants().get(i).getPhoneNumber()));
            List<AllParticipantsItem> participantsForSelfCheck = response.getParticipants();
            Intrinsics.checkNotNull(participantsForSelfCheck);
            // Re-adding the local user calls setRemoved(false), undoing the flag set by the
            // member-removal handlers.
            if (Intrinsics.areEqual(participantsForSelfCheck.get(i).getId(), new PrefsStore(mContext).getString("user_id", ""))) {
                AppDb appDatabase4 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDatabase4);
                appDatabase4.getSettingsDao().setRemoved(false, String.valueOf(response.getThreadId()));
            }
            SummaryRecord summaryRecord = new SummaryRecord();
            List<com.obvador.vaves.socket.response.UsersItem> users = response.getUsers();
            Intrinsics.checkNotNull(users);
            // ObjectSink.consume receives the users list once per participant, before the summary
            // row is built.
            ObjectSink.consume(users);
            List<AllParticipantsItem> participantsForId = response.getParticipants();
            Intrinsics.checkNotNull(participantsForId);
            summaryRecord.setTitle(String.valueOf(participantsForId.get(i).getId()));
            List<AllParticipantsItem> participantsForPicture = response.getParticipants();
            Intrinsics.checkNotNull(participantsForPicture);
            summaryRecord.setDescription(participantsForPicture.get(i).getProfilePicture());
            List<AllParticipantsItem> participantsForPhone = response.getParticipants();
            Intrinsics.checkNotNull(participantsForPhone);
            summaryRecord.setHeading(participantsForPhone.get(i).getPhoneNumber());
            if (statusCode == null) {
                PhoneFormatter.Companion companion = PhoneFormatter.Companion;
                List<AllParticipantsItem> participantsForName = response.getParticipants();
                Intrinsics.checkNotNull(participantsForName);
                statusCode = companion.format(participantsForName.get(i).getPhoneNumber());
                summaryRecord.setSubheading(statusCode);
                participantNames = participantNames + ' ' + statusCode;
            } else {
                summaryRecord.setSubheading(statusCode);
                participantNames = participantNames + ' ' + statusCode;
            }
            List<AllParticipantsItem> participantsForAbout = response.getParticipants();
            Intrinsics.checkNotNull(participantsForAbout);
            summaryRecord.setFooter(participantsForAbout.get(i).getAbout());
            List<AllParticipantsItem> participantsForKey = response.getParticipants();
            Intrinsics.checkNotNull(participantsForKey);
            summaryRecord.setWatermark(participantsForKey.get(i).getPublicKey());
            AppDb appDatabase5 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDatabase5);
            appDatabase5.getSettingsDao().insertConversations(summaryRecord);
            String groupId = String.valueOf(response.getThreadId());
            List<AllParticipantsItem> participantsForMember = response.getParticipants();
            Intrinsics.checkNotNull(participantsForMember);
            // Added members are always stored as non-admins, whatever the event carries.
            ChatUser chatUser = new ChatUser(groupId, String.valueOf(participantsForMember.get(i).getId()), false);
            AppDb appDatabase6 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDatabase6);
            appDatabase6.getSettingsDao().insertAttachments(chatUser);
            i = next;
        }
        OrderRecord orderRecord = new OrderRecord();
        orderRecord.setCurrency(messageId);
        AppDb appDatabase7 = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(appDatabase7);
        // The text uses getParticipantPhoneNumbers resolved to names and joined as "A", "B" with
        // no limit; e.g. sender Carl and names Ann and Bob give Carl added "Ann", "Bob". The
        // sender's name comes from getTypingName.
        orderRecord.setOrderNumber(appDatabase7.getSettingsDao().getTypingName(String.valueOf(response.getSenderId())) + " added " + kotlin.collections.CollectionsKt.joinToString(resolveParticipantNames(mContext, response.getParticipantPhoneNumbers()), "\", \"", "\"", "\"", -1, "...", null));
        // toString on a null createdAt throws; the same value is parsed again for the header.
        orderRecord.setCustomerName(response.getCreatedAt().toString());
        orderRecord.setShippingAddress("");
        orderRecord.setBillingAddress(response.getThreadId());
        orderRecord.setTrackingCode(String.valueOf(response.getSenderId()));
        orderRecord.setCouponCode("GROUP_EVENT");
        AppDb appDatabase8 = AppDb.companion.getDatabase(mContext);
        MessageDao callDao = appDatabase8 == null ? null : appDatabase8.getCallDao();
        // The date header is set only when the group has no messages for the current date
        if (callDao == null || callDao.getRecipientsFiltered(String.valueOf(response.getThreadId()), String.valueOf(DateFormatter.INSTANCE.currentDate())).isEmpty()) {
            orderRecord.setDeliveryDate(DateFormatter.INSTANCE.formatDate(Long.parseLong(response.getCreatedAt())));
        }
        AppDb appDatabase9 = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(appDatabase9);
        appDatabase9.getCallDao().saveMessages(orderRecord);
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.clear();
        arrayList.add(String.valueOf(response.getSenderId()));
        ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
        chatRoomInfo.setRoomId(String.valueOf(response.getMessageId()));
        chatRoomInfo.setRoomName("DELIVER");
        chatRoomInfo.setRoomType(new PrefsStore(mContext).getString("user_id", ""));
        chatRoomInfo.setMemberIds(arrayList);
        chatRoomInfo.setCreatedAt(String.valueOf(response.getThreadId()));
        ObjectSink.consume(chatRoomInfo);
        if (SocketHandler.Companion.get().isConnected()) {
            JSONObject buildMessageStatus = SocketPayloadBuilder.buildMessageStatus(chatRoomInfo);
            SocketHandler.Companion.get().sendAcknowledgement("ACKNOWLEDGEMENT", buildMessageStatus);
        }
        AppDb appDatabase10 = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(appDatabase10);
        appDatabase10.getCallDao().updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()), String.valueOf(response.getMessageId()));
    }

    /**
     * With isFrom true, handleGroupAddQuiet's database steps plus the chat-screen updates of
     * handleMembersRemovedUi: the participant count text and the layout switch on hasLeftGroup.
     * With isFrom false it does nothing.
     */
    @SuppressLint("NewApi")
    public static void handleGroupAddWithView(
            Context mContext,
            ResponseAddParticipants response,
            boolean isFrom,
            TextView onlineStatusTv,
            LinearLayout messageContainer,
            ImageView sendMicBtn,
            LinearLayout layout,
            ImageView videoCallIv,
            ImageView callIv) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(onlineStatusTv, "onlineStatusTv");
        Intrinsics.checkNotNullParameter(messageContainer, "messageContainer");
        Intrinsics.checkNotNullParameter(sendMicBtn, "sendMicBtn");
        Intrinsics.checkNotNullParameter(layout, "layotlevaegroupuser");
        Intrinsics.checkNotNullParameter(videoCallIv, "videoCallIv");
        Intrinsics.checkNotNullParameter(callIv, "callIv1");
        // Database writes, view changes and the acknowledgement all sit inside this check.
        if (isFrom) {
            String messageId = String.valueOf(response.getMessageId());
            CounterRecord counterRecord = new CounterRecord();
            counterRecord.setPrefix(String.valueOf(response.getThreadId()));
            counterRecord.setUnit(messageId);
            counterRecord.setKey(response.getGroupName());
            counterRecord.setLabel(response.getGroupProfilePic());
            counterRecord.setEnabled(true);
            counterRecord.setGroupName(response.getSenderId());
            counterRecord.setLastUpdated(Long.parseLong(response.getCreatedAt()));
            AppDb appDatabase = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDatabase);
            appDatabase.getSettingsDao().insertTypingEvents(counterRecord);
            AppDb appDatabase2 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDatabase2);
            // Typing rows for the thread are cleared after the group row is written, as in
            // handleGroupAdd.
            appDatabase2.getSettingsDao().deleteTypingStatus(String.valueOf(response.getThreadId()));
            List<AllParticipantsItem> participants = response.getParticipants();
            Intrinsics.checkNotNull(participants);
            int participantCount = participants.size();
            String participantNames = "";
            int i = 0;
            while (i < participantCount) {
                int next = i + 1;
                AppDb appDatabase3 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDatabase3);
                String statusCode = appDatabase3.getDraftDao().getStatusCode(String.valueOf(response.getParticipants().get(i).getPhoneNumber()));
                List<AllParticipantsItem> participantsForSelfCheck = response.getParticipants();
                Intrinsics.checkNotNull(participantsForSelfCheck);
                if (Intrinsics.areEqual(participantsForSelfCheck.get(i).getId(), new PrefsStore(mContext).getString("user_id", ""))) {
                    AppDb appDatabase4 = AppDb.companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(appDatabase4);
                    appDatabase4.getSettingsDao().setRemoved(false, String.valueOf(response.getThreadId()));
                }
                SummaryRecord summaryRecord = new SummaryRecord();
                List<AllParticipantsItem> participantsForId = response.getParticipants();
                Intrinsics.checkNotNull(participantsForId);
                summaryRecord.setTitle(String.valueOf(participantsForId.get(i).getId()));
                List<AllParticipantsItem> participantsForPicture = response.getParticipants();
                Intrinsics.checkNotNull(participantsForPicture);
                summaryRecord.setDescription(participantsForPicture.get(i).getProfilePicture());
                List<AllParticipantsItem> participantsForPhone = response.getParticipants();
                Intrinsics.checkNotNull(participantsForPhone);
                summaryRecord.setHeading(participantsForPhone.get(i).getPhoneNumber());
                if (statusCode == null) {
                    PhoneFormatter.Companion companion = PhoneFormatter.Companion;
                    List<AllParticipantsItem> participantsForName = response.getParticipants();
                    Intrinsics.checkNotNull(participantsForName);
                    statusCode = companion.format(participantsForName.get(i).getPhoneNumber());
                    summaryRecord.setSubheading(statusCode);
                    participantNames = participantNames + ' ' + statusCode;
                } else {
                    summaryRecord.setSubheading(statusCode);
                    participantNames = participantNames + ' ' + statusCode;
                }
                List<AllParticipantsItem> participantsForAbout = response.getParticipants();
                Intrinsics.checkNotNull(participantsForAbout);
                summaryRecord.setFooter(participantsForAbout.get(i).getAbout());
                List<AllParticipantsItem> participantsForKey = response.getParticipants();
                Intrinsics.checkNotNull(participantsForKey);
                summaryRecord.setWatermark(participantsForKey.get(i).getPublicKey());
                AppDb appDatabase5 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDatabase5);
                appDatabase5.getSettingsDao().insertConversations(summaryRecord);
                String groupId = String.valueOf(response.getThreadId());
                List<AllParticipantsItem> participantsForMember = response.getParticipants();
                Intrinsics.checkNotNull(participantsForMember);
                ChatUser chatUser = new ChatUser(groupId, String.valueOf(participantsForMember.get(i).getId()), false);
                AppDb appDatabase6 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDatabase6);
                appDatabase6.getSettingsDao().insertAttachments(chatUser);
                i = next;
            }
            OrderRecord orderRecord = new OrderRecord();
            orderRecord.setCurrency(messageId);
            AppDb appDatabase7 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDatabase7);
            orderRecord.setOrderNumber(appDatabase7.getSettingsDao().getTypingName(String.valueOf(response.getSenderId())) + " added " + kotlin.collections.CollectionsKt.joinToString(resolveParticipantNames(mContext, response.getParticipantPhoneNumbers()), "\", \"", "\"", "\"", -1, "...", null));
            orderRecord.setCustomerName(response.getCreatedAt().toString());
            orderRecord.setShippingAddress("");
            orderRecord.setBillingAddress(response.getThreadId());
            orderRecord.setTrackingCode(String.valueOf(response.getSenderId()));
            orderRecord.setCouponCode("GROUP_EVENT");
            AppDb appDatabase8 = AppDb.companion.getDatabase(mContext);
            MessageDao callDao = appDatabase8 == null ? null : appDatabase8.getCallDao();
            // The date header is set only when the group has no messages for the current date
            if (callDao == null || callDao.getRecipientsFiltered(String.valueOf(response.getThreadId()), String.valueOf(DateFormatter.INSTANCE.currentDate())).isEmpty()) {
                orderRecord.setDeliveryDate(DateFormatter.INSTANCE.formatDate(Long.parseLong(response.getCreatedAt())));
            }
            AppDb appDatabase9 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDatabase9);
            appDatabase9.getCallDao().saveMessages(orderRecord);
            AppDb appDatabase10 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDatabase10);
            // The count is the size of getParticipants plus " participants", read after this
            // event's inserts.
            onlineStatusTv.setText(Intrinsics.stringPlus(String.valueOf(appDatabase10.getSettingsDao().getParticipants(response.getThreadId(), new PrefsStore(mContext).getString("user_id", "")).size()), " participants"));
            AppDb appDatabase11 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDatabase11);
            // Checked after setRemoved(false) may have run for the local user in the loop.
            if (appDatabase11.getSettingsDao().hasLeftGroup(String.valueOf(response.getThreadId()))) {
                // 8 is View.GONE and 0 is View.VISIBLE, the same values handleMembersRemovedUi
                // passes by name.
                messageContainer.setVisibility(8);
                sendMicBtn.setVisibility(8);
                layout.setVisibility(0);
            } else {
                layout.setVisibility(8);
                messageContainer.setVisibility(0);
                sendMicBtn.setVisibility(0);
                // The video icon is hidden only for a video_call_status of exactly "No".
                if (Intrinsics.areEqual(new PrefsStore(mContext).getString("video_call_status", ""), "No")) {
                    videoCallIv.setVisibility(8);
                } else {
                    videoCallIv.setVisibility(0);
                }
                callIv.setVisibility(0);
            }
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.clear();
            arrayList.add(String.valueOf(response.getSenderId()));
            ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
            chatRoomInfo.setRoomId(String.valueOf(response.getMessageId()));
            chatRoomInfo.setRoomName("DELIVER");
            chatRoomInfo.setRoomType(new PrefsStore(mContext).getString("user_id", ""));
            chatRoomInfo.setMemberIds(arrayList);
            chatRoomInfo.setCreatedAt(String.valueOf(response.getThreadId()));
            ObjectSink.consume(chatRoomInfo);
            if (SocketHandler.Companion.get().isConnected()) {
                JSONObject buildMessageStatus = SocketPayloadBuilder.buildMessageStatus(chatRoomInfo);
                SocketHandler.Companion.get().sendAcknowledgement("ACKNOWLEDGEMENT", buildMessageStatus);
            }
            AppDb appDatabase12 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDatabase12);
            appDatabase12.getCallDao().updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()), String.valueOf(response.getMessageId()));
        }
    }

    /**
     * Same steps as handleGroupAdd, including the acknowledgement and the local DELIVER update,
     * except that the users list is not passed to ObjectSink.
     */
    @SuppressLint("NewApi")
    public static void handleGroupAddQuiet(Context mContext, ResponseAddParticipants response) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(response, "response");
        String messageId = String.valueOf(response.getMessageId());
        CounterRecord counterRecord = new CounterRecord();
        counterRecord.setPrefix(String.valueOf(response.getThreadId()));
        counterRecord.setUnit(messageId);
        counterRecord.setKey(response.getGroupName());
        counterRecord.setLabel(response.getGroupProfilePic());
        counterRecord.setEnabled(true);
        counterRecord.setGroupName(response.getSenderId());
        counterRecord.setLastUpdated(Long.parseLong(response.getCreatedAt()));
        AppDb appDatabase = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(appDatabase);
        appDatabase.getSettingsDao().insertTypingEvents(counterRecord);
        AppDb appDatabase2 = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(appDatabase2);
        // Typing rows cleared after the group row, as in the other add handlers.
        appDatabase2.getSettingsDao().deleteTypingStatus(String.valueOf(response.getThreadId()));
        List<AllParticipantsItem> participants = response.getParticipants();
        Intrinsics.checkNotNull(participants);
        int participantCount = participants.size();
        String participantNames = "";
        int i = 0;
        while (i < participantCount) {
            int next = i + 1;
            AppDb appDatabase3 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDatabase3);
            String statusCode = appDatabase3.getDraftDao().getStatusCode(String.valueOf(response.getParticipants().get(i).getPhoneNumber()));
            List<AllParticipantsItem> participantsForSelfCheck = response.getParticipants();
            Intrinsics.checkNotNull(participantsForSelfCheck);
            if (Intrinsics.areEqual(participantsForSelfCheck.get(i).getId(), new PrefsStore(mContext).getString("user_id", ""))) {
                AppDb appDatabase4 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDatabase4);
                appDatabase4.getSettingsDao().setRemoved(false, String.valueOf(response.getThreadId()));
            }
            SummaryRecord summaryRecord = new SummaryRecord();
            List<AllParticipantsItem> participantsForId = response.getParticipants();
            Intrinsics.checkNotNull(participantsForId);
            summaryRecord.setTitle(String.valueOf(participantsForId.get(i).getId()));
            List<AllParticipantsItem> participantsForPicture = response.getParticipants();
            Intrinsics.checkNotNull(participantsForPicture);
            summaryRecord.setDescription(participantsForPicture.get(i).getProfilePicture());
            List<AllParticipantsItem> participantsForPhone = response.getParticipants();
            Intrinsics.checkNotNull(participantsForPhone);
            summaryRecord.setHeading(participantsForPhone.get(i).getPhoneNumber());
            if (statusCode == null) {
                PhoneFormatter.Companion companion = PhoneFormatter.Companion;
                List<AllParticipantsItem> participantsForName = response.getParticipants();
                Intrinsics.checkNotNull(participantsForName);
                statusCode = companion.format(participantsForName.get(i).getPhoneNumber());
                summaryRecord.setSubheading(statusCode);
                participantNames = participantNames + ' ' + statusCode;
            } else {
                summaryRecord.setSubheading(statusCode);
                participantNames = participantNames + ' ' + statusCode;
            }
            List<AllParticipantsItem> participantsForAbout = response.getParticipants();
            Intrinsics.checkNotNull(participantsForAbout);
            summaryRecord.setFooter(participantsForAbout.get(i).getAbout());
            List<AllParticipantsItem> participantsForKey = response.getParticipants();
            Intrinsics.checkNotNull(participantsForKey);
            summaryRecord.setWatermark(participantsForKey.get(i).getPublicKey());
            AppDb appDatabase5 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDatabase5);
            appDatabase5.getSettingsDao().insertConversations(summaryRecord);
            String groupId = String.valueOf(response.getThreadId());
            List<AllParticipantsItem> participantsForMember = response.getParticipants();
            Intrinsics.checkNotNull(participantsForMember);
            ChatUser chatUser = new ChatUser(groupId, String.valueOf(participantsForMember.get(i).getId()), false);
            AppDb appDatabase6 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDatabase6);
            appDatabase6.getSettingsDao().insertAttachments(chatUser);
            i = next;
        }
        OrderRecord orderRecord = new OrderRecord();
        orderRecord.setCurrency(messageId);
        AppDb appDatabase7 = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(appDatabase7);
        orderRecord.setOrderNumber(appDatabase7.getSettingsDao().getTypingName(String.valueOf(response.getSenderId())) + " added " + kotlin.collections.CollectionsKt.joinToString(resolveParticipantNames(mContext, response.getParticipantPhoneNumbers()), "\", \"", "\"", "\"", -1, "...", null));
        orderRecord.setCustomerName(response.getCreatedAt().toString());
        orderRecord.setShippingAddress("");
        orderRecord.setBillingAddress(response.getThreadId());
        orderRecord.setTrackingCode(String.valueOf(response.getSenderId()));
        orderRecord.setCouponCode("GROUP_EVENT");
        AppDb appDatabase8 = AppDb.companion.getDatabase(mContext);
        MessageDao callDao = appDatabase8 == null ? null : appDatabase8.getCallDao();
        // The date header is set only when the group has no messages for the current date
        if (callDao == null || callDao.getRecipientsFiltered(String.valueOf(response.getThreadId()), String.valueOf(DateFormatter.INSTANCE.currentDate())).isEmpty()) {
            orderRecord.setDeliveryDate(DateFormatter.INSTANCE.formatDate(Long.parseLong(response.getCreatedAt())));
        }
        AppDb appDatabase9 = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(appDatabase9);
        appDatabase9.getCallDao().saveMessages(orderRecord);
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.clear();
        arrayList.add(String.valueOf(response.getSenderId()));
        ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
        chatRoomInfo.setRoomId(String.valueOf(response.getMessageId()));
        chatRoomInfo.setRoomName("DELIVER");
        chatRoomInfo.setRoomType(new PrefsStore(mContext).getString("user_id", ""));
        chatRoomInfo.setMemberIds(arrayList);
        chatRoomInfo.setCreatedAt(String.valueOf(response.getThreadId()));
        ObjectSink.consume(chatRoomInfo);
        if (SocketHandler.Companion.get().isConnected()) {
            JSONObject buildMessageStatus = SocketPayloadBuilder.buildMessageStatus(chatRoomInfo);
            SocketHandler.Companion.get().sendAcknowledgement("ACKNOWLEDGEMENT", buildMessageStatus);
        }
        AppDb appDatabase10 = AppDb.companion.getDatabase(mContext);
        Intrinsics.checkNotNull(appDatabase10);
        appDatabase10.getCallDao().updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()), String.valueOf(response.getMessageId()));
    }

    /** The IS_ONLINE reply outside the chat screen: an offline contact's last seen is stored. */
    public static void canCall(Context mContext, CallStatusCallback callBack) {
        // Keyed by the receiver id from the callback, not by a sender id.
        if (!callBack.isOnline() && callBack.getLastSeen() != null) {
            AppDb.companion.getDatabase(mContext).getDraftDao().setLastSeen(String.valueOf(callBack.getReceiverId()), callBack.getLastSeen());
        }
    }

    /** JOIN_ROOM outside the call screens: the other side joined, so the call status clears and the ringtone stops. */
    public static void joinRoom(Context mContext, ResponseJoinRoom response) {
        // Constant-first equals, so a null type is simply ignored.
        if ("JOIN_ROOM".equals(response.getType())) {
            AppConfig.INSTANCE.setCallStatus("");
            mContext.stopService(new Intent(mContext, RingtonePlayingService.class));
        }
    }

    /** A block reply outside the chat screen: the contact's blockBy takes the blocker's id, or "unblocked". */
    public static void blockedUser(Context mContext, BlockUserCallBack callBack) {
        // Boolean.TRUE.equals treats a null status as an unblock and stores "unblocked"; a block
        // stores the sender id as text.
        AppDb.companion.getDatabase(mContext).getDraftDao().setNickname(String.valueOf(callBack.getBlockUser()),
                Boolean.TRUE.equals(callBack.getStatus()) ? String.valueOf(callBack.getSenderId()) : "unblocked");
    }
}
