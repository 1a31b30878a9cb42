// Stand-in for LiveKit's io.livekit.android.util.LoggingLevel (see io/livekit/android/LiveKit.java):
// how much the SDK logs. The app sets VERBOSE; OFF is the SDK's starting level.
package io.livekit.android.util;

public enum LoggingLevel {
    VERBOSE,
    OFF
}
