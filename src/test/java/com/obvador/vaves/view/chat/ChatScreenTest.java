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
 * User A (the app) opens a chat with B (a plain Socket.IO client on the stand-in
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

    /** A's chat with B opened as from the contacts list, over A's socket to the stand-in server. */
    private MessagesFragment open(JSONObject a, JSONObject b, boolean connect) throws Exception {
        if (connect) {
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
            org.robolectric.android.controller.ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
            host.get().setTheme(R.style.AppTheme);
            activity = host.setup().get();
        }
        MessagesFragment chat = new MessagesFragment();
        Bundle args = new Bundle();
        args.putString("display_name", "B");
        args.putString("receiver_id", b.getString("id"));
        args.putString("phonenumber", b.getString("phone"));
        args.putBoolean("chatType", false);
        if (nav != null) {   // the chat as the app's nav graph opens it, so it can go on to other screens
            activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, nav).setPrimaryNavigationFragment(nav).commitNow();
            androidx.navigation.NavGraph graph = nav.getNavController().getNavInflater().inflate(R.xml.main_navigation);
            graph.setStartDestination(R.id.messagesFragment);
            nav.getNavController().setGraph(graph, args);
            idle(1000);
            return (MessagesFragment) nav.getChildFragmentManager().getPrimaryNavigationFragment();
        }
        chat.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, chat).commitNow();
        idle(1000);
        return chat;
    }

    private AppCompatActivity activity;
    private androidx.navigation.fragment.NavHostFragment nav;

    @Test
    public void sendReceiveAndDeleteForMe() throws Exception {
        JSONObject a = user(), b = user();
        try (Stand.Client peer = new Stand.Client(b, "RECEIVE_MESSAGE")) {
            MessagesFragment chat = open(a, b, true);
            // the header's call button has a size a finger can tap (it once measured 0x0)
            org.junit.Assert.assertTrue(activity.findViewById(R.id.call_iv).getWidth() > 0);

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
                    .put("is_group", false).put("content", "hi A").put("type", "TEXT").put("sender_id", b.getString("id"))
                    // as the app sends it: no reply (reply_of ""), plain text (no key values), not edited
                    .put("reply_of", "").put("SSK", "").put("messageValue", "").put("isEdited", false));
            idle(2000);
            assertEquals(before + 1, list.getAdapter().getItemCount());
            // B's text row is shorter than the list and its text shows (it once was 1830 px of stacked views)
            android.view.View row = list.getLayoutManager().findViewByPosition(before);
            org.junit.Assert.assertTrue(row.getHeight() < list.getHeight() && row.findViewById(R.id.tvReceiverMessage).isShown());

            // Delete for me removes A's row only.
            chat.showDeleteDialog(activity, "hi A", "m-b-1", b.getString("id"), before);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            idle(500);
            assertEquals(0, rows(ctx, "SELECT COUNT(*) FROM message_table WHERE id=?", "m-b-1"));
            // The chat list's last message is now A's.
            assertEquals(1, rows(ctx, "SELECT COUNT(*) FROM thread_table WHERE lastMessageId=?", sent));

            // A search for "see" shows A's second message alone; a long press on it opens that
            // message's options, so Copy takes its text, not the text of the chat's first row.
            send(peer, "see you");
            ((EditText) activity.findViewById(R.id.etSearch)).setText("see");
            idle(200);
            list.measure(0, 0);
            list.layout(0, 0, 720, 2000);
            android.view.View found = list.getLayoutManager().findViewByPosition(0);
            float x = found.getLeft() + 10, y = found.getTop() + found.getHeight() / 2f;
            long down = android.os.SystemClock.uptimeMillis();
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            idle(1000);
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
            ShadowDialog.getLatestDialog().findViewById(R.id.tvMessageCopy).performClick();
            assertEquals("see you", new PrefsStore(ctx).getString("clipboardtext", ""));
        }
    }

    /**
     * Messages stand in time order; deleting the newest for everyone leaves the one before as the chat list's last
     * message; two ticked messages forwarded to B's chat from the forward list reach B; clear chat empties the chat.
     */
    @Test
    public void orderDeleteNewestForwardAndClear() throws Exception {
        JSONObject a = user(), b = user();
        try (Stand.Client peer = new Stand.Client(b, "RECEIVE_MESSAGE", "DELETE_MESSAGE")) {
            nav = new androidx.navigation.fragment.NavHostFragment();
            MessagesFragment chat = open(a, b, true);
            JSONObject got = send(peer, "one");
            String one = got.getJSONObject("message").getString("id"), thread = got.getJSONObject("thread").getString("_id");
            peer.emit("SEND_MESSAGE", new JSONObject().put("message_id", "m-b-2").put("receivers", Stand.ids(a)).put("is_group", false)
                    .put("content", "two").put("type", "TEXT").put("sender_id", b.getString("id")).put("reply_of", "").put("SSK", "").put("messageValue", "").put("isEdited", false));
            idle(2000);
            // Only the day's first message carries the date; the rows still follow their times.
            java.util.List<app.chat.ChatMessage> shown = AppDb.getDatabase(ctx).getCallDao().getRecipientsForThread(thread);
            assertEquals(java.util.Arrays.asList(one, "m-b-2"), java.util.Arrays.asList(shown.get(0).getMessage().getCurrency(), shown.get(1).getMessage().getCurrency()));

            String three = send(peer, "three").getJSONObject("message").getString("id");
            chat.showDeleteDialog(activity, "three", three, a.getString("id"), at(thread, three));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(500);
            assertEquals(1, rows(ctx, "SELECT COUNT(*) FROM thread_table WHERE id=? AND lastMessageId=?", thread, "m-b-2"));

            // Forward from the message options, both rows ticked, then B's chat picked in the forward list.
            option(chat, thread, one, R.id.tvMessageforward);
            row(thread, one).checkItem.setChecked(true);
            row(thread, "m-b-2").checkItem.setChecked(true);
            assertEquals("2 Select", ((android.widget.TextView) activity.findViewById(R.id.tvCheckcount)).getText().toString());
            activity.findViewById(R.id.btnForward).performClick();
            idle(1500);
            assertEquals(R.id.forwardMessageFragment, nav.getNavController().getCurrentDestination().getId());
            RecyclerView targets = activity.findViewById(R.id.recyclerView);
            targets.measure(0, 0);
            targets.layout(0, 0, 720, 2000);
            targets.findViewHolderForAdapterPosition(0).itemView.performClick();
            // tapped again B's chat leaves the selection, and a third tap picks it again
            targets.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertEquals("Forward to...", ((android.widget.TextView) activity.findViewById(R.id.selectedCount)).getText().toString());
            targets.findViewHolderForAdapterPosition(0).itemView.performClick();
            activity.findViewById(R.id.sendButton).performClick();
            idle(3000);
            for (String text : new String[] {"one", "two"}) {
                JSONObject fw = peer.next("RECEIVE_MESSAGE");
                assertEquals(text, formatter.MessageTextFormatter.format(fw.getString("messageValue"), fw.getString("SSK"), fw.getJSONObject("message").getString("content")));
            }

            // Clear chat, as the chat's menu item calls it: every row goes.
            java.lang.reflect.Method clear = MessagesFragment.class.getDeclaredMethod("showClearChatDialog");
            clear.setAccessible(true);
            clear.invoke(nav.getChildFragmentManager().getPrimaryNavigationFragment());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(500);
            assertEquals(0, rows(ctx, "SELECT COUNT(*) FROM message_table WHERE thread_id=?", thread));
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rvChat)).getAdapter().getItemCount());
            // The emptied chat's list row still names its thread, which the list's delete prompt removes.
            assertEquals(thread, AppDb.getDatabase(ctx).getSettingsDao().getAllChats().get(0).getMessage().getBillingAddress());
        }
    }

    /** A's row as the screen binds it. */
    private app.databinding.MessageItemBinding row(String thread, String id) {
        int pos = at(thread, id);
        adapter.ChatAdapter ad = (adapter.ChatAdapter) ((RecyclerView) activity.findViewById(R.id.rvChat)).getAdapter();
        adapter.ChatAdapter.ChatViewHolder h = ad.createViewHolder(activity.findViewById(R.id.rvChat), ad.getItemViewType(pos));
        ad.bindViewHolder(h, pos);
        return h.getBinding();
    }

    private int at(String thread, String id) {
        java.util.List<app.chat.ChatMessage> shown = AppDb.getDatabase(ctx).getCallDao().getRecipientsForThread(thread);
        for (int i = 0; ; i++) if (shown.get(i).getMessage().getCurrency().equals(id)) return i;
    }

    private JSONObject send(Stand.Client peer, String text) throws Exception {
        ((EditText) activity.findViewById(R.id.message_edit_text)).setText(text);
        activity.findViewById(R.id.send_mic_btn).performClick();
        JSONObject got = peer.next("RECEIVE_MESSAGE");
        idle(1200);
        return got;
    }

    private void option(MessagesFragment chat, String thread, String id, int action) {
        chat.showMessageOptions(activity, AppDb.getDatabase(ctx).getCallDao().getRecipient(id).getMessage(), at(thread, id));
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
    }

    private static int icon(android.widget.ImageView v) { return org.robolectric.Shadows.shadowOf(v.getDrawable()).getCreatedFromResId(); }

    /** Receipts, edit, reply and delete for everyone as A's screen shows them; block closes the input. */
    @Test
    public void receiptsEditReplyDeleteAndBlock() throws Exception {
        JSONObject a = user(), b = user();
        try (Stand.Client peer = new Stand.Client(b, "RECEIVE_MESSAGE", "DELETE_MESSAGE")) {
            MessagesFragment chat = open(a, b, true);
            JSONObject got = send(peer, "one");
            String id = got.getJSONObject("message").getString("id"), thread = got.getJSONObject("thread").getString("_id");
            assertEquals(R.drawable.ic_sent_grey_24dp, icon(row(thread, id).ivSenderTextStatus));
            // B's app acknowledges DELIVER on receipt, then READ (no ids) when it opens the chat.
            JSONObject ack = new JSONObject().put("sender_id", b.getString("id")).put("receivers", Stand.ids(a)).put("thread_id", thread);
            peer.emit("ACKNOWLEDGEMENT", new JSONObject(ack.toString()).put("message_ids", id).put("status", "DELIVER"));
            idle(800);
            assertEquals(R.drawable.ic_delivered_tick, icon(row(thread, id).ivSenderTextStatus));
            peer.emit("ACKNOWLEDGEMENT", new JSONObject(ack.toString()).put("status", "READ"));
            idle(800);
            assertEquals(R.drawable.ic_read_blue_24dp, icon(row(thread, id).ivSenderTextStatus));

            // Edit: B gets the same message id, edited, decrypting to the new text; A's row says so.
            option(chat, thread, id, R.id.tvMessageEdit);
            JSONObject edit = send(peer, "one, edited");
            assertEquals(id, edit.getJSONObject("message").getString("id"));
            assertEquals(true, edit.getJSONObject("message").getBoolean("isEdited"));
            assertEquals("one, edited", formatter.MessageTextFormatter.format(edit.getString("messageValue"), edit.getString("SSK"), edit.getJSONObject("message").getString("content")));
            assertEquals("one, edited", row(thread, id).tvSenderMessage.getText().toString());
            assertEquals(true, row(thread, id).tvSenderTextTime.getText().toString().startsWith("Edited"));
            assertEquals(android.view.View.GONE, activity.findViewById(R.id.editMessage_layout).getVisibility());

            // Reply: B's copy carries reply_of; A's row shows the reply block.
            option(chat, thread, id, R.id.tvMessageReply);
            JSONObject reply = send(peer, "two").getJSONObject("message");
            assertEquals(id, reply.getString("reply_of"));
            assertEquals(android.view.View.VISIBLE, row(thread, reply.getString("id")).layoutSenderReply.getVisibility());

            // Delete for everyone: DELETE_MESSAGE reaches B, A's row is gone.
            chat.showDeleteDialog(activity, "one, edited", id, a.getString("id"), at(thread, id));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(500);
            assertEquals(id, peer.next("DELETE_MESSAGE").getString("message_id"));
            assertEquals(0, rows(ctx, "SELECT COUNT(*) FROM message_table WHERE id=?", id));

            // Blocked (the block row a block stores): sending opens the unblock dialog instead; unblocking reopens it.
            app.records.TextOptions blocked = new app.records.TextOptions();
            blocked.setLabel(b.getString("id"));
            blocked.setCaption(b.getString("phone"));
            blocked.setEnabled(false);
            AppDb.getDatabase(ctx).getAccountDao().insertAll(blocked);
            chat = open(a, b, false);
            ((EditText) activity.findViewById(R.id.message_edit_text)).setText("three");
            activity.findViewById(R.id.send_mic_btn).performClick();
            idle(1200);
            assertEquals("three", ((EditText) activity.findViewById(R.id.message_edit_text)).getText().toString());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(1000);
            activity.findViewById(R.id.send_mic_btn).performClick();
            JSONObject three = peer.next("RECEIVE_MESSAGE");
            assertEquals("three", formatter.MessageTextFormatter.format(three.getString("messageValue"), three.getString("SSK"), three.getJSONObject("message").getString("content")));
        }
    }
}
