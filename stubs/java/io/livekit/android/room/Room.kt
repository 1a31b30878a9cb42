// Stand-in for LiveKit's io.livekit.android.room.Room (see io/livekit/android/LiveKit.java): a call
// room. Only what the app's code calls: initVideoRenderer, which readies a renderer view before
// tracks are attached to it (here: it keeps the view among the room's renderers); connect, which
// joins the room named by the access token (the local participant takes the token's subject as its
// identity, and publishes its microphone and camera as plain tracks); the remote participants (none
// arrive without a media server); and disconnect.
package io.livekit.android.room

import android.util.Base64
import io.livekit.android.renderer.TextureViewRenderer
import io.livekit.android.room.participant.LocalParticipant
import io.livekit.android.room.participant.Participant
import io.livekit.android.util.FlowObservable
import org.json.JSONObject

class Room : FlowObservable() {
    enum class State {
        CONNECTING,
        CONNECTED,
        DISCONNECTED,
    }

    private val renderers = LinkedHashSet<TextureViewRenderer>()

    val localParticipant = LocalParticipant()

    var remoteParticipants: Map<String, Participant> by flowDelegate(emptyMap())
        internal set
    var state: State by flowDelegate(State.DISCONNECTED)
        internal set
    var name: String? = null
        private set

    fun initVideoRenderer(viewRenderer: TextureViewRenderer) {
        renderers.add(viewRenderer)
    }

    /** The token is a JWT: its payload names the participant (sub) and the room (video.room). */
    suspend fun connect(url: String, token: String) {
        state = State.CONNECTING
        val parts = token.split('.')
        // Connecting here only reads the token and never contacts the url, unlike LiveKit, which
        // connects to that server.
        require(url.isNotEmpty() && parts.size == 3) { "invalid LiveKit url or token" }
        val claims = JSONObject(String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
        name = claims.optJSONObject("video")?.optString("room")
        localParticipant.join(claims.optString("sub"))
        state = State.CONNECTED
    }

    fun disconnect() {
        localParticipant.leave()
        remoteParticipants = emptyMap()
        state = State.DISCONNECTED
    }
}
