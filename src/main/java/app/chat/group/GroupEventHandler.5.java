package app.chat.group;

import android.annotation.SuppressLint;
import android.content.Context;

import app.chat.dao.MessageDao;
import app.chat.dao.UserStatusDao;
import app.download2.FileDownloader;
import entities.ChatUser;
import app.records.CounterRecord;
import app.records.OrderRecord;
import app.records.SummaryRecord;
import app.chat.response.ResponseReceiveMessage;
import app.model2.ChatRoomInfo;

import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.socket.callBack.Participants;
import com.obvador.vaves.socket.response.Message;
import com.obvador.vaves.socket.response.ReceiverUser;
import com.obvador.vaves.socket.response.Thread;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.socket.SocketPayloadBuilder;
import app.socket2.SocketHandler;

import app.ui.ObjectSink;
import app.ui.PrefsStore;
import app.ui.DateFormatter;

import format.MessageTextFormatter;
import format.PhoneFormatter;

// Companion handlers that save an incoming chat message together with its thread and participants;
// handleIncomingMessage also acknowledges the delivery.
public final class GroupEventHandler {
    public static final Companion companion = new Companion(null);

    public static final class Companion {

        /**
         * Saves one incoming message without sending a delivery acknowledgement or marking the
         * recipient delivered. Call messages ("audioCall", "videoCall") are ignored, and the
         * unread count of the thread row is reset to 0.
         */
        @SuppressLint("NewApi")
        public final void storeIncomingMessage(Context mContext, ResponseReceiveMessage response, FileDownloader kDownloader) {
            List<Participants> list;
            String str;
            String str2;
            MessageDao messageDao;
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(response, "response");
            Intrinsics.checkNotNullParameter(kDownloader, "kDownloader");
            // Call events never reach the database. Both the thread row and the message row are
            // skipped for them.
            if (Intrinsics.areEqual(response.getType(), "audioCall") || Intrinsics.areEqual(response.getType(), "videoCall")) {
                return;
            }
            CounterRecord counter = new CounterRecord();
            Thread thread = response.getThread();
            // String.valueOf turns a missing thread into the text "null", so the prefix is never a
            // Java null.
            counter.setPrefix(String.valueOf(thread == null ? null : thread.getId()));
            Thread thread2 = response.getThread();
            // A group thread is keyed to the sender of the message. A one-to-one thread is keyed
            // to the receiver user's id instead.
            if (thread2 == null ? false : Intrinsics.areEqual(thread2.isGroup(), true)) {
                Thread thread3 = response.getThread();
                counter.setKey(thread3 == null ? null : thread3.getGroupName());
                Thread thread4 = response.getThread();
                counter.setLabel(thread4 == null ? null : thread4.getGroupProfilePic());
                Thread thread5 = response.getThread();
                counter.setEnabled(thread5 == null ? null : thread5.isGroup());
                Message message = response.getMessage();
                if (message != null) {
                    str = message.getSender_id();
                } else {
                    str = null;
                }
            } else {
                ReceiverUser receiverUser = response.getReceiverUser();
                if (receiverUser != null) {
                    str = receiverUser.getId();
                } else {
                    str = null;
                }
            }
            counter.setGroupName(str);
            Message message2 = response.getMessage();
            counter.setUnit(message2 == null ? null : message2.getId());
            // This method always resets the count to 0, while handleIncomingMessage copies
            // response.getCount().
            counter.setCount(0);
            Message message3 = response.getMessage();
            String createdAt = message3 == null ? null : message3.getCreatedAt();
            // createdAt is required. A missing message or timestamp throws here, before anything
            // is written. A timestamp that is not numeric makes Long.parseLong throw
            // NumberFormatException.
            Intrinsics.checkNotNull(createdAt);
            counter.setLastUpdated(Long.parseLong(createdAt));
            AppDb database = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(database);
            // The thread row is written before the participants and the message. A failure further
            // down leaves this row saved.
            database.getSettingsDao().insertCounter(counter);
            Thread thread6 = response.getThread();
            if (thread6 == null) {
                list = null;
            } else {
                list = thread6.getParticipants();
            }
            // A thread with no participant list throws here, after the thread row has already been
            // inserted.
            Intrinsics.checkNotNull(list);
            // The size is read once, but every step below reads the participant list from the
            // response again by index. The list must not change while this loop runs.
            int size = list.size();
            int i2 = 0;
            while (i2 < size) {
                int i3 = i2 + 1;
                AppDb.Companion companion = AppDb.companion;
                AppDb database2 = companion.getDatabase(mContext);
                Intrinsics.checkNotNull(database2);
                UserStatusDao draftDao = database2.getDraftDao();
                Thread thread7 = response.getThread();
                List<Participants> participants = thread7 == null ? null : thread7.getParticipants();
                Intrinsics.checkNotNull(participants);
                Participants participant = participants.get(i2);
                Intrinsics.checkNotNull(participant);
                // A stored status for the phone number takes priority. If there is none, the
                // subheading falls back to the formatted phone number below.
                String statusCode = draftDao.getStatusCode(String.valueOf(participant.getPhoneNumber()));
                SummaryRecord summary = new SummaryRecord();
                Thread thread8 = response.getThread();
                List<Participants> participants2 = thread8 == null ? null : thread8.getParticipants();
                Intrinsics.checkNotNull(participants2);
                Participants participant2 = participants2.get(i2);
                Intrinsics.checkNotNull(participant2);
                summary.setTitle(String.valueOf(participant2.getId()));
                Thread thread9 = response.getThread();
                List<Participants> participants3 = thread9 == null ? null : thread9.getParticipants();
                Intrinsics.checkNotNull(participants3);
                Participants participant3 = participants3.get(i2);
                Intrinsics.checkNotNull(participant3);
                summary.setHeading(participant3.getProfilePicture());
                Thread thread10 = response.getThread();
                List<Participants> participants4 = thread10 == null ? null : thread10.getParticipants();
                Intrinsics.checkNotNull(participants4);
                Participants participant4 = participants4.get(i2);
                Intrinsics.checkNotNull(participant4);
                summary.setDescription(participant4.getPhoneNumber());
                if (statusCode == null) {
                    PhoneFormatter.Companion companion2 = PhoneFormatter.companion;
                    Thread thread11 = response.getThread();
                    List<Participants> participants5 = thread11 == null ? null : thread11.getParticipants();
                    Intrinsics.checkNotNull(participants5);
                    Participants participant5 = participants5.get(i2);
                    Intrinsics.checkNotNull(participant5);
                    statusCode = companion2.formatPhone(participant5.getPhoneNumber());
                }
                summary.setSubheading(statusCode);
                Thread thread12 = response.getThread();
                List<Participants> participants6 = thread12 == null ? null : thread12.getParticipants();
                Intrinsics.checkNotNull(participants6);
                Participants participant6 = participants6.get(i2);
                Intrinsics.checkNotNull(participant6);
                summary.setFooter(participant6.getAbout());
                Thread thread13 = response.getThread();
                List<Participants> participants7 = thread13 == null ? null : thread13.getParticipants();
                Intrinsics.checkNotNull(participants7);
                Participants participant7 = participants7.get(i2);
                Intrinsics.checkNotNull(participant7);
                summary.setWatermark(participant7.getPublicKey());
                AppDb database3 = companion.getDatabase(mContext);
                Intrinsics.checkNotNull(database3);
                database3.getSettingsDao().insertSummary(summary);
                Thread thread14 = response.getThread();
                String valueOf = String.valueOf(thread14 == null ? null : thread14.getId());
                Thread thread15 = response.getThread();
                List<Participants> participants8 = thread15 == null ? null : thread15.getParticipants();
                Intrinsics.checkNotNull(participants8);
                Participants participant8 = participants8.get(i2);
                Intrinsics.checkNotNull(participant8);
                String valueOf2 = String.valueOf(participant8.getId());
                Thread thread16 = response.getThread();
                List<Participants> participants9 = thread16 == null ? null : thread16.getParticipants();
                Intrinsics.checkNotNull(participants9);
                Participants participant9 = participants9.get(i2);
                Intrinsics.checkNotNull(participant9);
                // isAdmin must be non-null. A participant without it throws, and the participants
                // before it stay saved.
                Boolean isAdmin = participant9.isAdmin();
                Intrinsics.checkNotNull(isAdmin);
                // ChatUser links the thread id to the participant id. Both go through
                // String.valueOf, so a missing id is stored as the text "null".
                ChatUser chatUser = new ChatUser(valueOf, valueOf2, isAdmin.booleanValue());
                AppDb database4 = companion.getDatabase(mContext);
                Intrinsics.checkNotNull(database4);
                database4.getSettingsDao().insertChatUser(chatUser);
                i2 = i3;
            }
            OrderRecord message4 = new OrderRecord();
            Message message5 = response.getMessage();
            // The message fields are stored in OrderRecord columns: id goes to currency, createdAt
            // to customerName, reply_of to shippingAddress, thread_id to billingAddress and
            // sender_id to trackingCode.
            message4.setCurrency(String.valueOf(message5 == null ? null : message5.getId()));
            Message message6 = response.getMessage();
            message4.setCustomerName(message6 == null ? null : message6.getCreatedAt());
            Message message7 = response.getMessage();
            message4.setShippingAddress(message7 == null ? null : message7.getReply_of());
            Message message8 = response.getMessage();
            message4.setBillingAddress(message8 == null ? null : message8.getThread_id());
            Message message9 = response.getMessage();
            message4.setTrackingCode(message9 == null ? null : message9.getSender_id());
            ReceiverUser receiverUser2 = response.getReceiverUser();
            message4.setDescription(receiverUser2 == null ? null : receiverUser2.getPhoneNumber());
            message4.setCouponCode(response.getType());
            // getMessage() is dereferenced directly here. A null message throws
            // NullPointerException, even though the lines around it guard against null.
            message4.setInvoiceNumber(response.getMessage().getCaption());
            // Comment and warehouse are set here and set again with the same values in both type
            // branches below.
            message4.setComment(response.getSsk());
            message4.setWarehouse(response.getMessageValue());
            message4.setShipDate(response.getThumbnail());
            Message message10 = response.getMessage();
            Boolean isEdited2 = message10 == null ? null : message10.isEdited();
            // isEdited must be non-null, or the message is not saved.
            Intrinsics.checkNotNull(isEdited2);
            message4.setUrgent(isEdited2);
            AppDb database5 = AppDb.companion.getDatabase(mContext);
            if (database5 == null) {
                messageDao = null;
            } else {
                messageDao = database5.getCallDao();
            }
            // The delivery date is set only when no recipient row exists for this thread and
            // today's date. So only the first message of the day carries a date header. If there
            // is no database, the date is always set.
            if (messageDao != null) {
                Message message11 = response.getMessage();
                String valueOf3 = String.valueOf(message11 == null ? null : message11.getThread_id());
                DateFormatter dateFormatter = DateFormatter.INSTANCE;
                if (messageDao.getRecipientsFiltered(valueOf3, String.valueOf(dateFormatter.currentDate())).isEmpty()) {
                    Message message12 = response.getMessage();
                    // The message may have no createdAt. Then the String.valueOf-free parse gets
                    // null and throws, but line 88 has already rejected that case.
                    message4.setDeliveryDate(dateFormatter.formatDate(Long.parseLong(message12 == null ? null : message12.getCreatedAt())));
                }
            } else {
                DateFormatter dateFormatter2 = DateFormatter.INSTANCE;
                Message message13 = response.getMessage();
                message4.setDeliveryDate(dateFormatter2.formatDate(Long.parseLong(message13 == null ? null : message13.getCreatedAt())));
            }
            // For media types, the displayed text comes from formatting messageValue, ssk and
            // content together. All three must be non-null. Every other type uses the raw content.
            if (Intrinsics.areEqual(response.getType(), "IMAGE") || Intrinsics.areEqual(response.getType(), "AUDIO") || Intrinsics.areEqual(response.getType(), "VIDEO") || Intrinsics.areEqual(response.getType(), "DOCUMENT")) {
                MessageTextFormatter.Companion companion3 = MessageTextFormatter.companion;
                String messageValue = response.getMessageValue();
                Intrinsics.checkNotNull(messageValue);
                String ssk = response.getSsk();
                Intrinsics.checkNotNull(ssk);
                Message message14 = response.getMessage();
                String content = message14 == null ? null : message14.getContent();
                Intrinsics.checkNotNull(content);
                String formatMessage = companion3.formatMessage(messageValue, ssk, content);
                message4.setComment(response.getSsk());
                message4.setWarehouse(response.getMessageValue());
                str2 = formatMessage;
            } else {
                message4.setComment(response.getSsk());
                message4.setWarehouse(response.getMessageValue());
                Message message15 = response.getMessage();
                str2 = message15 == null ? null : message15.getContent();
            }
            message4.setOrderNumber(str2);
            // An edited message updates the existing row in place by message id and returns
            // without inserting. The OrderRecord built above is dropped in that case.
            if (Intrinsics.areEqual(response.getMessage().isEdited(), true)) {
                AppDb database6 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(database6);
                MessageDao callDao = database6.getCallDao();
                String type = response.getType();
                Intrinsics.checkNotNull(type);
                Message message16 = response.getMessage();
                String content2 = message16 == null ? null : message16.getContent();
                Intrinsics.checkNotNull(content2);
                String messageValue2 = response.getMessageValue();
                Intrinsics.checkNotNull(messageValue2);
                String ssk2 = response.getSsk();
                Intrinsics.checkNotNull(ssk2);
                Message message17 = response.getMessage();
                String messageId = message17 != null ? message17.getId() : null;
                Intrinsics.checkNotNull(messageId);
                // The fifth argument always marks the row as edited.
                callDao.updateMessageContent(type, content2, messageValue2, ssk2, true, messageId);
                return;
            }
            AppDb database7 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(database7);
            database7.getCallDao().saveMessages(message4);
        }

        /**
         * Does the same as storeIncomingMessage, but keeps the server's unread count. It also
         * always continues after saving, so it can acknowledge delivery over the socket and record
         * the delivered state locally.
         */
        @SuppressLint("NewApi")
        public final void handleIncomingMessage(Context mContext, ResponseReceiveMessage response, FileDownloader kDownloader) {
            List<Participants> list;
            String str;
            String str2;
            MessageDao messageDao;
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(response, "response");
            Intrinsics.checkNotNullParameter(kDownloader, "kDownloader");
            // Call events are ignored, and no acknowledgement is sent for them.
            if (Intrinsics.areEqual(response.getType(), "audioCall") || Intrinsics.areEqual(response.getType(), "videoCall")) {
                return;
            }
            CounterRecord counter = new CounterRecord();
            Thread thread = response.getThread();
            counter.setPrefix(String.valueOf(thread == null ? null : thread.getId()));
            Thread thread2 = response.getThread();
            if (thread2 == null ? false : Intrinsics.areEqual(thread2.isGroup(), true)) {
                Thread thread3 = response.getThread();
                counter.setEnabled(thread3 == null ? null : thread3.isGroup());
                Thread thread4 = response.getThread();
                counter.setKey(thread4 == null ? null : thread4.getGroupName());
                Thread thread5 = response.getThread();
                counter.setLabel(thread5 == null ? null : thread5.getGroupProfilePic());
                Message message = response.getMessage();
                if (message != null) {
                    str = message.getSender_id();
                } else {
                    str = null;
                }
            } else {
                ReceiverUser receiverUser = response.getReceiverUser();
                if (receiverUser != null) {
                    str = receiverUser.getId();
                } else {
                    str = null;
                }
            }
            counter.setGroupName(str);
            Message message2 = response.getMessage();
            counter.setUnit(message2 == null ? null : message2.getId());
            // The unread count is taken from the response, unlike storeIncomingMessage, which
            // resets it to 0.
            counter.setCount(response.getCount());
            Message message3 = response.getMessage();
            String createdAt = message3 == null ? null : message3.getCreatedAt();
            Intrinsics.checkNotNull(createdAt);
            // A missing or non-numeric createdAt throws before any row is written.
            counter.setLastUpdated(Long.parseLong(createdAt));
            AppDb database = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(database);
            // The thread row is inserted first. A later failure leaves it in place.
            database.getSettingsDao().insertCounter(counter);
            Thread thread6 = response.getThread();
            if (thread6 == null) {
                list = null;
            } else {
                list = thread6.getParticipants();
            }
            // A null participant list throws after the thread row is saved.
            Intrinsics.checkNotNull(list);
            int size = list.size();
            int i2 = 0;
            while (i2 < size) {
                int i3 = i2 + 1;
                AppDb.Companion companion = AppDb.companion;
                AppDb database2 = companion.getDatabase(mContext);
                Intrinsics.checkNotNull(database2);
                UserStatusDao draftDao = database2.getDraftDao();
                Thread thread7 = response.getThread();
                List<Participants> participants = thread7 == null ? null : thread7.getParticipants();
                Intrinsics.checkNotNull(participants);
                Participants participant = participants.get(i2);
                Intrinsics.checkNotNull(participant);
                // A stored status wins. Otherwise the subheading falls back to the formatted phone
                // number.
                String statusCode = draftDao.getStatusCode(String.valueOf(participant.getPhoneNumber()));
                SummaryRecord summary = new SummaryRecord();
                Thread thread8 = response.getThread();
                List<Participants> participants2 = thread8 == null ? null : thread8.getParticipants();
                Intrinsics.checkNotNull(participants2);
                Participants participant2 = participants2.get(i2);
                Intrinsics.checkNotNull(participant2);
                summary.setTitle(String.valueOf(participant2.getId()));
                Thread thread9 = response.getThread();
                List<Participants> participants3 = thread9 == null ? null : thread9.getParticipants();
                Intrinsics.checkNotNull(participants3);
                Participants participant3 = participants3.get(i2);
                Intrinsics.checkNotNull(participant3);
                summary.setHeading(participant3.getProfilePicture());
                Thread thread10 = response.getThread();
                List<Participants> participants4 = thread10 == null ? null : thread10.getParticipants();
                Intrinsics.checkNotNull(participants4);
                Participants participant4 = participants4.get(i2);
                Intrinsics.checkNotNull(participant4);
                summary.setDescription(participant4.getPhoneNumber());
                if (statusCode == null) {
                    PhoneFormatter.Companion companion2 = PhoneFormatter.companion;
                    Thread thread11 = response.getThread();
                    List<Participants> participants5 = thread11 == null ? null : thread11.getParticipants();
                    Intrinsics.checkNotNull(participants5);
                    Participants participant5 = participants5.get(i2);
                    Intrinsics.checkNotNull(participant5);
                    statusCode = companion2.formatPhone(participant5.getPhoneNumber());
                }
                summary.setSubheading(statusCode);
                Thread thread12 = response.getThread();
                List<Participants> participants6 = thread12 == null ? null : thread12.getParticipants();
                Intrinsics.checkNotNull(participants6);
                Participants participant6 = participants6.get(i2);
                Intrinsics.checkNotNull(participant6);
                summary.setFooter(participant6.getAbout());
                Thread thread13 = response.getThread();
                List<Participants> participants7 = thread13 == null ? null : thread13.getParticipants();
                Intrinsics.checkNotNull(participants7);
                Participants participant7 = participants7.get(i2);
                Intrinsics.checkNotNull(participant7);
                summary.setWatermark(participant7.getPublicKey());
                AppDb database3 = companion.getDatabase(mContext);
                Intrinsics.checkNotNull(database3);
                database3.getSettingsDao().insertSummary(summary);
                Thread thread14 = response.getThread();
                String valueOf = String.valueOf(thread14 == null ? null : thread14.getId());
                Thread thread15 = response.getThread();
                List<Participants> participants8 = thread15 == null ? null : thread15.getParticipants();
                Intrinsics.checkNotNull(participants8);
                Participants participant8 = participants8.get(i2);
                Intrinsics.checkNotNull(participant8);
                String valueOf2 = String.valueOf(participant8.getId());
                Thread thread16 = response.getThread();
                List<Participants> participants9 = thread16 == null ? null : thread16.getParticipants();
                Intrinsics.checkNotNull(participants9);
                Participants participant9 = participants9.get(i2);
                Intrinsics.checkNotNull(participant9);
                // isAdmin must be non-null for every participant.
                Boolean isAdmin = participant9.isAdmin();
                Intrinsics.checkNotNull(isAdmin);
                ChatUser chatUser = new ChatUser(valueOf, valueOf2, isAdmin.booleanValue());
                AppDb database4 = companion.getDatabase(mContext);
                Intrinsics.checkNotNull(database4);
                database4.getSettingsDao().insertChatUser(chatUser);
                i2 = i3;
            }
            OrderRecord message6 = new OrderRecord();
            Message message7 = response.getMessage();
            message6.setCurrency(String.valueOf(message7 == null ? null : message7.getId()));
            Message message8 = response.getMessage();
            message6.setCustomerName(message8 == null ? null : message8.getCreatedAt());
            Message message9 = response.getMessage();
            message6.setShippingAddress(message9 == null ? null : message9.getReply_of());
            Message message10 = response.getMessage();
            message6.setBillingAddress(message10 == null ? null : message10.getThread_id());
            Message message11 = response.getMessage();
            message6.setTrackingCode(message11 == null ? null : message11.getSender_id());
            ReceiverUser receiverUser2 = response.getReceiverUser();
            message6.setDescription(receiverUser2 == null ? null : receiverUser2.getPhoneNumber());
            message6.setCouponCode(response.getType());
            // A null message throws NullPointerException here, although the neighbouring lines
            // guard against null.
            message6.setInvoiceNumber(response.getMessage().getCaption());
            message6.setShipDate(response.getThumbnail());
            Message message12 = response.getMessage();
            Boolean isEdited2 = message12 == null ? null : message12.isEdited();
            // isEdited must be non-null.
            Intrinsics.checkNotNull(isEdited2);
            message6.setUrgent(isEdited2);
            AppDb database6 = AppDb.companion.getDatabase(mContext);
            if (database6 == null) {
                messageDao = null;
            } else {
                messageDao = database6.getCallDao();
            }
            // The date is set only for the first message stored for this thread today. If there is
            // no database, it is always set.
            if (messageDao != null) {
                Message message13 = response.getMessage();
                String valueOf5 = String.valueOf(message13 == null ? null : message13.getThread_id());
                DateFormatter dateFormatter = DateFormatter.INSTANCE;
                if (messageDao.getRecipientsFiltered(valueOf5, String.valueOf(dateFormatter.currentDate())).isEmpty()) {
                    Message message14 = response.getMessage();
                    message6.setDeliveryDate(dateFormatter.formatDate(Long.parseLong(message14 == null ? null : message14.getCreatedAt())));
                }
            } else {
                DateFormatter dateFormatter2 = DateFormatter.INSTANCE;
                Message message15 = response.getMessage();
                message6.setDeliveryDate(dateFormatter2.formatDate(Long.parseLong(message15 == null ? null : message15.getCreatedAt())));
            }
            // Media types format messageValue, ssk and content together, and all three must be
            // present. Other types store the raw content.
            if (Intrinsics.areEqual(response.getType(), "IMAGE") || Intrinsics.areEqual(response.getType(), "AUDIO") || Intrinsics.areEqual(response.getType(), "VIDEO") || Intrinsics.areEqual(response.getType(), "DOCUMENT")) {
                MessageTextFormatter.Companion companion3 = MessageTextFormatter.companion;
                String messageValue = response.getMessageValue();
                Intrinsics.checkNotNull(messageValue);
                String ssk = response.getSsk();
                Intrinsics.checkNotNull(ssk);
                Message message16 = response.getMessage();
                String content = message16 == null ? null : message16.getContent();
                Intrinsics.checkNotNull(content);
                String formatMessage = companion3.formatMessage(messageValue, ssk, content);
                message6.setComment(response.getSsk());
                message6.setWarehouse(response.getMessageValue());
                str2 = formatMessage;
            } else {
                message6.setComment(response.getSsk());
                message6.setWarehouse(response.getMessageValue());
                Message message17 = response.getMessage();
                str2 = message17 == null ? null : message17.getContent();
            }
            message6.setOrderNumber(str2);
            // An edited message updates the existing row instead of inserting one. Unlike
            // storeIncomingMessage, the method keeps going so the edit is acknowledged too.
            if (Intrinsics.areEqual(response.getMessage().isEdited(), true)) {
                AppDb database7 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(database7);
                MessageDao callDao = database7.getCallDao();
                String type = response.getType();
                Intrinsics.checkNotNull(type);
                Message message18 = response.getMessage();
                String content2 = message18 == null ? null : message18.getContent();
                Intrinsics.checkNotNull(content2);
                String messageValue2 = response.getMessageValue();
                Intrinsics.checkNotNull(messageValue2);
                String ssk2 = response.getSsk();
                Intrinsics.checkNotNull(ssk2);
                Message message19 = response.getMessage();
                String messageId = message19 == null ? null : message19.getId();
                Intrinsics.checkNotNull(messageId);
                callDao.updateMessageContent(type, content2, messageValue2, ssk2, true, messageId);
            } else {
                AppDb database8 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(database8);
                database8.getCallDao().saveMessages(message6);
            }
            // The member list holds only the sender, who receives the delivery status.
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.clear();
            Message message20 = response.getMessage();
            arrayList.add(String.valueOf(message20 == null ? null : message20.getSender_id()));
            ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
            Message message21 = response.getMessage();
            chatRoomInfo.setRoomId(String.valueOf(message21 == null ? null : message21.getId()));
            // The acknowledgement carries the message id as roomId, "DELIVER" as roomType, the
            // local user id from prefs as roomName and the thread id as createdAt. The field names
            // do not match their contents.
            chatRoomInfo.setRoomType("DELIVER");
            // If "user_id" is missing, the empty default is sent.
            chatRoomInfo.setRoomName(new PrefsStore(mContext).getString("user_id", ""));
            chatRoomInfo.setMemberIds(arrayList);
            Thread thread19 = response.getThread();
            chatRoomInfo.setCreatedAt(String.valueOf(thread19 == null ? null : thread19.getId()));
            ObjectSink.consume(chatRoomInfo);
            SocketHandler.Provider provider = SocketHandler.provider;
            // The acknowledgement goes out only while the socket is connected. It is not queued
            // when the socket is offline.
            if (provider.get().isConnected()) {
                JSONObject buildMessageStatus = SocketPayloadBuilder.INSTANCE.buildMessageStatus(chatRoomInfo);
                provider.get().sendAcknowledgement("ACKNOWLEDGEMENT", buildMessageStatus);
            }
            // The local recipient row is marked DELIVER with the current time in milliseconds,
            // whether or not the socket acknowledgement was sent.
            AppDb database9 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(database9);
            MessageDao callDao2 = database9.getCallDao();
            String valueOf6 = String.valueOf(System.currentTimeMillis());
            Message message22 = response.getMessage();
            // A missing message id is stored as the text "null".
            callDao2.updateRecipient("DELIVER", valueOf6, String.valueOf(message22 != null ? message22.getId() : null));
        }
    }
}
