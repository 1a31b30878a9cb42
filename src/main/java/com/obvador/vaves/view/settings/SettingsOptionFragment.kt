/*
 * Shows the settings screen: a profile header, a list of setting entries, and a chat backup action
 * that ends in a contact sync. Tapping the backup entry starts a chain. First comes local cleanup
 * and DatabaseBackup, then uploadBackup. Its success deletes the local file, rebuilds the admin
 * thread through createAdminMessagesOnce and calls readPhoneContacts, which hands the numbers to
 * requestContactSync to insert contacts the server knows. Each step runs in a LiveData observer of
 * the step before, and the flags backupEnabled, adminSetupDone and contactsToastShown carry state
 * across these callbacks to block repeated taps, repeated admin messages and repeated toasts.
 */
package com.obvador.vaves.view.settings

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.SettingsAdapter
import app.chat.group.DatabaseBackup
import app.chat.group.GroupEventHandler
import app.databinding.SettingsBinding
import app.model.SettingModel
import app.network.repository.AuthRepository
import app.profile.dialogs.MessageDialog
import app.records.AccountRecord
import app.request.RequestContactSyncing
import app.ui.AppConfig
import app.ui.AppUtils
import app.ui.ConnectivityHelper
import app.ui.PrefsStore
import app.viewmodel.AuthVM
import app.viewmodel2.UserViewModelFactory
import base.BaseFragment
import com.bumptech.glide.load.engine.DiskCacheStrategy
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import com.bumptech.glide.Glide
import com.obvador.vaves.R
import com.obvador.vaves.database.AppDb
import com.obvador.vaves.utils.ConstentKeys
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import api.ApiService
import java.io.File
import kotlinx.coroutines.TimeoutCancellationException
import androidx.navigation.Navigation
import formatter.PhoneFormatter

class SettingsOptionFragment : BaseFragment() {

    companion object {
        /**
         * Columns requested from the phone contacts provider; readPhoneContacts reads only the
         * name and number columns, by index.
         */
        private val contactProjection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )
    }

    /**
     * Set in onViewCreated; every network call and observer goes through it, so none of them may
     * run before that point.
     */
    private lateinit var viewModel: AuthVM
    /**
     * Inflated in onCreateView; all view access in this class goes through it.
     */
    private lateinit var binding: SettingsBinding
    /**
     * Limits the sync toast to one per sync run; set by requestContactSync on the first new
     * contact and cleared by the error observer.
     */
    private var contactsToastShown = false
    /**
     * Guard for createAdminMessagesOnce; cleared in the backup branch of onSettingSelected right
     * after the admin thread is deleted.
     */
    private var adminSetupDone = false
    /**
     * Set from the inflater in onCreateView, so it is ready when loadProfile and onSettingSelected
     * read preferences.
     */
    lateinit var mContext: Context
    /**
     * Encoded phone numbers of device contacts, sent as the sync request; as a set, a number
     * shared by several contacts is sent once.
     */
    private val normalizedPhones = HashSet<String>()
    private var backupPart: MultipartBody.Part? = null
    private var contactList = ArrayList<app.model.ContactInfo>()
    /**
     * Maps each encoded number to its device contact name, so synced users keep the local name
     * when the server returns the same encoded number.
     */
    private val nameByPhone = HashMap<String, String>()
    private val logTag = "Message Fragment"

    /**
     * Runs at most once per backup, which clears the admin thread, even if several uploads succeed.
     */
    private fun createAdminMessagesOnce() {
        // The flag is set before any insert, so later upload callbacks in the same backup return
        // here at once.
        if (adminSetupDone) return
        adminSetupDone = true

        // The number of messages already in the admin thread decides how many are added.
        val messageCount = AppDb.getDatabase(requireActivity())
            .getCallDao()
            .countMessages(ConstentKeys.companion.getAdminThreadId())

        // A full thread holds firstAdminMessage plus every entry of adminMessages, so
        // expectedCount is size + 1 and lastVersion indexes the newest entry.
        val version = AppConfig.adminMessages.size
        val expectedCount = version + 1
        // With an empty adminMessages list lastVersion is -1, but the range 1 until 1 below is
        // then empty, so -1 is never used as an index.
        val lastVersion = version - 1

        // An empty admin thread gets every message; a partly filled one only the newest
        when (messageCount) {
            // Example with 3 admin messages: a count of 0 adds 4 messages (the first plus indices
            // 0 to 2), a count of 2 adds only adminMessages[2], and a count of 4 or more adds
            // nothing.
            0 -> {
                GroupEventHandler.createAdminMessage(requireActivity(), AppConfig.firstAdminMessage);
                for (i in 0 until version) GroupEventHandler.createAdminMessage(requireActivity(), AppConfig.adminMessages[i])
            }

            in 1 until expectedCount -> GroupEventHandler.createAdminMessage(
                requireActivity(),
                AppConfig.adminMessages[lastVersion]
            )
        }
    }

    private val settingItems = ArrayList<SettingModel>()
    private val titleKey = "title"

    /**
     * Arguments passed when navigating to the account screen; the title is stored under titleKey.
     */
    private fun buildSettingsArgs() = Bundle().apply {
        val list = ArrayList<SettingModel>().apply {
            add(SettingModel(R.string.privacy, 0, R.drawable.ic_lock_grey_24dp))
            add(SettingModel(R.string.delete_my_account, 0, R.drawable.ic_delete_grey_24dp))
        }
        putString(titleKey, getString(R.string.account))
    }

    private fun loadProfile() {
        // Any exception thrown here is caught and ignored, leaving whichever header fields were
        // already set.
        try {
            binding.profileName.setText(PrefsStore(mContext).getString("full_name", ""))
            binding.profileStatus.setText(PrefsStore(mContext).getString("about", ""))
            // The picture address is the AppUtils image path followed by the stored profile_pic
            // value passed through PhoneFormatter.format.
            val imagePath = AppUtils.getImagePath()
            val imageName = PhoneFormatter.format(PrefsStore(requireContext()).getString("profile_pic", ""))
            val imageUrl = imagePath + imageName
            // Wrapping the address in a GlideUrl adds the app User-Agent header to the image
            // request.
            val glideUrl = GlideUrl(
                imageUrl,
                LazyHeaders.Builder()
                    .addHeader("User-Agent", ConstentKeys.companion.getUserAgent())
                    .build()
            )
            // The profile icon shows while loading and on failure; DiskCacheStrategy.ALL caches
            // both the original and the resized image on disk.
            Glide.with(requireActivity())
                .load(glideUrl)
                .placeholder(R.drawable.ic_profile)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_profile)
                .into(binding.profilePicture)
        } catch (e: Exception) {
        }
    }

    private fun setupSettingsList() {
        // settingItems lives as long as the fragment, so clearing it keeps entries from doubling
        // when the view is created again.
        settingItems.clear()
        // onSettingSelected compares against these string ids: account, help, chats and
        // security_pin in the first position, and chat_backup_content in the second.
        settingItems.add(SettingModel(R.string.account, R.string.privacy_security_change_number, R.drawable.ic_account))
        settingItems.add(SettingModel(R.string.help, R.string.faq_contact_us_privacy_policy, R.drawable.ic_help))
        settingItems.add(SettingModel(R.string.storage_date, R.string.chat_backup_content, R.drawable.ic_syncdata))
        settingItems.add(SettingModel(R.string.chats, R.string.night_mode, R.drawable.ic_tab_chat))
        settingItems.add(SettingModel(R.string.security_pin, R.string.change_app_pin, R.drawable.ic_lock_grey_24dp))

        binding.recyclerView.apply {
            setHasFixedSize(true)
            setLayoutManager(LinearLayoutManager(requireActivity()))
            setNestedScrollingEnabled(false)
            // The fragment itself is passed to the adapter, and onSettingSelected is the override
            // that handles the selected id.
            adapter = SettingsAdapter(requireActivity(), settingItems, this@SettingsOptionFragment)
        }
    }

    /**
     * Both observers use the activity as lifecycle owner, so they stay registered for the
     * activity's lifetime rather than the view's.
     */
    private fun observeViewModel() {
        // Loading events are consumed through getContentIfNotHandled and otherwise ignored.
        viewModel.getLoadingState().observe(requireActivity()) { status ->
            status.getContentIfNotHandled()
        }
        // Each message event is handled once: the keyboard is hidden, the progress dialog closed
        // and an error dialog shown.
        viewModel.getMessageState().observe(requireActivity()) { messageResponse ->
            messageResponse.getContentIfNotHandled()?.let { (statusCode, message, success) ->
                Log.d(
                    logTag,
                    "setupObserver: $statusCode --- $message"
                )
                hideKeyboard()
                cancelProgressDialog()
                // Example: status 400 or 429 shows the server's own message text; 500 or any other
                // code shows the generic server_alert string.
                when (statusCode.toInt()) {
                    429, 400 -> showErrorDialog(message)
                    else -> showErrorDialog(resources.getString(R.string.server_alert))
                }
                // Clearing the flag lets the next successful sync show its toast again.
                contactsToastShown = false
            }
        }
    }

    private fun showErrorDialog(message: String) {
        // Shown on childFragmentManager with the class's simple name as tag.
        val dialog = MessageDialog(message)
        val tag = MessageDialog::class.java.simpleName
        dialog.show(childFragmentManager, tag)
    }

    @SuppressLint("NewApi")
    private fun readPhoneContacts(toastMessage: String) {
        // Reads every phone row from the device contacts, sorted by display name ascending; a null
        // cursor skips the whole method, so no sync request is sent.
        requireActivity().contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            contactProjection,
            null,
            null,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC"
        )?.also { cursor ->
            try {
                val nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                val phoneNumberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                while (cursor.moveToNext()) {
                    val name = cursor.getString(nameIndex)
                    val phoneNumber = cursor.getString(phoneNumberIndex)
                    let {
                        // Example: "(0)12-345 678" becomes "012345678" after the removals, then
                        // "12345678" once the single leading zero is dropped.
                        val cleaned = phoneNumber.replace(" ", "").replace("(", "").replace(")", "").replace(
                            "-",
                            ""
                        )
                        val formatted = if (cleaned.startsWith("0")) cleaned.substring(1) else cleaned
                        // contactList keeps the cleaned number, while the set and map below use
                        // the formatted and encoded form.
                        contactList.add(app.model.ContactInfo(name, formatted))
                        // formatPhoneNumber puts the number in international form, then
                        // PhoneFormatter.encode is applied; this encoded value is the key in both
                        // normalizedPhones and nameByPhone.
                        val e164 = PhoneFormatter.encode(formatPhoneNumber(formatted, requireActivity()))
                        normalizedPhones.add(e164)
                        // A later contact with the same encoded number replaces the earlier name.
                        nameByPhone[e164] = name
                    }
                }
                // A connection type of 0 is treated as offline: the progress dialog is closed and
                // no request is sent.
                if (ConnectivityHelper.getConnectionType(requireActivity()) != 0) {
                    requestContactSync(normalizedPhones, toastMessage)
                } else {
                    cancelProgressDialog()
                    showToast(resources.getString(R.string.alert_internet))
                }
            } finally {
                // Closing in finally keeps the cursor from staying open if reading throws.
                cursor.close()
            }
        }
    }

    private fun requestContactSync(phones: HashSet<String>, toastMessage: String) {
        hideKeyboard()
        // All numbers go in a single RequestContactSyncing.
        val request = RequestContactSyncing(phones)
        val bearer = "Bearer " + PrefsStore(requireActivity()).getString("acesstoken", "")
        // Observed with the activity as owner; each call adds a new observer on the LiveData
        // returned by syncContacts.
        viewModel.syncContacts(bearer, request).observe(requireActivity()) { response ->
            try {
                hideKeyboard()
                // Only a response whose status is true is processed.
                if (response.getStatus() == true) {
                    cancelProgressDialog()
                    // A missing data block or user list throws at !! and is caught below, so
                    // nothing is inserted for that response.
                    val available = response.getData()?.getAvailableUsers()!!
                    if (available.size > 0) {
                        for (item in available) {
                            // Uses the device contact name when the returned phone number is a key
                            // in nameByPhone, otherwise the server name.
                            val contactName = nameByPhone[item.getPhoneNumber()] ?: item.getName()
                            // Server fields are copied into the AccountRecord setters shown; the
                            // setter names do not describe the values, so read each line by its
                            // getter.
                            val user = AccountRecord()
                            user.setUsername(item.getUserid())
                            user.setDisplayName(contactName)
                            user.setPasswordHash(item.getPhoneNumber())
                            user.setLocale(item.getProfilePicture())
                            user.setToken(item.getAbout())
                            user.setTimeZone(item.getStatus())
                            user.setEmail(item.getDeviceId())
                            // A public key of "123" is replaced by this user's own stored public
                            // key.
                            user.setRecoveryPhone(if (item.getPublicKey() == "123")
                                PrefsStore(requireActivity()).getString("user_public_key", "")
                            else
                                item.getPublicKey())
                            // This user's own public and private keys from preferences are stored
                            // on every record.
                            user.setAvatarPath(PrefsStore(requireActivity()).getString("user_public_key", ""))
                            user.setSessionKey(PrefsStore(requireActivity()).getString("user_private_key", ""))
                            user.setWebsite(item.getPushNotificationToken())
                            user.setLastLogin(System.currentTimeMillis())
                            user.setCountry(item.getLastSeen())
                            user.setActive(item.isDeleted())
                            // A null blocker is stored as "unblocked".
                            user.setRole(
                                if (item.getBlockBy() != null) item.getBlockBy() else "unblocked"
                            )
                            // Only users missing from the contact table are saved, so existing
                            // contacts are not updated and their receiver keys are not saved
                            // again.
                            if (AppDb.getDatabase(requireActivity()).getDraftDao().getContactById(item.getUserid()) ==
                                null
                            ) {
                                // Receiver keys are stored by user id before the contact row is
                                // inserted.
                                GroupEventHandler.saveReceiverKeys(
                                    requireActivity(),
                                    "${item.getUserid()}",
                                    "${item.getPublicKey()}"
                                )
                                AppDb.getDatabase(requireActivity()).getDraftDao().insertContacts(user)
                                // The first insert shows toastMessage, which uploadBackup takes
                                // from the upload response.
                                if (!contactsToastShown) {
                                    contactsToastShown = true
                                    showToast(toastMessage)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Debounce flag for the backup action; set false on a tap and back to true by a delayed post
     * in onSettingSelected.
     */
    private var backupEnabled = true;

    private fun uploadBackup(part: MultipartBody.Part) {
        if (ConnectivityHelper.getConnectionType(requireActivity()) != 0) {
            try {
                // Same bearer token source as the contact sync.
                val bearer = "Bearer " + PrefsStore(requireActivity()).getString("acesstoken", "")
                // Observed with viewLifecycleOwner, so the callback stops if the view is destroyed
                // before the upload answers.
                viewModel.uploadDbFile(bearer, part).observe(viewLifecycleOwner, { response ->
                    try {
                        hideKeyboard()
                        if (response.getStatus() == true) {
                            cancelProgressDialog()
                            // Same path that onSettingSelected uploaded; the local backup file is
                            // deleted only after the server reports success.
                            val dir = File(requireContext().filesDir, "VAVESDB")
                            val file = File(dir, PrefsStore(requireContext()).getString("user_id", "") + ".json")
                            DatabaseBackup.INSTANCE.deleteFile(file)
                            // Rebuilds the admin thread deleted before the backup, then starts the
                            // contact sync with the server's message as its toast text.
                            createAdminMessagesOnce()
                            readPhoneContacts(response.getMessage())
                        } else {
                            hideKeyboard()
                            cancelProgressDialog()
                        }
                    } catch (e: Exception) {
                    }
                })
            } catch (e: TimeoutCancellationException) {
            }
        } else {
            // Closes the progress dialog opened in onSettingSelected and shows the internet alert.
            cancelProgressDialog()
            showToast(resources.getString(R.string.alert_internet))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadProfile()
        // The ViewModel is scoped to this fragment and must exist before observeViewModel runs and
        // before setupSettingsList makes taps possible.
        val factory = UserViewModelFactory(AuthRepository(ApiService::class.java))
        viewModel = ViewModelProvider(this, factory).get(AuthVM::class.java)
        observeViewModel()
        setupSettingsList()
        binding.tvVersion.setText("App Version - 1.5.4")
        // Name, status and picture all open the same profile screen.
        binding.profileName.setOnClickListener { v ->
            Navigation.findNavController(requireView())
                .navigate(R.id.action_settingsFragment_to_viewprofileFragment)
        }
        binding.profileStatus.setOnClickListener { v ->
            Navigation.findNavController(requireView())
                .navigate(R.id.action_settingsFragment_to_viewprofileFragment)
        }
        binding.profilePicture.setOnClickListener { v ->
            Navigation.findNavController(requireView())
                .navigate(R.id.action_settingsFragment_to_viewprofileFragment)
        }
    }

    /**
     * Turns a number into international form from the countrycode and countrycodelength
     * preferences. Example with code "44" and length 10: "1234567890" matches the length and
     * becomes "441234567890"; "12345" does not start with "44" and becomes "+12345"; "44123"
     * starts with the code, loses its first character and becomes "444123".
     */
    fun formatPhoneNumber(phone: String?, context: Context): String {
        // A null phone becomes the text "null" through toString.
        var number = phone.toString()
        var formatted = number
        val code = PrefsStore(context).getString("countrycode", "")
        val length = PrefsStore(context).getString("countrycodelength", "")
        try {
            // If the stored length is not a number, the NumberFormatException is caught and the
            // number is returned unchanged.
            val expectedLength = length.toInt()
            // Numbers already starting with "+" are returned as given.
            if (!number.startsWith("+")) {
                if (number.length != expectedLength) {
                    if (!number.startsWith(
                            code
                        )
                    ) {
                        return "+$number"
                    } else {
                        // A number starting with both the code and "0" is returned unchanged.
                        if (number.startsWith("0")) return formatted
                        number = number.substring(1)
                    }
                }
                formatted = code + number
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return formatted
    }

    @SuppressLint("NewApi")
    override fun onSettingSelected(position: Int?) {
        // The selected id is matched against the string ids from setupSettingsList; chats, help
        // and security_pin give an action id that is navigated at the end, while account and
        // backup act themselves and return.
        val actionId = when (position) {
            R.string.account -> {
                Navigation.findNavController(requireView())
                    .navigate(R.id.action_settingsFragment_to_recycleViewFragment, buildSettingsArgs())
                return
            }

            R.string.chats -> R.id.action_settingsFragment_to_setChatThemeFragment
            R.string.help -> R.id.action_settingsFragment_to_helpFragment
            R.string.security_pin -> R.id.action_settingsFragment_to_securityFragment
            R.string.chat_backup_content -> {
                // The admin block flag is stored as a string; only "true", in any letter case,
                // blocks, and any other value counts as not blocked.
                if (!PrefsStore(mContext).getString("isBlockedByAdmin", "").toBoolean()) {
                    if (backupEnabled) {
                        backupEnabled = false
                        val participants =
                            AppDb.getDatabase(requireContext()).getSettingsDao().getAllChats()
                        // Backup runs only when getAllChats returns at least one chat.
                        if (participants.size > 0) {
                            showProgressDialog()
                            // Contacts, the admin thread and its messages are removed before
                            // DatabaseBackup.backup runs; after a successful upload the sync
                            // refills contacts and createAdminMessagesOnce refills the thread.
                            AppDb.getDatabase(requireContext()).getDraftDao().clearContacts()
                            AppDb.getDatabase(requireContext()).getSettingsDao().deleteChatThreadsSqflite(ConstentKeys.companion.getAdminThreadId())
                            AppDb.getDatabase(requireContext()).getCallDao().deleteByThread(ConstentKeys.companion.getAdminThreadId())
                            // Reset so the upload success path can recreate admin messages for
                            // this backup.
                            adminSetupDone = false
                            if (!DatabaseBackup.INSTANCE.backup(requireActivity())) {
                                hideKeyboard()
                                cancelProgressDialog()
                                // A duration of 0 is Toast.LENGTH_SHORT.
                                Toast.makeText(requireContext(), "Backup failed", 0).show()
                            } else {
                                if (ConnectivityHelper.getConnectionType(requireContext()) != 0) {
                                    // This path must match the one uploadBackup deletes after a
                                    // successful upload.
                                    val dir = File(requireActivity().filesDir, "VAVESDB")
                                    val file =
                                        File(dir, PrefsStore(requireContext()).getString("user_id", "") + ".json")
                                    val multipartBody = MultipartBody.Part.createFormData(
                                        "file",
                                        file.name,
                                        file.asRequestBody("*/*".toMediaTypeOrNull())
                                    )
                                    backupPart = multipartBody
                                    uploadBackup(multipartBody)
                                } else {
                                    val message = resources.getString(R.string.alert_internet)
                                    showToast(message)
                                }
                            }
                        } else {
                            val message = "No chats found for Backup"
                            showToast(message)
                        }
                    }

                    // Re-enable the backup action after a short delay to ignore repeated taps
                    val mainLooper = Looper.getMainLooper()
                    // A reset is posted on every tap in this branch, including taps the flag
                    // ignored, and fires after 1000 ms whether or not the backup has finished.
                    Handler(mainLooper).postDelayed({ backupEnabled = true }, 1000L)
                } else {
                    val message = getString(R.string.you_have_been_blocked_by_admin)
                    showErrorDialog(message)
                }
                return
            }

            else -> return
        }
        // Reached only for chats, help and security_pin.
        Navigation.findNavController(requireView()).navigate(actionId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Setting mContext here gives loadProfile a context for preference reads; the binding is
        // inflated without attaching, since the fragment adds the returned view itself.
        mContext = inflater.context
        binding = SettingsBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
