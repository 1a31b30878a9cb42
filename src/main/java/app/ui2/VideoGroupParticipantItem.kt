/*
 * Shows one participant of a group video call as a list tile: their name and avatar, a mute badge,
 * a poor-connection badge, and their live video. bind starts coroutine collectors on the
 * participant's observable properties, and each collector updates one part of the binding as
 * values change. The video collectors and the initial camera lookup all go through applyRenderer,
 * which keeps exactly one track attached to the tile's renderer. unbind cancels the collectors and
 * detaches that track, so every bind must be paired with an unbind before the item is dropped.
 */
package app.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.databinding.GroupVideoTileBinding
import formatter.PhoneFormatter
import app.ui.AppUtils
import app.ui.PrefsStore
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.github.ajalt.timberkt.Timber
import com.obvador.vaves.R
import com.obvador.vaves.database.AppDb
import com.obvador.vaves.ui.BindingItem
import com.obvador.vaves.ui.ViewHolder
import com.obvador.vaves.utils.ConstentKeys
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
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class VideoGroupParticipantItem(var mContext: Context, private val room: Room, private val participant: Participant, private val mirrored: Boolean = false) : BindingItem<GroupVideoTileBinding>() {
    /**
     * The track currently attached to videoGrouprenderer; applyRenderer compares against it and
     * unbind detaches it.
     */
    private var videoTrack: VideoTrack? = null
    /**
     * Created on the first bind and set back to null in unbind, so a later bind gets a fresh
     * scope.
     */
    private var scope: CoroutineScope? = null

    @SuppressLint("NewApi")
    override fun bind(viewBinding: GroupVideoTileBinding, position: Int) {
        // A scope that already exists is reused, so a second bind without an unbind adds its
        // collectors to the same scope.
        ensureScope()

        scope?.launch {
            participant::identity.flow.collect { identity ->
                if (identity==PrefsStore(mContext).getString("user_id","")) {
                    // The local user is recognised by matching the stored user_id, and their
                    // avatar comes from the stored profile_pic, not from the database.
                    viewBinding.identityText.text= "You"
                    // The avatar URL is the image base path followed by the formatted picture
                    // path, fetched with the app's User-Agent header.
                    val glideUrl = GlideUrl(
                        "${AppUtils.getImagePath()}${PhoneFormatter.formatter.format(PrefsStore(mContext).getString("profile_pic", ""))}",
                        LazyHeaders.Builder().addHeader("User-Agent", ConstentKeys.companion.getUserAgent()).build()
                    )
                    Glide.with(mContext).load(glideUrl)
                        .error(R.drawable.ic_userprofile)
                        .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_userprofile)
                        .into(viewBinding.videoImage)
                } else {
                    // Other participants get their name and avatar from the local database; when
                    // no name is stored, the tile falls back to the raw identity and the default
                    // icon.
                    val nameBy = AppDb.getDatabase(mContext)!!.getDraftDao().getDisplayName(identity.toString())
                    if (nameBy != null) {
                        viewBinding.identityText.text = nameBy

                        val photo = AppDb.getDatabase(mContext)!!.getDraftDao().getAvatarUrl(identity.toString())
                        val glideUrl = GlideUrl(
                            "${AppUtils.getImagePath()}${PhoneFormatter.formatter.format(photo)}",
                            LazyHeaders.Builder()
                                .addHeader("User-Agent", ConstentKeys.companion.getUserAgent())
                                .build()
                        )
                        Glide.with(mContext)
                            .load(glideUrl)
                            .error(R.drawable.ic_userprofile)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ic_userprofile)
                            .into(viewBinding.videoImage)
                    } else {
                        viewBinding.videoImage.setImageResource(R.drawable.ic_userprofile)
                        viewBinding.identityText.text = identity
                    }
                }
            }
        }

        scope?.launch {
            participant::isSpeaking.flow.collect { isSpeaking: Boolean ->
                // Speaking state is collected but not displayed.
            }
        }

        scope?.launch {
           participant::audioTracks
               .flow
               .flatMapLatest { audioTracks ->
                   val audioPublication = audioTracks.firstOrNull()?.first
                   // A participant with no audio publication is treated as muted, so the badge
                   // stays visible until a track is published and unmuted.
                   if (audioPublication != null) audioPublication::muted.flow else flowOf(true)
               }
               .collect { isMuted ->
                   viewBinding.videoGroupCard.visibility = if (isMuted) View.VISIBLE else View.INVISIBLE
               }
        }

            scope?.launch {
                // Only POOR shows the badge; every other quality hides it.
                participant::connectionQuality.flow
                    .collect { quality ->
                        viewBinding.connectionQuality.visibility =
                            if (quality == ConnectionQuality.POOR) View.VISIBLE else View.INVISIBLE
                    }
            }

        // The source order is screen share first, then camera, then the first video track in the
        // list. This flow is cold, so each of the two collectors below subscribes to it
        // separately.
        val videoTrackPubFlow = participant::videoTracks.flow
            .map { participant to it }
            .flatMapLatest { (participant, videoTracks) ->
                // Prefer a screen share, then the camera, then any other video track.
                val trackPublication = participant.getTrackPublication(Track.Source.SCREEN_SHARE)
                    ?: participant.getTrackPublication(Track.Source.CAMERA)
                    ?: videoTracks.firstOrNull()?.first
                flowOf(trackPublication)
            }

        scope?.launch {

            // The publication's track stays null until it is subscribed. A null track makes
            // applyRenderer detach the old track without attaching a new one.
            videoTrackPubFlow.flatMapLatest { videoPublication ->
                if (videoPublication != null) videoPublication::track.flow else flowOf(null)
            }.collectLatest { publication ->
                applyRenderer(publication as? VideoTrack, viewBinding)
            }
        }

        scope?.launch {
            videoTrackPubFlow
                .flatMapLatest { publication ->
                    if (publication != null) publication::muted.flow else flowOf(true)
                }
                .collectLatest { isMuted ->
                    // If participant's video is muted, show the name instead of the video
                    viewBinding.identityText.visibility = if (!isMuted) View.GONE else View.VISIBLE
                    // Hidden video uses INVISIBLE rather than GONE, so the renderer keeps its
                    // layout space while the name is shown.
                    viewBinding.videoGrouprenderer.visibility = if (!isMuted) View.VISIBLE else View.INVISIBLE
                }
        }

        // Attaching the camera track right away means video appears before the flows emit. When
        // the flow later delivers the same track, the equality check in applyRenderer turns that
        // into a no-op.
        val cameraTrack = findCameraTrack()
        if (cameraTrack != null) {
            applyRenderer(cameraTrack, viewBinding)
        }
    }

    override fun getLayoutId(): Int = R.layout.adapter_video_group_call

    private fun findCameraTrack(): VideoTrack? {
        val track = participant.getTrackPublication(Track.Source.CAMERA)?.track
        return track as? VideoTrack
    }

    private fun applyRenderer(videoTrack: VideoTrack?, binding: GroupVideoTileBinding) {
        // Re-adding the same track would register the renderer twice, so an unchanged track
        // returns early.
        if (this.videoTrack == videoTrack) {
            return
        }

        // The previous track has to be detached first, otherwise two tracks would draw into one
        // view.
        this.videoTrack?.removeRenderer(binding.videoGrouprenderer)

        this.videoTrack = videoTrack
        Timber.d { "adding renderer to $videoTrack" }
        videoTrack?.addRenderer(binding.videoGrouprenderer)
    }

    private fun ensureScope() {
        if (scope == null) {
            // A SupervisorJob keeps a failure in one collector from cancelling the others, and
            // Main lets them touch views directly.
            scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        }
    }

    override fun initializeViewBinding(view: View): GroupVideoTileBinding {
        return GroupVideoTileBinding.bind(view).apply {
            // The renderer has to be initialised with the room before any track calls addRenderer
            // on it.
            room.initVideoRenderer(videoGrouprenderer)
        }
    }

    override fun unbind(viewHolder: ViewHolder<GroupVideoTileBinding>) {
        // Cancelling first stops any collector from attaching a renderer again after the detach
        // below.
        scope?.cancel()
        scope = null

        super.unbind(viewHolder)
        // This detaches whatever applyRenderer last attached, so the next item bound to this view
        // starts with a clean renderer.
        videoTrack?.removeRenderer(viewHolder.binding.videoGrouprenderer)
        videoTrack = null
    }
}
