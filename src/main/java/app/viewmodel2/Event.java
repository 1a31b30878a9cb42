package app.viewmodel2;

// ✅ Event wrapper to handle one-time events (LiveData safe)
public class Event<T> {
    private final T content;
    private boolean hasBeenHandled = false;
    public Event(T content) {
        this.content = content;
    }
    /**
     * Returns the content once; every later call returns null so a re-delivered event is not acted
     * on twice.
     */
    public final T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }
}
