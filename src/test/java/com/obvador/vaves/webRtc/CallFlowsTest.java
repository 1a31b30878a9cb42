package com.obvador.vaves.webRtc;

import static com.obvador.vaves.stubs.Stand.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import app.records.AccountRecord;
import app.records.ItemRecord;
import app.socket2.SocketHandler;
import app.ui.AppConfig;
import app.ui.PrefsStore;
import com.google.firebase.messaging.RemoteMessage;
import com.obvador.vaves.Host;
import com.obvador.vaves.R;
import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.notifications.MyFirebaseMessagingService;
import com.obvador.vaves.stubs.Stand;
import com.obvador.vaves.view.chat.MessagesFragment;
import com.obvador.vaves.webRtc.videoCall.VideoCallActivity;
import com.obvador.vaves.webRtc.voiceCall.VoiceCallActivity;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * User A (the app) calls B and takes B's calls; B is a plain Socket.IO client on the
 * stand-in server. The stand-in server sends no FCM pushes (Google's push servers are not here),
 * so B's CALL INITIATE_CALL reaches A as the CALLING push the server would hand Google.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CallFlowsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private JSONObject a, b;
    private Stand.Client peer;
    private String thread;

    /**
     * Each 50 ms step advances the looper and also sleeps 50 ms in real time, so idle(1000) is 20
     * steps. Socket events from other threads then arrive within the same span.
     */
    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50); }
    }

    private static List<ItemRecord> calls(Context ctx) { return AppDb.getDatabase(ctx).getChatDao().getAllCalls(); }

    @Before
    public void twoUsersAndAThread() throws Exception {
        Host.installProviders();
        // An empty MediaInfo for every data source. Without it ShadowMediaPlayer rejects any
        // source it has no information for, and the call screens cannot play sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        a = user();
        b = user();
        new PrefsStore(app).putString2("user_id", a.getString("id"));
        new PrefsStore(app).putString2("acesstoken", a.getString("token"));
        new PrefsStore(app).putString2("phone", a.getString("phone"));
        // AppConfig is one object for the whole process. Its call fields are reset so no earlier
        // test's call state carries over.
        AppConfig.INSTANCE.setLockStatus("No");
        AppConfig.INSTANCE.setCallStatus("");
        AppConfig.INSTANCE.setCallSource("");
        AppConfig.INSTANCE.setCallPicked("");
        SocketHandler.Companion.get().connect(app, "test");
        // B receives the CALL and CREATE_GROUP events that the tests read with next().
        peer = new Stand.Client(b, "CALL", "CREATE_GROUP");
        // Waits up to 5 s (50 × 100 ms) for A's socket. It does not fail here; later assertions
        // do.
        for (int i = 0; i < 50 && !SocketHandler.Companion.get().isConnected(); i++) Thread.sleep(100);
        // B's first message creates the one-to-one thread. Its id, from the send's answer, is the
        // thread the calls use.
        thread = peer.emit("SEND_MESSAGE", new JSONObject().put("message_id", "m-b-0").put("receivers", Stand.ids(a))
                .put("is_group", false).put("content", "hi").put("type", "TEXT").put("sender_id", b.getString("id")))
                .getJSONObject("message").getString("thread_id");
    }

    @After
    public void close() {
        peer.close();
        AppDb.getDatabase(app).close();
        AppDb.setInstance(null);
    }

    /** A taps a call button in its chat with B (a saved contact, as the contacts sync stores app users); returns the screen the ack opens. */
    private Intent dial(int button) throws Exception {
        AccountRecord contact = new AccountRecord();
        // B's id is stored in username and B's phone in passwordHash, the fields the contacts
        // screen matches on.
        contact.setUsername(b.getString("id"));
        contact.setDisplayName("B");
        contact.setPasswordHash(b.getString("phone"));
        contact.setLocale("");
        AppDb.getDatabase(app).getDraftDao().insertContacts(contact);
        Bundle args = new Bundle();
        args.putString("display_name", "B");
        args.putString("receiver_id", b.getString("id"));
        args.putString("phonenumber", b.getString("phone"));
        args.putString("threadId", thread);
        args.putBoolean("chatType", false);
        return dial(button, args);
    }

    /** A taps a call button in the chat these arguments open. */
    private Intent dial(int button, Bundle args) throws Exception {
        MessagesFragment fragment = new MessagesFragment();
        fragment.setArguments(args);
        org.robolectric.android.controller.ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() creates the window, so the chat's views are inflated
        // against it.
        host.get().setTheme(R.style.AppTheme);
        AppCompatActivity chat = host.setup().get();
        // commitNow puts the fragment's view in place before the looper is idled.
        chat.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle(1000);
        // the chat screen's call button: CallManager.startCall -> CALL INITIATE_CALL; the ack opens the call screen
        chat.findViewById(button).performClick();
        Intent open = null;
        // Up to 40 × 100 ms = 4 s for the ack to open a call screen.
        for (int i = 0; i < 40 && open == null; i++) { idle(100); open = shadowOf(chat).getNextStartedActivity(); }
        assertNotNull("no call screen", open);
        return open;
    }

    private static <T extends android.app.Activity> T shown(Class<T> screen, Intent open) throws Exception {
        assertEquals(screen.getName(), open.getComponent().getClassName());
        T call = Robolectric.buildActivity(screen, open).setup().get();
        // Robolectric's window never reports itself visible to its views; a Chronometer ticks only then
        call.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        idle(500);
        return call;
    }

    @Test
    public void outgoingCallIsAnsweredTimedAndEnded() throws Exception {
        Intent open = dial(R.id.call_iv);
        JSONObject ring = peer.next("CALL");
        assertEquals("INITIATE_CALL", ring.getString("type"));
        assertEquals(a.getString("id"), ring.getString("caller_id"));
        VoiceCallActivity call = shown(VoiceCallActivity.class, open);

        // B answers: JOIN_ROOM starts the timer on A's screen
        fromB("ANSWER_CALL", "Audio");
        // Three seconds for JOIN_ROOM to reach A's screen and start the timer.
        idle(3000);
        assertEquals(View.VISIBLE, call.binding.callTimer.getVisibility());

        // A mutes: B gets MUTE_CALL with isMute; B mutes: A's screen shows "Muted" in place of the timer
        call.binding.audioMic.performClick();
        idle(1500);
        JSONObject muted = peer.next("CALL");
        assertEquals("MUTE_CALL", muted.getString("type"));
        assertTrue(muted.getBoolean("isMute"));
        fromB("MUTE_CALL", "Audio", true);
        idle(1000);
        assertEquals("Muted", call.binding.receiverCallStatus.getText().toString());
        assertEquals(View.VISIBLE, call.binding.receiverCallStatus.getVisibility());
        assertEquals(View.GONE, call.binding.callTimer.getVisibility());

        // A ends: B gets END_CALL, A's call log keeps the call with its duration
        call.binding.endBtn.performClick();
        idle(1500);
        assertEquals("END_CALL", peer.next("CALL").getString("type"));
        ItemRecord logged = calls(app).get(0);
        assertEquals("INITIATE_CALL", logged.getSource());
        assertEquals(thread, logged.getTitle());
        // The call ran about 7 s from answer to end (3 + 1.5 + 1 + 1.5), so its logged duration
        // must be between "00:01" and "00:09".
        assertTrue(logged.getRegion(), logged.getRegion().matches("00:0[1-9]"));
    }

    @Test
    public void aCallScreenPausedWhileRingingKeepsTheAnsweredCall() throws Exception {
        Intent open = dial(R.id.call_iv);
        assertEquals("INITIATE_CALL", peer.next("CALL").getString("type"));
        org.robolectric.android.controller.ActivityController<VoiceCallActivity> screen = Robolectric.buildActivity(VoiceCallActivity.class, open).setup();
        idle(500);
        // Paused and resumed while still ringing, before B answers.
        screen.pause().resume();
        fromB("ANSWER_CALL", "Audio");
        idle(2000);
        // past the 60 s no-answer timeout the answered call goes on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(screen.get().isFinishing());
    }

    @Test
    public void aMuteBeforeTheCallRingsReachesBAsAMute() throws Exception {
        // B is offline when A calls, so the call is not ringing yet; B comes online, A mutes
        peer.close();
        VoiceCallActivity call = shown(VoiceCallActivity.class, dial(R.id.call_iv));
        // B reconnects, listening for CALL only.
        peer = new Stand.Client(b, "CALL");
        call.binding.audioMic.performClick();
        idle(1500);
        JSONObject got;
        // Skips the ring that reaches B after reconnecting; the first other event must be the
        // mute.
        do got = peer.next("CALL"); while ("INITIATE_CALL".equals(got.getString("type")));
        assertEquals("MUTE_CALL", got.getString("type"));
        assertFalse(call.isFinishing());
    }

    @Test
    public void callsFromTheContactsListRingEachContactInItsOwnThread() throws Exception {
        JSONObject c = user();
        try (Stand.Client peerC = new Stand.Client(c, "CALL")) {
            for (JSONObject u : new JSONObject[] {b, c}) {
                AccountRecord contact = new AccountRecord();
                contact.setUsername(u.getString("id"));
                contact.setDisplayName(u == b ? "B" : "C");
                contact.setPasswordHash(u.getString("phone"));
                contact.setLocale("");
                AppDb.getDatabase(app).getDraftDao().insertContacts(contact);
            }
            com.obvador.vaves.view.contacts.ContactsFragment contacts = new com.obvador.vaves.view.contacts.ContactsFragment();
            Bundle side = new Bundle();
            side.putString("side", "Calls");
            contacts.setArguments(side);
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, contacts).commitNow();
            idle(1000);
            androidx.recyclerview.widget.RecyclerView list = host.findViewById(R.id.rvContacts);
            list.measure(0, 0);
            // Laid out 720 wide, so both contact rows have view holders.
            list.layout(0, 0, 720, 2000);
            // A calls B from B's row, B rejects; then A calls C from C's row
            for (int i = 0; i < 2; i++) {
                View row = list.findViewHolderForAdapterPosition(i).itemView;
                if (((TextView) row.findViewById(R.id.contact_name)).getText().toString().equals("B")) row.findViewById(R.id.contact_call_ic).performClick();
            }
            idle(2000);
            // B's ring carries the one-to-one thread made in setup.
            assertEquals(thread, peer.next("CALL").getString("thread_id"));
            fromB("REJECT_CALL", "Audio");
            idle(1500);
            for (int i = 0; i < 2; i++) {
                View row = list.findViewHolderForAdapterPosition(i).itemView;
                if (((TextView) row.findViewById(R.id.contact_name)).getText().toString().equals("C")) row.findViewById(R.id.contact_call_ic).performClick();
            }
            idle(2000);
            JSONObject ring = peerC.next("CALL");
            assertEquals("INITIATE_CALL", ring.getString("type"));
            assertFalse("C is rung in B's thread", thread.equals(ring.getString("thread_id")));
        }
    }

    /** B's side of the call: END_CALL, REJECT_CALL, ANSWER_CALL or MUTE_CALL as B's app sends it. */
    private void fromB(String type, String mode) throws Exception {
        fromB(type, mode, false);
    }

    /**
     * Every event goes to A in the current thread, sent by B, with A's id as caller_id.
     */
    private void fromB(String type, String mode, boolean isMute) throws Exception {
        peer.emit("CALL", new JSONObject().put("type", type).put("receivers", Stand.ids(a)).put("thread_id", thread)
                .put("caller_id", a.getString("id")).put("sender_id", b.getString("id")).put("isMute", isMute).put("callMode", mode));
    }

    @Test
    public void videoCallIsRejectedThenAnsweredToggledAndEndedByB() throws Exception {
        // B rejects: A's video screen closes
        Intent open = dial(R.id.video_call_iv);
        assertEquals("INITIATE_CALL", peer.next("CALL").getString("type"));
        VideoCallActivity call = shown(VideoCallActivity.class, open);
        assertEquals("B", call.binding.voiceReceiverName.getText().toString());
        fromB("REJECT_CALL", "Video");
        idle(1000);
        assertTrue(call.isFinishing());

        // B answers: the timer runs; A mutes (B gets MUTE_CALL) and turns its camera off
        call = shown(VideoCallActivity.class, dial(R.id.video_call_iv));
        assertEquals("INITIATE_CALL", peer.next("CALL").getString("type"));
        fromB("ANSWER_CALL", "Video");
        idle(2000);
        assertEquals(View.VISIBLE, call.binding.callTimer.getVisibility());
        // A's own tile is named "You", not by its user id
        call.binding.audienceRow.measure(1080, 1920);
        // Measured and laid out, so the first tile is bound and its name can be read.
        call.binding.audienceRow.layout(0, 0, 1080, 1920);
        idle(200);
        assertEquals("You", ((android.widget.TextView) call.binding.audienceRow.getChildAt(0).findViewById(R.id.identity_text)).getText().toString());
        call.binding.mic.performClick();
        idle(1500);
        JSONObject muted = peer.next("CALL");
        assertEquals("MUTE_CALL", muted.getString("type"));
        assertTrue(muted.getBoolean("isMute"));
        call.binding.camera.performClick();
        idle(200);
        // With the camera off, the flip-camera button is disabled.
        assertFalse(call.binding.flipCamera.isEnabled());

        // B ends: A's screen closes and A's log keeps the call with its duration
        fromB("END_CALL", "Video");
        idle(1000);
        assertTrue(call.isFinishing());
        // The answered call lasted about 3.7 s, within "00:01" to "00:09".
        assertTrue(calls(app).get(0).getRegion(), calls(app).get(0).getRegion().matches("00:0[1-9]"));
    }

    @Test
    public void callingABusyUserShowsBusyAndHangsUp() throws Exception {
        // B is in a call with C: the server answers A's call isBusy, with no room token
        assertFalse(peer.emit("CALL", new JSONObject().put("type", "INITIATE_CALL").put("receivers", Stand.ids(user()))
                .put("caller_id", b.getString("id")).put("sender_id", b.getString("id")).put("callMode", "Audio")).getBoolean("isBusy"));
        VoiceCallActivity call = shown(VoiceCallActivity.class, dial(R.id.call_iv));
        assertEquals("B is busy on another call", call.binding.receiverCallStatus.getText().toString());
        assertEquals(View.VISIBLE, call.binding.receiverCallStatus.getVisibility());
        // 5.5 s for the busy screen to close on its own.
        idle(5500);
        assertTrue(call.isFinishing());
    }

    @Test
    public void groupCallRejectedByBEndsAndRingsAgain() throws Exception {
        // A makes the group "Trip" with B and C on its new-group screen and calls it from the group chat
        AppCompatActivity maker = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle picked = new Bundle();
        // C is a new user made for this test only.
        picked.putParcelableArrayList("grouplist", new java.util.ArrayList<>(List.of(new app.model.ProfileSummary(b.getString("id"), "B", ""),
                new app.model.ProfileSummary(user().getString("id"), "C", ""))));
        com.obvador.vaves.view.groupChat.CreateGroupFragment create = new com.obvador.vaves.view.groupChat.CreateGroupFragment();
        create.setArguments(picked);
        maker.getSupportFragmentManager().beginTransaction().add(android.R.id.content, create).commitNow();
        ((android.widget.EditText) maker.findViewById(R.id.editgrouptext)).setText("Trip");
        maker.findViewById(R.id.fabcreateGroup).performClick();
        Bundle group = new Bundle();
        group.putString("display_name", "Trip");
        // thread now holds the group's thread id, so fromB's events below go to the group call.
        group.putString("threadId", thread = peer.next("CREATE_GROUP").getString("thread_id"));
        group.putBoolean("chatType", true);
        idle(1000);
        com.obvador.vaves.webRtc.voiceCall.GroupVoiceCallActivity voice =
                shown(com.obvador.vaves.webRtc.voiceCall.GroupVoiceCallActivity.class, dial(R.id.call_iv, group));
        assertEquals("Trip", voice.binding.voiceReceiverName.getText().toString());
        assertEquals("INITIATE_CALL", peer.next("CALL").getString("type"));

        // B rejects: A's screen closes and the call is over, so A's group video call rings rather than finds A busy
        fromB("REJECT_CALL", "Audio");
        idle(1000);
        assertTrue(voice.isFinishing());
        com.obvador.vaves.webRtc.videoCall.GroupVideoCallActivity video =
                shown(com.obvador.vaves.webRtc.videoCall.GroupVideoCallActivity.class, dial(R.id.video_call_iv, group));
        assertEquals("INITIATE_CALL", peer.next("CALL").getString("type"));
        assertEquals("Ringing", video.binding.receiverCallStatus.getText().toString());
    }

    private IncomingCallActivity ring() throws Exception { return ring("Audio", ""); }

    private IncomingCallActivity ring(String mode, String group) throws Exception {
        IncomingCallActivity incoming = Robolectric.buildActivity(IncomingCallActivity.class, push(mode, group)).setup().get();
        idle(300);
        return incoming;
    }

    /** B calls A, and A gets the CALLING push; returns the incoming-call screen it opens. */
    private Intent push(String mode, String group) throws Exception {
        // B's call must not be busy. The server then tells B that A's phone is ringing
        // (IS_RINGING).
        assertEquals(false, peer.emit("CALL", new JSONObject().put("type", "INITIATE_CALL").put("receivers", Stand.ids(a))
                .put("thread_id", thread).put("caller_id", b.getString("id")).put("sender_id", b.getString("id"))
                .put("callMode", mode).put("phone_number", b.getString("phone")).put("profile_image", "")).getBoolean("isBusy"));
        assertEquals("IS_RINGING", peer.next("CALL").getString("type"));
        // The CALLING data A's push service would receive for B's call.
        Map<String, String> d = new HashMap<>();
        d.put("type", "CALLING");
        d.put("sender_id", b.getString("id"));
        d.put("caller_id", b.getString("id"));
        d.put("group_name", group);
        d.put("threadId", thread);
        d.put("phoneNumber", b.getString("phone"));
        d.put("notificationId", "7");
        d.put("timestamp", String.valueOf(System.currentTimeMillis()));
        d.put("callMode", mode);
        d.put("count", "1");
        d.put("totalCount", "1");
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("vaves@fcm.googleapis.com").setData(d).build());
        // The incoming call posts its notification under id 121.
        assertNotNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(121));
        Intent open = null;
        // Skips any other started activities until the incoming-call screen appears, for up to 4
        // s.
        for (int i = 0; i < 40 && (open == null || open.getComponent() == null
                || !open.getComponent().getClassName().equals(IncomingCallActivity.class.getName())); i++) {
            idle(100);
            open = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no incoming-call screen", open);
        assertEquals(thread, open.getStringExtra("threadId"));
        return open;
    }

    @Test
    public void aPushedCallEndedBeforeItsScreenIsUpIsLoggedMissed() throws Exception {
        AppConfig.INSTANCE.setChatScreenVisible("No");   // no chat is open (an earlier test's may still count)
        push("Audio", "");
        peer.emit("CALL", new JSONObject().put("type", "END_CALL").put("receivers", Stand.ids(a)).put("thread_id", thread)
                .put("sender_id", b.getString("id")).put("isMute", false).put("callMode", "Audio"));
        idle(1000);
        boolean missed = false;
        // Passes if any call-log row for this thread is a missed call.
        for (ItemRecord c : calls(app)) missed |= "MISSED_CALL".equals(c.getSource()) && thread.equals(c.getTitle());
        assertTrue("no missed call in the log", missed);
    }

    @Test
    public void incomingCallIsMissedThenDeclined() throws Exception {
        // B is not among A's contacts: the screens show the number from the push.
        // B rings and hangs up before A answers: A's log holds a missed call
        IncomingCallActivity incoming = ring();
        peer.emit("CALL", new JSONObject().put("type", "END_CALL").put("receivers", Stand.ids(a)).put("thread_id", thread)
                .put("sender_id", b.getString("id")).put("isMute", false).put("callMode", "Audio"));
        idle(1000);
        assertTrue(incoming.isFinishing());
        boolean missed = false;
        for (ItemRecord c : calls(app)) missed |= "MISSED_CALL".equals(c.getSource()) && thread.equals(c.getTitle());
        assertTrue("no missed call in the log", missed);
        // The missed-call notification is posted under id 1.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("Missed Audio call", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // B rings again, A declines: B gets REJECT_CALL
        incoming = ring();
        incoming.findViewById(R.id.activity_hang_up_button).performClick();
        idle(1500);
        JSONObject rejected = peer.next("CALL");
        assertEquals("REJECT_CALL", rejected.getString("type"));
        assertEquals(a.getString("id"), rejected.getString("joined_user"));
        assertTrue(incoming.isFinishing());
        // and the reject's ack neither opens the call screen nor logs an answer
        idle(1500);
        // Drains every activity started since; none may be a call screen.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; )
            assertFalse(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith("CallActivity"));
        for (ItemRecord c : calls(app)) assertFalse("ANSWER_CALL".equals(c.getSource()));
    }

    @Test
    public void groupCallNamesItsCallerAndAnsweredVideoCallIsEndedByA() throws Exception {
        // a group call: the line under the group's name says who calls, as the push words it
        IncomingCallActivity incoming = ring("Audio", "Team");
        assertEquals("Team", ((TextView) incoming.findViewById(R.id.voicereceiver_name)).getText().toString());
        // Some number, then " Incoming Audio call".
        assertTrue(((TextView) incoming.findViewById(R.id.calltype)).getText().toString().matches(".*\\d+ Incoming Audio call"));
        fromB("END_CALL", "Audio");
        idle(1000);

        // A answers B's video call: the video screen opens timed; A ends it, B gets END_CALL, A's log keeps the duration
        incoming = ring("Video", "");
        incoming.findViewById(R.id.activity_answer_call_button).performClick();
        Intent open = null;
        // Waits up to 4 s for the answered call's video screen.
        for (int i = 0; i < 40 && (open == null || !open.getComponent().getClassName().equals(VideoCallActivity.class.getName())); i++) {
            idle(100);
            open = shadowOf(app).getNextStartedActivity();
        }
        VideoCallActivity call = shown(VideoCallActivity.class, open);
        idle(1500);
        call.binding.endButton.performClick();
        idle(1500);
        assertTrue(call.isFinishing());
        JSONObject ended;
        // Skips earlier CALL events until B receives END_CALL.
        do ended = peer.next("CALL"); while (!"END_CALL".equals(ended.getString("type")));
        ItemRecord logged = calls(app).get(0);
        assertEquals("ANSWER_CALL", logged.getSource());
        assertTrue(logged.getRegion(), logged.getRegion().matches("00:0[1-9]"));
    }
}
