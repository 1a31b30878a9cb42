/*
 * Each bind starts four main-thread coroutines in a per-item scope. Each collects one LiveKit
 * participant flow (identity, audio mute, connection quality or video tracks) and writes one view
 * of the tile. The video collector passes the chosen track to attach, which moves the renderer
 * from the previous track to the new one and remembers it in videoTrack. unbind cancels the scope
 * and detaches the renderer from that remembered track.
 */
package id

import android.content.Context
import android.view.View
import app.databinding.VideoParticipantBinding
import app.ui.PrefsStore
import com.obvador.vaves.R
import com.obvador.vaves.database.AppDb
import com.obvador.vaves.ui.BindingItem
import com.obvador.vaves.ui.ViewHolder
import io.livekit.android.room.Room
import io.livekit.android.room.participant.ConnectionQuality
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.VideoTrack
import io.livekit.android.util.flow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * One participant tile of the voice/video call screen (VoiceCallActivity's audience row, or the
 * large speaker view when [speakerView] is set): name, muted and poor-connection indicators, and
 * the participant's camera or screen-share track drawn into the tile's renderer.
 */
class CallParticipantItem(
    private val context: Context,
    private val room: Room,
    private val participant: Participant,
    private val speakerView: Boolean = false
) : BindingItem<VideoParticipantBinding>() {

    private var videoTrack: VideoTrack? = null
    /**
     * Made on first bind and dropped on unbind; the SupervisorJob keeps one failing collector from
     * cancelling the other three.
     */
    private var scope: CoroutineScope? = null

    /**
     * Either layout is bound through VideoParticipantBinding, so both must carry the same ids.
     */
    override fun getLayoutId(): Int = if (speakerView) R.layout.speaker_view else R.layout.participant_item

    override fun initializeViewBinding(view: View): VideoParticipantBinding {
        return VideoParticipantBinding.bind(view).apply { room.initVideoRenderer(renderer) }
    }

    override fun bind(viewBinding: VideoParticipantBinding, position: Int) {
        if (scope == null) scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        scope?.launch {
            participant::identity.flow.collect { identity ->
                // named as the group tile names it: this device, else the contact, else the identity
                viewBinding.identityText.text = if (identity == PrefsStore(context).getString("user_id", "")) "You"
                    else AppDb.getDatabase(context)!!.getDraftDao().getDisplayName(identity.toString()) ?: identity
            }
        }
        // flatMapLatest drops the previous publication's mute flow whenever the audio list
        // changes. With no publication, flowOf(true) keeps the mute icon visible.
        scope?.launch {
            // A participant without an audio publication counts as muted.
            participant::audioTracks.flow
                .flatMapLatest { tracks -> tracks.firstOrNull()?.first?.let { it::muted.flow } ?: flowOf(true) }
                .collect { muted -> viewBinding.muteIndicator.visibility = if (muted) View.VISIBLE else View.INVISIBLE }
        }
        scope?.launch {
            participant::connectionQuality.flow.collect { quality ->
                viewBinding.connectionQuality.visibility = if (quality == ConnectionQuality.POOR) View.VISIBLE else View.INVISIBLE
            }
        }
        // The publication is picked again on each change of the video list, falling back to the
        // first listed one when neither a screen share nor a camera is published. Its track is
        // followed as a flow, so a track set after the publication still reaches attach.
        scope?.launch {
            // A screen share is shown before the camera.
            participant::videoTracks.flow
                .flatMapLatest { tracks ->
                    val publication = participant.getTrackPublication(Track.Source.SCREEN_SHARE)
                        ?: participant.getTrackPublication(Track.Source.CAMERA)
                        ?: tracks.firstOrNull()?.first
                    publication?.let { it::track.flow } ?: flowOf(null)
                }
                .collectLatest { track -> attach(track as? VideoTrack, viewBinding) }
        }
    }

    /**
     * For the same track it returns, so the renderer is not removed and re-added. Going from
     * camera to screen share, the renderer leaves the camera track before joining the share; a
     * null track just detaches the renderer and hides it.
     */
    private fun attach(track: VideoTrack?, viewBinding: VideoParticipantBinding) {
        if (videoTrack == track) return
        videoTrack?.removeRenderer(viewBinding.renderer)
        videoTrack = track
        track?.addRenderer(viewBinding.renderer)
        viewBinding.renderer.visibility = if (track != null) View.VISIBLE else View.INVISIBLE
    }

    override fun unbind(viewHolder: ViewHolder<VideoParticipantBinding>) {
        // Cancelled first, so no collector can attach a track after the renderer is removed below.
        scope?.cancel()
        scope = null
        super.unbind(viewHolder)
        videoTrack?.removeRenderer(viewHolder.binding.renderer)
        videoTrack = null
    }
}
