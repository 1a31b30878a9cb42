package call

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.model2.Credentials
import app.model2.EventDetails
import app.model2.SearchQuery
import app.socket.SocketPayloadBuilder
import app.socket2.SocketHandler
import app.ui.PrefsStore
import com.obvador.vaves.database.AppDb
import com.obvador.vaves.webRtc.IncomingCallActivity

/**
 * Call and presence signalling over the shared socket. Outgoing calls emit CALL INITIATE_CALL;
 * the server's ack (MakeCallCallBack) reaches the current ChatListener, whose onMakeCallCallback
 * opens the call screen (GroupEventHandler.startThreadCall / startOnlineCall).
 */
class CallManager {

    companion object {
        @JvmField
        val INSTANCE: Companion = this

        /** Emits INITIATE_CALL: a group calls the given member ids, a one-to-one chat its receiver. */
        fun startCall(context: Context, mode: String, isGroup: Boolean, threadId: String, ids: ArrayList<String>, receiverId: String?) {
            val prefs = PrefsStore(context)
            val event = EventDetails()
            event.eventId = "INITIATE_CALL"
            event.attendees = if (isGroup) ids else arrayListOf(receiverId.toString())
            event.reminder = if (isGroup) AppDb.getDatabase(context)!!.settingsDao.getTypingPreview(threadId)
                else prefs.getString("profile_pic", "")
            event.eventTitle = threadId
            event.startTime = prefs.getString("user_id", "")
            event.endTime = prefs.getString("user_id", "")
            event.location = mode
            event.allDay = true
            event.recurrenceRule = prefs.getString("phone", "")
            SocketHandler.get().makeCall("CALL", SocketPayloadBuilder.buildMakeCall(event))
        }

        /** Asks the server whether receiverId is online (IS_ONLINE); the ack reaches the listener. */
        fun requestOnlineStatus(context: Context, receiverId: String?) {
            val request = Credentials()
            request.username = receiverId.toString()
            request.password = PrefsStore(context).getString("user_id", "")
            SocketHandler.get().checkOnline("IS_ONLINE", SocketPayloadBuilder.buildReceiverUpdate(request))
        }

        /** When a one-to-one chat's typing stops, its header goes back to the receiver's online status. */
        fun notifyError(context: Context, receiverId: String?) = requestOnlineStatus(context, receiverId)

        /** Broadcasts this user's status (ONLINE_BROADCASTER) to the users of its one-to-one chats. */
        fun notifyStatus(context: Context, status: String) {
            val receivers = ArrayList<String>()
            for (chat in AppDb.getDatabase(context)!!.settingsDao.allChats) {
                // thread.enabled is is_group, thread.groupName the other user's id (Rows.chat)
                if (chat.thread.enabled != true && chat.thread.groupName != null) receivers.add(chat.thread.groupName)
            }
            val message = SearchQuery()
            message.query = PrefsStore(context).getString("user_id", "")
            message.sortOrder = status
            message.filters = receivers
            SocketHandler.get().broadcastOnline("ONLINE_BROADCASTER", SocketPayloadBuilder.buildRequestOnlineBroadcaster(message))
        }

        fun start(activity: Activity, status: String) = notifyStatus(activity, status)
    }

    object CallType {
        /** Opens the incoming-call screen with the extras IncomingCallActivity reads. */
        fun showIncomingCall(context: Context, mode: String, groupName: String, threadId: String, callerId: String) {
            val users = AppDb.getDatabase(context)!!.draftDao
            // a caller who is not a saved contact: the number from the CALLING push (saveCallDetails)
            val phone = users.getPhoneNumber(callerId) ?: PrefsStore(context).getString("number", "")
            val intent = Intent(context, IncomingCallActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("title", if (groupName != "") groupName else users.getDisplayName(callerId) ?: phone)
            intent.putExtra("callerId", callerId)
            intent.putExtra("threadId", threadId)
            intent.putExtra("call_mode", mode)
            intent.putExtra("phoneContact", phone)
            intent.putExtra("groupName", groupName)
            // the line under a group's name, as the CALLING push words it (buildChatNameAndMessageText)
            intent.putExtra("message", "${users.getDisplayName(callerId) ?: phone} Incoming $mode call")
            intent.putExtra("profileImage", users.getAvatarUrl(callerId) ?: "")
            context.startActivity(intent)
        }
    }
}
