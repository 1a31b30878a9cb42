// Stand-in for LiveKit's Android SDK entry object io.livekit.android.LiveKit (the SDK is not usable
// here: it needs WebRTC's native libraries and a LiveKit media server, a host that is not rebuilt).
// Only what AppController calls: the SDK-wide logging level.
package io.livekit.android;

import io.livekit.android.util.LoggingLevel;

public final class LiveKit {

    public static final LiveKit INSTANCE = new LiveKit();

    private LoggingLevel loggingLevel = LoggingLevel.OFF;

    private LiveKit() {
    }

    public LoggingLevel getLoggingLevel() {
        return loggingLevel;
    }

    public void setLoggingLevel(LoggingLevel loggingLevel) {
        this.loggingLevel = loggingLevel;
    }
}
