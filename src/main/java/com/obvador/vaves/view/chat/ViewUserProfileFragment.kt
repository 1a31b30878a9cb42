/*
 * Shows a one-to-one contact's profile screen, built from navigation arguments and local database
 * lookups, and lets the user block or unblock that contact over the socket. onViewCreated
 * registers this fragment as the socket handler's ChatListener, reads the arguments into fields,
 * picks an avatar (generic icon, remote photo through Glide, or coloured initials) and fills the
 * header and the media count. Tapping the block row checks the admin-block flag and connectivity,
 * then a confirmation dialog emits a BLOCK_USER payload. The reply reaches onBlockUserCallback,
 * and handleBlockResult updates blockStatus, the row label and local tables. The fields threadId,
 * receiverId, number and blockStatus are shared by set-up, the dialogs and that reply handler.
 */
package com.obvador.vaves.view.chat

import adapter.MediaLinksAdapter
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.obvador.vaves.R
import com.obvador.vaves.app.AppController
import com.obvador.vaves.database.AppDb
import com.obvador.vaves.utils.ConstentKeys
import app.databinding.UserProfileBinding
import app.profile.dialogs.MessageDialog
import app.download2.FileDownloader
import app.viewmodel2.UserViewModelFactory
import app.chat.group.GroupEventHandler
import listener.ChatListener
import app.model2.ProfileUpdate
import app.socket.SocketPayloadBuilder
import app.records.OrderRecord
import app.records.TextOptions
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
import app.ui.AppUtils
import app.ui.ConnectivityHelper
import app.ui.ObjectSink
import app.ui.PrefsStore
import formatter.PhoneFormatter
import app.viewmodel.AuthVM

/**
 * Acts as its own ChatListener, so socket events only reach these overrides after the instance is
 * handed to SocketHandler; overrides with empty bodies ignore their event.
 */
class ViewUserProfileFragment : BaseFragment(), ChatListener {

    private var userName: String? = null
    private var lastSeen: String? = null
    private var about: String? = null
    /**
     * Id of the viewed contact: the target of block requests, the key for the initials background
     * colour and the key for the local block tables.
     */
    private var receiverId: String? = null
    private lateinit var viewModel: AuthVM
    /**
     * Taken from the application object in onViewCreated and passed on to incoming-message
     * processing.
     */
    private lateinit var kDownloader: FileDownloader


    /**
     * Set in onViewCreated and read only by handleMissedCall; an event handled before that throws,
     * and the handler's try block swallows it.
     */
    lateinit var notificationManager: NotificationManager
    /**
     * Stays null until arguments are read; only the value false leads to the block dialog, and any
     * other value leads to the unblock dialog.
     */
    private var blockStatus: Boolean? = null
    private var callBackListener: ChatListener? = null
    private var _binding: UserProfileBinding? = null
    /**
     * Non-null only from onCreateView onward; reading it earlier throws a NullPointerException.
     */
    private val binding get() = _binding!!
    lateinit var mContext: Context

    /**
     * Starts empty, but becomes the literal string "null" when the "number" argument is absent,
     * because of the toString in onViewCreated.
     */
    private var number: String = ""
    private val numberKey = "number"
    private val nameKey = "name"
    private val lastSeenKey = "lastseen"
    private val aboutKey = "about"
    private val receiverIdKey = "receiver_id"

    /**
     * Reused by both dialogs, which clear it and add only receiverId, so each request carries
     * exactly one id.
     */
    private var selectedIds: ArrayList<String> = ArrayList()
    private val profilePhotoKey = "profile_photo"
    private val displayNameKey = "display_name"
    private val notificationChannelId = "i.apps.notifications"
    private val testNotificationTitle = "Test notification"
    /**
     * Starts empty; the "threadid" argument is stored through toString, so a missing argument
     * gives the string "null", which the dialogs test for. handleBlockResult overwrites it with
     * the thread id from the server reply.
     */
    private var threadId: String? = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContext = inflater.context
        _binding = UserProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before any socket event reaches handleMissedCall, which passes this manager on.
        notificationManager = requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        kDownloader = (requireActivity().applicationContext as AppController).downloader

        // Registration happens before the rest of set-up, so socket events that arrive while the
        // profile loads are already routed to this fragment.
        callBackListener = this
        unregisterCallBack()

        viewModel = ViewModelProvider(
            this,
            UserViewModelFactory(AuthRepository(ApiService::class.java))
        )[AuthVM::class.java]

        binding.viewProfileToolbar.setNavigationOnClickListener { onBackClicked(it) }

        // With no arguments, none of the fields below are filled, no avatar is chosen, getNotes is
        // not called and the docs and photo taps are not wired; only the header and the block row
        // are set up.
        if (arguments != null) {
            userName = requireArguments().getString(nameKey)
            // A missing number becomes the string "null" here, which then feeds every thread id
            // lookup and the formatted phone text.
            number = requireArguments().getString(numberKey).toString()
            lastSeen = requireArguments().getString(lastSeenKey)
            about = requireArguments().getString(aboutKey)
            receiverId = requireArguments().getString(receiverIdKey)
            threadId = requireArguments().getString("threadid").toString()
            // getBoolean falls back to false, so a missing flag shows "Block" and leads to the
            // block dialog.
            blockStatus = requireArguments().getBoolean("blockStatus")

            binding.viewProfileBlockTextview.text = if (blockStatus == false) {
                "Block"
            } else {
                "Unblock"
            }

            // This local thread id, looked up by phone number, shadows the field of the same name
            // and only decides which avatar branch runs.
            val threadId =AppDb.getDatabase(requireActivity())!!.getSettingsDao().getThreadIdForUser(number, false)

            if (threadId!=null) {
                // When the contact hides its profile, the generic avatar is shown instead of
                // loading the remote photo.
                if (AppDb.getDatabase(mContext)!!.getSettingsDao().hasLocalSeen(threadId.toString())) {
                    binding.profilePhotoIv.setImageResource(R.drawable.ic_userprofile)
                } else if (userName == PhoneFormatter.format(number)) {
                    binding.profilePhotoIv.setImageResource(R.drawable.ic_userprofile)
                } else {
                    // The "profilePhoto" argument must be present here; the !! throws if it is
                    // missing.
                    val profilePhotoUrl = requireArguments().getString("profilePhoto")!!
                    // A photo value equal to the admin profile value shows initials instead of a
                    // remote image.
                    if(profilePhotoUrl!=ConstentKeys.companion.getAdminProfile()){
                        binding.profilePhotoIv.visibility = View.VISIBLE
                        binding.contactNameText.visibility = View.GONE
                        // The URL is the image base path joined with the formatted photo value,
                        // and each request carries the app's User-Agent header.
                        val profileUrl = GlideUrl(
                            AppUtils.getImagePath() + PhoneFormatter.format(profilePhotoUrl),
                            LazyHeaders.Builder().addHeader(
                                "User-Agent",
                                ConstentKeys.companion.getUserAgent()
                            ).build()
                        )

                        // The placeholder shows while loading and the same drawable replaces a
                        // failed load; DiskCacheStrategy.ALL keeps both the downloaded and the
                        // circle-cropped image on disk.
                        Glide.with(mContext).load(profileUrl)
                            .placeholder(R.drawable.ic_profile)
                            .circleCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.ic_profile).into(binding.profilePhotoIv)


                    }else{
                        binding.profilePhotoIv.visibility = View.INVISIBLE
                        binding.contactNameText.visibility = View.VISIBLE
                        // Initials come from userName; a null name is passed as the string "null".
                        binding.contactNameText.text = AppUtils.getInitials(userName.toString())
                        AppUtils.applyUserBackground(binding.contactNameText, receiverId.toString())

                    }

                }
            }else {
                // With no thread for this number, the generic icon is shown only when the stored
                // block status for receiverId is exactly "Yes".
                if (AppDb.getDatabase(mContext)!!.getDraftDao().getBlockStatus(receiverId.toString()) == "Yes"
                ) {
                    binding.profilePhotoIv.setImageResource(R.drawable.ic_userprofile)
                } else {
                    val profilePhotoUrl = requireArguments().getString("profilePhoto")!!

                    if(profilePhotoUrl != ConstentKeys.companion.getAdminProfile()){
                        binding.profilePhotoIv.visibility = View.VISIBLE
                        binding.contactNameText.visibility = View.GONE
                        val profileUrl = GlideUrl(
                            AppUtils.getImagePath() + PhoneFormatter.format(profilePhotoUrl),
                            LazyHeaders.Builder().addHeader(
                                "User-Agent",
                                ConstentKeys.companion.getUserAgent()
                            ).build()
                        )

                        Glide.with(mContext).load(profileUrl)
                            .placeholder(R.drawable.ic_profile)
                            .circleCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.ic_profile).into(binding.profilePhotoIv)


                    }else{
                        binding.profilePhotoIv.visibility = View.INVISIBLE
                        binding.contactNameText.visibility = View.VISIBLE
                        binding.contactNameText.text = AppUtils.getInitials(userName.toString())
                        AppUtils.applyUserBackground(binding.contactNameText, receiverId.toString())

                    }




                }
            }

            getNotes()


            binding.imageView2.setOnClickListener { onDocsClicked(it) }
            binding.profilePhotoIv.setOnClickListener { onPhotoClicked(it) }
        }

        // Any exception thrown in this block is swallowed, leaving the header fields after the
        // failing line unset.
        try {
            // If the signed-in user's own formatted phone equals the name shown, the header reads
            // "Admin" with no phone number and the default status line.
            if (PhoneFormatter.format(
                    PrefsStore(mContext).getString("phone", "")
                ) == userName
            ) {
                binding.viewProfileToolbar.title = "Admin"
                binding.phoneNumberTextview.text = ""
                binding.statusTv.text = "Hey! I am using Vaves!!"
            } else {
                binding.viewProfileToolbar.title = userName
                binding.phoneNumberTextview.text = PhoneFormatter.format(number)
                // An empty or missing about text falls back to the default status line.
                if (!about.isNullOrEmpty()) {
                    binding.statusTv.text = about
                } else {
                    binding.statusTv.text = "Hey! I am using Vaves!!"
                }
            }
            binding.statusTimestampTv.text = lastSeen
        } catch (e: Exception) {
        }

        // Wired even without arguments; in that case blockStatus is null and a tap goes to the
        // unblock path.
        binding.constraintLayoutBlock.setOnClickListener { onBlockButtonClicked(it) }
    }

    /**
     * Fills the media section: the count comes from the unsent-message query and the horizontal
     * list from the draft query, both for the thread id found by phone number.
     */
    private fun getNotes() {
        val listMedia =
            AppDb.getDatabase(requireActivity())!!.getCallDao().getUnsentMessages(
                AppDb.getDatabase(requireActivity())!!.getSettingsDao().getThreadIdForUser(number, false)
            )
        // The count is shown even when the section is hidden below.
        binding.noOfMediaLinksDocsTextview.text = listMedia.size.toString()

        val drafts =
            AppDb.getDatabase(
                requireActivity()
            )!!.getCallDao().getDraftMessages(
                AppDb.getDatabase(requireActivity())!!.getSettingsDao().getThreadIdForUser(number, false)
            )
        // Example: 3 unsent rows and 0 drafts show the section with count 3 but hide the list; 0
        // unsent rows hide the whole section whatever the drafts hold.
        if (listMedia.isNotEmpty()) {
            binding.constraintLayout2.visibility = View.VISIBLE
            if (drafts.isNotEmpty()) {
                binding.rvAttachments.visibility = View.VISIBLE
                binding.rvAttachments.setHasFixedSize(true)
                binding.rvAttachments.layoutManager =
                    LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
                // The draft list is cast to MutableList<OrderRecord>, and this fragment is passed
                // to the adapter as its third argument.
                val adapter = MediaLinksAdapter(requireActivity(), drafts as MutableList<OrderRecord>, this)
                binding.rvAttachments.adapter = adapter
            } else {
                binding.rvAttachments.visibility = View.GONE
            }
        } else {
            binding.constraintLayout2.visibility = View.GONE
        }
    }

    private fun onBackClicked(view: View) {
        findNavController().navigateUp()
    }

    /**
     * Opens the document list with a fresh thread id lookup by phone number, not the threadId
     * field.
     */
    private fun onDocsClicked(view: View) {
        val bundle = Bundle().apply {
            putString(
                "threadId",
                AppDb.getDatabase(requireActivity())!!.getSettingsDao().getThreadIdForUser(number, false)
            )
            putString("profilePhoto", requireArguments().getString("profilePhoto"))
        }

        Navigation.findNavController(requireView())
            .navigate(R.id.action_viewgroupprofile_to_viewdocListFragment, bundle)
    }

    /**
     * Opens the full photo screen with the same photo value, a fresh thread id and receiverId.
     */
    private fun onPhotoClicked(view: View) {
        val bundle = Bundle().apply {
            putString("profilePhoto", requireArguments().getString("profilePhoto"))
            putString(
                "threadId",
                AppDb.getDatabase(requireActivity())!!.getSettingsDao().getThreadIdForUser(number, false)
            )
            putString("receiverId", receiverId)
        }

        Navigation.findNavController(requireView())
            .navigate(R.id.action_viewgroupprofile_to_viewProfilePictureFragment, bundle)
    }

    private fun onBlockButtonClicked(view: View) {
        // The stored flag is parsed with toBoolean, so only "true" (in any case) counts; the empty
        // default gives false.
        val isBlockedByAdmin = PrefsStore(mContext).getString("isBlockedByAdmin", "").toBoolean()

        if (!isBlockedByAdmin) {
            if (blockStatus == false) {
                // User is currently UNBLOCKED → Ask to BLOCK
                if (ConnectivityHelper.checkConnectivity(requireActivity()) != 0) {
                    showBlockDialog()
                } else {
                    showToast(resources.getString(R.string.alert_internet))
                }
            } else {
                // User is currently BLOCKED → Ask to UNBLOCK
                if (ConnectivityHelper.checkConnectivity(requireActivity()) != 0) {
                    showUnblockDialog()
                } else {
                    showToast(resources.getString(R.string.alert_internet))
                }
            }
        } else {
            // User has been blocked by Admin
            val message = getString(R.string.you_have_been_blocked_by_admin)
            showInfoDialog(message)
        }
    }

    private fun showInfoDialog(message: String) {
        val dialog = MessageDialog(message)
        dialog.show(
            parentFragmentManager,
            MessageDialog::class.java.simpleName
        )
    }


    /**
     * The confirm button re-registers this fragment, builds a ProfileUpdate for receiverId with
     * isVerified false, and emits it as BLOCK_USER; the result comes back through
     * onBlockUserCallback.
     */
    private fun showBlockDialog() {
        val alertDialog = AlertDialog.Builder(requireContext()).apply {
            setTitle(resources.getString(R.string.block) + " " + userName + "?")
            setMessage(resources.getString(R.string.block_content))

            setPositiveButton(resources.getString(R.string.alert_confirmation_block)) { dialog, which ->
                val mContext = requireContext()

                // Connectivity is checked again because time may pass between opening the dialog
                // and confirming.
                if (ConnectivityHelper.checkConnectivity(mContext) != 0) {
                    // Handing this fragment to the socket handler again before emitting makes sure
                    // the reply is delivered to onBlockUserCallback here.
                    unregisterCallBack()
                    selectedIds.clear()
                    selectedIds.add(receiverId.toString())

                    val socketRequestModel = ProfileUpdate().apply {
                        // The status is copied only when threadId is not the literal "null" that a
                        // missing argument produces.
                        if (threadId != "null") {
                            status = threadId
                        }
                        userName = receiverId
                        avatarUrl =
                            PrefsStore(requireActivity()).getString("user_id", "")
                        this.tags = selectedIds
                        isVerified = false
                    }

                    ObjectSink.consume(socketRequestModel)

                    // When the socket is not connected, nothing is sent and no message is shown;
                    // the object is still passed to ObjectSink.consume.
                    if (SocketHandler.get().isConnected()) {
                        val jsonObject = SocketPayloadBuilder.buildBlockUser(socketRequestModel)
                        SocketHandler.get().blockUser(
                            "BLOCK_USER",
                            jsonObject
                        )
                    }
                } else {
                    showToast(resources.getString(R.string.alert_internet))
                }
            }

            setNegativeButton(resources.getString(R.string.alert_confirmation_cancel)) { dialog, which ->
            }
        }

        val dialog: AlertDialog = alertDialog.create()
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun showUnblockDialog() {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(requireActivity())
        // Joins the unblock word, the contact name and the explanation with single spaces; a null
        // name is printed as "null".
        builder.setMessage(
            java.lang.String.format(
                "%s %s %s",
                resources.getString(R.string.unblock),
                userName,
                resources.getString(R.string.unblock_content)
            )
        )
        builder.setPositiveButton(resources.getString(R.string.alert_confirmation_unblock)) { dialog, which ->
            if (ConnectivityHelper.checkConnectivity(requireContext()) != 0) {
                unregisterCallBack()
                selectedIds.clear()
                selectedIds.add(receiverId.toString())

                // Same request as the block dialog, but isVerified is true; the shared BLOCK_USER
                // event and SocketPayloadBuilder.buildBlockUser carry both actions.
                val socketRequestModel = ProfileUpdate().apply {
                    if (threadId != "null") {
                        this.status = threadId
                    }
                    this.userName = receiverId
                    this.avatarUrl =
                        PrefsStore(requireActivity()).getString("user_id", "")
                    this.tags = selectedIds
                    this.isVerified = true
                }

                ObjectSink.consume(socketRequestModel)

                if (SocketHandler.get().isConnected()) {
                    val jsonObject = SocketPayloadBuilder.buildBlockUser(socketRequestModel)
                    SocketHandler.get().blockUser(
                        "BLOCK_USER",
                        jsonObject
                    )
                }
            } else {
                showToast(resources.getString(R.string.alert_internet))
            }
        }
        builder.setNegativeButton(resources.getString(R.string.alert_confirmation_cancel)) { dialog, which ->
        }
        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.show()
    }

    override fun onConnected() {
    }

    override fun onConnectionFailed() {
    }

    override fun onJoined() {
    }

    /**
     * Each forwarding override posts its handler with runOnUiThread; requireActivity throws if the
     * fragment is no longer attached when the event arrives.
     */
    override fun onReceiveMessageEvent(response: ResponseReceiveMessage) {
        requireActivity().runOnUiThread { this.handleDownloadResponse(response) }
    }

    override fun onCreateGroupEvent(response: ResponseCreateGroup) {
        requireActivity().runOnUiThread { this.handleGroupCreated(response) }
    }

    override fun onUpdateGroupCallback(response: UpdateGroupCallBack) {
        requireActivity().runOnUiThread { this.handleGroupUpdate(response) }
    }

    override fun onTypingEvent(response: ResponseTypingMessage) {
    }

    override fun onAcknowledgementEvent(response: ResponseAcknowledgementMessage) {
    }

    override fun onIsOnlineEvent(response: ResponseIsOnlineMessage) {
    }

    override fun onLeaveUserCallback(callBack: LeaveUserGroupCallBack) {
    }

    override fun onMakeCallCallback(callBack: MakeCallCallBack) {
        requireActivity().runOnUiThread { this.handleThreadResponse(callBack) }
    }

    override fun onOnlineBroadcast(response: ResponseUserStatus) {
    }

    override fun onMakeAdminEvent(callBack: MakeAdminCallBack) {
        requireActivity().runOnUiThread { this.handleAdminPromotion(callBack) }
    }

    override fun onRemoveAdminEvent(response: RemoveAdminCallBack) {
        requireActivity().runOnUiThread { this.handleAdminRemoved(response) }
    }

    override fun onRemoveGroupUserEvent(response: RemoveGroupUserCallBack) {
        requireActivity().runOnUiThread { this.handleMemberRemoved(response) }
    }

    override fun onAddGroupUserEvent(response: ResponseAddParticipants) {
        requireActivity().runOnUiThread { this.handleParticipantsAdded(response) }
    }

    override fun onDeleteMessageEvent(response: ResponseDeleteMessage) {
    }

    override fun onLeaveUserEvent(response: LeaveUserGroupCallBack) {
        requireActivity().runOnUiThread { this.handleGroupLeave(response) }
    }

    override fun onScreenCaptureEvent(response: ResponseScreenCapture) {
        requireActivity().runOnUiThread { this.handleContactResponse(response) }
    }

    override fun onMakeAdminCallback(callBack: MakeAdminCallBack) {
    }

    override fun onRemoveAdminCallback(callBack: RemoveAdminCallBack) {
    }

    override fun onRemoveGroupUserCallback(callBack: RemoveGroupUserCallBack) {
    }

    override fun onBlockUserCallback(callBack: BlockCallBack) {
        requireActivity().runOnUiThread { this.handleBlockResult(callBack) }
    }

    override fun onCallCallback(callBack: DeleteCallback) {
    }

    override fun onCallEvent(response: ResponseJoinRoom) {
        requireActivity().runOnUiThread { this.handleMissedCall(response) }
    }

    override fun onIsOnlineCallback(callBack: CallStatusCallback) {
    }

    override fun onUpdateGroupEvent(callBack: UpdateGroupCallBack) {
    }

    override fun onCreateGroupCallback(callBack: GroupCreateCallback) {
    }

    override fun onSendMessageCallback(callBack: SendMessageCallBack) {
    }

    override fun onAddParticipantsCallback(callBack: OnAckCallback) {
    }

    override fun onUpdateUserEvent(response: ResponseUpdateUserModel) {
        requireActivity().runOnUiThread { this.handleStatusResponse(response) }
    }

    /**
     * Each handle method below passes the event to GroupEventHandler with the current activity and
     * swallows any exception, so a failing event leaves the screen unchanged.
     */
    private fun handleGroupLeave(response: LeaveUserGroupCallBack) {
        try {
            GroupEventHandler.handleGroupLeave(
                requireActivity(),
                response
            )
        } catch (e: Exception) {
        }
    }

    private fun handleGroupUpdate(response: UpdateGroupCallBack) {
        try {
            GroupEventHandler.onGroupInfoChanged(
                requireActivity(),
                response
            )
        } catch (e: Exception) {
        }
    }

    private fun handleDownloadResponse(response: ResponseReceiveMessage) {
        try {
            GroupEventHandler.processIncomingMessage(
                requireActivity(),
                response,
                kDownloader
            )
        } catch (e: Exception) {
        }
    }

    private fun handleAdminRemoved(response: RemoveAdminCallBack) {
        try {
            GroupEventHandler.handleUsersRemoved(
                requireActivity(),
                response
            )
        } catch (e: Exception) {
        }
    }

    private fun handleMemberRemoved(response: RemoveGroupUserCallBack) {
        try {
            GroupEventHandler.handleMembersRemoved(
                requireActivity(),
                response
            )
        } catch (e: Exception) {
        }
    }

    private fun handleAdminPromotion(callBack: MakeAdminCallBack) {
        try {
            GroupEventHandler.handleAdminPromotion(
                requireActivity(),
                callBack
            )
        } catch (e: Exception) {
        }
    }

    private fun handleStatusResponse(response: ResponseUpdateUserModel) {
        try {
            GroupEventHandler.handleBlockOrRemoval(
                requireActivity(),
                response
            )
        } catch (e: Exception) {
        }
    }

    private fun handleContactResponse(response: ResponseScreenCapture) {
        try {
            GroupEventHandler.onScreenshotTaken(
                requireActivity(),
                response
            )
        } catch (e: Exception) {
        }
    }

    private fun handleGroupCreated(response: ResponseCreateGroup) {
        try {
            GroupEventHandler.saveNewGroup(
                requireActivity(),
                response
            )
        } catch (e: Exception) {
        }
    }

    private fun handleParticipantsAdded(response: ResponseAddParticipants) {
        try {
            GroupEventHandler.handleGroupAdd(requireActivity(), response)
        } catch (e: Exception) {
        }
    }

    /**
     * Passes the "threadid" argument read afresh (the string "null" if missing), the number,
     * receiverId and an empty last value.
     */
    private fun handleThreadResponse(callBack: MakeCallCallBack) {
        try {
            GroupEventHandler.startThreadCall(
                requireActivity(),
                callBack,
                requireArguments().getString("threadid").toString(),
                number,
                receiverId,
                ""
            )
        } catch (e: Exception) {
        }
    }

    /**
     * All call details except the "Missed Call" label and the notification manager come from
     * preferences, with empty strings as defaults.
     */
    private fun handleMissedCall(response: ResponseJoinRoom) {
        try {
            GroupEventHandler
                .handleCallStatusEvent(requireActivity(), response, PrefsStore(requireActivity()).getString("threadid", ""), PrefsStore(requireActivity()).getString("userId", ""), PrefsStore(requireActivity()).getString("number", ""), PrefsStore(requireActivity()).getString("calltype", ""), notificationManager, "Missed Call", PrefsStore(requireActivity()).getString("notiuserName", ""))
        } catch (e: Exception) {
        }
    }

    /**
     * Runs on the UI thread after the server answers a block or unblock request sent from one of
     * the dialogs.
     */
    private fun handleBlockResult(callBack: BlockCallBack) {
        try {
            // Prefers the reply's own thread id and falls back to the thread object's id; example:
            // threadId "" and threadObj.threadid "t9" give "t9", and a missing threadObj gives
            // null.
            threadId =
                if (callBack.threadId != null && callBack.threadId != "") callBack.threadId else callBack.threadObj?.threadid
            cancelProgressDialog()

            // The toolbar title passed here is whatever the header shows, which is "Admin" when
            // viewing one's own number.
            blockStatus = GroupEventHandler.applyBlockState(
                    requireActivity(),
                    callBack,
                    binding.viewProfileToolbar.title.toString(),
                    number,
                    threadId
                )

            // Only true counts as blocked; false or null take the unblock branch.
            if (blockStatus == true) {
                showToast("You blocked this contact.")
                binding.viewProfileBlockTextview.text = "Unblock"
                val blockedUser = TextOptions().apply {
                    label = receiverId.toString()
                    caption = number
                    enabled = false
                }
                // Records the blocked contact locally, with receiverId as label, the phone number
                // as caption and enabled set to false.
                AppDb.getDatabase(requireActivity())!!.getAccountDao().insertAll(blockedUser)

                AppDb.getDatabase(mContext)!!.getDraftDao().setLastSeen(
                    PrefsStore(mContext).getString("user_id", ""),
                    receiverId.toString()
                )
            } else {
                showToast("You unblock this contact.")

                // A null threadId is passed as the string "null".
                AppDb.getDatabase(requireActivity())!!.getCallDao().deleteMessage("Yes", threadId.toString())
                binding.viewProfileBlockTextview.text = "Block"

                // The !! throws when receiverId is null; the catch then skips the setLastSeen call
                // below.
                AppDb.getDatabase(requireActivity())!!.getAccountDao().removeBlockedUser(receiverId!!)
                AppDb.getDatabase(mContext)!!.getDraftDao().setLastSeen("unblocked",receiverId.toString())
            }
        } catch (e: Exception) {
        }
    }

    // Hands the current listener to the socket handler.
    private fun unregisterCallBack() {
        // Any exception from the socket handler is swallowed, so registration failing leaves no
        // trace.
        try {
            SocketHandler.get().setListener(callBackListener)
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
