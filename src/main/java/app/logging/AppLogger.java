package app.logging;

import android.util.Log;

/**
 * The app's logger: one shared instance that writes to the Android log under one tag.
 */
public final class AppLogger {
    private static final String TAG = "AppLogger";
    /**
     * Created once when the class loads; every caller shares it.
     */
    private static final AppLogger INSTANCE = new AppLogger();

    private AppLogger() {
    }

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public void info(String message) {
        // Every message goes at info level under the one tag.
        Log.i(TAG, message);
    }
}
