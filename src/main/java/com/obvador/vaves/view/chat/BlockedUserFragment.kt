package com.obvador.vaves.view.chat

import adapter.BlockUserAdapter
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.obvador.vaves.R
import com.obvador.vaves.app.AppController
import com.obvador.vaves.database.AppDb
import app.databinding.BlockedUserListFragmentBinding
import app.profile.dialogs.MessageDialog
import app.download2.FileDownloader
import app.records.TextOptions
import formatter.PhoneFormatter
import app.chat.group.GroupEventHandler
import listener.ChatListener
import app.model2.ProfileUpdate
import app.socket.SocketPayloadBuilder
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
import app.ui.ConnectivityHelper
import app.ui.ObjectSink
import app.ui.PrefsStore

/**
 * Shows the locally stored blocked users and sends unblock requests over the socket. While it is
 * the socket listener, it also handles group, call and message events so that they are still saved
 * when this screen is in front.
 */
class BlockedUserFragment : BaseFragment(), ChatListener {

    // Adapter for user blocking
    private lateinit var mAdapterBlockUser: BlockUserAdapter

    // Cache of views
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    // List for managing blocked users and ids
    private val userIds = ArrayList<String>()
    /**
     * Reassigned in onViewCreated to the database result. The adapter is built on this same list,
     * so the removal in onGroupUpdate is seen by the adapter.
     */
    private var blockedUsers: MutableList<TextOptions> = ArrayList()

    // Selected values
    private var selectedUserId: String? = ""       // Selected user's ID for block/unblock actions
    private var selectedUserName: String = ""     // Selected user's Name for block/unblock actions
    private var selectedUserIdentifier: String = ""   // Selected user's phone number for block/unblock actions
    private var selectedThreadId: String = ""     // Selected thread ID for block/unblock actions

    // Position of selected user in the adapter's list
    private var selectedPosition: Int? = null

    // Data binding
    private var binding: BlockedUserListFragmentBinding? = null

    // Listener for block-related actions
    private var blockListener: ChatListener? = null

    // File downloader obtained from AppController
    private lateinit var kDownloader: FileDownloader

    // Reference to notification manager
    lateinit var notificationManager: NotificationManager

    // Context taken from the layout inflater
    lateinit var mContext: Context

    // Clears the view cache
    override fun clearViews() {
        viewCache.clear()
    }

    // Called when view is created
    override fun onViewCreated(
        view: View,
        inflate: Bundle?
    ) {
        super.onViewCreated(view, inflate)

        // Event listener for back button in toolbar
        binding!!.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

        // File downloader from AppController and notification manager
        kDownloader = (requireActivity().applicationContext as AppController).downloader
        notificationManager = requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Register this fragment as the socket listener
        blockListener = this
        // This must run after blockListener is set to this, because it passes that field to the
        // socket provider. Run earlier, it would pass null.
        removeBlockListener()

        // Load the blocked users from the database
        blockedUsers = AppDb.getDatabase(requireActivity())!!.accountDao.getAll() as MutableList<TextOptions>

        // Check and update data based on blockedUsers list size
        if (blockedUsers.size > 0) {
            // Show the recyclerView and hide the "No Data" text view
            binding!!.recyclerView.visibility = View.VISIBLE
            // An empty result leaves mAdapterBlockUser uninitialised. A later onGroupUpdate then
            // throws inside its try block, and the exception is swallowed.
            binding!!.tvNoData.visibility = View.GONE

            // Set up the recyclerView for displaying blocked users
            binding!!.recyclerView.also {
                // The list is a flat vertical list of rows whose count only shrinks, so the item
                // size never changes the RecyclerView's own size.
                it.setHasFixedSize(true)
                it.isNestedScrollingEnabled = false
                it.layoutManager = LinearLayoutManager(requireActivity())
                mAdapterBlockUser =
                    BlockUserAdapter(
                        requireActivity(), blockedUsers, this
                    )
                it.adapter = mAdapterBlockUser
            }
        } else {
            // Hide the recyclerView and show the "No Data" text view
            binding!!.recyclerView.visibility = View.GONE
            binding!!.tvNoData.visibility = View.VISIBLE
        }
    }

    // Show a message dialog when a user is blocked by an admin
    private fun showBlockedByAdminDialog(msg: String) {
        // Show a message dialog when a user is blocked by an admin
        MessageDialog(msg).show(parentFragmentManager, MessageDialog::class.java.simpleName)
    }

    // Show an alert dialog for unblocking a user
    @SuppressLint("NewApi")
    private fun showUnblockDialog(userId: String?, position: Int) {
        // Set the selected user's ID and position
        selectedUserId = userId.toString()
        // The position is kept so that onGroupUpdate can remove the same row once the server
        // confirms. A second dialog before that reply overwrites it.
        selectedPosition = position

        // Find the display name for the selected user in the database
        val displayName: String? =
            AppDb.getDatabase(requireActivity())!!.draftDao.getDisplayName(userId.toString())

        // Build the confirmation dialog for unblocking
        val builder = AlertDialog.Builder(requireActivity())
        // The display name wins over the phone number. selectedUserIdentifier is set to the
        // user's phone number in both branches.
        if (displayName != null) {
            // If a display name is found, customize the message
            builder.setMessage(resources.getString(R.string.unblock) + " '" + displayName + "' " + resources.getString(R.string.unblock_content))
            selectedUserName = displayName
            selectedUserIdentifier =
                AppDb.getDatabase(requireActivity())!!.accountDao.findPhoneNumber(userId.toString())
        } else {
            // If no display name is found, use the phone number
            val phoneNumber: String =
                AppDb.getDatabase(requireActivity())!!.accountDao.findPhoneNumber(userId.toString())
            builder.setMessage(
                resources.getString(R.string.unblock) + " " + "'" + PhoneFormatter.format(
                    phoneNumber
                ) + "' " + resources.getString(R.string.unblock_content)
            )
            selectedUserName = PhoneFormatter.format(phoneNumber)
            selectedUserIdentifier = phoneNumber
        }

        // Positive button to confirm unblocking
        builder.setPositiveButton(resources.getString(R.string.alert_confirmation_unblock)) { _, _ ->
            // Check internet connectivity before proceeding
            if (ConnectivityHelper.getConnectionStatus(requireContext()) != 0) {
                // Register this fragment as the socket listener
                removeBlockListener()
                // Holds exactly one id per request. It is cleared each time, so a repeated confirm
                // never sends the same id twice.
                userIds.clear()
                userIds.add(userId.toString())

                // Create a ProfileUpdate object and populate it
                val chatModel = ProfileUpdate()
                val phoneNumber: String =
                    AppDb.getDatabase(requireActivity())!!.accountDao.findPhoneNumber(userId.toString())
                val threadId: String? =
                    AppDb.getDatabase(requireActivity())!!.settingsDao.getThreadIdForUser(phoneNumber, false)
                // With no saved thread, status stays at its default and selectedThreadId is empty.
                selectedThreadId = threadId ?: ""
                if (threadId != null) {
                    chatModel.status = threadId
                }
                chatModel.userName = userId
                // The sender's own id comes from preferences. If the key is missing, an empty
                // string is sent.
                chatModel.avatarUrl = PrefsStore(requireActivity()).getString("user_id", "")
                chatModel.tags = userIds
                // Builds the request with verified set to true. The same payload builder and event
                // name are used for both blocking and unblocking, so this flag presumably picks
                // the direction.
                chatModel.isVerified = true
                ObjectSink.consume(chatModel)

                // Check if socket connection is active before sending unblock request
                if (SocketHandler.get().isConnected()) {
                    // Build and send a socket payload for unblocking the user
                    val jsonObject = SocketPayloadBuilder.buildBlockUser(chatModel)
                    // Nothing is sent while the socket is disconnected, and no message is shown.
                    // The list stays unchanged because rows are only removed when onGroupUpdate
                    // arrives.
                    SocketHandler.get().blockUser("BLOCK_USER", jsonObject)
                }
            } else {
                // If there is no internet connection, display a toast
                showToast(resources.getString(R.string.alert_internet))
            }
        }

        // Negative button to cancel unblocking
        builder.setNegativeButton(resources.getString(R.string.alert_confirmation_cancel)) { _, _ ->

        }

        // Create and show the dialog
        val dialog = builder.create()
        // Not cancelable: the dialog closes only through one of the two buttons.
        dialog.setCancelable(false)
        dialog.show()
    }

    // Set the block listener on the socket handler
    private fun removeBlockListener() {
        SocketHandler.get().setListener(this.blockListener)
    }

    // Called when the view for this fragment is created
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stored for use where requireActivity is not used, such as the admin-block check and the
        // database call in onGroupUpdate.
        mContext = inflater.context

        binding = BlockedUserListFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    // Called when the view associated with this fragment is being destroyed
    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is not cleared here, so it keeps the old view until the next onCreateView
        // replaces it.
        clearViews()
        // Stop receiving socket events; onViewCreated registers this fragment again.
        blockListener = null
        removeBlockListener()
    }

    override fun onRemoveAdminCallback(callback: RemoveAdminCallBack) {
        //Not Required
    }

    // Callback for handling chat response
    override fun onScreenCaptureEvent(response: ResponseScreenCapture) {
        // Run on UI thread to interact with the user interface
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.onScreenshotTaken(requireActivity(), response)
            } catch (e: Exception) {
                // Ignored
            }
        }
    }

    override fun onAddGroupUserEvent(data: ResponseAddParticipants) {
        // Run on UI thread to interact with the user interface
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleGroupAdd(requireActivity(), data)
            } catch (e: Exception) {
                // Ignored
            }
        }
    }

    // Click handler for unblocking a user
    override fun onUnblockClick(userId: String?, position: Int) {
        // The flag is stored as text. Only "true", in any letter case, counts as blocked; an empty
        // or missing value counts as not blocked.
        if (PrefsStore(mContext).getString("isBlockedByAdmin", "").toBoolean()) {
            showBlockedByAdminDialog(getString(R.string.you_have_been_blocked_by_admin))
        } else {
            // Check internet connectivity before proceeding
            if (ConnectivityHelper.getConnectionStatus(requireActivity()) != 0) {
                // Show a confirmation dialog for unblocking
                showUnblockDialog(userId, position)
            } else {
                // If there is no internet connection, display a toast
                showToast(resources.getString(R.string.alert_internet))
            }
        }
    }

    override fun onCallEvent(data: ResponseJoinRoom) {
        // Run on UI thread to interact with the user interface
        requireActivity().runOnUiThread {
            // Handle the call status event with the stored call details
            try {
                // Call details saved in preferences earlier are read on each event. Missing keys
                // become empty strings.
                val threadId = PrefsStore(requireActivity()).getString("threadid", "")
                val userId = PrefsStore(requireActivity()).getString("userId", "")
                val number = PrefsStore(requireActivity()).getString("number", "")
                val callType = PrefsStore(requireActivity()).getString("calltype", "")
                GroupEventHandler.handleCallStatusEvent(
                    requireActivity(),
                    data,
                    threadId,
                    userId,
                    number,
                    callType,
                    notificationManager,
                    "Missed Call",
                    PrefsStore(requireActivity()).getString("notiuserName", "")
                )
            } catch (e: Exception) {

            }
        }
    }

    override fun onIsOnlineCallback(status: CallStatusCallback) {
        //Not Required
    }

    override fun onAddParticipantsCallback(status: OnAckCallback) {
        //Not Required
    }

    override fun onSendMessageCallback(status: SendMessageCallBack) {
        //Not Required
    }

    override fun onUpdateUserEvent(data: ResponseUpdateUserModel) {
        // Run on UI thread to interact with the user interface
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleBlockOrRemoval(requireActivity(), data)
            } catch (e: Exception) {
                // Ignored
            }
        }
    }

    override fun onJoined() {
        //Not Required
    }

    override fun onMakeAdminCallback(status: MakeAdminCallBack) {
        //Not Required
    }

    override fun onIsOnlineEvent(data: ResponseIsOnlineMessage) {
        //Not Required
    }

    override fun onConnected() {
        //Not Required
    }

    override fun onMakeAdminEvent(status: MakeAdminCallBack) {
        // Run on UI thread to interact with the user interface
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleAdminPromotion(requireActivity(), status)
            } catch (e: Exception) {
                // Ignored
            }
        }
    }

    override fun onOnlineBroadcast(data: ResponseUserStatus) {
        //Not Required
    }

    override fun onLeaveUserEvent(status: LeaveUserGroupCallBack) {
        // Run on UI thread to interact with the user interface
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleGroupLeave(requireActivity(), status)
            } catch (e: Exception) {
                // Ignored
            }
        }
    }

    override fun onLeaveUserCallback(status: LeaveUserGroupCallBack) {
        //Not Required
    }

    override fun onUpdateGroupEvent(status: UpdateGroupCallBack) {
        // Run on UI thread to interact with the user interface
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.onGroupInfoChanged(requireActivity(), status)
            } catch (e: Exception) {
                // Ignored
            }
        }
    }

    override fun onUpdateGroupCallback(status: UpdateGroupCallBack) {
        //Not Required
    }

    override fun onConnectionFailed() {
        // No action required for this event
    }

    override fun onReceiveMessageEvent(data: ResponseReceiveMessage) {
        // Run on UI thread to interact with the user interface
        requireActivity().runOnUiThread {
            try {
                // Handle the received message and update the UI if necessary
                GroupEventHandler.processIncomingMessage(requireActivity(), data, kDownloader)
            } catch (e: Exception) {
                // Ignored
            }
        }
    }

    override fun onCreateGroupCallback(status: GroupCreateCallback) {
        //Not Required
    }

    override fun onRemoveGroupUserEvent(status: RemoveGroupUserCallBack) {
        // Run on UI thread to interact with the user interface
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleMembersRemoved(requireActivity(), status)
            } catch (e: Exception) {
                // Ignored
            }
        }
    }

    override fun onBlockUserCallback(status: BlockCallBack) {
        // Run on UI thread to interact with the user interface
        requireActivity().runOnUiThread {
            try {
                // 1. Update UI in the adapter
                blockedUsers.removeAt(selectedPosition!!)
                mAdapterBlockUser.notifyItemRemoved(selectedPosition!!)
                mAdapterBlockUser.notifyItemRangeChanged(selectedPosition!!, blockedUsers.size)

                //2. Save unblock data to the database
                AppDb.getDatabase(requireActivity())!!.accountDao.removeBlockedUser(selectedUserId!!)
                AppDb.getDatabase(mContext)!!.draftDao.setNickname(selectedUserId, "unblocked")
                GroupEventHandler.saveUnblockedThread(
                    requireActivity(), status, selectedUserName, selectedUserIdentifier, selectedThreadId
                )
            } catch (e: Exception) {
                // Ignored
            }
        }
    }

    override fun onMakeCallCallback(status: MakeCallCallBack) {
        //Not Required
    }

    override fun onCreateGroupEvent(data: ResponseCreateGroup) {
        // Run on UI thread to interact with the user interface
        requireActivity().runOnUiThread {
            try {
                // Save the new group data to the database using a utility method
                GroupEventHandler.saveNewGroup(requireActivity(), data)
            } catch (e: Exception) {
                // Ignored
            }
        }
    }

    override fun onRemoveGroupUserCallback(status: RemoveGroupUserCallBack) {
        //Not Required
    }

    override fun onDeleteMessageEvent(data: ResponseDeleteMessage) {
        //Not Required
    }

    override fun onRemoveAdminEvent(status: RemoveAdminCallBack) {
        // Run on UI thread to interact with the user interface
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleUsersRemoved(requireActivity(), status)
            } catch (e: Exception) {
                // Ignored
            }
        }
    }

    override fun onTypingEvent(data: ResponseTypingMessage) {
        //Not Required
    }

    override fun onAcknowledgementEvent(data: ResponseAcknowledgementMessage) {
        //Not Required
    }

    override fun onCallCallback(status: DeleteCallback) {
        //Not Required
    }
}
