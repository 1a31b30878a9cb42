package utils;

import app.ui.ObjectSink;

/**
 * Acknowledgements made while handling socket events, handed on to ObjectSink as the other event
 * handlers do. An ack made while the socket is down is not sent later.
 */
public final class AckQueue {
    private AckQueue() {
    }

    public static void add(Object ack) {
        ObjectSink.consume(ack);
    }
}
