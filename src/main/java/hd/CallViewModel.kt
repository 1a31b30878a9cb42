package hd

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.ObjectSink
import callaudio.CallAudioHandler
import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.Track
import io.livekit.android.util.flow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The LiveKit room of one call (VoiceCallActivity, and the screens of BaseCallActivity): joins the room at [url] with the call [token]
 * the socket ack carried, publishes the microphone (and the camera unless [callMode] is "Audio"),
 * and exposes the participants and the state of the call controls to the screen.
 */
class CallViewModel(
    val url: String,
    val token: String,
    val callerId: String,
    val threadId: String,
    val callMode: String,
    application: Application,
    activity: Activity
) : AndroidViewModel(application) {

    /**
     * This handler is made with the view model and stopped in dispose.
     */
    val audioHandler = CallAudioHandler(application)

    /** The call's room; VoiceCallActivity's participant tiles draw its tracks. */
    val callStatus = Room()

    /** This device first, then the others in the room. */
    val participants: Flow<List<Participant>> = callStatus::remoteParticipants.flow
        .map { remote -> listOf<Participant>(callStatus.localParticipant) + remote.values }

    /** The participant shown large: the first other participant, or this device while alone. */
    val remoteParticipants: StateFlow<Participant?> = MutableStateFlow(null)

    val callStates: Flow<Room.State> = callStatus::state.flow

    private val mutableCallErrors = MutableStateFlow<Throwable?>(null)
    val callErrors: StateFlow<Throwable?> = mutableCallErrors

    private val mutableMicEnabled = MutableLiveData(true)
    /**
     * The camera starts on for any mode other than exactly "Audio", and the comparison is
     * case-sensitive.
     */
    private val mutableVideoEnabled = MutableLiveData(callMode != "Audio")
    val videoEnabled: LiveData<Boolean> = mutableVideoEnabled
    private val mutableScreenShareEnabled = MutableLiveData(false)

    /** True once the room is joined, or when there is none to join (a busy callee); false while connecting. */
    private val mutableCallEnded = MutableLiveData(false)
    val callEnded: LiveData<Boolean> = mutableCallEnded

    /** Whether the other participants may subscribe to this device's tracks. */
    private val mutableErrors = MutableStateFlow(true)
    val errors: StateFlow<Boolean> = mutableErrors

    private var started = false

    init {
        viewModelScope.launch {
            // Index 0 is always this device, so index 1 is the first other participant. While
            // alone the list holds only this device, and that is what is shown.
            participants.collect { list ->
                (remoteParticipants as MutableStateFlow).value = list.getOrNull(1) ?: list.firstOrNull()
            }
        }
    }

    fun getMuted(): LiveData<Boolean> = mutableMicEnabled

    fun getSpeaker(): LiveData<Boolean> = mutableScreenShareEnabled

    /** Joins the room once, with the earpiece (or the speaker for video calls) as the output. */
    fun init(context: Context) {
        // This guard stops a second init, such as from a recreated screen, from joining twice.
        // started is never reset, so later attempts go through reconnect.
        if (started) return
        started = true
        // The server answers a busy callee with no token: no room to join, and the screen's own
        // busy status and timeout take over.
        if (token.isEmpty()) {
            mutableCallEnded.value = true
            return
        }
        val devices = audioHandler.getAudioDevices()
        // Device names are matched exactly. If none matches, the current audio route stays.
        devices.firstOrNull { it.name == if (callMode == "Audio") "Earpiece" else "Speakerphone" }
            ?.let { audioHandler.selectAudioDevice(it) }
        viewModelScope.launch { connectToRoom() }
    }

    private suspend fun connectToRoom() {
        try {
            // This is false while connecting, so the screen can show its connecting state.
            mutableCallEnded.value = false
            callStatus.connect(url, token)
            val localParticipant = callStatus.localParticipant
            // "!= false" treats a null value as on, while the camera's "== true" treats null as
            // off.
            localParticipant.setMicrophoneEnabled(mutableMicEnabled.value != false)
            localParticipant.setCameraEnabled(mutableVideoEnabled.value == true)
            mutableCallEnded.value = true
        } catch (e: Throwable) {
            // The failure is logged and kept in callErrors instead of being thrown, so the screen
            // can react and call reconnect.
            ObjectSink.consume("Call room error: $e")
            mutableCallErrors.value = e
        }
    }

    fun setMicEnabled(enabled: Boolean) {
        viewModelScope.launch {
            callStatus.localParticipant.setMicrophoneEnabled(enabled)
            // postValue runs only after the room call returns, so the LiveData follows what the
            // room applied.
            mutableMicEnabled.postValue(enabled)
        }
    }

    fun setVideoEnabled(enabled: Boolean) {
        viewModelScope.launch {
            callStatus.localParticipant.setCameraEnabled(enabled)
            mutableVideoEnabled.postValue(enabled)
        }
    }

    fun flipCamera() {
        // With no camera publication, as in voice calls, this returns and does nothing.
        val track = callStatus.localParticipant.getTrackPublication(Track.Source.CAMERA)?.track as? LocalVideoTrack ?: return
        track.switchCamera()
    }

    /** The screen-capture grant from MediaProjectionManager starts the screen share. */
    fun onScreenCaptureResult(data: Intent) {
        viewModelScope.launch {
            callStatus.localParticipant.setScreenShareEnabled(true, data)
            mutableScreenShareEnabled.postValue(true)
        }
    }

    fun stopScreenShare() {
        viewModelScope.launch {
            callStatus.localParticipant.setScreenShareEnabled(false)
            mutableScreenShareEnabled.postValue(false)
        }
    }

    fun sendMessage(message: String) {
        viewModelScope.launch { callStatus.localParticipant.publishData(message.toByteArray(Charsets.UTF_8)) }
    }

    fun toggleParticipants() {
        // The flag flips each time. true lets every participant subscribe, and false withdraws
        // that.
        mutableErrors.value = !mutableErrors.value
        callStatus.localParticipant.setTrackSubscriptionPermissions(mutableErrors.value)
    }

    /** Tries the room again after a pause, so a connect that keeps failing does not spin the main thread. */
    fun reconnect() {
        // The error is cleared first, so callErrors no longer reports the failure once the retry
        // starts.
        mutableCallErrors.value = null
        // The old session is closed before the new connect starts.
        callStatus.disconnect()
        viewModelScope.launch {
            // The pause is 3000 ms (RECONNECT_DELAY_MS) between each failed connect and the next
            // try.
            delay(RECONNECT_DELAY_MS)
            connectToRoom()
        }
    }

    fun disconnect() {
        callStatus.disconnect()
    }

    /** Leaves the room and gives the audio route back (the call screen is going away). */
    fun dispose() {
        callStatus.disconnect()
        audioHandler.stop()
    }

    private companion object {
        const val RECONNECT_DELAY_MS = 3000L
    }

    override fun onCleared() {
        super.onCleared()
        // The room is left and the audio route released when the view model is cleared, even if
        // the screen never called dispose.
        dispose()
    }
}
