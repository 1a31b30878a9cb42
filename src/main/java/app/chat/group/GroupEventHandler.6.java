package app.chat.group;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import app.calls.CallManager;
import app.chat.dao.MessageDao;
import app.download.DownloadRequest;
import app.download.FileDownloader;
import app.helpers.KeyPairGenerator;
import app.helpers.MessageTextFormatter;
import app.helpers.PhoneFormatter;
import app.membership.ChatUser;
import app.records.GroupEdDaoImpl;
import app.records.OrderRecord;
import app.records.ProfileRecord;
import app.records.SummaryRecord;
import app.chat.response.ResponseTypingMessage;
import app.chat.response.ResponseUpdateUserModel;

import com.obvador.vaves.R;
import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.services.SocketReconnectionService;
import com.obvador.vaves.socket.callBack.Message;
import com.obvador.vaves.socket.callBack.ReceiverUser;
import com.obvador.vaves.socket.callBack.ReceiverUsers;
import com.obvador.vaves.socket.callBack.ThreadObj;
import com.obvador.vaves.utils.ConstentKeys;
import com.obvador.vaves.view.auth.AuthActivity;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.security.KeyPair;
import java.util.Base64;

import callback.BlockCallBack;
import callback.SendMessageCallBack;

import app.socket2.SocketHandler;

import app.ui.AppConfig;
import app.ui.AppUtils;
import app.ui.DateFormatter;
import app.ui.PrefsStore;

public final class GroupEventHandler {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        @SuppressLint("NewApi")
        public final void saveMessageEvent(Context mContext, SendMessageCallBack sendMessageCallBack, FileDownloader fileDownloader) {

            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(sendMessageCallBack, "callBack");
            Intrinsics.checkNotNullParameter(fileDownloader, "kDownloader");

            com.obvador.vaves.socket.callBack.Thread thread = sendMessageCallBack.getThread();
            Message message = sendMessageCallBack.getMessage();
            ReceiverUser receiverUser = sendMessageCallBack.getReceiverUser();

            GroupEdDaoImpl groupEd = new GroupEdDaoImpl();
            groupEd.setThreadId(String.valueOf(thread == null ? null : thread.getId()));
            // Group name, picture and flag are only set for group threads. For one-to-one threads,
            // the sender id comes from the receiver user instead of the message.
            if (thread != null && Intrinsics.areEqual(thread.isGroup(), Boolean.TRUE)) {
                groupEd.setGroupName(thread.getGroupName());
                groupEd.setGroupProfilePic(thread.getGroupProfilePic());
                groupEd.setIsGroup(thread.isGroup());
                groupEd.setSenderId(message == null ? null : message.getSender_id());
            } else {
                groupEd.setSenderId(receiverUser == null ? null : receiverUser.getId());
            }
            groupEd.setMessageId(message == null ? null : message.getId());
            String createdAt = message == null ? null : message.getCreatedAt();
            // createdAt must be present and must parse as a long. A null value throws here, and a
            // non-numeric value throws NumberFormatException on the next line.
            Intrinsics.checkNotNull(createdAt);
            groupEd.setCreatedAt(Long.parseLong(createdAt));
            AppDb db = AppDb.Companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db);
            db.getSettingsDao().insertGroup(groupEd);

            // The thread is dereferenced here without a null check, so the thread and its
            // participant list are required from this point on.
            int length = sendMessageCallBack.getThread().getParticipants().size();
            for (int i = 0; i < length; i++) {

                AppDb db2 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db2);
                String contactStatus = db2.getDraftDao().getStatusCode(String.valueOf(sendMessageCallBack.getThread().getParticipants().get(i).getPhoneNumber()));
                SummaryRecord summaryRecord = new SummaryRecord();
                summaryRecord.setTitle(String.valueOf(sendMessageCallBack.getThread().getParticipants().get(i).getId()));
                summaryRecord.setDescription(sendMessageCallBack.getThread().getParticipants().get(i).getProfilePicture());
                summaryRecord.setHeading(sendMessageCallBack.getThread().getParticipants().get(i).getPhoneNumber());
                // Without a stored status for this phone number, the formatted phone number is
                // used as the subheading.
                if (contactStatus == null) {
                    contactStatus = PhoneFormatter.Companion.format(sendMessageCallBack.getThread().getParticipants().get(i).getPhoneNumber());
                }
                summaryRecord.setSubheading(contactStatus);
                summaryRecord.setFooter(sendMessageCallBack.getThread().getParticipants().get(i).getAbout());
                summaryRecord.setWatermark(sendMessageCallBack.getThread().getParticipants().get(i).getPublicKey());

                db = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db);
                db.getSettingsDao().saveSummary(summaryRecord);
                ChatUser chatUser = new ChatUser(String.valueOf(sendMessageCallBack.getThread().getId()), String.valueOf(sendMessageCallBack.getThread().getParticipants().get(i).getId()), sendMessageCallBack.getThread().getParticipants().get(i).isAdmin());
                db = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db);
                db.getSettingsDao().insertChatUser(chatUser);
            }
            OrderRecord orderRecord = new OrderRecord();
            orderRecord.setCurrency(String.valueOf(message.getId()));
            orderRecord.setOrderDate(message.getCreatedAt());
            orderRecord.setShippingAddress(message.getReply_of());
            orderRecord.setBillingAddress(message.getThread_id());
            orderRecord.setTrackingCode(message.getSender_id());
            orderRecord.setDescription(receiverUser == null ? null : receiverUser.getPhoneNumber());
            orderRecord.setCouponCode(sendMessageCallBack.getType());
            orderRecord.setInvoiceNumber(message.getCaption());
            orderRecord.setQuantity(message.getUserCount());
            orderRecord.setGiftWrap("Yes");
            orderRecord.setShipDate(sendMessageCallBack.getStatus());
            Boolean isEdited = message.isEdited();
            Intrinsics.checkNotNull(isEdited);
            orderRecord.setUrgent(isEdited);
            MessageDao messageDao = null;
            AppDb db2 = AppDb.Companion.getDatabase(mContext);
            if (db2 != null) {
                messageDao = db2.getCallDao();
            }
            if (messageDao != null) {
                // A delivery date is set only when the thread has no recipient rows for the
                // current date, or when no DAO could be obtained. Otherwise the field stays unset.
                if (messageDao.getRecipientsFiltered(String.valueOf(message.getThread_id()), String.valueOf(DateFormatter.INSTANCE.getCurrentDate())).isEmpty()) {
                    orderRecord.setDeliveryDate(DateFormatter.INSTANCE.formatDate(Long.parseLong(message.getCreatedAt())));
                }
            } else {
                orderRecord.setDeliveryDate(DateFormatter.INSTANCE.formatDate(Long.parseLong(message.getCreatedAt())));
            }

            // Any type other than the four media types is stored as inline content together with
            // its iv and key.
            if (!Intrinsics.areEqual(sendMessageCallBack.getType(), "IMAGE") && !Intrinsics.areEqual(sendMessageCallBack.getType(), "AUDIO") && !Intrinsics.areEqual(sendMessageCallBack.getType(), "VIDEO") && !Intrinsics.areEqual(sendMessageCallBack.getType(), "DOCUMENT")) {
                orderRecord.setComment(sendMessageCallBack.getIv());
                orderRecord.setWarehouse(sendMessageCallBack.getKey());
                orderRecord.setCustomerName(message.getContent());
            } else {
                // Media messages are downloaded into the local "Sent" media folder
                String relativeMediaPath = "Vaves Media/" + sendMessageCallBack.getType();
                String destinationPath = String.valueOf(AppUtils.INSTANCE.getMediaFolder(mContext, relativeMediaPath, "Sent"));
                String key = sendMessageCallBack.getKey();
                Intrinsics.checkNotNull(key);
                String iv = sendMessageCallBack.getIv();
                Intrinsics.checkNotNull(iv);
                String content = message.getContent();
                Intrinsics.checkNotNull(content);
                // The file name is derived from the message content using the message's key and
                // iv. All three must be non-null or the null checks above throw.
                String fileName = MessageTextFormatter.Companion.format(key, iv, content);
                // The download and the local file reference both depend on this check. When it
                // fails, nothing is fetched and customerName is left unset for this media message.
                boolean insideMediaFolder = isWithinFolder(destinationPath, fileName);
                if (insideMediaFolder) {
                    String fileUrl = AppUtils.INSTANCE.getMediaBaseUrl() + fileName;
                    DownloadRequest request = fileDownloader.createRequest(fileUrl, destinationPath, "/" + fileName)
                            .setUserAgent(ConstentKeys.companion.getUserAgent())
                            .build();
                    fileDownloader.enqueue(request, new DownloadListener());
                }
                orderRecord.setComment(sendMessageCallBack.getIv());
                orderRecord.setWarehouse(sendMessageCallBack.getKey());
                orderRecord.setComment(sendMessageCallBack.getIv());
                orderRecord.setWarehouse(sendMessageCallBack.getKey());
                // The local file reference is stored only when the file was queued and a prefix is
                // configured. Otherwise customerName stays unset.
                if (insideMediaFolder && !Intrinsics.areEqual(AppConfig.INSTANCE.getPrefix(), "")) {
                    String savedFilePath = destinationPath + "/" + fileName;
                    orderRecord.setCustomerName(AppConfig.INSTANCE.getPrefix() + "sendfile" + AppUtils.INSTANCE.encodePath(savedFilePath));
                }
            }
            // An edited message updates the existing row in place. The orderRecord built above is
            // only persisted for new messages, so edits never insert a second row.
            boolean isUpdate = message != null && Intrinsics.areEqual(message.isEdited(), Boolean.TRUE);

            db = AppDb.Companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db);
            if (isUpdate) {
                String messageType = sendMessageCallBack.getType();
                Intrinsics.checkNotNull(messageType);
                String newContent = message.getContent();
                Intrinsics.checkNotNull(newContent);
                String iv = sendMessageCallBack.getIv();
                Intrinsics.checkNotNull(iv);
                String key = sendMessageCallBack.getKey();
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
         * Returns true only when fileName, resolved against folder, stays inside folder. Canonical
         * paths resolve ".." segments and symbolic links before the comparison. A null name or an
         * IOException during resolution yields false, so the caller skips the download.
         */
        private static boolean isWithinFolder(String folder, String fileName) {
            if (fileName == null) {
                return false;
            }
            try {
                String base = new File(folder).getCanonicalPath();
                String target = new File(folder, fileName).getCanonicalPath();
                // The trailing separator stops a sibling folder with the same prefix from
                // matching. For example, base "/m/Sent" must not accept "/m/SentOld/f", so the
                // check is against "/m/Sent/".
                return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
            } catch (IOException e) {
                return false;
            }
        }

        public final void showToast(Context mContext, String str) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
        }

        /**
         * Updates the status line of an open chat from a typing event. When skipUpdate is true,
         * nothing is written and the label is left unchanged.
         */
        public final void updateTypingStatus(Context mContext, ResponseTypingMessage responseTypingMessage, boolean skipUpdate, String threadId, boolean isGroup, TextView onlineStatusTv, String str) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(responseTypingMessage, "response");
            Intrinsics.checkNotNullParameter(threadId, "threadId");
            Intrinsics.checkNotNullParameter(onlineStatusTv, "onlineStatusTv");

            if (!skipUpdate) {

                AppDb db = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db);
                // The typing flag is written before the thread check below, so it is stored even
                // for events that belong to another thread.
                db.getSettingsDao().setTypingStatus(true, threadId);

                String str2;
                if (Intrinsics.areEqual(responseTypingMessage.isTyping(), true)) {
                    // Typing events for a different thread are ignored, and the label is left as
                    // it was.
                    if (!Intrinsics.areEqual(threadId, responseTypingMessage.getThreadId())) {
                        return;
                    }
                    if (isGroup) {
                        AppDb db2 = AppDb.Companion.getDatabase(mContext);
                        Intrinsics.checkNotNull(db2);
                        // In a group, the label names the typing user, looked up by user id.
                        str2 = db2.getSettingsDao().getTypingName(String.valueOf(responseTypingMessage.getUserId())) + " is typing...";
                    } else {
                        str2 = "typing...";
                    }
                } else {
                    // When typing stops in a one-to-one chat, str is passed to CallManager and the
                    // label is not reset here.
                    if (!isGroup) {
                        CallManager.INSTANCE.notifyError(mContext, str);
                        return;
                    }
                    AppDb db2 = AppDb.Companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(db2);
                    // When typing stops in a group, the label shows the participant count returned
                    // for this thread and the stored user id, for example "4 participants".
                    str2 = db2.getSettingsDao().getParticipants(threadId, new PrefsStore(mContext).getString("user_id", "")).size() + " participants";
                }
                onlineStatusTv.setText(str2);
            }
        }

        /**
         * Records that a thread was unblocked and adds a local notice message. When the callback
         * carries no thread id, the thread and its members are first rebuilt from threadObj.
         * Otherwise only the existing thread is marked unblocked.
         */
        public final void saveUnblockedThread(Context mContext, BlockCallBack blockCallBack, String contactName, String phoneNumber, String threadId) {
            GroupEdDaoImpl groupEd;
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(blockCallBack, "callBack");
            String id = AppUtils.INSTANCE.generateId();
            if (blockCallBack.getThreadId() == null) {
                groupEd = new GroupEdDaoImpl();
                ThreadObj threadObj = blockCallBack.getThreadObj();
                groupEd.setThreadId(String.valueOf(threadObj == null ? null : threadObj.getThreadid()));
                ReceiverUsers receiverUsers = blockCallBack.getReceiverUsers();
                groupEd.setSenderId(receiverUsers == null ? null : receiverUsers.getId());
                groupEd.setMessageId(id);
                // A rebuilt thread is stamped with the current time, because the callback carries
                // no message timestamp.
                groupEd.setCreatedAt(System.currentTimeMillis());

                AppDb db = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db);
                db.getSettingsDao().insertGroup(groupEd);
                int participantCount = blockCallBack.getThreadObj().getParticipants().size();
                int index = 0;
                while (index < participantCount) {
                    int next = index + 1;
                    SummaryRecord groupSummaryEd = new SummaryRecord();
                    groupSummaryEd.setTitle(String.valueOf(blockCallBack.getThreadObj().getParticipants().get(index).getId()));
                    groupSummaryEd.setDescription(blockCallBack.getThreadObj().getParticipants().get(index).getProfilePicture());
                    groupSummaryEd.setHeading(blockCallBack.getThreadObj().getParticipants().get(index).getPhoneNumber());
                    // Every participant gets the same contactName as its subheading.
                    groupSummaryEd.setSubheading(contactName);
                    groupSummaryEd.setFooter(blockCallBack.getThreadObj().getParticipants().get(index).getAbout());
                    groupSummaryEd.setWatermark(blockCallBack.getThreadObj().getParticipants().get(index).getPublicKey());

                    AppDb db2 = AppDb.Companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(db2);
                    db2.getSettingsDao().saveSummary(groupSummaryEd);
                    ChatUser chatUser = new ChatUser(String.valueOf(blockCallBack.getThreadObj().getThreadid()), String.valueOf(blockCallBack.getThreadObj().getParticipants().get(index).getId()), blockCallBack.getThreadObj().getParticipants().get(index).isAdmin());
                    AppDb db3 = AppDb.Companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(db3);
                    db3.getSettingsDao().insertChatUser(chatUser);
                    index = next;
                }
                AppDb db4 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db4);
                // The thread is marked unblocked only after all of its members have been saved.
                db4.getSettingsDao().setThreadBlocked(false, String.valueOf(blockCallBack.getThreadObj().getThreadid()));
                OrderRecord orderRecord = new OrderRecord();
                // The notice reuses the id generated above, so the thread row and the notice
                // message share one message id.
                orderRecord.setCurrency(id);
                orderRecord.setCustomerName(mContext.getString(R.string.unblock_contentmsg));
                orderRecord.setOrderDate(String.valueOf(System.currentTimeMillis()));
                orderRecord.setShippingAddress("");
                ThreadObj unblockedThread = blockCallBack.getThreadObj();
                Intrinsics.checkNotNull(unblockedThread);
                orderRecord.setBillingAddress(unblockedThread.getThreadid());
                orderRecord.setTrackingCode(blockCallBack.getSenderId());
                orderRecord.setDescription(phoneNumber);
                orderRecord.setCouponCode("TEXT");
                MessageDao messageDao = null;
                AppDb db8 = AppDb.Companion.getDatabase(mContext);
                if (db8 != null) {
                    messageDao = db8.getCallDao();
                }
                if (messageDao != null) {
                    if (messageDao.getRecipientsFiltered(String.valueOf(blockCallBack.getThreadId()), String.valueOf(DateFormatter.INSTANCE.getCurrentDate())).isEmpty()) {
                        orderRecord.setDeliveryDate(DateFormatter.INSTANCE.formatDate(System.currentTimeMillis()));
                    }
                } else {
                    orderRecord.setDeliveryDate(DateFormatter.INSTANCE.formatDate(System.currentTimeMillis()));
                }
                AppDb db9 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db9);
                db9.getCallDao().saveMessages(orderRecord);
            } else {
                AppDb db10 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db10);
                db10.getSettingsDao().setThreadBlocked(false, String.valueOf(threadId));
                OrderRecord orderRecord2 = new OrderRecord();
                orderRecord2.setCurrency(id);
                orderRecord2.setCustomerName(mContext.getString(R.string.unblock_contentmsg));
                orderRecord2.setOrderDate(String.valueOf(System.currentTimeMillis()));
                orderRecord2.setShippingAddress("");
                orderRecord2.setBillingAddress(blockCallBack.getThreadId());
                orderRecord2.setTrackingCode(blockCallBack.getSenderId());
                orderRecord2.setDescription(phoneNumber);
                orderRecord2.setCouponCode("TEXT");
                MessageDao messageDao2 = null;
                AppDb db12 = AppDb.Companion.getDatabase(mContext);
                if (db12 != null) {
                    messageDao2 = db12.getCallDao();
                }
                if (messageDao2 != null) {
                    // This branch is only reached when getThreadId() is non-null, so toString() is
                    // safe here.
                    if (messageDao2.getRecipientsFiltered(blockCallBack.getThreadId().toString(), String.valueOf(DateFormatter.INSTANCE.getCurrentDate())).isEmpty()) {
                        orderRecord2.setDeliveryDate(DateFormatter.INSTANCE.formatDate(System.currentTimeMillis()));
                    }
                } else {
                    orderRecord2.setDeliveryDate(DateFormatter.INSTANCE.formatDate(System.currentTimeMillis()));
                }
                AppDb db13 = AppDb.Companion.getDatabase(mContext);
                Intrinsics.checkNotNull(db13);
                db13.getCallDao().saveMessages(orderRecord2);
            }
        }

        @SuppressLint("NewApi")
        public final void saveUserKeys(Context mContext, String userId, String publicKey) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            KeyPairGenerator keypairGenerator = KeyPairGenerator.INSTANCE;
            ProfileRecord userEd = new ProfileRecord();
            userEd.setNickname(String.valueOf(userId));

            userEd.setPhone(new PrefsStore(mContext).getString("user_private_key", ""));
            userEd.setEmail(new PrefsStore(mContext).getString("user_public_key", ""));
            userEd.setWebsite(new PrefsStore(mContext).getString("user_public_key", ""));
            userEd.setFirstName(new PrefsStore(mContext).getString("user_public_key", ""));
            String finalKey;
            if (publicKey != null || Intrinsics.areEqual(publicKey, "123")) {
                finalKey = publicKey.toString();
            } else {
                // No key supplied: generate a fresh key pair and store its public half
                KeyPair keypair = keypairGenerator.generateKeyPair();
                // The public key's encoded bytes are stored as standard Base64 text.
                finalKey = Base64.getEncoder().encodeToString(keypair.getPublic().getEncoded());
                Intrinsics.checkNotNullExpressionValue(finalKey, "getEncoder().encodeToStr\u2026g(keypair.public.encoded)");
            }
            userEd.setAvatarUrl(finalKey);
            userEd.setCountry(new PrefsStore(mContext).getString("user_private_key", ""));
            userEd.setCity(new PrefsStore(mContext).getString("user_public_key", ""));

            AppDb db = AppDb.Companion.getDatabase(mContext);
            Intrinsics.checkNotNull(db);
            db.getContactDao().saveProfile(userEd);
        }

        /**
         * Applies a user update pushed over the socket. Only the first non-null flag is handled,
         * checked in this order: deleted, removed, blockedByAdmin. When none of these is set, the
         * update is treated as a profile change.
         */
        public final void handleBlockOrRemoval(Context mContext, ResponseUpdateUserModel responseUpdateUserModel) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(responseUpdateUserModel, "response");

            if (responseUpdateUserModel.getDeleted() != null) {
                // Local settings and chats are cleared only when the deleted user is the signed-in
                // user.
                if (Intrinsics.areEqual(responseUpdateUserModel.getDeleted(), true) && Intrinsics.areEqual(new PrefsStore(mContext).getString("user_id", ""), String.valueOf(responseUpdateUserModel.getUserId()))) {
                    AppDb db = AppDb.Companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(db);
                    db.getSettingsDao().clearSettings();
                    AppDb db2 = AppDb.Companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(db2);
                    db2.getChatDao().clearChats();
                }
            } else if (responseUpdateUserModel.getRemoved() != null) {
                if (Intrinsics.areEqual(responseUpdateUserModel.getRemoved(), true)) {
                    AppDb db3 = AppDb.Companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(db3);
                    // Removals are applied only when at least one blocked contact is stored
                    // locally.
                    if (db3.getDraftDao().getBlockedContacts().size() > 0) {
                        AppDb db4 = AppDb.Companion.getDatabase(mContext);
                        Intrinsics.checkNotNull(db4);
                        db4.getSettingsDao().removeUser(String.valueOf(responseUpdateUserModel.getUserId()));
                        if (Intrinsics.areEqual(responseUpdateUserModel.getUserId(), new PrefsStore(mContext).getString("user_id", ""))) {
                            // The current user was removed: drop the session and go back to sign-in
                            SocketHandler.Companion companion = SocketHandler.Companion;
                            // The socket is disconnected before preferences and tables are
                            // cleared, so no incoming event can write into the emptied store.
                            companion.getInstance().disconnect();
                            new PrefsStore(mContext).clearAllExceptVpn();
                            AppDb db5 = AppDb.Companion.getDatabase(mContext);
                            Intrinsics.checkNotNull(db5);
                            db5.clearAllTables();
                            mContext.stopService(new Intent(mContext, SocketReconnectionService.class));
                            mContext.startActivity(new Intent(mContext, AuthActivity.class));
                            ((Activity) mContext).finish();
                            showToast(mContext, "You removed by Admin");
                            return;
                        }
                    }
                }
            } else if (responseUpdateUserModel.getBlockedByAdmin() != null) {
                if (Intrinsics.areEqual(responseUpdateUserModel.getUserId(), new PrefsStore(mContext).getString("user_id", ""))) {
                    // The flag is stored as text and read back with Boolean.parseBoolean.
                    new PrefsStore(mContext).putString2("isBlockedByAdmin", responseUpdateUserModel.getBlockedByAdmin().toString());
                }
            } else {
                // A missing preference parses as false. Profile updates are therefore applied
                // unless the signed-in user was explicitly flagged as blocked by an admin.
                boolean parseBoolean = Boolean.parseBoolean(new PrefsStore(mContext).getString("isBlockedByAdmin", ""));
                if (!parseBoolean) {
                    AppDb db6 = AppDb.Companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(db6);
                    db6.getSettingsDao().setBlockedStatus(String.valueOf(responseUpdateUserModel.getAvatarUrl()), String.valueOf(responseUpdateUserModel.getUserId()));

                    AppDb db7 = AppDb.Companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(db7);
                    db7.getDraftDao().setAvatarUrl(String.valueOf(responseUpdateUserModel.getAvatarUrl()), String.valueOf(responseUpdateUserModel.getUserId()));

                    AppDb db8 = AppDb.Companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(db8);
                    db8.getDraftDao().setStatusText(String.valueOf(responseUpdateUserModel.getStatusText()), String.valueOf(responseUpdateUserModel.getUserId()));

                    AppDb db9 = AppDb.Companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(db9);
                    db9.getSettingsDao().updateSettings(String.valueOf(responseUpdateUserModel.getStatusText()), String.valueOf(responseUpdateUserModel.getUserId()));
                }
            }
        }

    }

}
