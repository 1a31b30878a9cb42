package app.chat.group;

import android.annotation.SuppressLint;
import android.content.Context;

import dao.MessageDao;
import app.chat.dao.TypingStatusDao;

import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.socket.callBack.UsersItemAdmin;
import com.obvador.vaves.socket.callBack.UsersItems;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import callback.LeaveUserGroupCallBack;
import callback.MakeAdminCallBack;

import app.socket2.SocketHandler;

import app.ui.ObjectSink;
import app.ui.PrefsStore;
import app.ui.DateFormatter;
import app.model2.ChatRoomInfo;
import app.socket.SocketPayloadBuilder;
import app.records.OrderRecord;
import contacts.PhoneFormatter;

/**
 * Handles group leave and admin-promotion events. It stores a system message in the group chat,
 * updates membership or admin state, and sends a "DELIVER" acknowledgement back for the event's
 * message id.
 */
public final class GroupEventHandler {

    public static final Companion companion = new Companion(null);
    /**
     * One set is shared across the whole process and is never cleared. Nothing in this class adds
     * to it or reads it; callers reach it through getProcessedIds().
     */
    private static final HashSet<String> processedIds = new HashSet<>();

    /**
     * Returns the live set, not a copy, so callers that add to it change what every other caller
     * sees.
     */
    public static final HashSet<String> getProcessedIds() {
        return processedIds;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @SuppressLint({"NewApi"})
        public final void handleGroupLeave(Context mContext, LeaveUserGroupCallBack response) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(response, "response");
            String strB = String.valueOf(response.getMessageId());
            AppDb database = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(database);
            // The group's last-message pointer is moved to this event before any member is
            // removed. If a later step throws, the pointer already refers to a message that was
            // never saved.
            database.getSettingsDao().setLastMessage(strB, String.valueOf(response.getGroupId()));
            List<UsersItems> listE = response.getUsers();
            Intrinsics.checkNotNull(listE);
            // Collects display names with a leading space for each user. For users "A" and "B" it
            // builds " A B", so the saved text becomes " A B left ".
            String str = "";
            int size = listE.size();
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
                String strD = String.valueOf(response.getGroupId());
                UsersItems leavingMember = response.getUsers().get(i);
                Intrinsics.checkNotNull(leavingMember);
                settingsDao.removeMember(strD, String.valueOf(leavingMember.getId()));
                // A null status means the phone number is unknown to the local lookup, so the
                // formatted number is shown in place of a name.
                if (status == null) {
                    UsersItems unknownMember = response.getUsers().get(i);
                    Intrinsics.checkNotNull(unknownMember);
                    String strFormat = PhoneFormatter.formatter.format(unknownMember.getPhoneNumber());
                    str = str + " " + strFormat;
                } else {
                    str = str + " " + status;
                }
            }
            // OrderRecord is used here as a chat system message. Currency holds the message id,
            // orderNumber the text, customerName the timestamp, billingAddress the group,
            // trackingCode the sender, and couponCode the "GROUP_EVENT" type marker.
            OrderRecord orderRecord = new OrderRecord();
            orderRecord.setCurrency(strB);
            orderRecord.setOrderNumber(str + " left ");
            orderRecord.setCustomerName(String.valueOf(response.getTimestamp()));
            orderRecord.setShippingAddress("");
            orderRecord.setBillingAddress(response.getGroupId());
            orderRecord.setTrackingCode(String.valueOf(response.getSenderId()));
            orderRecord.setCouponCode("GROUP_EVENT");
            AppDb database4 = AppDb.companion.getDatabase(mContext);
            // When the database is unavailable, callDao is null and the date header is still set.
            // The save at line 103 then fails its not-null check.
            MessageDao callDao = database4 != null ? database4.getCallDao() : null;
            // The date header is only set on the first message of the day in this group
            if (callDao == null || callDao.getRecipientsFiltered(String.valueOf(response.getGroupId()), String.valueOf(DateFormatter.INSTANCE.currentDate())).isEmpty()) {
                DateFormatter dateFormatter = DateFormatter.INSTANCE;
                String strA = response.getTimestamp();
                Intrinsics.checkNotNull(strA);
                orderRecord.setDeliveryDate(dateFormatter.formatDate(Long.parseLong(strA)));
            }
            AppDb database5 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(database5);
            database5.getCallDao().saveMessages(orderRecord);
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.clear();
            arrayList.add(String.valueOf(response.getSenderId()));
            ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
            chatRoomInfo.setRoomId(String.valueOf(response.getMessageId()));
            chatRoomInfo.setRoomName("DELIVER");
            // The local user id is read from prefs and defaults to "" when it is not stored. That
            // empty value is then sent in the acknowledgement.
            chatRoomInfo.setRoomType(new PrefsStore(mContext).getString("user_id", ""));
            chatRoomInfo.setMemberIds(arrayList);
            chatRoomInfo.setCreatedAt(String.valueOf(response.getGroupId()));
            // The acknowledgement object goes to local listeners first. It is sent on the socket
            // only when the socket is connected at this moment; otherwise that send is skipped and
            // not retried here.
            ObjectSink.dispatch(chatRoomInfo);
            SocketHandler.Provider provider = SocketHandler.provider;
            if (provider.get().isConnected()) {
                provider.get().sendAcknowledgement("ACKNOWLEDGEMENT", SocketPayloadBuilder.INSTANCE.buildMessageStatus(chatRoomInfo));
            }
            AppDb database6 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(database6);
            // The local "DELIVER" status and time are recorded for the message even when the
            // socket send at line 116 did not happen.
            database6.getCallDao().updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()), String.valueOf(response.getMessageId()));
        }

        @SuppressLint({"NewApi"})
        public final void handleGroupLeaveRecorded(Context mContext, LeaveUserGroupCallBack response, boolean isOutgoingEvent) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(response, "response");
            if (isOutgoingEvent) {
                String strB = String.valueOf(response.getMessageId());
                AppDb database = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(database);
                // With isOutgoingEvent false, the last-message pointer, member removal and system
                // message are all skipped, so group membership stays unchanged here.
                database.getSettingsDao().setLastMessage(strB, String.valueOf(response.getGroupId()));
                List<UsersItems> listE = response.getUsers();
                Intrinsics.checkNotNull(listE);
                String str = "";
                int size = listE.size();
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
                    String strD = String.valueOf(response.getGroupId());
                    UsersItems leavingMember = response.getUsers().get(i);
                    Intrinsics.checkNotNull(leavingMember);
                    settingsDao.removeMember(strD, String.valueOf(leavingMember.getId()));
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
                orderRecord.setOrderNumber(str + " left ");
                orderRecord.setCustomerName(String.valueOf(response.getTimestamp()));
                orderRecord.setShippingAddress("");
                orderRecord.setBillingAddress(response.getGroupId());
                orderRecord.setTrackingCode(String.valueOf(response.getSenderId()));
                orderRecord.setCouponCode("GROUP_EVENT");
                AppDb database4 = AppDb.companion.getDatabase(mContext);
                MessageDao callDao = database4 != null ? database4.getCallDao() : null;
                if (callDao == null || callDao.getRecipientsFiltered(String.valueOf(response.getGroupId()), String.valueOf(DateFormatter.INSTANCE.currentDate())).isEmpty()) {
                    DateFormatter dateFormatter = DateFormatter.INSTANCE;
                    String strA = response.getTimestamp();
                    Intrinsics.checkNotNull(strA);
                    orderRecord.setDeliveryDate(dateFormatter.formatDate(Long.parseLong(strA)));
                }
                AppDb database5 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(database5);
                database5.getCallDao().saveMessages(orderRecord);
            }
            // The delivery acknowledgement is sent whether or not the event was recorded
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.clear();
            arrayList.add(String.valueOf(response.getSenderId()));
            ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
            chatRoomInfo.setRoomId(String.valueOf(response.getMessageId()));
            chatRoomInfo.setRoomName("DELIVER");
            chatRoomInfo.setRoomType(new PrefsStore(mContext).getString("user_id", ""));
            chatRoomInfo.setMemberIds(arrayList);
            chatRoomInfo.setCreatedAt(String.valueOf(response.getGroupId()));
            ObjectSink.dispatch(chatRoomInfo);
            SocketHandler.Provider provider = SocketHandler.provider;
            if (provider.get().isConnected()) {
                provider.get().sendAcknowledgement("ACKNOWLEDGEMENT", SocketPayloadBuilder.INSTANCE.buildMessageStatus(chatRoomInfo));
            }
            AppDb database6 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(database6);
            database6.getCallDao().updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()), String.valueOf(response.getMessageId()));
        }

        @SuppressLint({"NewApi"})
        public final void handleAdminPromotion(Context mContext, MakeAdminCallBack callBack) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(callBack, "callBack");
            List<UsersItemAdmin> listE = callBack.getUsers();
            Intrinsics.checkNotNull(listE);
            // These names are collected as in the leave handler, but the resulting string is never
            // used after the loop.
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
                    String strB = String.valueOf(callBack.getMessageId());
                    AppDb database2 = companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(database2);
                    database2.getSettingsDao().setLastMessage(strB, String.valueOf(callBack.getGroupId()));
                    OrderRecord orderRecord = new OrderRecord();
                    orderRecord.setCurrency(strB);
                    orderRecord.setOrderNumber("You are now an admin");
                    orderRecord.setCustomerName(String.valueOf(callBack.getTimestamp()));
                    orderRecord.setShippingAddress("");
                    orderRecord.setBillingAddress(callBack.getGroupId());
                    orderRecord.setTrackingCode(String.valueOf(callBack.getSenderId()));
                    orderRecord.setCouponCode("GROUP_EVENT");
                    AppDb database3 = companion.getDatabase(mContext);
                    MessageDao callDao = database3 != null ? database3.getCallDao() : null;
                    // The date header is set only if no message exists yet for this group on the
                    // current date. With several matches in one event, only the first gets the
                    // header.
                    if (callDao == null || callDao.getRecipientsFiltered(String.valueOf(callBack.getGroupId()), String.valueOf(DateFormatter.INSTANCE.currentDate())).isEmpty()) {
                        DateFormatter dateFormatter = DateFormatter.INSTANCE;
                        String strA = callBack.getTimestamp();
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
                String strD = String.valueOf(callBack.getGroupId());
                UsersItemAdmin adminMember = callBack.getUsers().get(i);
                Intrinsics.checkNotNull(adminMember);
                // Admin state is stored through setTypingState(true, ...), and this happens for
                // every listed user, not only the local one.
                settingsDao.setTypingState(true, strD, String.valueOf(adminMember.getId()));
                // The acknowledgement is built and sent inside the loop, so a list of N users
                // produces N identical acknowledgements and N "DELIVER" updates for the same
                // message id. An empty list sends none.
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.clear();
                arrayList.add(String.valueOf(callBack.getSenderId()));
                ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
                chatRoomInfo.setRoomId(String.valueOf(callBack.getMessageId()));
                chatRoomInfo.setRoomName("DELIVER");
                chatRoomInfo.setRoomType(new PrefsStore(mContext).getString("user_id", ""));
                chatRoomInfo.setMemberIds(arrayList);
                chatRoomInfo.setCreatedAt(String.valueOf(callBack.getGroupId()));
                ObjectSink.dispatch(chatRoomInfo);
                SocketHandler.Provider provider = SocketHandler.provider;
                if (provider.get().isConnected()) {
                    provider.get().sendAcknowledgement("ACKNOWLEDGEMENT", SocketPayloadBuilder.INSTANCE.buildMessageStatus(chatRoomInfo));
                }
                AppDb database6 = companion.getDatabase(mContext);
                Intrinsics.checkNotNull(database6);
                database6.getCallDao().updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()), String.valueOf(callBack.getMessageId()));
            }
        }

        @SuppressLint({"NewApi"})
        public final void handleAdminPromotionRecorded(Context mContext, MakeAdminCallBack response, boolean isOutgoingEvent) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(response, "response");
            // With isOutgoingEvent false, nothing runs at all: no admin state is stored and no
            // delivery acknowledgement is sent.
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
                    if (Intrinsics.areEqual(String.valueOf(promotedMember.getId()), new PrefsStore(mContext).getString("user_id", ""))) {
                        String strB = String.valueOf(response.getMessageId());
                        AppDb database2 = companion.getDatabase(mContext);
                        Intrinsics.checkNotNull(database2);
                        database2.getSettingsDao().setLastMessage(strB, String.valueOf(response.getGroupId()));
                        OrderRecord orderRecord = new OrderRecord();
                        orderRecord.setCurrency(strB);
                        orderRecord.setOrderNumber("You are now an admin");
                        orderRecord.setCustomerName(String.valueOf(response.getTimestamp()));
                        orderRecord.setShippingAddress("");
                        orderRecord.setBillingAddress(response.getGroupId());
                        orderRecord.setTrackingCode(String.valueOf(response.getSenderId()));
                        orderRecord.setCouponCode("GROUP_EVENT");
                        AppDb database3 = companion.getDatabase(mContext);
                        MessageDao callDao = database3 != null ? database3.getCallDao() : null;
                        if (callDao == null || callDao.getRecipientsFiltered(String.valueOf(response.getGroupId()), String.valueOf(DateFormatter.INSTANCE.currentDate())).isEmpty()) {
                            DateFormatter dateFormatter = DateFormatter.INSTANCE;
                            String strA = response.getTimestamp();
                            Intrinsics.checkNotNull(strA);
                            orderRecord.setDeliveryDate(dateFormatter.formatDate(Long.parseLong(strA)));
                        }
                        AppDb database4 = companion.getDatabase(mContext);
                        Intrinsics.checkNotNull(database4);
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
                    String strD = String.valueOf(response.getGroupId());
                    UsersItemAdmin adminMember = response.getUsers().get(i);
                    Intrinsics.checkNotNull(adminMember);
                    settingsDao.setTypingState(true, strD, String.valueOf(adminMember.getId()));
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.clear();
                    arrayList.add(String.valueOf(response.getSenderId()));
                    ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
                    chatRoomInfo.setRoomId(String.valueOf(response.getMessageId()));
                    chatRoomInfo.setRoomName("DELIVER");
                    chatRoomInfo.setRoomType(new PrefsStore(mContext).getString("user_id", ""));
                    chatRoomInfo.setMemberIds(arrayList);
                    chatRoomInfo.setCreatedAt(String.valueOf(response.getGroupId()));
                    ObjectSink.dispatch(chatRoomInfo);
                    SocketHandler.Provider provider = SocketHandler.provider;
                    if (provider.get().isConnected()) {
                        provider.get().sendAcknowledgement("ACKNOWLEDGEMENT", SocketPayloadBuilder.INSTANCE.buildMessageStatus(chatRoomInfo));
                    }
                    AppDb database6 = companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(database6);
                    database6.getCallDao().updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()), String.valueOf(response.getMessageId()));
                }
            }
        }

        @SuppressLint({"NewApi"})
        public final void handleAdminPromotionSync(Context mContext, MakeAdminCallBack callBack) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(callBack, "callBack");
            List<UsersItemAdmin> listE = callBack.getUsers();
            Intrinsics.checkNotNull(listE);
            // As in the other admin handlers, this name string is collected but never read.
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
                if (Intrinsics.areEqual(String.valueOf(promotedMember.getId()), new PrefsStore(mContext).getString("user_id", ""))) {
                    String strB = String.valueOf(callBack.getMessageId());
                    AppDb database2 = companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(database2);
                    database2.getSettingsDao().setLastMessage(strB, String.valueOf(callBack.getGroupId()));
                    OrderRecord orderRecord = new OrderRecord();
                    orderRecord.setCurrency(strB);
                    orderRecord.setOrderNumber("You are now an admin");
                    orderRecord.setCustomerName(String.valueOf(callBack.getTimestamp()));
                    orderRecord.setShippingAddress("");
                    orderRecord.setBillingAddress(callBack.getGroupId());
                    orderRecord.setTrackingCode(String.valueOf(callBack.getSenderId()));
                    orderRecord.setCouponCode("GROUP_EVENT");
                    AppDb database3 = companion.getDatabase(mContext);
                    MessageDao callDao = database3 != null ? database3.getCallDao() : null;
                    if (callDao == null || callDao.getRecipientsFiltered(String.valueOf(callBack.getGroupId()), String.valueOf(DateFormatter.INSTANCE.currentDate())).isEmpty()) {
                        DateFormatter dateFormatter = DateFormatter.INSTANCE;
                        String strA = callBack.getTimestamp();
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
                String strD = String.valueOf(callBack.getGroupId());
                UsersItemAdmin adminMember = callBack.getUsers().get(i);
                Intrinsics.checkNotNull(adminMember);
                settingsDao.setTypingState(true, strD, String.valueOf(adminMember.getId()));
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.clear();
                arrayList.add(String.valueOf(callBack.getSenderId()));
                ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
                chatRoomInfo.setRoomId(String.valueOf(callBack.getMessageId()));
                chatRoomInfo.setRoomName("DELIVER");
                chatRoomInfo.setRoomType(new PrefsStore(mContext).getString("user_id", ""));
                chatRoomInfo.setMemberIds(arrayList);
                chatRoomInfo.setCreatedAt(String.valueOf(callBack.getGroupId()));
                ObjectSink.dispatch(chatRoomInfo);
                SocketHandler.Provider provider = SocketHandler.provider;
                if (provider.get().isConnected()) {
                    provider.get().sendAcknowledgement("ACKNOWLEDGEMENT", SocketPayloadBuilder.INSTANCE.buildMessageStatus(chatRoomInfo));
                }
                AppDb database6 = companion.getDatabase(mContext);
                Intrinsics.checkNotNull(database6);
                database6.getCallDao().updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()), String.valueOf(callBack.getMessageId()));
            }
        }
    }
}
