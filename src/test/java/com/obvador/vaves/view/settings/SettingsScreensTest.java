/*
 * Runs SettingsActivity under Robolectric with a plain Application, signed in by signIn with the
 * id, token and phone of the user from Stand.user(). Tests walk the settings list, profile edits,
 * sheets across recreation, chat backup and account deletion. Most steps leave server or database
 * work running off the main thread, so results are awaited through until. nav and current reach
 * into the NavHostFragment in fragmentSettingsContainer; clickRow taps a row of whichever screen
 * is current, so each test's navigation decides which list it hits.
 */
package com.obvador.vaves.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiService;
import app.network.repository.AuthRepository;
import com.github.dhaval2404.imagepicker.ImagePicker;
import app.profile.dialogs.EditFieldSheet;
import app.profile.dialogs.MessageDialog;
import app.profile.dialogs.PhotoOptionsSheet;
import app.response.ResponseCheckBackupFile;
import app.viewmodel.AuthVM;
import com.obvador.vaves.database.AppDb;
import app.ui.PrefsStore;
import com.obvador.vaves.Host;
import com.obvador.vaves.R;
import com.obvador.vaves.stubs.Stand;
import com.obvador.vaves.view.auth.AuthActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Settings and profile in SettingsActivity, signed in as a new user of the running stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsScreensTest {
    private org.robolectric.android.controller.ActivityController<SettingsActivity> controller;
    private SettingsActivity activity;
    private PrefsStore prefs;

    /**
     * At most 200 rounds, each running 50 ms of looper time and then sleeping 25 ms of real time:
     * about 10 s of looper time and 5 s of sleep. A false result lets the caller's assertTrue
     * fail.
     */
    private static boolean until(BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (check.getAsBoolean()) return true;
            Thread.sleep(25);
        }
        return false;
    }

    @Before
    public void signIn() throws Exception {
        Host.installProviders();   // Firebase's start-up, which the profile screen's token fetch needs
        JSONObject user = Stand.user();
        Application app = RuntimeEnvironment.getApplication();
        // The session check on resume signs out a session of another device.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-" + user.getString("phone"));
        prefs = new PrefsStore(app);
        // Token and id are stored before setup so the activity's first resume already has a
        // signed-in user.
        prefs.putString2("acesstoken", user.getString("token"));
        prefs.putString2("user_id", user.getString("id"));
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The host is looked up on each call rather than cached, so it still matches after recreate
     * replaces the activity.
     */
    private NavController nav() { return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentSettingsContainer)).getNavController(); }

    private Fragment current() { return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentSettingsContainer)).getChildFragmentManager().getPrimaryNavigationFragment(); }

    private void clickRow(int row) {
        RecyclerView list = current().requireView().findViewById(R.id.recycler_view);
        // Measuring and laying out at 1000 by 2000 binds the rows; otherwise the holder lookup is
        // null and the click throws.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsListOpensAccountHelpSecurityPinAndChats() {
        // Chats (night mode) last, with the light mode stored: a switch to dark mode recreates the activity.
        activity.getSharedPreferences("AppSettingsPrefs", 0).edit().putBoolean("NightMode", false).commit();
        // Indexed by row number; index 2 is never read, as row 2 is left out of the loop.
        int[] screens = {R.id.recycleViewFragment, R.id.helpFragment, -1, R.id.setChatThemeFragment, R.id.securityFragment};
        for (int row : new int[] {0, 1, 4, 3}) {
            clickRow(row);
            assertEquals(screens[row], nav().getCurrentDestination().getId());
            // Going up returns to the settings list before the next row is clicked.
            nav().navigateUp();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void edit(int field, String value) {
        // Must run on the profile screen: the click adds EditFieldSheet to the current fragment's
        // child manager under its simple class name.
        activity.findViewById(field).performClick();
        EditFieldSheet sheet = (EditFieldSheet) current().getChildFragmentManager().findFragmentByTag(EditFieldSheet.class.getSimpleName());
        ((EditText) sheet.requireView().findViewById(R.id.edit_text)).setText(value);
        sheet.requireView().findViewById(R.id.save).performClick();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the picked photo is decoded as on a device
    public void editedNameAndAboutAreSavedByTheServerAndAPickedPhotoKeepsThem() throws Exception {
        // The about value present when the profile opens; later checks show it never returns once
        // the server has answered.
        prefs.putString2("about", "Busy");
        nav().navigate(R.id.action_settingsFragment_to_viewprofileFragment);
        shadowOf(Looper.getMainLooper()).idle();
        // The own name stands on the screen (a divider once took the page's whole height below the photo).
        android.view.View name = activity.findViewById(R.id.profile_name);
        int[] at = new int[2];
        name.getLocationInWindow(at);
        // The name must have height and end within the decor view's height, that is, be fully
        // inside the window.
        assertTrue(name.getHeight() > 0 && at[1] + name.getHeight() <= activity.getWindow().getDecorView().getHeight());
        edit(R.id.name_view, "Ada Settings");
        // full_name and about are written from the server's answers to updateProfile.
        assertTrue(until(() -> "Ada Settings".equals(prefs.getString("full_name", ""))));
        edit(R.id.about_view, "At work");
        assertTrue(until(() -> "At work".equals(prefs.getString("about", ""))));

        // A photo handed back as the system picker does: uploaded, then sent with the about last saved.
        File photo = new File(activity.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 by 8 JPEG at quality 90 gives the native decoder a real image to read.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivered as ImagePicker's result with the file's URI, as the picker would return it.
        current().onActivityResult(ImagePicker.REQUEST_CODE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(until(() -> !prefs.getString("profile_pic", "").isEmpty()));
        // Name and about keep their edited values after the upload, so the photo did not overwrite
        // them.
        assertEquals("At work", prefs.getString("about", ""));
        assertEquals("Ada Settings", prefs.getString("full_name", ""));
        // a name edit after them sends the about last saved, not the one read at opening
        edit(R.id.name_view, "Ada Lovelace");
        assertTrue(until(() -> "Ada Lovelace".equals(prefs.getString("full_name", ""))));
        assertEquals("At work", prefs.getString("about", ""));
    }

    @Test
    public void profileSheetsCloseAndAMessageStaysWhenTheScreenIsRecreated() {
        nav().navigate(R.id.action_settingsFragment_to_viewprofileFragment);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.name_view).performClick();
        activity.findViewById(R.id.add_profile_picture).performClick();
        prefs.putString2("isBlockedByAdmin", "true");
        // The first tap, before the flag, opened the photo sheet; with isBlockedByAdmin "true"
        // this tap opens the message instead.
        activity.findViewById(R.id.add_profile_picture).performClick();
        // A turn of the device: the fragment manager re-creates what was open. The sheets have
        // lost their listeners and close; the message comes back with its text.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.FragmentManager open = current().getChildFragmentManager();
        assertNull(open.findFragmentByTag(EditFieldSheet.class.getSimpleName()));
        assertNull(open.findFragmentByTag(PhotoOptionsSheet.class.getSimpleName()));
        androidx.fragment.app.DialogFragment message = (androidx.fragment.app.DialogFragment) open.findFragmentByTag(MessageDialog.class.getSimpleName());
        assertEquals(activity.getString(R.string.you_have_been_blocked_by_admin),
                ((android.widget.TextView) message.requireDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void chatBackupIsUploadedAndTheServerReportsIt() throws Exception {
        // One chat, so there is something to back up.
        AppDb.getDatabase(activity).getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO thread_table (id,group_name,group_profile_pic,is_group,_id,lastMessageId,count,lastMessageUpdated,typingstatus,block,isremoved,blockUserStatus) VALUES ('t1','','',0,'u2','m1',0,1,'',0,0,'')");
        // Row 2 of the settings list starts the backup.
        clickRow(2);
        // A one-element array so the lambda can store the latest answer.
        ResponseCheckBackupFile[] answer = new ResponseCheckBackupFile[1];
        assertTrue(until(() -> {
            if (answer[0] != null && Boolean.TRUE.equals(answer[0].getStatus())) return true;
            // Each round still without a true status asks the server again and adds another
            // observer that overwrites the answer.
            new AuthVM(new AuthRepository(ApiService.class)).checkBackupFile("Bearer " + prefs.getString("acesstoken", ""))
                    .observeForever(r -> answer[0] = r);
            return false;
        }));

        // A backup clears the admin thread before it is written; a second one, a second later, gets
        // it back after its upload as the first did.
        String admin = com.obvador.vaves.utils.ConstentKeys.companion.getAdminThreadId();
        // Where the backup file is expected: VAVESDB under the app's files directory, named by the
        // user id.
        File written = new File(new File(activity.getFilesDir(), "VAVESDB"), prefs.getString("user_id", "") + ".json");
        // Waits until the admin thread has messages again after the first backup.
        assertTrue(until(() -> AppDb.getDatabase(activity).getCallDao().countMessages(admin) > 0));
        // One second of looper time separates the two backups.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        clickRow(2);
        // The second run must also end with the file gone and the admin thread's messages back.
        assertTrue(until(() -> !written.exists() && AppDb.getDatabase(activity).getCallDao().countMessages(admin) > 0));
    }

    @Test
    public void deletingTheAccountSignsOutToAuth() throws Exception {
        // Row 0 opens the account screen, which holds the delete entry.
        clickRow(0);
        activity.findViewById(R.id.rlDeleteMyAccount).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(until(() -> {
            // peek leaves the intent queued, so repeated rounds see the same intent until it
            // appears.
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && AuthActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        // Signing out also leaves the stored token empty.
        assertEquals("", prefs.getString("acesstoken", ""));
    }
}
