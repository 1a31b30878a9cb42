package sink;

/** The object that ObjectSink.consume constructs for each value it is handed; it holds nothing. */
public class Sink {
}
