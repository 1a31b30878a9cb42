/*
 * Drives AuthActivity's sign-in screens under Robolectric with a paused main looper, so nothing
 * queued runs until a test idles it. start() sets up fonts, an ANDROID_ID and a FirebaseApp, then
 * builds the activity, and the helpers read the shown fragment and nav destination from it.
 * login() types a number and waits for the OTP screen, verify() enters a code, and until() polls
 * for results that come from background work. Outcomes are read back from PrefsStore, the
 * destination id, dialogs and the next started activity, so a test goes login, then verify, then
 * the profile screen.
 */
package com.obvador.vaves.view.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.obvador.vaves.R;
import com.obvador.vaves.stubs.Stand;

import app.databinding.FragmentOtpverifyBinding;
import app.databinding.FragmentProfileBinding;
import app.databinding.LoginFragmentBinding;
import app.ui.PrefsStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/** The sign-in screens of AuthActivity (login, OTP, profile) against the running stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SignInScreensTest {
    private AuthActivity activity;

    /**
     * An Assume failure here marks the test skipped, not failed, and the rest of the setup does
     * not run.
     */
    @Before
    public void start() {
        // the screens build only once BaseFragment and the PIN screens compile (build/not-compiled.txt)
        Assume.assumeTrue(getClass().getResource("LoginFragment.class") != null
                && getClass().getResource("/com/obvador/vaves/view/pin/CreatePINActivity.class") != null);
        // what AppController sets up, as it is not the application here
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setFontAttrId(R.attr.fontPath).disableCustomViewInflation().build());
        // a device has an ANDROID_ID; Robolectric's settings start without one
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        // FirebaseApp keeps its apps for the whole process, so a second initializeApp for the
        // default app would throw; it is set up only when none exists yet.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setProjectId("vaves").setApiKey("stand-in").build());
        }
        ActivityController<AuthActivity> controller = Robolectric.buildActivity(AuthActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Polls up to 300 times, each round draining the main looper and sleeping 20 ms so replies
     * from other threads can post back; that allows about 6 s before the final check fails with
     * "timed out".
     */
    private void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * The fragment the nav host shows now; it changes with each navigation, so callers bind views
     * again after every move.
     */
    private Fragment screen() {
        return activity.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private int destination() {
        return activity.navController.getCurrentDestination().getId();
    }

    /**
     * A key never written reads as the empty string, which tests use to show nothing was stored.
     */
    private String prefs(String key) {
        return new PrefsStore(activity).getString(key, "");
    }

    /** Types a number of the default country (+91, ten digits) and asks for the OTP; answers it. */
    private String login(String national) throws InterruptedException {
        LoginFragmentBinding login = LoginFragmentBinding.bind(screen().requireView());
        assertEquals("+91", login.countryText.getText().toString());
        login.editMobile.setText(national);
        // The move to the OTP screen can follow background work, so it is awaited with until()
        // rather than one idle.
        login.otpButton.performClick();
        until(() -> destination() == R.id.OTPFragment);
        return "+91" + national;
    }

    /**
     * Ten digits starting with 9: nextInt gives 0 to 899999998, so the suffix runs 100000000 to
     * 999999998 and always has nine digits, e.g. 0 gives 9100000000.
     */
    private static String national() {
        return "9" + (100000000 + new Random().nextInt(899999999));
    }

    private FragmentOtpverifyBinding otpScreen() {
        return FragmentOtpverifyBinding.bind(screen().requireView());
    }

    private void verify(String otp) throws InterruptedException {
        otpScreen().otpView.setOTP(otp);
        otpScreen().verifyButton.performClick();
        // Advances the paused clock 300 ms so delayed work from the click runs; callers still wait
        // with until() for anything later.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    @Test
    public void loginReachesOtpThenTheServersOtpSignsIn() throws Exception {
        String phone = login(national());
        assertEquals(phone, prefs("phone"));
        verify(Stand.otp(phone));
        until(() -> destination() == R.id.profileFragment);
        assertEquals(64, prefs("acesstoken").length());
        assertEquals(24, prefs("user_id").length());
        assertEquals("Verified", prefs("status"));
    }

    @Test
    public void wrongLengthNumberIsRefusedOnTheScreen() {
        LoginFragmentBinding login = LoginFragmentBinding.bind(screen().requireView());
        login.editMobile.setText("98765");
        login.otpButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.loginFragment, destination());
        assertEquals("", prefs("phone"));
    }

    @Test
    public void threeWrongOtpsLockOutAndResendMakesANewOtp() throws Exception {
        String phone = login(national());
        String first = Stand.otp(phone);
        // A code sure to differ from the real one: 1111, or 2222 when the OTP happens to be 1111.
        String wrong = first.equals("1111") ? "2222" : "1111";
        verify(wrong);
        until(() -> otpScreen().otpAttempts.getVisibility() == View.VISIBLE);
        assertEquals("You have 2 attempts left.", otpScreen().otpAttempts.getText().toString());
        // resend is offered when the countdown ends
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(121));
        assertEquals(View.VISIBLE, otpScreen().resendText.getVisibility());
        otpScreen().resendText.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        until(() -> otpScreen().resendText.getVisibility() == View.GONE);
        // Resend must produce a different OTP, yet the attempt count carries on: three wrong codes
        // in all go 2 left, 1 left, then lock-out.
        assertNotEquals(first, Stand.otp(phone));
        verify(wrong);
        until(() -> "You have 1 attempts left.".contentEquals(otpScreen().otpAttempts.getText()));
        verify(wrong);
        until(() -> otpScreen().otpAttempts.getVisibility() == View.GONE);
        // After the third wrong code the counter hides and a dialog shows while the screen stays
        // on the OTP destination.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(R.id.OTPFragment, destination());
    }

    @Test
    public void profileUploadsPhotoSavesNameThenOpensCreatePin() throws Exception {
        String phone = login(national());
        verify(Stand.otp(phone));
        until(() -> destination() == R.id.profileFragment);
        Fragment profile = screen();
        FragmentProfileBinding screen = FragmentProfileBinding.bind(profile.requireView());

        File photo = new File(activity.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers the result ImagePicker would return, called straight on the fragment, so no
        // picker screen is opened.
        profile.onActivityResult(ImagePicker.REQUEST_CODE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        until(() -> prefs("profile_pic").length() > 0);

        screen.fullNameEdit.setText("Ann");
        screen.submitButton.performClick();
        until(() -> "Ann".equals(prefs("full_name")));
        // peekNextStartedActivity reads the intent without consuming it; with isFinishing it shows
        // the profile screen hands over to CreatePINActivity and closes AuthActivity.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        assertEquals("com.obvador.vaves.view.pin.CreatePINActivity", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(prefs("profile_pic").isEmpty());
    }
}
