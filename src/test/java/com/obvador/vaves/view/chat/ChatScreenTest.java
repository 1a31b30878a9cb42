package com.obvador.vaves.view.chat;

import static com.obvador.vaves.stubs.Stand.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.socket2.SocketHandler;
import app.ui.AppConfig;
import app.ui.PrefsStore;
import com.obvador.vaves.R;
import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.stubs.Stand;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * J16/J17/J19: user A (the app) opens a chat with B (a plain Socket.IO client on the stand-in
 * server), sends a text, receives B's reply, and deletes it for herself.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatScreenTest {
    private final Context ctx = org.robolectric.RuntimeEnvironment.getApplication();

    private static long rows(Context ctx, String sql, String... args) {
        try (Cursor c = AppDb.getDatabase(ctx).getOpenHelper().getReadableDatabase().query(sql, args)) {
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) { ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(50); }
    }

    @Test
    public void sendReceiveAndDeleteForMe() throws Exception {
        JSONObject a = user(), b = user();
        new PrefsStore(ctx).putString2("user_id", a.getString("id"));
        new PrefsStore(ctx).putString2("acesstoken", a.getString("token"));
        AppConfig.INSTANCE.setLockStatus("No");
        // B is one of A's synced contacts, as when the chat opens from the contacts list.
        app.records.AccountRecord contact = new app.records.AccountRecord();
        contact.setUsername(b.getString("id"));
        contact.setDisplayName("B");
        contact.setPasswordHash(b.getString("phone"));
        contact.setLocale("");
        AppDb.getDatabase(ctx).getDraftDao().insertContacts(contact);
        // ...with the keys the contact sync saves: A's own pair and B's public key.
        java.util.Base64.Encoder b64 = java.util.Base64.getEncoder();
        java.security.KeyPair own = crypto.KeyExchange.generateKeyPair();
        new PrefsStore(ctx).putString2("user_private_key", b64.encodeToString(own.getPrivate().getEncoded()));
        new PrefsStore(ctx).putString2("user_public_key", b64.encodeToString(own.getPublic().getEncoded()));
        app.chat.group.GroupEventHandler.saveUserKeys(ctx, b.getString("id"),
                b64.encodeToString(crypto.KeyExchange.generateKeyPair().getPublic().getEncoded()));
        SocketHandler.Companion.get().connect(ctx, "test");
        try (Stand.Client peer = new Stand.Client(b, "RECEIVE_MESSAGE")) {
            org.robolectric.android.controller.ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
            host.get().setTheme(R.style.AppTheme);
            AppCompatActivity activity = host.setup().get();
            MessagesFragment chat = new MessagesFragment();
            Bundle args = new Bundle();
            args.putString("display_name", "B");
            args.putString("receiver_id", b.getString("id"));
            args.putString("phonenumber", b.getString("phone"));
            args.putBoolean("chatType", false);
            chat.setArguments(args);
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chat).commitNow();
            idle(1000);

            // A sends: B receives it, and A's row is stored from the server's SEND_MESSAGE ack.
            ((EditText) activity.findViewById(R.id.message_edit_text)).setText("hello B");
            activity.findViewById(R.id.send_mic_btn).performClick();
            JSONObject got = peer.next("RECEIVE_MESSAGE");
            assertNotNull(got);
            idle(1000);
            String sent = got.getJSONObject("message").getString("id");
            assertEquals(1, rows(ctx, "SELECT COUNT(*) FROM message_table WHERE id=? AND createdAt IS NOT NULL", sent));

            // B replies: the row shows in A's open chat.
            RecyclerView list = activity.findViewById(R.id.rvChat);
            int before = list.getAdapter().getItemCount();
            peer.emit("SEND_MESSAGE", new JSONObject().put("message_id", "m-b-1").put("receivers", Stand.ids(a))
                    .put("is_group", false).put("content", "hi A").put("type", "TEXT").put("sender_id", b.getString("id")));
            idle(2000);
            assertEquals(before + 1, list.getAdapter().getItemCount());

            // Delete for me removes A's row only.
            chat.showDeleteDialog(activity, "hi A", "m-b-1", b.getString("id"), before);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            idle(500);
            assertEquals(0, rows(ctx, "SELECT COUNT(*) FROM message_table WHERE id=?", "m-b-1"));
        }
    }
}
