/*
 * Drives the Firebase messaging service on Robolectric with data-only push payloads, then checks
 * the resulting notifications, started and stopped services, and database rows. Before each test,
 * signedIn stores a token and the user id "me". Each test then builds a payload with data and
 * delivers it through push to a newly set-up service.
 */
package com.obvador.vaves.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.obvador.vaves.Host;
import com.obvador.vaves.MainActivity;
import com.obvador.vaves.database.AppDb;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import app.records.CounterRecord;
import app.records.ItemRecord;
import app.records.TextOptions;
import app.ui.AppConfig;
import app.ui.PrefsStore;

/** The push host hands the service a RemoteMessage, as Google's servers would. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Application app;
    private AppDb db;
    /**
     * Robolectric's shadow of the system notification manager, used to read back what the service
     * posted.
     */
    private ShadowNotificationManager notifications;

    @Before
    public void signedIn() throws Exception {
        Host.installProviders();
        app = RuntimeEnvironment.getApplication();
        new PrefsStore(app).putString2("acesstoken", "token");
        new PrefsStore(app).putString2("user_id", "me");
        // Any value except "No" makes a message notification open its thread, not the PIN screen.
        AppConfig.INSTANCE.setPinState("Yes");   // any value but "No": a message opens its thread, not the PIN screen
        AppConfig.INSTANCE.setActiveChat("");
        db = AppDb.getDatabase(app);
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void close() {
        // Runs after each test: the database is closed and AppDb's held instance is set to null.
        db.close();
        AppDb.setInstance(null);
    }

    /**
     * Every push carries the same thread "t1", notification id "5" and call mode "Audio". The
     * tests assert against these values: getNotification(5), the "t1" extra, and "Missed Audio
     * call". Only type, sender and timestamp vary.
     */
    private static Map<String, String> data(String type, String sender, long timestamp) {
        Map<String, String> d = new HashMap<>();
        d.put("type", type);
        d.put("sender_id", sender);
        d.put("caller_id", sender);
        d.put("group_name", "");
        d.put("threadId", "t1");
        d.put("phoneNumber", "+100");
        d.put("notificationId", "5");
        d.put("timestamp", String.valueOf(timestamp));
        d.put("callMode", "Audio");
        d.put("count", "1");
        d.put("totalCount", "1");
        return d;
    }

    private void push(Map<String, String> d) {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Only the data map is set, so the service handles a data message with no notification
        // payload.
        service.onMessageReceived(new RemoteMessage.Builder("vaves@fcm.googleapis.com").setData(d).build());
    }

    @Test
    public void messagePostsANotificationThatOpensTheThread() {
        push(data("MESSAGE", "u2", System.currentTimeMillis()));
        // The service posts under the payload's notificationId, so "5" from data is read back as
        // id 5.
        Notification n = notifications.getNotification(5);
        assertNotNull(n);
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("t1", open.getStringExtra("threadId"));
    }

    @Test
    public void blockedSenderPostsNothing() {
        TextOptions blocked = new TextOptions();
        blocked.setLabel("u2");
        // The block row's label is the blocked user id, matching the sender "u2" below.
        db.getAccountDao().insertAll(blocked);
        push(data("MESSAGE", "u2", System.currentTimeMillis()));
        assertTrue(notifications.getAllNotifications().isEmpty());
    }

    @Test
    public void freshCallRingsAndStaleCallIsMissed() {
        push(data("CALLING", "u2", System.currentTimeMillis()));
        // A call pushed with the current time rings under notification id 121 and starts the
        // ringtone service.
        assertNotNull(notifications.getNotification(121));
        assertEquals(RingtonePlayingService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // the ringtone service, sticky, is restarted by the system with no intent
        assertEquals(android.app.Service.START_STICKY, Robolectric.buildService(RingtonePlayingService.class).create().get().onStartCommand(null, 0, 1));

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // The timestamp is 5 × 60,000 = 300,000 ms old, so this call is handled as missed: no
        // ringing notification, and a missed-call notification with id 1.
        push(data("CALLING", "u2", System.currentTimeMillis() - 5 * 60_000));
        assertNull(notifications.getNotification(121));
        assertEquals("Missed Audio call", notifications.getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void theCallServiceRestartedWithNoIntentStopsAfterItsMinuteAndAnEndedRingStopsNothing() {
        // the system restarts the sticky service with no intent: its ticks post nothing, and it
        // stops itself when the minute is up
        Robolectric.buildService(HeadsUpNotificationService.class).create().get().onStartCommand(null, 0, 1);
        // Sixty-one seconds takes the looper just past the service's one-minute limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNotNull(shadowOf(app).getNextStoppedService());

        // a ring that ends before its minute leaves no timer to stop a later call's service
        Intent ring = new Intent(app, HeadsUpNotificationService.class).putExtra("notifyId", 7)
                .putExtra("title", "B").putExtra("message", "Incoming call").putExtra("callMode", "Audio");
        // This ring is started and destroyed before its minute ends. The next 61 seconds of idling
        // must then record no stopped service.
        Robolectric.buildService(HeadsUpNotificationService.class, ring).create().startCommand(0, 1).destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNull(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void deleteChatFromOwnIdClearsTheChats() {
        CounterRecord thread = new CounterRecord();
        thread.setPrefix("t1");
        db.getSettingsDao().insertTypingEvents(thread);
        db.getSettingsDao().updateLastMessage("m1", "t1");
        ItemRecord call = new ItemRecord();
        call.setTitle("t1");
        call.setBody("c1");
        // The call's title and body go to the threadId and callId columns, tying call "c1" to
        // thread "t1".
        db.getChatDao().insertItem(call);
        assertEquals(1, db.getSettingsDao().countChats());

        // The sender "me" equals the user_id stored in signedIn, so the chat deletion comes from
        // the user's own id. The deletion empties both the chat list and the call log.
        push(data("DELETE_CHAT", "me", System.currentTimeMillis()));
        assertEquals(0, db.getSettingsDao().countChats());
        assertTrue(db.getChatDao().getAllCalls().isEmpty());
    }
}
