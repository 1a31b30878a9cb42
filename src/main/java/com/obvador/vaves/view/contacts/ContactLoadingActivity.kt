/*
 * Runs a one-time contact sync screen. Once READ_CONTACTS is granted, it reads every phone entry
 * from the device address book, cleans and normalizes each number, and uploads the set through
 * AuthVM. Registered users that match are saved as AccountRecord rows, but only when no row with
 * that user id already exists. The local address-book name is preferred over the server name. The
 * view model must exist before the sync and the observers run, so both onCreate and the permission
 * callback call initViewModel first. An empty address book, or a response whose status is true,
 * opens MainActivity and finishes this screen.
 */
package com.obvador.vaves.view.contacts

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import api.ApiService
import base.BaseActivity
import app.chat.group.GroupEventHandler
import com.obvador.vaves.MainActivity
import com.obvador.vaves.R
import com.obvador.vaves.database.AppDb
import com.obvador.vaves.network.response.AvailableUsersItem
import com.obvador.vaves.services.SocketReconnectionService
import app.viewmodel2.Event
import app.viewmodel2.UserViewModelFactory
import app.databinding.ContactSyncActivityBinding
import app.records.AccountRecord
import app.model.ContactInfo
import formatter.PhoneFormatter
import app.network.repository.AuthRepository
import app.request.RequestContactSyncing
import app.ui.AppUtils
import app.ui.ConnectivityHelper
import app.ui.PrefsStore
import app.viewmodel.AuthVM

class ContactLoadingActivity : BaseActivity() {

    private lateinit var binding: ContactSyncActivityBinding
    private lateinit var viewModel: AuthVM
    /**
     * Holds the normalized numbers sent to the server; contacts that share a number collapse to
     * one entry.
     */
    private val phoneNumbers = HashSet<String>()
    /**
     * Holds each cleaned number, before country-code normalization, with its name; this class
     * fills it but never reads it back.
     */
    private var contacts = ArrayList<ContactInfo>()
    /**
     * Maps each normalized number to its address-book name; when two contacts share a number, the
     * later one in cursor order overwrites the earlier.
     */
    private val nameByNumber = HashMap<String, String>()

    companion object {
        // Only the contact id, display name and number columns are queried.
        private val contactProjection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )
    }

    private val LOG_TAG = "ContactsTag"

    private fun hasContactsPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this, Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestContactsPermission() {
        // When a rationale should be shown, a toast explains the need before the request is made.
        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
            showToast("Contact permission is required to display names.")
        }
        // Request code 100 must match the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.READ_CONTACTS),
            100
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 100) {
            // An empty grantResults array is treated the same as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initViewModel()
                startContactSync()
                // Keeps the same order as onCreate, because uploadContacts needs viewModel to be
                // initialized.
                observeViewModel()
            } else {
                showToast("Contact permission is required to display names.")
            }
        }
    }

    private fun observeViewModel() {
        viewModel.loadingState.observe(this) {
            onStatusUpdate(it)
        }
        viewModel.messageState.observe(this) {
            onDetailsUpdate(it)
        }
    }

    private fun onStatusUpdate(l: Event<*>) {
        // The cast is to a nullable Pair, so null content is skipped, while content of another
        // type would throw ClassCastException.
        val t = l.getContentIfNotHandled() as Pair<*, *>?
        t?.let { Log.d(LOG_TAG, "setupObserver: ${it.first}") }
    }

    private fun onDetailsUpdate(l: Event<*>) {
        val t = l.getContentIfNotHandled() as Triple<*, *, *>?
        t?.let {
            Log.d(LOG_TAG, "setupObserver: ${it.second}")
            Log.d(LOG_TAG, "setupObserver: ${it.third}")
            // Only a Triple message hides the keyboard and dismisses the progress dialog; loading
            // updates are only logged.
            hideKeyboard()
            cancelProgressDialog()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ContactSyncActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        try {
            // Starts the reconnection service only when it is not already running; any exception
            // from the check or the start is ignored, so the screen still loads.
            if (!AppUtils.isServiceRunning(this, SocketReconnectionService::class.java)) {
                Intent(this, SocketReconnectionService::class.java).also {
                    startService(it)
                }
            }
        } catch (e: Exception) { }

        if (hasContactsPermission()) {
            initViewModel()
            startContactSync()
            observeViewModel()
        } else {
            requestContactsPermission()
        }
    }

    private fun startContactSync() {
        loadContacts()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(
            this,
            UserViewModelFactory(AuthRepository(ApiService::class.java))
        ).get(AuthVM::class.java)
    }

    @SuppressLint("NewApi")
    private fun readPhoneContacts() {
        // Rows come sorted by display name, which decides which name nameByNumber keeps for a
        // duplicated number.
        val phones: Cursor? = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            contactProjection, null, null,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC"
        )

        // use closes the cursor even if reading throws; a null cursor skips reading, navigation
        // and upload alike.
        phones?.use { cursor ->
            val nameIndex: Int = cursor.getColumnIndex(
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
            )
            val numberIndex: Int = cursor.getColumnIndex(
                ContactsContract.CommonDataKinds.Phone.NUMBER
            )

            while (cursor.moveToNext()) {
                val name: String = cursor.getString(nameIndex)
                var phoneNumber: String = cursor.getString(numberIndex)

                // For example, "(044) 123-4567" becomes "0441234567", and then its single leading
                // zero is dropped, giving "441234567".
                phoneNumber = phoneNumber.replace(" ", "").replace("(", "")
                    .replace(")", "").replace("-", "")
                if (phoneNumber.startsWith("0"))
                    phoneNumber = phoneNumber.substring(1)
                contacts.add(ContactInfo(name, phoneNumber))
                // The number is normalized with the stored country code and then passed through
                // PhoneFormatter; the result is the key in both phoneNumbers and nameByNumber.
                val normalizedPhoneNumber = PhoneFormatter.format(
                    normalizePhoneNumber(phoneNumber, this)
                )
                phoneNumbers.add(normalizedPhoneNumber)
                nameByNumber[normalizedPhoneNumber] = name
            }

            // With no numbers there is nothing to sync, so the user goes straight to MainActivity.
            if (phoneNumbers.size == 0) {
                startActivityAndFinish(this, MainActivity::class.java, null)
            } else {
                // When getConnectionType returns 0, only the alert_internet message is shown, and
                // the screen stays open without syncing or navigating.
                if (ConnectivityHelper.getConnectionType(this) != 0) {
                    uploadContacts(phoneNumbers)
                } else {
                    showToast(resources.getString(R.string.alert_internet))
                }
            }
        }
    }

    private fun loadContacts() {
        readPhoneContacts()
    }

    private fun uploadContacts(numbers: HashSet<String>) {
        binding.loader.visibility = View.VISIBLE
        hideKeyboard()
        // The whole set goes out in one request, with the stored access token sent after a Bearer
        // prefix.
        val sync = RequestContactSyncing(numbers)
        viewModel.syncContacts("Bearer ${PrefsStore(this).getString("acesstoken", "")}", sync)
            .observe(this) {
                // Any exception while handling the response is caught and ignored, which also
                // skips the navigation below.
                try {
                    hideKeyboard()
                    // When status is not true, the loader stays visible and the screen stays open.
                    if (it.status == true) {
                        // The loader is hidden only inside the loop, so with zero available users
                        // it stays visible until navigation.
                        if (it.data?.availableUsers!!.size > 0) {
                            for (user in it.data?.availableUsers as MutableList<AvailableUsersItem>) {
                                // The local name is used only when the server's phoneNumber equals
                                // a normalized key exactly; otherwise the server name is kept.
                                val displayName =
                                    nameByNumber[user.phoneNumber] ?: user.name

                                binding.loader.visibility = View.GONE
                                val newUser = AccountRecord()
                                newUser.username = user.userid
                                newUser.displayName = displayName
                                newUser.passwordHash = user.phoneNumber
                                newUser.locale = user.profilePicture
                                newUser.token = user.about
                                newUser.timeZone = user.status
                                newUser.email = user.deviceId
                                newUser.recoveryPhone = if (user.publicKey != "123") user.publicKey else PrefsStore(this).getString("user_public_key", "")
                                newUser.avatarPath = PrefsStore(this).getString("user_public_key", "")
                                newUser.sessionKey = PrefsStore(this).getString("user_private_key", "")
                                newUser.website = user.pushNotificationToken
                                newUser.lastLogin = System.currentTimeMillis()
                                newUser.country = user.lastSeen
                                newUser.active = user.isDeleted

                                // A null blockBy is stored as "unblocked".
                                newUser.role = if (user.blockBy != null) user.blockBy else "unblocked"
                                // Existing rows are never updated; only users missing by id are
                                // inserted, and their keys are saved through GroupEventHandler
                                // first.
                                val userExists = AppDb.getDatabase(this)!!.getDraftDao()
                                    .getContactById(user.userid)
                                if (userExists == null) {
                                    GroupEventHandler.saveUserKeys(
                                        this@ContactLoadingActivity,
                                        user.userid.toString(),
                                        user.publicKey.toString()
                                    )

                                    AppDb.getDatabase(this@ContactLoadingActivity)!!.getDraftDao()
                                        .insertContacts(newUser)
                                }
                            }
                        }
                        // Navigation happens after every response whose status is true, whether or
                        // not any user was inserted.
                        startActivityAndFinish(this, MainActivity::class.java, null)
                    }
                } catch (e: Exception) {
                }
            }
    }

    // Builds an international number from the stored country code settings
    fun normalizePhoneNumber(phone: String?, mContext: Context): String {
        var inputPhone = phone
        var runningNumber = inputPhone.toString()
        // Both settings are read from PrefsStore on every call, which means once per contact.
        val cc = PrefsStore(mContext).getString("countrycode", "")
        val ccLength = PrefsStore(mContext).getString("countrycodelength", "")

        try {
            // With cc "44" and length "10", "7911123456" has length 10 and becomes "447911123456".
            // "5551234" does not start with "44", so it becomes "+5551234". A number starting with
            // "+" is returned unchanged, and a non-numeric stored length is caught so the input
            // comes back as is.
            val ccLen = ccLength.toInt()
            if (!inputPhone.toString().startsWith("+")) {
                if (inputPhone.toString().length != ccLen) {
                    if (!inputPhone.toString().startsWith(cc)) {
                        return "+$inputPhone"
                    }
                    if (inputPhone.toString().startsWith("0")) {
                        return runningNumber
                    }
                    inputPhone = inputPhone.toString().substring(1)
                }
                runningNumber = cc + inputPhone
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return runningNumber
    }

}
