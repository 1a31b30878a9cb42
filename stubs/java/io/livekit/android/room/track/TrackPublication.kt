// Stand-in for LiveKit's io.livekit.android.room.track.TrackPublication (see
// io/livekit/android/LiveKit.java): a published track, its source and whether it is muted, watched
// through `flow` by VideoGroupParticipantItem.
package io.livekit.android.room.track

import io.livekit.android.util.FlowObservable

open class TrackPublication(track: Track?, val source: Track.Source?, muted: Boolean = false) : FlowObservable() {
    var track: Track? by flowDelegate(track)
        internal set
    var muted: Boolean by flowDelegate(muted)
        internal set
}
