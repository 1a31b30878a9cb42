/*
 * Drives MainActivity under Robolectric against a database that start seeds with four records for
 * user u2. Their values later appear as a chat row's name, last message, unread counter and call
 * log entry. Tests reach the pager's pages through mainFragment and page, which dig from the
 * navigation host into MainFragment's children. They wait for lists through list, since rows
 * arrive off the main thread. After each click or navigation, idle drains the main looper so
 * posted work and fragment transactions finish before an assertion reads the screen.
 */
package com.obvador.vaves.view.main

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatFragment
import app.records.AccountRecord
import app.records.CounterRecord
import app.records.ItemRecord
import app.records.OrderRecord
import app.response.ResponseUserStatus
import app.ui.PrefsStore
import com.obvador.vaves.Host
import com.obvador.vaves.MainActivity
import com.obvador.vaves.R
import com.obvador.vaves.database.AppDb
import com.obvador.vaves.view.auth.AuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen's chat list, chat search, calls tab, clear call log and session check. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val ctx: Context = org.robolectric.RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so every use goes back through AppDb.getDatabase for
     * the application context; the !! fails the test at once on a null result.
     */
    private val db get() = AppDb.getDatabase(ctx)!!
    /**
     * Kept beside the activity so a test can recreate it and then read the new instance from the
     * same controller.
     */
    private lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>
    private lateinit var main: MainActivity

    @Before
    fun start() {
        // Providers and the signed-in id "me" are in place before setup, so the activity's first
        // create and resume already see them; u2 is the other party in every seeded record.
        Host.installProviders()
        PrefsStore(ctx).putString2("user_id", "me")
        // The contact u2, shown as Asha; its value asha.png is the one the call log row's picture
        // request must name.
        db.draftDao.insertContacts(AccountRecord().apply { username = "u2"; displayName = "Asha"; passwordHash = "+15550001"; locale = "asha.png"; country = "10:00" })
        // Message m1 in t1, whose text "see you at 6" is expected as the chat row's second line.
        db.callDao.saveMessages(OrderRecord().apply { currency = "m1"; orderNumber = "see you at 6"; billingAddress = "t1"; trackingCode = "u2"; couponCode = "TEXT" })
        // Thread t1 with count 2, the unread badge the first test reads; lastUpdated 1 makes it
        // older than the group added later with 2.
        db.settingsDao.insertTypingEvents(CounterRecord().apply { prefix = "t1"; groupName = "u2"; unit = "m1"; count = 2; lastUpdated = 1L; enabled = false })
        // The only call entry at start, source INCOMING at timestamp 42, so the calls tab begins
        // with exactly one row.
        db.chatDao.insertItem(ItemRecord().apply { title = "t1"; tags = "u2"; url = "+15550001"; author = ""; summary = "Asha"; body = "c1"; category = "Audio"; source = "INCOMING"; timestamp = 42L })
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        idle()
    }

    /**
     * Runs only tasks already due on the paused main looper; delayed work needs idleFor, as the
     * FAB test uses.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * The primary navigation fragment is the NavHostFragment, and its first child is cast to
     * MainFragment, so this throws whenever another destination is on top.
     */
    private fun mainFragment() = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0] as MainFragment
    /**
     * Throws NoSuchElementException until the pager has created a page of type T, which is why
     * call tests switch to page 1 first.
     */
    private inline fun <reified T : Fragment> page() = mainFragment().childFragmentManager.fragments.first { it is T } as T
    // A list's rows load off the main thread: wait for its adapter, then lay it out.
    private fun list(f: Fragment, id: Int) = f.requireView().findViewById<RecyclerView>(id)!!.also {
        // Polls up to 100 times, 50 ms apart, about five seconds; if no adapter arrives it falls
        // through and the caller's row lookups fail.
        for (i in 1..100) if (it.adapter == null) { Thread.sleep(50); idle() }
        // Without a measure and a fixed 480 by 2000 layout, no view holders are bound and
        // findViewHolderForAdapterPosition returns null.
        it.measure(0, 0); it.layout(0, 0, 480, 2000)
    }

    @Test
    fun chatListShowsTheStoredThreadAndOpensIt() {
        // A var because the list is looked up again after coming back from the chat.
        var rows = list(page<ChatFragment>(), R.id.rvChat)
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Asha", row.findViewById<android.widget.TextView>(R.id.display_name_tv)!!.text.toString())
        assertEquals("see you at 6", row.findViewById<android.widget.TextView>(R.id.second_msg_tv)!!.text.toString())
        assertEquals("2", row.findViewById<android.widget.TextView>(R.id.counter_no)!!.text.toString())
        assertTrue("the picture that opens the options has a size", row.findViewById<View>(R.id.display_pic_img)!!.width > 0)
        row.performClick(); idle()
        assertEquals(R.id.messagesFragment, main.navController.currentDestination!!.id)
        // Back from the chat, read: the unread count is gone.
        main.navController.popBackStack(); idle()
        // Looked up afresh, as the page's view can be rebuilt after the pop back.
        rows = list(page<ChatFragment>(), R.id.rvChat)
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.counter_no)!!.visibility)
        // A row swiped aside (ItemTouchHelper reports the swipe's end with no row) asks to delete the chat.
        val swipe = app.chat.SwipeActionCallback(page<ChatFragment>(), rows)
        val holder = rows.findViewHolderForAdapterPosition(0)!!
        // Starts a swipe on the first row; the draw with dx of -100 moves it left while still
        // active.
        swipe.onSelectedChanged(holder, androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_SWIPE)
        swipe.onChildDraw(android.graphics.Canvas(), rows, holder, -100f, 0f, androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_SWIPE, true)
        swipe.onSelectedChanged(null, androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_IDLE)
        // While its button shows at the right edge, a touch in the middle of the list only closes
        // the row; one on the button asks.
        val before = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // x 240 is the middle of the 480 pixel layout and y 1500 lies inside its 2000 pixel
        // height.
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 240f, 1500f, 0)); idle()
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() === before)
        // The middle touch closed the row, so the swipe is started again on a freshly bound
        // holder.
        swipe.onSelectedChanged(list(page<ChatFragment>(), R.id.rvChat).findViewHolderForAdapterPosition(0)!!, androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_SWIPE)
        // x 470 is within 10 pixels of the list's right edge.
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 470f, 1500f, 0)); idle()
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)
        // The swipe's own end, with direction LEFT, also leaves a dialog showing.
        swipe.onSwiped(holder, androidx.recyclerview.widget.ItemTouchHelper.LEFT); idle()
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun chatOptionsOpenWhenTheScreenIsRecreatedClose() {
        // Tapping the row's picture adds ContactOptionsDialog, found by its simple class name as
        // the tag.
        list(page<ChatFragment>(), R.id.rvChat).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.display_pic_img)!!.performClick(); idle()
        assertTrue(mainFragment().childFragmentManager.findFragmentByTag(app.profile.dialogs.ContactOptionsDialog::class.java.simpleName) != null)
        // a turn of the device re-creates the dialog, which has lost the chat list's listener and closes
        main = controller.recreate().get(); idle()
        assertEquals(null, mainFragment().childFragmentManager.findFragmentByTag(app.profile.dialogs.ContactOptionsDialog::class.java.simpleName))
    }

    @Test
    fun theVisibleFabOpensContacts() {
        // a page change hides fab and shows fab1: the FAB then on the screen opens contacts
        mainFragment().requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)!!.currentItem = 1
        // Advances the looper clock a full second so delayed hide and show steps of both FABs run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val fab = mainFragment().requireView().findViewById<View>(R.id.fab)!!
        assertEquals(View.VISIBLE, fab.visibility)
        fab.performClick(); idle()
        assertEquals(R.id.contactsFragment, main.navController.currentDestination!!.id)
    }

    @Test
    fun exitingAGroupWhileTheSocketIsDownKeepsItsThread() {
        // the group is left through the server, so with the socket down (as here) it stays on this device
        db.callDao.saveMessages(OrderRecord().apply { currency = "m2"; orderNumber = "hi all"; billingAddress = "g1"; trackingCode = "u2"; couponCode = "TEXT" })
        // Group thread g1 named Trip, with count 0 and lastUpdated 2, so the list now holds two
        // threads.
        db.settingsDao.insertTypingEvents(CounterRecord().apply { prefix = "g1"; groupName = "Trip"; unit = "m2"; count = 0; lastUpdated = 2L; enabled = true })
        // A trip to search and back makes the chat list load again and pick up g1.
        main.navController.navigate(R.id.action_mainFragment_to_searchChatFragment); idle()
        main.navController.popBackStack(); idle()
        val rows = list(page<ChatFragment>(), R.id.rvChat)
        // Picks the first position whose name is not Asha, whatever order the list uses.
        val group = (0 until rows.adapter!!.itemCount).first {
            rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<android.widget.TextView>(R.id.display_name_tv)!!.text.toString() != "Asha"
        }
        page<ChatFragment>().a0(group); idle()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        // Reads thread_table directly; one row with id g1 shows the thread is still stored after
        // the dialog's confirm.
        db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM thread_table WHERE id = ?", arrayOf("g1")).use {
            it.moveToFirst()
            assertEquals(1, it.getInt(0))
        }
    }

    @Test
    fun searchFindsTheChatByNumber() {
        main.navController.navigate(R.id.action_mainFragment_to_searchChatFragment); idle()
        // After the navigation the host's first child is the search screen, used untyped as a
        // plain Fragment.
        val search = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0]
        // "5550001" is part of the "+15550001" stored for u2, so exactly one chat matches.
        search.requireView().findViewById<android.widget.EditText>(R.id.etSearch)!!.setText("5550001"); idle()
        assertEquals(1, list(search, R.id.rvChat).adapter!!.itemCount)
        // The row's picture opens its options: info and picture each open their screen from here.
        for ((icon, screen) in listOf(R.id.info_iv to R.id.viewUserProfileFragment, R.id.pro_pic_iv to R.id.viewProfilePictureFragment)) {
            list(search, R.id.rvChat).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.display_pic_img)!!.performClick(); idle()
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(icon)!!.performClick(); idle()
            assertEquals(screen, main.navController.currentDestination!!.id)
            // Popping back returns to search, so the next round taps the same row again.
            main.navController.popBackStack(); idle()
        }
        // Text that matches nothing leaves the adapter with zero rows.
        search.requireView().findViewById<android.widget.EditText>(R.id.etSearch)!!.setText("999"); idle()
        assertEquals(0, list(search, R.id.rvChat).adapter!!.itemCount)
    }

    @Test
    fun callsTabShowsTheCallAndASwipeDeletesIt() {
        // Switching to page 1 lets the pager create CallTabFragment before page looks for it.
        mainFragment().requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)!!.currentItem = 1; idle()
        val calls = page<CallTabFragment>()
        assertEquals(1, list(calls, R.id.rvCall).adapter!!.itemCount)
        calls.a0(0); idle()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        // After the confirm, the DAO returns no call entries at all.
        assertTrue(db.chatDao.getAllCalls().isEmpty())
    }

    @Test
    fun callLogRowShowsTheNameAndItsCallButtonOpensTheCallScreen() {
        mainFragment().requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)!!.currentItem = 1; idle()
        val calls = page<CallTabFragment>()
        val row = list(calls, R.id.rvCall).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Asha", row.findViewById<android.widget.TextView>(R.id.display_name_tv)!!.text.toString())
        // the picture is the contact's photo, not its last-seen time
        val picture = com.bumptech.glide.request.target.DrawableImageViewTarget(row.findViewById(R.id.display_pic_img)!!).request
        assertTrue(picture.toString(), picture.toString().contains("asha.png"))
        row.findViewById<View>(R.id.callAction)!!.performClick()
        // The server's ack of the CALL event, as the socket hands it to the calls tab.
        calls.onMakeCallCallback(callback.MakeCallCallBack(false, "token", true, "Audio"))
        // Drains every started activity intent until none is left, keeping their class names.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(com.obvador.vaves.webRtc.voiceCall.VoiceCallActivity::class.java.name in started)
        // Sorted so insertion order does not matter: the seeded INCOMING entry plus one
        // INITIATE_CALL entry from the new call.
        assertEquals(listOf("INCOMING", "INITIATE_CALL"), db.chatDao.getAllCalls().map { it.source }.sorted())
    }

    @Test
    fun listsSitInTheirRefreshLayoutsAndCallsPageOnScroll() {
        val chats = page<ChatFragment>().requireView()
        assertTrue(chats.findViewById<View>(R.id.chatRefreshLayout)!!.findViewById<View>(R.id.rvChat) != null)
        // Adds eleven entries, c2 to c12 at timestamps 44 to 54, for twelve in all.
        for (i in 2..12) db.chatDao.insertItem(ItemRecord().apply { title = "t1"; tags = "u2"; url = "+15550001"; author = ""; summary = "Asha"; body = "c$i"; category = "Audio"; source = "INCOMING"; timestamp = 42L + i })
        mainFragment().requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)!!.currentItem = 1; idle()
        list(page<CallTabFragment>(), R.id.rvCall)
        // An exact 480 by 300 layout makes the rows overflow the page, so there is something to
        // scroll.
        val calls = page<CallTabFragment>().requireView().apply { measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY)); layout(0, 0, 480, 300) }
        // Ten of the twelve shows the first load stops at ten rows.
        assertEquals(10, calls.findViewById<RecyclerView>(R.id.rvCall)!!.adapter!!.itemCount)
        // Scrolling far past the end reaches the bottom, which must load the remaining two.
        calls.findViewById<androidx.core.widget.NestedScrollView>(R.id.scroll)!!.scrollTo(0, 100000)
        val rows = calls.findViewById<RecyclerView>(R.id.rvCall)!!
        for (i in 1..40) if (rows.adapter!!.itemCount < 12) { Thread.sleep(50); idle() }   // the page loads off the main thread
        assertEquals(12, rows.adapter!!.itemCount)
    }

    @Test
    fun clearCallLogEmptiesIt() {
        // The calls side menu's "clear call log" item, as its popup hands it to MainFragment.
        MainFragment::class.java.getDeclaredMethod("onCallsMenuItemClick", MainFragment::class.java, android.view.MenuItem::class.java)
            .apply { isAccessible = true }.invoke(null, mainFragment(), org.robolectric.fakes.RoboMenuItem(R.id.menu_main_clear_call_log))
        idle()
        assertTrue(db.chatDao.getAllCalls().isEmpty())
    }

    @Test
    fun sessionCheckLogsOutWhenAnotherDeviceHoldsTheAccount() {
        // The stand-in server answers userStatus with the device id it stored; another id logs out.
        PrefsStore(ctx).putString2("acesstoken", "t")
        // With a token stored, calling onResume directly runs the session check again without a
        // lifecycle change.
        mainFragment().onResume(); idle()
        val next = shadowOf(main).nextStartedActivity
        // The check ends by starting AuthActivity from this activity.
        assertEquals(AuthActivity::class.java.name, next.component!!.className)
    }
}
