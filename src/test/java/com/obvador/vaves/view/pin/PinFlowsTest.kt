/*
 * Drives the sign-in, PIN creation and entry, forgotten-PIN, backup restore and contact-sync
 * screens under Robolectric, with real calls made through AuthVM and answered by the server behind
 * Stand. The helpers build on one another: until advances the paused main looper in small steps,
 * await and next wait through it for a LiveData value or a started activity, and type presses the
 * pad's buttons by their labels. Tests hand state to the activities through PrefsStore keys such
 * as user_id, acesstoken and newmpin. After each test the database is closed and its held instance
 * cleared.
 */
package com.obvador.vaves.view.pin

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.LiveData
import org.robolectric.RuntimeEnvironment
import api.ApiService
import app.network.repository.AuthRepository
import app.request.RequestLogin
import app.request.RequestOTPVerify
import app.ui.PrefsStore
import app.viewmodel.AuthVM
import com.obvador.vaves.Host
import com.obvador.vaves.MainActivity
import com.obvador.vaves.database.AppDb
import com.obvador.vaves.stubs.Stand
import com.obvador.vaves.view.auth.RestoreBackupActivity
import com.obvador.vaves.view.contacts.ContactLoadingActivity
import `in`.arjsna.passcodeview.PassCodeView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Sign-in, PIN and backup through the screens, against the running stand-in server (its phone numbers are new per test). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinFlowsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val prefs = PrefsStore(app)
    /**
     * One view model is shared by every test; signIn and the backup upload both call through it.
     */
    private val vm = AuthVM(AuthRepository(ApiService::class.java))

    @Before
    fun host() = Host.installProviders()   // Firebase's start-up provider (ForgotPinActivity asks it for the push token)

    @After
    fun closeDatabase() {
        AppDb.getInstance()?.close()
        // Clearing the held instance after closing it means no later test is handed this closed
        // database.
        AppDb.setInstance(null)
    }

    /** Runs the main looper (and its delayed posts) until the check holds or about ten seconds pass. */
    private fun until(check: () -> Boolean): Boolean {
        // The 200 rounds advance the looper by up to 200 × 50 ms = 10 s. The 25 ms real sleep in
        // each round gives background threads, such as network calls, time to post their results.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (check()) return true
            Thread.sleep(25)
        }
        return false
    }

    private fun <T> LiveData<T>.await(): T? {
        var value: T? = null
        // The observer stays registered. The result is null when nothing arrives within until's
        // limit.
        observeForever { value = it }
        until { value != null }
        return value
    }

    private fun next(activity: Activity): Intent? {
        var intent: Intent? = null
        // nextStartedActivity takes the intent off the shadow's queue, so successive calls return
        // successive starts rather than the same one.
        until { shadowOf(activity).nextStartedActivity.also { intent = it } != null }
        return intent
    }

    /**
     * Collects every Button in the view tree, depth first, so the pad's keys are found without
     * knowing its layout.
     */
    private fun keys(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { keys(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun type(pad: PassCodeView, digits: String) {
        // Each digit presses the first button whose text is that character. A digit with no such
        // key throws NoSuchElementException.
        digits.forEach { d -> keys(pad).first { it.text == d.toString() }.performClick() }
        // 300 ms of looper time lets the pad's posted callbacks, such as the check after the last
        // digit, run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    /**
     * Six presses of the pad's last button cover the longest pad, the six-digit one seen after the
     * master digits.
     */
    private fun clear(pad: PassCodeView) = repeat(6) { keys(pad).last().performClick() }

    /** Signs a new number in through AuthVM: (phone, user id, session token). */
    private fun signIn(phone: String = Stand.newPhone()): Triple<String, String, String> {
        vm.login(RequestLogin(phone)).await()
        // The device id "device-$phone" is the same value the forgotten-PIN test writes as
        // ANDROID_ID, so both flows present one device. A failed verify throws at the !! here
        // rather than returning partial data.
        val ok = vm.verifyOtp(RequestOTPVerify(Stand.otp(phone), phone, "device-$phone", "android", "pk", "push", "gpk", false)).await()!!
        return Triple(phone, ok.data!!.id!!, ok.token!!)
    }

    /**
     * Only the first four characters are used: a four-digit pad takes exactly four, and typing
     * them must not be accepted as a new PIN.
     */
    private val masterFour = Stand.setting("VAVES_APP_SECURITY_PIN").substring(0, 4)

    @Test
    fun createThenConfirmStoresThePinAndRefusesAMismatchAndTheMasterPin() {
        val create = Robolectric.buildActivity(CreatePINActivity::class.java).setup().get()
        val pad = create.findViewById<PassCodeView>(com.obvador.vaves.R.id.pass_code_view)!!
        type(pad, masterFour)
        // peek leaves the queue untouched, so the later next(create) still sees the start caused
        // by 1357.
        assertNull(shadowOf(create).peekNextStartedActivity())
        clear(pad)
        type(pad, "1357")
        val toConfirm = next(create)!!
        assertEquals(ConfirmPINActivity::class.java.name, toConfirm.component!!.className)

        val confirm = Robolectric.buildActivity(ConfirmPINActivity::class.java, toConfirm).setup().get()
        type(confirm.binding.passCodeView, "2468")
        // A second entry that differs from the first (2468 against 1357) saves nothing.
        assertEquals("", prefs.getString("newmpin", ""))
        // typed while offline the PIN waits for the network; typed again online it goes on
        val network = shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java))
        // The current network info is kept so it can be restored after the offline attempt.
        val online = app.getSystemService(android.net.ConnectivityManager::class.java)!!.activeNetworkInfo
        network.setActiveNetworkInfo(null)
        type(confirm.binding.passCodeView, "1357")
        assertNull(shadowOf(confirm).peekNextStartedActivity())
        network.setActiveNetworkInfo(online)
        clear(confirm.binding.passCodeView)
        type(confirm.binding.passCodeView, "1357")
        assertEquals("1357", prefs.getString("newmpin", ""))
        assertEquals(ContactLoadingActivity::class.java.name, next(confirm)!!.component!!.className)
    }

    @Test
    fun enterPinUnlocksOnTheStoredPinOnlyAndTheMasterDigitsWidenThePad() {
        prefs.putString2("newmpin", "1357")
        val wrong = Robolectric.buildActivity(EnterPINActivity::class.java).setup().get()
        // Opening the screen starts this service before any digit is typed.
        assertEquals("com.obvador.vaves.services.SocketReconnectionService", shadowOf(app).nextStartedService.component!!.className)
        type(wrong.binding.passCodeView, "2468")
        // Three seconds of looper time lets any delayed handling of the wrong PIN run, so the null
        // check below is not early.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(shadowOf(wrong).peekNextStartedActivity())
        type(wrong.binding.passCodeView, masterFour)
        assertEquals(6, wrong.binding.passCodeView.digitLength)

        val right = Robolectric.buildActivity(EnterPINActivity::class.java).setup().get()
        type(right.binding.passCodeView, "1357")
        assertEquals(ContactLoadingActivity::class.java.name, next(right)!!.component!!.className)
    }

    @Test
    fun forgotPinSignsInAgainWithTheResentOtpThenCreatesAPin() {
        val (phone, id, _) = signIn()
        prefs.putString2("phone", phone)
        // Without this value the activity's device id would not match the one used at sign-in.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-$phone")   // a device always has one
        val forgot = Robolectric.buildActivity(ForgotPinActivity::class.java).setup().get()
        // The binding field is private, so it is read by reflection.
        val binding = forgot.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(forgot) as app.databinding.ActivityForgotPinBinding
        // The screen resends the OTP on opening; its toast marks the answer, after which the
        // resent code is valid.
        until { ShadowToast.getLatestToast() != null } // the resend's answer
        binding.otpView.setOTP(Stand.otp(phone))
        binding.verifyButton.performClick()
        assertEquals(CreatePINActivity::class.java.name, next(forgot)!!.component!!.className)
        assertEquals(id, prefs.getString("user_id", ""))
        // The new session token is expected to be 64 characters long.
        assertEquals(64, prefs.getString("acesstoken", "").length)
    }

    @Test
    fun anUploadedBackupIsFoundAfterConfirmAndRestoredIntoTheDatabase() {
        val (_, id, token) = signIn()
        val row = JSONObject().put("_id", "restored-user").put("name", "Restored").put("phoneNumber", "+15550000001")
            .put("blockUserStatus", "unblocked").put("lastSyncTime", 1)
        // The backup is a JSON object keyed by table name, holding one syncNumber_table row,
        // uploaded as "<user id>.json" with the session token.
        val backup = JSONObject().put("syncNumber_table", JSONArray().put(row)).toString().toByteArray()
        vm.uploadDbFile("Bearer $token", MultipartBody.Part.createFormData("file", "$id.json", backup.toRequestBody("application/json".toMediaType()))).await()
        prefs.putString2("acesstoken", token)
        // ConfirmPINActivity and RestoreBackupActivity act for the user whose prefs are set here.
        prefs.putString2("user_id", id)

        val confirm = Robolectric.buildActivity(ConfirmPINActivity::class.java,
            Intent(app, ConfirmPINActivity::class.java).putExtra("matchpin", "1357")).setup().get()
        type(confirm.binding.passCodeView, "1357")
        assertEquals(RestoreBackupActivity::class.java.name, next(confirm)!!.component!!.className)

        val restore = Robolectric.buildActivity(RestoreBackupActivity::class.java).setup().get()
        restore.findViewById<View>(com.obvador.vaves.R.id.btnRestore)!!.performClick()
        assertEquals(ContactLoadingActivity::class.java.name, next(restore)!!.component!!.className)
        AppDb.getDatabase(app)!!.openHelper.readableDatabase
            .query("SELECT name FROM syncNumber_table WHERE `_id` = ?", arrayOf("restored-user")).use {
                assertTrue(it.moveToFirst())
                assertEquals("Restored", it.getString(0))
            }
    }

    /** The phone book: ContactsContract phone rows (name, number). */
    class PhoneBook : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection!!).apply { rows.forEachIndexed { i, (name, number) -> addRow(arrayOf<Any>(i + 1, name, number)) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        /**
         * Set this before the provider is registered and queried.
         */
        companion object { var rows = listOf<Pair<String, String>>() }
    }

    @Test
    fun contactSyncStoresTheRegisteredContactOnly() {
        val (friend, friendId, _) = signIn()
        val stranger = Stand.newPhone()
        // The friend is registered and the stranger's number never signs in. The second sign-in is
        // the acting user, whose token the sync uses.
        val (_, _, token) = signIn()
        prefs.putString2("acesstoken", token)
        // A space is inserted after the first two characters, so a number starting "+1" reads "+1
        // …". The stored number asserted below has no space.
        PhoneBook.rows = listOf("Friend" to friend.replaceRange(2, 2, " "), "Stranger" to stranger)
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
        // once denied (the rationale shows), the screen asks for the permission again
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true)
        val asked = Robolectric.buildActivity(ContactLoadingActivity::class.java).setup().get()
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(asked).lastRequestedPermission.requestedPermissions[0])
        assertEquals(android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(asked).nextStartedActivity.action)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)

        // A fresh activity, built after the grant, reads the phone book and moves on.
        val loading = Robolectric.buildActivity(ContactLoadingActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, next(loading)!!.component!!.className)
        AppDb.getDatabase(app)!!.openHelper.readableDatabase.query("SELECT `_id`, name, phoneNumber FROM syncNumber_table").use {
            // Only the registered friend is stored: one row, with the server's user id, the
            // phone-book name and the number without its space.
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(listOf(friendId, "Friend", friend), listOf(it.getString(0), it.getString(1), it.getString(2)))
        }
    }
}
