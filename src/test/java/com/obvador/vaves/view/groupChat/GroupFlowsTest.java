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
 * J25/J26/J27: A (the app) makes a group with B and C (plain Socket.IO clients of the stand-in
 * server), writes to it, makes B admin, removes C, sees B's new subject, and leaves.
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

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog hands the click to its listener through a message on the main looper
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void createWriteAdminRemoveSubjectLeave() throws Exception {
        Host.installProviders();
        JSONObject a = Stand.user(), b = Stand.user(), c = Stand.user();
        PrefsStore prefs = new PrefsStore(ctx);
        prefs.putString2("user_id", a.getString("id"));
        prefs.putString2("acesstoken", a.getString("token"));
        prefs.putString2("phone", a.getString("phone"));
        AppConfig.INSTANCE.setLockStatus("No");
        SocketHandler.Companion.get().connect(ctx, "test");
        String[] events = {"CREATE_GROUP", "RECEIVE_MESSAGE", "MAKE_ADMIN", "REMOVE_GROUP_USER", "LEAVE_USER"};
        try (Stand.Client peerB = new Stand.Client(b, events); Stand.Client peerC = new Stand.Client(c, events)) {
            org.robolectric.android.controller.ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
            host.get().setTheme(R.style.AppTheme);
            AppCompatActivity activity = host.setup().get();

            // J25: the subject and the two picked members go out as CREATE_GROUP.
            Bundle picked = new Bundle();
            picked.putParcelableArrayList("grouplist", new ArrayList<>(java.util.List.of(
                    new ProfileSummary(b.getString("id"), "B", ""), new ProfileSummary(c.getString("id"), "C", ""))));
            show(activity, new CreateGroupFragment(), picked);
            ((EditText) activity.findViewById(R.id.editgrouptext)).setText("Trip");
            activity.findViewById(R.id.fabcreateGroup).performClick();
            JSONObject createdB = peerB.next("CREATE_GROUP"), createdC = peerC.next("CREATE_GROUP");
            String thread = createdB.getString("thread_id");
            assertEquals(thread, createdC.getString("thread_id"));
            assertEquals(3, createdB.getJSONObject("thread").getJSONArray("participants").length());
            idle(1000);
            assertEquals("Trip", text("SELECT group_name FROM thread_table WHERE id=?", thread));

            // A message of A's reaches both members.
            SocketHandler.Companion.get().sendMessage("SEND_MESSAGE", new JSONObject().put("message_id", "g-1")
                    .put("is_group", true).put("thread_id", thread).put("receivers", Stand.ids(b, c))
                    .put("sender_id", a.getString("id")).put("content", "hello").put("type", "TEXT"));
            assertEquals(thread, peerB.next("RECEIVE_MESSAGE").getJSONObject("thread").getString("_id"));
            assertEquals(thread, peerC.next("RECEIVE_MESSAGE").getJSONObject("thread").getString("_id"));

            // J26 on the group profile: B made admin, C removed.
            Bundle group = new Bundle();
            group.putString("threadid", thread);
            group.putString("name", "Trip");
            ViewGroupProfileFragment profile = new ViewGroupProfileFragment();
            show(activity, profile, group);
            profile.onParticipantSelected(b.getString("id"), "B", false);
            ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_makegroup_admin).performClick();
            assertTrue(names(peerB.next("MAKE_ADMIN"), b));
            idle(1500);
            assertEquals("1", text("SELECT isAdmin FROM thread_msg_table WHERE id=? AND userId=?", thread, b.getString("id")));

            profile.onParticipantSelected(c.getString("id"), "C", false);
            ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_remove_user).performClick();
            confirm();
            assertTrue(names(peerC.next("REMOVE_GROUP_USER"), c));
            idle(1500);

            // J27: B's new subject reaches A's database (a subject change carries no group_profile_pic,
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
        }
    }
}
