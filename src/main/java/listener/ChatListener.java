/*
 * Every member has an empty default body, so an implementation overrides only the events it shows,
 * and an unhandled event is dropped silently. With no abstract method, the interface cannot be
 * written as a lambda. Members fall into three groups: connection state with no payload, pushed
 * events carrying a response model, and acknowledgements carrying a callback model. Several
 * callback types (admin changes, group-user removal, leave and group update) serve both as an
 * event payload and as an ack payload.
 */
package listener;

import app.chat.response.ResponseAcknowledgementMessage;
import app.chat.response.ResponseAddParticipants;
import app.chat.response.ResponseCreateGroup;
import app.chat.response.ResponseDeleteMessage;
import app.chat.response.ResponseIsOnlineMessage;
import app.chat.response.ResponseJoinRoom;
import app.chat.response.ResponseReceiveMessage;
import app.chat.response.ResponseScreenCapture;
import app.chat.response.ResponseTypingMessage;
import app.chat.response.ResponseUpdateUserModel;
import app.chat.response.ResponseUserStatus;
import callback.BlockCallBack;
import callback.CallStatusCallback;
import callback.DeleteCallback;
import callback.GroupCreateCallback;
import callback.LeaveUserGroupCallBack;
import callback.MakeAdminCallBack;
import callback.MakeCallCallBack;
import callback.OnAckCallback;
import callback.RemoveAdminCallBack;
import callback.RemoveGroupUserCallBack;
import callback.SendMessageCallBack;
import callback.UpdateGroupCallBack;

/**
 * The socket callbacks: SocketHandler hands each parsed event (incoming events, and the acks of
 * its emits) to the one listener set with setListener. A screen overrides the events it shows;
 * the others do nothing.
 */
public interface ChatListener {

    /**
     * Connection lifecycle: these three carry no data, so a screen learns only that the state
     * changed.
     */
    default void onConnected() {}

    default void onJoined() {}

    default void onConnectionFailed() {}

    default void onReceiveMessageEvent(ResponseReceiveMessage response) {}

    default void onTypingEvent(ResponseTypingMessage response) {}

    default void onIsOnlineEvent(ResponseIsOnlineMessage response) {}

    default void onAcknowledgementEvent(ResponseAcknowledgementMessage response) {}

    default void onCreateGroupEvent(ResponseCreateGroup response) {}

    default void onAddGroupUserEvent(ResponseAddParticipants response) {}

    /**
     * This event takes the same RemoveGroupUserCallBack class as onRemoveGroupUserCallback, so an
     * implementer tells a pushed removal from an ack only by which method fired.
     */
    default void onRemoveGroupUserEvent(RemoveGroupUserCallBack response) {}

    default void onMakeAdminEvent(MakeAdminCallBack response) {}

    default void onRemoveAdminEvent(RemoveAdminCallBack response) {}

    default void onLeaveUserEvent(LeaveUserGroupCallBack response) {}

    default void onUpdateUserEvent(ResponseUpdateUserModel response) {}

    default void onUpdateGroupEvent(UpdateGroupCallBack response) {}

    default void onCallEvent(ResponseJoinRoom response) {}

    default void onDeleteMessageEvent(ResponseDeleteMessage response) {}

    default void onOnlineBroadcast(ResponseUserStatus response) {}

    default void onScreenCaptureEvent(ResponseScreenCapture response) {}

    /**
     * Ack handlers: each takes a callback model rather than a response model, and
     * onAddParticipantsCallback takes the general OnAckCallback.
     */
    default void onSendMessageCallback(SendMessageCallBack callBack) {}

    default void onCreateGroupCallback(GroupCreateCallback callBack) {}

    default void onAddParticipantsCallback(OnAckCallback callBack) {}

    default void onRemoveGroupUserCallback(RemoveGroupUserCallBack callBack) {}

    default void onBlockUserCallback(BlockCallBack callBack) {}

    default void onIsOnlineCallback(CallStatusCallback callBack) {}

    default void onLeaveUserCallback(LeaveUserGroupCallBack callBack) {}

    default void onMakeAdminCallback(MakeAdminCallBack callBack) {}

    default void onRemoveAdminCallback(RemoveAdminCallBack callBack) {}

    default void onMakeCallCallback(MakeCallCallBack callBack) {}

    default void onUpdateGroupCallback(UpdateGroupCallBack callBack) {}

    /**
     * Its payload type is DeleteCallback, not a call-specific model.
     */
    default void onCallCallback(DeleteCallback callBack) {}
}
