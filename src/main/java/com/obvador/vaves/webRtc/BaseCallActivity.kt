/*
 * Runs a call screen from setup to close: startCall stores the args and views, fills in the name
 * and status, binds the participant lists and controls to CallViewModel and connects the room. The
 * screen is also the socket listener, set again on every resume and before each send; onCallEvent
 * turns JOIN_ROOM, IS_RINGING, MUTE_CALL, END_CALL and rejections into view changes, and chat
 * events are passed on to GroupEventHandler. Ringback plays and a no-answer timer runs from
 * onResume until joined() stops them and starts the chronometer. Ending goes through endCall,
 * sendCallEvent and closeCall, which saves the shown duration to the thread's last call, leaves
 * the room and finishes.
 */
package com.obvador.vaves.webRtc

import android.app.Dialog
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.projection.MediaProjectionManager
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calling.ui.AudioDeviceDialogKt.showAudioDeviceDialog
import app.chat.group.GroupEventHandler
import app.chat.response.ResponseAddParticipants
import app.chat.response.ResponseCreateGroup
import app.chat.response.ResponseJoinRoom
import app.chat.response.ResponseReceiveMessage
import app.chat.response.ResponseUpdateUserModel
import app.model2.ShippingInfo
import app.socket.SocketPayloadBuilder
import app.socket2.SocketHandler
import app.ui.AppConfig
import app.ui.AppUtils
import app.ui.ConnectivityHelper
import app.ui.PrefsStore
import app.ui2.VideoGroupParticipantItem
import base.BaseActivity
import callback.LeaveUserGroupCallBack
import callback.MakeAdminCallBack
import callback.RemoveAdminCallBack
import callback.RemoveGroupUserCallBack
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.obvador.vaves.R
import com.obvador.vaves.database.AppDb
import com.obvador.vaves.notifications.RingtonePlayingService
import formatter.PhoneFormatter
import hd.CallViewModel
import hd.viewModelBuilder
import id.CallParticipantItem
import listener.ChatListener
import zd.ResponseAdapter

/** What the first commit's callers pass to a call screen under "args" (each screen's own Parcelable). */
interface CallArgs {
    val url: String
    val token: String
    val threadId: String
    val call_mode: String
    val isRinging: Boolean
    val isBusy: Boolean
    val phoneNumber: String
}

/**
 * The video and group call screens (VideoCallActivity, GroupVoiceCallActivity,
 * GroupVideoCallActivity): the call as VoiceCallActivity runs it, on each screen's own views. The
 * CallViewModel room and its participant tiles, mute / camera / flip / screen share / speaker,
 * ringback and the no-answer timeout, the duration timer saved into the call log, and this screen
 * as the socket listener for the other side's call events.
 */
abstract class BaseCallActivity : BaseActivity(), ChatListener {

    /** The views the call drives; a screen without one passes null. */
    class Views(
        val name: TextView, val status: TextView, val timer: Chronometer, val mic: FloatingActionButton,
        val speaker: FloatingActionButton, val bluetooth: FloatingActionButton, val end: FloatingActionButton,
        val speakerView: RecyclerView, val audienceRow: RecyclerView, val camera: FloatingActionButton? = null,
        val flip: FloatingActionButton? = null, val screenShare: ImageView? = null, val connecting: View? = null
    )

    /**
     * Set by startCall; the listeners, socket callbacks and lifecycle methods below all read args
     * and views, so they rely on startCall having run first.
     */
    private lateinit var args: CallArgs
    private lateinit var views: Views
    /** The other side: the callee's user id, or for a group the name its caller passed. */
    private lateinit var receiver: String
    /**
     * Starts from the args and turns true on IS_RINGING or joined(); while it and the AnswerCall
     * status are both false, sendCallEvent sends an end as MISSED_CALL.
     */
    private var isRinging = false
    /**
     * Whether the other side last reported itself muted; it keeps the timer hidden when the room
     * reports joined.
     */
    private var muted = false
    /**
     * Set by the first joined(); later joins keep the chronometer's base, and closeCall saves a
     * duration only once it is set.
     */
    private var timerStarted = false
    private var isEndEnabled = true
    /**
     * The pending no-answer countdown, replaced on each onResume and cancelled once the call is
     * joined, rejected or closed.
     */
    private var noAnswer: CountDownTimer? = null
    /**
     * Ringback or busy tone; null whenever none is loaded, so onResume knows to create one.
     */
    private var player: MediaPlayer? = null
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The factory reads args, so the model must not be touched before startCall has set them.
     */
    private val viewModel: CallViewModel by viewModelBuilder {
        CallViewModel(args.url, args.token, "", args.threadId, args.call_mode, application, this)
    }

    /**
     * Registered as a field initializer, before the activity starts, as the Activity Result API
     * requires; a cancelled or empty capture result is dropped.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK && result.data != null) viewModel.onScreenCaptureResult(result.data!!)
    }

    /** As VoiceCallActivity: the bluetooth button stands in for the speaker button while AppConfig.isOnline(). */
    private val audioRoute = object : Runnable {
        override fun run() {
            views.bluetooth.visibility = if (AppConfig.isOnline()) View.VISIBLE else View.GONE
            views.speaker.visibility = if (AppConfig.isOnline()) View.GONE else View.VISIBLE
            // Reposts itself each second, so the buttons follow AppConfig.isOnline() until
            // onDestroy clears the handler.
            handler.postDelayed(this, 1000)
        }
    }

    /** Called by the screen's onCreate once its layout is set. [group] shows group tiles and the group's name. */
    protected fun startCall(args: CallArgs, receiver: String, views: Views, group: Boolean) {
        this.args = args
        this.receiver = receiver
        this.views = views
        isRinging = args.isRinging
        PrefsStore(this).putString("appState", "outOfTheApp")
        // Lets the call screen turn the display on, show over the lock screen and stay lit.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        val db = AppDb.getDatabase(this)!!
        // Example: a group thread with no stored title and no draft name for receiver "Team" shows
        // "Team"; a one-to-one callee with no draft name shows the formatted phone number.
        val name = if (group) db.settingsDao.getChatTitle(args.threadId) ?: db.draftDao.getDisplayName(receiver) ?: receiver
            else db.draftDao.getDisplayName(receiver) ?: PhoneFormatter.format(args.phoneNumber)
        views.name.text = name
        // Busy wins over ringing: isBusy with isRinging true still shows the busy text, and
        // onResume later picks the busy tone and 5 s timeout from this very text.
        views.status.text = if (args.isBusy) "$name is busy on another call" else if (isRinging) "Ringing" else "Calling"
        handler.post(audioRoute)

        val tiles = ResponseAdapter()
        views.audienceRow.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        views.audienceRow.adapter = tiles
        lifecycleScope.launchWhenCreated {
            viewModel.participants.collect { list ->
                tiles.submit(list.map { if (group) VideoGroupParticipantItem(this@BaseCallActivity, viewModel.callStatus, it)
                    else CallParticipantItem(this@BaseCallActivity, viewModel.callStatus, it) })
                // More than one participant marks the call picked, which makes onResume skip
                // ringback and the no-answer timer.
                if (list.size > 1) AppUtils.setCallPicked("Yes")
                // Can run on every emission; joined() tolerates repeats because the timer base is
                // set only once.
                if (viewModel.callStatus.remoteParticipants.isNotEmpty()) joined()
            }
        }
        val speaker = ResponseAdapter()
        views.speakerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        views.speakerView.adapter = speaker
        lifecycleScope.launchWhenCreated {
            // The speaker row holds at most one tile: the current remote participant, or nothing
            // when it is null.
            viewModel.remoteParticipants.collect { p ->
                speaker.submit(listOfNotNull(p).map { CallParticipantItem(this@BaseCallActivity, viewModel.callStatus, it, true) })
            }
        }

        // The click listener is set again on each change so a tap toggles from the latest value;
        // the MUTE_CALL event carries the value seen before the tap.
        viewModel.getMuted().observe(this) { enabled ->
            views.mic.setOnClickListener {
                viewModel.setMicEnabled(!enabled)
                // A result of 0 counts as offline: the mic still toggles locally but no event is
                // sent.
                if (ConnectivityHelper.isConnected(this) != 0) sendCallEvent("MUTE_CALL", enabled)
                else showToast(resources.getString(R.string.alert_internet))
            }
            views.mic.setImageResource(if (enabled) R.drawable.outline_mic_24 else R.drawable.outline_mic_off_24)
        }
        viewModel.videoEnabled.observe(this) { enabled ->
            views.camera?.setOnClickListener { viewModel.setVideoEnabled(!enabled) }
            views.camera?.setImageResource(if (enabled) R.drawable.outline_videocam_24 else R.drawable.outline_videocam_off_24)
            views.flip?.isEnabled = enabled
        }
        views.flip?.setOnClickListener { viewModel.flipCamera() }
        viewModel.getSpeaker().observe(this) { sharing ->
            views.screenShare?.setOnClickListener {
                // While sharing, a tap stops it; otherwise it asks the system for capture
                // permission and the launcher hands the grant to the view model.
                if (sharing) viewModel.stopScreenShare()
                else launcher.launch((getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager).createScreenCaptureIntent())
            }
            views.screenShare?.setImageResource(if (sharing) R.drawable.baseline_cast_connected_24 else R.drawable.baseline_cast_24)
        }
        views.speaker.setOnClickListener { showAudioDeviceDialog(this, viewModel, views.speaker, "Speaker") }
        views.bluetooth.setOnClickListener { showAudioDeviceDialog(this, viewModel, views.bluetooth, "Bluetooth") }
        views.end.setOnClickListener {
            if (isEndEnabled) {
                // Blocks repeat taps for one second so END_CALL is not sent twice.
                isEndEnabled = false
                endCall()
                handler.postDelayed({ isEndEnabled = true }, 1000)
            }
        }

        // Initialised after every observer is attached, so the first values already reach the
        // views.
        viewModel.init(applicationContext)
        lifecycleScope.launchWhenStarted {
            // Any non-null call error triggers a reconnect; null values are ignored.
            viewModel.callErrors.collect { if (it != null) viewModel.reconnect() }
        }
        // While the room connects, the screen shows that it is connecting in place of the status.
        viewModel.callEnded.observe(this) { joinedRoom ->
            views.connecting?.visibility = if (joinedRoom) View.GONE else View.VISIBLE
            // Hidden, not restored here: joined() or MUTE_CALL later decides what the status area
            // shows.
            if (!joinedRoom) views.status.visibility = View.GONE
            // If the other side was muted when the room joined, the timer stays hidden as
            // MUTE_CALL left it.
            if (joinedRoom && muted) views.timer.visibility = View.GONE
        }
    }

    /** The other side is in the call: ringing and the no-answer timeout stop, the duration runs. */
    private fun joined() {
        AppUtils.setCallState("")
        // Marks the call as having rung, so an end from here on is sent as END_CALL rather than
        // MISSED_CALL.
        isRinging = true
        stopRingback()
        noAnswer?.cancel()
        views.timer.visibility = View.VISIBLE
        views.status.visibility = View.GONE
        // Only the first join sets the base; a JOIN_ROOM after a participants emission resumes the
        // count instead of restarting at 00:00.
        if (!timerStarted) views.timer.base = SystemClock.elapsedRealtime()
        views.timer.start()
        timerStarted = true
    }

    override fun onResume() {
        super.onResume()
        SocketHandler.get().setListener(this)
        // An answered call stops the incoming ringtone service and goes straight to the joined
        // state.
        if (AppUtils.getStatus() == "AnswerCall") {
            stopService(Intent(this, RingtonePlayingService::class.java))
            joined()
        } else if (AppUtils.getCallPickStatus() != "Yes") {
            val busy = views.status.text.contains("busy")
            // Created only when none is held, so a resume after onStop builds a fresh player.
            if (player == null) {
                player = MediaPlayer.create(this, if (busy) R.raw.busy_phone_tone else R.raw.incallmanager_ringback)
                player!!.isLooping = true
                (getSystemService(AUDIO_SERVICE) as AudioManager).setStreamVolume(AudioManager.STREAM_MUSIC, 80, 0)
            }
            player!!.start()
            // No answer within 60 s (5 s for a busy callee) ends the call.
            noAnswer?.cancel()
            // Example: a busy callee gives 5000 ms, otherwise 60000 ms; ticks do nothing and
            // finishing calls endCall. The previous timer is cancelled first so only one can fire.
            noAnswer = object : CountDownTimer(if (busy) 5000L else 60000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() = endCall()
            }.start()
        }
    }

    private fun stopRingback() {
        // Stops and releases, then drops the reference so no later call touches a released player.
        player?.let { it.stop(); it.release() }
        player = null
    }

    override fun onStop() {
        super.onStop()
        // Releases without stopping and clears the field; the next onResume creates and starts a
        // new player.
        player?.release()
        player = null
    }

    override fun onDestroy() {
        viewModel.dispose()
        noAnswer?.cancel()
        stopRingback()
        // Clears the audioRoute loop and any pending end-button reset posted on this handler.
        handler.removeCallbacksAndMessages(null)
        AppUtils.setActiveCallId("")
        views.audienceRow.adapter = null
        views.speakerView.adapter = null
        super.onDestroy()
    }

    private fun endCall() {
        // Online, END_CALL goes out and sendCallEvent closes the call; offline, the call closes
        // locally with a toast and the other side is not told.
        if (ConnectivityHelper.isConnected(this) != 0) sendCallEvent("END_CALL", false)
        else {
            showToast(resources.getString(R.string.alert_internet))
            closeCall()
        }
    }

    /**
     * Sends END_CALL or MUTE_CALL to the other side as VoiceCallActivity does (an unanswered call
     * that never rang ends as MISSED_CALL). END_CALL also closes the call: duration saved, room
     * left, screen finished.
     */
    private fun sendCallEvent(event: String, isMute: Boolean) {
        SocketHandler.get().setListener(this)
        val call = ShippingInfo()
        // Example: hanging up before IS_RINGING, a join or an answer sends MISSED_CALL and marks
        // the call not picked; once any of these has happened the event goes as named, and
        // MUTE_CALL always does.
        if (AppUtils.getStatus() == "AnswerCall" || isRinging || event == "MUTE_CALL") call.recipientName = event
        else {
            AppUtils.setCallPicked("No")
            call.recipientName = "MISSED_CALL"
        }
        // The payload reuses ShippingInfo's fields: addressTags carries the receiver, postalCode
        // the call mode, street the thread, city this user's id, country this user's phone and the
        // default flag the mute value.
        call.addressTags = arrayListOf(receiver)
        call.postalCode = args.call_mode
        call.street = args.threadId
        call.city = PrefsStore(this).getString("user_id", "")
        call.setDefault(isMute)
        call.country = PrefsStore(this).getString("phone", "")
        // Nothing is sent while the socket is down. The send is posted a second later on a new
        // Handler, not the field, so onDestroy's cleanup does not drop it even though closeCall
        // below finishes the screen first.
        if (SocketHandler.get().isConnected()) {
            Handler(Looper.getMainLooper()).postDelayed({
                SocketHandler.get().endCall("CALL", SocketPayloadBuilder.buildEndCall(call))
            }, 1000)
        }
        // MUTE_CALL keeps the screen open.
        if (event == "END_CALL") closeCall()
    }

    private fun closeCall() {
        AppUtils.setCallState("")
        stopRingback()
        noAnswer?.cancel()
        views.timer.stop()
        // Only a call that was ever joined has a duration; the chronometer text, such as 01:23, is
        // stored on the thread's last call.
        if (timerStarted) {
            val calls = AppDb.getDatabase(this)!!.chatDao
            calls.updateCallDuration(views.timer.text.toString(), args.threadId, calls.getLastCallId(args.threadId))
        }
        // The room is left before finish(); onDestroy then disposes the view model.
        viewModel.disconnect()
        finish()
    }

    override fun onCallEvent(response: ResponseJoinRoom) {
        // Each event touches views, so it is handled on the UI thread.
        runOnUiThread {
            when (response.type) {
                "JOIN_ROOM" -> joined()
                "END_CALL" -> closeCall()
                "IS_RINGING" -> {
                    isRinging = true
                    views.status.text = "Ringing"
                }
                "REJECT_CALL", "MISSED_CALL" -> if (response.type == "REJECT_CALL" || AppUtils.getStatus() != "AnswerCall") {
                    AppUtils.setCallState("")
                    AppUtils.setCallPicked("No")
                    stopRingback()
                    noAnswer?.cancel()
                    finish()
                }
                "MUTE_CALL" -> {
                    // A null isMute counts as unmuted.
                    muted = response.isMute == true
                    if (muted) views.timer.stop() else views.timer.start()
                    views.status.text = "Muted"
                    views.status.visibility = if (muted) View.VISIBLE else View.GONE
                    views.timer.visibility = if (muted) View.GONE else View.VISIBLE
                }
            }
        }
    }

    // While the call screen is the socket listener, the chat events still reach the store.
    override fun onReceiveMessageEvent(response: ResponseReceiveMessage) =
        runOnUiThread { runCatching { GroupEventHandler.storeAndAcknowledge(this, response) } }
    /**
     * Like the message event above, each chat event goes to GroupEventHandler inside runCatching,
     * which discards a failure so one bad event cannot bring down the call screen.
     */
    override fun onUpdateUserEvent(response: ResponseUpdateUserModel) =
        runOnUiThread { runCatching { GroupEventHandler.handleBlockOrRemoval(this, response) } }
    override fun onCreateGroupEvent(response: ResponseCreateGroup) =
        runOnUiThread { runCatching { GroupEventHandler.saveNewGroup(this, response) } }
    override fun onAddGroupUserEvent(response: ResponseAddParticipants) =
        runOnUiThread { runCatching { GroupEventHandler.handleGroupAdd(this, response) } }
    override fun onLeaveUserEvent(response: LeaveUserGroupCallBack) =
        runOnUiThread { runCatching { GroupEventHandler.handleGroupLeave(this, response) } }
    override fun onRemoveGroupUserEvent(response: RemoveGroupUserCallBack) =
        runOnUiThread { runCatching { GroupEventHandler.handleMembersRemoved(this, response) } }
    override fun onMakeAdminEvent(response: MakeAdminCallBack) =
        runOnUiThread { runCatching { GroupEventHandler.handleAdminPromotion(this, response) } }
    override fun onRemoveAdminEvent(response: RemoveAdminCallBack) =
        runOnUiThread { runCatching { GroupEventHandler.handleUsersRemoved(this, response) } }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val dialog: Dialog = AlertDialog.Builder(this)
            .setTitle("End Call")
            .setMessage("Are you sure you want to end this call?")
            .setPositiveButton("Yes") { _, _ -> endCall() }
            .setNegativeButton("No") { _, _ -> }
            .create()
        // Not cancelable, so back or an outside tap cannot dismiss it; the user must pick Yes or
        // No.
        dialog.setCancelable(false)
        dialog.show()
    }
}
