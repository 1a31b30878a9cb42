// Stand-in for LiveKit's io.livekit.android.room.participant.Participant (see
// io/livekit/android/LiveKit.java): one person in a call room, with the properties
// VideoGroupParticipantItem watches through `flow` and getTrackPublication. Without a media server
// the lists stay as the room sets them.
package io.livekit.android.room.participant

import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.util.FlowObservable

open class Participant(identity: String? = null) : FlowObservable() {
    var identity: String? by flowDelegate(identity)
        internal set
    var isSpeaking: Boolean by flowDelegate(false)
        internal set
    var connectionQuality: ConnectionQuality by flowDelegate(ConnectionQuality.UNKNOWN)
        internal set
    var audioTracks: List<Pair<TrackPublication, Track?>> by flowDelegate(emptyList())
        internal set
    var videoTracks: List<Pair<TrackPublication, Track?>> by flowDelegate(emptyList())
        internal set

    /** The first publication (audio or video) from that source, if any. */
    fun getTrackPublication(source: Track.Source): TrackPublication? =
        (audioTracks + videoTracks).firstOrNull { it.first.source == source }?.first
}
