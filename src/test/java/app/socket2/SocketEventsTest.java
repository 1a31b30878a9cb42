/*
 * Checks that socket events from a second user reach the app's SocketHandler and leave the
 * expected rows in the app's Room database. Before each test, two users are made and B's id and
 * token are written to preferences. A ChatListener is set that puts every callback object into one
 * blocking queue, and the socket connects and must report JOINED. next takes queued events in
 * order, dropping those of other types, and one reads the first column of the first row of a SQL
 * query. The tests cover direct messages and acknowledgements, typing, online status, group events
 * and the reconnection service.
 */
package app.socket2;

import static com.obvador.vaves.stubs.Stand.ids;
import static com.obvador.vaves.stubs.Stand.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import app.chat.group.GroupEventHandler;
import app.chat.response.ResponseAcknowledgementMessage;
import app.chat.response.ResponseCreateGroup;
import app.chat.response.ResponseReceiveMessage;
import app.chat.response.ResponseTypingMessage;
import app.ui.AppConfig;
import app.ui.PrefsStore;
import app.download2.DownloaderConfig;
import app.download2.FileDownloader;
import callback.CallStatusCallback;
import callback.SendMessageCallBack;
import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.stubs.Stand;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import listener.ChatListener;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.obvador.vaves.services.SocketReconnectionService;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * The app's socket (SocketHandler connected as user B) against the running stand-in server; user A
 * is a plain Socket.IO client. Rows are read back from the app's database with plain SQL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SocketEventsTest {
    private final Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
    /**
     * All listener methods feed this one queue, and next waits on it with a timeout, so callbacks
     * made on another thread are still seen by the test.
     */
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
    private JSONObject a, b;

    @Before
    public void connectAsB() throws Exception {
        a = user();
        b = user();
        // Per the class comment, the app's socket acts as user B, so B's id and token are stored
        // before connect runs.
        new PrefsStore(ctx).putString2("user_id", b.getString("id"));
        new PrefsStore(ctx).putString2("acesstoken", b.getString("token"));
        AppConfig.INSTANCE.setLockStatus("No");
        // SocketHandler.Companion.get() is used by every test and by the @After hook, which
        // disconnects it so the next test starts unconnected.
        SocketHandler socket = SocketHandler.Companion.get();
        socket.setListener(new ChatListener() {
            @Override public void onJoined() { events.add("JOINED"); }
            @Override public void onReceiveMessageEvent(ResponseReceiveMessage r) { events.add(r); }
            @Override public void onTypingEvent(ResponseTypingMessage r) { events.add(r); }
            @Override public void onAcknowledgementEvent(ResponseAcknowledgementMessage r) { events.add(r); }
            @Override public void onIsOnlineCallback(CallStatusCallback c) { events.add(c); }
            @Override public void onSendMessageCallback(SendMessageCallBack c) { events.add(c); }
            @Override public void onCreateGroupEvent(ResponseCreateGroup r) { events.add(r); }
            @Override public void onAddGroupUserEvent(app.chat.response.ResponseAddParticipants r) { events.add(r); }
            @Override public void onMakeAdminEvent(callback.MakeAdminCallBack r) { events.add(r); }
            @Override public void onRemoveAdminEvent(callback.RemoveAdminCallBack r) { events.add(r); }
            @Override public void onRemoveGroupUserEvent(callback.RemoveGroupUserCallBack r) { events.add(r); }
            @Override public void onUpdateGroupEvent(callback.UpdateGroupCallBack r) { events.add(r); }
            @Override public void onLeaveUserEvent(callback.LeaveUserGroupCallBack r) { events.add(r); }
        });
        socket.connect(ctx, "test");
        // Any event queued before JOINED is dropped by next, and the test fails if JOINED does not
        // arrive.
        assertEquals("JOINED", next(String.class));
    }

    @After
    public void disconnect() {
        SocketHandler.Companion.get().disconnect();
    }

    private <T> T next(Class<T> type) throws InterruptedException {
        // Each poll waits up to 5 s, and events of other types are discarded rather than put back,
        // so a later next for such a type cannot see them. The method fails only when 5 s pass
        // with no event at all.
        for (Object e; (e = events.poll(5, TimeUnit.SECONDS)) != null; ) if (type.isInstance(e)) return type.cast(e);
        throw new AssertionError("no " + type.getSimpleName());
    }

    private String one(String sql, Object... args) {
        // Room's open helper gives raw SQL access to the tables, and try-with-resources closes the
        // cursor.
        try (Cursor c = AppDb.getDatabase(ctx).getOpenHelper().getReadableDatabase().query(sql, args)) {
            // A query with no row returns null, which the removal checks rely on. Numbers come
            // back as strings, so counts and flags are compared with "1" or "0".
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private JSONObject text(String id, String thread) throws Exception {
        return new JSONObject().put("message_id", id).put("is_group", false).put("receivers", ids(b)).put("thread_id", thread)
                .put("sender_id", a.getString("id")).put("content", "hi " + id).put("type", "TEXT").put("isEdited", false);
    }

    @Test
    public void receivedMessageIsStoredOnceAndAcknowledgedDeliver() throws Exception {
        try (Stand.Client ca = new Stand.Client(a, "ACKNOWLEDGEMENT")) {
            // An empty thread_id is sent for the first message, and the server's reply carries the
            // thread's _id. That id is checked against the stored row and used when the message is
            // sent again.
            String thread = ca.emit("SEND_MESSAGE", text("m1", "")).getJSONObject("thread").getString("_id");
            assertEquals("hi m1", next(ResponseReceiveMessage.class).getMessage().getContent());
            JSONObject ack = ca.next("ACKNOWLEDGEMENT");
            assertEquals("DELIVER", ack.getString("status"));
            // The check uses contains on the text form of message_ids, so it passes whether m1
            // stands alone or in a list.
            assertTrue(ack.get("message_ids").toString().contains("m1"));
            assertEquals("hi m1", one("SELECT content FROM message_table WHERE id = ?", "m1"));
            assertEquals("DELIVER", one("SELECT status FROM message_table WHERE id = ?", "m1"));
            assertEquals(thread, one("SELECT thread_id FROM message_table WHERE id = ?", "m1"));
            // B must be recorded as a member of the new thread.
            assertEquals(b.getString("id"), one("SELECT userId FROM thread_msg_table WHERE id = ? AND userId = ?", thread, b.getString("id")));
            // the same message id again: still one row
            ca.emit("SEND_MESSAGE", text("m1", thread));
            // The test waits until the repeated message has been handled before counting, so the
            // count includes its effect.
            next(ResponseReceiveMessage.class);
            assertEquals("1", one("SELECT count(*) FROM message_table WHERE id = ?", "m1"));
        }
    }

    @Test
    public void readReceiptTypingAndOnlineStatusReachTheApp() throws Exception {
        try (Stand.Client ca = new Stand.Client(a)) {
            String thread = ca.emit("SEND_MESSAGE", text("m2", "")).getJSONObject("thread").getString("_id");
            // This consumes A's message, so B's own send is what the next lookups see.
            next(ResponseReceiveMessage.class);
            // B answers through its socket; the chat screen stores the acked message as saveMessageEvent does
            SocketHandler.Companion.get().sendMessage("SEND_MESSAGE", new JSONObject().put("message_id", "m3").put("is_group", false)
                    .put("receivers", ids(a)).put("thread_id", thread).put("sender_id", b.getString("id")).put("content", "back").put("type", "TEXT"));
            // next(SendMessageCallBack.class) waits for the server's answer to B's send, and that
            // answer is what saveMessageEvent stores as the m3 row.
            GroupEventHandler.saveMessageEvent(ctx, next(SendMessageCallBack.class),
                    FileDownloader.DEFAULT.create(ctx, new DownloaderConfig(true, 0, 0, 6, null)));
            assertEquals("back", one("SELECT content FROM message_table WHERE id = ?", "m3"));
            ca.emit("TYPING", new JSONObject().put("is_typing", true).put("sender_id", a.getString("id")).put("thread_id", thread).put("receivers", ids(b)));
            // The typing callback carries the thread A typed in.
            assertEquals(thread, next(ResponseTypingMessage.class).getThreadId());
            // A reads the thread: B's message turns READ
            ca.emit("ACKNOWLEDGEMENT", new JSONObject().put("message_ids", "m3").put("status", "READ")
                    .put("sender_id", a.getString("id")).put("receivers", ids(b)).put("thread_id", thread));
            // The test waits for the acknowledgement event, so the READ status is already applied
            // when it is queried.
            next(ResponseAcknowledgementMessage.class);
            assertEquals("READ", one("SELECT status FROM message_table WHERE id = ?", "m3"));
            // B asks about A while A's client is still open inside the try block, so the answer
            // must be online.
            SocketHandler.Companion.get().checkOnline("IS_ONLINE", new JSONObject().put("receiver_id", a.getString("id")).put("sender_id", b.getString("id")));
            assertTrue(next(CallStatusCallback.class).isOnline());
        }
    }

    @Test
    public void groupEventsStoreTheirRowsAndMembership() throws Exception {
        // A third user, C, is the member who is added, promoted, demoted and removed below.
        JSONObject c = user();
        String ia = a.getString("id"), ib = b.getString("id"), ic = c.getString("id");
        try (Stand.Client ca = new Stand.Client(a)) {
            // Unlike SEND_MESSAGE, the CREATE_GROUP reply carries the thread id directly as
            // thread_id.
            String t = ca.emit("CREATE_GROUP", new JSONObject().put("message_id", "g1").put("users", ids(b)).put("sender_id", ia)
                    .put("phone_number", a.getString("phone")).put("group_name", "Team").put("group_profile_pic", "")).getString("thread_id");
            next(ResponseCreateGroup.class);
            assertEquals("Team", one("SELECT group_name FROM thread_table WHERE id = ?", t));
            assertEquals(ib, one("SELECT userId FROM thread_msg_table WHERE id = ? AND userId = ?", t, ib));
            // The creation message itself is stored with type GROUP_EVENT.
            assertEquals("GROUP_EVENT", one("SELECT type FROM message_table WHERE id = ?", "g1"));

            ca.emit("ADD_GROUP_USER", new JSONObject().put("message_id", "g2").put("sender_id", ia).put("users", ids(c)).put("thread_id", t));
            next(app.chat.response.ResponseAddParticipants.class);
            assertEquals(ic, one("SELECT userId FROM thread_msg_table WHERE id = ? AND userId = ?", t, ic));
            assertEquals("GROUP_EVENT", one("SELECT type FROM message_table WHERE id = ?", "g2"));

            ca.emit("MAKE_ADMIN", new JSONObject().put("message_id", "g3").put("sender_id", ia).put("users", ids(c)).put("thread_id", t));
            next(callback.MakeAdminCallBack.class);
            // isAdmin reads back as "1" after MAKE_ADMIN and as "0" after REMOVE_ADMIN.
            assertEquals("1", one("SELECT isAdmin FROM thread_msg_table WHERE id = ? AND userId = ?", t, ic));
            ca.emit("REMOVE_ADMIN", new JSONObject().put("message_id", "g4").put("sender_id", ia).put("users", ids(c)).put("thread_id", t));
            next(callback.RemoveAdminCallBack.class);
            assertEquals("0", one("SELECT isAdmin FROM thread_msg_table WHERE id = ? AND userId = ?", t, ic));
            ca.emit("REMOVE_GROUP_USER", new JSONObject().put("message_id", "g5").put("sender_id", ia).put("users", ids(c)).put("thread_id", t));
            next(callback.RemoveGroupUserCallBack.class);
            // A null result means C's membership row has been deleted.
            assertNull(one("SELECT userId FROM thread_msg_table WHERE id = ? AND userId = ?", t, ic));
            ca.emit("UPDATE_GROUP", new JSONObject().put("message_id", "g6").put("sender_id", ia).put("group_name", "Crew")
                    .put("phone_number", a.getString("phone")).put("thread_id", t));
            next(callback.UpdateGroupCallBack.class);
            assertEquals("Crew", one("SELECT group_name FROM thread_table WHERE id = ?", t));
            // A leaves by naming its own id in users, and its own membership row must then
            // disappear.
            ca.emit("LEAVE_USER", new JSONObject().put("message_id", "g7").put("sender_id", ia).put("users", new JSONArray().put(ia)).put("thread_id", t));
            next(callback.LeaveUserGroupCallBack.class);
            assertNull(one("SELECT userId FROM thread_msg_table WHERE id = ? AND userId = ?", t, ia));
            for (String id : new String[] {"g5", "g6", "g7"}) {   // a promotion or demotion of another member records no row
                // Passing id as the assertion message makes a failure name the event whose row is
                // missing.
                assertNotNull(id, one("SELECT id FROM message_table WHERE id = ? AND type = 'GROUP_EVENT'", id));
            }
        }
    }

    @Test
    public void reconnectionServiceConnectsTheSessionAndDisconnectsOnDestroy() throws Exception {
        SocketHandler socket = SocketHandler.Companion.get();
        // The socket is disconnected first, so a connected socket afterwards can only come from
        // the service.
        socket.disconnect();
        // create followed by startCommand drives the service through the calls a started service
        // receives.
        ServiceController<SocketReconnectionService> service = Robolectric.buildService(SocketReconnectionService.class).create().startCommand(0, 1);
        // Connecting completes asynchronously, so the test polls up to 100 times 50 ms.
        for (int i = 0; i < 100 && !socket.isConnected(); i++) Thread.sleep(50);
        assertTrue(socket.isConnected());
        // destroy must disconnect before it returns, because the next line asserts without
        // waiting.
        service.destroy();
        assertFalse(socket.isConnected());
        // and leaves no network callback behind to reconnect a stopped service
        assertTrue(org.robolectric.Shadows.shadowOf((android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).getNetworkCallbacks().isEmpty());
    }
}
