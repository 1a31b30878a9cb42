// Stand-in for LiveKit's io.livekit.android.room.participant.LocalParticipant (see
// io/livekit/android/LiveKit.java): this device in a call room. Enabling the microphone, camera or
// screen share publishes a plain track (unmuted); disabling mutes it. No media leaves the device.
package io.livekit.android.room.participant

import android.content.Intent
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication

class LocalParticipant : Participant() {
    private var microphone: TrackPublication? = null
    private var camera: TrackPublication? = null
    private var screenShare: TrackPublication? = null
    var subscriptionAllowed: Boolean = true
        private set

    internal fun join(identity: String) {
        this.identity = identity
    }

    internal fun leave() {
        microphone = null
        camera = null
        screenShare = null
        audioTracks = emptyList()
        videoTracks = emptyList()
    }

    suspend fun setMicrophoneEnabled(enabled: Boolean) {
        val publication = microphone ?: TrackPublication(Track("microphone"), null).also {
            microphone = it
            audioTracks = listOf(it to it.track)
        }
        publication.muted = !enabled
    }

    suspend fun setCameraEnabled(enabled: Boolean) {
        val publication = camera ?: TrackPublication(LocalVideoTrack("camera"), Track.Source.CAMERA).also { camera = it }
        publication.muted = !enabled
        publishVideo()
    }

    /**
     * The permission result is ignored here, unlike LiveKit, which uses it to capture the screen.
     */
    suspend fun setScreenShareEnabled(enabled: Boolean, mediaProjectionPermissionResultData: Intent? = null) {
        screenShare = if (enabled) TrackPublication(LocalVideoTrack("screen"), Track.Source.SCREEN_SHARE) else null
        publishVideo()
    }

    fun isMicrophoneEnabled(): Boolean = microphone?.muted == false

    fun isCameraEnabled(): Boolean = camera?.muted == false

    fun isScreenShareEnabled(): Boolean = screenShare != null

    /** Data messages go to the room's other participants; without a media server there are none. */
    suspend fun publishData(data: ByteArray) {
    }

    fun setTrackSubscriptionPermissions(allParticipantsAllowed: Boolean) {
        subscriptionAllowed = allParticipantsAllowed
    }

    private fun publishVideo() {
        videoTracks = listOfNotNull(camera, screenShare).map { it to it.track }
    }
}
