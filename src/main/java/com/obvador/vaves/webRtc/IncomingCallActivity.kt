/*
 * Shows a full-screen incoming-call screen over the lock screen, fills in the caller's name and
 * picture from the launch extras, and lets the user answer or reject. Both buttons stop the
 * ringtone service and send a call message over the socket. An answer only opens a call screen
 * once the server's reply reaches onCallCallback, which passes the returned token to one of four
 * call activities. Because the activity registers itself as the socket listener, onCallEvent
 * closes it when the call is rejected, missed or ended remotely, while group and message events go
 * to GroupEventHandler.
 */
package com.obvador.vaves.webRtc

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.obvador.vaves.R
import com.obvador.vaves.app.AppController
import com.obvador.vaves.database.AppDb
import com.obvador.vaves.notifications.RingtonePlayingService
import com.obvador.vaves.utils.ConstentKeys
import com.obvador.vaves.view.pin.EnterPINActivity
import com.obvador.vaves.webRtc.videoCall.GroupVideoCallActivity
import com.obvador.vaves.webRtc.videoCall.VideoCallActivity
import com.obvador.vaves.webRtc.voiceCall.GroupVoiceCallActivity
import com.obvador.vaves.webRtc.voiceCall.VoiceCallActivity
import de.hdodenhof.circleimageview.CircleImageView
import base.BaseActivity
import callback.*
import listener.ChatListener
import app.download2.FileDownloader
import formatter.PhoneFormatter
import app.chat.group.GroupEventHandler
import app.ui.AppConfig
import app.ui.AppUtils
import app.ui.ConnectivityHelper
import app.ui.ObjectSink
import app.ui.PrefsStore
import app.notification.MessageNotifier
import app.socket.SocketPayloadBuilder
import app.records.ItemRecord
import app.model2.LoginRequest
import app.model2.RequestAnswerCall
import app.chat.response.*
import app.socket2.SocketHandler

//  Incoming Call will be opened
class IncomingCallActivity : BaseActivity(), ChatListener
{

    private var receiverNameView: TextView? = null
    private var callTypeView: TextView? = null
    private var answerButton: FloatingActionButton? = null
    private var hangUpButton: FloatingActionButton? = null
    private var profileImageView: CircleImageView? = null
    // callerId, threadId, callMode, phoneContact, groupName and profileImage are copied from the
    // launch extras in onCreate and then feed the socket payloads, the stored call records and the
    // arguments of the next call screen; with no extras they stay empty.
    private var callerId: String = ""
    private var notificationTitle: String = ""
    private var threadId :String =""
    private var callMode :String =""
    private var phoneContact :String =""
    private var action :String = ""
    private var message :String = ""
    private var groupName :String = ""
    private var profileImage :String = ""
    // Overwritten with the type of each call event received; nothing in this class reads it back.
    private var responseType :String = ""
    // Holds this activity once onCreate runs; registerListener hands it to SocketHandler.
    private var listener : ChatListener? = null
    lateinit var notificationManager : NotificationManager
    lateinit var notificationChannel : NotificationChannel
    lateinit var builder : Notification.Builder
    // The same id both creates the channel and builds the missed-call notification, so the two
    // must stay equal for the notification to be posted.
    private val channelId = "i.apps.notifications"
    private val channelName = "Test notification"
    // Tap debounce flags: a tap clears its flag and a main-looper post sets it back 1000 ms later,
    // so repeated taps within a second are ignored.
    private var answerClickAllowed = true
    private var rejectClickAllowed = true
    // Set from the application in onCreate before the listener is registered, so
    // onReceiveMessageEvent can pass it on.
    private lateinit var kDownloader: FileDownloader

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the window appear over the keyguard, wake the display and keep it on while the call
        // rings.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            or WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
            or WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.setContentView(R.layout.activity_incoming_call)
        setContentView(R.layout.activity_incoming_call)

        // Shared downloader held by the application
        kDownloader = (applicationContext as AppController).downloader

        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Removes whatever notification is posted under id 121; the reject path and remote reject,
        // missed and end events cancel the same id.
        notificationManager.cancel(121)

        val bundle: Bundle? = intent.extras
        // With extras present the app state preference becomes "outOfTheApp" and every call field
        // is filled; without them the fields stay empty.
        if (bundle != null) {
            PrefsStore(this).putString("appState", "outOfTheApp")
            // toString() on a missing key yields the text "null" rather than an empty string, so
            // absent extras become "null" in these fields.
            action = bundle.getString("action").toString()
            notificationTitle = bundle.getString("title").toString()
            message = bundle.getString("message").toString()
            callerId = bundle.getString("callerId").toString()
            threadId = bundle.getString("threadId").toString()
            callMode = bundle.getString("call_mode").toString()
            phoneContact = bundle.getString("phoneContact").toString()
            groupName = bundle.getString("groupName").toString()
            profileImage = bundle.getString("profileImage").toString()
            bundle.remove("action")
            bundle.remove("callerId")
            bundle.remove("threadId")
            bundle.remove("call_mode")
            bundle.remove("phoneContact")
            bundle.remove("message")
            bundle.remove("groupName")
            bundle.remove("profileImage")
        }
        listener = this
        receiverNameView = findViewById<TextView>(R.id.voicereceiver_name)
        callTypeView = findViewById<TextView>(R.id.calltype)
        answerButton = findViewById<FloatingActionButton>(R.id.activity_answer_call_button)
        hangUpButton = findViewById<FloatingActionButton>(R.id.activity_hang_up_button)
        profileImageView = findViewById<CircleImageView>(R.id.userProfile)

        receiverNameView!!.text = notificationTitle
        // An empty groupName is handled as a one-to-one call; callMode "Audio" picks the voice
        // label and any other value picks the video label.
        if(groupName == ""){
            callTypeView!!.text= if (callMode=="Audio") "Vaves Voice Call" else "Vaves Video Call"

            val database = AppDb.getDatabase(this)!!
            // Only callers with a stored display name get their remote picture; anyone else gets
            // the default avatar.
            val name : String? = database.draftDao.getDisplayName(callerId)
            if(name != null) {
                // A string equals itself plus a suffix only when the suffix is empty, so this is
                // true exactly when the formatted profileImage is empty, and the default avatar is
                // shown.
                if (AppUtils.getImagePath() == AppUtils.getImagePath() + PhoneFormatter.format(profileImage)) {
                    profileImageView!!.setImageResource(R.drawable.ic_userprofile)
                } else {
                    // The image URL is the image path followed by the formatted profileImage,
                    // requested with the User-Agent header from ConstentKeys.
                    val imageUrl = GlideUrl("${AppUtils.getImagePath()}${PhoneFormatter.format(profileImage)}",
                        LazyHeaders.Builder()
                            .addHeader("User-Agent", ConstentKeys.companion.getUserAgent())
                            .build()
                    )

                    Glide.with(this)
                        .load(imageUrl)
                        .placeholder(R.drawable.ic_profile)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.ic_profile)
                        .into(profileImageView!!)
                }
            }else{
                profileImageView!!.setImageResource(R.drawable.ic_userprofile)
            }
        }else{
            // Group calls show the message extra in place of the voice or video label.
            callTypeView!!.text= message
            if (AppUtils.getImagePath() == AppUtils.getImagePath() + PhoneFormatter.format(profileImage)) {
                profileImageView!!.setImageResource(R.drawable.ic_group_white_24dp)
            } else {
                val imageUrl = GlideUrl("${AppUtils.getImagePath()}${PhoneFormatter.format(profileImage)}",
                    LazyHeaders.Builder()
                        .addHeader("User-Agent", ConstentKeys.companion.getUserAgent())
                        .build()
                )
                Glide.with(this)
                    .load(imageUrl)
                    .placeholder(R.drawable.ic_group_white_24dp)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.ic_group_white_24dp)
                    .into(profileImageView!!)
            }
        }
        // Registered before any tap so that remote reject, missed or end events close this screen
        // while it is ringing.
        registerListener()

        answerButton!!.setOnClickListener { view: View? ->
            if (answerClickAllowed) {
                answerClickAllowed = false
                // A connectivity result of 0 is treated as offline; then only a toast appears, and
                // the flag reset below lets the user tap again.
                if (ConnectivityHelper.checkConnectivity(this@IncomingCallActivity) != 0) {
                    registerListener()
                    acceptIncomingCall(this@IncomingCallActivity)
                } else {
                    Toast.makeText(
                        this@IncomingCallActivity,
                        this@IncomingCallActivity.resources.getString(R.string.alert_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // Enable the click listener after a delay (e.g., 1000 milliseconds)
                Handler(Looper.getMainLooper()).postDelayed(
                    { answerClickAllowed = true },
                    1000
                )
            }
        }
        hangUpButton!!.setOnClickListener { view: View? ->
            if (rejectClickAllowed) {
                rejectClickAllowed = false

                // Offline rejection leaves the screen open with a toast; online, the screen closes
                // once the reject has been started.
                if (ConnectivityHelper.checkConnectivity(this@IncomingCallActivity) != 0) {
                    registerListener()
                    rejectIncomingCall(this@IncomingCallActivity)
                    finish()
                } else {
                    Toast.makeText(
                        this@IncomingCallActivity,
                        this@IncomingCallActivity.resources.getString(R.string.alert_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // Enable the click listener after a delay (e.g., 1000 milliseconds)
                Handler(Looper.getMainLooper()).postDelayed(
                    { rejectClickAllowed = true },
                    1000
                )
            }
        }
    }

    // Sends ANSWER_CALL over the socket only when it is connected; if it is not, nothing is queued
    // and a toast is shown so the user can tap answer again. The next screen is opened from
    // onInfoRequested, not from here.
    private fun sendAnswerCall(context: Context){
        // Call state is reset before the answer is built, whatever the socket state turns out to
        // be.
        AppConfig.resetCallState("")
        val data = RequestAnswerCall()
        data.callType = "ANSWER_CALL"
        data.threadId=threadId
        data.callerId = callerId
        // The sender is the user id saved in preferences, or empty if none is stored.
        data.senderId = PrefsStore(context).getString("user_id","")
        data.callMode = callMode
        ObjectSink.consume("AnswerCall-"+data)
        if(SocketHandler.get().isConnected() ){
            val sendData = SocketPayloadBuilder.buildAnswerCall(data)
            SocketHandler.get().answerCall("CALL",sendData)
        } else {
            Toast.makeText(
                context,
                context.resources.getString(R.string.alert_internet),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    // Makes this activity the receiver of socket callbacks; onCreate and both buttons call it
    // before acting.
    private fun registerListener(){
        SocketHandler.get().setListener(listener)
    }

    // Writes one call-log row: thread id as title, a fresh UUID as body, caller as tags, the
    // outcome as source, phone contact as url, call mode as category and the current time. For
    // example, rejecting writes source "REJECT_CALL", and an answer acknowledgement writes
    // "ANSWER_CALL".
    private fun saveCallRecord(response: String) {
        val record = ItemRecord()
        record.title  = threadId
        record.body = AppUtils.generateUuid()
        record.tags = callerId
        record.source = response
        record.url = phoneContact
        record.category = callMode
        record.timestamp = System.currentTimeMillis()
        val db = AppDb.getDatabase(this)!!
        db.chatDao.insertItem(record)
    }

    // Builds the missed-call row from preference keys rather than this activity's fields, so it
    // records whatever thread, user, number and call type were last stored there. It then wakes
    // the screen, plays a ringtone and posts a notification that opens the PIN screen.
    private fun notifyMissedCall(response: String) {
        val record = ItemRecord()
        record.title  = PrefsStore(this).getString("threadid","")
        record.body = AppUtils.generateUuid()
        record.tags = PrefsStore(this).getString("userId","")
        record.url = PrefsStore(this).getString("number","")
        record.source = "MISSED_CALL"
        record.category = PrefsStore(this).getString("calltype","")
        record.timestamp = System.currentTimeMillis()
        val db = AppDb.getDatabase(this)!!
        db.chatDao.insertItem(record)
        AppUtils.wakeScreen(this)
        val app = MessageNotifier(this)
        app.playRingtone()
        // Create the PendingIntent with the FLAG_IMMUTABLE flag
        val notificationIntent = Intent(this, EnterPINActivity::class.java)
        // The extra "pinView" = "open" is passed to EnterPINActivity, and CLEAR_TOP with
        // SINGLE_TOP reuses an instance already at the top of the task.
        notificationIntent.putExtra("pinView", "open")
        notificationIntent.setFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP );
        // With request code 0 and FLAG_UPDATE_CURRENT, each new missed call updates the extras of
        // the same PendingIntent instead of creating another one.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Creating a channel whose id already exists does not change its importance, so the
        // settings here only apply the first time.
        notificationChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.GREEN
        notificationChannel.enableVibration(false)
        notificationManager.createNotificationChannel(notificationChannel)
        // Uses the notificationManager field set in onCreate; this method must not run before
        // onCreate.
        builder = Notification.Builder(this, channelId)
            .setContentTitle(PrefsStore(this).getString("notiuserName",""))
            .setContentText(response)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.mipmap.ic_launcher))
            .setContentIntent(pendingIntent)

        // The fixed id 1 means a later missed call replaces the earlier notification rather than
        // adding another.
        notificationManager.notify(1, builder.build())

    }

    // The reject request reuses LoginRequest fields: deviceId carries "REJECT_CALL", email the
    // thread id, password the caller id and deviceName the local user id.
    private fun sendRejectCall(context: Context){
        AppConfig.resetCallState("")
        val rejectcall = LoginRequest()
        rejectcall.deviceId = "REJECT_CALL"
        rejectcall.email = threadId
        rejectcall.password = callerId
        rejectcall.deviceName = PrefsStore(context).getString("user_id","")
        rejectcall.setRememberMe(false)
        ObjectSink.consume("Reject Call-"+rejectcall)
        if(SocketHandler.get().isConnected() ){
            // The send runs 1000 ms later on the main looper, after the record is saved and
            // finish() has been requested, and the lambda uses only the captured request. If the
            // socket is not connected, nothing is sent and no toast appears, but the record is
            // still saved and the screen closes.
            Handler(Looper.getMainLooper()).postDelayed({
                val sentData = SocketPayloadBuilder.buildRejectCall(rejectcall)
                SocketHandler.get().rejectCall("CALL",sentData)
            }, 1000)
        }
        saveCallRecord("REJECT_CALL")
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(121)
        finish()
    }

    // The ringtone service is stopped before the answer is sent, so ringing ends even if the send
    // cannot happen.
    fun acceptIncomingCall(context: Context) {
        val intent = Intent(this, RingtonePlayingService::class.java)
        this.stopService(intent)
        sendAnswerCall(context)
    }

    // Same order as answering: stop the ringtone, then send the rejection.
    fun rejectIncomingCall(context: Context){
        val intent = Intent(this, RingtonePlayingService::class.java)
        this.stopService(intent)
        sendRejectCall(context)
    }

    // These getters return the values copied from the launch extras, or empty strings if onCreate
    // found none.
    fun getProfileImage(): String {
        return profileImage
    }

    fun getPhoneContact(): String {
        return phoneContact
    }

    fun getCallMode(): String {
        return callMode
    }

    fun getCallerId(): String {
        return callerId
    }

    fun getThreadId(): String {
        return threadId
    }

    // Callbacks with empty bodies ignore those socket events while this screen is shown.
    override fun onRemoveAdminCallback(callBack: RemoveAdminCallBack) {
    }

    // Group and message events are passed to GroupEventHandler on the UI thread; any exception is
    // caught and dropped so the ringing screen keeps running.
    override fun onScreenCaptureEvent(response: ResponseScreenCapture) {
        runOnUiThread {
            try { GroupEventHandler.onScreenshotTaken(this, response) } catch (_: Exception) { }
        }
    }

    override fun onAddGroupUserEvent(response: ResponseAddParticipants) {
        runOnUiThread {
            try { GroupEventHandler.handleGroupAdd(this, response) } catch (_: Exception) { }
        }
    }

    // The type is stored before posting to the UI thread, and the when block below acts only on
    // the three call-ending types.
    override fun onCallEvent(response: ResponseJoinRoom) {
        responseType = response.getType().toString()
        runOnUiThread {
            try {
                when (response.getType()) {
                    "REJECT_CALL","MISSED_CALL" -> {
                        AppConfig.resetCallState("")
                        val intentService = Intent(this@IncomingCallActivity, RingtonePlayingService::class.java)
                        this@IncomingCallActivity.stopService(intentService)
                        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        notificationManager.cancel(121)
                        finish()
                    }
                    "END_CALL" ->{
                        AppConfig.resetCallState("")
                        val intentService = Intent(this@IncomingCallActivity, RingtonePlayingService::class.java)
                        this@IncomingCallActivity.stopService(intentService)
                        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        notificationManager.cancel(121)
                        finish()
                        // finish() only schedules closing, so the lookup and notification below
                        // still run in this block.
                        val myDatabase = AppDb.getDatabase(this@IncomingCallActivity)!!
                        val result : String? = myDatabase.accountDao.getUserIdForAccount(callerId)
                        // The notification is posted when the account lookup does not return
                        // callerId itself; a null result also differs. For example, with calltype
                        // preference "Audio" and no matching account, the text is "Missed Audio
                        // call".
                        if(callerId != result){
                            AppConfig.setMissedFlag("Yes")
                            notifyMissedCall("Missed "+PrefsStore(this).getString("calltype","")+" call")
                        }
                    }
                }
            } catch (_: Exception) { }
        }
    }

    override fun onSendMessageCallback(callBack: SendMessageCallBack) {
    }

    override fun onConnected() {
    }

    fun onConnecting() {

    }

    override fun onMakeAdminEvent(callBack: MakeAdminCallBack) {
        runOnUiThread {
            try { GroupEventHandler.handleAdminPromotion(this, callBack) } catch (_: Exception) { }
        }
    }

    override fun onOnlineBroadcast(response: ResponseUserStatus) {
    }

    override fun onLeaveUserEvent(response: LeaveUserGroupCallBack) {
        runOnUiThread {
            try { GroupEventHandler.handleGroupLeave(this, response) } catch (_: Exception) { }
        }
    }

    override fun onUpdateGroupCallback(callBack: UpdateGroupCallBack) {
    }

    override fun onRemoveGroupUserEvent(response: RemoveGroupUserCallBack) {
        runOnUiThread {
            try { GroupEventHandler.handleMembersRemoved(this, response) } catch (_: Exception) { }
        }
    }

    override fun onBlockUserCallback(callBack: BlockCallBack) {
    }

    override fun onCreateGroupEvent(response: ResponseCreateGroup) {
        runOnUiThread {
            try { GroupEventHandler.saveNewGroup(this, response) } catch (_: Exception) { }
        }
    }

    override fun onAcknowledgementEvent(response: ResponseAcknowledgementMessage) {
    }

    // Handles the server's reply to an answer: it stops the ringtone, saves an ANSWER_CALL record
    // and starts the matching call screen with the LiveKit URL and the returned token.
    override fun onCallCallback(callBack: DeleteCallback) {
        ObjectSink.consume("Answer Call"+callBack)
        runOnUiThread {
            val intent : Intent
            val intentService = Intent(this@IncomingCallActivity, RingtonePlayingService::class.java)
            this@IncomingCallActivity.stopService(intentService)
            saveCallRecord("ANSWER_CALL")
            val args : Parcelable
            // Audio answers clear the call id, set the busy flag to "No" and mark the source as
            // AnswerCall before choosing a screen.
            if (callMode == "Audio") {
                AppConfig.setCallId("")
                AppConfig.setBusyFlag("No")
                AppConfig.setCallSource("AnswerCall")
                // A non-empty groupName selects the group screen; the "null" text from a missing
                // extra also counts as non-empty.
                if(groupName.length > 0){
                    intent = Intent(this@IncomingCallActivity, GroupVoiceCallActivity::class.java)
                    args = GroupVoiceCallActivity.Args(ConstentKeys.companion.getLiveKitUrl(), callBack.getToken().toString(),callerId,threadId,callMode, false,false, phoneContact)
                }else{
                    val database = AppDb.getDatabase(this)!!
                    val name : String? = database.draftDao.getDisplayName(callerId)
                    // For callers with no stored display name the image is cleared, so the voice
                    // screen receives an empty profileImage.
                    if(name == null){
                        profileImage = ""
                    }
                    intent = Intent(this@IncomingCallActivity, VoiceCallActivity::class.java)
                    args = VoiceCallActivity.BundleArgs(
                        ConstentKeys.companion.getLiveKitUrl(), callBack.getToken().toString(),callerId,threadId,callMode, false,false,
                        phoneContact, profileImage
                    )
                }
            } else if (callMode == "Video") {
                AppConfig.setCallSource("AnswerCall")
                if(groupName.length > 0){
                    intent = Intent(this@IncomingCallActivity, GroupVideoCallActivity::class.java)
                    args = GroupVideoCallActivity.BundleArgs(ConstentKeys.companion.getLiveKitUrl(), callBack.getToken().toString(),callerId,threadId,callMode, false,false, phoneContact)
                }else {
                    intent = Intent(this@IncomingCallActivity, VideoCallActivity::class.java)
                    args = VideoCallActivity.BundleArgs(ConstentKeys.companion.getLiveKitUrl(), callBack.getToken().toString(),callerId,threadId,callMode, false,false, phoneContact)
                }
            }else{
                // Any other callMode returns here, with the ringtone already stopped and the
                // ANSWER_CALL record already saved, and this screen stays open.
                return@runOnUiThread
            }
            // The call screen reads its arguments from the "args" extra; this screen then closes
            // so that back does not return to it.
            intent.putExtra("args", args)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }
    }

    override fun onTypingEvent(response: ResponseTypingMessage) {
    }

    override fun onCreateGroupCallback(callBack: GroupCreateCallback) {
    }

    override fun onConnectionFailed() {
    }

    override fun onRemoveAdminEvent(response: RemoveAdminCallBack) {
        runOnUiThread {
            try { GroupEventHandler.handleUsersRemoved(this, response) } catch (_: Exception) { }
        }
    }

    override fun onMakeCallCallback(callBack: MakeCallCallBack) {
    }

    override fun onRemoveGroupUserCallback(callBack: RemoveGroupUserCallBack) {
    }

    override fun onReceiveMessageEvent(response: ResponseReceiveMessage) {
        runOnUiThread {
            try {
                // The shared downloader from onCreate is passed along so that files in incoming
                // messages can be fetched.
                GroupEventHandler.processIncomingMessage(this, response, kDownloader)
            } catch (_: Exception) { }
        }
    }

    override fun onLeaveUserCallback(callBack: LeaveUserGroupCallBack) {
    }

    override fun onUpdateGroupEvent(response: UpdateGroupCallBack) {
        runOnUiThread {
            try { GroupEventHandler.onGroupInfoChanged(this, response) } catch (_: Exception) { }
        }
    }

    override fun onDeleteMessageEvent(response: ResponseDeleteMessage) {
    }

    override fun onIsOnlineCallback(callBack: CallStatusCallback) {
    }

    override fun onAddParticipantsCallback(callBack: OnAckCallback) {
    }

    override fun onUpdateUserEvent(response: ResponseUpdateUserModel) {
        runOnUiThread {
            try { GroupEventHandler.handleBlockOrRemoval(this, response) } catch (_: Exception) { }
        }
    }

    override fun onMakeAdminCallback(callBack: MakeAdminCallBack) {
    }

    override fun onIsOnlineEvent(response: ResponseIsOnlineMessage) {
    }

}
