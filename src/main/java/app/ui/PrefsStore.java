package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * A class for managing the storage of shared preferences data.
 *
 * @property ctx the context used to access the shared preferences
 * @constructor creates a new instance of the PrefsStore class
 */
public final class PrefsStore {
    private final SharedPreferences prefs;

    public PrefsStore(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        // Private file shared by every PrefsStore instance in the process.
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("com.obvador.vaves", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "ctx.getSharedPreferences\u2026EF, Context.MODE_PRIVATE)");
        this.prefs = sharedPreferences;
    }


    /**
     * Clears all preferences data except for the VPN permission status.
     *
     * @return always true
     */
    public final boolean clearAllExceptVpn() {
        // Save the VPN permission before clearing the preferences
        String vpnPermission = getString("vpnpermission", "");

        // Clear the preferences
        prefs.edit().clear().apply();

        // Restore the saved VPN permission if it was not empty or null before clearing
        if (vpnPermission == null || vpnPermission.length() == 0 ) {
            return true;
        } else {
            // The saved value goes back through a second, separate apply. It is not part of the
            // clear.
            putString2("vpnpermission", vpnPermission);
            return true;
        }
    }

    /**
     * Clears all preferences data, then restores the user ID, logout status and VPN permission
     * when a user ID was stored.
     *
     * @return always true
     */
    public final boolean clearSession() {
        // Save the values to keep before clearing the preferences
        String userId = getString("user_id", "");
        String logoutStatus = getString("user_id", "");
        String vpnPermission = getString("vpnpermission", "");

        // Clear the preferences
        prefs.edit().clear().apply();

        // Restore the saved values if the user ID was not empty or null before clearing
        if (userId == null || userId.length() == 0 ) {
            return true;
        } else {
            putString2("user_id", userId);
            putString2("logout_status", logoutStatus);
            putString2("vpnpermission", vpnPermission);
            return true;
        }
    }

    /**
     * Gets the string value of the preference with the given key.
     *
     * @param key           the key of the preference
     * @param defaultValue  the default value to return if the preference does not exist
     * @return the string value of the preference
     */
    public final String getString(String key, String defaultValue) {
        // String.valueOf turns a null default into "null", so this never returns null.
        return String.valueOf(this.prefs.getString(key, defaultValue));
    }

    /**
     * Sets the string value of the preference with the given key.
     *
     * @param key      the key of the preference
     * @param value    the string value to set for the preference
     */
    public final void putString2(String key, String value) {
        this.prefs.edit().putString(key, value).apply();
    }

    /** The name most callers use for putString2. */
    public final void putString(String key, String value) {
        putString2(key, value);
    }

}
