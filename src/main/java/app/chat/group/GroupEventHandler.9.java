package app.chat.group;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.widget.TextView;

import app.chat.dao.MessageDao;
import app.chat.dao.UserStatusDao;
import app.chat.response.ResponseCreateGroup;
import app.chat.response.ResponseDeleteMessage;
import app.chat.response.ResponseIsOnlineMessage;
import app.chat.response.ResponseJoinRoom;
import app.model2.ChatRoomInfo;
import app.notification.MessageNotifier;
import app.records.AddressRecord;
import records.ContactRecord;
import app.records.ItemRecord;
import app.records.OrderRecord;
import app.records.ProfileRecord;
import records.ThreadRecord;
import app.socket.SocketPayloadBuilder;
import app.socket2.SocketHandler;
import app.ui.AppConfig;
import app.ui.AppUtils;
import app.ui.DateFormatter;
import app.ui.ObjectSink;
import app.ui.PrefsStore;

import com.obvador.vaves.R;
import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.notifications.RingtonePlayingService;
import com.obvador.vaves.socket.response.MessageGroup;
import com.obvador.vaves.socket.response.ThreadGroup;
import com.obvador.vaves.utils.ConstentKeys;
import com.obvador.vaves.view.pin.EnterPINActivity;

import members.ChatUser;

import kotlin.jvm.internal.Intrinsics;

import java.security.KeyPair;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

import common.KeyPairGenerator;
import common.PhoneFormatter;

public final class GroupEventHandler {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public final void handleCallStatusEvent(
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

            String type = response.getType();
            if (type == null) {
                return;
            }
            // Any other type, or a null type, returns without touching the call state or the
            // ringtone.
            switch (type) {
                case "END_CALL":
                    AppConfig.INSTANCE.setCallStatus("");
                    // 121 is the id of the incoming-call notification. END_CALL, REJECT_CALL and
                    // MISSED_CALL all cancel it and stop the ringtone service, so each one leaves
                    // no ringing call behind.
                    notificationManager.cancel(121);
                    mContext.stopService(new Intent(mContext, RingtonePlayingService.class));


                    // Only reached when the call status read back is "No". The status was just
                    // cleared to "" two lines up, so this branch runs only if the setter does not
                    // take effect or another thread sets "No" between the two calls.
                    if (Intrinsics.areEqual(AppConfig.INSTANCE.getCallStatus(), "No")) {
                        AppDb db = AppDb.companion.getDatabase(mContext);
                        Intrinsics.checkNotNull(db);
                        // A missed-call entry is recorded only when the sender is not matched to
                        // this device's own account. The DAO lookup is keyed by senderId, so a
                        // null or different result counts as a foreign caller.
                        if (!Intrinsics.areEqual(senderId, db.getAccountDao().getUserIdForAccount(senderId))) {
                            AppConfig.INSTANCE.setMissedCallStatus("Yes");
                            showMissedCallNotification(mContext, threadId, senderId , phoneNumber, callType, notificationManager, message,username, "Missed " + callType + " call");
                        }
                    }
                    break;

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

        public final void clearCallStatus(Context context, String threadId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(threadId, "threadId");
            try {
                AppUtils appUtils = AppUtils.INSTANCE;

                AppDb db = AppDb.companion.getDatabase(context);
                Intrinsics.checkNotNull(db);


                // The stored message body is stripped of its sendfile wildcard before being
                // checked as a path. The message is marked "No" only when a path remains and no
                // file exists there. Any exception, including a null database, is swallowed, so
                // this method never throws past its own checks.
                String uri = appUtils.stripSendfileWildcard(db.getCallDao().getMessageBody(threadId));
                if (uri != null && !appUtils.fileExists(uri)) {
                    AppDb db2 = AppDb.companion.getDatabase(context);
                    Intrinsics.checkNotNull(db2);
                    MessageDao messageDao2 = db2.getCallDao();
                    messageDao2.markMessageRead("No", threadId);
                }
            } catch (Exception ignored) {
            }
        }

        @SuppressLint("NewApi")
        public final void saveNewGroup(Context mContext, ResponseCreateGroup response) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(response, "response");

            final   String messageId = String.valueOf(response.getMessageId());
            ThreadRecord threadRecord = new ThreadRecord();
            final   ThreadGroup threadGroup = response.getThread();
            // String.valueOf turns a missing thread into the text "null", not a null prefix. The
            // participant loop below then dereferences getThread() directly and throws for such a
            // response.
            final   String groupId = String.valueOf(threadGroup == null ? null : threadGroup.getId());
            threadRecord.setPrefix(groupId);
            threadRecord.setUnit(messageId);
            threadRecord.setKey(response.getName());
            threadRecord.setLabel(response.getLabel());
            final   ThreadGroup threadGroup1 = response.getThread();
            threadRecord.setEnabled(threadGroup1 == null ? null : threadGroup1.isGroup());
            threadRecord.setGroupName(response.getSenderId());
            final   MessageGroup messageGroup = response.getMessage();
            final   String createdAt = null == messageGroup ? null : messageGroup.getCreatedAt();
            // Fails fast when the response has no message or no creation time. This happens before
            // any row is written, so a malformed response stores nothing. The later Long.parseLong
            // calls also need this value to be a decimal millisecond string.
            Intrinsics.checkNotNull(createdAt);
            threadRecord.setLastUpdated(Long.parseLong(createdAt));
            final    AppDb db = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db);
            db.getSettingsDao().insertThreadRecord(threadRecord);
            for (int i2 = 0; i2 < response.getThread().getParticipants().size(); i2++) {
                AppDb db2 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db2);
                UserStatusDao userStatusDao = db2.getDraftDao();
                String status = userStatusDao.getStatusCode(String.valueOf(response.getThread().getParticipants().get(i2).getPhoneNumber()));
                ContactRecord contactRecord = new ContactRecord();
                contactRecord.setTitle(String.valueOf(response.getThread().getParticipants().get(i2).getId()));
                contactRecord.setDescription(response.getThread().getParticipants().get(i2).getProfilePicture());
                contactRecord.setHeading(response.getThread().getParticipants().get(i2).getPhoneNumber());
                // When no stored status exists for the participant's phone number, the formatted
                // number is used as the subheading, so the field is never left null from this
                // path.
                if (status == null) {
                    status = PhoneFormatter.companion.formatNumber(response.getThread().getParticipants().get(i2).getPhoneNumber());
                }
                contactRecord.setSubheading(status);
                contactRecord.setFooter(response.getThread().getParticipants().get(i2).getAbout());
                contactRecord.setWatermark(response.getThread().getParticipants().get(i2).getPublicKey());
                AppDb db3 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db3);
                db3.getSettingsDao().insertContactRecord(contactRecord);
                // One ChatUser row is inserted per participant, keyed by thread id and participant
                // id and carrying the admin flag. Admin rights in the group come only from this
                // response.
                ChatUser chatUser = new ChatUser(String.valueOf(response.getThread().getId()), String.valueOf(response.getThread().getParticipants().get(i2).getId()), response.getThread().getParticipants().get(i2).isAdmin());
                AppDb db4 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db4);
                db4.getSettingsDao().insertChatUser(chatUser);
            }
            OrderRecord orderRecord = new OrderRecord();
            orderRecord.setCurrency(messageId);
            AppDb db5 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db5);
             String user_name = db5.getSettingsDao().getSenderName(String.valueOf(response.getSenderId()));
             String message= user_name + " created the group \"" + response.getName() + "\"";
            orderRecord.setOrderNumber(message);
            orderRecord.setCustomerName(response.getMessage().getCreatedAt());
            orderRecord.setShippingAddress("");
            orderRecord.setBillingAddress(response.getThread().getId());
            orderRecord.setTrackingCode(response.getSenderId());
            // The "GROUP_EVENT" tag marks this row as a system line ("X created the group
            // \"Name\"") rather than a user message. The sender name is looked up by sender id and
            // may be null, which gives text such as "null created the group".
            orderRecord.setCouponCode("GROUP_EVENT");

            AppDb db6 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db6);
            MessageDao callDao = db6.getCallDao();
            callDao.saveMessages(orderRecord);

            final   AppDb db1 = AppDb.companion.getDatabase(mContext);
            final   MessageDao messageDao = db1 == null ? null : db1.getCallDao();
            if (messageDao != null) {

                String threadIdOnly = String.valueOf(response.getThread().getId());
                MessageGroup messageGroup2=response.getMessage();
                long currentTimestamp = Long.parseLong(null==messageGroup2?null:messageGroup2.getCreatedAt() );

                Log.e("NotificationDebug", "Executing query with threadId=" + threadIdOnly + ", dateDay=" + DateFormatter.INSTANCE.currentDate());
                List dateData = messageDao.getRecipientsFiltered(threadIdOnly, String.valueOf(DateFormatter.INSTANCE.currentDate()));
                // The date separator is updated only when the thread has no row for today's date.
                // This keeps one date stamp per thread per day. Later events on the same day only
                // log and leave the stamp unchanged.
                if (dateData.size() < 1) {
                    AppDb db2 = AppDb.companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(db2);
                    MessageDao messageDao2 = db2.getCallDao();
                   final  MessageGroup messageGroup3 = response.getMessage();
                    String dateTimeStamp = messageDao2.getMessageStatus(threadIdOnly,   messageGroup3 == null ? null : messageGroup3.getCreatedAt());
                    AppDb db3 = AppDb.companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(db3);
                    MessageDao callDao2 = db3.getCallDao();
                    long longValue = currentTimestamp;
                    String formattedTimestamp = DateFormatter.INSTANCE.formatDate(longValue);
                    // The stored status for this creation time is replaced with the creation time
                    // formatted by DateFormatter, not with the current time.
                    callDao2.updateThreadState(dateTimeStamp, formattedTimestamp, threadIdOnly);
                } else {
                    Log.e("NotificationDebug", "Not setting dateTimeStamp for thread " + threadIdOnly + " as dateData size is " + dateData.size());
                }
            }
            ArrayList<String> memberIds = new ArrayList<>();
            memberIds.clear();
            memberIds.add(String.valueOf(response.getSenderId()));
            ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
            chatRoomInfo.setRoomId(String.valueOf(response.getMessageId()));
            chatRoomInfo.setRoomName("DELIVER");
            // The room type field carries this device's user id, with "" as the fallback, so the
            // ack tells the sender which user received the message.
            chatRoomInfo.setRoomType(new PrefsStore(mContext).getString("user_id", ""));
            chatRoomInfo.setMemberIds(memberIds);
            chatRoomInfo.setCreatedAt(String.valueOf(response.getThread().getId()));
            // The DELIVER acknowledgement is built once. It is sent only while the socket is
            // connected, and is not queued or retried when offline. The local recipient row is
            // still marked DELIVER with the current millisecond time in either case.
            ObjectSink.consume(chatRoomInfo);
            if (SocketHandler.provider.get().isConnected()) {
                JSONObject payload=  SocketPayloadBuilder.INSTANCE.buildMessageStatus(chatRoomInfo);
                SocketHandler.provider.get().sendAcknowledgement("ACKNOWLEDGEMENT",payload);
            }

            AppDb db2 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db2);
            MessageDao callDao2 = db2.getCallDao();
            callDao2.updateRecipient("DELIVER", String.valueOf(System.currentTimeMillis()), String.valueOf(response.getMessageId()));
        }

        public final void deleteThread(Context mContext, String threadId) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(threadId, "threadId");
            AppDb db = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db);
            String threadName =  db.getSettingsDao().getThreadName(threadId);
            AppDb db1 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db1);
            MessageDao callDao = db1.getCallDao();
            // The thread title is updated with the name looked up by thread id before archiving.
            // Archiving is then matched by that name, not by thread id, so every thread with the
            // same name is archived.
            callDao.updateThreadTitle(threadId, threadName);

            AppDb db2 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db2);
            MessageDao callDao2 = db2.getCallDao();
            callDao2.setArchived(true, threadName);
        }

        @SuppressLint("NewApi")
        public final void handleParticipantLeft(Context mContext, String threadId, ResponseDeleteMessage response, String senderId) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(threadId, "threadId");
            Intrinsics.checkNotNullParameter(response, "response");

            AppDb db = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db);
            MessageDao callDao = db.getCallDao();
            List recipients = callDao.getRecipientsForThread(threadId);

            // With more than one recipient the thread is kept: only the left participant's message
            // row is deleted and the members preview is refreshed. With one or zero recipients the
            // whole thread is archived through deleteThread.
            if (recipients.size() > 1) {
                AppDb db1 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db1);
                MessageDao callDao2 = db1.getCallDao();
                callDao2.deleteByThread(response.getMessageId());

                AppDb db2 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db2);
                MessageDao callDao3 = db2.getCallDao();
                String previewText = callDao3.getThreadPreview(threadId);

                AppDb db3 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db3);
                db3.getSettingsDao().updateThreadMembers(previewText, threadId);
            } else {
                deleteThread(mContext, threadId);
            }
        }


        @SuppressLint("NewApi")
        public final void createAdminMessage(Context mContext, final    String adminmessage) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(adminmessage, "adminmessage");

            final AppUtils appUtils = AppUtils.INSTANCE;
           // Each admin message gets a fresh UUID. That UUID links the thread record's unit and
           // the stored message, so reusing one would make them collide.
           final   String uuid = appUtils.generateUuid();
            final    ConstentKeys.Companion companion = ConstentKeys.companion;
             final    String adminThreadId = companion.getAdminThreadId();

            final   ThreadRecord threadRecord = new ThreadRecord();
            threadRecord.setPrefix(adminThreadId);
            final  PrefsStore prefsStore2 = new PrefsStore(mContext);
            final  String userId = prefsStore2.getString("user_id", "");
            threadRecord.setGroupName(userId);
            threadRecord.setUnit(uuid);
            threadRecord.setLastUpdated(System.currentTimeMillis());

            final  AppDb db = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db);
            db.getSettingsDao().insertThreadRecord(threadRecord);

            final   ContactRecord contactRecord = new ContactRecord();

            final   PrefsStore prefsStore = new PrefsStore(mContext);
            final  String userId2 = prefsStore.getString("user_id", "");
            contactRecord.setTitle(userId2);
            // The contact row pairs this user's id and phone number with the admin profile, name
            // and public key. The admin thread therefore appears as a chat with that admin contact
            // under the local user's id.
            contactRecord.setDescription(companion.getAdminProfile());
            final    PrefsStore prefsStore3 = new PrefsStore(mContext);
            final  String user_phone = prefsStore3.getString("phone", "");
            contactRecord.setHeading(user_phone);

            contactRecord.setSubheading(companion.getAdminName());
            contactRecord.setFooter("Hey! I am using Vaves!");
            contactRecord.setWatermark(companion.getAdminPublicKey());

            AppDb db2 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db2);
            db2.getSettingsDao().insertContactRecord(contactRecord);

            final PrefsStore prefsStore4 = new PrefsStore(mContext);
            final  String user_id = prefsStore4.getString("user_id", "");
            ChatUser chatUser = new ChatUser(adminThreadId, user_id, false);
            AppDb db3 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db3);
            db3.getSettingsDao().insertChatUser(chatUser);

            OrderRecord orderRecord = new OrderRecord();
            orderRecord.setCurrency(uuid);
            orderRecord.setOrderNumber(adminmessage);
            orderRecord.setCustomerName(String.valueOf(System.currentTimeMillis()));
            orderRecord.setShippingAddress("");
            orderRecord.setBillingAddress(adminThreadId);
           final PrefsStore prefsStore5 = new PrefsStore(mContext);

            final  String user_id2 = prefsStore5.getString("user_id", "");
            orderRecord.setTrackingCode(user_id2);
            final PrefsStore prefsStore6 = new PrefsStore(mContext);

            final  String userPhone = prefsStore6.getString("phone", "");
            orderRecord.setDescription(userPhone);

            AppDb db4 = AppDb.companion.getDatabase(mContext);
           final  MessageDao messageDao = db4 == null ? null : db4.getCallDao();
            if (messageDao != null) {
               final  List data = messageDao.getRecipientsFiltered(adminThreadId, String.valueOf(DateFormatter.INSTANCE.currentDate()));
                // A delivery date is set only for the first admin message stored today, or when no
                // DAO is available. This yields at most one date header per day in the admin
                // thread.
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

            orderRecord.setCouponCode("ADMIN_MSG");

            AppDb db5 = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db5);
            MessageDao callDao = db5.getCallDao();
            callDao.saveMessages(orderRecord);
        }


        public final List<String> resolveParticipantNames(Context mContext, List<String> commonParticipantsNames) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(commonParticipantsNames, "commonParticipantsNames");

            AppDb db = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db);
            UserStatusDao userStatusDao = db.getDraftDao();

            ArrayList<String> names = new ArrayList<>();

            // Names keep the input order, with exactly one entry per phone number. When no saved
            // name exists, the formatted number is used, so the list length always equals the
            // input length.
            for (String phoneNumber : commonParticipantsNames) {
                String displayName = userStatusDao.getDisplayName(phoneNumber);
                if (displayName == null) {
                    displayName = PhoneFormatter.companion.formatNumber(phoneNumber);
                }
                names.add(displayName);
            }

            return names;
        }



        public final HashSet<String> getThreadIdSet() {
            return GroupEventHandler.getProcessedIds();
        }

        @SuppressLint("NewApi")
        public final void saveReceiverKeys(Context mContext, String receiverUserId, String receiverKey) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(receiverUserId, "receiverUserId");
            Intrinsics.checkNotNullParameter(receiverKey, "receiverKey");

            ProfileRecord profile = new ProfileRecord();
            profile.setNickname(receiverUserId);

            // The receiver's key is stored as the avatar URL. This user's private and public keys
            // from preferences fill the other fields. Missing preferences yield empty strings, not
            // nulls.
            profile.setPhone(new PrefsStore(mContext).getString("user_private_key", ""));
            profile.setEmail(new PrefsStore(mContext).getString("user_public_key", ""));
            profile.setWebsite(new PrefsStore(mContext).getString("user_public_key", ""));
            profile.setFirstName(new PrefsStore(mContext).getString("user_public_key", ""));
            profile.setAvatarUrl(receiverKey);
            profile.setCountry(new PrefsStore(mContext).getString("user_private_key", ""));
            profile.setCity(new PrefsStore(mContext).getString("user_public_key", ""));
            AppDb db = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db);
            db.getContactDao().saveProfile(profile);
        }

        @SuppressLint("NewApi")
        public final void createThreadKeyPair(Context mContext, String gpthreadId) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(gpthreadId, "gpthreadId");

            AddressRecord addressRecord = new AddressRecord();
            addressRecord.setStreet(gpthreadId);

            String userPublicKey = new PrefsStore(mContext).getString("user_public_key", "");
            String userPrivateKey = new PrefsStore(mContext).getString("user_private_key", "");

            addressRecord.setDistrict(userPublicKey);
            addressRecord.setPostalCode(userPrivateKey);

            KeyPairGenerator keyPairGenerator = KeyPairGenerator.INSTANCE;
            // A new key pair is generated on every call. Only its Base64 public key is stored,
            // next to the user's own stored key pair. The generated private key is not saved here,
            // so calling this twice for a thread gives different public keys.
            KeyPair keypair = keyPairGenerator.generateKeyPair();
            String publicKey = Base64.getEncoder().encodeToString(keypair.getPublic().getEncoded());
            Intrinsics.checkNotNullExpressionValue(publicKey, "getEncoder().encodeToStr…g(keypair.public.encoded)");
            addressRecord.setBuilding(publicKey);

            AppDb db = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db);
            db.getFileDao().saveAddress(addressRecord);
        }

        /**
         * Updates the online status TextView based on the user's online state.
         */

        public final void updateOnlineStatus(ResponseIsOnlineMessage response,
                                  boolean permission,
                                  TextView onlineStatusTv, String userId) {
            Intrinsics.checkNotNullParameter(response, "response");
            Intrinsics.checkNotNullParameter(onlineStatusTv, "onlineStatusTv");

            // The TextView changes only when permission is false. "Online" is shown only when the
            // status is for the given userId. The last-seen time is shown for whichever user the
            // response names, and Long.parseLong throws if lastSeen is not a decimal millisecond
            // string.
            if (!permission) {
                if (Intrinsics.areEqual(response.getOnline(), Boolean.TRUE)) {
                    if (Intrinsics.areEqual(response.getUserId(), userId) && !permission) {
                        onlineStatusTv.setText("Online");
                    }
                } else if (response.getLastSeen() != null && Intrinsics.areEqual(response.getOnline(), Boolean.FALSE)) {
                    DateFormatter dateFormatter = DateFormatter.INSTANCE;

                    Long lastActive = Long.parseLong(response.getLastSeen() );

                    String formattedTime = dateFormatter.formatLastSeen(lastActive);
                     onlineStatusTv.setText(formattedTime);
                }
            }
        }

        public final void showMissedCallNotification(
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
            // The missed call is logged with the thread as title, a fresh UUID as body, the sender
            // as tags and the phone number as url, so each call gets a distinct row even for
            // repeated calls.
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

            AppUtils.INSTANCE.wakeScreen(mContext);
            MessageNotifier notifier = new MessageNotifier(mContext);
            notifier.playRingtone();


            // Create an explicit intent for the Activity
           final  Intent resultIntent = new Intent(mContext, EnterPINActivity.class);
            resultIntent.putExtra("pinView", "open");
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

           // Request code 0 with FLAG_UPDATE_CURRENT means each missed-call notification replaces
           // the extras of the same PendingIntent. FLAG_IMMUTABLE is required on API 31 and above.
           final   PendingIntent resultPendingIntent = PendingIntent.getActivity(
                    mContext,
                    0,
                    resultIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
            );

            final  String NOTIFICATION_CHANNEL_ID = "10001";

                CharSequence name = "MissCall Notification";
                int importance = NotificationManager.IMPORTANCE_HIGH;

               // Creating a channel that already exists leaves its user-changed settings as they
               // are, so calling this on every missed call is harmless. NotificationChannel needs
               // API 26, which is what the NewApi suppression elsewhere assumes.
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
            // Fixed id 1 means a new missed call replaces the previous missed-call notification
            // instead of stacking. It stays separate from the incoming-call notification with id
            // 121.
            notificationManager.notify(1, notification);
        }
    }

}
