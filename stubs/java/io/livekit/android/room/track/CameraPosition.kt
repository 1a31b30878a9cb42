// Stand-in for LiveKit's io.livekit.android.room.track.CameraPosition (see
// io/livekit/android/LiveKit.java): which camera a local video track uses.
package io.livekit.android.room.track

enum class CameraPosition {
    FRONT,
    BACK,
}
