package app.chat.group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.dao.MessageDao;
import app.chat.dao.UserStatusDao;

import com.obvador.vaves.database.AppDb;

import java.util.ArrayList;
import java.util.Objects;

import callback.RemoveAdminCallBack;
import callback.RemoveGroupUserCallBack;

import org.json.JSONObject;

import app.socket2.SocketHandler;

import app.ui.ObjectSink;
import app.ui.PrefsStore;
import app.ui.DateFormatter;
import app.records.OrderRecord;
import app.model2.ChatRoomInfo;
import app.socket.SocketPayloadBuilder;
import app.util.PhoneFormatter;

/**
 * Applies server group events (admin removal, member removal) to the local database, posts a
 * GROUP_EVENT row into the thread and acknowledges the event to its sender as DELIVER.
 */
public final class GroupEventHandler {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        @SuppressLint("NewApi")
        public final void handleUsersRemoved(Context mContext, RemoveAdminCallBack response) {
            String str = "";
            int size = response.getUsers().size();
            for (int i = 0; i < size; i++) {
                UserStatusDao userStatusDao = AppDb.Companion.getDatabase(mContext).userStatusDao();
                String userData =
                    userStatusDao.getNameByPhone(String.valueOf(response.getUsers().get(i).getPhoneNumber()));
                // The id is turned into a string before comparing because the stored "user_id" is
                // a string. If no id is stored, the default "" is used and the comparison fails
                // for any non-empty id.
                if (String.valueOf(response.getUsers().get(i).getId()).equals(new PrefsStore(mContext).getString("user_id", ""))) {
                    // The server message id becomes the local row id. updateStatus below finds the
                    // row by this same id, so the two must stay equal.
                    String read_id = String.valueOf(response.getMessageId());
                    AppDb dialog_db = AppDb.Companion.getDatabase(mContext);
                    // Points the thread's last message at the event before the row exists. This
                    // runs only for the signed-in user, while setAdmin runs for everyone in the
                    // list.
                    dialog_db.groupMemberDao().updateLastMessage(
                        read_id,
                        String.valueOf(response.getThreadId())
                    );
                    OrderRecord read_record = new OrderRecord();
                    read_record.setMessageId(read_id);
                    read_record.setMessage("You are no longer an admin");
                    read_record.setCreatedAt(
                        String.valueOf(response.getCreatedAt())
                    );
                    read_record.setMediaUrl("");
                    read_record.setThreadId(
                        response.getThreadId()
                    );
                    read_record.setSenderId(
                        String.valueOf(response.getSenderId())
                    );
                    read_record.setMessageType("GROUP_EVENT");
                    AppDb db = AppDb.Companion.getDatabase(mContext);
                    MessageDao messageDao = db == null ? null : db.messageDao();
                    // Date header only when the thread has no message for the current date yet
                    if (messageDao == null || messageDao.getMessagesByDate(
                            String.valueOf(response.getThreadId()),
                            String.valueOf(DateFormatter.INSTANCE.today())
                        ).isEmpty()) {
                        // Long.parseLong throws NumberFormatException unless createdAt is a plain
                        // decimal number. An exception here leaves updateLastMessage already
                        // applied but no row inserted.
                        read_record.setDateHeader(
                            DateFormatter.INSTANCE.formatDate(
                                Long.parseLong(response.getCreatedAt())
                            )
                        );
                    }
                    AppDb.Companion.getDatabase(mContext).messageDao().insertMessage(read_record);

                }
                if (userData == null) {
                    // Each name is prefixed with one space, so the users Ann and Bob give " Ann
                    // Bob". Users without a stored name fall back to their formatted phone number.
                    str = str + " " + PhoneFormatter.Companion.format(response.getUsers().get(i).getPhoneNumber());

                } else {
                    str = str + " " + userData;
                }
                // Clears the admin flag for each listed user in this thread, whether or not it is
                // the signed-in user.
                AppDb.Companion.getDatabase(mContext).groupMemberDao().setAdmin(false, String.valueOf(response.getThreadId()), String.valueOf(response.getUsers().get(i).getId()));

                // Acknowledge delivery of the event message
                ArrayList<String> members_id = new ArrayList<>();
                members_id.clear();
                members_id.add(String.valueOf(response.getSenderId()));
                ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
                chatRoomInfo.setMessageId(String.valueOf(response.getMessageId()));
                chatRoomInfo.setStatus("DELIVER");
                chatRoomInfo.setUserId(new PrefsStore(mContext).getString("user_id", ""));
                chatRoomInfo.setMemberIds(members_id);
                chatRoomInfo.setThreadId(String.valueOf(response.getThreadId()));
                // ObjectSink receives the status object even when the socket is offline. Only the
                // emit is skipped in that case.
                ObjectSink.consume(chatRoomInfo);
                if (SocketHandler.provider.get().isConnected()) {
                    JSONObject obj = SocketPayloadBuilder.INSTANCE.buildMessageStatus(chatRoomInfo);
                    // No emit happens while disconnected, and nothing here retries it later. The
                    // local DELIVER status below is written either way.
                    SocketHandler.provider.get().emit("ACKNOWLEDGEMENT", obj);
                }
                // The update runs after the insert above, so a freshly inserted event row is
                // marked DELIVER with the current epoch milliseconds as its time.
                AppDb.Companion.getDatabase(mContext).messageDao()
                    .updateStatus("DELIVER", String.valueOf(System.currentTimeMillis()),
                        String.valueOf(response.getMessageId()));
            }
        }

        @SuppressLint("NewApi")
        public final void handleUsersRemovedIf(Context mContext, RemoveAdminCallBack response, boolean shouldHandle) {
            if (shouldHandle) {
                String str = "";
                int size = response.getUsers().size();
                for (int i = 0; i < size; i++) {
                    UserStatusDao userStatusDao = AppDb.Companion.getDatabase(mContext).userStatusDao();
                    String userData =
                        userStatusDao.getNameByPhone(String.valueOf(response.getUsers().get(i).getPhoneNumber()));
                    if (String.valueOf(response.getUsers().get(i).getId()).equals(new PrefsStore(
                            mContext
                        ).getString("user_id", ""))
                    ) {
                        String read_id = String.valueOf(response.getMessageId());
                        AppDb dialog_db = AppDb.Companion.getDatabase(mContext);
                        dialog_db.groupMemberDao().updateLastMessage(
                            read_id,
                            String.valueOf(response.getThreadId())
                        );
                        OrderRecord read_record = new OrderRecord();
                        read_record.setMessageId(read_id);
                        read_record.setMessage("You are no longer an admin");
                        read_record.setCreatedAt(
                            String.valueOf(response.getCreatedAt())
                        );
                        read_record.setMediaUrl("");
                        read_record.setThreadId(
                            response.getThreadId()
                        );
                        read_record.setSenderId(
                            String.valueOf(response.getSenderId())
                        );
                        read_record.setMessageType("GROUP_EVENT");
                        AppDb db = AppDb.Companion.getDatabase(mContext);
                        MessageDao messageDao = db == null ? null : db.messageDao();
                        // Date header only when the thread has no message for the current date yet
                        if (messageDao == null || messageDao.getMessagesByDate(
                                String.valueOf(response.getThreadId()),
                                String.valueOf(DateFormatter.INSTANCE.today())
                            ).isEmpty()) {
                            read_record.setDateHeader(
                                DateFormatter.INSTANCE.formatDate(
                                    Long.parseLong(response.getCreatedAt())
                                )
                            );
                        }
                        AppDb.Companion.getDatabase(mContext).messageDao().insertMessage(read_record);

                    }
                    if (userData == null) {
                        str = str + " " + PhoneFormatter.Companion.format(
                            response.getUsers().get(i).getPhoneNumber()
                        );

                    } else {
                        str = str + " " + userData;
                    }
                    AppDb.Companion.getDatabase(mContext).groupMemberDao().setAdmin(
                        false,
                        String.valueOf(response.getThreadId()),
                        String.valueOf(response.getUsers().get(i).getId())
                    );

                    // Acknowledge delivery of the event message
                    ArrayList<String> members_id = new ArrayList<>();
                    members_id.clear();
                    members_id.add(String.valueOf(response.getSenderId()));
                    ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
                    chatRoomInfo.setMessageId(String.valueOf(response.getMessageId()));
                    chatRoomInfo.setStatus("DELIVER");
                    chatRoomInfo.setUserId(
                        new PrefsStore(mContext).getString("user_id", "")
                    );
                    chatRoomInfo.setMemberIds(members_id);
                    chatRoomInfo.setThreadId(String.valueOf(response.getThreadId()));
                    ObjectSink.consume(chatRoomInfo);
                    if (SocketHandler.provider.get().isConnected()) {
                        JSONObject obj =
                            SocketPayloadBuilder.INSTANCE.buildMessageStatus(chatRoomInfo);
                        SocketHandler.provider.get().emit("ACKNOWLEDGEMENT", obj);
                    }
                    AppDb.Companion.getDatabase(mContext).messageDao()
                        .updateStatus(
                            "DELIVER", String.valueOf(System.currentTimeMillis()),
                            String.valueOf(response.getMessageId())
                        );
                }
            }
        }

        @SuppressLint("NewApi")
        public final void handleUsersRemovedSilently(Context mContext, RemoveAdminCallBack response) {
            String str = "";
            int size = response.getUsers().size();
            for (int i = 0; i < size; i++) {
                UserStatusDao userStatusDao = AppDb.Companion.getDatabase(mContext).userStatusDao();
                String userData =
                    userStatusDao.getNameByPhone(String.valueOf(response.getUsers().get(i).getPhoneNumber()));
                if (String.valueOf(response.getUsers().get(i).getId()).equals(new PrefsStore(mContext).getString("user_id", ""))) {
                    String read_id = String.valueOf(response.getMessageId());
                    AppDb dialog_db = AppDb.Companion.getDatabase(mContext);
                    dialog_db.groupMemberDao().updateLastMessage(
                        read_id,
                        String.valueOf(response.getThreadId())
                    );
                    OrderRecord read_record = new OrderRecord();
                    read_record.setMessageId(read_id);
                    read_record.setMessage("You are no longer an admin");
                    read_record.setCreatedAt(
                        String.valueOf(response.getCreatedAt())
                    );
                    read_record.setMediaUrl("");
                    read_record.setThreadId(
                        response.getThreadId()
                    );
                    read_record.setSenderId(
                        String.valueOf(response.getSenderId())
                    );
                    read_record.setMessageType("GROUP_EVENT");
                    AppDb db = AppDb.Companion.getDatabase(mContext);
                    MessageDao messageDao = db == null ? null : db.messageDao();
                    // Date header only when the thread has no message for the current date yet
                    if (messageDao == null || messageDao.getMessagesByDate(
                            String.valueOf(response.getThreadId()),
                            String.valueOf(DateFormatter.INSTANCE.today())
                        ).isEmpty()) {
                        read_record.setDateHeader(
                            DateFormatter.INSTANCE.formatDate(
                                Long.parseLong(response.getCreatedAt())
                            )
                        );
                    }
                    AppDb.Companion.getDatabase(mContext).messageDao().insertMessage(read_record);

                }
                if (userData == null) {
                    str = str + " " + PhoneFormatter.Companion.format(response.getUsers().get(i).getPhoneNumber());

                } else {
                    str = str + " " + userData;
                }
                AppDb.Companion.getDatabase(mContext).groupMemberDao().setAdmin(false, String.valueOf(response.getThreadId()), String.valueOf(response.getUsers().get(i).getId()));

                // Acknowledge delivery of the event message
                ArrayList<String> members_id = new ArrayList<>();
                members_id.clear();
                members_id.add(String.valueOf(response.getSenderId()));
                ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
                chatRoomInfo.setMessageId(String.valueOf(response.getMessageId()));
                chatRoomInfo.setStatus("DELIVER");
                chatRoomInfo.setUserId(
                    new PrefsStore(mContext).getString("user_id", "")
                );
                chatRoomInfo.setMemberIds(members_id);
                chatRoomInfo.setThreadId(String.valueOf(response.getThreadId()));
                ObjectSink.consume(chatRoomInfo);
                if (SocketHandler.provider.get().isConnected()) {
                    JSONObject obj = SocketPayloadBuilder.INSTANCE.buildMessageStatus(chatRoomInfo);
                    SocketHandler.provider.get().emit("ACKNOWLEDGEMENT", obj);
                }
                AppDb.Companion.getDatabase(mContext).messageDao()
                    .updateStatus("DELIVER", String.valueOf(System.currentTimeMillis()),
                        String.valueOf(response.getMessageId()));
            }
        }

        @SuppressLint("NewApi")
        public final void handleMembersRemoved(Context mContext, RemoveGroupUserCallBack response) {
            String read_id = String.valueOf(response.getMessageId());
            AppDb dialog_db = AppDb.Companion.getDatabase(mContext);
            // Updates the thread's last message before any member is removed, so it is set even if
            // the loop throws.
            dialog_db.groupMemberDao().updateLastMessage(
                read_id,
                String.valueOf(response.getThreadId())
            );
            String str = "";
            int size = response.getUsers().size();
            for (int i = 0; i < size; i++) {
                UserStatusDao userStatusDao = AppDb.Companion.getDatabase(mContext).userStatusDao();
                String userData = userStatusDao.getNameByPhone(
                    String.valueOf(response.getUsers().get(i).getPhoneNumber())
                );
                // Builds " name1 name2" with a leading space per user. An empty user list leaves
                // str as "" and the message reads `X removed ""`.
                str = str + " " + (userData != null ? userData : PhoneFormatter.Companion.format(
                    response.getUsers().get(i).getPhoneNumber()
                ));
                // Removes each listed member from this thread locally.
                AppDb.Companion.getDatabase(mContext).groupMemberDao().removeMember(
                    String.valueOf(response.getThreadId()),
                    String.valueOf(response.getUsers().get(i).getId())
                );
                // Objects.equals compares the raw id to the stored string without String.valueOf.
                // The thread is flagged as removed only when both values are equal, so the id's
                // type matters here.
                if (Objects.equals(response.getUsers().get(i).getId(), new PrefsStore(
                        mContext
                    ).getString("user_id", ""))
                ) {
                    // Marks the whole thread as removed, meaning the signed-in user left the
                    // group.
                    AppDb.Companion.getDatabase(mContext).groupMemberDao().setRemoved(true, String.valueOf(response.getThreadId()));
                }
            }
            OrderRecord read_record = new OrderRecord();
            read_record.setMessageId(read_id);
            // The sender's name is read after the loop. If the sender was among the removed users,
            // their member row may already be gone when this lookup runs.
            read_record.setMessage(
                AppDb.Companion.getDatabase(mContext).groupMemberDao()
                    .getMemberName(String.valueOf(response.getSenderId())) + " removed \"" + str + "\""
            );
            read_record.setCreatedAt(
                String.valueOf(response.getCreatedAt())
            );
            read_record.setMediaUrl("");
            read_record.setThreadId(
                response.getThreadId()
            );
            read_record.setSenderId(
                String.valueOf(response.getSenderId())
            );
            read_record.setMessageType("GROUP_EVENT");
            AppDb db = AppDb.Companion.getDatabase(mContext);
            MessageDao messageDao = db == null ? null : db.messageDao();
            // Date header only when the thread has no message for the current date yet
            if (messageDao == null || messageDao.getMessagesByDate(
                    String.valueOf(response.getThreadId()),
                    String.valueOf(DateFormatter.INSTANCE.today())
                ).isEmpty()) {
                // createdAt must parse as a long. Otherwise the members are already removed and no
                // event row is written.
                read_record.setDateHeader(
                    DateFormatter.INSTANCE.formatDate(
                        Long.parseLong(response.getCreatedAt())
                    )
                );
            }
            AppDb.Companion.getDatabase(mContext).messageDao().insertMessage(read_record);

            // Acknowledge delivery of the event message
            ArrayList<String> members_id = new ArrayList<>();
            // The clear on a new list has no effect. The list holds only the sender.
            members_id.clear();
            members_id.add(String.valueOf(response.getSenderId()));
            ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
            chatRoomInfo.setMessageId(String.valueOf(response.getMessageId()));
            chatRoomInfo.setStatus("DELIVER");
            chatRoomInfo.setUserId(
                new PrefsStore(mContext).getString("user_id", "")
            );
            chatRoomInfo.setMemberIds(members_id);
            chatRoomInfo.setThreadId(String.valueOf(response.getThreadId()));
            ObjectSink.consume(chatRoomInfo);
            if (SocketHandler.provider.get().isConnected()) {
                JSONObject obj = SocketPayloadBuilder.INSTANCE.buildMessageStatus(chatRoomInfo);
                SocketHandler.provider.get().emit("ACKNOWLEDGEMENT", obj);
            }
            // Runs after the insert, so the new event row is stored as DELIVER.
            AppDb.Companion.getDatabase(mContext).messageDao()
                .updateStatus("DELIVER", String.valueOf(System.currentTimeMillis()),
                    String.valueOf(response.getMessageId()));
        }

        @SuppressLint("NewApi")
        public final void handleMembersRemovedUi(Context mContext, RemoveGroupUserCallBack response, boolean shouldHandle, TextView onlineStatusTv, LinearLayout messageContainer, ImageView sendMicBtn, LinearLayout layotlevaegroupuser, ImageView videoCallIv, ImageView callIv1) {
            if (shouldHandle) {
                String read_id = String.valueOf(response.getMessageId());
                AppDb dialog_db = AppDb.Companion.getDatabase(mContext);
                dialog_db.groupMemberDao().updateLastMessage(
                    read_id,
                    String.valueOf(response.getThreadId())
                );
                String str = "";
                int size = response.getUsers().size();
                for (int i = 0; i < size; i++) {
                    UserStatusDao userStatusDao = AppDb.Companion.getDatabase(mContext).userStatusDao();
                    String userData = userStatusDao.getNameByPhone(
                        String.valueOf(response.getUsers().get(i).getPhoneNumber())
                    );
                    str = str + " " + (userData != null ? userData : PhoneFormatter.Companion.format(
                        response.getUsers().get(i).getPhoneNumber()
                    ));
                    AppDb.Companion.getDatabase(mContext).groupMemberDao().removeMember(
                        String.valueOf(response.getThreadId()),
                        String.valueOf(response.getUsers().get(i).getId())
                    );
                    if (Objects.equals(response.getUsers().get(i).getId(), new PrefsStore(
                            mContext
                        ).getString("user_id", ""))
                    ) {
                        AppDb.Companion.getDatabase(mContext).groupMemberDao().setRemoved(true, String.valueOf(response.getThreadId()));
                    }
                }
                OrderRecord read_record = new OrderRecord();
                read_record.setMessageId(read_id);
                read_record.setMessage(
                    AppDb.Companion.getDatabase(mContext).groupMemberDao()
                        .getMemberName(String.valueOf(response.getSenderId())) + " removed \"" + str + "\""
                );
                read_record.setCreatedAt(
                    String.valueOf(response.getCreatedAt())
                );
                read_record.setMediaUrl("");
                read_record.setThreadId(
                    response.getThreadId()
                );
                read_record.setSenderId(
                    String.valueOf(response.getSenderId())
                );
                read_record.setMessageType("GROUP_EVENT");
                AppDb db = AppDb.Companion.getDatabase(mContext);
                MessageDao messageDao = db == null ? null : db.messageDao();
                // Date header only when the thread has no message for the current date yet
                if (messageDao == null || messageDao.getMessagesByDate(
                        String.valueOf(response.getThreadId()),
                        String.valueOf(DateFormatter.INSTANCE.today())
                    ).isEmpty()) {
                    read_record.setDateHeader(
                        DateFormatter.INSTANCE.formatDate(
                            Long.parseLong(response.getCreatedAt())
                        )
                    );
                }
                AppDb.Companion.getDatabase(mContext).messageDao().insertMessage(read_record);
                // The participant count is read after removeMember ran for every listed user, so
                // it already reflects the removal. It counts the members returned for the
                // signed-in user's id.
                onlineStatusTv.setText(
                    AppDb.Companion.getDatabase(mContext).groupMemberDao().getMembers(
                        response.getThreadId(),
                        new PrefsStore(mContext).getString("user_id", "")
                    ).size() + " participants"
                );
                // isRemoved reflects the setRemoved(true) written in the loop. If the signed-in
                // user was removed, input is hidden and the leave-group layout is shown.
                if (AppDb.Companion.getDatabase(mContext).groupMemberDao()
                        .isRemoved(String.valueOf(response.getThreadId()))
                ) {
                    // The call buttons are not changed in this branch, so they keep whatever
                    // visibility they had.
                    messageContainer.setVisibility(View.GONE);
                    sendMicBtn.setVisibility(View.GONE);
                    layotlevaegroupuser.setVisibility(View.VISIBLE);
                } else {
                    layotlevaegroupuser.setVisibility(View.GONE);
                    messageContainer.setVisibility(View.VISIBLE);
                    sendMicBtn.setVisibility(View.VISIBLE);
                    // Only the exact value "No" hides video calls. A missing preference ("") or
                    // any other value shows the button.
                    if ("No".equals(new PrefsStore(mContext).getString("video_call_status", ""))) {
                        videoCallIv.setVisibility(View.GONE);
                    } else {
                        videoCallIv.setVisibility(View.VISIBLE);
                    }
                    // The voice call button is shown whenever the user is still a member,
                    // regardless of the video setting.
                    callIv1.setVisibility(View.VISIBLE);
                }
                // Acknowledge delivery of the event message
                ArrayList<String> members_id = new ArrayList<>();
                members_id.clear();
                members_id.add(String.valueOf(response.getSenderId()));
                ChatRoomInfo chatRoomInfo = new ChatRoomInfo();
                chatRoomInfo.setMessageId(String.valueOf(response.getMessageId()));
                chatRoomInfo.setStatus("DELIVER");
                chatRoomInfo.setUserId(
                    new PrefsStore(mContext).getString("user_id", "")
                );
                chatRoomInfo.setMemberIds(members_id);
                chatRoomInfo.setThreadId(String.valueOf(response.getThreadId()));
                ObjectSink.consume(chatRoomInfo);
                if (SocketHandler.provider.get().isConnected()) {
                    JSONObject obj = SocketPayloadBuilder.INSTANCE.buildMessageStatus(chatRoomInfo);
                    SocketHandler.provider.get().emit("ACKNOWLEDGEMENT", obj);
                }
                // Marks the event row DELIVER locally whether or not the socket emit happened.
                AppDb.Companion.getDatabase(mContext).messageDao()
                    .updateStatus("DELIVER", String.valueOf(System.currentTimeMillis()),
                        String.valueOf(response.getMessageId()));
            }
        }
    }
}
