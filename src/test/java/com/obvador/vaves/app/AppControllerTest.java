package com.obvador.vaves.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import com.obvador.vaves.Host;

import app.common.FeatureToggle;
import app.ui.PrefsStore;

/** The application start: the VPN follows the process into the foreground and out of it. */
@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {

    @Before
    public void startProcess() throws Exception {
        // Each test starts as a new process, so the application's lifecycle observer is attached
        // fresh.
        Host.installProviders();
    }

    @After
    public void reset() {
        // FeatureToggle is static and outlives the test, so it is switched off for the next one.
        FeatureToggle.setEnabled(false);
    }

    /** Opens an activity, then leaves it; answers the VPN state {in the foreground, after leaving}. */
    private boolean[] foregroundThenBackground() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        boolean inForeground = FeatureToggle.isEnabled();
        screen.pause().stop();
        // the process counts as stopped a moment after its last activity stops
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return new boolean[]{inForeground, FeatureToggle.isEnabled()};
    }

    @Test
    public void vpnStartsInTheForegroundAndStopsInTheBackground() {
        Application app = RuntimeEnvironment.getApplication();
        // The test depends on the manifest's application class, not the plain Application that
        // other tests configure.
        assertEquals("com.obvador.vaves.app.AppController", app.getClass().getName());
        // "Yes" is the stored permission value that lets the VPN start.
        new PrefsStore(app).putString2("vpnpermission", "Yes");
        boolean[] states = foregroundThenBackground();
        assertTrue(states[0]);
        assertFalse(states[1]);
        // back in the foreground it starts again
        assertTrue(foregroundThenBackground()[0]);
    }

    @Test
    public void vpnStaysOffWithoutThePermission() {
        // An empty value counts as no permission.
        new PrefsStore(RuntimeEnvironment.getApplication()).putString2("vpnpermission", "");
        assertFalse(foregroundThenBackground()[0]);
    }
}
