package app.chat.group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.chat.dao.MessageDao;
import app.chat.dao.UserStatusDao;

import records.GroupEdDaoImpl;
import app.records.ItemRecord;
import app.records.OrderRecord;
import app.records.SummaryRecord;
import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.socket.callBack.ParticipantsItem;
import com.obvador.vaves.utils.ConstentKeys;
import com.obvador.vaves.webRtc.videoCall.GroupVideoCallActivity;
import com.obvador.vaves.webRtc.videoCall.VideoCallActivity;
import com.obvador.vaves.webRtc.voiceCall.GroupVoiceCallActivity;
import com.obvador.vaves.webRtc.voiceCall.VoiceCallActivity;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;
import callback.UpdateGroupCallBack;

import app.ui.AppConfig;
import app.ui.AppUtils;
import app.ui.DateFormatter;

import phone.PhoneFormatter;

import callback.CallStatusCallback;
import callback.GroupCreateCallback;
import callback.MakeCallCallBack;
import callback.SendMessageCallBack;
import models.ChatUser;
import app.download2.FileDownloader;
import calls.CallManager;

public final class GroupEventHandler {

    /**
     * Single shared instance; every entry point of this handler lives on Companion, so callers go
     * through GroupEventHandler.Companion.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        @SuppressLint({"NewApi"})
        public final void createGroup(Context mContext, GroupCreateCallback callBack) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(callBack, "callBack");

            com.obvador.vaves.socket.callBack.ThreadGroup group = callBack.getGroup();
            GroupEdDaoImpl addMsgGrp = new GroupEdDaoImpl();
            // String.valueOf on a null id yields the text "null", so a missing group is stored
            // with thread id "null" rather than failing here; the participant loop below
            // dereferences getGroup() and would throw in that case.
            addMsgGrp.setThreadId(String.valueOf(group == null ? null : group.getId()));
            addMsgGrp.setMessageId(String.valueOf(callBack.getMessageId()));
            addMsgGrp.setName(callBack.getName());
            addMsgGrp.setImage(callBack.getImage());
            addMsgGrp.setIsGroup(group == null ? null : group.isGroup());
            addMsgGrp.setSenderId(callBack.getSenderId());
            String createdAt = callBack.getMessage().getCreatedAt();
            Intrinsics.checkNotNull(createdAt);
            // Parsed before any insert, so a malformed timestamp aborts the whole call with no
            // partial group written.
            long createdAtMillis = Long.parseLong(createdAt);
            addMsgGrp.setCreatedAt(createdAtMillis);

            AppDb dbInstance = AppDb.Companion.getDatabase(mContext);
            Intrinsics.checkNotNull(dbInstance);
            AppDb appDb = dbInstance;
            appDb.getSettingsDao().insertGroup(addMsgGrp);

            // Size is read once; the list is re-fetched by index on every access inside the loop,
            // so it must not shrink while this runs or get(i) goes out of range.
            int size = callBack.getGroup().getParticipants().size();
            for (int i = 0; i < size; i++) {
                UserStatusDao draftDao = AppDb.Companion.getDatabase(mContext).getDraftDao();
                ParticipantsItem participantsItem = callBack.getGroup().getParticipants().get(i);
                Intrinsics.checkNotNull(participantsItem);
                // A stored status code for this phone number takes priority; only when none exists
                // does the formatted phone number below become the subheading.
                String statusCode = draftDao.getStatusCode(String.valueOf(participantsItem.getPhoneNumber()));


                SummaryRecord summary = new SummaryRecord();
                ParticipantsItem participantsItem2 = callBack.getGroup().getParticipants().get(i);
                Intrinsics.checkNotNull(participantsItem2);
                // Each participant yields a summary keyed by participant id as text, so a null id
                // is stored as "null".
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
                AppDb.Companion.getDatabase(mContext).getSettingsDao().insertSummary(summary);
                String groupId = String.valueOf(callBack.getGroup().getId());
                ParticipantsItem participantsItem8 = callBack.getGroup().getParticipants().get(i);
                Intrinsics.checkNotNull(participantsItem8);
                String participantId = String.valueOf(participantsItem8.getId());
                ParticipantsItem participantsItem9 = callBack.getGroup().getParticipants().get(i);
                Intrinsics.checkNotNull(participantsItem9);
                // isAdmin is a boxed Boolean; a participant without the flag fails the null check
                // and stops the loop, leaving earlier participants already inserted.
                Boolean isAdmin = participantsItem9.isAdmin();
                Intrinsics.checkNotNull(isAdmin);
                // Membership row links group id and participant id with the admin flag, one row
                // per participant per call; calling createGroup twice for the same group inserts
                // again.
                ChatUser user = new ChatUser(groupId, participantId, isAdmin.booleanValue());
                AppDb.Companion.getDatabase(mContext).getSettingsDao().insertChatUser(user);
            }
            OrderRecord record = new OrderRecord();
            // The message id goes into the currency field and the group id into billingAddress;
            // readers of these records must use the same field mapping as onSubjectChanged.
            record.setCurrency(String.valueOf(callBack.getMessageId()));
            // The group name is quoted inside the text; a null name appears as the word null.
            record.setOrderNumber("You created the group \"" + callBack.getName() + "\"");
            record.setCustomerName(callBack.getMessage().getCreatedAt());
            record.setShippingAddress("");
            record.setBillingAddress(callBack.getGroup().getId());
            record.setTrackingCode(callBack.getSenderId());
            // "GROUP_EVENT" tags this record as a group event rather than a chat message; the same
            // tag is written by onSubjectChanged.
            record.setCouponCode("GROUP_EVENT");

            AppDb db = AppDb.Companion.getDatabase(mContext);
            MessageDao dao = db != null ? db.getCallDao() : null;
            // The date label is set only while the thread has no entries for the current date
            if (dao != null) {
                String groupId = String.valueOf(callBack.getGroup().getId());
                DateFormatter dateFormatter = DateFormatter.INSTANCE;
                // Looks up entries of this group for today's date; only when none exist is the
                // date label attached, so the first event of a day carries the date and later ones
                // do not.
                List<OrderRecord> recipientsFiltered = dao.getRecipientsFiltered(groupId, String.valueOf(dateFormatter.currentDate()));
                if (recipientsFiltered.isEmpty()) {
                    String createdAt2 = callBack.getMessage().getCreatedAt();
                    record.setDeliveryDate(dateFormatter.formatDate(Long.parseLong(createdAt2)));
                }
            } else {
                DateFormatter dateFormatter2 = DateFormatter.INSTANCE;
                String createdAt3 = callBack.getMessage().getCreatedAt();
                record.setDeliveryDate(dateFormatter2.formatDate(Long.parseLong(createdAt3)));
            }

            // This call dereferences the database without the null check used above, so a null
            // database still fails here after the date branch.
            AppDb.Companion.getDatabase(mContext).getCallDao().saveMessages(record);


        }


        /**
         * Shows "Online" or a formatted last-seen time. Nothing is written when lastSeen is null,
         * even if the user is online, so the view keeps its previous text.
         */
        public final void showOnlineStatus(CallStatusCallback callBack, boolean isRestrict2, TextView onlineStatusTv) {
            Intrinsics.checkNotNullParameter(callBack, "callBack");
            Intrinsics.checkNotNullParameter(onlineStatusTv, "onlineStatusTv");
            if (callBack.getLastSeen() != null) {
                String lastseen = "Online";
                if (Intrinsics.areEqual(callBack.isOnline(), true)) {
                    // With isRestrict2 set, an online user's status is not shown and the view is
                    // left unchanged.
                    if (isRestrict2) {
                        return;
                    }
                } else {
                    DateFormatter dateFormatter = DateFormatter.INSTANCE;
                    String lastSeenAt = callBack.getLastSeen();
                    Intrinsics.checkNotNull(lastSeenAt);
                    // lastSeen must be a decimal epoch string; other text throws
                    // NumberFormatException.
                    lastseen = dateFormatter.formatLastSeen(Long.parseLong(lastSeenAt));
                }

                onlineStatusTv.setText(lastseen);
            }


        }

        @SuppressLint({"NewApi"})
        public final void startOnlineCall(Context mContext, MakeCallCallBack callBack, String threadId, String userId, String phoneNumber, TextView onlineDisplayNameTv, String profilepic) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(callBack, "callBack");
            Intrinsics.checkNotNullParameter(onlineDisplayNameTv, "onlineDisplayNameTv");
            Intrinsics.checkNotNullParameter(profilepic, "profilepic");
            // Cleared before the call starts, so the call-notice flag reads "No" while this call
            // is in progress.
            AppConfig.INSTANCE.setCallNotice("No");

            ItemRecord excerpt = new ItemRecord();
            excerpt.setThreadId(String.valueOf(threadId));
            AppDb db = AppDb.Companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db);
            // Group threads record the group name as author; one-to-one threads record a contact
            // name or, failing that, the formatted phone number as summary.
            if (db.getSettingsDao().isGroupThread(String.valueOf(threadId))) {
                AppDb db2 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db2);
                excerpt.setAuthor(db2.getSettingsDao().getGroupName(String.valueOf(threadId)));
            } else {
                AppDb db3 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db3);
                if (db3.getDraftDao().getContactName(String.valueOf(userId)) != null) {
                    AppDb db4 = AppDb.Companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(db4);
                    // The contact name is queried twice; the non-null check above relies on both
                    // reads returning the same value.
                    excerpt.setSummary(db4.getDraftDao().getContactName(String.valueOf(userId)));
                } else {
                    PhoneFormatter.Companion phoneFormatter = PhoneFormatter.Companion;
                    excerpt.setSummary(phoneFormatter.format(phoneNumber));
                }
            }

            // A fresh UUID per call gives each log entry its own body value.
            excerpt.setBody(AppUtils.INSTANCE.generateUuid());

            AppDb db5 = AppDb.Companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db5);
            String callUrl;
            if (db5.getSettingsDao().isGroupThread(String.valueOf(threadId))) {
                // Group calls log no peer id and no phone number; both stay empty strings rather
                // than null.
                excerpt.setTags("");
                callUrl = "";
            } else {
                excerpt.setTags(String.valueOf(userId));
                callUrl = String.valueOf(phoneNumber);
            }


            excerpt.setUrl(callUrl);
            // "INITIATE_CALL" marks the entry as an outgoing call.
            excerpt.setSource("INITIATE_CALL");
            excerpt.setCategory(callBack.getCallType());
            excerpt.setTimestamp(System.currentTimeMillis());
            // The log entry is written before the activity starts, so it exists even if the call
            // screen fails to open.
            AppDb.Companion.getDatabase(mContext).getChatDao().insertChatUser(excerpt);
            if (Intrinsics.areEqual(callBack.getCallType(), "Video")) {
                AppDb db6 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db6);
                if (db6.getSettingsDao().isGroupThread(String.valueOf(threadId))) {
                    Intent intent = new Intent(mContext, GroupVideoCallActivity.class);
                    String liveKitUrl = ConstentKeys.companion.getLiveKitUrl();
                    String token = String.valueOf(callBack.getToken());
                    // For group calls the display name comes from what the view currently shows,
                    // not from the database; startThreadCall reads the stored group name instead.
                    String text = onlineDisplayNameTv.getText().toString();
                    String threadKey = String.valueOf(threadId);
                    intent.putExtra("args", new GroupVideoCallActivity.BundleArgs(liveKitUrl, token, text, threadKey, callBack.getCallType().toString(), callBack.getMicEnabled(), callBack.getCameraEnabled(), String.valueOf(phoneNumber)));
                    mContext.startActivity(intent);
                } else {
                    Intent intent2 = new Intent(mContext, VideoCallActivity.class);
                    String liveKitUrl2 = ConstentKeys.companion.getLiveKitUrl();
                    String token = String.valueOf(callBack.getToken());

                    String userKey = String.valueOf(userId);
                    String threadKey = String.valueOf(threadId);
                    intent2.putExtra("args", new VideoCallActivity.BundleArgs(liveKitUrl2, token, userKey, threadKey, callBack.getCallType().toString(), callBack.getMicEnabled(), callBack.getCameraEnabled(), String.valueOf(phoneNumber)));
                    mContext.startActivity(intent2);
                }
            } else if (Intrinsics.areEqual(callBack.getCallType(), "Audio")) {

                AppDb db7 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db7);
                if (db7.getSettingsDao().isGroupThread(String.valueOf(threadId))) {
                    Intent intent3 = new Intent(mContext, GroupVoiceCallActivity.class);
                    String liveKitUrl3 = ConstentKeys.companion.getLiveKitUrl();
                    String token = String.valueOf(callBack.getToken());
                    String text2 = onlineDisplayNameTv.getText().toString();
                    String threadKey = String.valueOf(threadId);
                    intent3.putExtra("args", new GroupVoiceCallActivity.Args(liveKitUrl3, token, text2, threadKey, callBack.getCallType().toString(), callBack.getMicEnabled(), callBack.getCameraEnabled(), String.valueOf(phoneNumber)));
                    mContext.startActivity(intent3);
                } else {
                    Intent intent4 = new Intent(mContext, VoiceCallActivity.class);
                    String liveKitUrl4 = ConstentKeys.companion.getLiveKitUrl();
                    String token = String.valueOf(callBack.getToken());

                    String userKey = String.valueOf(userId);
                    String threadKey = String.valueOf(threadId);
                    // Only the one-to-one voice screen receives the profile picture.
                    intent4.putExtra("args", new VoiceCallActivity.CallArgs(liveKitUrl4, token, userKey, threadKey, callBack.getCallType().toString(), callBack.getMicEnabled(), callBack.getCameraEnabled(), String.valueOf(phoneNumber), profilepic));
                    mContext.startActivity(intent4);
                }
            }
        }

        @SuppressLint({"NewApi"})
        public final void startThreadCall(Context mContext, MakeCallCallBack callBack, String threadId, String phoneNumber, String userId, String userProfilePic) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(callBack, "callBack");

            Intrinsics.checkNotNullParameter(threadId, "threadId");
            Intrinsics.checkNotNullParameter(userProfilePic, "userProfilePic");
            AppConfig.INSTANCE.setCallNotice("No");

            ItemRecord excerpt = new ItemRecord();
            excerpt.setThreadId(String.valueOf(threadId));
            AppDb db = AppDb.Companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db);
            if (db.getSettingsDao().isGroupThread(threadId)) {
                AppDb db2 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db2);
                excerpt.setAuthor(db2.getSettingsDao().getGroupName(threadId));
            } else {
                AppDb db3 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db3);
                if (db3.getDraftDao().getContactName(String.valueOf(userId)) != null) {
                    AppDb db4 = AppDb.Companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(db4);
                    excerpt.setSummary(db4.getDraftDao().getContactName(String.valueOf(userId)));
                } else {
                    PhoneFormatter.Companion phoneFormatter = PhoneFormatter.Companion;
                    excerpt.setSummary(phoneFormatter.format(phoneNumber));
                }
            }

            excerpt.setBody(AppUtils.INSTANCE.generateUuid());

            AppDb db5 = AppDb.Companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db5);
            String callUrl;
            if (db5.getSettingsDao().isGroupThread(threadId.toString())) {
                excerpt.setTags("");
                callUrl = "";
            } else {
                excerpt.setTags(String.valueOf(userId));
                callUrl = String.valueOf(phoneNumber);
            }


            excerpt.setUrl(callUrl);
            excerpt.setSource("INITIATE_CALL");
            excerpt.setCategory(callBack.getCallType());
            excerpt.setTimestamp(System.currentTimeMillis());
            AppDb.Companion.getDatabase(mContext).getChatDao().insertChatUser(excerpt);
            if (Intrinsics.areEqual(callBack.getCallType(), "Video")) {
                AppDb db6 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db6);
                if (db6.getSettingsDao().isGroupThread(threadId)) {
                    Intent intent = new Intent(mContext, GroupVideoCallActivity.class);
                    String liveKitUrl = ConstentKeys.companion.getLiveKitUrl();
                    String token = String.valueOf(callBack.getToken());
                    AppDb db7 = AppDb.Companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(db7);
                    // The group name is read again here; if the thread has no stored name the
                    // screen receives whatever getGroupName returns, possibly null.
                    intent.putExtra("args", new GroupVideoCallActivity.BundleArgs(liveKitUrl, token, db7.getSettingsDao().getGroupName(threadId), threadId, callBack.getCallType().toString(), callBack.getMicEnabled(), callBack.getCameraEnabled(), String.valueOf(phoneNumber)));
                    mContext.startActivity(intent);
                } else {
                    Intent intent2 = new Intent(mContext, VideoCallActivity.class);
                    String liveKitUrl2 = ConstentKeys.companion.getLiveKitUrl();
                    String token = String.valueOf(callBack.getToken());

                    String userKey = String.valueOf(userId);

                    intent2.putExtra("args", new VideoCallActivity.BundleArgs(liveKitUrl2, token, userKey, threadId, callBack.getCallType().toString(), callBack.getMicEnabled(), callBack.getCameraEnabled(), String.valueOf(phoneNumber)));
                    mContext.startActivity(intent2);
                }
            } else if (Intrinsics.areEqual(callBack.getCallType(), "Audio")) {

                AppDb db8 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db8);
                if (db8.getSettingsDao().isGroupThread(threadId)) {
                    Intent intent3 = new Intent(mContext, GroupVoiceCallActivity.class);
                    String liveKitUrl3 = ConstentKeys.companion.getLiveKitUrl();
                    String token = String.valueOf(callBack.getToken());
                    AppDb db9 = AppDb.Companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(db9);
                    intent3.putExtra("args", new GroupVoiceCallActivity.Args(liveKitUrl3, token, db9.getSettingsDao().getGroupName(threadId), threadId, callBack.getCallType().toString(), callBack.getMicEnabled(), callBack.getCameraEnabled(), String.valueOf(phoneNumber)));
                    mContext.startActivity(intent3);
                } else {
                    Intent intent4 = new Intent(mContext, VoiceCallActivity.class);
                    String liveKitUrl4 = ConstentKeys.companion.getLiveKitUrl();
                    String token = String.valueOf(callBack.getToken());

                    String userKey = String.valueOf(userId);

                    intent4.putExtra("args", new VoiceCallActivity.CallArgs(liveKitUrl4, token, userKey, threadId, callBack.getCallType().toString(), callBack.getMicEnabled(), callBack.getCameraEnabled(), String.valueOf(phoneNumber), userProfilePic));
                    mContext.startActivity(intent4);
                }
            }

        }




        /**
         * Routes an incoming event: "audioCall" and "videoCall" types start a call, and every
         * other type is saved as a message.
         */
        public final void dispatchCall(Context mContext, SendMessageCallBack callBack, Boolean isGroup, String threadId, ArrayList<String> participantsUsers, String mediaPath, FileDownloader kDownloader) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(callBack, "callBack");

            Intrinsics.checkNotNullParameter(threadId, "threadId");
            Intrinsics.checkNotNullParameter(participantsUsers, "partcipantsusers");

            Intrinsics.checkNotNullParameter(kDownloader, "kDownloader");


            if (Intrinsics.areEqual(callBack.getType(), "audioCall")) {
                CallManager.Companion callManager = CallManager.INSTANCE;
                // isGroup is unboxed only on the call branches; a null isGroup throws there but
                // not for plain messages.
                boolean booleanValue = isGroup.booleanValue();

                callManager.startCall(mContext, "Audio", booleanValue, threadId, participantsUsers, mediaPath);
            } else if (Intrinsics.areEqual(callBack.getType(), "videoCall")) {
                CallManager.Companion callManager2 = CallManager.INSTANCE;
                boolean booleanValue2 = isGroup.booleanValue();

                callManager2.startCall(mContext, "Video", booleanValue2, threadId, participantsUsers, mediaPath);
            } else {
                saveMessageEvent(mContext, callBack, kDownloader);
            }
        }


        /**
         * Applies a group subject change: relinks the message to its thread, renames the group,
         * and adds a "You changed the subject" timeline entry. Both updates run before the
         * createdAt checks, so a missing or non-numeric createdAt throws after the rename is
         * already stored.
         */
        public final void onSubjectChanged(Context mContext, UpdateGroupCallBack updateMsgGrpCallBack) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(updateMsgGrpCallBack, "callBack");


            String messageId = String.valueOf(updateMsgGrpCallBack.getMessageId());
            AppDb db = AppDb.Companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db);
            // Argument order is message id, then thread id; updateGroupName below takes the new
            // subject first, then the thread id.
            db.getSettingsDao().updateMessageThread(messageId, String.valueOf(updateMsgGrpCallBack.getThreadId()));
            AppDb db2 = AppDb.Companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db2);
            db2.getSettingsDao().updateGroupName(String.valueOf(updateMsgGrpCallBack.getSubject()), String.valueOf(updateMsgGrpCallBack.getThreadId()));
            String subject = updateMsgGrpCallBack.getSubject();
            OrderRecord orderMeta = new OrderRecord();
            orderMeta.setCurrency(messageId);
            orderMeta.setOrderNumber("You changed the subject \"" + subject + "\"");
            // Unlike createGroup, createdAt is stored through String.valueOf, so a null value is
            // saved as "null" here before the check below throws.
            orderMeta.setCustomerName(String.valueOf(updateMsgGrpCallBack.getCreatedAt()));
            orderMeta.setShippingAddress("");
            orderMeta.setBillingAddress(updateMsgGrpCallBack.getThreadId());
            orderMeta.setTrackingCode(String.valueOf(updateMsgGrpCallBack.getSenderId()));
            orderMeta.setCouponCode("GROUP_EVENT");

            AppDb db3 = AppDb.Companion.getDatabase(mContext);
            MessageDao dao = db3 != null ? db3.getCallDao() : null;
            // The date label is set only while the thread has no entries for the current date
            if (dao != null) {
                String threadKey = String.valueOf(updateMsgGrpCallBack.getThreadId());
                DateFormatter dateFormatter = DateFormatter.INSTANCE;
                // Same once-per-day rule as createGroup: the date label is attached only when the
                // thread has no entries for today.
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

            AppDb db4 = AppDb.Companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db4);
            db4.getCallDao().saveMessages(orderMeta);

        }

    }

}
