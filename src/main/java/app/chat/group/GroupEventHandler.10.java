package app.chat.group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.dao.MessageDao;
import app.records.CounterRecord;
import app.records.OrderRecord;
import app.records.SummaryRecord;

import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.socket.callBack.UsersItems;
import com.obvador.vaves.socket.response.AllParticipantsItem;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;
import callback.LeaveUserGroupCallBack;

import org.json.JSONObject;

import app.socket2.SocketHandler;

import app.ui.ObjectSink;
import app.ui.PrefsStore;
import app.ui.DateFormatter;
import app.chat.response.ResponseAddParticipants;
import app.model2.ChatRoomInfo;
import entity.ChatUser;
import app.socket.SocketPayloadBuilder;
import util.PhoneFormatter;

/**
 * Turns group socket events (participants added or leaving) into local database rows: a group row,
 * member rows, a GROUP_EVENT message in the chat, and a DELIVER status for that message.
 */
public final class GroupEventHandler {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * Handles an add-participants event with no screen attached. It writes the group row, one
         * contact row and one member row per participant, then the "added" event message, then
         * acknowledges delivery. Long.parseLong on getCreatedAt() throws NumberFormatException if
         * the timestamp is not a plain integer string, and that happens before anything is
         * written.
         */
        @SuppressLint("NewApi")
        public final void handleGroupAdd(Context mContext, ResponseAddParticipants response) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(response, "response");
            String messageId = String.valueOf(response.getMessageId());
            CounterRecord counterRecord = new CounterRecord();
            counterRecord.setGroupId(String.valueOf(response.getGroupId()));
            counterRecord.setMessageId(messageId);
            counterRecord.setGroupName(response.getGroupName());
            counterRecord.setGroupImage(response.getGroupImage());
            counterRecord.setActive(true);
            counterRecord.setSenderId(response.getSenderId());
            counterRecord.setTimestamp(Long.parseLong(response.getCreatedAt()));
            AppDb appDatabase = AppDb.Companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDatabase);
            // The group row is written before the typing rows for the group are cleared, so the
            // deletion runs against a group that already exists locally. An add event always marks
            // the group active again, even if it was inactive before.
            appDatabase.getSettingsDao().insertTypingEvents(counterRecord);
            AppDb appDatabase2 = AppDb.Companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDatabase2);
            appDatabase2.getSettingsDao().deleteTypingFor(String.valueOf(response.getGroupId()));
            // With an empty participant list the loop does nothing, but the event message and the
            // acknowledgement are still produced.
            List<AllParticipantsItem> participants = response.getAllParticipants();
            Intrinsics.checkNotNull(participants);
            int participantCount = participants.size();
            String participantNames = "";
            int i = 0;
            // Each pass handles participant i, writing a contact row and a group member row. The
            // index is advanced through next, so an early exit from the loop body would leave i
            // unchanged.
            while (i < participantCount) {
                int next = i + 1;
                AppDb appDatabase3 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDatabase3);
                String statusCode = appDatabase3.getDraftDao().getStatusCode(String.valueOf(response.getAllParticipants().get(i).getPhoneNumber()));
                List<AllParticipantsItem> participantsForSelfCheck = response.getAllParticipants();
                Intrinsics.checkNotNull(participantsForSelfCheck);
                // When the current user is among the participants, the group's read state is set
                // to false, so the group shows as unread for this user.
                if (Intrinsics.areEqual(participantsForSelfCheck.get(i).getId(), new PrefsStore(mContext).getString("user_id", ""))) {
                    AppDb appDatabase4 = AppDb.Companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(appDatabase4);
                    appDatabase4.getSettingsDao().setReadState(false, String.valueOf(response.getGroupId()));
                }
                SummaryRecord summaryRecord = new SummaryRecord();
                List<com.obvador.vaves.socket.response.UsersItem> users = response.getUsers();
                Intrinsics.checkNotNull(users);
                ObjectSink.consume(users);
                List<AllParticipantsItem> participantsForId = response.getAllParticipants();
                Intrinsics.checkNotNull(participantsForId);
                summaryRecord.setUserId(String.valueOf(participantsForId.get(i).getId()));
                List<AllParticipantsItem> participantsForPicture = response.getAllParticipants();
                Intrinsics.checkNotNull(participantsForPicture);
                summaryRecord.setProfilePicture(participantsForPicture.get(i).getProfilePicture());
                List<AllParticipantsItem> participantsForPhone = response.getAllParticipants();
                Intrinsics.checkNotNull(participantsForPhone);
                summaryRecord.setPhoneNumber(participantsForPhone.get(i).getPhoneNumber());
                // If no stored name is found for the phone number, the formatted phone number
                // becomes the display name. Both branches append the name with a leading space, so
                // names "Ann" and "Bob" give " Ann Bob".
                if (statusCode == null) {
                    PhoneFormatter.Companion companion = PhoneFormatter.Companion;
                    List<AllParticipantsItem> participantsForName = response.getAllParticipants();
                    Intrinsics.checkNotNull(participantsForName);
                    statusCode = companion.format(participantsForName.get(i).getPhoneNumber());
                    summaryRecord.setName(statusCode);
                    participantNames = participantNames + ' ' + statusCode;
                } else {
                    summaryRecord.setName(statusCode);
                    participantNames = participantNames + ' ' + statusCode;
                }
                List<AllParticipantsItem> participantsForAbout = response.getAllParticipants();
                Intrinsics.checkNotNull(participantsForAbout);
                summaryRecord.setAbout(participantsForAbout.get(i).getAbout());
                List<AllParticipantsItem> participantsForKey = response.getAllParticipants();
                Intrinsics.checkNotNull(participantsForKey);
                summaryRecord.setPublicKey(participantsForKey.get(i).getPublicKey());
                AppDb appDatabase5 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDatabase5);
                appDatabase5.getSettingsDao().insertConversations(summaryRecord);
                String groupId = String.valueOf(response.getGroupId());
                List<AllParticipantsItem> participantsForMember = response.getAllParticipants();
                Intrinsics.checkNotNull(participantsForMember);
                // The member row is created with false for its third argument, so every
                // participant added here starts with the same flag value.
                ChatUser chatUser = new ChatUser(groupId, String.valueOf(participantsForMember.get(i).getId()), false);
                AppDb appDatabase6 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDatabase6);
                appDatabase6.getSettingsDao().insertAttachments(chatUser);
                i = next;
            }
            OrderRecord orderRecord = new OrderRecord();
            orderRecord.setMessageId(messageId);
            AppDb appDatabase7 = AppDb.Companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDatabase7);
            // The message text is the sender's stored name, then " added ", then the added
            // participants' resolved names. If no name is stored for the sender, whatever
            // getTypingName returns is concatenated as it is.
            orderRecord.setMessage(appDatabase7.getSettingsDao().getTypingName(String.valueOf(response.getSenderId())) + " added " + kotlin.collections.CollectionsKt.joinToString(resolveParticipantNames(mContext, response.getAddedParticipants()), "\", \"", "\"", "\"", -1, "...", null));
            orderRecord.setCreatedAt(response.getCreatedAt().toString());
            orderRecord.setMediaUrl("");
            orderRecord.setGroupId(response.getGroupId());
            orderRecord.setSenderId(String.valueOf(response.getSenderId()));
            orderRecord.setMessageType("GROUP_EVENT");
            AppDb appDatabase8 = AppDb.Companion.getDatabase(mContext);
            MessageDao callDao = appDatabase8 == null ? null : appDatabase8.getCallDao();
            // The date header is set only when the group has no messages for the current date
            if (callDao == null || callDao.getRecipientsFiltered(String.valueOf(response.getGroupId()), String.valueOf(DateFormatter.INSTANCE.currentDate())).isEmpty()) {
                orderRecord.setDateHeader(DateFormatter.INSTANCE.formatDate(Long.parseLong(response.getCreatedAt())));
            }
            AppDb appDatabase9 = AppDb.Companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDatabase9);
            appDatabase9.getCallDao().saveMessages(orderRecord);
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.clear();
            // The delivery receipt is addressed only to the sender of the event, not to the other
            // participants.
            arrayList.add(String.valueOf(response.getSenderId()));
            ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
            chatRoomInfo.setMessageId(String.valueOf(response.getMessageId()));
            chatRoomInfo.setStatus("DELIVER");
            chatRoomInfo.setUserId(new PrefsStore(mContext).getString("user_id", ""));
            chatRoomInfo.setReceiverIds(arrayList);
            chatRoomInfo.setGroupId(String.valueOf(response.getGroupId()));
            ObjectSink.consume(chatRoomInfo);
            // The acknowledgement is sent only while the socket is connected. The local status
            // update below runs either way, so a message can be marked DELIVER locally without the
            // server being told.
            if (SocketHandler.Companion.get().isConnected()) {
                JSONObject buildMessageStatus = SocketPayloadBuilder.INSTANCE.buildMessageStatus(chatRoomInfo);
                SocketHandler.Companion.get().sendAcknowledgement("ACKNOWLEDGEMENT", buildMessageStatus);
            }
            AppDb appDatabase10 = AppDb.Companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDatabase10);
            // The delivery time is the device clock at handling time, not the event's createdAt.
            appDatabase10.getCallDao().updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()), String.valueOf(response.getMessageId()));
        }

        /**
         * Does the same storage work as handleGroupAdd and then refreshes the open group screen.
         * When isFrom is false nothing happens at all, not even the database writes. Unlike
         * handleGroupAdd, it does not pass the users list to ObjectSink.
         */
        @SuppressLint("NewApi")
        public final void handleGroupAddWithView(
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
            if (isFrom) {
                String messageId = String.valueOf(response.getMessageId());
                CounterRecord counterRecord = new CounterRecord();
                counterRecord.setGroupId(String.valueOf(response.getGroupId()));
                counterRecord.setMessageId(messageId);
                counterRecord.setGroupName(response.getGroupName());
                counterRecord.setGroupImage(response.getGroupImage());
                counterRecord.setActive(true);
                counterRecord.setSenderId(response.getSenderId());
                counterRecord.setTimestamp(Long.parseLong(response.getCreatedAt()));
                AppDb appDatabase = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDatabase);
                appDatabase.getSettingsDao().insertTypingEvents(counterRecord);
                AppDb appDatabase2 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDatabase2);
                appDatabase2.getSettingsDao().deleteTypingFor(String.valueOf(response.getGroupId()));
                List<AllParticipantsItem> participants = response.getAllParticipants();
                Intrinsics.checkNotNull(participants);
                int participantCount = participants.size();
                String participantNames = "";
                int i = 0;
                while (i < participantCount) {
                    int next = i + 1;
                    AppDb appDatabase3 = AppDb.Companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(appDatabase3);
                    String statusCode = appDatabase3.getDraftDao().getStatusCode(String.valueOf(response.getAllParticipants().get(i).getPhoneNumber()));
                    List<AllParticipantsItem> participantsForSelfCheck = response.getAllParticipants();
                    Intrinsics.checkNotNull(participantsForSelfCheck);
                    if (Intrinsics.areEqual(participantsForSelfCheck.get(i).getId(), new PrefsStore(mContext).getString("user_id", ""))) {
                        AppDb appDatabase4 = AppDb.Companion.getDatabase(mContext);
                        Intrinsics.checkNotNull(appDatabase4);
                        appDatabase4.getSettingsDao().setReadState(false, String.valueOf(response.getGroupId()));
                    }
                    SummaryRecord summaryRecord = new SummaryRecord();
                    List<AllParticipantsItem> participantsForId = response.getAllParticipants();
                    Intrinsics.checkNotNull(participantsForId);
                    summaryRecord.setUserId(String.valueOf(participantsForId.get(i).getId()));
                    List<AllParticipantsItem> participantsForPicture = response.getAllParticipants();
                    Intrinsics.checkNotNull(participantsForPicture);
                    summaryRecord.setProfilePicture(participantsForPicture.get(i).getProfilePicture());
                    List<AllParticipantsItem> participantsForPhone = response.getAllParticipants();
                    Intrinsics.checkNotNull(participantsForPhone);
                    summaryRecord.setPhoneNumber(participantsForPhone.get(i).getPhoneNumber());
                    if (statusCode == null) {
                        PhoneFormatter.Companion companion = PhoneFormatter.Companion;
                        List<AllParticipantsItem> participantsForName = response.getAllParticipants();
                        Intrinsics.checkNotNull(participantsForName);
                        statusCode = companion.format(participantsForName.get(i).getPhoneNumber());
                        summaryRecord.setName(statusCode);
                        participantNames = participantNames + ' ' + statusCode;
                    } else {
                        summaryRecord.setName(statusCode);
                        participantNames = participantNames + ' ' + statusCode;
                    }
                    List<AllParticipantsItem> participantsForAbout = response.getAllParticipants();
                    Intrinsics.checkNotNull(participantsForAbout);
                    summaryRecord.setAbout(participantsForAbout.get(i).getAbout());
                    List<AllParticipantsItem> participantsForKey = response.getAllParticipants();
                    Intrinsics.checkNotNull(participantsForKey);
                    summaryRecord.setPublicKey(participantsForKey.get(i).getPublicKey());
                    AppDb appDatabase5 = AppDb.Companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(appDatabase5);
                    appDatabase5.getSettingsDao().insertConversations(summaryRecord);
                    String groupId = String.valueOf(response.getGroupId());
                    List<AllParticipantsItem> participantsForMember = response.getAllParticipants();
                    Intrinsics.checkNotNull(participantsForMember);
                    ChatUser chatUser = new ChatUser(groupId, String.valueOf(participantsForMember.get(i).getId()), false);
                    AppDb appDatabase6 = AppDb.Companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(appDatabase6);
                    appDatabase6.getSettingsDao().insertAttachments(chatUser);
                    i = next;
                }
                OrderRecord orderRecord = new OrderRecord();
                orderRecord.setMessageId(messageId);
                AppDb appDatabase7 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDatabase7);
                orderRecord.setMessage(appDatabase7.getSettingsDao().getTypingName(String.valueOf(response.getSenderId())) + " added " + kotlin.collections.CollectionsKt.joinToString(resolveParticipantNames(mContext, response.getAddedParticipants()), "\", \"", "\"", "\"", -1, "...", null));
                orderRecord.setCreatedAt(response.getCreatedAt().toString());
                orderRecord.setMediaUrl("");
                orderRecord.setGroupId(response.getGroupId());
                orderRecord.setSenderId(String.valueOf(response.getSenderId()));
                orderRecord.setMessageType("GROUP_EVENT");
                AppDb appDatabase8 = AppDb.Companion.getDatabase(mContext);
                MessageDao callDao = appDatabase8 == null ? null : appDatabase8.getCallDao();
                // The date header is set only when the group has no messages for the current date
                if (callDao == null || callDao.getRecipientsFiltered(String.valueOf(response.getGroupId()), String.valueOf(DateFormatter.INSTANCE.currentDate())).isEmpty()) {
                    orderRecord.setDateHeader(DateFormatter.INSTANCE.formatDate(Long.parseLong(response.getCreatedAt())));
                }
                AppDb appDatabase9 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDatabase9);
                appDatabase9.getCallDao().saveMessages(orderRecord);
                AppDb appDatabase10 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDatabase10);
                // The header shows the count of rows returned for this group and the current user,
                // followed by " participants", for example "5 participants".
                onlineStatusTv.setText(Intrinsics.stringPlus(String.valueOf(appDatabase10.getSettingsDao().getReadReceiptsByUser(response.getGroupId(), new PrefsStore(mContext).getString("user_id", "")).size()), " participants"));
                AppDb appDatabase11 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDatabase11);
                // 8 and 0 are View.GONE and View.VISIBLE. When the typing check for the group is
                // true, the input row and mic button are hidden and the alternate layout is shown.
                // Otherwise the input controls come back.
                if (appDatabase11.getSettingsDao().isTyping(String.valueOf(response.getGroupId()))) {
                    messageContainer.setVisibility(8);
                    sendMicBtn.setVisibility(8);
                    layout.setVisibility(0);
                } else {
                    layout.setVisibility(8);
                    messageContainer.setVisibility(0);
                    sendMicBtn.setVisibility(0);
                    // The video call button is hidden only when the stored "video_call_status" is
                    // exactly "No". A missing value reads as "" and leaves the button visible. The
                    // voice call button is always shown in this branch.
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
                chatRoomInfo.setMessageId(String.valueOf(response.getMessageId()));
                chatRoomInfo.setStatus("DELIVER");
                chatRoomInfo.setUserId(new PrefsStore(mContext).getString("user_id", ""));
                chatRoomInfo.setReceiverIds(arrayList);
                chatRoomInfo.setGroupId(String.valueOf(response.getGroupId()));
                ObjectSink.consume(chatRoomInfo);
                if (SocketHandler.Companion.get().isConnected()) {
                    JSONObject buildMessageStatus = SocketPayloadBuilder.INSTANCE.buildMessageStatus(chatRoomInfo);
                    SocketHandler.Companion.get().sendAcknowledgement("ACKNOWLEDGEMENT", buildMessageStatus);
                }
                AppDb appDatabase12 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDatabase12);
                appDatabase12.getCallDao().updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()), String.valueOf(response.getMessageId()));
            }
        }

        /**
         * Same storage and acknowledgement steps as handleGroupAdd, without touching any view.
         * Unlike handleGroupAdd, it does not read the users list or pass it to ObjectSink, so a
         * null users list is not checked here.
         */
        @SuppressLint("NewApi")
        public final void handleGroupAddQuiet(Context mContext, ResponseAddParticipants response) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(response, "response");
            String messageId = String.valueOf(response.getMessageId());
            CounterRecord counterRecord = new CounterRecord();
            counterRecord.setGroupId(String.valueOf(response.getGroupId()));
            counterRecord.setMessageId(messageId);
            counterRecord.setGroupName(response.getGroupName());
            counterRecord.setGroupImage(response.getGroupImage());
            counterRecord.setActive(true);
            counterRecord.setSenderId(response.getSenderId());
            counterRecord.setTimestamp(Long.parseLong(response.getCreatedAt()));
            AppDb appDatabase = AppDb.Companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDatabase);
            appDatabase.getSettingsDao().insertTypingEvents(counterRecord);
            AppDb appDatabase2 = AppDb.Companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDatabase2);
            appDatabase2.getSettingsDao().deleteTypingFor(String.valueOf(response.getGroupId()));
            List<AllParticipantsItem> participants = response.getAllParticipants();
            Intrinsics.checkNotNull(participants);
            int participantCount = participants.size();
            String participantNames = "";
            int i = 0;
            while (i < participantCount) {
                int next = i + 1;
                AppDb appDatabase3 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDatabase3);
                String statusCode = appDatabase3.getDraftDao().getStatusCode(String.valueOf(response.getAllParticipants().get(i).getPhoneNumber()));
                List<AllParticipantsItem> participantsForSelfCheck = response.getAllParticipants();
                Intrinsics.checkNotNull(participantsForSelfCheck);
                if (Intrinsics.areEqual(participantsForSelfCheck.get(i).getId(), new PrefsStore(mContext).getString("user_id", ""))) {
                    AppDb appDatabase4 = AppDb.Companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(appDatabase4);
                    appDatabase4.getSettingsDao().setReadState(false, String.valueOf(response.getGroupId()));
                }
                SummaryRecord summaryRecord = new SummaryRecord();
                List<AllParticipantsItem> participantsForId = response.getAllParticipants();
                Intrinsics.checkNotNull(participantsForId);
                summaryRecord.setUserId(String.valueOf(participantsForId.get(i).getId()));
                List<AllParticipantsItem> participantsForPicture = response.getAllParticipants();
                Intrinsics.checkNotNull(participantsForPicture);
                summaryRecord.setProfilePicture(participantsForPicture.get(i).getProfilePicture());
                List<AllParticipantsItem> participantsForPhone = response.getAllParticipants();
                Intrinsics.checkNotNull(participantsForPhone);
                summaryRecord.setPhoneNumber(participantsForPhone.get(i).getPhoneNumber());
                if (statusCode == null) {
                    PhoneFormatter.Companion companion = PhoneFormatter.Companion;
                    List<AllParticipantsItem> participantsForName = response.getAllParticipants();
                    Intrinsics.checkNotNull(participantsForName);
                    statusCode = companion.format(participantsForName.get(i).getPhoneNumber());
                    summaryRecord.setName(statusCode);
                    participantNames = participantNames + ' ' + statusCode;
                } else {
                    summaryRecord.setName(statusCode);
                    participantNames = participantNames + ' ' + statusCode;
                }
                List<AllParticipantsItem> participantsForAbout = response.getAllParticipants();
                Intrinsics.checkNotNull(participantsForAbout);
                summaryRecord.setAbout(participantsForAbout.get(i).getAbout());
                List<AllParticipantsItem> participantsForKey = response.getAllParticipants();
                Intrinsics.checkNotNull(participantsForKey);
                summaryRecord.setPublicKey(participantsForKey.get(i).getPublicKey());
                AppDb appDatabase5 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDatabase5);
                appDatabase5.getSettingsDao().insertConversations(summaryRecord);
                String groupId = String.valueOf(response.getGroupId());
                List<AllParticipantsItem> participantsForMember = response.getAllParticipants();
                Intrinsics.checkNotNull(participantsForMember);
                ChatUser chatUser = new ChatUser(groupId, String.valueOf(participantsForMember.get(i).getId()), false);
                AppDb appDatabase6 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDatabase6);
                appDatabase6.getSettingsDao().insertAttachments(chatUser);
                i = next;
            }
            OrderRecord orderRecord = new OrderRecord();
            orderRecord.setMessageId(messageId);
            AppDb appDatabase7 = AppDb.Companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDatabase7);
            orderRecord.setMessage(appDatabase7.getSettingsDao().getTypingName(String.valueOf(response.getSenderId())) + " added " + kotlin.collections.CollectionsKt.joinToString(resolveParticipantNames(mContext, response.getAddedParticipants()), "\", \"", "\"", "\"", -1, "...", null));
            orderRecord.setCreatedAt(response.getCreatedAt().toString());
            orderRecord.setMediaUrl("");
            orderRecord.setGroupId(response.getGroupId());
            orderRecord.setSenderId(String.valueOf(response.getSenderId()));
            orderRecord.setMessageType("GROUP_EVENT");
            AppDb appDatabase8 = AppDb.Companion.getDatabase(mContext);
            MessageDao callDao = appDatabase8 == null ? null : appDatabase8.getCallDao();
            // The date header is set only when the group has no messages for the current date
            if (callDao == null || callDao.getRecipientsFiltered(String.valueOf(response.getGroupId()), String.valueOf(DateFormatter.INSTANCE.currentDate())).isEmpty()) {
                orderRecord.setDateHeader(DateFormatter.INSTANCE.formatDate(Long.parseLong(response.getCreatedAt())));
            }
            AppDb appDatabase9 = AppDb.Companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDatabase9);
            appDatabase9.getCallDao().saveMessages(orderRecord);
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.clear();
            arrayList.add(String.valueOf(response.getSenderId()));
            ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
            chatRoomInfo.setMessageId(String.valueOf(response.getMessageId()));
            chatRoomInfo.setStatus("DELIVER");
            chatRoomInfo.setUserId(new PrefsStore(mContext).getString("user_id", ""));
            chatRoomInfo.setReceiverIds(arrayList);
            chatRoomInfo.setGroupId(String.valueOf(response.getGroupId()));
            ObjectSink.consume(chatRoomInfo);
            if (SocketHandler.Companion.get().isConnected()) {
                JSONObject buildMessageStatus = SocketPayloadBuilder.INSTANCE.buildMessageStatus(chatRoomInfo);
                SocketHandler.Companion.get().sendAcknowledgement("ACKNOWLEDGEMENT", buildMessageStatus);
            }
            AppDb appDatabase10 = AppDb.Companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDatabase10);
            appDatabase10.getCallDao().updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()), String.valueOf(response.getMessageId()));
        }

        /**
         * Handles a leave event. It links the event message to the group, updates each leaving
         * member's row, stores a "left" event message, and acknowledges delivery the same way the
         * add handlers do.
         */
        @SuppressLint("NewApi")
        public final void handleGroupLeave(Context mContext, LeaveUserGroupCallBack response) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(response, "response");
            String messageId = String.valueOf(response.getMessageId());
            AppDb appDatabase = AppDb.Companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDatabase);
            // The group row is bound to this event's message id before any member rows change.
            appDatabase.getSettingsDao().setTypingTarget(messageId, String.valueOf(response.getGroupId()));
            // The users list here holds the members who left, one pass per member.
            List<UsersItems> leftUsers = response.getUsers();
            Intrinsics.checkNotNull(leftUsers);
            int participantCount = leftUsers.size();
            String leftNames = "";
            int i = 0;
            while (i < participantCount) {
                int next = i + 1;
                AppDb appDatabase2 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDatabase2);
                String statusCode = appDatabase2.getDraftDao().getStatusCode(String.valueOf(response.getUsers().get(i).getPhoneNumber()));
                AppDb appDatabase3 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDatabase3);
                // The member row update runs before the name lookup result is used, so it happens
                // whether or not a stored name exists.
                appDatabase3.getSettingsDao().updateParticipantId(String.valueOf(response.getGroupId()), String.valueOf(response.getUsers().get(i).getId()));
                // The same name fallback as the add handlers applies: a stored name if one exists,
                // otherwise the formatted phone number, each added with a leading space.
                if (statusCode == null) {
                    PhoneFormatter.Companion companion = PhoneFormatter.Companion;
                    List<UsersItems> leftUsersForName = response.getUsers();
                    Intrinsics.checkNotNull(leftUsersForName);
                    statusCode = companion.format(leftUsersForName.get(i).getPhoneNumber());
                    leftNames = leftNames + ' ' + statusCode;
                } else {
                    leftNames = leftNames + ' ' + statusCode;
                }
                i = next;
            }
            OrderRecord orderRecord = new OrderRecord();
            orderRecord.setMessageId(messageId);
            // The text is the collected names followed by " left ". For users "Ann" and "Bob" it
            // is " Ann Bob left ", with a leading and a trailing space. With an empty users list
            // it is just " left ".
            orderRecord.setMessage(Intrinsics.stringPlus(leftNames, " left "));
            orderRecord.setCreatedAt(String.valueOf(response.getCreatedAt()));
            orderRecord.setMediaUrl("");
            orderRecord.setGroupId(response.getGroupId());
            orderRecord.setSenderId(String.valueOf(response.getSenderId()));
            orderRecord.setMessageType("GROUP_EVENT");
            AppDb appDatabase4 = AppDb.Companion.getDatabase(mContext);
            MessageDao callDao = appDatabase4 == null ? null : appDatabase4.getCallDao();
            // The date header is set only when the group has no messages for the current date
            if (callDao == null || callDao.getRecipientsFiltered(String.valueOf(response.getGroupId()), String.valueOf(DateFormatter.INSTANCE.currentDate())).isEmpty()) {
                // Here createdAt is read through String.valueOf for the stored field but parsed
                // directly for the header. A null or non-numeric value fails at this parse, after
                // the member rows have already been updated.
                orderRecord.setDateHeader(DateFormatter.INSTANCE.formatDate(Long.parseLong(response.getCreatedAt())));
            }
            AppDb appDatabase5 = AppDb.Companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDatabase5);
            appDatabase5.getCallDao().saveMessages(orderRecord);
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.clear();
            arrayList.add(String.valueOf(response.getSenderId()));
            ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
            chatRoomInfo.setMessageId(String.valueOf(response.getMessageId()));
            chatRoomInfo.setStatus("DELIVER");
            chatRoomInfo.setUserId(new PrefsStore(mContext).getString("user_id", ""));
            chatRoomInfo.setReceiverIds(arrayList);
            chatRoomInfo.setGroupId(String.valueOf(response.getGroupId()));
            ObjectSink.consume(chatRoomInfo);
            if (SocketHandler.Companion.get().isConnected()) {
                JSONObject buildMessageStatus = SocketPayloadBuilder.INSTANCE.buildMessageStatus(chatRoomInfo);
                SocketHandler.Companion.get().sendAcknowledgement("ACKNOWLEDGEMENT", buildMessageStatus);
            }
            AppDb appDatabase6 = AppDb.Companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDatabase6);
            // The status is set locally even when the socket is offline, as in the add handlers.
            appDatabase6.getCallDao().updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()), String.valueOf(response.getMessageId()));
        }
    }
}
