/*
 * consume ignores its argument and only constructs a new Sink.
 */
package app.ui;

import sink.Sink;

public class ObjectSink {
    public static void consume(Object obj) {
        new Sink();
    }
}
