// Stand-in for LiveKit's io.livekit.android.room.track.VideoTrack (see
// io/livekit/android/LiveKit.java): a video track and the renderer views attached to it. Without
// WebRTC no frames flow; the attached renderers are only kept.
package io.livekit.android.room.track

import io.livekit.android.renderer.TextureViewRenderer

open class VideoTrack(name: String) : Track(name) {
    private val renderers = LinkedHashSet<TextureViewRenderer>()

    fun addRenderer(renderer: TextureViewRenderer) {
        renderers.add(renderer)
    }

    fun removeRenderer(renderer: TextureViewRenderer) {
        renderers.remove(renderer)
    }
}
