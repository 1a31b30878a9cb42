/*
 * Declares the callbacks a call-state observer receives: start, end, hold, ringing, and failure
 * with a reason string. A nested final class holds static helpers, one per callback, each taking
 * the listener first.
 */
package app.call;

public interface CallStateListener {


    void onCallStart();


    void onCallEnd();

    void onCallHold();


    void onCallRinging();


    void onCallFailed(String reason);

    final class CallEventsKt {

        public static void notifyStart(CallStateListener callStateListener) {
        }

        public static void notifyEnd(CallStateListener callStateListener) {
        }

        public static void notifyHold(CallStateListener callStateListener) {
        }

        public static void notifyFailed(CallStateListener callStateListener, String reason) {
        }

        public static void notifyRinging(CallStateListener callStateListener) {
        }
    }
}
