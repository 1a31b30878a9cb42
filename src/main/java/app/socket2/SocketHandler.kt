/*
 * Keeps one Socket.IO connection per process for chat, group and call traffic, and turns its
 * events and acknowledgements into typed objects for the app. connect builds the socket from the
 * stored user id and token, then binds each server event name to a handler in the companion
 * object. Most handlers check the stored isBlockedByAdmin flag, parse the first argument with
 * Gson, pass the object to GroupEventHandler or ObjectSink while AppConfig.lockStatus is "No", and
 * then hand it to the single ChatListener. The emit methods send a JSONObject under an event name
 * chosen by the caller, and most of them route the server's Ack to a matching parser. The socket,
 * listener and context live on the singleton, while reconnectAttempted lives in the companion and
 * gates checkReconnect.
 */
package app.socket2

import android.content.Context
import android.util.Log
import app.chat.group.GroupEventHandler
import app.chat.response.ResponseAcknowledgementMessage
import app.chat.response.ResponseAddParticipants
import app.chat.response.ResponseCreateGroup
import app.chat.response.ResponseDeleteMessage
import app.chat.response.ResponseIsOnlineMessage
import app.chat.response.ResponseJoinRoom
import app.chat.response.ResponseReceiveMessage
import app.chat.response.ResponseScreenCapture
import app.chat.response.ResponseTypingMessage
import app.chat.response.ResponseUpdateUserModel
import app.chat.response.ResponseUserStatus
import app.ui.AppConfig
import app.ui.ObjectSink
import app.ui.PrefsStore
import callback.BlockCallBack
import callback.CallStatusCallback
import callback.DeleteCallback
import callback.GroupCreateCallback
import callback.LeaveUserGroupCallBack
import callback.MakeAdminCallBack
import callback.MakeCallCallBack
import callback.OnAckCallback
import callback.RemoveAdminCallBack
import callback.RemoveGroupUserCallBack
import callback.SendMessageCallBack
import callback.UpdateGroupCallBack
import com.google.gson.Gson
import com.obvador.vaves.database.AppDb
import com.obvador.vaves.utils.ConstentKeys
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket
import call.CallManager
import org.json.JSONObject
import java.net.URISyntaxException
import listener.ChatListener

/**
 * The private constructor forces every caller through get(), so the socket, listener and context
 * fields below always belong to the one shared instance.
 */
class SocketHandler private constructor() {

    companion object {
        /**
         * Created lazily by get(). Nothing in this class sets it back to null, so disconnect
         * closes the socket but keeps the same handler object.
         */
        private var instance: SocketHandler? = null
        /**
         * Kept on the companion rather than the instance. checkReconnect sets it after its first
         * attempt, and only disconnect (when a socket is held) or setReconnectAttempted(false)
         * clears it again.
         */
        private var reconnectAttempted = false

        /** Returns the shared handler, creating it on first use. */
        @Synchronized
        fun get(): SocketHandler {
            // get() is synchronized on the companion, so two threads calling it at the same moment
            // cannot each create their own handler.
            if (instance == null) {
                instance = SocketHandler()
            }
            return instance!!

        }

        /**
         * Bound to the socket.io "connect" event. The args are not read, and if no listener has
         * been set yet the connection goes unreported.
         */
        private fun onConnect(socketHandler: SocketHandler, args: Array<out Any?>) {

            if (socketHandler.listener != null) {
                socketHandler.listener?.onConnected()
            }
        }

        /**
         * Logs the server's "message" field when the first argument is a JSONObject that has one.
         * An argument of another type, a missing key or an empty args array throws instead, and
         * the catch then logs the exception's message.
         */
        private fun onConnectError(args: Array<out Any?>) {
            try {
                val info = args[0] as JSONObject
                Log.e("SocketHandler", "Socket Connection error: " + info.getString("message"))
            } catch (e: Exception) {
                Log.e("SocketHandler", "Socket Connection error: " + e.message)
            }
        }

        /**
         * Handles the server's JOINED event. It tells the listener first, then, unless the account
         * is marked blocked, sends an "online" status through CallManager, but only when the local
         * settings table already holds at least one chat. A null context throws at the !! and is
         * printed by the catch, after the listener has already been told.
         */
        private fun onJoinedEvent(socketHandler: SocketHandler, context: Context?, args: Array<out Any?>) {
            Log.e("JoinConnection for Socket", "Joined")
            try {
                if (socketHandler.listener != null) {
                    socketHandler.listener?.onJoined()
                }

                // The flag is stored as text. toBoolean yields true only for "true" in any letter
                // case, so any other stored value, including no stored value, leaves the account
                // treated as unblocked.
                val isblocked = PrefsStore(context!!).getString("isBlockedByAdmin", "").toBoolean()
                if (!isblocked) {
                    val db = AppDb.getDatabase(context)!!
                    // With no saved chats, no online status is sent on join.
                    if (db.settingsDao.allChats.isNotEmpty()) CallManager.notifyStatus(context, "online")
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The steps here are shared, with small changes, by the event handlers that follow: read
         * the block flag, parse args[0] into the response type, persist locally only while
         * AppConfig.lockStatus equals "No", then notify the listener. Parse errors, an empty args
         * array and exceptions from GroupEventHandler all land in the catch, and in those cases
         * the listener is not called.
         */
        private fun onReceiveMessageEvent(context: Context?, socketHandler: SocketHandler, args: Array<out Any?>) {
            Log.e("Receive Message Event", "Message Received")
            // context!! sits before the try, so a null context here throws out of the socket
            // callback rather than being printed.
            val isblocked = PrefsStore(context!!).getString("isBlockedByAdmin", "").toBoolean()
            if (!isblocked) {
                val gson = Gson()
                try {
                    // args[0].toString() lets both a JSONObject and a plain JSON string reach
                    // Gson. A payload that does not fit the target type throws JsonSyntaxException
                    // into the catch.
                    val data = gson.fromJson(args[0].toString(), ResponseReceiveMessage::class.java)
                    // While lockStatus is anything other than "No" (onCallEvent sets it to ""),
                    // the message is not stored here but still reaches the listener.
                    if (AppConfig.lockStatus == "No") {
                        Log.e("Receive messaged--", "" + data)
                        // Uses the context field stored by connect rather than the parameter;
                        // connect takes both from the same argument.
                        GroupEventHandler.storeAndAcknowledge(socketHandler.context!!,data)
                    }
                    if (socketHandler.listener != null) {
                        socketHandler.listener?.onReceiveMessageEvent(data)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }

        /**
         * Typing payloads are never persisted. They go to ObjectSink and then to the listener,
         * with no lockStatus check.
         */
        private fun onTypingEvent(context: Context?, socketHandler: SocketHandler, args: Array<out Any?>) {
            Log.e("Typing Message", "User is typing")
            val isblocked = PrefsStore(context!!).getString("isBlockedByAdmin", "").toBoolean()
            if (!isblocked) {
                val gson = Gson()
                try {
                    val data = gson.fromJson(args[0].toString(), ResponseTypingMessage::class.java)
                    ObjectSink.consume(data)
                    if (socketHandler.listener != null) {
                        socketHandler.listener?.onTypingEvent(data)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


        }

        /**
         * Same path as the typing handler, for presence replies parsed as ResponseIsOnlineMessage.
         */
        private fun onIsOnlineEvent(context: Context?, socketHandler: SocketHandler, args: Array<out Any?>) {
            Log.e("IS_ONLINE", "User is Online")
            val isblocked = PrefsStore(context!!).getString("isBlockedByAdmin", "").toBoolean()
            if (!isblocked) {
                val gson = Gson()
                try {
                    val data = gson.fromJson(args[0].toString(), ResponseIsOnlineMessage::class.java)
                    ObjectSink.consume(data)
                    if (socketHandler.listener != null) {
                        socketHandler.listener?.onIsOnlineEvent(data)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


        }

        /**
         * Read receipts. ObjectSink sees every parsed receipt, but GroupEventHandler.applyReceipt
         * runs only while lockStatus is "No". The listener is told either way, unless applyReceipt
         * throws.
         */
        private fun onAcknowledgementEvent(context: Context?, socketHandler: SocketHandler, args: Array<out Any?>) {
            Log.e("ACKNOWLEDGEMENT", "User Read The Message")
            val isblocked = PrefsStore(context!!).getString("isBlockedByAdmin", "").toBoolean()
            if (!isblocked) {
                val gson = Gson()
                try {
                    val data = gson.fromJson(args[0].toString(), ResponseAcknowledgementMessage::class.java)
                    ObjectSink.consume(data)
                    if (AppConfig.lockStatus == "No") {
                        GroupEventHandler.applyReceipt(socketHandler.context!!,data)

                    }
                    if (socketHandler.listener != null) {
                        socketHandler.listener?.onAcknowledgementEvent(data)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


        }

        /**
         * Follows the receipt handler's steps for a group created by another user, with
         * GroupEventHandler.saveNewGroup as the gated local step.
         */
        private fun onCreateGroupEvent(context: Context?, socketHandler: SocketHandler, args: Array<out Any?>) {
            Log.e("Group Created", "Group Created by another one")
            val isblocked = PrefsStore(context!!).getString("isBlockedByAdmin", "").toBoolean()
            if (!isblocked) {
                val gson = Gson()
                try {
                    val data = gson.fromJson(args[0].toString(), ResponseCreateGroup::class.java)
                    ObjectSink.consume(data)
                    if (AppConfig.lockStatus == "No") {
                        GroupEventHandler.saveNewGroup(socketHandler.context!!,data)
                    }
                    if (socketHandler.listener != null) {
                        socketHandler.listener?.onCreateGroupEvent(data)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


        }

        /**
         * Same steps for members added to a group, with handleGroupAddQuiet as the gated step that
         * runs before the listener is told.
         */
        private fun onAddGroupUserEvent(context: Context?, socketHandler: SocketHandler, args: Array<out Any?>) {
            Log.e("Add User", "Added in Group")
            val isblocked = PrefsStore(context!!).getString("isBlockedByAdmin", "").toBoolean()
            if (!isblocked) {
                val gson = Gson()
                try {
                    val data = gson.fromJson(args[0].toString(), ResponseAddParticipants::class.java)
                    ObjectSink.consume(data)
                    if (AppConfig.lockStatus == "No") {
                        GroupEventHandler.handleGroupAddQuiet(socketHandler.context!!,data)
                    }

                    if (socketHandler.listener != null) {
                        socketHandler.listener?.onAddGroupUserEvent(data)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


        }

        /**
         * The event payload is parsed into RemoveGroupUserCallBack, the same model that
         * onRemoveUserCallback uses for emit acknowledgements.
         */
        private fun onRemoveGroupUserEvent(context: Context?, socketHandler: SocketHandler, args: Array<out Any?>) {
            Log.e("Remove User", "Removed from Group")
            val isblocked = PrefsStore(context!!).getString("isBlockedByAdmin", "").toBoolean()
            if (!isblocked) {
                val gson = Gson()
                try {
                    val data = gson.fromJson(args[0].toString(), RemoveGroupUserCallBack::class.java)

                    ObjectSink.consume(data)

                    if (AppConfig.lockStatus == "No") {
                        GroupEventHandler.handleMembersRemoved(socketHandler.context!!,data)
                    }
                    if (socketHandler.listener != null) {
                        socketHandler.listener?.onRemoveGroupUserEvent(data)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


        }

        /**
         * Same steps for an admin promotion. The payload shares MakeAdminCallBack with
         * onMakeAdminCallback, and handleAdminPromotionSync is the gated step.
         */
        private fun onMakeAdminEvent(context: Context?, socketHandler: SocketHandler, args: Array<out Any?>) {
            Log.e("Make Admin User", "Admin Added from Group")
            val isblocked = PrefsStore(context!!).getString("isBlockedByAdmin", "").toBoolean()
            if (!isblocked) {
                val gson = Gson()
                try {
                    val data = gson.fromJson(args[0].toString(), MakeAdminCallBack::class.java)
                    ObjectSink.consume(data)
                    if (AppConfig.lockStatus == "No") {
                        GroupEventHandler.handleAdminPromotionSync(socketHandler.context!!,data)
                    }

                    if (socketHandler.listener != null) {
                        socketHandler.listener?.onMakeAdminEvent(data)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


        }

        /**
         * Same steps for an admin removal, with handleUsersRemovedSilently as the gated local
         * step.
         */
        private fun onRemoveAdminEvent(context: Context?, socketHandler: SocketHandler, args: Array<out Any?>) {
            Log.e("Remove Admin User", "Admin Removed from Group")
            val isblocked = PrefsStore(context!!).getString("isBlockedByAdmin", "").toBoolean()
            if (!isblocked) {
                val gson = Gson()
                try {
                    val data = gson.fromJson(args[0].toString(), RemoveAdminCallBack::class.java)
                    ObjectSink.consume(data)
                    if (AppConfig.lockStatus == "No") {
                        GroupEventHandler.handleUsersRemovedSilently(socketHandler.context!!,data)
                    }

                    if (socketHandler.listener != null) {
                        socketHandler.listener?.onRemoveAdminEvent(data)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


        }

        /**
         * Same steps for a member leaving. LeaveUserGroupCallBack is shared with
         * onLeaveUserCallback.
         */
        private fun onLeaveUserEvent(context: Context?, socketHandler: SocketHandler, args: Array<out Any?>) {
            Log.e("Leave Group User", "Leave Group Group")
            val isblocked = PrefsStore(context!!).getString("isBlockedByAdmin", "").toBoolean()
            if (!isblocked) {
                val gson = Gson()
                try {
                    val data = gson.fromJson(args[0].toString(), LeaveUserGroupCallBack::class.java)
                    ObjectSink.consume(data)
                    if (AppConfig.lockStatus == "No") {
                        GroupEventHandler.handleGroupLeave(socketHandler.context!!,data)
                    }

                    if (socketHandler.listener != null) {
                        socketHandler.listener?.onLeaveUserEvent(data)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


        }

        /**
         * This is the only server-event handler that skips the isBlockedByAdmin check, so user
         * updates are still applied and delivered while the account is marked blocked. It takes no
         * context parameter and relies on the stored field.
         */
        private fun onUpdateUserEvent(socketHandler: SocketHandler, args: Array<out Any?>) {
            val gson = Gson()
            try {
                val data = gson.fromJson(args[0].toString(), ResponseUpdateUserModel::class.java)
                if (AppConfig.lockStatus == "No") {
                    GroupEventHandler.handleBlockOrRemoval(socketHandler.context!!,data)
                }
                Log.e("Update User -- ", "" + data)
                if (socketHandler.listener != null) {
                    socketHandler.listener?.onUpdateUserEvent(data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * There is no opening log here. ObjectSink receives a formatted string rather than the
         * object, and only inside the lockStatus gate.
         */
        private fun onUpdateGroupEvent(context: Context?, socketHandler: SocketHandler, args: Array<out Any?>) {
            val isblocked = PrefsStore(context!!).getString("isBlockedByAdmin", "").toBoolean()
            if (!isblocked) {
                val gson = Gson()
                try {
                    val data = gson.fromJson(args[0].toString(), UpdateGroupCallBack::class.java)
                    if (AppConfig.lockStatus == "No") {
                        ObjectSink.consume("Update Group -- $data")
                        GroupEventHandler.onGroupInfoChangedNotify(socketHandler.context!!,data)
                    }
                    if (socketHandler.listener != null) {
                        socketHandler.listener?.onUpdateGroupEvent(data)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }

        /**
         * Call signalling never touches local storage. Any of REJECT_CALL, MISSED_CALL, END_CALL
         * or JOIN_ROOM clears AppConfig.lockStatus to "". That turns off the "No"-gated
         * persistence in every other handler until lockStatus is set to "No" again. Other types
         * leave lockStatus as it was.
         */
        private fun onCallEvent(context: Context?, socketHandler: SocketHandler, args: Array<out Any?>) {
            Log.e("Call Event", "Call Joined by Someone")
            val isblocked = PrefsStore(context!!).getString("isBlockedByAdmin", "").toBoolean()
            if (!isblocked) {
                val gson = Gson()
                try {
                    val data = gson.fromJson(args[0].toString(), ResponseJoinRoom::class.java)
                    if (data.type == "REJECT_CALL" || data.type == "MISSED_CALL" || data.type == "END_CALL" || data.type == "JOIN_ROOM") {
                        AppConfig.lockStatus = ""
                    }
                    if (socketHandler.listener != null) {
                        socketHandler.listener!!.onCallEvent(data)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A parse failure is both printed and logged with its message, unlike the
                    // other handlers, which only print it.
                    Log.e("Call Event", "Exception: " + e.message)
                }
            }


        }

        /**
         * Looks up the user id stored for the message's thread and passes the thread id, the
         * payload and that id to handleParticipantLeft. A null threadId, or a thread with no
         * stored user, throws at !!. That skips ObjectSink and the listener as well.
         */
        private fun onDeleteMessageEvent(context: Context?, socketHandler: SocketHandler, args: Array<out Any?>) {
            Log.e("Delete Message", "User delete The Message")
            val isblocked = PrefsStore(context!!).getString("isBlockedByAdmin", "").toBoolean()
            if (!isblocked) {
                val gson = Gson()
                try {
                    val data = gson.fromJson(args[0].toString(), ResponseDeleteMessage::class.java)
                    if (AppConfig.lockStatus == "No") {
                        val settingsDao = AppDb.getDatabase(socketHandler.context!!)!!.settingsDao
                        // On a nullable value, toString() gives the text "null", so a missing
                        // threadId is looked up as "null" before data.threadId!! throws.
                        val settingDao = settingsDao.findUserIdByThreadId(data.threadId.toString())
                        GroupEventHandler.handleParticipantLeft(socketHandler.context!!,data.threadId!!,data,settingDao!!)

                    }
                    // ObjectSink gets the payload only after the gated step, so it sees deletions
                    // even while lockStatus is not "No".
                    ObjectSink.consume(data)
                    if (socketHandler.listener != null) {
                        socketHandler.listener?.onDeleteMessageEvent(data)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


        }

        /**
         * Status broadcasts skip ObjectSink and lockStatus and go straight to the listener as
         * ResponseUserStatus.
         */
        private fun onOnlineBroadcastEvent(context: Context?, socketHandler: SocketHandler, args: Array<out Any?>) {
            Log.e("onlIne Broadcast", "Message Received")
            val isblocked = PrefsStore(context!!).getString("isBlockedByAdmin", "").toBoolean()
            if (!isblocked) {
                val gson = Gson()
                try {
                    val data = gson.fromJson(args[0].toString(), ResponseUserStatus::class.java)
                    if (socketHandler.listener != null) {
                        socketHandler.listener?.onOnlineBroadcast(data)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


        }

        /**
         * Same direct route for screenshot notices, parsed as ResponseScreenCapture.
         */
        private fun onScreenCaptureEvent(context: Context?, socketHandler: SocketHandler, args: Array<out Any?>) {
            Log.e("Screen Capture", "Chat Captured By Someone")
            val isblocked = PrefsStore(context!!).getString("isBlockedByAdmin", "").toBoolean()
            if (!isblocked) {
                val gson = Gson()
                try {
                    val data = gson.fromJson(args[0].toString(), ResponseScreenCapture::class.java)
                    if (socketHandler.listener != null) {
                        socketHandler.listener!!.onScreenCaptureEvent(data)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


        }

        /**
         * The Ack parsers below differ from the event handlers: they ignore the block flag and
         * lockStatus, and their empty catch drops parse failures and empty args without any log.
         * Here the raw payload reaches ObjectSink only when a listener is set.
         */
        private fun onGroupAddCallback(socketHandler: SocketHandler, args: Array<out Any?>) {
            val gson = Gson()
            try {
                val data = gson.fromJson(args[0].toString(), OnAckCallback::class.java)
                if (socketHandler.listener != null) {
                    ObjectSink.consume("adduser" + args[0])
                    socketHandler.listener?.onAddParticipantsCallback(data)
                }
            } catch (e: Exception) {

            }
        }

        /**
         * Parsed as RemoveGroupUserCallBack and sent to onRemoveGroupUserCallback. With no
         * listener, neither ObjectSink nor anything else sees the reply.
         */
        private fun onRemoveUserCallback(socketHandler: SocketHandler, args: Array<out Any?>) {
            val gson = Gson()
            try {
                val data = gson.fromJson(args[0].toString(), RemoveGroupUserCallBack::class.java)
                if (socketHandler.listener != null) {
                    ObjectSink.consume("removeuser from" + args[0])
                    socketHandler.listener?.onRemoveGroupUserCallback(data)
                }
            } catch (e: Exception) {

            }
        }

        /**
         * Parsed as BlockCallBack and passed on. With no listener, the reply is dropped.
         */
        private fun onBlockUserCallback(socketHandler: SocketHandler, args: Array<out Any?>) {
            val gson = Gson()
            try {
                val data = gson.fromJson(args[0].toString(), BlockCallBack::class.java)
                if (socketHandler.listener != null) {
                    socketHandler.listener?.onBlockUserCallback(data)
                }
            } catch (e: Exception) {

            }
        }

        /**
         * Acknowledgement for createGroup, parsed as GroupCreateCallback and given to the listener
         * if one is set.
         */
        private fun onCreateGroupCallback(socketHandler: SocketHandler, args: Array<out Any?>) {
            val gson = Gson()
            try {
                val data = gson.fromJson(args[0].toString(), GroupCreateCallback::class.java)
                if (socketHandler.listener != null) {
                    socketHandler.listener?.onCreateGroupCallback(data)
                }
            } catch (e: Exception) {

            }
        }

        /**
         * Unlike the other Ack parsers, this one hands the parsed object to ObjectSink before the
         * listener check, so the object is consumed even when no listener is set.
         */
        private fun onSendCallback(socketHandler: SocketHandler, args: Array<out Any?>) {
            val gson = Gson()
            try {
                val data = gson.fromJson(args[0].toString(), SendMessageCallBack::class.java)
                ObjectSink.consume("Callback--$data")

                if (socketHandler.listener != null) {
                    socketHandler.listener?.onSendMessageCallback(data)
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Acknowledgement for checkOnline, parsed as CallStatusCallback.
         */
        private fun onIsOnlineCallback(socketHandler: SocketHandler, args: Array<out Any?>) {
            val gson = Gson()
            try {
                val data = gson.fromJson(args[0].toString(), CallStatusCallback::class.java)
                if (socketHandler.listener != null) {
                    socketHandler.listener?.onIsOnlineCallback(data)
                }
            } catch (e: Exception) {

            }
        }

        /**
         * Acknowledgement for leaveUser. The raw text goes to ObjectSink with a prefix, but only
         * when a listener exists.
         */
        private fun onLeaveUserCallback(socketHandler: SocketHandler, args: Array<out Any?>) {
            val gson = Gson()
            try {
                val data = gson.fromJson(args[0].toString(), LeaveUserGroupCallBack::class.java)
                if (socketHandler.listener != null) {
                    ObjectSink.consume("leaveuser" + args[0])
                    socketHandler.listener?.onLeaveUserCallback(data)
                }
            } catch (e: Exception) {

            }
        }

        /**
         * Acknowledgement for makeAdmin, following the same listener-gated steps.
         */
        private fun onMakeAdminCallback(socketHandler: SocketHandler, args: Array<out Any?>) {
            val gson = Gson()
            try {
                val data = gson.fromJson(args[0].toString(), MakeAdminCallBack::class.java)
                if (socketHandler.listener != null) {
                    ObjectSink.consume("makeAdmin" + args[0])
                    socketHandler.listener?.onMakeAdminCallback(data)
                }
            } catch (e: Exception) {

            }
        }

        /**
         * Acknowledgement for removeAdmin, following the same listener-gated steps.
         */
        private fun onRemoveAdminCallback(socketHandler: SocketHandler, args: Array<out Any?>) {
            val gson = Gson()
            try {
                val data = gson.fromJson(args[0].toString(), RemoveAdminCallBack::class.java)
                if (socketHandler.listener != null) {
                    ObjectSink.consume("removeAdmin" + args[0])
                    socketHandler.listener?.onRemoveAdminCallback(data)
                }
            } catch (e: Exception) {

            }
        }

        /**
         * Acknowledgement for makeCall, parsed as MakeCallCallBack.
         */
        private fun onMakeCallCallback(socketHandler: SocketHandler, args: Array<out Any?>) {
            val gson = Gson()
            try {
                val data = gson.fromJson(args[0].toString(), MakeCallCallBack::class.java)
                if (socketHandler.listener != null) {
                    ObjectSink.consume("make Callback" + args[0])
                    socketHandler.listener?.onMakeCallCallback(data)
                }
            } catch (e: Exception) {

            }
        }

        /**
         * Acknowledgement for updateGroup, parsed as UpdateGroupCallBack and delivered through
         * onUpdateGroupCallback.
         */
        private fun onUpdateGroupCallback(socketHandler: SocketHandler, args: Array<out Any?>) {
            val gson = Gson()
            try {
                val data = gson.fromJson(args[0].toString(), UpdateGroupCallBack::class.java)
                if (socketHandler.listener != null) {
                    ObjectSink.consume("updateGroup for Image" + args[0])
                    socketHandler.listener?.onUpdateGroupCallback(data)
                }
            } catch (e: Exception) {

            }
        }

        /**
         * The end-call and reject-call replies are parsed as DeleteCallback, and only their raw
         * text goes to ObjectSink, and only when a listener is set. No listener method is called
         * for them.
         */
        private fun onEndCallCallback(socketHandler: SocketHandler, args: Array<out Any?>) {
            val gson = Gson()
            try {
                val data = gson.fromJson(args[0].toString(), DeleteCallback::class.java)
                if (socketHandler.listener != null) {
                    ObjectSink.consume("End Call" + args[0])
                }
            } catch (e: Exception) {

            }
        }

        private fun onAnswerCallCallback(socketHandler: SocketHandler, args: Array<out Any?>) {
            val gson = Gson()
            try {
                val data = gson.fromJson(args[0].toString(), DeleteCallback::class.java)
                // The braceless if guards only the ObjectSink call. The next line runs regardless,
                // and its safe call does nothing when no listener is set.
                if (socketHandler.listener != null)
                    ObjectSink.consume("Answer Call back------------" + args[0])
                socketHandler.listener?.onCallCallback(data)
            } catch (e: Exception) {

            }
        }

        /**
         * Same steps as onEndCallCallback, for the rejectCall acknowledgement.
         */
        private fun onRejectCallCallback(socketHandler: SocketHandler, args: Array<out Any?>) {
            val gson = Gson()
            try {
                val data = gson.fromJson(args[0].toString(), DeleteCallback::class.java)

                if (socketHandler.listener != null) {
                    ObjectSink.consume("Reject Call" + args[0])
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Replaced on each connect and set to null by disconnect. Every emit method silently does
     * nothing while it is null.
     */
    private var socket: Socket? = null
    /**
     * The single receiver for all events and acknowledgements. setListener replaces it and
     * disconnect clears it, so it must be set again after a disconnect.
     */
    private var listener: ChatListener? = null
    /**
     * Set only by connect, just before socket.connect. The persisting handlers read it with !!.
     */
    private var context: Context? = null


    /**
     * Closes any held socket, builds a new one from the stored user id and token, starts it, then
     * binds the server events. context must be non-null: the NullPointerException from
     * PrefsStore(context!!) is not caught by the URISyntaxException handler. connectionMode is
     * sent as connected_from, so a null mode goes out as the text "null".
     */
    @Synchronized
    fun connect(context: Context?, connectionMode: String?) {
        Log.e("LOG", "Connecting to socket")
        if (socket != null) {
            // The old socket is shut down and dropped first, so at most one socket is held and the
            // new one starts with none of the old one's handlers.
            socket?.disconnect()
            socket?.close()
            socket = null
        }

        try {
            val opts = IO.Options().apply {
                // forceNew asks socket.io for a fresh Manager instead of reusing a cached one for
                // the same URL, so the new query values take effect.
                forceNew = true
                // WebSocket is tried first, then long polling.
                transports = arrayOf("websocket", "polling")
                // Credentials travel in the handshake query. For user id 42 and mode "app", it
                // reads user=42&token=...&connected_from=app.
                query = ("user=" + PrefsStore(context!!).getString("user_id", "") + "&token=" +
                        PrefsStore(context).getString("acesstoken", "") + "&connected_from=" + connectionMode)
                // The connect timeout is 4000 ms. reconnection=true lets the client retry by
                // itself after a drop.
                timeout = 4000L
                reconnection = true
                path = "/chatNcall"
            }

            // Always true here, because the block above cleared the field. The URL is the base URL
            // with the user id appended, and a malformed result raises URISyntaxException.
            if (socket == null) {
                socket = IO.socket(
                    ConstentKeys.companion.getBaseUrl() + PrefsStore(context!!).getString("user_id", ""),
                    opts
                )
            }

            // A newly built socket is not yet connected, so the context is stored and the
            // connection is started. The event handlers are bound only after this call.
            if (!socket!!.connected()) {
                this.context = context
                socket?.connect()
            }

        } catch (e: URISyntaxException) {
            // On a bad URL, the listener hears through onConnectionFailed and no handlers are
            // bound. socket stays null because IO.socket never returned.
            onConnectionFailed(context!!)
            return
        }

        // Each string is a server event name. The lambdas capture the context passed to this call
        // and the handler instance.
        socket?.let { socket ->
            socket.on("connect") { args -> onConnect(this, args) }
            socket.on("connect_error") { args -> onConnectError(args) }
            socket.on("JOINED") { args -> onJoinedEvent(this, context, args) }
            socket.on("RECEIVE_MESSAGE")  { args -> onReceiveMessageEvent(context, this, args) }
            socket.on("TYPING") { args -> onTypingEvent(context, this, args) }
            socket.on("IS_ONLINE") { args -> onIsOnlineEvent(context, this, args) }
            socket.on("ACKNOWLEDGEMENT") { args -> onAcknowledgementEvent(context, this, args) }
            socket.on("CREATE_GROUP") { args -> onCreateGroupEvent(context, this, args) }
            socket.on("ADD_GROUP_USER") { args -> onAddGroupUserEvent(context, this, args) }
            socket.on("REMOVE_GROUP_USER") { args -> onRemoveGroupUserEvent(context, this, args) }
            socket.on("MAKE_ADMIN") { args -> onMakeAdminEvent(context, this, args) }
            socket.on("REMOVE_ADMIN") { args -> onRemoveAdminEvent(context, this, args) }
            socket.on("LEAVE_USER") { args -> onLeaveUserEvent(context, this, args) }
            socket.on("UPDATE_USER") { args -> onUpdateUserEvent(this, args) }
            socket.on("UPDATE_GROUP") { args -> onUpdateGroupEvent(context, this, args) }
            socket.on("CALL") { args -> onCallEvent(context, this, args) }
            socket.on("DELETE_MESSAGE") { args -> onDeleteMessageEvent(context, this, args) }
            socket.on("ONLINE_BROADCASTER") { args -> onOnlineBroadcastEvent(context, this, args) }
            socket.on("SCREENSHOT_CAPTURE") { args -> onScreenCaptureEvent(context, this, args) }
        }
    }

    /**
     * Typing, acknowledgement, delete and online-broadcast emits carry no Ack, so any server reply
     * to them is not seen here.
     */
    open fun sendTyping(event: String?, jsonObject: JSONObject) {
        socket?.let {
            it.emit(event, jsonObject)
            Log.e("Typing", jsonObject.toString())
        }
    }

    /**
     * The server's reply is parsed by onSendCallback into SendMessageCallBack and reaches the
     * listener's onSendMessageCallback.
     */
    fun sendMessage(event: String?, jsonObject: JSONObject) {
        socket?.let {
            it.emit(event, jsonObject, Ack { args -> onSendCallback(this, args) })
            Log.e("Send", jsonObject.toString())
        }
    }

    /**
     * Makes at most one attempt between resets of reconnectAttempted. If the socket is already
     * connected it only sets the flag; otherwise it calls connect and then sets the flag, even if
     * connect reported failure. A second call does nothing until disconnect or
     * setReconnectAttempted(false) clears the flag.
     */
    fun checkReconnect(context: Context?, connectionMode: String) {
        Log.e("LOG", "Check for socket reconnect")
        if (reconnectAttempted) {
            Log.e("LOG", "Reconnection has already been attempted, skipping...")
            return
        }

        if (socket != null && socket!!.connected()) {
            Log.e("LOG", "Socket is already connected")
            reconnectAttempted = true
            return
        }

        if (socket != null && socket!!.connected()) {
            return
        }

        Log.e("LOG", "Socket is null, creating a new connection...")
        connect(context, connectionMode)
        reconnectAttempted = true
    }

    /**
     * The Ack is routed to onRemoveUserCallback, so the listener learns of this emit through
     * onRemoveGroupUserCallback.
     */
    fun addUserToGroup(event: String?, jsonObject: JSONObject) {
        socket?.let {
            it.emit(event, jsonObject, Ack { args -> onRemoveUserCallback(this, args) })
            Log.e("Add User Group", jsonObject.toString())
        }
    }

    /**
     * The Ack goes to onUpdateGroupCallback, which logs the raw reply to ObjectSink and notifies
     * the listener.
     */
    fun updateGroup(event: String?, jsonObject: JSONObject) {
        socket?.let {
            it.emit(event, jsonObject, Ack { args -> onUpdateGroupCallback(this, args) })
            Log.e("Update Group", jsonObject.toString())
        }
    }

    fun sendAcknowledgement(event: String?, jsonObject: JSONObject) {
        socket?.let {
            it.emit(event, jsonObject)
            Log.e("Acknowledgement", jsonObject.toString())
        }
    }

    /**
     * The Ack is parsed as OnAckCallback and delivered as onAddParticipantsCallback.
     */
    fun addParticipant(event: String?, jsonObject: JSONObject) {
        socket?.let {
            it.emit(event, jsonObject, Ack { args -> onGroupAddCallback(this, args) })
            Log.e("Add  Participant in Group", jsonObject.toString())
        }
    }

    /**
     * The Ack is parsed as RemoveAdminCallBack and delivered through onRemoveAdminCallback.
     */
    fun removeAdmin(event: String?, jsonObject: JSONObject) {
        socket?.let {
            it.emit(event, jsonObject, Ack { args -> onRemoveAdminCallback(this, args) })
            Log.e("Remove Admin User Group", jsonObject.toString())
        }
    }

    /**
     * The Ack reaches the listener's onBlockUserCallback.
     */
    fun blockUser(event: String?, jsonObject: JSONObject) {
        socket?.let {
            it.emit(event, jsonObject, Ack { args -> onBlockUserCallback(this, args) })
            Log.e("Block User", jsonObject.toString())
        }
    }

    /**
     * The Ack reaches the listener's onCreateGroupCallback.
     */
    fun createGroup(event: String?, jsonObject: JSONObject) {
        socket?.let {
            it.emit(event, jsonObject, Ack { args -> onCreateGroupCallback(this, args) })
            Log.e("Create Group", jsonObject.toString())
        }
    }

    open fun deleteMessage(event: String?, jsonObject: JSONObject) {
        socket?.let {
            it.emit(event, jsonObject)
            Log.e("Delete Message Socket Hit", jsonObject.toString())
        }
    }

    /**
     * The Ack reaches the listener's onIsOnlineCallback as a CallStatusCallback.
     */
    fun checkOnline(event: String?, jsonObject: JSONObject) {
        socket?.let {
            it.emit(event, jsonObject, Ack { args -> onIsOnlineCallback(this, args) })
            Log.e("Is online", jsonObject.toString())
        }
    }

    /**
     * The Ack is parsed as LeaveUserGroupCallBack and reaches onLeaveUserCallback.
     */
    fun leaveUser(event: String?, jsonObject: JSONObject) {
        socket?.let {
            it.emit(event, jsonObject, Ack { args -> onLeaveUserCallback(this, args) })
            Log.e("Remove Admin User Group", jsonObject.toString())
        }
    }

    /**
     * The Ack reaches the listener's onMakeAdminCallback.
     */
    fun makeAdmin(event: String?, jsonObject: JSONObject) {
        socket?.let {
            it.emit(event, jsonObject, Ack { args -> onMakeAdminCallback(this, args) })
            Log.e("Make Admin User Group", jsonObject.toString())
        }
    }

    /**
     * ObjectSink receives its marker before the emit, so the marker is recorded even when socket
     * is null and nothing is sent.
     */
    fun makeCall(event: String?, jsonObject: JSONObject) {
        ObjectSink.consume("Make Call")
        socket?.let {
            it.emit(event, jsonObject, Ack { args -> onMakeCallCallback(this, args) })
            Log.e("to Make Call Event ", jsonObject.toString())
        }
    }

    /**
     * As with makeCall, the marker is recorded first. The reply is handled by onEndCallCallback,
     * which never calls the listener.
     */
    fun endCall(event: String?, jsonObject: JSONObject) {
        ObjectSink.consume("Call End ")
        socket?.let {
            it.emit(event, jsonObject, Ack { args -> onEndCallCallback(this, args) })
            Log.e("to End Call Event ", jsonObject.toString())
        }
    }

    /**
     * The only call emit that logs no marker first. Its Ack reaches the listener's onCallCallback.
     */
    fun answerCall(event: String?, jsonObject: JSONObject) {
        socket?.let {
            it.emit(event, jsonObject, Ack { args -> onAnswerCallCallback(this, args) })
            Log.e("to Answer Call Event ", jsonObject.toString())
        }
    }

    /**
     * The marker is recorded before the emit. The reply goes to onRejectCallCallback, which never
     * calls the listener.
     */
    fun rejectCall(event: String?, jsonObject: JSONObject) {
        ObjectSink.consume("Reject Call ")
        socket?.let {
            it.emit(event, jsonObject, Ack { args -> onRejectCallCallback(this, args) })
            Log.e("to Reject Call Event ", jsonObject.toString())
        }
    }

    open fun broadcastOnline(event: String?, jsonObject: JSONObject) {
        socket?.let {
            it.emit(event, jsonObject)
            Log.e("Online Boradcaster", jsonObject.toString())
        }
    }

    /**
     * Acts only when a socket is held. Besides closing it, it clears the listener and resets
     * reconnectAttempted so that checkReconnect may try again. With no socket held, the listener
     * and the flag are left untouched.
     */
    fun disconnect() {
        if (socket != null) {
            Log.e("LOG", "Closing socket")
            socket!!.disconnect()
            socket!!.close()
            socket = null
            listener = null
            reconnectAttempted = false
        }
    }

    fun isReconnectAttempted(): Boolean {
        return reconnectAttempted
    }

    @Synchronized
    fun isConnected(): Boolean {
        // A null socket counts as not connected. The result is also printed to standard output.
        val isConnected = socket?.connected() ?: false
        println("Socket connection status: $isConnected")
        return isConnected
    }

    /**
     * The handlers read the field each time an event arrives, so the latest listener gets later
     * events. Passing null stops delivery but does not stop the gated persistence steps.
     */
    fun setListener(listener: ChatListener?) {
        this.listener = listener
    }

    /**
     * Passing false re-enables checkReconnect's single attempt without a disconnect. Passing true
     * suppresses it.
     */
    fun setReconnectAttempted(attempted: Boolean) {
        reconnectAttempted = attempted
    }

    /**
     * Called from connect on a malformed URL. ObjectSink is told first, then the listener if one
     * is set.
     */
    @Synchronized
    fun onConnectionFailed(context: Context?) {
        ObjectSink.consume("failed")

        if (listener != null) {
            listener!!.onConnectionFailed()
        }
    }
}
