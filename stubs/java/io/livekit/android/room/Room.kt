// Stand-in for LiveKit's io.livekit.android.room.Room (see io/livekit/android/LiveKit.java): a call
// room. Only what the app's code calls: initVideoRenderer, which readies a renderer view before
// tracks are attached to it (here: it keeps the view among the room's renderers).
package io.livekit.android.room

import io.livekit.android.renderer.TextureViewRenderer

class Room {
    private val renderers = LinkedHashSet<TextureViewRenderer>()

    fun initVideoRenderer(viewRenderer: TextureViewRenderer) {
        renderers.add(viewRenderer)
    }
}
