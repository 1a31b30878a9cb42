/*
 * Drives the security-PIN setup screen under Robolectric by clicking its on-screen digit buttons,
 * and checks that the PIN is saved only when it differs from the stored app PIN. The type helper
 * presses each digit in order, and press searches the view tree for a button to click. The app PIN
 * is put in preferences before the activity is built, so entering the same digits can be refused.
 */
package com.obvador.vaves.view.pin;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import app.ui.PrefsStore;
import in.arjsna.passcodeview.PassCodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The security PIN is set on its screen and must differ from the app PIN. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SetupSecurityPinTest {

    private static void type(View view, String digits) {
        for (char c : digits.toCharArray()) press(view, String.valueOf(c));
    }

    /**
     * Searches depth-first and stops at the first Button labelled with these exact characters
     * whose click reaches a listener. It returns false when none matches, so type skips that digit
     * without failing.
     */
    private static boolean press(View view, String label) {
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) return view.performClick();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (press(((ViewGroup) view).getChildAt(i), label)) return true;
        return false;
    }

    @Test
    public void securityPinIsStoredOnlyWhenItDiffersFromTheAppPin() {
        PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication());
        prefs.putString2("newmpin", "1234");
        SetupSecurityPinActivity activity = Robolectric.buildActivity(SetupSecurityPinActivity.class).setup().get();
        PassCodeView pad = activity.findViewById(com.obvador.vaves.R.id.pass_code_view);

        type(pad, "1234");
        // An empty default here means nothing was saved for that key.
        assertEquals("the app PIN is refused", "", prefs.getString("securitypin", ""));

        type(pad, "5678");   // the pad was reset, so a new PIN can be entered
        assertEquals("5678", prefs.getString("securitypin", ""));
        // A successful save also sets this flag to "Yes".
        assertEquals("Yes", prefs.getString("deselectsecuritypin", ""));
    }
}
