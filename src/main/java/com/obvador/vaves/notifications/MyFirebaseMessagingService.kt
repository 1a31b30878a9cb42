/*
 * Turns Firebase push messages into local actions for a signed-in user: local database cleanup,
 * saved call details, incoming-call and missed-call notifications, message notifications and
 * in-app broadcasts. onMessageReceived checks the stored access token and the admin-block flag,
 * handles DELETE_CHAT and certain one-to-one call pushes itself, and passes the rest to
 * handleDataMessage. handleDataMessage fills shared fields (threadId, phoneNumber, callerId,
 * callMode, userName, chatName, messageText) and then picks the foreground or background path.
 * Those fields must be set before the notification helpers run, because the helpers read the
 * fields rather than the data map. The service also registers itself as the socket's ChatListener,
 * so later socket events reuse the same fields and hand their work to GroupEventHandler on the
 * main thread.
 */
package com.obvador.vaves.notifications

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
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
import call.CallManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.obvador.vaves.MainActivity
import com.obvador.vaves.R
import com.obvador.vaves.app.AppController
import com.obvador.vaves.database.AppDb
import com.obvador.vaves.view.pin.EnterPINActivity
import app.download2.FileDownloader
import app.chat.group.GroupEventHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import listener.ChatListener
import app.notification.CallNotifier
import app.notification.MessageNotifier
import org.json.JSONException
import formatter.PhoneFormatter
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
import app.socket2.SocketHandler
import app.ui.AppConfig
import app.ui.AppUtils
import app.ui.DateFormatter.INSTANCE as DateFormatter
import app.ui.PrefsStore

/**
 * One instance is both the push entry point and a socket ChatListener, so every socket callback
 * below sees whatever field values the most recent push left behind.
 */
class MyFirebaseMessagingService : FirebaseMessagingService(), ChatListener {
    /**
     * Set to this on each accepted push and handed to SocketHandler.setListener, so socket events
     * are delivered back to this instance.
     */
    private var listener: ChatListener? = null
    /**
     * Replaced with a new MessageNotifier every time showCallNotification runs; nothing else reads
     * it.
     */
    private var notificationLauncher: MessageNotifier? = null
    /**
     * Assigned only inside onMessageReceived after the access-token check, so it must be set
     * before any method that reads it. An earlier read throws
     * UninitializedPropertyAccessException, which the socket callbacks swallow in their catch
     * blocks.
     */
    lateinit var notificationManager: NotificationManager;
    /**
     * Parsed with !! from data["notificationId"]. A missing key throws before any notification is
     * built, and handleDataMessage's generic catch ends the push.
     */
    private var notificationId: Long? = null
    /**
     * Created fresh for each accepted push. The call branches dereference it with !!, which relies
     * on onMessageReceived having run first.
     */
    private var notificationHelper: CallNotifier? = null
    /**
     * Taken from AppController on each accepted push and needed by onReceiveMessageEvent when it
     * processes socket messages.
     */
    private lateinit var kDownloader: FileDownloader
    /**
     * Holds either the sender's contact display name or the formatted phone number. Several
     * missed-call paths pass userName!!, so resolveSenderName must run before them.
     */
    private var userName: String? = null
    /**
     * Built by buildChatNameAndMessageText. For an unrecognised type it keeps the value from the
     * previous push.
     */
    private var chatName: String = ""
    private var messageText: String = ""
    /**
     * callMode, threadId, callerId and phoneNumber carry over between pushes. Each one changes
     * only where a branch explicitly overwrites it.
     */
    private var callMode: String = ""
    private var threadId: String = ""
    private var callerId: String = ""
    private var phoneNumber: String = ""
    private var groupName: String = ""
    /**
     * Taken from data["type"] via toString(). A push without a type key stores the text "null",
     * which matches no branch. onJoined later checks this value.
     */
    private var messageType: String = ""

    private val workConstraints =
        Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

    /**
     * Firebase calls this when the registration token changes. Here the token is only passed to
     * the logging helper below.
     */
    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")
        sendRegistrationTokenToServer2(token)
    }

    private fun sendRegistrationTokenToServer2(token: String) {
        Log.d(TAG, "sendRegistrationTokenToServer($token)")
    }

    /**
     * Entry point for every push. A missing or empty "acesstoken" preference drops the push
     * completely, and any exception thrown while handling the data payload is logged and
     * discarded.
     */
    @SuppressLint("NewApi")
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val prefs = PrefsStore(this)
        val acessToken = prefs.getString("acesstoken", "")
        if (acessToken != "") {
            // Fields used by the later helpers and socket callbacks are initialised here, on every
            // accepted push, before any branch reads them.
            val app = applicationContext as com.obvador.vaves.app.AppController
            kDownloader = app.downloader
            notificationHelper = CallNotifier(this)
            notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            listener = this
            Log.e(TAG, "From: " + remoteMessage.from)
            // The notification payload's body is broadcast in-app separately from any data
            // payload, so one push can trigger both handlers.
            if (remoteMessage.notification != null) {
                Log.e(TAG, "Notification Body: " + remoteMessage.notification!!.body)
                val title = remoteMessage.notification!!.body
                broadcastNotificationBody(title)
            }
            if (remoteMessage.data.isNotEmpty()) {
                try {
                    val messageData: Map<String, String> = remoteMessage.data

                    // Extract messageType from the combined data
                    messageType = messageData["type"].toString()

                    // DELETE_CHAT is handled entirely here. It never reaches handleDataMessage, so
                    // no notification is shown for it.
                    if (messageType == "DELETE_CHAT") {
                        // Delete the message locally
                        if (PrefsStore(applicationContext).getString("user_id", "") == messageData["sender_id"].toString()) {
                            val db = AppDb.getDatabase(this)!!
                            db.getSettingsDao().clearEverything()
                            AppDb.getDatabase(this)!!.getChatDao().deleteAllCalls()
                        } else {
                            val db = AppDb.getDatabase(applicationContext)!!
                            db.getSettingsDao().deleteUserThreadSqflite(messageData["sender_id"].toString())
                        }

                        // Handle notifications for background/foreground
                        if (!MessageNotifier.isAppInBackground(applicationContext)) {
                            // Send notification to the activity if it's in the foreground
                            val pushNotification = Intent("pushNotification")
                            pushNotification.putExtra("senderId", messageData["sender_id"].toString())
                            LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification)
                        }
                    } else {
                        // String.toBoolean() is true only for "true", ignoring case. The empty
                        // default therefore counts as not blocked, and a blocked account drops
                        // every push except DELETE_CHAT.
                        val isBlockedByAdmin = PrefsStore(applicationContext).getString("isBlockedByAdmin", "").toBoolean()
                        if (isBlockedByAdmin) return

                        // A missing group_name becomes "null", not "". Only pushes carrying an
                        // explicitly empty group name reach this account check.
                        if (messageData["group_name"].toString() == "") {
                            val db = AppDb.getDatabase(applicationContext)!!
                            // If the account DAO returns the sender's own id for that sender, the
                            // push is consumed here. A CALLING push only records caller details in
                            // preferences, and every other type is dropped by the return below
                            // without any notification.
                            var accountId = db.getAccountDao().getUserIdForAccount(messageData["sender_id"].toString())

                            if (accountId == messageData["sender_id"].toString()) {
                                if (messageData["type"] == "CALLING") {
                                    callerId = messageData["caller_id"].toString()
                                    callMode = messageData["callMode"].toString()
                                    val db = AppDb.getDatabase(applicationContext)!!
                                    val senderContactName = db.getDraftDao().getDisplayName(messageData["sender_id"].toString())
                                    if (senderContactName == null) {
                                        userName = PhoneFormatter.format(messageData["phoneNumber"].toString())
                                        PrefsStore(applicationContext).putString2("notiuserName", userName)
                                    } else {
                                        userName = senderContactName
                                        PrefsStore(applicationContext).putString2("notiuserName", userName)
                                    }
                                    PrefsStore(applicationContext).putString2("calltype", callMode)
                                    // threadId and phoneNumber are written as the fields currently
                                    // hold them, because this branch does not read either value
                                    // from data.
                                    PrefsStore(applicationContext).putString2("threadid", threadId)
                                    PrefsStore(applicationContext).putString2("userId", callerId)
                                    PrefsStore(applicationContext).putString2("number", phoneNumber)

                                }
                                return
                            }
                        }
                        // Every remaining push, both group and one-to-one, continues through the
                        // shared field setup and notification logic.
                        handleDataMessage(remoteMessage)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Exception: " + e.message)
                }
            }
        }
    }

    /**
     * Wakes the screen first, then fills the shared fields in a fixed order. threadId and
     * phoneNumber come before saveCallDetails, which stores them. resolveSenderName comes before
     * either path, because both paths read userName, chatName and messageText.
     */
    @SuppressLint("NewApi")
    private fun handleDataMessage(remoteMessage: RemoteMessage) {
        AppUtils.wakeScreen(applicationContext)
        try {
            val data: Map<String, String> = remoteMessage.data
            Log.e("notifydata", "" + data)
            // A missing notificationId throws here, which skips every later step, including both
            // the foreground and the background path.
            notificationId = data["notificationId"]!!.toLong()
            threadId = data["threadId"].toString()
            phoneNumber = data["phoneNumber"].toString()

            saveCallDetails(data)
            resolveSenderName(data)

            // In the foreground, showPushNotification decides what to show based on the active
            // chat. In the background, handleCallOrMissedCall decides based on the push type
            // alone.
            if (!MessageNotifier.isAppInBackground(applicationContext)) {
                showPushNotification(data)
                return
            } else {
                handleCallOrMissedCall(data)
            }
        } catch (e: JSONException) {
            Log.e(TAG, "Json Exception: " + e.message)
        } catch (e: Exception) {
            Log.e(TAG, "Exception: " + e.message)
        }
    }

    /**
     * Background handler with three cases. A CALLING push rings or becomes a missed call. Any type
     * other than MISSED_CALL shows a message notification behind the PIN screen. A MISSED_CALL
     * replaces the ringing notification, but only when the missed-call state is "No".
     */
    private fun handleCallOrMissedCall(data: Map<String, String>) {
        if (data["type"] == "CALLING") {
            SocketHandler.get().setListener(listener)
            // When the socket is down, a one-time NotificationWorker is queued so work can
            // continue outside this callback. The listener is set first so any later socket events
            // reach this service.
            if (!SocketHandler.get().isConnected()) {
                val workRequest: OneTimeWorkRequest = OneTimeWorkRequestBuilder<NotificationWorker>().build()
                WorkManager.getInstance(this).enqueue(workRequest)
            }
            // Stale call pushes are shown as missed calls
            if (!DateFormatter.isOlderThanMinute(data["timestamp"]!!.toLong())) {
                AppConfig.setCallRinging("No")
                AppConfig.setCallInProgress("No")
                groupName = data["group_name"].toString()
                // Notification id 121 is fixed and shared with cancelMissedCallNotification, so a
                // later missed call or cancel removes exactly this ringing notification.
                notificationManager.notify(
                    121,
                    notificationHelper!!.buildCallNotification(
                        applicationContext,
                        data["threadId"].toString(),
                        data["callMode"].toString(),
                        chatName,
                        messageText,
                        data["timestamp"]!!.toLong(),
                        data["notificationId"]!!.toLong(),
                        data["caller_id"].toString(),
                        data["phoneNumber"].toString(),
                        data["group_name"].toString(),
                        data["profile_image"].toString()
                    )
                )
                // A failure to start the ringtone service is swallowed, so the incoming-call
                // screen below is still posted.
                try {
                    startService(Intent(applicationContext, RingtonePlayingService::class.java))
                } catch (e: Exception) {
                }
                // The getters run when the coroutine executes, not when it is posted. If another
                // push arrives first, they return that push's values.
                Handler(Looper.getMainLooper()).post {
                    GlobalScope.launch(Dispatchers.IO) {
                        try {
                            CallManager.CallType.showIncomingCall(
                                applicationContext, getCallMode(),
                                data["group_name"].toString(), getThreadId(), getCallerId()
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                return
            }
            // Reached only for a CALLING push older than one minute.
            GroupEventHandler.showMissedCallNotification(applicationContext,
                threadId, callerId, phoneNumber, callMode, notificationManager,
                messageText, userName!!, "Missed $callMode call")
        } else if (data["type"] != "MISSED_CALL") {
            // Message-type pushes open the PIN screen rather than the chat, whatever PIN setting
            // is stored.
            val pinIntent = Intent(applicationContext, EnterPINActivity::class.java)
            pinIntent.putExtra("pinView", "open")
            showCallNotification(
                applicationContext,
                chatName,
                messageText,
                data["timestamp"]!!.toLong(),
                data["notificationId"]!!.toLong(),
                data["totalCount"].toString(),
                data["isGroup"].toBoolean(),
                pinIntent
            )
            // If the socket is disconnected and no reconnect has been attempted, this triggers a
            // reconnect check two seconds later.
            scheduleCallCheck("Message")
            MessageNotifier(applicationContext).playRingtone()
        } else if (AppConfig.getMissedCallState() == "No") {
            // A MISSED_CALL first stops the ringtone and clears notification 121, then shows the
            // missed-call notification. When the missed-call state is not "No", the push has no
            // effect.
            cancelMissedCallNotification()
            GroupEventHandler.showMissedCallNotification(applicationContext,
                threadId, callerId, phoneNumber, callMode, notificationManager,
                messageText, userName!!, "Missed $callMode call")
        }
    }

    /**
     * The argument is not read. Re-registers this service as the socket listener, then posts
     * updateCallState on the main looper after 2000 ms, but only when the socket is disconnected
     * and has not tried to reconnect.
     */
    private fun scheduleCallCheck(source: String) {
        SocketHandler.get().setListener(listener)
        if (!SocketHandler.get().isConnected() && !SocketHandler.get().isReconnectAttempted()) {
            Handler(Looper.getMainLooper()).postDelayed({
                updateCallState()
            }, 2000L)
        }
    }

    /**
     * Only CALLING and MISSED_CALL pushes update callerId and callMode, persist the call details
     * and reset the call status to "Inactive". Other types leave the previous call values in the
     * fields.
     */
    private fun saveCallDetails(data: Map<String, String>) {
        if (data["type"] == "CALLING" || data["type"] == "MISSED_CALL") {
            callerId = data["caller_id"].toString()
            callMode = data["callMode"].toString()
            PrefsStore(applicationContext).putString2("threadid", threadId)
            PrefsStore(applicationContext).putString2("userId", callerId)
            PrefsStore(applicationContext).putString2("number", phoneNumber)
            PrefsStore(applicationContext).putString2("calltype", callMode)
            AppConfig.setCallStatus("Inactive")
        }
    }

    /**
     * Looks up the sender's display name by sender_id. If there is none, the formatted phoneNumber
     * is used instead. Either way the chosen name is stored as "notiuserName" and passed on to
     * build the notification text.
     */
    @SuppressLint("NewApi")
    private fun resolveSenderName(data: Map<String, String>) {
        val db = AppDb.getDatabase(applicationContext)!!
        val senderContactName = db.getDraftDao().getDisplayName(data["sender_id"].toString())
        if (senderContactName == null) {
            userName = PhoneFormatter.format(data["phoneNumber"].toString())
            PrefsStore(applicationContext).putString2("notiuserName", userName)
            buildChatNameAndMessageText(data, userName)
        } else {
            userName = senderContactName
            PrefsStore(applicationContext).putString2("notiuserName", userName)
            buildChatNameAndMessageText(data, senderContactName)
        }
    }

    // Unknown types leave the chat name and message text unchanged
    private fun buildChatNameAndMessageText(
        data: Map<String, String>,
        name: String?
    ) {
        // Example: a CALLING push with group_name "" and callMode "video" gives chatName = name
        // and messageText "Incoming video call". With a group name, chatName becomes that group
        // name and the text gains the caller's name as a prefix.
        when {
            data["type"] == "CALLING" -> {
                callMode = data["callMode"].toString()
                PrefsStore(applicationContext).putString2("calltype", callMode)
                if (data["group_name"].toString() == "") {
                    chatName = name.toString()
                    messageText = "Incoming ${data["callMode"]} call"
                } else {
                    chatName = data["group_name"].toString()
                    messageText = "$name Incoming ${data["callMode"]} call"
                }
            }

            data["type"] == "GROUP_CREATE" -> {
                chatName = data["group_name"].toString()
                messageText = "$name created the group"
            }

            data["type"] == "UPDATE_GROUP" -> {
                chatName = data["group_name"].toString()
                messageText = "$name updated the group's icon or title"
            }

            data["type"] == "MESSAGE" -> {
                chatName = if (data["group_name"].toString() == "") {
                    name.toString()
                } else {
                    data["group_name"].toString()
                }
                // The count value is inserted as received. A count of "3" gives "name sent 3
                // message", and a missing count shows "null".
                messageText = "$name sent ${data["count"]} message"
            }
        }
    }

    /**
     * Foreground handler. It first picks where a tap should lead, then branches on whether the
     * push is for a group and whether its thread is the one currently open, and finally on the
     * push type.
     */
    private fun showPushNotification(messageData: Map<String, String>) {
        val pushNotification = Intent("pushNotification").apply {
            putExtra("message", messageText)
        }

        // When the PIN-locked value is "No", the tap opens EnterPINActivity. Any other value opens
        // MainActivity on the messages fragment for this thread and sender.
        val openIntent = if (AppConfig.getPinLocked() == "No") {
            Intent(applicationContext, EnterPINActivity::class.java).apply {
                putExtra("pinView", "open")
            }
        } else {
            Intent(applicationContext, MainActivity::class.java).apply {
                putExtra("threadId", messageData["threadId"].toString())
                putExtra("receiverId", messageData["sender_id"].toString())
                putExtra("phoneNumber", messageData["phoneNumber"].toString())
                putExtra("FRAGMENT_TO_OPEN", R.id.messagesFragment)
            }
        }

        // Group pushes are matched against the active thread by threadId. One-to-one pushes are
        // matched by phoneNumber further down.
        if (messageData["isGroup"].toBoolean()) {
            // For a group chat that is not open, calls ring or become missed calls, and every
            // other type shows a message notification with a ringtone.
            if (messageData["threadId"].toString() != AppConfig.getActiveThreadId()) {
                if (AppConfig.getChatVisible() == "No") scheduleCallCheck("")

                when {
                    messageData["type"] == "CALLING" -> {
                        val timestamp = messageData["timestamp"]!!.toLong()
                        if (DateFormatter.isOlderThanMinute(timestamp)) {
                            GroupEventHandler.showMissedCallNotification(applicationContext,
                                threadId, callerId, phoneNumber, callMode, notificationManager,
                                messageText, userName!!, "Missed $callMode call")
                            return
                        } else {
                            AppConfig.setCallRinging("No")
                            AppConfig.setCallInProgress("No")
                            notificationManager.notify(
                                121,
                                notificationHelper!!.buildCallNotification(
                                    applicationContext,
                                    messageData["threadId"].toString(),
                                    messageData["callMode"].toString(),
                                    chatName,
                                    messageText,
                                    messageData["timestamp"]!!.toLong(),
                                    messageData["notificationId"]!!.toLong(),
                                    messageData["caller_id"].toString(),
                                    messageData["phoneNumber"].toString(),
                                    messageData["group_name"].toString(),
                                    messageData["profile_image"].toString()
                                )
                            )
                            startService(Intent(applicationContext,
                                com.obvador.vaves.notifications.RingtonePlayingService::class.java))
                        }
                    }

                    messageData["type"] == "MISSED_CALL" -> {
                        if (AppConfig.getMissedCallState() == "No") {
                            cancelMissedCallNotification()
                            GroupEventHandler.showMissedCallNotification(applicationContext,
                                threadId, callerId, phoneNumber, callMode, notificationManager,
                                messageText, userName!!, "Missed $callMode call")
                        }
                        return
                    }

                    else -> {
                        showCallNotification(
                            applicationContext,
                            ""+chatName,
                            ""+messageText,
                            messageData["timestamp"]!!.toLong(),
                            messageData["notificationId"]!!.toLong(),
                            messageData["totalCount"].toString(),
                            messageData["isGroup"].toBoolean(),
                            openIntent
                        )
                        MessageNotifier(applicationContext).playRingtone()
                        return
                    }
                }
            } else if (messageData["type"] == "CALLING") {
                val timestamp = messageData["timestamp"]!!.toLong()
                if (DateFormatter.isOlderThanMinute(timestamp)) {
                    GroupEventHandler.showMissedCallNotification(applicationContext,
                        threadId, callerId, phoneNumber, callMode, notificationManager,
                        messageText, userName!!, "Missed $callMode call")
                    return
                } else {
                    AppConfig.setCallRinging("No")
                    AppConfig.setCallInProgress("No")
                    notificationManager.notify(
                        121,
                        notificationHelper!!.buildCallNotification(
                            applicationContext,
                            messageData["threadId"].toString(),
                            messageData["callMode"].toString(),
                            chatName,
                            messageText,
                            messageData["timestamp"]!!.toLong(),
                            messageData["notificationId"]!!.toLong(),
                            messageData["caller_id"].toString(),
                            messageData["phoneNumber"].toString(),
                            messageData["group_name"].toString(),
                            messageData["profile_image"].toString()
                        )
                    )
                    startService(Intent(applicationContext,
                        com.obvador.vaves.notifications.RingtonePlayingService::class.java))
                }
            } else if (messageData["type"] == "MISSED_CALL" && AppConfig.getMissedCallState() == "No") {
                cancelMissedCallNotification()
                GroupEventHandler.showMissedCallNotification(applicationContext, threadId,
                    callerId, phoneNumber, callMode, notificationManager, messageText,
                    userName!!, "Missed $callMode call")
                return
            } else {
                return
            }
        } else {
            // For a one-to-one push, the sender's phone number is compared with the active thread
            // id. While that chat is open, messages produce no notification.
            if (messageData["phoneNumber"].toString() == AppConfig.getActiveThreadId()) {
                if (messageData["type"] == "CALLING") {
                    val timestamp = messageData["timestamp"]!!.toLong()
                    if (DateFormatter.isOlderThanMinute(timestamp)) {
                        GroupEventHandler.showMissedCallNotification(applicationContext,
                            threadId, callerId, phoneNumber, callMode, notificationManager,
                            messageText, userName!!, "Missed $callMode call")
                        return
                    } else {
                        AppConfig.setCallRinging("No")
                        AppConfig.setCallInProgress("No")
                        notificationManager.notify(
                            121,
                            notificationHelper!!.buildCallNotification(
                                applicationContext,
                                messageData["threadId"].toString(),
                                messageData["callMode"].toString(),
                                chatName,
                                messageText,
                                messageData["timestamp"]!!.toLong(),
                                messageData["notificationId"]!!.toLong(),
                                messageData["caller_id"].toString(),
                                messageData["phoneNumber"].toString(),
                                messageData["group_name"].toString(),
                                messageData["profile_image"].toString()
                            )
                        )
                        startService(Intent(applicationContext,
                            com.obvador.vaves.notifications.RingtonePlayingService::class.java))
                    }
                } else if (messageData["type"] == "MISSED_CALL" && AppConfig.getMissedCallState() == "No") {
                    cancelMissedCallNotification()
                    GroupEventHandler.showMissedCallNotification(applicationContext, threadId,
                        callerId, phoneNumber, callMode, notificationManager, messageText,
                        userName!!, "Missed $callMode call")
                    return
                } else {
                    return
                }
            } else {
                // The sender's chat is not open. When no chat is visible, a socket reconnect check
                // is scheduled before the push is shown.
                if (AppConfig.getChatVisible() == "No") scheduleCallCheck("")
                when {
                    messageData["type"] == "CALLING" -> {
                        val timestamp = messageData["timestamp"]!!.toLong()
                        if (DateFormatter.isOlderThanMinute(timestamp)) {
                            GroupEventHandler.showMissedCallNotification(applicationContext,
                                threadId, callerId, phoneNumber, callMode, notificationManager,
                                messageText, userName!!, "Missed $callMode call")
                            return
                        } else {
                            AppConfig.setCallRinging("No")
                            AppConfig.setCallInProgress("No")
                            startService(Intent(applicationContext,
                                com.obvador.vaves.notifications.RingtonePlayingService::class.java))
                            notificationManager.notify(
                                121,
                                notificationHelper!!.buildCallNotification(
                                    applicationContext,
                                    messageData["threadId"].toString(),
                                    messageData["callMode"].toString(),
                                    chatName,
                                    messageText,
                                    messageData["timestamp"]!!.toLong(),
                                    messageData["notificationId"]!!.toLong(),
                                    messageData["caller_id"].toString(),
                                    messageData["phoneNumber"].toString(),
                                    messageData["group_name"].toString(),
                                    messageData["profile_image"].toString()
                                )
                            )
                        }
                    }

                    messageData["type"] == "MISSED_CALL" -> {
                        if (AppConfig.getMissedCallState() == "No") {
                            cancelMissedCallNotification()
                            GroupEventHandler.showMissedCallNotification(applicationContext,
                                threadId, callerId, phoneNumber, callMode, notificationManager,
                                messageText, userName!!, "Missed $callMode call")
                        }
                        return
                    }

                    messageData["type"] == "MESSAGE" -> {
                        showCallNotification(
                            applicationContext,
                            "$chatName",
                            "$messageText",
                            messageData["timestamp"]!!.toLong(),
                            messageData["notificationId"]!!.toLong(),
                            messageData["totalCount"].toString(),
                            messageData["isGroup"].toBoolean(),
                            openIntent
                        )
                        MessageNotifier(applicationContext).playRingtone()
                        return
                    }

                    else -> {
                        showCallNotification(
                            applicationContext,
                            "$chatName",
                            "$messageText",
                            messageData["timestamp"]!!.toLong(),
                            messageData["notificationId"]!!.toLong(),
                            messageData["totalCount"].toString(),
                            messageData["isGroup"].toBoolean(),
                            openIntent
                        )
                        MessageNotifier(applicationContext).playRingtone()
                        return
                    }
                }
            }
        }
        // Only fresh CALLING pushes reach this line, because every other path returns earlier. It
        // runs directly on the current thread, whereas the background path posts the same call to
        // a coroutine.
        CallManager.CallType.showIncomingCall(applicationContext, callMode,
            messageData["group_name"].toString(), threadId, callerId)
    }

    /**
     * Sends the body under "message" to in-process receivers registered for the "pushNotification"
     * action. The intent is the same whether the app is in the foreground or background.
     */
    private fun broadcastNotificationBody(title: String?) {
        val pushNotification = if (!MessageNotifier.isAppInBackground(applicationContext)) {
            Intent("pushNotification")
        } else {
            Intent("pushNotification")
        }
        pushNotification.putExtra("message", title)
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification)
    }

    /**
     * Stops the ringtone service and cancels notification 121, the id of the ringing call
     * notification, so the missed-call notification replaces it. It uses a local
     * NotificationManager, so it works even before the field is assigned.
     */
    fun cancelMissedCallNotification() {
        stopService(
            Intent(
                applicationContext,
                com.obvador.vaves.notifications.RingtonePlayingService::class.java
            )
        )
        val notificationManager =
            applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(121)

    }

    /**
     * Posts through a new MessageNotifier. The caller's intent is modified: its flags are replaced
     * with NEW_TASK | CLEAR_TASK, so a tap starts a fresh task.
     */
    private fun showCallNotification(
        context: Context,
        title: String,
        messageText: String,
        timemillis: Long,
        notificationId: Long,
        totalCount: String,
        isGroup: Boolean,
        intent: Intent
    ) {
        notificationLauncher = MessageNotifier(context)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        notificationLauncher!!.showNotification(
            title, messageText,
            timemillis, notificationId,
            totalCount, isGroup, intent
        )

    }

    /**
     * When the socket reports a join, the incoming-call screen is shown only if the most recent
     * push had type CALLING, using the call fields that push stored. Errors are ignored.
     */
    override fun onJoined() {
        Handler(Looper.getMainLooper()).post {
            try {
                if (messageType == "CALLING") {
                    CallManager.CallType.showIncomingCall(
                        applicationContext, callMode, groupName, threadId,
                        callerId
                    )
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Processing uses kDownloader, which is set only by an accepted push. It runs on the main
     * thread, and failures are dropped.
     */
    override fun onReceiveMessageEvent(response: ResponseReceiveMessage) {
        Handler(Looper.getMainLooper()).post {
            try {
                GroupEventHandler.processIncomingMessage(
                    applicationContext,
                    response, kDownloader
                )
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Asks the socket layer to check and reconnect for the stored user id. This is called two
     * seconds after scheduleCallCheck.
     */
    private fun updateCallState() {
        SocketHandler.get().checkReconnect(applicationContext, AppConfig.getUserId())
    }


    /**
     * No work is done on connect. A pending call is shown from onJoined instead.
     */
    override fun onConnected() {
    }

    override fun onTypingEvent(response: ResponseTypingMessage) {
    }


    /**
     * Block and removal updates for the user are passed to GroupEventHandler on the main thread,
     * and any exception is dropped.
     */
    override fun onUpdateUserEvent(response: ResponseUpdateUserModel) {
        Handler(Looper.getMainLooper()).post {
            try {
                GroupEventHandler.handleBlockOrRemoval(applicationContext, response)
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Saves the newly created group locally on the main thread. Failures are not reported.
     */
    override fun onCreateGroupEvent(response: ResponseCreateGroup) {
        Handler(Looper.getMainLooper()).post {
            try {

                GroupEventHandler.saveNewGroup(applicationContext, response)

            } catch (e: Exception) {

            }
        }
    }


    override fun onConnectionFailed() {
    }

    /**
     * Read by the posted coroutine in handleCallOrMissedCall, which picks up the field value at
     * the moment it executes.
     */
    fun getCallMode(): String {
        return callMode
    }

    fun getCallerId(): String {
        return callerId
    }

    fun getThreadId(): String {
        return threadId
    }


    override fun onOnlineBroadcast(response: ResponseUserStatus) {
    }


    override fun onUpdateGroupCallback(callBack: UpdateGroupCallBack) {
    }

    override fun onAddGroupUserEvent(response: ResponseAddParticipants) {
    }

    override fun onCreateGroupCallback(callBack: GroupCreateCallback) {

    }

    override fun onRemoveAdminCallback(callBack: RemoveAdminCallBack) {
    }

    override fun onMakeAdminCallback(callBack: MakeAdminCallBack) {
    }


    override fun onAcknowledgementEvent(response: ResponseAcknowledgementMessage) {
        // Handle the received ResponseAcknowledgementMessage
        Handler(Looper.getMainLooper()).post {
            // The acknowledgement is stored through GroupEventHandler. An exception here leaves
            // the message unstored, with no log.
            try {
                GroupEventHandler.storeMessage(applicationContext, response)
            } catch (e: Exception) {

            }
        }
    }

    override fun onLeaveUserEvent(response: LeaveUserGroupCallBack) {
    }

    override fun onRemoveGroupUserEvent(response: RemoveGroupUserCallBack) {
    }

    override fun onLeaveUserCallback(callBack: LeaveUserGroupCallBack) {
    }

    override fun onRemoveGroupUserCallback(callBack: RemoveGroupUserCallBack) {
    }

    override fun onBlockUserCallback(callBack: BlockCallBack) {
    }

    override fun onIsOnlineCallback(callBack: CallStatusCallback) {
    }

    override fun onAddParticipantsCallback(callBack: OnAckCallback) {
    }

    override fun onIsOnlineEvent(response: ResponseIsOnlineMessage) {
    }

    override fun onUpdateGroupEvent(response: UpdateGroupCallBack) {
        Handler(Looper.getMainLooper()).post {
            try {
                // Group info changes are handed to GroupEventHandler on the main thread, and
                // errors are silently dropped.
                GroupEventHandler.onGroupInfoChangedNotify(applicationContext, response)


            } catch (e: Exception) {

            }
        }

    }

    override fun onSendMessageCallback(callBack: SendMessageCallBack) {
    }


    override fun onScreenCaptureEvent(response: ResponseScreenCapture) {
        Handler(Looper.getMainLooper()).post {
            try {
                // Screenshot events from the socket are passed on for notification handling on the
                // main thread.
                GroupEventHandler.onScreenshotTaken(
                    applicationContext, response
                )


            } catch (e: Exception) {

            }
        }
    }

    override fun onMakeCallCallback(callBack: MakeCallCallBack) {
    }

    override fun onCallEvent(response: ResponseJoinRoom) {
        Handler(Looper.getMainLooper()).post {
            try {
                // Passes the call fields from the last push along with the shared
                // notificationManager. userName is passed as nullable here, without !!.
                GroupEventHandler.handleCallStatusEvent(
                    applicationContext, response,
                    threadId, callerId, phoneNumber, callMode, notificationManager,
                    messageText, userName,
                )
            } catch (e: Exception) {
            }
        }

        // Handle the received ResponseJoinRoom
    }

    override fun onDeleteMessageEvent(response: ResponseDeleteMessage) {
    }

    override fun onCallCallback(callBack: DeleteCallback) {
    }

    override fun onMakeAdminEvent(callBack: MakeAdminCallBack) {
    }

    override fun onRemoveAdminEvent(response: RemoveAdminCallBack) {
    }

    companion object {
        /**
         * Log tag used by the push logging above.
         */
        private val TAG = MyFirebaseMessagingService::class.java.simpleName
    }
}
