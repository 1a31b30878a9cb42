/*
 * Shows a group's icon and lets a participant replace it with a camera or gallery image, or remove
 * it. The view setup reads the thread id from the arguments, takes the current icon path from the
 * local database and loads it with Glide. The edit menu opens a PhotoOptionsSheet. Removal sends
 * an UPDATE_GROUP socket event straight away, while a picked image returns through
 * onActivityResult, is uploaded through AuthVM, and is then sent with the file name the server
 * returns. The fragment registers itself as the SocketHandler listener, so onUpdateGroupCallback
 * refreshes the icon and stores a local event record, and other group events go to
 * GroupEventHandler on the UI thread. The string fields pendingAction, uploadStatus and
 * dialogResponse carry state between the click handler, the picker, onResume and the callbacks.
 */
package com.obvador.vaves.view.groupChat

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import api.ApiService
import base.BaseFragment
import callback.BlockCallBack
import callback.CallStatusCallback
import callback.DeleteCallback
import callback.GroupCreateCallback
import callback.LeaveUserGroupCallBack
import callback.MakeAdminCallBack
import callback.MakeCallCallBack
import callback.OnAckCallback
import callback.RemoveAdminCallBack
import callback.RemoveGroupUserCallBack
import callback.SendMessageCallBack
import callback.UpdateGroupCallBack
import formatter.PhoneFormatter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.obvador.vaves.R
import com.obvador.vaves.database.AppDb
import com.obvador.vaves.utils.ConstentKeys
import app.databinding.GroupProfileBinding2
import app.profile.dialogs.MessageDialog
import app.profile.dialogs.PhotoOptionsSheet
import com.github.dhaval2404.imagepicker.ImagePicker
import app.records.OrderRecord
import app.chat.group.GroupEventHandler
import app.viewmodel2.UserViewModelFactory
import java.io.File
import listener.ChatListener
import app.model2.UserProfile
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import app.socket.SocketPayloadBuilder
import app.network.repository.AuthRepository
import app.chat.response.ResponseAcknowledgementMessage
import app.chat.response.ResponseAddParticipants
import app.chat.response.ResponseCreateGroup
import app.chat.response.ResponseDeleteMessage
import app.chat.response.ResponseIsOnlineMessage
import app.chat.response.ResponseJoinRoom
import app.chat.response.ResponseReceiveMessage
import app.chat.response.ResponseScreenCapture
import app.chat.response.ResponseTypingMessage
import app.chat.response.ResponseUpdateUserModel
import app.chat.response.ResponseUserStatus
import app.socket2.SocketHandler
import androidx.navigation.fragment.NavHostFragment
import app.ui.AppUtils
import app.ui.DateFormatter.INSTANCE as DateFormatter
import app.ui.FileResolver
import app.ui.PrefsStore as Prefs_Base
import app.viewmodel.AuthVM

/**
 * Implements ChatListener so that registerUpdateListener can hand this fragment to SocketHandler;
 * callbacks with empty bodies ignore those events on this screen.
 */
class ViewGroupIconFragment : BaseFragment(), ChatListener {


    lateinit var mContext: Context
    private var _binding: GroupProfileBinding2? = null
    /**
     * Valid only after onCreateView has assigned _binding; any earlier access throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: AuthVM
    /**
     * Holds the formatted icon path read from the database, or the encoded "RemoveGroupProfile"
     * marker after a removal; an empty value makes the click handler pass false as canEditIcon to
     * the sheet.
     */
    var pendingAction = ""
    /**
     * Set to "Yes" just before a picker launches, so onResume shows the progress bar when the
     * picker returns; cleared on failure, cancel, removal and the update callback.
     */
    var dialogResponse = ""
    /**
     * Becomes "1" after a successful upload and "RemoveGroupProfile" after a removal; only the
     * edit click handler reads it, to choose canEditIcon.
     */
    var uploadStatus = ""
    /**
     * Used only by onCallEvent, which passes it on to GroupEventHandler.
     */
    lateinit var notificationManager: NotificationManager
    /**
     * Stays null when the fragment has no arguments; threadId.toString() then yields the string
     * "null", and that string is what reaches the DAO queries.
     */
    private var threadId: String? = null
    private var selectedFile: File? = null

    private var imagePart: MultipartBody.Part? = null


    /**
     * Assigned this fragment in onCreateView, which runs before onViewCreated first calls
     * registerUpdateListener.
     */
    private var listener: ChatListener? = null
    /**
     * Default only; each edit click recomputes it before the sheet is built.
     */
    private var canEditIcon = true

    /**
     * Shows the message in a MessageDialog on the child fragment manager, tagged with the dialog's
     * class name.
     */
    private fun showMessageDialog(message: String) {

        val dialog = MessageDialog(message)
        dialog.show(childFragmentManager, MessageDialog::class.java.simpleName)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        mContext = inflater.context
        _binding = GroupProfileBinding2.inflate(inflater, container, false)
        notificationManager =
            requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Must be set before onViewCreated calls registerUpdateListener, or SocketHandler would
        // receive null.
        listener = this


        return binding.root
    }

    @SuppressLint("NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val repo = AuthRepository(ApiService::class.java)
        val factory = UserViewModelFactory(repo)
        // The factory wraps an AuthRepository, and the view model is scoped to this fragment;
        // uploadImage later uses it for the upload.
        viewModel = ViewModelProvider(this, factory)[AuthVM::class.java]

        binding.toolbar.setTitle("Group icon")
        // Makes this fragment the socket listener as soon as the view exists, so the group
        // callbacks below are delivered here.
        registerUpdateListener()
        binding.toolbar.setNavigationOnClickListener {
            NavHostFragment.findNavController(this).popBackStack()
        }

        // Without arguments, no thread id is read, no icon is loaded and the edit menu keeps its
        // layout visibility.
        if (arguments != null) {
            threadId = requireArguments().getString("threadId")
            // The edit menu is shown only when settingsDao reports the stored user_id (default "")
            // as a member of the thread.
            binding.menuEdit.visibility = if (AppDb.getDatabase(requireActivity())!!.settingsDao.isUserInThread(
                    threadId.toString(),
                    Prefs_Base(requireActivity()).getString("user_id", "")
                )
            ) View.VISIBLE else View.GONE
            // The same formatted value serves as the edit state and, on the next line, as the file
            // part of the image URL, e.g. a value "g1.png" gives AppUtils.getImagePath() followed
            // by "g1.png".
            pendingAction = PhoneFormatter.format(
                AppDb.getDatabase(
                    requireActivity()
                )!!.settingsDao.getTypingPreview(threadId.toString())
            )
            val profileImageUrl = AppUtils.getImagePath() + PhoneFormatter.format(
                AppDb.getDatabase(
                    requireActivity()
                )!!.settingsDao.getTypingPreview(threadId.toString())
            )
            // The image request carries the User-Agent that ConstentKeys supplies, so it matches
            // the app's other requests.
            val glideHeaders = LazyHeaders.Builder()
                .addHeader("User-Agent", ConstentKeys.companion.getUserAgent())
                .build()

            val glideUrl = GlideUrl(profileImageUrl, glideHeaders)
            // Placeholder and error both use the default group drawable, so an empty path or a
            // failed load still shows an icon; DiskCacheStrategy.ALL caches both the source and
            // the resized image.
            Glide.with(requireActivity())
                .load(glideUrl)
                .placeholder(
                    R.drawable.ic_group_white_24dp)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(
                    R.drawable.ic_group_white_24dp)
                .into(binding.pictureView)
        }
        // The checks run in order: the admin-block flag, then whether the user has left the group,
        // and only then does the options sheet open.
        binding.menuEdit.setOnClickListener {

            // The preference is stored as a string; toBoolean() is true only for "true" in any
            // letter case, so a missing key ("") does not block.
            if (Prefs_Base(
                    mContext
                ).getString("isBlockedByAdmin", "").toBoolean()
            ) {
                showMessageDialog(getString(R.string.you_have_been_blocked_by_admin))
            } else {

                // A user who has left the group gets an explanation, and the handler returns
                // before any sheet is shown.
                if (AppDb.getDatabase(mContext)!!.settingsDao.hasLeftGroup(threadId.toString())) {
                    showMessageDialog("You can't change group icon of this group because\nyou're no longer a participant")
                    return@setOnClickListener

                } else {
                    // Example: with pendingAction "" the sheet gets false; with pendingAction
                    // "g1.png" and uploadStatus "" the first test fails and the second succeeds,
                    // so it gets true.
                    if (pendingAction == "" || pendingAction == "RemoveGroupProfile" || uploadStatus == "RemoveGroupProfile") {
                        canEditIcon = false
                    } else if (pendingAction != "" || uploadStatus == "1") {
                        canEditIcon = true
                    }

                    val dialog = PhotoOptionsSheet(canEditIcon,
                        "Group")
                    dialog.showNow(childFragmentManager, PhotoOptionsSheet::class.java.simpleName)
                    dialog.listener = object : PhotoOptionsSheet.PhotoOptionsListener {
                        // Removal does not wait for the server: it sends the encoded marker as the
                        // new image, then shows the default drawable and hides the progress bar
                        // right away.
                        override fun onPrimaryAction() {
                            dialogResponse = ""
                            uploadStatus = "RemoveGroupProfile"
                            pendingAction = PhoneFormatter.encode("RemoveGroupProfile")
                            // Re-registering before each send makes sure this fragment is still
                            // the listener that receives onUpdateGroupCallback.
                            registerUpdateListener()
                            sendGroupUpdate(threadId, pendingAction)
                            binding.pictureView.setImageResource(R.drawable.ic_group_white_24dp)
                            binding.progressBar.setVisibility(View.GONE)
                        }


                        // dialogResponse is set before the picker starts, so onResume shows the
                        // progress bar when the picker activity returns.
                        override fun onSecondaryAction() {
                            dialogResponse = "Yes"
                            launchGalleryPicker()
                        }

                        override fun onTertiaryAction() {
                            dialogResponse = "Yes"
                            launchCameraPicker()
                        }
                    }
                    return@setOnClickListener

                }
            }
        }
    }

    /**
     * Send group update
     * @param threadId
     * @param image
     */
    @SuppressLint("NewApi")
    private fun sendGroupUpdate(threadId: String?, image: String?) {
        // Packs the update into a UserProfile that SocketPayloadBuilder.buildUpdateGroup turns
        // into JSON: firstName is a fresh UUID, lastName the current user_id, middleName the
        // thread's attachment name from the database, nickname the image value, gender the stored
        // phone and birthDate the thread id.
        val profile = UserProfile()
        profile.firstName = AppUtils.generateUuid()
        profile.lastName = Prefs_Base(requireActivity()).getString("user_id", "")
        profile.middleName = AppDb.getDatabase(requireActivity())!!.settingsDao.getAttachmentName(threadId.toString())
        profile.nickname = image
        profile.gender = Prefs_Base(requireActivity()).getString("phone", "")
        profile.birthDate = threadId

        // When the socket is not connected, nothing is sent and no error is shown; the caller has
        // already changed the UI.
        if (SocketHandler.get().isConnected()) {
            val messageObject: JSONObject = SocketPayloadBuilder.buildUpdateGroup(profile)
            SocketHandler.get().updateGroup("UPDATE_GROUP", messageObject)
        }
    }

    /**
     * Upload image
     * @param part
     */
    private fun uploadImage(part: MultipartBody.Part) {
        hideKeyboard()
        // The bearer token comes from the "acesstoken" preference; an empty token still sends the
        // bare "Bearer " prefix.
        val liveData = viewModel.uploadFile(
            "Bearer " + Prefs_Base(requireActivity()).getString(
                "acesstoken",
                ""
            ), part
        )
        // The LiveData is observed with the activity as lifecycle owner, and any exception in the
        // handler is swallowed.
        liveData.observe(requireActivity()) {
            try {
                // On success the server's file name becomes the new icon through sendGroupUpdate,
                // after uploadStatus is set to "1" and the listener is re-registered.
                if (it.status == true) {
                    hideKeyboard()
                    cancelProgressDialog()
                    showToast(it.message)
                    binding.progressBar.setVisibility(View.GONE)
                    uploadStatus = "1"
                    registerUpdateListener()
                    sendGroupUpdate(threadId, it.data!!.file.toString())
                } else {
                    // On failure appState and dialogResponse are reset, so a later onResume does
                    // not show the progress bar again.
                    cancelProgressDialog()
                    binding.progressBar.setVisibility(View.GONE)
                    Prefs_Base(requireActivity()).putString("appState", "")
                    dialogResponse = ""
                    showToast(it.message)
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Launch camera picker
     *
     */
    private fun launchCameraPicker() {
        try {
            // Camera and gallery differ only in the source call. Both pass 200 to compress() and return
            // through onActivityResult.
            ImagePicker.with(this)
                .crop()
                .cameraOnly()
                .compress(200)
                .start()
        } catch (_: Exception) {
        }
    }

    /**
     * Launch gallery picker
     *
     */
    private fun launchGalleryPicker() {
        try {
            // Same chain as launchCameraPicker, except the source is limited to the gallery.
            ImagePicker.with(this)
                .crop()
                .galleryOnly()
                .compress(200)
                .start()
        } catch (_: Exception) {
        }
    }

    /**
     * Register update listener
     *
     */
    private fun registerUpdateListener() {
        // Called on view creation and again before each group update, so socket callbacks keep
        // arriving at this fragment.
        SocketHandler.get().setListener(listener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val fileUri = data?.data
                    selectedFile = File(
                        FileResolver(requireActivity()).resolvePath(
                            fileUri!!
                        )
                    )
                    val compressedImageFile = selectedFile
                    val requestFile = compressedImageFile!!.asRequestBody("image/*".toMediaTypeOrNull())
                    imagePart = MultipartBody.Part.createFormData(
                        "file",
                        compressedImageFile.name,
                        requestFile
                    )
                    uploadImage(imagePart!!)
                }
                64 -> {
                    // the picker reports its error message in the result intent
                    showToast(ImagePicker.getError(data))
                }
                else -> {
                    // Any other result code counts as a cancel: progress is hidden, appState and
                    // dialogResponse are reset and a toast is shown.
                    binding.progressBar.setVisibility(View.GONE)
                    Prefs_Base(requireActivity()).putString("appState", "")
                    dialogResponse = ""
                    showToast("Task Cancelled")
                }
            }
        } catch (_: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs when the picker activity returns; for a member with a pending pick it marks
        // appState "outOfTheApp" and shows progress until the upload result hides it.
        if (AppDb.getDatabase(requireActivity())!!.settingsDao.isUserInThread(
                threadId.toString(),
                Prefs_Base(requireActivity()).getString("user_id", "")
            )
        ) {
            if (dialogResponse == "Yes") {
                Prefs_Base(requireActivity()).putString("appState", "outOfTheApp")
                binding.progressBar.setVisibility(View.VISIBLE)
            }
        } else binding.progressBar.setVisibility(View.GONE)
    }

    override fun onSendMessageCallback(callBack: SendMessageCallBack) {
    }

    override fun onAcknowledgementEvent(response: ResponseAcknowledgementMessage) {
    }

    /**
     * Group events arrive through the socket listener and may come from a thread other than the UI
     * thread, so each one is moved there and passed to GroupEventHandler; failures are silently
     * ignored.
     */
    override fun onUpdateUserEvent(response: ResponseUpdateUserModel) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleBlockOrRemoval(
                    requireActivity(),
                    response
                )
            } catch (_: Exception) {
            }
        }
    }

    override fun onReceiveMessageEvent(response: ResponseReceiveMessage) {
    }

    override fun onAddParticipantsCallback(callBack: OnAckCallback) {
    }

    override fun onCallCallback(callBack: DeleteCallback) {
    }

    override fun onDeleteMessageEvent(response: ResponseDeleteMessage) {
    }

    override fun onTypingEvent(response: ResponseTypingMessage) {
    }

    override fun onConnected() {
    }

    override fun onIsOnlineEvent(response: ResponseIsOnlineMessage) {
    }

    override fun onOnlineBroadcast(response: ResponseUserStatus) {
    }

    /**
     * A group created elsewhere is handed to GroupEventHandler.saveNewGroup with the activity as
     * context.
     */
    override fun onCreateGroupEvent(response: ResponseCreateGroup) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.saveNewGroup(
                    requireActivity(),
                    response
                )
            } catch (_: Exception) {
            }

        }
    }

    override fun onAddGroupUserEvent(response: ResponseAddParticipants) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleGroupAdd(
                    requireActivity(),
                    response
                )
            } catch (_: Exception) {
            }

        }
    }

    override fun onMakeAdminEvent(callBack: MakeAdminCallBack) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleAdminPromotion(
                    requireActivity(),
                    callBack
                )
            } catch (_: Exception) {
            }

        }
    }

    override fun onMakeAdminCallback(callBack: MakeAdminCallBack) {
    }

    /**
     * This is the broadcast form of a group change, handled by GroupEventHandler; the confirmation
     * of this user's own change arrives in onUpdateGroupCallback.
     */
    override fun onUpdateGroupEvent(response: UpdateGroupCallBack) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.onGroupInfoChanged(
                    requireActivity(),
                    response
                )
            } catch (_: Exception) {
            }

        }
    }

    override fun onCreateGroupCallback(callBack: GroupCreateCallback) {
    }

    override fun onIsOnlineCallback(callBack: CallStatusCallback) {
    }

    override fun onRemoveGroupUserEvent(response: RemoveGroupUserCallBack) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleMembersRemoved(
                    requireActivity(),
                    response
                )
            } catch (_: Exception) {
            }

        }
    }

    override fun onLeaveUserEvent(response: LeaveUserGroupCallBack) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleGroupLeave(
                    requireActivity(),
                    response
                )
            } catch (_: Exception) {
            }

        }
    }

    override fun onRemoveAdminCallback(callBack: RemoveAdminCallBack) {
    }

    override fun onRemoveAdminEvent(response: RemoveAdminCallBack) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleUsersRemoved(
                    requireActivity(),
                    response
                )
            } catch (_: Exception) {
            }

        }
    }

    override fun onScreenCaptureEvent(response: ResponseScreenCapture) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.onScreenshotTaken(
                    requireActivity(),
                    response
                )
            } catch (_: Exception) {
            }

        }
    }

    /**
     * Call status events get the stored call details (thread id, user id, number, call type,
     * notification user name), the notification manager and a fixed "Missed Call" label.
     */
    override fun onCallEvent(response: ResponseJoinRoom) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleCallStatusEvent(
                    requireActivity(), response,
                    Prefs_Base(requireActivity()).getString("threadid", ""),
                    Prefs_Base(requireActivity()).getString("userId", ""),
                    Prefs_Base(requireActivity()).getString("number", ""),
                    Prefs_Base(requireActivity()).getString("calltype", ""),
                    notificationManager,
                    "Missed Call",
                    Prefs_Base(requireActivity()).getString("notiuserName", "")
                )
            } catch (_: Exception) {
            }
        }
    }

    fun onDisconnect() {
    }

    override fun onRemoveGroupUserCallback(callBack: RemoveGroupUserCallBack) {
    }

    override fun onConnectionFailed() {
    }

    /**
     * Confirms an icon change: the icon is reloaded from the server path, the thread's last
     * message and participant label are updated, and a GROUP_EVENT record is saved for the chat
     * history.
     */
    @SuppressLint("NewApi")
    override fun onUpdateGroupCallback(callBack: UpdateGroupCallBack) {
        // Process update on main thread
        requireActivity().runOnUiThread {
            // Set image from server
            val glideUrl = GlideUrl(
                AppUtils.getImagePath() + PhoneFormatter.format(callBack.groupProfilePic),
                LazyHeaders.Builder().addHeader("User-Agent", ConstentKeys.companion.getUserAgent()).build()
            )
            Glide.with(requireActivity())
                .load(glideUrl)
                .placeholder(R.drawable.ic_group_white_24dp)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_group_white_24dp)
                .into(binding.pictureView)

            // The callback's message id becomes both the thread's last message id and the saved
            // record's currency field.
            val messageId = callBack.messageId.toString()
            AppDb.getDatabase(requireActivity())!!.settingsDao.updateLastMessage(
                messageId,
                callBack.threadId.toString()
            )
            // Stores the raw groupProfilePic, while the URL above uses the formatted value.
            AppDb.getDatabase(requireActivity())!!.settingsDao.setParticipantLabel(
                callBack.threadId.toString(),
                callBack.groupProfilePic.toString()
            )

            // The record's fields carry the event: the message id, the fixed text, createdAt, the
            // thread id, the sender id and the GROUP_EVENT type; shipDate stays empty.
            val record = OrderRecord()
            record.currency = messageId
            record.orderNumber = "You changed this group's icon"
            record.customerName = callBack.createdAt.toString()
            record.shipDate = ""
            record.billingAddress = callBack.threadId
            record.trackingCode = callBack.senderId.toString()
            record.couponCode = "GROUP_EVENT"
            // the date header is only added for the first message of the day
            val messageDao = AppDb.getDatabase(mContext)?.callDao
            // With no callDao, or no records for this thread on the current date, deliveryDate is
            // set from createdAt parsed as a Long; otherwise it stays unset.
            if (messageDao == null || messageDao.getRecipientsFiltered(
                    callBack.threadId.toString(),
                    DateFormatter.currentDate().toString()
                ).isEmpty()
            ) {
                record.deliveryDate = DateFormatter.formatDate(callBack.createdAt!!.toLong())
            }
            AppDb.getDatabase(requireActivity())!!.callDao.saveMessages(record)

            // Resetting these states keeps onResume from showing the progress bar again after the
            // update is done.
            Prefs_Base(requireActivity()).putString("appState", "")
            dialogResponse = ""
        }
    }

    override fun onMakeCallCallback(callBack: MakeCallCallBack) {
    }

    override fun onBlockUserCallback(callBack: BlockCallBack) {
    }

    override fun onLeaveUserCallback(callBack: LeaveUserGroupCallBack) {
    }
}
