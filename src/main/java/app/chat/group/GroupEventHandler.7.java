package app.chat.group;

import android.annotation.SuppressLint;
import android.content.Context;

import app.chat.dao.MessageDao;

import app.records.ContactRecord;
import app.records.CounterRecord;
import app.records.OrderRecord;
import app.records.SummaryRecord;

import com.obvador.vaves.R;
import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.socket.callBack.ParticipantsUser;
import com.obvador.vaves.socket.callBack.ReceiverUsers;
import com.obvador.vaves.socket.callBack.ThreadObj;
import com.obvador.vaves.socket.callBack.UsersItem;

import app.ui.AppUtils;
import app.ui.DateFormatter;
import app.ui.PrefsStore;
import callback.BlockCallBack;
import callback.OnAckCallback;
import app.chat.response.ResponseAcknowledgementMessage;
import model.ChatUser;
import phone.PhoneFormatter;

import kotlin.jvm.internal.Intrinsics;
import java.util.HashSet;
import java.util.List;

/**
 * Applies socket events for chat groups to the local database: acknowledgements, member additions,
 * and block or unblock changes. Every method fetches the database again before each write and
 * fails fast through checkNotNull if it is missing.
 */
public final class GroupEventHandler {

    public static final Companion companion = new Companion();
    /**
     * Never read or written in the code above.
     */
    private static final HashSet<String> processedIds = new HashSet<>();

    public static final class Companion {
        private Companion() {}

        /**
         * Writes the acknowledged status with the current time for the messages named by the
         * response. The whole id list is passed as one string built by String.valueOf. A null
         * status throws before anything is written.
         */
        public final void storeMessage(Context mContext, ResponseAcknowledgementMessage response) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(response, "response");
            AppDb appDb = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDb);
            MessageDao dao = appDb.getCallDao();
            String status = response.getStatus();
            Intrinsics.checkNotNull(status);
            dao.updateRecipient(status,
                    String.valueOf(System.currentTimeMillis()),
                    String.valueOf(response.getMessageIds()));
        }

        /**
         * Receipts are split two ways: READ versus any other status, and whether getRecipientByKey
         * reports the thread as a recipient-tracked, group-style chat. Non-tracked chats are
         * updated directly. Tracked chats record per-sender progress and change the shared status
         * only once the counts line up.
         */
        public final void applyReceipt(Context mContext, ResponseAcknowledgementMessage response) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(response, "response");

            if (Intrinsics.areEqual(response.getStatus(), "READ")) {
                AppDb appDb = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDb);
                // With the flag false, a READ updates the whole thread at once with no per-sender
                // bookkeeping.
                if (!appDb.getSettingsDao().getRecipientByKey(String.valueOf(response.getThreadId()))) {
                    AppDb appDb2 = AppDb.companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(appDb2);
                    appDb2.getCallDao().setMessageDelivered(
                            String.valueOf(response.getThreadId()),
                            String.valueOf(System.currentTimeMillis()));
                } else {
                    AppDb appDb3 = AppDb.companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(appDb3);
                    PrefsStore prefsStore = new PrefsStore(mContext);
                    // An empty id list skips the loop, so no message status changes for a tracked
                    // thread. The user id defaults to an empty string when none is stored.
                    List<String> ids = appDb3.getCallDao().getMessageIds(
                            prefsStore.getString("user_id", ""),
                            String.valueOf(response.getThreadId()));
                    int count = ids.size();
                    for (int i = 0; i < count; i++) {
                        AppDb appDb4 = AppDb.companion.getDatabase(mContext);
                        Intrinsics.checkNotNull(appDb4);
                        // The delete runs before the status update and the counts for the same id,
                        // so the counts below reflect this sender's change.
                        appDb4.getCallDao().deleteThread(ids.get(i), String.valueOf(response.getSenderId()));

                        AppDb appDb5 = AppDb.companion.getDatabase(mContext);
                        Intrinsics.checkNotNull(appDb5);
                        appDb5.getCallDao().updateMessageStatus(
                                String.valueOf(System.currentTimeMillis()),
                                ids.get(i),
                                String.valueOf(response.getSenderId()));

                        AppDb appDb6 = AppDb.companion.getDatabase(mContext);
                        Intrinsics.checkNotNull(appDb6);
                        int threads = appDb6.getCallDao().countThreads(ids.get(i));
                        AppDb appDb7 = AppDb.companion.getDatabase(mContext);
                        Intrinsics.checkNotNull(appDb7);
                        int unread = appDb7.getCallDao().countUnreadMessages(ids.get(i));
                        // The thread id is only updated once the count of threads is exactly one
                        // more than the count of unread messages for this id. Example: with 4
                        // threads and 3 unread the status is set; with 4 and 2 it is not. A lower
                        // unread count leaves the thread untouched.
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
                // Non-READ statuses follow the same split: a direct update, or per-sender rows
                // plus a count check.
                if (!appDb.getSettingsDao().getRecipientByKey(String.valueOf(response.getThreadId()))) {
                    AppDb appDb2 = AppDb.companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(appDb2);
                    MessageDao dao = appDb2.getCallDao();
                    String status = response.getStatus();
                    Intrinsics.checkNotNull(status);
                    dao.updateRecipient(status,
                            String.valueOf(System.currentTimeMillis()),
                            String.valueOf(response.getMessageIds()));
                } else {
                    // The record fields hold the message ids, sender, status and time for one
                    // sender's acknowledgement. The field names do not match their contents.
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
                    // Both counts are keyed by the text form of getMessageIds(). A null list gives
                    // the string "null", so the counts are then taken against that literal key.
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

        @SuppressLint({"NewApi"})
        public final void addGroupMembers(Context mContext, OnAckCallback callBack) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(callBack, "callBack");

            // The thread id and sender id are read as strings. A null value becomes the text
            // "null" rather than failing.
            String threadId = String.valueOf(callBack.getThreadId());
            AppDb appDb = AppDb.companion.getDatabase(mContext);
            Intrinsics.checkNotNull(appDb);
            appDb.getSettingsDao().updateGroupName(threadId, String.valueOf(callBack.getSenderId()));

            List<UsersItem> users = callBack.getUsers();
            Intrinsics.checkNotNull(users);
            int size = users.size();
            // Built with a leading space per name. For two names A and B the result is " A B",
            // which is quoted as is in the system message.
            String participants = "";
            for (int i = 0; i < size; i++) {
                AppDb appDb2 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDb2);
                // Each field access re-reads getUsers().get(i). The list must not change during
                // the loop, and a null entry throws through checkNotNull.
                UsersItem userItem = callBack.getUsers().get(i);
                Intrinsics.checkNotNull(userItem);
                // A null savedName means no stored name for this number, and the formatted number
                // is used instead.
                String savedName = appDb2.getDraftDao().getStatusCode(String.valueOf(userItem.getPhoneNumber()));

                SummaryRecord summary = new SummaryRecord();
                UsersItem item2 = callBack.getUsers().get(i);
                Intrinsics.checkNotNull(item2);
                summary.setTitle(String.valueOf(item2.getId()));
                item2 = callBack.getUsers().get(i);
                Intrinsics.checkNotNull(item2);
                summary.setHeading(item2.getProfilePicture());
                item2 = callBack.getUsers().get(i);
                Intrinsics.checkNotNull(item2);
                summary.setWatermark(item2.getPhoneNumber());

                // Fall back to the formatted phone number when no saved name is known
                if (savedName != null) {
                    summary.setSubheading(savedName);
                    participants = participants + ' ' + savedName;
                } else {
                    PhoneFormatter.Companion formatter = PhoneFormatter.companion;
                    UsersItem item3 = callBack.getUsers().get(i);
                    Intrinsics.checkNotNull(item3);
                    savedName = formatter.formatNumber(item3.getPhoneNumber());
                    summary.setSubheading(savedName);
                    participants = participants + ' ' + savedName;
                }
                UsersItem item4 = callBack.getUsers().get(i);
                Intrinsics.checkNotNull(item4);
                summary.setFooter(item4.getAbout());
                UsersItem item5 = callBack.getUsers().get(i);
                Intrinsics.checkNotNull(item5);
                summary.setPublicKey(item5.getPublicKey());

                AppDb appDb3 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDb3);
                appDb3.getSettingsDao().saveContact(summary);

                UsersItem item6 = callBack.getUsers().get(i);
                Intrinsics.checkNotNull(item6);
                // The membership row is keyed by the sender id with admin set to false. Every
                // added member is recorded as a non-admin.
                ChatUser contactRel = new ChatUser(
                        String.valueOf(callBack.getSenderId()),
                        String.valueOf(item6.getId()),
                        false);
                AppDb appDb4 = AppDb.companion.getDatabase(mContext);
                Intrinsics.checkNotNull(appDb4);
                appDb4.getSettingsDao().insertContacts(contactRel);
            }

            OrderRecord order = new OrderRecord();
            order.setCurrency(threadId);
            // Recorded as a system message of type GROUP_EVENT, with the callback's message id as
            // the tracking code.
            order.setDescription("You added \"" + participants + "\"");
            order.setOrderNumber(String.valueOf(callBack.getCreatedAt()));
            order.setNotes("");
            order.setCustomerName(callBack.getSenderId());
            order.setTrackingCode(String.valueOf(callBack.getMessageId()));
            order.setCouponCode("GROUP_EVENT");

            // The date is set only on the first message of the day in this chat
            AppDb appDb5 = AppDb.companion.getDatabase(mContext);
            // A missing database here is tolerated only for the date check. The save below still
            // requires it and throws.
            MessageDao dao = appDb5 == null ? null : appDb5.getCallDao();
            if (dao != null) {
                int recipients = dao.getRecipientsFiltered(
                        String.valueOf(callBack.getSenderId()),
                        String.valueOf(DateFormatter.INSTANCE.currentDate())).size();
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
            appDb6.getCallDao().saveMessages(order);
        }

        /**
         * Records a block or unblock change as thread and participant rows, a blocked flag, and a
         * system message. The return value reports which direction was applied.
         */
        public final boolean applyBlockState(Context mContext, BlockCallBack callBack,
                                             String signatureB64, String origPayload, String idB64) {
            Intrinsics.checkNotNullParameter(mContext, "mContext");
            Intrinsics.checkNotNullParameter(callBack, "callBack");

            boolean isNowBlocked;
            // A blocked flag of false takes the block path; any other value takes the unblock path
            if (Intrinsics.areEqual(callBack.getBlocked(), Boolean.FALSE)) {
                isNowBlocked = true;
                String referenceId = AppUtils.INSTANCE.generateUuid();
                // A null or empty user id routes to the thread-based path, which dereferences
                // getThread() directly. A missing thread object is tolerated only in the two
                // guarded reads just below it.
                if (callBack.getUserId() == null || Intrinsics.areEqual(callBack.getUserId(), "")) {
                    CounterRecord threadRecord = new CounterRecord();
                    ThreadObj thread = callBack.getThread();
                    // String.valueOf on a null thread id stores the text "null" as the group name,
                    // not a null field.
                    threadRecord.setGroupName(String.valueOf(thread == null ? null : thread.getThreadid()));
                    ReceiverUsers recvUser = callBack.getReceiverUsers();
                    // A missing receiver leaves the receiver id null rather than failing.
                    threadRecord.setReceiverId(recvUser == null ? null : recvUser.getId());
                    threadRecord.setPrefix(referenceId);
                    threadRecord.setLastUpdated(System.currentTimeMillis());

                    AppDb appDb = AppDb.companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(appDb);
                    appDb.getSettingsDao().insertThreadRecord(threadRecord);

                    // getThread() is not null-checked here, unlike the guarded read above. It must
                    // be present whenever the user id is null or empty.
                    List<ParticipantsUser> participants = callBack.getThread().getParticipants();
                    Intrinsics.checkNotNull(participants);
                    int size = participants.size();
                    for (int i = 0; i < size; i++) {
                        SummaryRecord summary = new SummaryRecord();
                        ParticipantsUser p = callBack.getThread().getParticipants().get(i);
                        Intrinsics.checkNotNull(p);
                        summary.setTitle(String.valueOf(p.getId()));
                        p = callBack.getThread().getParticipants().get(i);
                        Intrinsics.checkNotNull(p);
                        summary.setHeading(p.getProfilePicture());
                        p = callBack.getThread().getParticipants().get(i);
                        Intrinsics.checkNotNull(p);
                        summary.setWatermark(p.getPhoneNumber());
                        // Every participant gets the same signatureB64 value as its subheading,
                        // not a per-participant value.
                        summary.setSubheading(signatureB64);
                        p = callBack.getThread().getParticipants().get(i);
                        Intrinsics.checkNotNull(p);
                        summary.setFooter(p.getAbout());
                        p = callBack.getThread().getParticipants().get(i);
                        Intrinsics.checkNotNull(p);
                        summary.setPublicKey(p.getPublicKey());

                        AppDb appDb2 = AppDb.companion.getDatabase(mContext);
                        Intrinsics.checkNotNull(appDb2);
                        appDb2.getSettingsDao().saveContact(summary);

                        String tid = String.valueOf(callBack.getThread().getThreadid());
                        p = callBack.getThread().getParticipants().get(i);
                        Intrinsics.checkNotNull(p);
                        String uid = String.valueOf(p.getId());
                        p = callBack.getThread().getParticipants().get(i);
                        Intrinsics.checkNotNull(p);
                        Boolean admin = p.isAdmin();
                        // checkNotNull throws on a participant whose admin flag is missing. Any
                        // rows already written earlier in the loop stay written.
                        Intrinsics.checkNotNull(admin);
                        boolean isAdmin = admin;
                        ChatUser contactRel = new ChatUser(tid, uid, isAdmin);
                        AppDb appDb3 = AppDb.companion.getDatabase(mContext);
                        Intrinsics.checkNotNull(appDb3);
                        appDb3.getSettingsDao().insertContacts(contactRel);
                    }

                    AppDb appDb4 = AppDb.companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(appDb4);
                    // The blocked state is keyed by the thread id here. The user branch below uses
                    // the user id as the key.
                    appDb4.getSettingsDao().setBlockedState(true, String.valueOf(callBack.getThread().getThreadid()));

                    OrderRecord order = new OrderRecord();
                    order.setCurrency(referenceId);
                    // The message text comes from the block string resource, and the original
                    // payload is kept as its signature.
                    order.setDescription(mContext.getString(R.string.block_contentmsg));
                    order.setOrderNumber(String.valueOf(System.currentTimeMillis()));
                    order.setNotes("");
                    order.setCustomerName(callBack.getThread().getThreadid());
                    order.setTrackingCode(callBack.getReference());
                    order.setSignature(origPayload);

                    // The date header is set only when no recipients are found for this key on the
                    // current date. When the database cannot be obtained, the header is always
                    // set.
                    AppDb appDb5 = AppDb.companion.getDatabase(mContext);
                    MessageDao mdao = appDb5 == null ? null : appDb5.getCallDao();
                    if (mdao != null) {
                        int recipients = mdao.getRecipientsFiltered(
                                String.valueOf(callBack.getThread().getThreadid()),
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
                    // Saved as type TEXT, unlike GROUP_EVENT for member additions.
                    order.setCouponCode("TEXT");

                    AppDb appDb6 = AppDb.companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(appDb6);
                    appDb6.getCallDao().saveMessages(order);
                } else {
                    AppDb appDb = AppDb.companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(appDb);
                    // User path for blocking: no participant or thread rows are written, only the
                    // blocked flag and a message.
                    appDb.getSettingsDao().setBlockedState(true, String.valueOf(callBack.getUserId()));

                    OrderRecord order = new OrderRecord();
                    order.setCurrency(referenceId);
                    order.setDescription(mContext.getString(R.string.block_contentmsg));
                    order.setOrderNumber(String.valueOf(System.currentTimeMillis()));
                    order.setNotes("");
                    order.setCustomerName(callBack.getUserId());
                    order.setTrackingCode(callBack.getReference());
                    order.setSignature(origPayload);

                    AppDb appDb2 = AppDb.companion.getDatabase(mContext);
                    MessageDao mdao = appDb2 == null ? null : appDb2.getCallDao();
                    if (mdao != null) {
                        int recipients = mdao.getRecipientsFiltered(
                                callBack.getUserId().toString(),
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
                isNowBlocked = false;
                // A new reference id is drawn on every call, so replaying the same callback
                // creates a distinct message each time.
                String referenceId = AppUtils.INSTANCE.generateUuid();
                // The unblock path mirrors the block path step for step, with the flag set to
                // false and the unblock text used.
                if (callBack.getUserId() == null || Intrinsics.areEqual(callBack.getUserId(), "")) {
                    CounterRecord threadRecord = new CounterRecord();
                    ThreadObj thread = callBack.getThread();
                    threadRecord.setGroupName(String.valueOf(thread == null ? null : thread.getThreadid()));
                    ReceiverUsers recvUser = callBack.getReceiverUsers();
                    threadRecord.setReceiverId(recvUser == null ? null : recvUser.getId());
                    threadRecord.setPrefix(referenceId);
                    threadRecord.setLastUpdated(System.currentTimeMillis());

                    AppDb appDb2 = AppDb.companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(appDb2);
                    appDb2.getSettingsDao().insertThreadRecord(threadRecord);

                    List<ParticipantsUser> participants = callBack.getThread().getParticipants();
                    Intrinsics.checkNotNull(participants);
                    int size = participants.size();
                    for (int i = 0; i < size; i++) {
                        SummaryRecord summary = new SummaryRecord();
                        ParticipantsUser p = callBack.getThread().getParticipants().get(i);
                        Intrinsics.checkNotNull(p);
                        summary.setTitle(String.valueOf(p.getId()));
                        p = callBack.getThread().getParticipants().get(i);
                        Intrinsics.checkNotNull(p);
                        summary.setHeading(p.getProfilePicture());
                        p = callBack.getThread().getParticipants().get(i);
                        Intrinsics.checkNotNull(p);
                        summary.setWatermark(p.getPhoneNumber());
                        summary.setSubheading(signatureB64);
                        p = callBack.getThread().getParticipants().get(i);
                        Intrinsics.checkNotNull(p);
                        summary.setFooter(p.getAbout());
                        p = callBack.getThread().getParticipants().get(i);
                        Intrinsics.checkNotNull(p);
                        summary.setPublicKey(p.getPublicKey());

                        AppDb appDb3 = AppDb.companion.getDatabase(mContext);
                        Intrinsics.checkNotNull(appDb3);
                        appDb3.getSettingsDao().saveContact(summary);

                        String tid = String.valueOf(callBack.getThread().getThreadid());
                        p = callBack.getThread().getParticipants().get(i);
                        Intrinsics.checkNotNull(p);
                        String uid = String.valueOf(p.getId());
                        p = callBack.getThread().getParticipants().get(i);
                        Intrinsics.checkNotNull(p);
                        Boolean admin = p.isAdmin();
                        Intrinsics.checkNotNull(admin);
                        boolean isAdmin = admin;
                        ChatUser contactRel = new ChatUser(tid, uid, isAdmin);
                        AppDb appDb4 = AppDb.companion.getDatabase(mContext);
                        Intrinsics.checkNotNull(appDb4);
                        appDb4.getSettingsDao().insertContacts(contactRel);
                    }

                    AppDb appDb = AppDb.companion.getDatabase(mContext);
                    Intrinsics.checkNotNull(appDb);
                    // The thread-based unblock clears the flag by thread id.
                    appDb.getSettingsDao().setBlockedState(false, String.valueOf(callBack.getThread().getThreadid()));

                    OrderRecord order = new OrderRecord();
                    order.setCurrency(referenceId);
                    order.setDescription(mContext.getString(R.string.unblock_contentmsg));
                    order.setOrderNumber(String.valueOf(System.currentTimeMillis()));
                    order.setNotes("");
                    order.setCustomerName(callBack.getThread().getThreadid());
                    order.setTrackingCode(callBack.getReference());
                    order.setSignature(origPayload);

                    AppDb appDb7 = AppDb.companion.getDatabase(mContext);
                    MessageDao mdao = appDb7 == null ? null : appDb7.getCallDao();
                    if (mdao != null) {
                        int recipients = mdao.getRecipientsFiltered(
                                String.valueOf(callBack.getThread().getThreadid()),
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
                    // The unblock-by-user path keys the blocked state by idB64, while the message
                    // row and the recipient lookup use getUserId(). The two keys are separate
                    // inputs, and both must name the same chat for the state and the message to
                    // match.
                    appDb.getSettingsDao().setBlockedState(false, String.valueOf(idB64));

                    OrderRecord order = new OrderRecord();
                    order.setCurrency(referenceId);
                    order.setDescription(mContext.getString(R.string.unblock_contentmsg));
                    order.setOrderNumber(String.valueOf(System.currentTimeMillis()));
                    order.setNotes("");
                    order.setCustomerName(callBack.getUserId());
                    order.setTrackingCode(callBack.getReference());
                    order.setSignature(origPayload);

                    AppDb appDb2 = AppDb.companion.getDatabase(mContext);
                    MessageDao mdao = appDb2 == null ? null : appDb2.getCallDao();
                    if (mdao != null) {
                        int recipients = mdao.getRecipientsFiltered(
                                callBack.getUserId().toString(),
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
            // true means the block branch ran, false means the unblock branch ran. The return
            // value is set by the flag's branch alone, not by whether the writes succeeded.
            return isNowBlocked;
        }

    }
}
