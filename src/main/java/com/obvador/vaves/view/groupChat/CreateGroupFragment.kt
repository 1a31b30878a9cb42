/*
 * Lets the user name a new group, optionally pick and upload a group icon, and send a create-group
 * request over the socket for the members passed in the fragment arguments. Tapping the create
 * button registers the fragment as the socket's ChatListener and sends the request. The
 * group-created callback then stores the group, creates its thread key pair and navigates to the
 * messages screen with the group's details. The icon flow goes from the photo options sheet
 * through ImagePicker to onActivityResult, which uploads the picked file through the view model
 * and keeps the returned name in uploadedFile for createGroup to send. Other socket events go to
 * GroupEventHandler on the UI thread, and many callbacks here do nothing.
 */
package com.obvador.vaves.view.groupChat

import com.github.dhaval2404.imagepicker.ImagePicker
import adapter.AddedGroupUsersAdapter as GroupMembersAdapter
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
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
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.obvador.vaves.network.response.DataFile
import com.obvador.vaves.utils.ConstentKeys
import app.databinding.FragmentAddGroupMembersBinding
import app.profile.dialogs.MessageDialog
import app.profile.dialogs.PhotoOptionsSheet
import app.chat.group.GroupEventHandler
import app.viewmodel2.UserViewModelFactory
import app.ui.AppConfig
import app.ui.ConnectivityHelper
import app.ui.FileResolver
import app.ui.PrefsStore
import java.io.File
import listener.ChatListener
import app.model.ProfileSummary
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import app.socket.SocketPayloadBuilder
import app.network.repository.AuthRepository
import app.model2.ContactCard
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
import app.response.ResponseUploadFile
import app.ui.AppUtils
import app.viewmodel.AuthVM

/**
 * Acts as the socket's ChatListener while this screen is open. Each handler that does work runs it
 * inside requireActivity().runOnUiThread, so views and the activity are touched on the main
 * thread, and it drops any exception that work throws.
 */
class CreateGroupFragment : BaseFragment(), ChatListener {
    lateinit var mContext: Context

    /**
     * Only clearViews touches this map in this class, and it is cleared when the view is
     * destroyed.
     */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Set to this in onCreateView, but only handed to SocketHandler when registerListener runs on
     * a create tap.
     */
    private var listener: ChatListener? = null

    /**
     * Every use goes through !!, so every access assumes onCreateView has already inflated the
     * binding.
     */
    private var binding: FragmentAddGroupMembersBinding? = null

    private lateinit var viewModel: AuthVM

    /**
     * Replaced in onViewCreated by the "grouplist" argument. Its ids are copied into selectedIds
     * when the group is created.
     */
    private var groupMembers: MutableList<ProfileSummary> = ArrayList()

    lateinit var notificationManager: NotificationManager

    /**
     * Filled with member ids on a create tap. The list is sent as the request's phones and later
     * passed on as "grouplist" to the messages screen.
     */
    private val selectedIds = ArrayList<String>()

    /**
     * These keys name the bundle entries that onCreateGroupCallback passes to the messages screen.
     */
    private val displayNameKey: String = "display_name"

    private val receiverIdKey: String = "receiver_id"

    private val phoneNumberKey: String = "phonenumber"

    private val threadIdKey: String = "threadId"

    private val aboutKey: String = "about"
    /**
     * Built in onActivityResult from the picked image file and passed straight to uploadImage.
     */
    private var imagePart: MultipartBody.Part? = null
    /**
     * Recomputed on every icon tap and passed to PhotoOptionsSheet.
     */
    private var hasIcon: Boolean = true
    /**
     * Stays empty until an upload succeeds or the primary sheet action stores the removal marker.
     * createGroup sends it as the request's city field.
     */
    var uploadedFile: String = ""
    private var imageFile: File? = null
    /**
     * True means the icon shows the mood face and the next tap opens the emoji popup. False means
     * the popup is open and the next tap closes it.
     */
    private var emojiKeyboardShown: Boolean = true

    override fun clearViews() {
        viewCache.clear()
    }

    /**
     * Passes the add-participants event to GroupEventHandler on the UI thread. A failure there is
     * swallowed so it cannot crash this screen.
     */
    override fun onAddGroupUserEvent(response: ResponseAddParticipants) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleGroupAdd(requireActivity(), response)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Callbacks with empty bodies, here and further down, mean the event is ignored while this
     * screen is the socket listener.
     */
    override fun onUpdateGroupCallback(callBack: UpdateGroupCallBack) {

    }

    override fun onRemoveAdminCallback(callBack: RemoveAdminCallBack) {

    }

    override fun onCreateGroupEvent(response: ResponseCreateGroup) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.saveNewGroup(requireActivity(), response)
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mContext = inflater.context
        binding = FragmentAddGroupMembersBinding.inflate(inflater, container, false)
        // "notification" is the value of Context.NOTIFICATION_SERVICE. The manager is only used by
        // onCallEvent to post call status.
        notificationManager = requireActivity().getSystemService("notification") as NotificationManager
        listener = this
        // Set to "Yes" each time the view is created. Nothing in this class reads it back.
        AppConfig.pendingTabSwitceh = "Yes"
        return binding!!.root
    }

    @SuppressLint("NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is built from a factory wrapping AuthRepository and is only used by
        // uploadImage.
        val repository = AuthRepository(ApiService::class.java)
        val factory = UserViewModelFactory(repository)
        this.viewModel =
            ViewModelProvider(
                this,
                factory
            ).get(AuthVM::class.java)
        // Focus goes to the subject field first so that showSoftInput in showKeyboard targets it.
        binding!!.groupNameEdit.requestFocus()
        showKeyboard()
        // The !! throws if the caller did not put a list under "grouplist", so navigation to this
        // screen must always supply one.
        groupMembers = requireArguments().getParcelableArrayList<ProfileSummary>("grouplist")!!
        // With an empty list the recycler gets no adapter and the participants label keeps its
        // layout text. With four members the label reads "Participants: 4".
        if (this.groupMembers.size > 0) {
            binding!!.participantsText.text = "Participants: " + this.groupMembers.size
            binding!!.membersRecyclerView.setHasFixedSize(true)
            binding!!.membersRecyclerView.isNestedScrollingEnabled = false
            binding!!.membersRecyclerView.layoutManager =
                GridLayoutManager(/* context = */ this.requireActivity(), /* spanCount = */ 3)
            binding!!.membersRecyclerView.adapter = GroupMembersAdapter(/* context = */ this.requireContext(), /* data = */
                this.groupMembers
            )
        }

        // The toolbar arrow and the system back button both just navigate up. The back callback is
        // tied to viewLifecycleOwner, so it goes away with the view.
        binding!!.toolbar.setNavigationOnClickListener { v ->
            Navigation.findNavController(this.requireView()).navigateUp()
        }

        requireActivity().onBackPressedDispatcher
            .addCallback(this.viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    Navigation.findNavController(this@CreateGroupFragment.requireView()).navigateUp()
                }
            })

        // The popup is attached to the root view and types into the group name field.
        val emojiPopup = com.vanniktech.emoji.EmojiPopup(view, binding!!.groupNameEdit)

        binding!!.emojiIcon.setOnClickListener { v ->
            if (emojiKeyboardShown) {
                // The first tap opens the popup with toggle. Later taps alternate between dismiss
                // and toggle based on emojiKeyboardShown.
                emojiPopup.toggle()
                binding!!.emojiIcon.setImageResource(com.obvador.vaves.R.drawable.ic_keyboard)
                emojiKeyboardShown = false
            } else {
                emojiPopup.dismiss()
                binding!!.emojiIcon.setImageResource(com.obvador.vaves.R.drawable.ic_mood_24dp)
                emojiKeyboardShown = true
            }
        }

        // Checks run in order: admin block flag, then connectivity, then a non-blank name. Only
        // when all three pass is the socket listener registered and the request sent.
        binding!!.createGroupFab.setOnClickListener { v ->
            // Ignore repeated taps for one second
            if (canHandleClick) {
                canHandleClick = false
                // The block flag is stored as a string. Only "true" (any letter case) makes
                // toBoolean return true, so an empty or missing value counts as not blocked.
                if (!PrefsStore(mContext).getString("isBlockedByAdmin", "")
                        .toBoolean()
                ) {
                    // A status of 0 goes to the no-internet toast. Any other value is treated as
                    // connected.
                    if (ConnectivityHelper.getConnectivityStatus(this.requireActivity()) != 0) {
                        // Registering before createGroup makes sure the create-group callback
                        // arrives at this fragment.
                        registerListener()
                        // The check uses the trimmed text, so a name of only spaces is rejected.
                        // createGroup still sends the untrimmed text.
                        if (binding!!.groupNameEdit.text.toString().trim()
                                .toString().length > 0
                        ) {
                            for (member in this.groupMembers) {
                                selectedIds.add(member.id)
                            }
                            this.createGroup(selectedIds, uploadedFile)
                        } else {
                            this.showToast("Provide a group subject and optional\n group icon")
                        }
                    } else {
                        this.showToast(resources.getString(com.obvador.vaves.R.string.alert_internet))
                    }
                } else {
                    showMessageDialog(getString(com.obvador.vaves.R.string.you_have_been_blocked_by_admin));
                }
                // Runs on every path through the handler, so the button always accepts taps again
                // after 1000 ms.
                Handler(Looper.getMainLooper()).postDelayed({
                    canHandleClick = true
                }, 1000)
            }
        }

        binding!!.addGroupPictureIcon.setOnClickListener {
            if (!PrefsStore(mContext).getString("isBlockedByAdmin", "")
                    .toBoolean()
            ) {
                // hasIcon is false when uploadedFile is empty or, after addLegacyPrefix, equals
                // "RemoveGroupProfile". Otherwise it is true.
                hasIcon = AppUtils.addLegacyPrefix(uploadedFile) != "RemoveGroupProfile" && uploadedFile != ""

                val photoOptionsSheet = PhotoOptionsSheet(hasIcon, "Group")
                photoOptionsSheet.showNow(
                    childFragmentManager,
                    PhotoOptionsSheet::class.java.simpleName
                )
                // The listener is attached right after showNow, which shows the sheet at once.
                photoOptionsSheet.setListener(object : PhotoOptionsSheet.PhotoOptionsListener {
                    override fun onPrimaryAction() {
                        // Removing the icon never leaves the app, so pendingAction is cleared and
                        // onPause will not mark the app as backgrounded.
                        pendingAction = ""
                        // The removal marker takes the place of any uploaded file name and is sent
                        // as the icon value if the group is then created.
                        uploadedFile = AppUtils.stripLegacyPrefix("RemoveGroupProfile")
                        binding!!.profilePicture.setImageResource(com.obvador.vaves.R.drawable.ic_group_white_24dp)
                    }

                    override fun onSecondaryAction() {
                        // "Yes" makes onPause store appState "outOfTheApp" and show the progress
                        // bar while the gallery or camera is open.
                        pendingAction = "Yes"
                        openGallery()
                    }

                    override fun onTertiaryAction() {
                        pendingAction = "Yes"
                        openCamera()
                    }
                })
            } else {
                showMessageDialog(getString(com.obvador.vaves.R.string.you_have_been_blocked_by_admin));
            }
        }
    }

    /** Opens the soft keyboard on the subject field. */
    private fun showKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        imm.showSoftInput(binding!!.groupNameEdit, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
    }

    private fun registerListener() {
        // Replaces whatever listener SocketHandler held, so socket events are delivered to this
        // fragment from now on.
        SocketHandler.get().setListener(listener)
    }

    @SuppressLint("NewApi")
    private fun createGroup(selectedFriends: ArrayList<String>, filePath: String) {
        // The progress dialog stays up until the socket is found disconnected below or
        // onCreateGroupCallback cancels it.
        showProgressDialog()
        hideKeyboard()
        // Fields of ContactCard carry the group request: firstName is a new UUID, phones the
        // member ids, lastName the stored user_id, zipCode the stored phone, street the group name
        // and city the icon value.
        val loadGroupRequestModel = ContactCard()
        loadGroupRequestModel.firstName = (AppUtils.generateUuid())
        loadGroupRequestModel.phones = selectedFriends
        loadGroupRequestModel.lastName = (
            PrefsStore(requireActivity()).getString(
                "user_id",
                ""
            )
        )
        loadGroupRequestModel.zipCode = (
            PrefsStore(requireActivity()).getString(
                "phone",
                ""
            )
        )
        loadGroupRequestModel.street = (binding!!.groupNameEdit.text.toString()
            )
        loadGroupRequestModel.city = filePath
        val socketHandler = SocketHandler
        // When the socket is down, nothing is sent. The dialog is dismissed and the no-internet
        // toast is shown.
        if (socketHandler.get().isConnected()) {
            val payload: JSONObject = SocketPayloadBuilder.buildCreateGroup(
                loadGroupRequestModel
            )
            socketHandler.get().createGroup("CREATE_GROUP", payload)
        } else {
            cancelProgressDialog()
            showToast(resources.getString(com.obvador.vaves.R.string.alert_internet))
        }
    }

    @SuppressLint("NewApi")
    private fun uploadImage(imagePart: MultipartBody.Part) {
        hideKeyboard()
        // The auth header is "Bearer " followed by the token stored under "acesstoken". It is
        // empty after the prefix if nothing is stored.
        val authValue = (
            "Bearer " + PrefsStore(requireActivity()).getString(
                "acesstoken",
                ""
            )
            )
        viewModel.uploadFile(authValue, imagePart)
            .observe(requireActivity()) { response: ResponseUploadFile ->
                try {
                    // Comparing with true treats a null status the same as a failed upload.
                    if (response.status == true) {
                        hideKeyboard()
                        cancelProgressDialog()
                        binding!!.progressBar.visibility = View.GONE
                        val file: DataFile = response.data!!
                        // Only the returned file name is kept. addLegacyPrefix and the image base
                        // URL are added back when loading the preview.
                        uploadedFile = file.file.toString()
                        // Image requests must carry the app's user agent
                        val glideUrl = GlideUrl(
                            AppUtils.getImageBaseUrl() + AppUtils.addLegacyPrefix(uploadedFile),
                            LazyHeaders.Builder().addHeader("User-Agent", ConstentKeys.companion.getUserAgent()).build()
                        )
                        Glide.with(mContext)
                            .load(glideUrl)
                            .placeholder(com.obvador.vaves.R.drawable.ic_group_white_24dp)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(com.obvador.vaves.R.drawable.ic_group_white_24dp)
                            .into(binding!!.profilePicture)
                        // Both branches clear appState and pendingAction, undoing what onPause set
                        // while the picker was open.
                        PrefsStore(requireActivity()).putString("appState", "")
                        pendingAction = ""
                    } else {
                        cancelProgressDialog()
                        binding!!.progressBar.visibility = View.GONE
                        PrefsStore(requireActivity()).putString("appState", "")
                        pendingAction = ""
                        showToast("Upload failed")
                    }
                } catch (e: Exception) {
                }
            }
    }

    override fun onScreenCaptureEvent(response: ResponseScreenCapture) {

    }

    override fun onPause() {
        // pendingAction is "Yes" only after a gallery or camera choice, so this records that the
        // user left the app for the picker and shows progress until the result is handled.
        if (pendingAction == "Yes") {
            PrefsStore(this.requireActivity()).putString("appState", "outOfTheApp")
            binding!!.progressBar.visibility = View.VISIBLE
        }
        super.onPause()
    }

    /**
     * Set to "Yes" by the gallery and camera sheet actions, and cleared on removal, on cancel and
     * after each upload result.
     */
    var pendingAction: String = ""
    /**
     * Gates the create button. It is set false on a tap and restored by the delayed handler one
     * second later.
     */
    private var canHandleClick: Boolean = true

    private fun showMessageDialog(message: String) {
        val dialog = MessageDialog(message)
        dialog.show(childFragmentManager, MessageDialog::class.java.simpleName)
    }

    private fun openCamera() {
        try {
            // The cropped and compressed image comes back through onActivityResult. The request
            // code is not checked there.
            ImagePicker.with(this)
                .crop()
                .cameraOnly()
                .compress(200)
                .start()
        } catch (e: Exception) {
        }
    }

    private fun openGallery() {
        try {
            ImagePicker.with(this)
                .crop()
                .galleryOnly()
                .compress(200)
                .start()
        } catch (e: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            // -1 is Activity.RESULT_OK. Any other code is a cancel or an error.
            if (resultCode != -1) {
                val message: String
                // 64 is the picker's error result
                if (resultCode != 64) {
                    binding!!.progressBar.visibility = View.GONE
                    PrefsStore(requireActivity()).putString("appState", "")
                    pendingAction = ""
                    message = "Task Cancelled"
                } else {
                    message = ImagePicker.getError(data)
                }
                showToast(message)
            } else {
                val uri: Uri = data?.data!!
                val path = FileResolver(requireActivity()).resolvePath(uri)
                imageFile = File(path)
                imagePart = MultipartBody.Part.createFormData(
                    "file",
                    imageFile!!.name,
                    imageFile!!.asRequestBody("image/*".toMediaTypeOrNull())
                )
                uploadImage(imagePart!!)
            }
        } catch (e: Exception) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    @SuppressLint("NewApi")
    override fun onCreateGroupCallback(callBack: GroupCreateCallback) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.createGroup(requireActivity(), callBack)
                GroupEventHandler.createThreadKeyPair(requireActivity(), callBack.group?.id.toString())
                val bundle = Bundle()
                bundle.putString(displayNameKey, callBack.name)
                bundle.putString(receiverIdKey, "")
                bundle.putString(phoneNumberKey, "")
                bundle.putString(threadIdKey, callBack.threadId)
                bundle.putString(aboutKey, "")
                AppConfig.setChatType("Group")
                bundle.putBoolean("chatType", true)
                // If the group or its participants list is null, the !! throws and the catch only
                // cancels the dialog, so the user stays on this screen. Three participants give
                // "3".
                bundle.putString("no_of_participaints", callBack.group!!.participants!!.size.toString())
                // A copy of selectedIds is passed, so later changes to the field do not affect the
                // bundle.
                bundle.putStringArrayList("grouplist", ArrayList(selectedIds))
                cancelProgressDialog()
                hideKeyboard()
                Navigation.findNavController(requireView()).navigate(
                    com.obvador.vaves.R.id.action_creategroupfrag_to_messagesFragment,
                    bundle
                )
            } catch (e: Exception) {
                cancelProgressDialog()
            }
        }
    }

    override fun onTypingEvent(response: ResponseTypingMessage) {
        requireActivity().runOnUiThread {
            try {
                // Typing status is written into this screen's headerText view.
                GroupEventHandler.updateTypingStatus(requireActivity(), response, true, "", true, binding!!.headerText, "")
            } catch (e: Exception) {
            }
        }
    }

    override fun onCallEvent(response: ResponseJoinRoom) {
        requireActivity().runOnUiThread {
            try {
                val activity = requireActivity()
                // Thread id, user id, number, call type and the notification user name all come
                // from stored preferences, not from the event, and are passed on with the "Missed
                // Call" label.
                val threadId = PrefsStore(requireActivity()).getString("threadid", "")
                val userId = PrefsStore(requireActivity()).getString("userId", "")
                val number = PrefsStore(requireActivity()).getString("number", "")
                val callType = PrefsStore(requireActivity()).getString("calltype", "")
                val manager = notificationManager
                GroupEventHandler.handleCallStatusEvent(
                    activity,
                    response,
                    threadId,
                    userId,
                    number,
                    callType,
                    manager,
                    "Missed Call",
                    PrefsStore(requireActivity()).getString("notiuserName", "")
                )
            } catch (e: Exception) {
            }
        }
    }

    override fun onSendMessageCallback(callBack: SendMessageCallBack) {

    }

    override fun onConnected() {}

    fun onSocketDisconnected() {}

    override fun onMakeCallCallback(callBack: MakeCallCallBack) {
        requireActivity().runOnUiThread {
            try {
                // The call is started with the thread id, number and user id read from
                // preferences. The last argument is an empty string.
                GroupEventHandler.startThreadCall(requireActivity(), callBack, PrefsStore(requireActivity()).getString("threadid", ""), PrefsStore(requireActivity()).getString("number", ""), PrefsStore(requireActivity()).getString("userId", ""), "")
            } catch (e: Exception) {
            }
        }
    }

    override fun onReceiveMessageEvent(response: ResponseReceiveMessage) {

    }

    override fun onMakeAdminEvent(response: MakeAdminCallBack) {
        requireActivity().runOnUiThread {
            try {
                // Passes false as the third argument to
                // GroupEventHandler.handleAdminPromotionRecorded.
                GroupEventHandler.handleAdminPromotionRecorded(requireActivity(), response, false)
            } catch (e: Exception) {
            }
        }
    }

    override fun onRemoveGroupUserEvent(response: RemoveGroupUserCallBack) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleMembersRemoved(requireActivity(), response)
            } catch (e: Exception) {
            }
        }
    }

    override fun onCallCallback(callBack: DeleteCallback) {

    }

    override fun onAcknowledgementEvent(response: ResponseAcknowledgementMessage) {

    }

    override fun onIsOnlineCallback(callBack: CallStatusCallback) {

    }

    override fun onUpdateUserEvent(response: ResponseUpdateUserModel) {

    }

    override fun onConnectionFailed() {}

    override fun onRemoveAdminEvent(response: RemoveAdminCallBack) {
        requireActivity().runOnUiThread {
            try {
                // The remove-admin event is handed to GroupEventHandler.handleUsersRemoved.
                GroupEventHandler.handleUsersRemoved(requireActivity(), response)
            } catch (e: Exception) {
            }
        }
    }

    override fun onAddParticipantsCallback(callBack: OnAckCallback) {

    }

    override fun onRemoveGroupUserCallback(callBack: RemoveGroupUserCallBack) {

    }

    override fun onMakeAdminCallback(callBack: MakeAdminCallBack) {

    }

    override fun onUpdateGroupEvent(response: UpdateGroupCallBack) {
        requireActivity().runOnUiThread {
            try {
                // Group info changes are applied through GroupEventHandler even though this screen
                // shows no group yet.
                GroupEventHandler.onGroupInfoChanged(requireActivity(), response)
            } catch (e: Exception) {
            }
        }
    }

    override fun onDeleteMessageEvent(response: ResponseDeleteMessage) {

    }

    override fun onLeaveUserEvent(callBack: LeaveUserGroupCallBack) {

    }

    override fun onBlockUserCallback(callBack: BlockCallBack) {

    }

    override fun onOnlineBroadcast(response: ResponseUserStatus) {
        requireActivity().runOnUiThread {
            try {
                // Online-status broadcasts are handled here too, so they are processed while this
                // screen is the socket listener.
                GroupEventHandler.handleUserStatus(requireActivity(), response)
            } catch (e: Exception) {
            }
        }
    }

    fun onMakeCallNotify(callBack: MakeCallCallBack) {

    }

    override fun onIsOnlineEvent(response: ResponseIsOnlineMessage) {

    }
}
