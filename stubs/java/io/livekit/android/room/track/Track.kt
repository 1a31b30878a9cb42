// Stand-in for LiveKit's io.livekit.android.room.track.Track (see io/livekit/android/LiveKit.java):
// a media track, and where it comes from (Source).
package io.livekit.android.room.track

open class Track(val name: String) {
    enum class Source {
        CAMERA,
        SCREEN_SHARE,
    }
}
