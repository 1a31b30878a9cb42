// Stand-in for LiveKit's io.livekit.android.room.participant.ConnectionQuality (see
// io/livekit/android/LiveKit.java): a participant's connection quality. POOR is what the app checks;
// UNKNOWN is where a participant starts.
package io.livekit.android.room.participant

/**
 * LiveKit also has EXCELLENT and GOOD.
 */
enum class ConnectionQuality {
    POOR,
    UNKNOWN,
}
