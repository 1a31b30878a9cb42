// Stand-in for LiveKit's io.livekit.android.room.track.LocalVideoTrack (see
// io/livekit/android/LiveKit.java): this device's camera (or screen) track; switchCamera flips
// between the front and back camera.
package io.livekit.android.room.track

class LocalVideoTrack(name: String) : VideoTrack(name) {
    var position: CameraPosition = CameraPosition.FRONT
        private set

    fun switchCamera(deviceId: String? = null, position: CameraPosition? = null) {
        this.position = position ?: if (this.position == CameraPosition.FRONT) CameraPosition.BACK else CameraPosition.FRONT
    }
}
