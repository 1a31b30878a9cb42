package app.chat.group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.socket.callBack.Participants;
import app.chat.dao.MessageDao;
import app.download2.FileDownloader;
import entity.ChatUser;
import format.MessageTextFormatter;
import format.PhoneFormatter;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import app.model2.ChatRoomInfo;
import org.json.JSONObject;
import app.socket.SocketPayloadBuilder;
import app.records.CounterRecord;
import app.records.OrderRecord;
import app.records.SummaryRecord;
import app.chat.response.ResponseReceiveMessage;
import app.socket2.SocketHandler;
import app.ui.DateFormatter;
import app.ui.ObjectSink;
import app.ui.PrefsStore;

/**
 * All entry points live on Companion and hold no state of their own; the database comes from
 * AppDb.Companion.getDatabase for each step.
 */
public final class GroupEventHandler {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        @SuppressLint("NewApi")
        public final void processIncomingMessage(Context mContext, ResponseReceiveMessage response, FileDownloader fileDownloader) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(response, "response");
            // The parameter name reported on null is "kDownloader". fileDownloader is not
            // otherwise used in this method.
            Intrinsics.checkNotNullParameter(fileDownloader, "kDownloader");

            // Call events take no part in message storage or acknowledgement and are dropped
            // before any database access.
            if (Intrinsics.areEqual(response.getType(), "audioCall") || Intrinsics.areEqual(response.getType(), "videoCall")) {
                return;
            }
            // A null message or id gives the four-character string "null", which is then used as
            // the duplicate key, the room id and the updateRecipient key.
            String data = String.valueOf(response.getMessage() == null ? null : response.getMessage().getId());
            // Messages already handled are not stored or acknowledged again.
            if (!getThreadIdSet().contains(data)) {
                CounterRecord counterRecord = new CounterRecord();
                counterRecord.setPrefix(String.valueOf(response.getThread() == null ? null : response.getThread().getId()));
                String senderId;
                // For group threads the counter row carries the group name and picture and keys on
                // the message sender. Otherwise it keys on the receiver user's id and those fields
                // stay unset.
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
                counterRecord.setCount(response.getCount());
                String createdAt3 = response.getMessage() == null ? null : response.getMessage().getCreatedAt();
                // A message without createdAt fails here, before any database write, so nothing is
                // saved for it.
                Intrinsics.checkNotNull(createdAt3);
                counterRecord.setLastUpdated(Long.parseLong(createdAt3));
                AppDb db2 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db2);
                db2.getSettingsDao().insertCounterRecord(counterRecord);

                List<Participants> participantList = response.getThread() == null ? null : response.getThread().getParticipants();
                // A thread with no participants list fails here. The counter record above has
                // already been written by then.
                Intrinsics.checkNotNull(participantList);
                int size = participantList.size();
                for (int i = 0; i < size; i++) {
                    List<Participants> participants = response.getThread().getParticipants();
                    AppDb db3 = AppDb.Companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(db3);
                    // A stored contact name for the phone number takes precedence. Without one,
                    // the formatted phone number is used as the display name.
                    String contactName = db3.getDraftDao().getStatusCode(String.valueOf(participants.get(i).getPhoneNumber()));
                    SummaryRecord summaryRecord = new SummaryRecord();
                    summaryRecord.setTitle(String.valueOf(response.getThread().getParticipants().get(i).getId()));
                    summaryRecord.setDescription(response.getThread().getParticipants().get(i).getProfilePicture());
                    summaryRecord.setHeading(response.getThread().getParticipants().get(i).getPhoneNumber());
                    summaryRecord.setSubheading(contactName == null ? PhoneFormatter.Companion.formatNumber(response.getThread().getParticipants().get(i).getPhoneNumber()) : contactName);
                    summaryRecord.setFooter(response.getThread().getParticipants().get(i).getAbout());
                    summaryRecord.setWatermark(response.getThread().getParticipants().get(i).getPublicKey());
                    AppDb db4 = AppDb.Companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(db4);
                    db4.getSettingsDao().insertSummaryRecord(summaryRecord);

                    String valueOf = String.valueOf(response.getThread().getId());
                    String userIdString = String.valueOf(response.getThread().getParticipants().get(i).getId());
                    Participants participant = response.getThread().getParticipants().get(i);
                    Boolean isAdmin = participant.isAdmin();
                    // A participant with a null isAdmin throws after the earlier participants and
                    // their summary rows are already inserted. The rest of the list and the
                    // message itself are then skipped.
                    Intrinsics.checkNotNull(isAdmin);
                    ChatUser chatUser = new ChatUser(valueOf, userIdString, isAdmin);
                    AppDb db5 = AppDb.Companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(db5);
                    db5.getSettingsDao().insertChatUser(chatUser);
                }

                OrderRecord orderRecord = new OrderRecord();
                // String.valueOf on an existing String leaves it unchanged; the key is the same
                // data string used for the duplicate check.
                orderRecord.setCurrency(String.valueOf(data));
                orderRecord.setCustomerName(response.getMessage().getCreatedAt());
                orderRecord.setShippingAddress(response.getMessage().getReply_of());
                orderRecord.setBillingAddress(response.getMessage().getThread_id());
                orderRecord.setTrackingCode(response.getMessage().getSender_id());
                orderRecord.setDescription(response.getReceiverUser() == null ? null : response.getReceiverUser().getPhoneNumber());
                // Every new row is stored with the "DELIVER" status, the same value that
                // updateRecipient writes below.
                orderRecord.setPaymentMethod("DELIVER");
                orderRecord.setCouponCode(response.getType());
                orderRecord.setInvoiceNumber(response.getMessage().getCaption());
                orderRecord.setShipDate(response.getThumbnail());
                Boolean isEdited3 = response.getMessage().isEdited();
                // isEdited must be non-null. It is read again below to choose between updating and
                // inserting.
                Intrinsics.checkNotNull(isEdited3);
                orderRecord.setUrgent(isEdited3);

                String orderNumberValue = null;
                // For media types the stored text is built by MessageTextFormatter from
                // messageValue, ssk and content, and each must be non-null or checkNotNull throws.
                // Other types store the raw content, which may be null.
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
                // An edited message rewrites the stored row keyed by message id instead of
                // inserting a new row, so it never creates a duplicate entry. orderRecord is built
                // but not saved on this path.
                if (Intrinsics.areEqual(isEdited4, Boolean.TRUE)) {
                    AppDb db7 = AppDb.Companion.getDatabase(mContext);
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
                    AppDb db7 = AppDb.Companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(db7);
                    db7.getCallDao().saveMessages(orderRecord);
                }

                // Sets the date stamp when the thread has no entry for the current day yet.
                AppDb db6 = AppDb.Companion.getDatabase(mContext);
                MessageDao wayDao = db6 != null ? db6.getCallDao() : null;
                if (wayDao != null) {
                    String threadId = String.valueOf(response.getMessage().getThread_id());
                    // Long.parseLong throws NumberFormatException if createdAt is not a plain
                    // decimal number, so the timestamp must be epoch digits such as
                    // "1700000000000", not a formatted date.
                    long createdAtMillis = Long.parseLong(response.getMessage().getCreatedAt());
                    Log.e("NotificationDebug", "Executing query with threadId=" + threadId + ", dateDay=" + DateFormatter.INSTANCE.currentDate());
                    // The thread id and the current day go in as strings; an empty result means
                    // the thread has no row for today, so the message found next gets the day
                    // stamp.
                    List createdAt6Data = wayDao.getRecipientsFiltered(String.valueOf(response.getMessage().getThread_id()), String.valueOf(DateFormatter.INSTANCE.currentDate()));
                    if (createdAt6Data.size() < 1) {
                        AppDb db9 = AppDb.Companion.getDatabase(mContext);
                        Intrinsics.checkNotNull(db9);
                        // The stored message is looked up by thread id and creation time, so the
                        // saveMessages or updateMessageContent call above must run first or there
                        // is nothing to stamp.
                        String messageId = db9.getCallDao().findMessageId(String.valueOf(response.getMessage().getThread_id()), response.getMessage().getCreatedAt());
                        AppDb db10 = AppDb.Companion.getDatabase(mContext);
                        Intrinsics.checkNotNull(db10);
                        db10.getCallDao().setDateTimeStamp(messageId, DateFormatter.INSTANCE.formatDate(createdAtMillis), threadId);
                    } else {
                        Log.e("NotificationDebug",
                                "Not setting dateTimeStamp for thread " + threadId + " as dateData size is " + createdAt6Data.size());
                    }
                }

                // The delivery status goes only to the sender of the message.
                ArrayList<String> toMembers = new ArrayList<>();
                toMembers.add(String.valueOf(response.getMessage().getSender_id()));
                ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
                chatRoomInfo.setRoomId(data);
                chatRoomInfo.setRoomType("DELIVER");
                // An empty string is used when no user_id is stored.
                chatRoomInfo.setRoomName(new PrefsStore(mContext).getString("user_id", ""));
                chatRoomInfo.setMemberIds(toMembers);
                // createdAt on the room info carries the thread id, not a time. Here the thread
                // must be non-null or this throws.
                chatRoomInfo.setCreatedAt(String.valueOf(response.getThread().getId()));
                ObjectSink.consume(chatRoomInfo);
                SocketHandler.Companion provider = SocketHandler.provider;
                // If the socket is not connected, no acknowledgement is sent and nothing is queued
                // for later. The local row is still marked DELIVER below.
                if (provider.get().isConnected()) {
                    SocketPayloadBuilder socketPayloadBuilder = SocketPayloadBuilder.INSTANCE;
                    JSONObject messageStatus = socketPayloadBuilder.buildMessageStatus(chatRoomInfo);
                    provider.get().sendAcknowledgement("ACKNOWLEDGEMENT", messageStatus);
                }

                AppDb db8 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db8);
                // The delivery time is the local clock at processing time in epoch milliseconds,
                // not the message's createdAt.
                db8.getCallDao().updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()), data);
                // The id is added only after storing, acknowledging and marking it delivered, so
                // an exception in any earlier step leaves it unmarked and a later copy of the
                // message is processed again.
                getThreadIdSet().add(data);
                return;
            }
            Log.d("Acknowledgment", "Acknowledgment for message ID " + data + " skipped (duplicate)");
        }

        @SuppressLint("NewApi")
        public final void storeAndAcknowledge(Context mContext, ResponseReceiveMessage response) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(response, "response");

            // Call events are dropped here as well, before any record is written.
            if (Intrinsics.areEqual(response.getType(), "audioCall") || Intrinsics.areEqual(response.getType(), "videoCall")) {
                return;
            }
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
            counterRecord.setCount(response.getCount());
            String createdAt7 = response.getMessage() == null ? null : response.getMessage().getCreatedAt();
            Intrinsics.checkNotNull(createdAt7);
            counterRecord.setLastUpdated(Long.parseLong(createdAt7));
            AppDb db9 = AppDb.Companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db9);
            db9.getSettingsDao().insertCounterRecord(counterRecord);

            List<Participants> participantList = response.getThread() == null ? null : response.getThread().getParticipants();
            Intrinsics.checkNotNull(participantList);
            int size1 = participantList.size();
            for (int i = 0; i < size1; i++) {
                List<Participants> participants1 = response.getThread().getParticipants();
                AppDb db10 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db10);
                String contactName1 = db10.getDraftDao().getStatusCode(String.valueOf(participants1.get(i).getPhoneNumber()));
                SummaryRecord summaryRecord1 = new SummaryRecord();
                summaryRecord1.setTitle(String.valueOf(response.getThread().getParticipants().get(i).getId()));
                summaryRecord1.setDescription(response.getThread().getParticipants().get(i).getProfilePicture());
                summaryRecord1.setHeading(response.getThread().getParticipants().get(i).getPhoneNumber());
                summaryRecord1.setSubheading(contactName1 == null ? PhoneFormatter.Companion.formatNumber(response.getThread().getParticipants().get(i).getPhoneNumber()) : contactName1);
                summaryRecord1.setFooter(response.getThread().getParticipants().get(i).getAbout());
                summaryRecord1.setWatermark(response.getThread().getParticipants().get(i).getPublicKey());
                AppDb db11 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db11);
                db11.getSettingsDao().insertSummaryRecord(summaryRecord1);

                String valueOf1 = String.valueOf(response.getThread().getId());
                String userIdString1 = String.valueOf(response.getThread().getParticipants().get(i).getId());
                Participants participant1 = response.getThread().getParticipants().get(i);
                Boolean isAdmin1 = participant1.isAdmin();
                Intrinsics.checkNotNull(isAdmin1);
                ChatUser chatUser1 = new ChatUser(valueOf1, userIdString1, isAdmin1);
                AppDb db12 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db12);
                db12.getSettingsDao().insertChatUser(chatUser1);
            }

            OrderRecord orderRecord1 = new OrderRecord();
            // String.valueOf turns a null id into "null", which then serves as both the row key
            // and the acknowledgement room id.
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

            // Unlike processIncomingMessage, the day stamp goes on the record before it is saved,
            // so no separate lookup is needed. The stamp is also set when no DAO is available.
            AppDb db13 = AppDb.Companion.getDatabase(mContext);
            MessageDao wayDao1 = db13 != null ? db13.getCallDao() : null;
            if (wayDao1 != null) {
                List createdAt10Data = wayDao1.getRecipientsFiltered(String.valueOf(response.getMessage().getThread_id()), String.valueOf(DateFormatter.INSTANCE.currentDate()));
                // Only the first message of the day in a thread gets a deliveryDate; later
                // messages that day leave it unset.
                if (createdAt10Data.isEmpty()) {
                    orderRecord1.setDeliveryDate(DateFormatter.INSTANCE.formatDate(Long.parseLong(response.getMessage().getCreatedAt())));
                }
            } else {
                orderRecord1.setDeliveryDate(DateFormatter.INSTANCE.formatDate(Long.parseLong(response.getMessage().getCreatedAt())));
            }

            Boolean isEdited10 = response.getMessage().isEdited();
            // An edited message updates the existing row by id; orderRecord1, including any
            // deliveryDate set above, is saved only for new messages.
            if (Intrinsics.areEqual(isEdited10, Boolean.TRUE)) {
                AppDb db14 = AppDb.Companion.getDatabase(mContext);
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
                AppDb db14 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db14);
                db14.getCallDao().saveMessages(orderRecord1);
            }

            ArrayList<String> toMembers1 = new ArrayList<>();
            toMembers1.clear();
            toMembers1.add(String.valueOf(response.getMessage().getSender_id()));
            ChatRoomInfo chatRoomInfo1 = new ChatRoomInfo();
            chatRoomInfo1.setRoomId(String.valueOf(response.getMessage().getId()));
            chatRoomInfo1.setRoomType("DELIVER");
            chatRoomInfo1.setRoomName(new PrefsStore(mContext).getString("user_id", ""));
            chatRoomInfo1.setMemberIds(toMembers1);
            // The thread id is passed through createdAt, as in processIncomingMessage.
            chatRoomInfo1.setCreatedAt(String.valueOf(response.getThread().getId()));
            ObjectSink.consume(chatRoomInfo1);
            SocketHandler.Companion provider3 = SocketHandler.provider;
            if (provider3.get().isConnected()) {
                SocketPayloadBuilder socketPayloadBuilder2 = SocketPayloadBuilder.INSTANCE;
                JSONObject messageStatus2 = socketPayloadBuilder2.buildMessageStatus(chatRoomInfo1);
                provider3.get().sendAcknowledgement("ACKNOWLEDGEMENT", messageStatus2);
            }

            AppDb db15 = AppDb.Companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db15);
            // The row is matched by message id, so it must be the same id that saveMessages or
            // updateMessageContent used above.
            db15.getCallDao().updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()), String.valueOf(response.getMessage().getId()));
        }
    }

}
