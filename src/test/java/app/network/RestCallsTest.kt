/*
 * Drives the app's sign-in, profile, contact and backup REST calls against a running server under
 * Robolectric. Calls go both through AuthVM, whose results arrive as LiveData, and directly
 * through AuthRepository, whose results arrive through a ResultHandler. The call helper collapses
 * the handler's callback into a triple, and await pumps the main looper until a LiveData holds a
 * value. signIn runs login and then OTP verification, returning the bearer string that the other
 * tests pass as the token.
 */
package app.network

import android.os.Looper
import androidx.lifecycle.LiveData
import api.ApiService
import app.network.repository.AuthRepository
import app.request.RequestContactSyncing
import app.request.RequestLogin
import app.request.RequestOTPVerify
import app.request.RequestUpdateProfile
import app.viewmodel.AuthVM
import app.viewmodel.RestoreVM
import app.viewmodel2.DataSource
import app.viewmodel2.ResultHandler
import com.obvador.vaves.stubs.Stand
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The REST calls through AuthVM / AuthRepository / ApiService against the running stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RestCallsTest {
    private val repo = AuthRepository(ApiService::class.java)

    /** What a repository call handed to its ResultHandler: (code, message, data); code -1 = success. */
    private fun <T> call(block: suspend (ResultHandler<T>) -> Unit): Triple<Int, String, T?> {
        // The result stays null unless the repository calls one of the two handler methods; the !!
        // on return then fails the test.
        var out: Triple<Int, String, T?>? = null
        runBlocking {
            block(object : ResultHandler<T> {
                // -1 stands for success because it cannot be an HTTP status, so tests compare the
                // first element with -1 or with a status such as 401.
                override suspend fun onSuccess(dataSource: DataSource, code: Int, message: String, data: T) { out = Triple(-1, message, data) }
                override suspend fun onError(code: Int, message: String) { out = Triple(code, message, null) }
            })
        }
        return out!!
    }

    private fun <T> LiveData<T>.await(): T? {
        var value: T? = null
        // observeForever needs no lifecycle owner, which a plain unit test does not have.
        observeForever { value = it }
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            // Polling stops at the first non-null value, so a LiveData that emits null keeps being
            // polled. After 200 rounds of 25 ms, null is returned.
            if (value != null) break
            Thread.sleep(25)
        }
        return value
    }

    private fun verify(vm: AuthVM, phone: String, otp: String) =
        vm.verifyOtp(RequestOTPVerify(otp, phone, "device-$phone", "android", "pk", "push", "gpk", false)).await()

    /** Signed in through AuthVM: the bearer token of a new user. */
    private fun signIn(vm: AuthVM = AuthVM(repo), phone: String = Stand.newPhone()): String {
        assertEquals("OTP sent", vm.login(RequestLogin(phone)).await()!!.message)
        // The full "Bearer <token>" string is what every repository call below takes as its token
        // argument.
        return "Bearer " + verify(vm, phone, Stand.otp(phone))!!.token
    }

    private fun part(name: String, bytes: ByteArray) =
        MultipartBody.Part.createFormData("file", name, bytes.toRequestBody("application/octet-stream".toMediaType()))

    @Test
    fun loginThenOtpGivesTheTokenAndAWrongOtpPostsTheServersMessage() {
        val vm = AuthVM(repo)
        val phone = Stand.newPhone()
        vm.login(RequestLogin(phone)).await()
        // With a wrong OTP, verifyOtp yields null; the server's status and message arrive on
        // messageState instead, as the next lines check.
        assertNull(verify(vm, phone, "000"))
        val error = vm.messageState.await()!!.getContentIfNotHandled()!!
        assertEquals(400, error.first)
        assertEquals("Invalid or expired OTP", error.second)
        val ok = verify(vm, phone, Stand.otp(phone))!!
        // The server's tokens are 64 characters long.
        assertEquals(64, ok.token!!.length)
        assertEquals("Verified", ok.data!!.status)
    }

    @Test
    fun profileUploadAndUserStatus() {
        val phone = Stand.newPhone()
        val token = signIn(phone = phone)
        // The name the upload returns is sent as the profile picture, and the profile read back
        // must carry the same value.
        val file = call { repo.uploadFile(token, part("me.png", byteArrayOf(1, 2, 3)), it) }.third!!.data!!.file!!
        val profile = call { repo.updateProfile(token, RequestUpdateProfile(file, "Ann", "hi", "push", "android"), it) }.third!!
        assertEquals(file, profile.data!!.profilePicture)
        assertEquals("Ann", profile.data!!.name)
        val status = call { repo.userStatus(token, phone, it) }.third!!.data!!
        assertEquals("device-$phone", status.deviceId)
        // A token the server does not know yields 401 as the first element, because onError passes
        // the status through.
        assertEquals(401, call { repo.userStatus("Bearer nobody", phone, it) }.first)
    }

    @Test
    fun contactSyncSplitsKnownAndUnknownNumbers() {
        val friend = Stand.newPhone()
        signIn(phone = friend)
        val stranger = Stand.newPhone()
        // signIn() here makes a fresh user whose token does the sync. The friend is known only
        // because it signed in above; the stranger never did.
        val data = call { repo.contactSyncing(signIn(), RequestContactSyncing(hashSetOf(friend, stranger)), it) }.third!!.data!!
        assertEquals(friend, data.availableUsers!!.single().phoneNumber)
        assertEquals(listOf(stranger), data.notAvailableUsers)
    }

    @Test
    fun backupStatusUploadDownloadThenDeleteAccount() {
        val token = signIn()
        // Before any upload, the status call fails with 400; after uploadDbFile it succeeds.
        assertEquals(400, call { repo.checkDbFileStatus(token, it) }.first)
        assertEquals(-1, call { repo.uploadDbFile(token, part("db", "db-bytes".toByteArray()), it) }.first)
        assertEquals(-1, call { repo.checkDbFileStatus(token, it) }.first)
        var restored: String? = null
        RestoreVM().downloadDBBackupFile(token, { restored = it }, { _, m -> restored = m })
        // This repeats await's polling because downloadDBBackupFile reports through callbacks, not
        // LiveData. Both callbacks set restored, so an error message fails the equality and shows
        // its text.
        for (i in 0 until 200) { shadowOf(Looper.getMainLooper()).idle(); if (restored != null) break; Thread.sleep(25) }
        assertEquals("db-bytes", restored)
        assertTrue(call { repo.deleteAccount(token, it) }.third!!.status!!)
        // After deleteAccount, the same token is refused with 401.
        assertEquals(401, call { repo.checkDbFileStatus(token, it) }.first)
    }
}
