package com.obvador.vaves.view.groupChat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import app.model.ProfileSummary;
import app.socket2.SocketHandler;
import app.ui.AppConfig;
import app.ui.PrefsStore;
import com.obvador.vaves.Host;
import com.obvador.vaves.R;
import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.stubs.Stand;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A (the app) makes a group with B and C (plain Socket.IO clients of the stand-in
 * server), writes to it, makes B admin, removes C, sees B's new subject, and leaves; on the way the
 * new-group count, a caption mention, add participants and, at the end, Delete group.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GroupFlowsTest {
    private final Context ctx = org.robolectric.RuntimeEnvironment.getApplication();

    private String text(String sql, String... args) {
        try (Cursor c = AppDb.getDatabase(ctx).getOpenHelper().getReadableDatabase().query(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
    }

    private static boolean names(JSONObject event, JSONObject user) throws Exception {
        JSONArray users = event.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            Object u = users.get(i);
            String id = u instanceof JSONObject ? ((JSONObject) u).getString("_id") : u.toString();
            if (id.equals(user.getString("id"))) return true;
        }
        return false;
    }

    private AppCompatActivity show(AppCompatActivity activity, Fragment screen, Bundle args) throws InterruptedException {
        screen.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, screen).commitNow();
        idle(1000);
        return activity;
    }

    private void contact(String id, String phone, String name) {
        app.records.AccountRecord synced = new app.records.AccountRecord();
        synced.setUsername(id);
        synced.setPasswordHash(phone);
        synced.setDisplayName(name);
        AppDb.getDatabase(ctx).getDraftDao().insertContacts(synced);
    }

    private static int rows(AppCompatActivity activity, int list) {
        androidx.recyclerview.widget.RecyclerView rv = activity.findViewById(list);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static android.view.View row(AppCompatActivity activity, int list, int position) {
        androidx.recyclerview.widget.RecyclerView rv = activity.findViewById(list);
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog hands the click to its listener through a message on the main looper
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void createWriteAdminRemoveSubjectLeave() throws Exception {
        Host.installProviders();
        JSONObject a = Stand.user(), b = Stand.user(), c = Stand.user(), e = Stand.user();
        PrefsStore prefs = new PrefsStore(ctx);
        prefs.putString2("user_id", a.getString("id"));
        prefs.putString2("acesstoken", a.getString("token"));
        prefs.putString2("phone", a.getString("phone"));
        AppConfig.INSTANCE.setLockStatus("No");
        SocketHandler.Companion.get().connect(ctx, "test");
        String[] events = {"CREATE_GROUP", "RECEIVE_MESSAGE", "MAKE_ADMIN", "REMOVE_GROUP_USER", "LEAVE_USER"};
        try (Stand.Client peerB = new Stand.Client(b, events); Stand.Client peerC = new Stand.Client(c, events); Stand.Client peerE = new Stand.Client(e, events)) {
            org.robolectric.android.controller.ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
            host.get().setTheme(R.style.AppTheme);
            AppCompatActivity activity = host.setup().get();

            // Three synced contacts: picking two on the new-group screen counts them against all three.
            contact(b.getString("id"), b.getString("phone"), "B");
            contact(c.getString("id"), c.getString("phone"), "C");
            contact("d-1", "+15550000001", "D");
            NewgroupFragment pick = new NewgroupFragment();
            show(activity, pick, new Bundle());
            pick.onSelectedGroupsChanged(java.util.List.of(new ProfileSummary(b.getString("id"), "B", ""), new ProfileSummary(c.getString("id"), "C", "")));
            assertEquals("2 of 3 selected", ((android.widget.TextView) activity.findViewById(R.id.no_contacts)).getText().toString());
            // D's row is picked, then tapped again: D leaves the selection
            android.view.View rowD = null;
            for (int i = 0; i < rows(activity, R.id.rvContacts); i++)
                if (((android.widget.TextView) row(activity, R.id.rvContacts, i).findViewById(R.id.contact_name)).getText().toString().equals("D")) rowD = row(activity, R.id.rvContacts, i);
            rowD.performClick();
            assertEquals("3 of 3 selected", ((android.widget.TextView) activity.findViewById(R.id.no_contacts)).getText().toString());
            rowD.performClick();
            assertEquals("2 of 3 selected", ((android.widget.TextView) activity.findViewById(R.id.no_contacts)).getText().toString());
            // a search typed just before the screen is left does not run on the gone screen (on a
            // device an exception there ends the app)
            Throwable[] crash = new Throwable[1];
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, x) -> crash[0] = x);
            ((EditText) activity.findViewById(R.id.etSearch)).setText("B");

            // The subject and the picked members (E is no contact) go out as CREATE_GROUP.
            Bundle picked = new Bundle();
            picked.putParcelableArrayList("grouplist", new ArrayList<>(java.util.List.of(
                    new ProfileSummary(b.getString("id"), "B", ""), new ProfileSummary(c.getString("id"), "C", ""), new ProfileSummary(e.getString("id"), "E", ""))));
            show(activity, new CreateGroupFragment(), picked);
            ((EditText) activity.findViewById(R.id.editgrouptext)).setText("Trip");
            activity.findViewById(R.id.fabcreateGroup).performClick();
            JSONObject createdB = peerB.next("CREATE_GROUP"), createdC = peerC.next("CREATE_GROUP");
            String thread = createdB.getString("thread_id");
            assertEquals(thread, createdC.getString("thread_id"));
            assertEquals(4, createdB.getJSONObject("thread").getJSONArray("participants").length());
            idle(1000);
            assertEquals("Trip", text("SELECT group_name FROM thread_table WHERE id=?", thread));

            // A message of A's reaches both members.
            SocketHandler.Companion.get().sendMessage("SEND_MESSAGE", new JSONObject().put("message_id", "g-1")
                    .put("is_group", true).put("thread_id", thread).put("receivers", Stand.ids(b, c))
                    .put("sender_id", a.getString("id")).put("content", "hello").put("type", "TEXT"));
            assertEquals(thread, peerB.next("RECEIVE_MESSAGE").getJSONObject("thread").getString("_id"));
            assertEquals(thread, peerC.next("RECEIVE_MESSAGE").getJSONObject("thread").getString("_id"));

            // A mention tapped in an image's caption shows in the chat's mention colour; the list
            // leaves A out.
            java.io.File picture = new java.io.File(ctx.getCacheDir(), "group.png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            Bundle media = new Bundle();
            media.putString("media_type", "IMAGE");
            media.putString("type", "Gallery");
            media.putString("uri", android.net.Uri.fromFile(picture).toString());
            media.putString("threadid", thread);
            media.putBoolean("groupstatus", true);
            show(activity, new com.obvador.vaves.view.chat.SendMediaFragment(), media);
            EditText caption = activity.findViewById(R.id.media_caption);
            caption.setText("@");
            idle(500);
            assertEquals(3, rows(activity, R.id.rvGroupParticipantsList));
            row(activity, R.id.rvGroupParticipantsList, 0).findViewById(R.id.item_container).performClick();
            android.text.style.ForegroundColorSpan[] mention = caption.getText().getSpans(0, caption.length(), android.text.style.ForegroundColorSpan.class);
            assertEquals(android.graphics.Color.parseColor("#448aff"), mention[mention.length - 1].getForegroundColor());
            // a second mention after more words keeps them; "@" with letters lists who match them
            caption.getText().append("and @");
            idle(500);
            row(activity, R.id.rvGroupParticipantsList, 0).findViewById(R.id.item_container).performClick();
            assertTrue(caption.getText().toString().contains(" and @"));
            caption.setText("hi @B");
            idle(500);
            assertTrue(rows(activity, R.id.rvGroupParticipantsList) > 0);

            // In the open group chat "@" lists the members but A, and E's leave re-counts the group.
            Bundle chat = new Bundle();
            chat.putString("threadId", thread);
            chat.putString("display_name", "Trip");
            chat.putString("receiver_id", thread);
            chat.putBoolean("chatType", true);
            show(activity, new com.obvador.vaves.view.chat.MessagesFragment(), chat);
            ((EditText) activity.findViewById(R.id.message_edit_text)).setText("@");
            idle(500);
            assertEquals(3, rows(activity, R.id.rvGroupParticipantsList));
            // after other words, the mention lists the members matching what follows its "@"
            ((EditText) activity.findViewById(R.id.message_edit_text)).setText("hi @B");
            idle(500);
            assertTrue(rows(activity, R.id.rvGroupParticipantsList) > 0);
            peerE.emit("LEAVE_USER", new JSONObject().put("message_id", "l-1").put("thread_id", thread));
            assertTrue(names(peerB.next("LEAVE_USER"), e));
            idle(1500);
            assertEquals("3 participants", ((android.widget.TextView) activity.findViewById(R.id.online_status_tv)).getText().toString());
            ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);   // the chat's delayed focus request

            // Add participants lists the synced contact not yet in the group, and the search finds it.
            Bundle add = new Bundle();
            add.putString("threadId", thread);
            show(activity, new AddParticipantsFragment(), add);
            assertEquals(1, rows(activity, R.id.rvContacts));
            ((EditText) activity.findViewById(R.id.etSearch)).setText("d");
            ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
            idle(500);
            assertEquals(1, rows(activity, R.id.rvContacts));

            // On the group profile A, its creator, is listed first as "You" and may manage
            // it: B made admin, C removed, each by a tap on its row.
            Bundle group = new Bundle();
            group.putString("threadid", thread);
            group.putString("name", "Trip");
            ViewGroupProfileFragment profile = new ViewGroupProfileFragment();
            show(activity, profile, group);
            assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.addparticipantslayout).getVisibility());
            assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.menu_groupiv).getVisibility());
            assertEquals("You", ((android.widget.TextView) row(activity, R.id.rvparticipants, 0).findViewById(R.id.tv_name)).getText().toString());
            row(activity, R.id.rvparticipants, 1).performClick();
            ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_makegroup_admin).performClick();
            assertTrue(names(peerB.next("MAKE_ADMIN"), b));
            idle(1500);
            assertEquals("1", text("SELECT isAdmin FROM thread_msg_table WHERE id=? AND userId=?", thread, b.getString("id")));

            row(activity, R.id.rvparticipants, 2).performClick();
            ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_remove_user).performClick();
            confirm();
            assertTrue(names(peerC.next("REMOVE_GROUP_USER"), c));
            idle(1500);

            // B's new subject reaches A's database (a subject change carries no group_profile_pic,
            // as ChangeGroupSubjectFragment sends it: the app reads its presence as an icon change).
            peerB.emit("UPDATE_GROUP", new JSONObject().put("message_id", "u-1").put("sender_id", b.getString("id"))
                    .put("thread_id", thread).put("group_name", "Trip 2")
                    .put("phone_number", b.getString("phone")));
            idle(1500);
            assertEquals("Trip 2", text("SELECT group_name FROM thread_table WHERE id=?", thread));

            // A leaves: B gets LEAVE_USER naming A.
            activity.findViewById(R.id.exitGroupLayout).performClick();
            confirm();
            assertTrue(names(peerB.next("LEAVE_USER"), a));

            // Delete group (after exit) takes the group and its messages off this device.
            idle(1500);
            assertEquals(android.view.View.GONE, activity.findViewById(R.id.addparticipantslayout).getVisibility());
            activity.findViewById(R.id.deleteGroupLayout).performClick();
            try {
                confirm();
            } catch (IllegalStateException noNavController) {
                // the screen then goes back to the chat list, which this bare host does not hold
            }
            assertEquals(null, text("SELECT id FROM thread_table WHERE id=?", thread));
            assertEquals("0", text("SELECT COUNT(*) FROM message_table WHERE thread_id=?", thread));
            Thread.setDefaultUncaughtExceptionHandler(handler);
            assertEquals(null, crash[0]);
        }
    }
}
