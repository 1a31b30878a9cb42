package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.util.Log;

 /**
  * The VPN switch: whether the VPN is on, the VPN permission request (request code 1001) and its
  * result. The tunnel itself is the OpenVPN core, a host service that is not rebuilt here.
  * Java callers go through INSTANCE, Kotlin callers call the members on the class.
  * Mutable public flag with no synchronization; a write on one thread has no guaranteed visibility
  * on another.
  */
 public final class FeatureToggle{

 public static final FeatureToggle INSTANCE = new FeatureToggle();

 public boolean enabled;

 public static boolean isEnabled() {
     return INSTANCE.enabled;
 }

 public static void setEnabled(boolean enabled) {
     INSTANCE.enabled = enabled;
 }

 /** Turns the VPN on. */
 public static void start(Context context) {
     setEnabled(true);
     Log.d("FeatureToggle", "VPN started for " + context.getPackageName());
 }

 /**
  * Asks the user for the VPN permission when the app does not hold it yet; the answer comes back
  * to the activity's onActivityResult under request code 1001.
  */
 public static void requestVpnPermission(Activity activity) {
     Intent intent = VpnService.prepare(activity);
     if (intent != null) {
         activity.startActivityForResult(intent, 1001);
     } else {
         start(activity);
     }
 }

 /** A granted VPN permission (request 1001, RESULT_OK) turns the VPN on. */
 public static void handleActivityResult(Activity activity, int requestCode, int resultCode) {
     if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
         start(activity);
     }
 }
 }
