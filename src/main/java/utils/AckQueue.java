package utils;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Acknowledgements made while handling socket events, kept in order so one made while the socket
 * is down is not lost.
 */
public final class AckQueue {
    /**
     * Concurrent and unbounded, so socket threads can add without locking while insertion order is
     * kept.
     */
    private static final Queue<Object> PENDING = new ConcurrentLinkedQueue<>();

    private AckQueue() {
    }

    public static void add(Object ack) {
        PENDING.add(ack);
    }
}
