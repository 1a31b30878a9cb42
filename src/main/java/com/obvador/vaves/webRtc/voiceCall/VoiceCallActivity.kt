/*
 * Runs the screen for a one-to-one voice or video call: it reads a Parcelable BundleArgs from the
 * launching intent, fills in the peer's name, picture and status text, and builds a CallViewModel
 * that owns the media connection. UI state flows from the view model's flows and LiveData into two
 * RecyclerViews and the control buttons. Call signalling goes through SocketHandler: the activity
 * registers itself as the socket's ChatListener, receives the peer's call events in onCallEvent
 * and sends its own end, mute and missed notices through endCall. Before the peer joins, a
 * ringback tone plays and a CountDownTimer runs; after that, a Chronometer counts the call, and
 * its text is written to the chat database when the call ends. binding must be inflated before
 * viewModel2 is first read, because the view model builder writes to the views.
 */
package com.obvador.vaves.webRtc.voiceCall

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.NotificationManager
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.obvador.vaves.R
import com.obvador.vaves.app.AppController
import com.obvador.vaves.database.AppDb
import com.obvador.vaves.notifications.RingtonePlayingService
import com.obvador.vaves.utils.ConstentKeys
import app.chat.group.GroupEventHandler
import app.databinding.CallActivityBinding
import hd.CallViewModel
import hd.viewModelBuilder
import app.download2.FileDownloader
import id.CallParticipantItem
import app.calling.ui.AudioDeviceDialogKt.showAudioDeviceDialog
import kotlinx.parcelize.Parcelize
import kotlinx.coroutines.flow.collectLatest
import callback.AdminTypeCallBack
import callback.BlockUserCallBack
import callback.CallStatusCallback as CallStatusCallBack
import callback.ClearChatCallBack
import callback.DeleteGroupCallBack
import callback.DeleteMessageCallBack
import callback.GroupParticipantsCallBack
import callback.LeaveUserGroupCallBack
import callback.RemoveAdminCallBack
import callback.RemoveGroupUserCallBack
import callback.UnblockUserCallBack
import callback.UpdateGroupCallBack
import callback.MakeAdminCallBack
import callback.OnAckCallback
import app.socket.SocketPayloadBuilder
import app.socket2.SocketHandler
import app.model2.ShippingInfo
import app.chat.response.ResponseAcknowledgementMessage
import app.chat.response.ResponseAddParticipants
import app.chat.response.ResponseJoinRoom as ResponseCallEvent
import app.chat.response.ResponseCreateGroup
import app.chat.response.ResponseIsOnlineMessage
import app.chat.response.ResponseLastSeen
import app.chat.response.ResponseReceiveMessage
import app.chat.response.ResponseStopTyping
import app.chat.response.ResponseTypingMessage
import app.chat.response.ResponseUpdateUserModel
import app.chat.response.ResponseUserStatus
import listener.ChatListener
import app.ui.AppConfig
import app.ui.AppUtils
import app.ui.ConnectivityHelper
import app.ui.ObjectSink
import app.ui.PrefsStore
import base.BaseActivity
import formatter.PhoneFormatter
import zd.ResponseAdapter

/**
 * Implements ChatListener so it can receive socket callbacks during the call; callbacks that do
 * not concern the call are either empty or handed to GroupEventHandler.
 */
@SuppressLint("NewApi")
class VoiceCallActivity : BaseActivity(), ChatListener {

    /**
     * Holds the ringback or busy tone; playRingback creates it, and every release sets it back to
     * null, so null means no tone is loaded.
     */
    private var mediaPlayer: MediaPlayer? = null
    companion object;
    lateinit var binding: CallActivityBinding
    lateinit var notificationManager: NotificationManager
    /**
     * Timeout for a call that has not been picked, created in onResume and cancelled once the peer
     * joins or the call ends.
     */
    var callTimer: CountDownTimer? = null
    /**
     * Set to this activity in onCreate and given to SocketHandler by cancelNotification2.
     */
    private var callListener: ChatListener? = null
    /**
     * Reused recipient list for the end-call payload; endCall clears it and puts the single userId
     * in it on every call.
     */
    private var callIds: ArrayList<String> = ArrayList()
    private lateinit var kDownloader: FileDownloader
    private var userId: String?= null
    /**
     * Once true, startCallTimer keeps the first start moment instead of taking a new one, so later
     * calls continue the same count.
     */
    private var callTimerStarted: Boolean = false
    /**
     * elapsedRealtime captured the first time the call timer starts.
     */
    private var baseTimeElapsed: Long = 0
    /**
     * "Yes" while the peer is muted (from a MUTE_CALL event), "No" after unmute, and empty before
     * any such event; the callEnded observer reads it to keep the timer hidden.
     */
    private var muteState: String = ""
    /**
     * Created while the activity is built on the main thread, so updateUIRunnable runs there and
     * may touch views.
     */
    private val handler = Handler()
    private val delay = 1000 // 1 second in milliseconds


    /**
     * These fields are filled from BundleArgs inside the viewModel2 builder; callerId is never
     * assigned in this class, so its initial value is what the builder passes on.
     */
    var token: String?= ""
    var callerId: String?= ""
    var threadId: String?= ""
    var callMode: String?= ""
    var phoneNumber: String?= ""
    var userProfilePic: String = ""
    /**
     * Set to true when the peer rings or joins; endCall treats any value other than false, null
     * included, as a call that reached the peer, so it is not reported as missed.
     */
    var isRinging: Boolean?= false


    var isBusy: Boolean?= false
    /**
     * Receives the peer's online flag, as text, from onIsOnlineCallback.
     */
    private var callStatus: String?= ""

    // Prevents repeated taps on the end button within one second
    private var isEndEnabled: Boolean = true

    /**
     * Reports a local mute change to the peer through endCall with event MUTE_CALL. It is sent
     * only when ConnectivityHelper reports a connection. Because the event is not END_CALL, the
     * screen stays open.
     */
    private fun muteCall(it: Boolean) {
        if (ConnectivityHelper.isConnected(this) != 0) {
            cancelNotification2()
            endCall("MUTE_CALL",it)
        } else showToast(resources.getString(R.string.alert_internet))


    }

    /**
     * Hands callListener (this activity) to SocketHandler so that socket callbacks such as
     * onCallEvent reach this screen; it runs on each resume and before most outgoing call events.
     */
    private fun cancelNotification2() {
        SocketHandler.get().setListener(callListener)
    }


    /**
     * Receives the result of the system screen-capture consent dialog; -1 is Activity.RESULT_OK,
     * and only a granted result that carries data is passed to the view model.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == -1 && result.data != null) {
            viewModel2.onScreenCaptureResult(result.data!!)
        }
    }

    /**
     * Checks AppConfig.isOnline every second and shows either the Bluetooth button or the speaker
     * button, never both. It reschedules itself until onDestroy removes it.
     */
    private val updateUIRunnable = object : Runnable {
        override fun run() {
            if (AppConfig.isOnline()) {
                binding.bluetooth.visibility = View.VISIBLE
                binding.audioSpeaker.visibility = View.GONE
            } else {
                binding.bluetooth.visibility = View.GONE
                binding.audioSpeaker.visibility = View.VISIBLE
            }
            handler.postDelayed(this, delay.toLong())
        }
    }

    /**
     * Starts the tone heard while waiting for an answer. The tone follows the status text: if it
     * contains "busy" (set by the builder when isBusy is true), the busy tone loops, otherwise the
     * ringback loops. An existing player is only restarted, not recreated.
     */
    fun playRingback() {
        if (mediaPlayer == null) {
            val navnameView = binding.receiverCallStatus
            val status = navnameView.text
            mediaPlayer =
                MediaPlayer.create(this,if (status.contains("busy")) R.raw.busy_phone_tone else R.raw.incallmanager_ringback)
            mediaPlayer!!.isLooping = true
            val audioManager =
                getSystemService(AUDIO_SERVICE) as AudioManager
            //volume
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 80, 0)
        }
        mediaPlayer!!.start()
    }

    /**
     * Does nothing when no player exists, so every path that ends ringing can call it without
     * checking first.
     */
    fun stopRingtone() {
        mediaPlayer?.let {
            it.stop()
            it.release()
            mediaPlayer = null
        }
    }

    /**
     * Asks the user for screen-capture consent; the answer arrives in launcher.
     */
    private fun requestScreenCapture() {
        val mpm = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        launcher.launch(mpm.createScreenCaptureIntent())
    }

    /**
     * Hides and stops the chronometer, then stores its visible text (for example "02:35") as the
     * duration of this thread's latest call row. The row id is looked up first so that the update
     * targets that row.
     */
    private fun saveCallDuration() {
        binding.callTimer.visibility = View.INVISIBLE
        binding.receiverCallStatus.visibility = View.GONE
        binding.callTimer.stop()
        var a_id = AppDb.getDatabase(this)!!.getChatDao().getLastCallId(threadId.toString())
        AppDb.getDatabase(this)!!.getChatDao().updateCallDuration(binding.callTimer.text.toString(),threadId.toString(),a_id)

    }
    /**
     * Shows and starts the chronometer without losing time already counted. Example: a first call
     * at elapsedRealtime 10,000 stores baseTimeElapsed 10,000. A second call at 25,000 computes
     * elapsed 15,000 and sets base to 25,000 − 15,000 = 10,000, so the display keeps reading 00:15
     * instead of restarting at 00:00.
     */
    private fun startCallTimer() {

        binding.callTimer.visibility = View.VISIBLE
        binding.receiverCallStatus.visibility = View.GONE
        // Start call timer here
        if (!callTimerStarted) {
            // Record the elapsed time at the moment the chronometer starts ticking
            baseTimeElapsed = SystemClock.elapsedRealtime()
        }
        // Calculate the elapsed time since the chronometer started ticking
        val elapsedTime = SystemClock.elapsedRealtime() - baseTimeElapsed
        // Adjust the base time of the chronometer by the elapsed time
        binding.callTimer.base = SystemClock.elapsedRealtime() - elapsedTime
        binding.callTimer.start()
        callTimerStarted = true
    }
    /**
     * The builder reads BundleArgs from the "args" extra and throws if it is absent. It copies the
     * arguments into the fields, fills the caller header and the layout for the call mode, and
     * then constructs the CallViewModel. Because it writes to binding, the first read of
     * viewModel2 has to come after onCreate inflates binding.
     */
    private val viewModel2: CallViewModel by viewModelBuilder {
        val args = intent.getParcelableExtra<BundleArgs>("args") ?: throw NullPointerException("args is null!")

        token = args.token
        threadId = args.threadId
        callMode= args.call_mode
        isRinging = args.isRinging
        isBusy = args.isBusy
        userId = args.userId
        phoneNumber = args.phoneNumber

        val getDb = AppDb.getDatabase(this)!!
        // A null display name means the peer is not a saved contact, so the formatted phone number
        // and the default avatar are shown.
        val contactName = getDb.getDraftDao().getDisplayName(args.userId)
        if (contactName == null){
            binding.voiceReceiverName.text = PhoneFormatter.format(args.phoneNumber)
            binding.ivCallerImage.setImageResource(R.drawable.ic_userprofile)
        }else{
            binding.voiceReceiverName.text =  contactName
            val getDb:AppDb = AppDb.getDatabase(this)!!
            val originalNumber = getDb.getDraftDao().getPhoneNumber(args.userId)
            val getDb2:AppDb = AppDb.getDatabase(this)!!
            val savedStatus = getDb2.getDraftDao().getBlockStatus(args.userId)
            // The picture URL is the image base URL plus the formatted stored number. It is loaded
            // only when the block status is not "Yes"; a blocked contact keeps the default avatar.
            if (savedStatus!="Yes"){
                    userProfilePic = AppUtils.getImageBaseUrl() + PhoneFormatter.format(originalNumber!!)
                    // GlideUrl attaches the User-Agent header to the image request.
                    // DiskCacheStrategy.ALL caches both the source and the resized image on disk,
                    // and the placeholder also stands in on error.
                    val glideUrl = GlideUrl(
                        userProfilePic,
                        LazyHeaders.Builder()
                            .addHeader("User-Agent",ConstentKeys.companion.getUserAgent())
                            .build()
                    )
                    Glide.with(this)
                        .load(glideUrl)
                        .placeholder(R.drawable.ic_userprofile)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.ic_userprofile)
                        .into(binding.ivCallerImage)
            }else{
                binding.ivCallerImage.setImageResource(R.drawable.ic_userprofile)
            }
        }
        // "Audio" shows the voice layout and hides the video rows and camera button; any other
        // mode does the opposite. In audio mode the status reads "<name or number> is busy on
        // another call" when isBusy is true, or else "Ringing" or "Calling" depending on
        // isRinging. playRingback and onResume later look for "busy" in this text.
        if (callMode == "Audio") {
            binding.rlVoiceLayout.visibility = View.VISIBLE
            binding.speakerView.visibility = View.GONE
            binding.audienceRow.visibility = View.GONE
            binding.controlsBox2.visibility = View.GONE
            binding.camera.visibility = View.GONE
            if (isBusy == true){
                if (contactName!=null){
                    binding.receiverCallStatus.text = "$contactName is busy on another call"
                }else{
                    binding.receiverCallStatus.text = "${PhoneFormatter.format(args.phoneNumber)} is busy on another call"
                }

            }else{
                binding.receiverCallStatus.text = if (isRinging == true){
                    "Ringing"
                }else{
                    "Calling"
                }
            }
        } else {
            binding.rlVoiceLayout.visibility= View.GONE
            binding.speakerView.visibility = View.VISIBLE
            binding.audienceRow.visibility = View.VISIBLE
            binding.controlsBox2.visibility = View.VISIBLE
            binding.camera.visibility = View.VISIBLE
        }

        // threadId and callMode were just set from the non-null arguments, so their !! cannot fail
        // here; callerId still holds its initial value.
        CallViewModel(
            args.url,
            args.token,
            callerId!!,
            threadId!!,
            callMode!!,
            application,
            this@VoiceCallActivity
        )
    }

    /**
     * binding is inflated and set as the content view before viewModel2 is first read (the
     * videoEnabled observer below), which the view model builder relies on.
     */
    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = CallActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        PrefsStore(this).putString("appState", "outOfTheApp")
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Starts the once-per-second switch between the Bluetooth and speaker buttons.
        handler.post(updateUIRunnable)
        // Keeps the screen on, and lets the call screen wake the display and show over the lock
        // screen.
        val flags =
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        window.addFlags(flags)
        callListener = this
        kDownloader = (applicationContext as AppController).downloader
        val adapter = ResponseAdapter()
        binding.audienceRow.layoutManager = LinearLayoutManager(this@VoiceCallActivity, LinearLayoutManager.HORIZONTAL, false)
        binding.audienceRow.adapter = adapter
        // Builds one row item per participant. More than one participant marks the call as picked.
        // Exactly one remote participant is treated as the peer having joined: ringback stops, the
        // timeout is cancelled and the chronometer starts. Repeated emissions keep the same count
        // because of startCallTimer.
        lifecycleScope.launchWhenCreated {
            viewModel2.participants.collect { list ->
                val data = list.map { i ->
                    CallParticipantItem(this@VoiceCallActivity, viewModel2.callStatus, i)
                }
                adapter.submit(data)
                if (data.size > 1) {
                    AppUtils.setCallPicked("Yes")
                }
                if (viewModel2.callStatus.remoteParticipants.size == 1){
                    AppUtils.setCallState("")
                    isRinging = true
                    stopRingtone()
                    callTimer?.cancel()
                    startCallTimer()
                }
            }

        }
        val adapter2 = ResponseAdapter()
        binding.speakerView.layoutManager = LinearLayoutManager(this@VoiceCallActivity, LinearLayoutManager.HORIZONTAL, false)
        binding.speakerView.adapter = adapter2
        lifecycleScope.launchWhenCreated {
            // collectLatest drops work on an older value when a new one arrives. listOfNotNull
            // turns a null emission into an empty list, so the speaker row empties when there is
            // no remote participant.
            viewModel2.remoteParticipants.collectLatest { participant ->
                val data = listOfNotNull(participant).map { i ->
                    CallParticipantItem(this@VoiceCallActivity, viewModel2.callStatus, i, true)
                }
                adapter2.submit(data)
            }
        }

        // Each new video state reinstalls the camera click listener, so a tap toggles from the
        // latest value; flipCamera is enabled only while video is on.
        viewModel2.videoEnabled.observe(this@VoiceCallActivity) { enabled ->
            binding.camera.setOnClickListener {
                viewModel2.setVideoEnabled(!enabled)
            }
            binding.camera.setImageResource(if (enabled) R.drawable.outline_videocam_24 else R.drawable.outline_videocam_off_24)
            binding.flipCamera.isEnabled = enabled
        }

        // Same pattern for the mic: a tap sets the mic to the opposite of the observed value and
        // sends that observed value to the peer through muteCall. The button is disabled for 800
        // ms to absorb double taps.
        viewModel2.getMuted().observe(this@VoiceCallActivity) { enabled ->
            binding.audioMic.setOnClickListener {
                binding.audioMic.isEnabled = false
                Handler().postDelayed({ binding.audioMic.isEnabled = true }, 800)
                viewModel2.setMicEnabled(!enabled)
                if (enabled) {
                    muteCall(true)
                } else {
                    muteCall(false)
                }
            }
            binding.audioMic.setImageResource(if (enabled) R.drawable.outline_mic_24 else R.drawable.outline_mic_off_24)
        }

        binding.flipCamera.setOnClickListener {

           viewModel2.flipCamera()

        }

        // The value from getSpeaker decides what the screenShare button does: true stops the
        // share, and false first asks for capture consent.
        viewModel2.getSpeaker().observe(this@VoiceCallActivity) { enabled ->
            binding.screenShare.setOnClickListener {
                if (enabled) {
                    viewModel2.stopScreenShare()
                } else {
                    requestScreenCapture()
                }
            }
            binding.screenShare.setImageResource(if (enabled) R.drawable.baseline_cast_connected_24 else R.drawable.baseline_cast_24)
        }
        // Sends free text through viewModel2.sendMessage; a null text becomes an empty string.
        binding.message.setOnClickListener {
            val editText = EditText(this@VoiceCallActivity)
            AlertDialog.Builder(this@VoiceCallActivity)
                .setTitle("Send Message")
                .setView(editText)
                .setPositiveButton("Send") { dialog, which ->
                    viewModel2.sendMessage(editText.text?.toString() ?: "")
                }
                .setNegativeButton("Cancel") { dialog, which ->
                }
                .create()
                .show()
        }
        // The call ends whether or not there is a connection: the connected branch re-registers
        // the socket listener, and the other shows a toast first. isEndEnabled returns after one
        // second, by which time endCall has already called finish.
        binding.endBtn.setOnClickListener {
            if (isEndEnabled) {
                isEndEnabled = false
                if (ConnectivityHelper.isConnected(this@VoiceCallActivity) != 0) {
                    cancelNotification2()
                    endCall("END_CALL",false)
                } else {
                    showToast(resources.getString(R.string.alert_internet))
                    endCall("END_CALL",false)
                }

                Handler(Looper.getMainLooper()).postDelayed({ isEndEnabled = true }, 1000)
            }
        }

        binding.navBackIv.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Both buttons open the same audio-device picker with different labels; updateUIRunnable
        // keeps only one of them visible at a time.
        binding.audioSpeaker.setOnClickListener {
            showAudioDeviceDialog(this, viewModel2, binding.audioSpeaker, "Speaker")
        }

        binding.bluetooth.setOnClickListener {
            showAudioDeviceDialog(this, viewModel2, binding.bluetooth, "Bluetooth")
        }
        // The errors flow picks the icon of the permissions button; tapping that button toggles
        // the participant list in the view model.
        lifecycleScope.launchWhenCreated{
            viewModel2.errors.collect { value ->
                binding.permissions.setImageResource(if (value) R.drawable.account_cancel_outline else R.drawable.account_cancel)
            }
        }

        binding.permissions.setOnClickListener { viewModel2.toggleParticipants() }

        // Starts the view model's work with the application context, after every observer and
        // collector above has been attached.
        viewModel2.init(applicationContext)

        // false shows the reconnecting label and hides the status and timer; true hides the label
        // and keeps the timer hidden while the peer is muted.
        viewModel2.callEnded.observe(this@VoiceCallActivity) { state ->
            if (!state) {
                binding.receiverCallStatus.visibility = View.GONE
                binding.tvReconnecting.visibility = View.VISIBLE
                binding.callTimer.visibility = View.GONE
            } else {
                if (muteState == "Yes") {
                    binding.callTimer.visibility = View.GONE
                }
                binding.tvReconnecting.visibility = View.GONE
            }
        }

    }

   /**
    * Releases everything the screen started: the view model, the timeout, the tone player, the
    * polling runnable and the active call id. The adapters are detached so that the RecyclerViews
    * drop the participant items.
    */
   override fun onDestroy() {
        viewModel2.dispose()
         callTimer?.cancel()

       mediaPlayer?.let {
           it.stop()
           it.release()
           mediaPlayer = null
       }
        handler.removeCallbacks(updateUIRunnable)
        AppUtils.setActiveCallId("")

        binding.audienceRow.adapter = null
       binding.speakerView.adapter = null
        super.onDestroy()

    }

    /**
     * Each resume re-registers the socket listener. If AppUtils reports "AnswerCall", the
     * incoming-ring service is stopped and the chronometer runs. Otherwise, while the call is not
     * picked, ringback plays and a timeout ends the call: 5,000 ms when the status text mentions
     * busy, 60,000 ms otherwise.
     */
    override fun onResume() {

        super.onResume()

        cancelNotification2()
        val callStatus = AppUtils.getStatus()

        if (callStatus == "AnswerCall") {
            stopService(Intent(this, RingtonePlayingService::class.java))
            startCallTimer()
            stopRingtone()
       }else if(AppUtils.getCallPickStatus() != "Yes"){
            playRingback()


        val status = binding.receiverCallStatus
        val status__ = status.text

        val status_ = if (status__.contains("busy"))5000L else 60000L

        // Any earlier timeout is cancelled first, so a second resume does not leave two timers
        // running.
        callTimer?.cancel()
        callTimer = object : CountDownTimer(status_, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }
            // On expiry the call ends with END_CALL, even without a connection. endCall sends it
            // as MISSED_CALL when isRinging is false and the call was not answered.
            override fun onFinish() {

                callTimer!!.cancel()

                if (ConnectivityHelper.isConnected(this@VoiceCallActivity) != 0) {
                    cancelNotification2()
                    endCall("END_CALL",false)
                } else {
                    showToast(resources.getString(R.string.alert_internet))
                    endCall("END_CALL",false)
                }
            }
        }.start()
    }
        // Each non-null error is logged through ObjectSink and triggers viewModel2.reconnect.
        lifecycleScope.launchWhenStarted {
            viewModel2.callErrors.collect { err ->
                if (err != null) {
                    ObjectSink.consume("Error: $err")
                    viewModel2.reconnect()
                }
            }
        }
        lifecycleScope.launchWhenStarted {
           viewModel2.callStates.collect {state ->

           }
        }

    }

    /**
     * Releases the tone player when the screen is no longer visible; the next onResume creates a
     * new one if the call is still unpicked.
     */
    override fun onStop() {
        super.onStop()
        mediaPlayer?.let {
            it.release()
            mediaPlayer = null
        }
    }
    /**
     * For MUTE_CALL, or when the call was answered, or isRinging is anything but false (null included), the given
     * event is sent. Otherwise the call is reported as MISSED_CALL and the picked flag is reset to
     * "No".
     */
    private fun endCall(event:String,isMute: Boolean) {
        // The payload is a ShippingInfo whose fields carry call data: recipientName holds the
        // event, addressTags the peer id list, postalCode the call mode and street the thread id.
        // city and country hold this user's id and phone from preferences, and default holds the
        // mute flag.
        val endcall = ShippingInfo()

        if (event == "MUTE_CALL" || AppUtils.getStatus() == "AnswerCall" || isRinging != false){
            endcall.recipientName = event
        }else{
            AppUtils.setCallPicked("No")
            endcall.recipientName = "MISSED_CALL"
        }
        callIds.clear()
        callIds.add(userId.toString())
        endcall.addressTags = callIds
        endcall.postalCode = callMode
        endcall.street = threadId
        endcall.city = PrefsStore(this).getString("user_id", "")
        endcall.default = isMute
        endcall.country = PrefsStore(this).getString("phone","")
        ObjectSink.consume("End Call-$endcall")
        // The send is attempted only if the socket is connected at this moment, and it runs one
        // second later on the main looper. The posted runnable is not tied to the activity, so it
        // still runs after finish.
        if (SocketHandler.get().isConnected()) {
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                SocketHandler.get().endCall(
                    "CALL",
                    SocketPayloadBuilder.buildEndCall(endcall)
                )
            }, 1000)

        }
        // This checks the requested event, not the name sent, so an END_CALL that goes out as
        // MISSED_CALL still saves the duration and closes the screen; MUTE_CALL leaves the call
        // running.
        if (event == "END_CALL") {
            saveCallDuration()
            binding.audienceRow.adapter = null
            binding.speakerView.adapter = null
            viewModel2.disconnect()
            callTimer?.cancel()
            AppUtils.setCallState("")
           finish()
        }
    }
    override fun onAcknowledgementEvent(response: ResponseAcknowledgementMessage) {

    }

    fun onLastSeen(response: ResponseLastSeen) {

    }

    /**
     * Handles call signalling from the peer. The type chooses the action, unknown types are
     * ignored, and any exception inside is swallowed. The work runs on the main thread because
     * every branch changes views.
     */
    override fun onCallEvent(response: ResponseCallEvent) {

        ObjectSink.consume("Call Event Status - $response")

        runOnUiThread {
            try {
                when (response.type) {
                    "JOIN_ROOM" -> {
                        // Peer joined: isRinging becomes true, so a later local hang-up is not
                        // reported as missed, and the chronometer replaces ringback.
                        binding.navBackIv.visibility = View.GONE
                        AppUtils.setCallState("")
                        isRinging = true
                        stopRingtone()
                        callTimer?.cancel()
                        startCallTimer()
                    }
                    "END_CALL" -> {
                        // Peer hung up: the duration is saved and the screen closes without
                        // sending an event back.
                        binding.navBackIv.visibility = View.GONE
                        AppUtils.setCallState("")
                        stopRingtone()
                        saveCallDuration()
                        binding.audienceRow.adapter = null
                        binding.speakerView.adapter = null
                        viewModel2.disconnect()
                        callTimer?.cancel()
                        finish()
                    }
                    "IS_RINGING" -> {
                        // From now on, a local hang-up is sent as END_CALL rather than
                        // MISSED_CALL.
                        binding.navBackIv.visibility = View.GONE
                        isRinging = true
                        binding.receiverCallStatus.text = "Ringing"
                    }
                    "REJECT_CALL" -> {
                        // A rejected call closes without saving a duration and resets the picked
                        // flag.
                        binding.navBackIv.visibility = View.GONE
                        AppUtils.setCallState("")
                        stopRingtone()
                        AppUtils.setCallPicked("No")
                        callTimer?.cancel()
                        finish()
                    }
                    "MUTE_CALL" -> {
                        // Chronometer.stop only halts the display and leaves base unchanged, so
                        // after unmute start shows the full elapsed time, including the muted
                        // span.
                        binding.navBackIv.visibility = View.GONE
                        if (response.isMute == true) {
                            muteState = "Yes"
                            binding.callTimer.stop()
                            binding.receiverCallStatus.visibility = View.VISIBLE
                            binding.receiverCallStatus.text = "Muted"
                            binding.callTimer.visibility = View.GONE
                        } else {
                            muteState = "No"
                            binding.callTimer.visibility = View.VISIBLE
                            binding.receiverCallStatus.visibility = View.GONE
                            binding.callTimer.start()
                        }
                    }
                    "MISSED_CALL" -> {
                        // A MISSED_CALL is ignored once the call has been answered on this device.
                        if (AppUtils.getStatus() != "AnswerCall") {
                            binding.navBackIv.visibility = View.GONE
                            AppUtils.setCallState("")
                            stopRingtone()
                            AppUtils.setCallPicked("No")
                            callTimer?.cancel()
                            finish()
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }

    }

    fun onBlockUser(callBack: BlockUserCallBack) {

    }

    fun onUnblockUser(callBack: UnblockUserCallBack) {

    }

    fun onClearChat(callBack: ClearChatCallBack) {

    }

    /**
     * While this screen holds the socket listener, chat and group events are handed to
     * GroupEventHandler on the main thread with exceptions dropped; the handlers below follow the
     * same pattern.
     */
    override fun onUpdateUserEvent(response: ResponseUpdateUserModel) {
        runOnUiThread {
            try {
                GroupEventHandler.handleBlockOrRemoval(this, response)
            } catch (e: Exception) {
            }
        }
    }

    override fun onAddParticipantsCallback(callBack: OnAckCallback) {
        runOnUiThread {
            try {
                GroupEventHandler.addGroupMembers(this, callBack)
            } catch (e: Exception) {
            }
        }
    }

    override fun onLeaveUserEvent(response: LeaveUserGroupCallBack) {

        runOnUiThread {
            try {
                GroupEventHandler.handleGroupLeave(this, response)
            } catch (e: Exception) {
            }
        }

    }

    override fun onRemoveAdminEvent(response: RemoveAdminCallBack) {
        runOnUiThread {
            try {
                GroupEventHandler.handleUsersRemoved(this, response)
            } catch (e: Exception) {
            }
        }
    }

    override fun onReceiveMessageEvent(response: ResponseReceiveMessage) {
        runOnUiThread {
            try {
                GroupEventHandler.storeAndAcknowledge(this, response)
            } catch (e: Exception) {
            }
        }

    }

    override fun onRemoveGroupUserEvent(response: RemoveGroupUserCallBack) {
        runOnUiThread {
            try {
                GroupEventHandler.handleMembersRemoved(this, response)
            } catch (e: Exception) {
            }
        }
    }

    override fun onIsOnlineEvent(response: ResponseIsOnlineMessage) {
        runOnUiThread {
            try {
                GroupEventHandler.handleFriendOnlineStatus(this, response, kDownloader)
            } catch (e: Exception) {
            }
        }
    }

    fun onDeleteGroup(callBack: DeleteGroupCallBack) {

    }

    fun onGroupParticipantsUpdated(callBack: GroupParticipantsCallBack) {

    }

    override fun onConnected() {
        ObjectSink.consume("connected")
    }

    override fun onConnectionFailed() {
        Log.e("LOG", "failed")
    }

    override fun onTypingEvent(response: ResponseTypingMessage) {

    }

    override fun onRemoveGroupUserCallback(callBack: RemoveGroupUserCallBack) {

    }

    fun onDeleteMessage(callBack: DeleteMessageCallBack) {

    }
    fun onStopTyping(response: ResponseStopTyping) {

    }

    /**
     * Keeps the peer's online flag as text in callStatus.
     */
    override fun onIsOnlineCallback(callBack: CallStatusCallBack) {
        runOnUiThread {
            try {
                callStatus = callBack.isOnline.toString()
            } catch (e: Exception) {
            }
        }
    }
    override fun onMakeAdminEvent(response: MakeAdminCallBack) {
        runOnUiThread {
            try {
                GroupEventHandler.handleAdminPromotion(this, response)
            } catch (e: Exception) {
            }
        }
    }
    override fun onOnlineBroadcast(response: ResponseUserStatus) {

    }

    fun onMakeAdmin(callBack: AdminTypeCallBack) {

    }

    override fun onLeaveUserCallback(callBack: LeaveUserGroupCallBack) {

    }

    override fun onCreateGroupEvent(response: ResponseCreateGroup) {
        runOnUiThread(Runnable {
            try {
                GroupEventHandler.saveNewGroup(this, response)
            } catch (e: Exception) {
            }
        })
    }
    override fun onRemoveAdminCallback(callBack: RemoveAdminCallBack) {

    }

    fun onConnecting() {
        ObjectSink.consume("connecting")
    }

    override fun onAddGroupUserEvent(response: ResponseAddParticipants) {
        runOnUiThread(Runnable {
            try {
                GroupEventHandler.handleGroupAdd(this, response)
            } catch (e: Exception) {
            }
        })
    }

    override fun onUpdateGroupEvent(callBack: UpdateGroupCallBack) {

    }

    /**
     * Asks for confirmation, and only a button closes the dialog because it is not cancelable.
     * "Yes" ends the call whether or not there is a connection; "No" leaves it running.
     */
    override fun onBackPressed() {
        val alertDialog = AlertDialog.Builder(this)
        alertDialog.setTitle("End Call")
        alertDialog.setMessage("Are you sure you want to end this call?")
        alertDialog.setPositiveButton("Yes") { dialog, which ->
            if (ConnectivityHelper.isConnected(this) != 0) {
                cancelNotification2()
                endCall("END_CALL",false)
                // endCall with END_CALL has already called finish; this super call runs only in
                // the connected branch.
                super.onBackPressed()
            } else {
                showToast(resources.getString(R.string.alert_internet))
                endCall("END_CALL",false)
            }

        }
        alertDialog.setNegativeButton("No") { dialog, which ->

        }
        val dialog: Dialog = alertDialog.create()
        dialog.setCancelable(false)
        dialog.show()

    }
    @Parcelize
    data class BundleArgs(
        val url: String,
        val token: String,
        val userId: String,
        val threadId: String,
        val call_mode: String,
        val isRinging: Boolean,
        val isBusy: Boolean,
        val phoneNumber: String,
        val userProfilePic: String
    ) : Parcelable
}
