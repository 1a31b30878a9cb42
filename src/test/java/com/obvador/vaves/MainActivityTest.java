/*
 * Drives MainActivity through Robolectric's activity lifecycle to check the screen it opens on and
 * the lock it applies on return. Setup installs Host's providers before building the activity. It
 * then drains the main looper so posted navigation work has run before any assertion. Each test
 * reads the activity held by the shared controller.
 */
package com.obvador.vaves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.obvador.vaves.view.pin.EnterPINActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ui.PrefsStore;

/** The main shell opens on the chats tab with its bottom navigation, and locks again on return. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so a test can step the same activity instance through pause, stop and restart.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void open() throws Exception {
        Host.installProviders();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the tasks queued on the main looper during setup, so navigation and the first
        // requests of the start have already happened.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnTheChatsTabWithTheBottomNavigation() {
        MainActivity main = controller.get();
        assertEquals(R.id.mainFragment, main.navController.getCurrentDestination().getId());
        assertEquals(View.VISIBLE, main.binding.bottomNavView.getVisibility());
        assertEquals(3, main.binding.bottomNavView.getMenu().size());
        // Index 1 is the middle of the three menu items, and it is the one checked at start.
        assertTrue(main.binding.bottomNavView.getMenu().getItem(1).isChecked());
    }

    @Test
    public void comingBackAsksForThePinUnlessTheAppSentTheUserOut() {
        MainActivity main = controller.get();
        shadowOf(main).clearNextStartedActivities();   // the permission request of the start
        controller.pause().stop();
        // Stored between stop and restart, this appState value marks the return as one the app
        // caused, so the restart must start no activity.
        new PrefsStore(RuntimeEnvironment.getApplication()).putString2("appState", "outOfTheApp");
        controller.restart();
        assertNull(shadowOf(main).getNextStartedActivity());

        // A second cycle without storing appState again must start the PIN screen and finish the
        // main activity.
        controller.pause().stop().restart();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EnterPINActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
