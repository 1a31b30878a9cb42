/*
 * Runs SplashActivity under Robolectric, with Host's providers installed and the VPN permission
 * stored as "Yes" before every test. Tests call proceedAfterChecks to go past the signature gate
 * on to routing. routeFrom then advances the main looper in 100 ms steps, with short real sleeps
 * for server answers, until the splash starts an activity. The routes checked are PIN entry for a
 * session of this device and sign-in for another device or for no session. Restore is checked for
 * offline with a PIN, and no route at all after a refused VPN consent.
 */
package com.obvador.vaves.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.obvador.vaves.Host;
import com.obvador.vaves.stubs.Stand;
import com.obvador.vaves.view.auth.AuthActivity;
import com.obvador.vaves.view.auth.RestoreBackupActivity;
import com.obvador.vaves.view.pin.EnterPINActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;

import app.common.FeatureToggle;
import app.ui.LogTag;
import app.ui.PrefsStore;

/** The launcher: the signature gate, then (begun behind the gate) the routing of a start. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Context app;
    private PrefsStore prefs;

    @Before
    public void start() throws Exception {
        Host.installProviders();
        app = RuntimeEnvironment.getApplication();
        prefs = new PrefsStore(app);
        // Each test begins with this value; the VPN test clears it itself.
        prefs.putString2("vpnpermission", "Yes");
    }

    /** A splash whose gate has refused this package; proceedAfterChecks is where the gate hands on. */
    private SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** The screen the splash routes to, waiting out its delays and the stand-in server's answers. */
    private String routeFrom(SplashActivity splash) throws Exception {
        // At most 200 rounds of 100 ms looper time plus 20 ms of real sleep, about 4 seconds of
        // real waiting; null means nothing was started.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(splash).getNextStartedActivity();
            // An intent without a component, such as one naming only an action, is skipped and the
            // wait goes on.
            if (next != null && next.getComponent() != null) return next.getComponent().getClassName();
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void gateRefusesAPackageWithoutTheExpectedSignature() throws Exception {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // A made-up three-byte signature, so the certificate digest cannot be the one the app
        // expects.
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        // the real digest of the certificate is computed, and it is not the one the app expects
        assertEquals("03:90:58:C6:F2:C0:CB:49:2C:53:3B:0A:4D:14:EF:77:CC:0F:78:AB:CC:CE:D5:28:7D:84:A1:A2:01:1C:FB:81",
                new LogTag(app).getSignature(app.getPackageName()));
        // A stored user would otherwise give routing somewhere to go; with the gate refusing,
        // nothing is started.
        prefs.putString2("user_id", "someone");
        SplashActivity splash = splash();
        assertTrue(splash.isFinishing());
        assertNull(routeFrom(splash));
    }

    @Test
    public void aStoredSessionOfThisDeviceGoesToPinAndOfAnotherDeviceToSignIn() throws Exception {
        // Signed in with deviceId "device-" plus the phone; ANDROID_ID is set to that value next,
        // so the session counts as this device's.
        JSONObject user = Stand.user();
        prefs.putString2("user_id", user.getString("id"));
        prefs.putString2("acesstoken", user.getString("token"));
        prefs.putString2("newmpin", "1357");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-" + user.getString("phone"));
        SplashActivity splash = splash();
        splash.proceedAfterChecks();
        assertEquals(EnterPINActivity.class.getName(), routeFrom(splash));

        // With a different ANDROID_ID the same session routes to sign-in, clearing user_id but
        // keeping the stored VPN permission.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "another-device");
        splash = splash();
        splash.proceedAfterChecks();
        assertEquals(AuthActivity.class.getName(), routeFrom(splash));
        assertEquals("", prefs.getString("user_id", ""));
        assertEquals("Yes", prefs.getString("vpnpermission", ""));
    }

    @Test
    public void theVpnPermissionTurnsTheVpnOnAndCarriesOnARefusalStops() throws Exception {
        prefs.putString2("vpnpermission", "");
        // Makes VpnService.prepare answer an intent, so asking for the permission starts a consent
        // screen instead of granting at once.
        ShadowVpnService.setPrepareResult(new Intent("vpn-consent"));
        SplashActivity splash = splash();
        FeatureToggle.requestVpnPermission(splash);
        Intent consent = shadowOf(splash).getNextStartedActivityForResult().intent;
        // A refused consent leaves the VPN off, and the splash routes nowhere.
        shadowOf(splash).receiveResult(consent, Activity.RESULT_CANCELED, null);
        assertFalse(FeatureToggle.isEnabled());
        assertNull(routeFrom(splash));

        FeatureToggle.requestVpnPermission(splash);
        consent = shadowOf(splash).getNextStartedActivityForResult().intent;
        // Accepting turns the VPN on, stores "Yes" and goes on to sign-in, since no session is
        // stored.
        shadowOf(splash).receiveResult(consent, Activity.RESULT_OK, null);
        assertTrue(FeatureToggle.isEnabled());
        assertEquals("Yes", prefs.getString("vpnpermission", ""));
        assertEquals(AuthActivity.class.getName(), routeFrom(splash));
        // Turned off so the flag set through the static FeatureToggle does not carry into other
        // tests.
        FeatureToggle.setEnabled(false);
    }

    @Test
    public void noStoredSessionGoesToSignIn() throws Exception {
        SplashActivity splash = splash();
        splash.proceedAfterChecks();
        assertEquals(AuthActivity.class.getName(), routeFrom(splash));
    }

    @Test
    public void offlineWithAPinAndNoBackupRestoredGoesToRestore() throws Exception {
        // No active network makes the device offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        prefs.putString2("user_id", "someone");
        prefs.putString2("newmpin", "1357");
        // With a user and a PIN stored, "No" as the backup status routes the offline start to
        // restore.
        prefs.putString2("dbbackupstatus", "No");
        SplashActivity splash = splash();
        splash.proceedAfterChecks();
        assertEquals(RestoreBackupActivity.class.getName(), routeFrom(splash));
    }
}
