/*
 * Exercises the app's Room database through its DAOs under Robolectric with a plain Application,
 * so the app's own start code does not run. Each test writes rows with DAO insert methods, then
 * reads them back through the queries callers use and checks updates, deletes and counts. Every
 * test object opens its database with AppDb.getDatabase. After the test it closes the database and
 * resets the held instance to null.
 */
package com.obvador.vaves.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import app.chat.Chat;
import app.chat.ChatUser;
import app.records.AccountRecord;
import app.records.CounterRecord;
import app.records.ItemRecord;
import app.records.OrderRecord;
import app.records.ProfileRecord;
import app.records.SummaryRecord;
import app.records.TextOptions;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Room database as the app opens it, written through its DAOs and read back as the callers read it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDbTest {
    /**
     * JUnit makes a new test object for each test method, so this initializer runs, and calls
     * getDatabase, once per test.
     */
    private final AppDb db = AppDb.getDatabase(RuntimeEnvironment.getApplication());

    @After
    public void close() {
        db.close();
        // Done after close, so no closed database stays held in AppDb from one test to the next.
        AppDb.setInstance(null);
    }

    /**
     * Builds a message row from its parameters. id goes to setCurrency, thread to
     * setBillingAddress and content to setOrderNumber. The one time string fills both
     * setDeliveryDate and setCustomerName. The last two setters get the same fixed values in every
     * row.
     */
    private static OrderRecord message(String id, String thread, String content, String time) {
        OrderRecord m = new OrderRecord();
        m.setCurrency(id);
        m.setBillingAddress(thread);
        m.setOrderNumber(content);
        m.setDeliveryDate(time);
        m.setCustomerName(time);
        m.setTrackingCode("u2");
        m.setCouponCode("text");
        return m;
    }

    @Test
    public void messagesAreStoredPerThreadAndEditedInPlace() {
        // Three messages, two in thread t1 and one in t2, so each per-thread read must filter by
        // thread.
        db.getCallDao().saveMessages(message("m1", "t1", "hi", "1"), message("m2", "t1", "there", "2"), message("m3", "t2", "x", "3"));
        List<app.chat.ChatMessage> rows = db.getCallDao().getRecipientsForThread("t1");
        assertEquals(2, rows.size());
        // Row 0 is m1, the one with time "1", so the thread's rows come back with the earlier
        // message first.
        assertEquals("hi", rows.get(0).getMessage().getOrderNumber());
        // The thread's last message is the newest by createdAt; the date header finds a day's messages.
        assertEquals("m2", db.getCallDao().getThreadPreview("t1"));
        // Once m2 carries the date stamp "13 Dec" in t1, the filtered read finds only it. The same
        // stamp asked for in t2 finds nothing, so the filter is per thread as well.
        db.getCallDao().setDateStamp("m2", "13 Dec", "t1");
        assertEquals(1, db.getCallDao().getRecipientsFiltered("t1", "13 Dec").size());
        assertTrue(db.getCallDao().getRecipientsFiltered("t2", "13 Dec").isEmpty());
        // Edits m1 in place: the row read back at index 0 is still m1, now with new content and
        // the flag set by the true argument.
        db.getCallDao().updateMessageContent("text", "edited", "v", "ssk", true, "m1");
        OrderRecord edited = db.getCallDao().getRecipientsForThread("t1").get(0).getMessage();
        assertEquals("edited", edited.getOrderNumber());
        assertTrue(edited.getUrgent());
        // Deleting m1 leaves one message, m2, in t1.
        db.getCallDao().deleteMessage("m1", "t1");
        assertEquals(1, db.getCallDao().countMessages("t1"));
    }

    @Test
    public void chatListShowsEachThreadWithItsLastMessageAndContact() {
        // Two messages in t1; updateLastMessage later points the thread at m2, whose content "new"
        // the chat list must show.
        db.getCallDao().saveMessages(message("m1", "t1", "old", "1"), message("m2", "t1", "new", "2"));
        CounterRecord thread = new CounterRecord();
        thread.setPrefix("t1");
        thread.setGroupName("u2");
        thread.setEnabled(false);
        thread.setCount(3);
        // A second thread, t2, with no messages and no last message; getAllChats leaves it out and
        // answers one chat.
        CounterRecord empty = new CounterRecord();
        empty.setPrefix("t2");
        db.getSettingsDao().insertTypingEvents(thread, empty);
        AccountRecord contact = new AccountRecord();
        contact.setUsername("u2");
        contact.setDisplayName("Bob");
        // This is the value the phone lookups below use: getStatusCode and getDisplayName with
        // "+100" both answer Bob.
        contact.setPasswordHash("+100");
        db.getDraftDao().insertContacts(contact);
        db.getSettingsDao().updateLastMessage("m2", "t1");

        List<Chat> chats = db.getSettingsDao().getAllChats();
        assertEquals(1, chats.size());
        assertEquals("new", chats.get(0).getMessage().getOrderNumber());
        assertEquals("Bob", chats.get(0).getContact().getDisplayName());
        // The answer is the count of 3 stored on the thread, not the number of message rows, which
        // is two. markAllRead then brings it to 0.
        assertEquals(3, db.getCallDao().countUnreadMessages("t1"));
        db.getCallDao().markAllRead("t1");
        assertEquals(0, db.getCallDao().countUnreadMessages("t1"));
        assertEquals("Bob", db.getDraftDao().getStatusCode("+100"));
        // Callers look a contact up by user id or by phone number; a one-to-one forward target carries its user id as getGroupProfilePic().
        assertEquals("Bob", db.getDraftDao().getDisplayName("+100"));
        assertEquals("Bob", db.getDraftDao().getDisplayName("u2"));
        // Limit 10, offset 0 is the first page; its first entry holds u2 through
        // getGroupProfilePic.
        assertEquals("u2", db.getDraftDao().getAllMedia(10, 0).get(0).getGroupProfilePic());
        // A one-to-one thread is no group; leaving a group is kept per thread.
        assertFalse(db.getSettingsDao().isGroupThread("t1"));
        // setRemoved is per thread: marking t2 leaves t1 unchanged.
        db.getSettingsDao().setRemoved(true, "t2");
        assertTrue(db.getSettingsDao().hasLeftGroup("t2"));
        assertFalse(db.getSettingsDao().hasLeftGroup("t1"));
    }

    @Test
    public void groupMembersListTheReaderFirstAndMentionsLeaveItOut() {
        // A user row for u3 with name Carol, phone +300 and status busy; the lookups below find it
        // by phone and by id.
        SummaryRecord u = new SummaryRecord();
        u.setTitle("u3");
        u.setSubheading("Carol");
        u.setHeading("+300");
        u.setFooter("busy");
        db.getSettingsDao().insertConversations(u);
        // Two members of g1, the reader "me" with false and u3 with true.
        db.getSettingsDao().insertAttachments(new ChatUser("g1", "me", false), new ChatUser("g1", "u3", true));
        // With "me" as reader, getParticipants answers both members with me at index 0.
        // getReadReceipts leaves me out and answers one row.
        assertEquals("me", db.getSettingsDao().getParticipants("g1", "me").get(0).getUserId());
        assertEquals(2, db.getSettingsDao().getParticipants("g1", "me").size());
        assertEquals(1, db.getSettingsDao().getReadReceipts("g1", "me").size());
        assertEquals("Carol", db.getSettingsDao().getDisplayName("+300"));
        assertEquals("busy", db.getSettingsDao().getStatusText("+300"));
        assertEquals("busy", db.getSettingsDao().getStatusText("u3"));
        assertTrue(db.getSettingsDao().isUserInThread("g1", "u3"));
        // After updateParticipant for g1 and u3, isUserInThread answers false for u3.
        db.getSettingsDao().updateParticipant("g1", "u3");
        assertFalse(db.getSettingsDao().isUserInThread("g1", "u3"));
    }

    @Test
    public void callLogKeepsDurationAndClears() {
        ItemRecord call = new ItemRecord();
        call.setTitle("t1");
        call.setBody("c1");
        call.setTimestamp(1000L);
        call.setSource("MISSED_CALL");
        db.getChatDao().insertItem(call);
        // The duration is written after insert, matched on both t1 and c1, and read back through
        // getRegion.
        db.getChatDao().updateCallDuration("01:05", "t1", "c1");
        List<ItemRecord> calls = db.getChatDao().getAllCalls();
        assertEquals("01:05", calls.get(0).getRegion());
        assertEquals(Long.valueOf(1000L), calls.get(0).getTimestamp());
        // Deletion matches t1 and the timestamp 1000 given at insert; with the only row gone the
        // log is empty.
        db.getChatDao().deleteCallLog("t1", 1000L);
        assertTrue(db.getChatDao().getAllCalls().isEmpty());
    }

    @Test
    public void keysAndBlockedUsers() {
        ProfileRecord keys = new ProfileRecord();
        keys.setNickname("u2");
        // Inserted first, because the two calls after it write into the existing row for u2 and
        // are read back through getSetting and getPreference.
        db.getContactDao().insertAll(keys);
        db.getContactDao().storeConfig("pub", "u2");
        db.getContactDao().setPreference("ssk", "u2");
        assertEquals("pub", db.getContactDao().getSetting("u2"));
        assertEquals("ssk", db.getContactDao().getPreference("u2"));

        TextOptions blocked = new TextOptions();
        blocked.setLabel("u2");
        blocked.setSubtitle("t1");
        blocked.setCaption("+100");
        db.getAccountDao().insertAll(blocked);
        assertEquals("u2", db.getAccountDao().getUserIdForAccount("u2"));
        // Removing u2 leaves no blocked user: the lookup answers null and getAll is empty.
        db.getAccountDao().removeBlockedUser("u2");
        assertNull(db.getAccountDao().getUserIdForAccount("u2"));
        assertEquals(0, db.getAccountDao().getAll().size());
    }
}
