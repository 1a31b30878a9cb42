/*
 * Robolectric tests that run MainActivity's navigation graph against a one-row contacts provider
 * and the server reached through Stand, checking the contacts list, the profile screen, and block
 * and unblock. signIn runs before each test and sets the shared fields a, b and main that both
 * tests read. The helpers poll the main looper until a condition holds, find the screen shown
 * inside the nav host, lay out lists so their rows exist, and press a dialog's positive button.
 * blockBy reads the block state back from the server through AuthVM's contact sync, so each test
 * checks the server as well as the UI and the local database.
 */
package com.obvador.vaves.view.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiService;
import app.network.repository.AuthRepository;
import app.profile.dialogs.ContactOptionsDialog;
import app.records.CounterRecord;
import app.records.OrderRecord;
import app.chat.response.ResponseUpdateUserModel;
import app.request.RequestContactSyncing;
import app.response.ResponseContactSyncing;
import app.socket2.SocketHandler;
import app.ui.PrefsStore;
import app.viewmodel.AuthVM;
import com.obvador.vaves.Host;
import com.obvador.vaves.MainActivity;
import com.obvador.vaves.R;
import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.stubs.Stand;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.function.BooleanSupplier;

/**
 * A (the app) has B, a registered user of the stand-in server, in her phone book.
 * The contact list syncs and shows B, a tap opens the chat with B (not blocked), a tap on B's
 * picture opens B's profile with B's latest photo and the chat's media; B's profile shows about and
 * last seen; blocking B from the profile lists B as blocked (and counts it), unblocking from the
 * blocked list removes B and the server forgets the block.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsProfileTest {
    private final android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
    private JSONObject a, b;
    private MainActivity main;

    /** The phone book: one row, B. */
    public static final class PhoneBook extends ContentProvider {
        /**
         * Static so that the provider instance Robolectric creates sees the values signIn sets;
         * they must be set before any query runs.
         */
        static String name, number;
        @Override public boolean onCreate() { return true; }
        /**
         * The uri, projection, selection and sort order are ignored, so every query on this
         * authority returns the same single row: contact id 1, then name, then number.
         */
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            c.addRow(new Object[] {1, name, number});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] args) { return 0; }
    }

    /**
     * Runs pending main-looper tasks and then checks, up to 200 times with 25 ms sleeps, so it
     * gives up after about 5 seconds of sleeping and returns false; callers wrap it in assertTrue.
     * Idling before each check delivers results that background work has posted to the main
     * thread.
     */
    private static boolean until(BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (check.getAsBoolean()) return true;
            Thread.sleep(25);
        }
        return false;
    }

    @Before
    public void signIn() throws Exception {
        Host.installProviders();
        a = Stand.user();
        b = Stand.user();
        // The phone book's only number is B's, so a contact sync of it finds exactly one
        // registered user.
        PhoneBook.name = "Bea";
        PhoneBook.number = b.getString("phone");
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        // The device id is built from A's phone, for example "device-" followed by that phone.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-" + a.getString("phone"));
        // Preferences are written before the activity is built, so MainActivity starts with A's
        // id, token and phone already stored.
        PrefsStore prefs = new PrefsStore(app);
        prefs.putString2("user_id", a.getString("id"));
        prefs.putString2("acesstoken", a.getString("token"));
        prefs.putString2("phone", a.getString("phone"));
        SocketHandler.Companion.get().connect(app, "test");
        // setup() takes the activity through create, start and resume; the idle after it runs the
        // work those steps post.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The activity's primary navigation fragment is the nav host, and the nav host's own primary
     * navigation fragment is the screen now shown; this is valid only after navigation has
     * settled.
     */
    private Fragment current() { return main.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment(); }

    private RecyclerView list(int id) {
        RecyclerView list = current().requireView().findViewById(id);
        // Robolectric does not lay views out by itself; measuring and laying out the list makes it
        // bind view holders, so findViewHolderForAdapterPosition can return rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /**
     * Acts on the dialog shown most recently, so call it right after the click that opens the
     * confirmation.
     */
    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Who the server says blocked whom between A and B (none for nobody), from A's contact sync. */
    private String blockBy() throws Exception {
        HashSet<String> phones = new HashSet<>();
        phones.add(b.getString("phone"));
        // A one-element array, because the observer lambda cannot assign a local variable.
        ResponseContactSyncing[] answer = new ResponseContactSyncing[1];
        new AuthVM(new AuthRepository(ApiService.class)).syncContacts("Bearer " + a.getString("token"), new RequestContactSyncing(phones))
                .observeForever(r -> answer[0] = r);
        // The answer arrives asynchronously; until idles the main looper so that the LiveData
        // value is delivered.
        assertTrue(until(() -> answer[0] != null && answer[0].getData() != null));
        // Only B's phone was sent, so the first available user is B; the value is null when no
        // block exists.
        return answer[0].getData().getAvailableUsers().get(0).getBlockBy();
    }

    @Test
    public void contactListShowsTheSyncedContactAndOpensTheChatAndProfile() throws Exception {
        // B's picture is changed on the server before the list syncs, so the later UPDATE_USER
        // picture is a second change.
        Stand.call("PUT", "api/profile", b.getString("token"), new JSONObject().put("profilePic", "bea.png"));
        Bundle side = new Bundle();
        side.putString("side", "Chats");
        main.getNavController().navigate(R.id.action_mainFragment_to_contactsFragment, side);
        // The list is looked up again on each poll, because the adapter appears only after the
        // sync completes.
        assertTrue(until(() -> list(R.id.rvContacts).getAdapter() != null && list(R.id.rvContacts).getAdapter().getItemCount() == 1));
        android.view.View row = list(R.id.rvContacts).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Bea", ((TextView) row.findViewById(R.id.contact_name)).getText().toString());
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.messagesFragment, main.getNavController().getCurrentDestination().getId());
        Bundle args = current().requireArguments();
        assertEquals(b.getString("id"), args.getString("receiver_id"));
        assertEquals(b.getString("phone"), args.getString("phonenumber"));
        assertEquals("Bea", args.getString("display_name"));
        // blockstatus false means neither side has blocked the other.
        assertFalse(args.getBoolean("blockstatus"));   // nobody blocked

        // A chat with B holding an image; B's profile from the row's picture shows B's photo and the media.
        AppDb db = AppDb.getDatabase(app);
        // The record keyed "t-bea" carries B's id, and the image record below points to "t-bea";
        // together they give the single media item that the profile counts as "1".
        CounterRecord thread = new CounterRecord();
        thread.setPrefix("t-bea");
        thread.setGroupName(b.getString("id"));
        thread.setEnabled(false);
        db.getSettingsDao().insertTypingEvents(thread);
        OrderRecord image = new OrderRecord();
        image.setCurrency("m-bea");
        image.setOrderNumber("/sdcard/bea.jpg");
        image.setBillingAddress("t-bea");
        image.setCouponCode("IMAGE");
        db.getCallDao().saveMessages(image);
        // Going back to the contacts screen makes current() a ContactsFragment for the cast below.
        main.getNavController().navigateUp();
        shadowOf(Looper.getMainLooper()).idle();
        // B's new picture, told by the server's UPDATE_USER, is the one the row's profile opens with.
        ((ContactsFragment) current()).onUpdateUserEvent(new ResponseUpdateUserModel("bea2.png", null, "Hi", null, null, "UPDATE_PROFILE", b.getString("id")));
        shadowOf(Looper.getMainLooper()).idle();
        list(R.id.rvContacts).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contact_image_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) current().getParentFragmentManager().findFragmentByTag(ContactOptionsDialog.class.getSimpleName()))
                .requireView().findViewById(R.id.info_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.viewUserProfileFragment, main.getNavController().getCurrentDestination().getId());
        assertEquals("bea2.png", current().requireArguments().getString("profilePhoto"));
        assertEquals("Block", ((TextView) main.findViewById(R.id.view_profile_block_textview)).getText().toString());
        // A created-from resource id other than ic_userprofile shows that a photo replaced the
        // placeholder.
        assertNotEquals(R.drawable.ic_userprofile, shadowOf(((ImageView) main.findViewById(R.id.profile_photo_iv)).getDrawable()).getCreatedFromResId());
        assertEquals("1", ((TextView) main.findViewById(R.id.no_of_media_links_docs_textview)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rvAttachments).getVisibility());
    }

    @Test
    public void profileShowsAboutAndLastSeenAndBlockingIsUndone() throws Exception {
        Bundle args = new Bundle();
        args.putString("name", "Bea");
        args.putString("number", b.getString("phone"));
        args.putString("receiver_id", b.getString("id"));
        args.putString("about", "At the beach");
        args.putString("lastseen", "today at 10:00");
        // An empty photo and blockStatus false open the profile unblocked with no picture given.
        args.putString("profilePhoto", "");
        args.putBoolean("blockStatus", false);
        main.getNavController().navigate(R.id.viewUserProfileFragment, args);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("At the beach", ((TextView) main.findViewById(R.id.status_tv)).getText().toString());
        assertEquals("today at 10:00", ((TextView) main.findViewById(R.id.status_timestamp_tv)).getText().toString());

        // Block: the server's BLOCK_USER ack stores B as blocked.
        main.findViewById(R.id.constraintLayoutBlock).performClick();
        confirm();
        AppDb db = AppDb.getDatabase(app);
        // The block is stored once the server acknowledges it, so the test waits for exactly one
        // stored account row.
        assertTrue(until(() -> db.getAccountDao().getAll().size() == 1));
        // A's id here shows that A is the one who blocked.
        assertEquals(a.getString("id"), blockBy());

        main.getNavController().navigate(R.id.privacyFragment);
        shadowOf(Looper.getMainLooper()).idle();
        // The privacy screen counts the blocked row stored above.
        assertEquals("1", ((TextView) main.findViewById(R.id.tvTotalBlockUser)).getText().toString());

        // Unblock from the blocked list: the row goes and the server forgets the block.
        main.getNavController().navigate(R.id.action_privacyFragment_to_blockedUserFragment);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list(R.id.rvBlockedUser).getAdapter().getItemCount());
        list(R.id.rvBlockedUser).findViewHolderForAdapterPosition(0).itemView.performClick();
        confirm();
        // The row is removed only after the unblock completes, so the test polls for an empty
        // list.
        assertTrue(until(() -> list(R.id.rvBlockedUser).getAdapter().getItemCount() == 0));
        assertTrue(db.getAccountDao().getAll().isEmpty());
        // null confirms that the server no longer records a block between A and B.
        assertNull(blockBy());
    }
}
