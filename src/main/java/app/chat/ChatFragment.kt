/*
 * Shows the chat thread list from the local database, page by page, and keeps it current by
 * reloading it after socket events, local broadcasts and swipe actions. Rows flow from
 * ChatViewModel.getChats into chatThreads and ChatListAdapter, and most socket handlers pass their
 * payload to GroupEventHandler on the UI thread, then set pageNumber to 1 and call loadChats.
 * onCreateView must run first because it sets mContext, the binding, chatVM, notificationManager
 * and the broadcast receiver, and onViewCreated sets kDownloader, which incoming messages need.
 * onResume registers this fragment as the socket listener and the receiver for two broadcasts, and
 * onPause unregisters the receiver. Calls and group exits go out as socket events built from
 * stored preferences and database rows.
 */
package app.chat

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation

import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import adapter.ChatListAdapter
import base.BaseFragment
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
import app.databinding.ChatsBinding
import app.chat.group.GroupEventHandler
import listener.ChatListener
import app.chat.Chat
import app.chat.ChatUser
import app.model2.EventDetails
import app.model2.MediaAttachment
import api.ApiService
import app.network.repository.AuthRepository
import app.network.repository.ChatRepository
import app.profile.dialogs.ContactOptionsDialog
import app.profile.dialogs.MessageDialog
import app.socket.SocketPayloadBuilder
import app.socket2.SocketHandler
import app.ui.AppConfig
import app.ui.AppUtils
import app.ui.ConnectivityHelper
import app.ui.ObjectSink
import app.ui.PrefsStore
import formatter.PhoneFormatter
import app.viewmodel.AuthVM
import app.viewmodel.ChatViewModel
import app.viewmodel2.SettingsViewModelFactory
import app.viewmodel2.UserViewModelFactory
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
import com.google.firebase.messaging.FirebaseMessaging
import com.obvador.vaves.R
import com.obvador.vaves.app.AppController
import com.obvador.vaves.database.AppDb
import app.download2.FileDownloader
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.Navigation
import java.util.ArrayList

/**
 * Receives socket events as a ChatListener once registerSocketListener hands this fragment to
 * SocketHandler. Several callbacks have empty bodies, so those events change nothing here.
 */
class ChatFragment : BaseFragment(), ChatListener {

    /**
     * Set in onViewCreated from the AppController and passed to GroupEventHandler for every
     * received message, so it must be set before any message event is handled.
     */
    private lateinit var kDownloader: FileDownloader
    /**
     * Replaced with a new LinearLayoutManager each time setupRecyclerView runs.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Created in onCreateView, registered in onResume for two actions and unregistered in onPause,
     * so the !! in those calls depends on onCreateView having run.
     */
    private var receiver: BroadcastReceiver? = null
    /**
     * The inflater's context, captured in onCreateView; preference, database and dialog calls use
     * it.
     */
    lateinit var mContext: Context


    // ---------------- Views ----------------

    lateinit var _binding: ChatsBinding

    /**
     * _binding is lateinit, so reading this before onCreateView throws rather than returning null.
     */
    private val binding: ChatsBinding
        get() = _binding!!

    /** ---------------- Keys ---------------- */
    private val profilePhotoKey = "profile_photo"
    /**
     * These keys name the arguments sent to the messages screen by openChat and onAddMembers, so
     * that screen must read the same strings.
     */
    val displayNameKey = "display_name"
    private val numberKey = "number"
    private val convoIdKey = "convo_id"
    val receiverIdKey = "receiver_id"
    val phoneNumberKey = "phonenumber"
    val threadIdKey = "threadId"
    val aboutKey = "about"
    val blockStatusKey = "blockstatus"
    /**
     * Reused for one-to-one calls: initiateCall clears it and puts in the single receiver id
     * before each call.
     */
    private val receiverIds = ArrayList<String>()
    /**
     * Reused for group calls: initiateCall clears it and refills it with the thread's participant
     * ids.
     */
    private val groupMemberIds = ArrayList<String>()


    /** ---------------- State ---------------- */
    private var chatThreads: MutableList<Chat> = ArrayList()
    /**
     * Created in onViewCreated with an AuthRepository built over ApiService.
     */
    private var authVM: AuthVM? = null

    /**
     * Built in onCreateView over a ChatRepository that wraps settingsDao; loadChats reads each
     * page through it.
     */
    private lateinit var chatVM: ChatViewModel
    /**
     * True while a typing indicator is shown; set by onTypingChanged and reset by
     * clearTypingRunnable.
     */
    private val typingData = MutableLiveData(false)

    /**
     * Lets onTypingChanged act only on a change between typing and not typing. It only ever holds
     * true or false here, so the !! reads in onTypingChanged do not throw.
     */
    private var typingState: Boolean? = false

    /**
     * Holds different values depending on the writer: the tapped chat's userName in onChat and
     * onVoiceCall, the thread id in onTypingEvent. Mute checks, clearTypingRunnable and
     * onMakeCallCallback read whichever value was written last.
     */
    var otherUserId: String = ""
    /**
     * Captured when a call is placed so that onMakeCallCallback can pass it to startThreadCall.
     */
    private var receiverId: String? = ""
    private var phoneNumber: String? = ""
    /**
     * One-based page index; loadChats uses offset (pageNumber - 1) * pageSize, so page 3 reads
     * rows 20 to 29. Handlers set it back to 1 to rebuild the list from the top.
     */
    private var pageNumber = 1

    /**
     * Rows per page, used for the query size, the offset and the fade-in range.
     */
    private val pageSize = 10

    /** ---------------- Chat adapter ---------------- */
    private var chatAdapter: ChatListAdapter? = null

    /**
     * Debounce flag for onChat: cleared when a tap is handled and set back 1000 ms later, so
     * further taps in that second are ignored.
     */
    private var callAllowed = true
    /**
     * Handles the buttons of the ContactOptionsDialog opened by openProfile.
     */
    private val callListener = object : ContactOptionsDialog.OptionsListener {
        // Places no call: opens the group profile screen for a group, otherwise the user profile
        // screen, with the contact details in the bundle.
        override fun onVideoCall(
            profilePhoto: String?,
            name: String?,
            userId: String?,
            number: String?,
            about: String?,
            isGroup: Boolean?,
            threadId: String?,
            blockStatus: Boolean?
        ) {
            // threadId.toString() turns a null id into the text "null" rather than failing.
            GroupEventHandler.clearCallStatus(requireContext(), threadId.toString())
            val bundle = Bundle()
            bundle.putString("name", name)
            bundle.putString("number", number)
            bundle.putString("lastseen", "")
            bundle.putString("about", about)
            bundle.putString("threadid", threadId)
            if (isGroup == true) {
                bundle.putString("profilePhoto", profilePhoto)
                Navigation.findNavController(requireView())
                    .navigate(R.id.action_mainFragment_to_viewGroupProfileFragment, bundle)
            } else {
                // A blocked contact's photo is replaced by an empty path, so the profile screen
                // gets no image.
                if (blockStatus != true) {
                    bundle.putString("profilePhoto", profilePhoto)
                } else {
                    bundle.putString("profilePhoto", "")
                }
                // On the one-to-one branch a null blockStatus throws here, so the dialog must
                // supply it.
                bundle.putBoolean("blockStatus", blockStatus!!)
                bundle.putString("receiver_id", userId)
                Navigation.findNavController(requireView())
                    .navigate(R.id.action_mainFragment_to_viewuserProfileFragment, bundle)
            }
        }

        // Opens the messages screen with the same arguments openChat sends, except that publicKey
        // is always empty.
        override fun onAddMembers(
            profilePhoto: String?,
            displayName: String?,
            userId: String?,
            number: String?,
            threadId: String?,
            about: String?,
            blockStatus: Boolean?,
            isGroup: Boolean?,
            userStatus: String?,
            arrayusers: List<ChatUser>
        ) {
            GroupEventHandler.clearCallStatus(requireContext(), threadId.toString())
            val bundle = Bundle()
            bundle.putString(displayNameKey, displayName)
            bundle.putString(receiverIdKey, userId)
            bundle.putString(phoneNumberKey, number)
            bundle.putString(threadIdKey, threadId)
            bundle.putString(aboutKey, about)
            bundle.putBoolean(
                blockStatusKey,
                blockStatus!!
            )
            // Any isGroup other than true, null included, stores "P2P".
            AppConfig.setChatType(if (isGroup == true) "Group" else "P2P")
            // Unlike setChatType above, this throws when isGroup is null.
            bundle.putBoolean("chatType", isGroup!!)
            bundle.putString("publicKey", "")
            Navigation.findNavController(requireView())
                .navigate(R.id.action_mainFragment_to_messagesFragment, bundle)
        }

        // A group opens its icon screen with only the thread id; a person opens the picture screen
        // with photo, thread id and receiver id.
        override fun onViewProfile(userImagePath: String?, isGroup: Boolean?, threadId: String?, isOnline: Boolean?, recevier_Id: String) {
            if (isGroup == true) {
                val bundle = Bundle()
                bundle.putString(threadIdKey, threadId)
                Navigation.findNavController(requireView())
                    .navigate(R.id.action_mainFragment_to_viewGroupIconFragment, bundle)
            } else {
                val bundle = Bundle()
                bundle.putString("profilePhoto", userImagePath)
                bundle.putString(threadIdKey, threadId)
                bundle.putString("receiverId", recevier_Id)
                Navigation.findNavController(requireView())
                    .navigate(R.id.action_mainFragment_to_viewProfilePictureFragment, bundle)
            }
        }

        // Places an audio call. The whole body runs only when callAllowed is true, which debounces
        // repeated taps.
        override fun onChat(
            userId: String?,
            userName: String?,
            userNumber: String?,
            isOnline: Boolean?,
            userImage: String?
        ) {
            if (callAllowed) {
                callAllowed = false


                // The flag is stored as text; toBoolean is true only for "true" in any case, so
                // the empty default means not blocked.
                if (PrefsStore(mContext).getString("isBlockedByAdmin","").toBoolean() == false) {
                    // The name also becomes the mute lookup key and the threadId argument of
                    // initiateCall below.
                    otherUserId = userName.toString()
                    receiverId = userId
                    phoneNumber = userNumber
                    // Connection type 0 is treated as offline; nothing is sent then.
                    if (ConnectivityHelper.getConnectionType(requireActivity()) == 0) {
                        showToast(resources.getString(R.string.alert_internet))
                    } else {
                        // While AppConfig reports "Inactive", a dialog is shown instead of a call.
                        if (AppConfig.getStatus() != "Inactive") {
                            // A muted entry for otherUserId blocks the call and shows the unblock
                            // message instead.
                            val isBlock = AppDb.getDatabase(mContext)!!.settingsDao
                                .isMuted(otherUserId)
                            if (!isBlock) {
                                // Makes this fragment the socket listener again before the CALL
                                // event is emitted, since another screen may have replaced it.
                                registerSocketListener()
                                initiateCall(
                                    "Audio",
                                    userName,
                                    receiverId
                                )
                            } else {
                                showUnblockMessage(userImage)
                            }
                        } else showMessageDialog(resources.getString(R.string.cant_place_call))
                    }
                } else{
                    showMessageDialog(getString(R.string.you_have_been_blocked_by_admin))
                }
                // Posted on every path, blocked or not, so the tap guard always reopens one second
                // later.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({ callAllowed = true }, 1000)
            }
        }

        // Same checks as onChat but sends mediaType "Video", has no tap debounce and returns early
        // when offline.
        override fun onVoiceCall(userId: String?, userName: String?, userNumber: String?, isOnline: Boolean?, userImage: String?) {

            if (PrefsStore(mContext).getString("isBlockedByAdmin","").toBoolean() == false){

            otherUserId = userName.toString()
            receiverId = userId
            phoneNumber = userNumber
            if (ConnectivityHelper.getConnectionType(requireActivity()) == 0) {
                showToast(resources.getString(R.string.alert_internet))
                return
            }
            if (AppConfig.getStatus() != "Inactive") {
                val isBlock = AppDb.getDatabase(mContext)!!.settingsDao
                    .isMuted(otherUserId)
                if (!isBlock) {
                    registerSocketListener()
                    initiateCall(
                        "Video",
                        userName,
                        receiverId
                    )
                } else {
                    showUnblockMessage(userImage)
                }
            } else showMessageDialog(resources.getString(R.string.cant_place_call))

            }else{

                showMessageDialog(getString(R.string.you_have_been_blocked_by_admin))
            }
        }
    }

    /**
     * Same pattern as most event handlers below: on the UI thread, pass the payload to
     * GroupEventHandler, then reload from page 1. If anything throws, the exception is ignored and
     * the reload is skipped.
     */
    override fun onUpdateGroupEvent(response: UpdateGroupCallBack) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.onGroupInfoChangedNotify(requireActivity(), response)
                pageNumber = 1
                loadChats()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Passes the stored call context (thread, user, number, call type and notification name, each
     * "" when absent) with the "Missed Call" label; the list is not reloaded.
     */
    override fun onCallEvent(response: ResponseJoinRoom) {
        requireActivity().runOnUiThread{
            try {
                GroupEventHandler.handleCallStatusEvent(
                    requireActivity(),
                    response,
                    PrefsStore(requireActivity()).getString("threadid",""),
                    PrefsStore(requireActivity()).getString("userId",""),
                    PrefsStore(requireActivity()).getString("number",""),
                    PrefsStore(requireActivity()).getString("calltype",""),
                    notificationManager, "Missed Call",
                    PrefsStore(requireActivity()).getString("notiuserName",""))
            }catch (e:Exception){}
        }
    }

    override fun onUpdateUserEvent(response: ResponseUpdateUserModel) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleBlockOrRemoval(requireActivity(), response)
                pageNumber = 1
                loadChats()
            } catch (e: Exception) {
            }
        }
    }

    override fun onMakeAdminEvent(response: MakeAdminCallBack) {
        requireActivity().runOnUiThread {
            try {
                // The true argument is passed unchanged to handleAdminPromotionRecorded.
                GroupEventHandler.handleAdminPromotionRecorded(requireActivity(), response, true)
                pageNumber = 1
                loadChats()
            } catch (e: Exception) {
            }
        }
    }

    override fun onAcknowledgementEvent(response: ResponseAcknowledgementMessage) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.applyReceipt(requireActivity(), response)
                pageNumber = 1
                loadChats()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The user id is looked up from the thread; a null threadId or a missing match throws at !!,
     * which is caught, so no reload happens.
     */
    override fun onDeleteMessageEvent(response: ResponseDeleteMessage) {
        ObjectSink.consume("Delete Message --- $response")
        requireActivity().runOnUiThread {
            try {
                val chatId = AppDb.getDatabase(requireActivity())!!
                    .settingsDao.findUserIdByThreadId(response.threadId.toString())
                GroupEventHandler.handleParticipantLeft(requireActivity(), response.threadId!!, response, chatId!!)
                pageNumber = 1
                loadChats()
            } catch (e: Exception) {
            }
        }
    }

    override fun onIsOnlineEvent(response: ResponseIsOnlineMessage) {
    }

    /**
     * Events for muted threads are ignored. Otherwise the thread id becomes otherUserId, the
     * sender is stored in AppConfig, and isTyping true maps to "typing" while false or null maps
     * to "".
     */
    override fun onTypingEvent(response: ResponseTypingMessage) {

        ObjectSink.consume("Typing Event -- $response")

        // The try covers requireActivity and the posting; the posted block runs later, outside it.
        try{
            requireActivity().runOnUiThread {
                if (!AppDb.getDatabase(requireActivity())!!.settingsDao.isMuted(response.threadId!!)) {
                    otherUserId = response.threadId.toString()
                    AppConfig.setTypingUser(response.senderId.toString())
                    onTypingChanged(if (response.isTyping == true) "typing" else "", response.threadId.toString())
                }

            }
        } catch (e:Exception){}
    }

    override fun onIsOnlineCallback(callBack: CallStatusCallback) {
    }

    /**
     * Runs when a row is swiped. An enabled thread that has not been left asks to exit the group,
     * sends the leave event and deletes the rows; an enabled thread already left only deletes the
     * local rows; any other thread is deleted as a one-to-one chat. Users blocked by the admin
     * only get an alert.
     */
    override fun a0(pos: Int) {
        if (PrefsStore(mContext).getString("isBlockedByAdmin","").toBoolean() == false) {
            val alert = AlertDialog.Builder(requireActivity())
            if (chatThreads[pos].thread.enabled == true) {
                if (!AppDb.getDatabase(mContext)!!.settingsDao.hasLeftGroup(chatThreads[pos].thread
                            .prefix)
                ) {

                    alert.setTitle("Exit Group")
                    alert.setIcon(R.drawable.ic_delete_grey_24dp)
                    alert.setMessage("Are you sure you want to exit " + chatThreads[pos].thread
                        .key + "?").setCancelable(false)
                        .setPositiveButton("Exit Group") { dialog, which ->
                            if (ConnectivityHelper.getConnectionType(requireActivity()) != 0 && SocketHandler.get().isConnected()) {
                                registerSocketListener()
                                // message.billingAddress serves as the thread id for the leave
                                // event and both local deletions.
                                leaveGroup(
                                    chatThreads[pos].message.billingAddress.toString()
                                )
                                AppDb.getDatabase(mContext)!!.settingsDao
                                    .deleteChatThreadsSqflite(chatThreads[pos].message.billingAddress.toString())
                                AppDb.getDatabase(mContext)!!.callDao
                                    .deleteByThread(chatThreads[pos].message.billingAddress.toString())
                                // Removing the row and then notifying the range from pos keeps the
                                // adapter positions of later rows in step with the list.
                                chatThreads.removeAt(pos)
                                chatAdapter!!.notifyItemRemoved(pos)
                                chatAdapter!!.notifyItemRangeChanged(pos, chatThreads.size)
                                // When the last row goes, reloading page 1 shows the no data view
                                // or any rows still stored.
                                if (chatThreads.size == 0) {
                                    pageNumber = 1
                                    loadChats()
                                }
                            } else {
                                showToast(resources.getString(R.string.alert_internet))
                            }
                        }
                        .setNegativeButton("Cancel") { dialog, which ->
                            dialog.dismiss()
                            // Rebinding the row brings the swiped item back into place after the
                            // dialog is cancelled.
                            chatAdapter!!.notifyItemChanged(pos)
                        }
                } else {
                    alert.setTitle("Delete Group chat")
                    alert.setIcon(R.drawable.ic_delete_grey_24dp)
                    alert.setMessage("Are you sure you want to delete " + chatThreads[pos].thread
                        .key + " Group chat?").setCancelable(false)
                        .setPositiveButton("Yes") { dialog, which ->

                            AppDb.getDatabase(mContext)!!.settingsDao.deleteChatThreadsSqflite(
                                chatThreads[pos].message.billingAddress.toString()
                            )
                            AppDb.getDatabase(mContext)!!.callDao.deleteByThread(
                                chatThreads[pos].message.billingAddress.toString()
                            )

                            chatThreads.removeAt(pos)
                            chatAdapter!!.notifyItemRemoved(pos)
                            chatAdapter!!.notifyItemRangeChanged(pos, chatThreads.size)
                            if (chatThreads.size == 0) {
                                pageNumber = 1
                                loadChats()
                            }
                        }
                        .setNegativeButton("No") { dialog, which ->
                            dialog.dismiss()
                            chatAdapter!!.notifyItemChanged(pos)
                        }
                }
            } else {

                alert.setTitle("Delete chat")
                alert.setIcon(R.drawable.ic_delete_grey_24dp)

                // A contact whose display name equals the user's own formatted phone number is
                // called the Admin chat in the prompt.
                alert.setMessage(
                    if (PhoneFormatter.format(
                            PrefsStore(mContext).getString(
                                "phone",
                                ""
                            )
                        ) == chatThreads[pos].contact.displayName
                    ) "Are you sure you want to delete Admin chat?" else "Are you sure you want to delete " + chatThreads[pos].contact
                        .displayName + " chat?"
                ).setCancelable(false)
                    .setPositiveButton("Yes") { dialog, which ->
                        try {

                            AppDb.getDatabase(mContext)!!.settingsDao.deleteChatThreadsSqflite(
                                chatThreads[pos].message.billingAddress.toString()
                            )
                            AppDb.getDatabase(mContext)!!.callDao.deleteByThread(
                                chatThreads[pos].message.billingAddress.toString()
                            )

                            chatThreads.removeAt(pos)
                            chatAdapter!!.notifyItemRemoved(pos)
                            chatAdapter!!.notifyItemRangeChanged(pos, chatThreads.size)
                            if (chatThreads.size == 0) {
                                pageNumber = 1
                                loadChats()
                            }
                        } catch (e: Exception) {
                        }
                    }
                    .setNegativeButton("No") { dialog, which ->
                        dialog.dismiss()
                        chatAdapter!!.notifyItemChanged(pos)
                    }


            }

            val dialog = alert.create()
            dialog.show()
        }else{
            AppUtils.showAlert(mContext,"",mContext.resources.getString(R.string.you_have_been_blocked_by_admin))
        }
    }


    override fun onJoined() {
        requireActivity().runOnUiThread { Log.e("LOG","Joined") }
    }

    override fun onConnected() {
        Log.e("LOG","CONNECTED TO SOCKET")
    }

    override fun onConnectionFailed() {
        Log.e("LOG","falied")
    }

    /**
     * Shown through childFragmentManager, tagged with the dialog class name.
     */
    private fun showMessageDialog(message: String) {
        val dialog = MessageDialog(message)
        dialog.show(
            childFragmentManager,
            MessageDialog::class.java.simpleName
        )
    }



    override fun onCallCallback(callBack: DeleteCallback) {
    }

    override fun onUpdateGroupCallback(callBack: UpdateGroupCallBack) {
    }

    /**
     * The value from draftDao.getStatusCode is passed to startThreadCall as the user name; if it
     * is null, !! throws, which is caught, and no call screen opens.
     */
    override fun onMakeCallCallback(callBack: MakeCallCallBack) {
        requireActivity().runOnUiThread {
            try {
                val userName = AppDb.getDatabase(requireActivity())!!.draftDao.getStatusCode(phoneNumber.toString())
                GroupEventHandler.startThreadCall(
                    requireActivity(),
                    callBack,
                    otherUserId,
                    phoneNumber,
                    receiverId,
                    userName!!
                )
            } catch (e: Exception) {
            }
        }
    }

    override fun onLeaveUserEvent(response: LeaveUserGroupCallBack) {
        requireActivity().runOnUiThread { try {
            GroupEventHandler.handleGroupLeave(requireActivity(), response)
            pageNumber = 1
            loadChats()
        }catch (e:Exception){}
        }
    }

    /**
     * Records the participant change and marks the thread as removed without reloading the list.
     */
    override fun onLeaveUserCallback(callBack: LeaveUserGroupCallBack) {
        requireActivity().runOnUiThread {
            try {
                AppDb.getDatabase(requireActivity())!!.settingsDao.updateParticipant(callBack.threadId.toString(), callBack.senderId.toString())
                AppDb.getDatabase(requireActivity())!!.settingsDao.setRemoved(true, callBack.threadId.toString())
            } catch (e: Exception) {
            }
        }
    }

    override fun onRemoveGroupUserEvent(response: RemoveGroupUserCallBack) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleMembersRemoved(requireActivity(), response)
                pageNumber = 1
                loadChats()
            } catch (e:Exception){}
        }
    }

    override fun onAddParticipantsCallback(callBack: OnAckCallback) {
    }

    override fun onScreenCaptureEvent(response: ResponseScreenCapture) {
        requireActivity().runOnUiThread {
            try {
                    GroupEventHandler.onScreenshotTaken(requireActivity(), response)
                    pageNumber = 1
                    loadChats()

            } catch (e: Exception) {
            }
        }

    }

    override fun onRemoveAdminEvent(callBack: RemoveAdminCallBack) {
        requireActivity().runOnUiThread {
            try {
                    GroupEventHandler.handleUsersRemoved(requireActivity(), callBack)
                    pageNumber = 1
                    loadChats()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Here the try wraps only the posting, so an exception inside the posted block is not caught
     * by it.
     */
    override fun onCreateGroupEvent(response: ResponseCreateGroup) {
        try {
            requireActivity().runOnUiThread{
                GroupEventHandler.saveNewGroup(requireActivity(), response)
                pageNumber = 1
                loadChats()
            }

        } catch (e: Exception) {
        }
    }

    override fun onAddGroupUserEvent(response: ResponseAddParticipants) {
        try {
            requireActivity().runOnUiThread {
                GroupEventHandler.handleGroupAdd(requireActivity(), response)
                pageNumber = 1
                loadChats()
            }
        } catch (e: Exception) {
        }
    }

    override fun onSendMessageCallback(callBack: SendMessageCallBack) {
    }

    override fun onRemoveAdminCallback(callBack: RemoveAdminCallBack) {
    }

    override fun onMakeAdminCallback(callBack: MakeAdminCallBack) {
    }

    override fun onRemoveGroupUserCallback(callBack: RemoveGroupUserCallBack) {
    }

    override fun onCreateGroupCallback(callBack: GroupCreateCallback) {
    }

    override fun onBlockUserCallback(callBack: BlockCallBack) {
    }

    override fun onReceiveMessageEvent(response: ResponseReceiveMessage) {
        try{
            requireActivity().runOnUiThread {
                handleReceivedMessage(response)
            }
        } catch (e:Exception){}
    }

    override fun onOnlineBroadcast(response: ResponseUserStatus) {
    }

    /**
     * Null until onResume assigns this fragment, so registerSocketListener passes null if it runs
     * earlier.
     */
    private var socketListener: ChatListener? = null
    /**
     * Set in onCreateView; onCallEvent passes it for missed call notifications.
     */
    lateinit var notificationManager: NotificationManager

    /**
     * For Typing Detection
     **/
    private val typing: LiveData<Boolean> = typingData
    /**
     * Posted 3000 ms after typing starts; clears the flag for the thread in otherUserId at the
     * moment it runs and reloads the list.
     */
    private val clearTypingRunnable = Runnable {
        try{
            typingData.setValue(false)
            AppDb.getDatabase(requireActivity())!!.settingsDao.setTypingState(false, otherUserId)
            loadChats()
            typingState = false
        } catch(e:Exception){}
    }
    /**
     * Main looper handler, so the clear runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())


    private fun clearTypingCallbacks() {
        handler.removeCallbacks(clearTypingRunnable)
    }

    @SuppressLint("NewApi")
    private fun handleReceivedMessage(response: ResponseReceiveMessage) {
        GroupEventHandler.processIncomingMessage(requireActivity(), response, kDownloader)
        pageNumber = 1
        loadChats()
    }

    /**
     * Reads one page through chatVM and observes it. Page 1 replaces the list and builds a new
     * adapter; later pages append and refresh the adapter. The loader is hidden for page 1, shown
     * for pages above 2 and left unchanged for page 2. An empty page 1 shows the no data view; an
     * empty later page changes nothing.
     */
    private fun loadChats() {
        try {
            if (pageNumber == 1) {
                binding.nestedLoader.visibility = View.GONE
            } else if (pageNumber > 2) {
                binding.nestedLoader.visibility = View.VISIBLE
            }
            val offset = (pageNumber - 1) * pageSize
            chatVM.getChats(pageSize, offset).observe(
                viewLifecycleOwner
            ) { threaddbList ->
                binding.nestedLoader.visibility = View.GONE

                if (threaddbList.size > 0) {
                    binding.rvChat.visibility = View.VISIBLE
                    binding.tvNodata.visibility = View.GONE
                    // Runs on every non-empty result, so the layout manager and scroll listener
                    // are replaced each time.
                    setupRecyclerView()
                    if (pageNumber == 1) {
                        chatThreads.clear()
                        // The old list is emptied and then the reference moves to the returned
                        // list, which the new adapter shares.
                        chatThreads = threaddbList as MutableList<Chat>
                        chatAdapter =
                            ChatListAdapter(
                                requireActivity(),
                                chatThreads,
                                this
                            )
                        binding.rvChat.setAdapter(chatAdapter)
                    } else {
                        chatThreads.addAll(
                            threaddbList
                        )
                        chatAdapter!!.updateList(chatThreads)
                        animateNewItems()
                        // Scrolls to (p - 1) * 10 - (p - 1); for page 3 that is 20 - 2 = 18.
                        if (pageNumber > 2) binding.rvChat.scrollToPosition(
                            (pageNumber - 1) * pageSize - (pageNumber - 1)
                        )
                    }
                } else if (pageNumber == 1) {
                    binding.rvChat.visibility = View.GONE
                    binding.tvNodata.visibility = View.VISIBLE
                }
            }
        } catch (e:Exception){}
    }

    /**
     * Sets up the list and a scroll listener that asks for the next page.
     */
    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(requireActivity())
        binding.rvChat.setHasFixedSize(true)
        binding.rvChat.setLayoutManager(layoutManager)
        binding.rvChat.setNestedScrollingEnabled(false)
        binding.scroll.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                // Load the next page once the bottom is reached while scrolling down
                if (v.getChildAt(v.childCount - 1) != null) {
                    // The bottom is reached when scrollY covers child height minus viewport
                    // height: with 2000 and 800, scrollY 1200 while scrolling down loads the next
                    // page.
                    if (scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight && scrollY > oldScrollY) {
                        pageNumber++
                        loadChats()
                    }
                }
            })
    }

    /**
     * Fades in the last pageSize positions, for 25 rows positions 15 to 24. Only positions with a
     * bound view holder animate; others are skipped. One animation object is shared by all of
     * them.
     */
    private fun animateNewItems() {

        // Fade in the items of the last loaded page
        val dropDownAnim = AlphaAnimation(0.0f, 1.0f)
        dropDownAnim.setDuration(800)
        for (i in chatThreads.size - pageSize until chatThreads.size) {
            val viewHolder: RecyclerView.ViewHolder? = binding.rvChat.findViewHolderForAdapterPosition(i)
            if (viewHolder != null) {
                val itemView: View? = viewHolder.itemView // Accessing the root view of the RecyclerView item
                itemView?.startAnimation(dropDownAnim)
            }
        }
    }


    /**
     * Opens the contact options dialog with callListener attached; showNow shows it at once.
     */
    override fun openProfile(profilePhoto: String?, displayName: String?, receiverId: String?, number: String?, threadId: String?, about: String?, blockStatus: Boolean?, isGroup: Boolean?, userStatus: String?,
                   arrayusers: MutableList<ChatUser>, publicKey:String?) {

        val dialog = ContactOptionsDialog(
            profilePhoto,
            displayName,
            receiverId, number, threadId, about, blockStatus, isGroup, userStatus,
            arrayusers, publicKey
        )
        dialog.setListener(callListener)
        dialog.showNow(parentFragmentManager, ContactOptionsDialog::class.java.simpleName)
    }

    /**
     * Clears the call status for the thread, then opens the messages screen with the chat's
     * details. A null blockstatus or chatType throws at !!.
     */
    override fun openChat(
        displayName: String?,
        receiverId: String?,
        number: String?,
        threadId: String?,
        about: String?,
        blockstatus: Boolean?,
        chatType: Boolean?,
        userImg: String?,
        arrayusers: MutableList<ChatUser>,
        publicKey: String?
    ) {

        GroupEventHandler.clearCallStatus(requireContext(), threadId.toString())
        val stateData_b = Bundle()
        stateData_b.putString(displayNameKey, displayName)
        stateData_b.putString(receiverIdKey, receiverId)
        stateData_b.putString(phoneNumberKey, number)
        stateData_b.putString(threadIdKey, threadId)
        stateData_b.putString(aboutKey, about)
        stateData_b.putBoolean(blockStatusKey, blockstatus!!)
        AppConfig.setChatType(if (chatType == true) "Group" else "P2P")
        stateData_b.putBoolean("chatType", chatType!!)
        stateData_b.putString("publicKey", publicKey)
        Navigation.findNavController(requireView())
            .navigate(R.id.action_mainFragment_to_messagesFragment, stateData_b)
    }


    /**
     * Acts only on changes. Starting sets the flag, writes true for the thread, reloads and
     * schedules the clear for 3000 ms later. Repeated typing events do not reschedule it, so the
     * indicator clears 3 s after the first one. Stopping cancels the pending clear, writes false
     * and reloads.
     */
    fun onTypingChanged(msg: String, threadId: String) {

        if (msg.isEmpty()) {
            if (typingState!!) {
                clearTypingCallbacks()
                AppDb.getDatabase(requireActivity())!!.settingsDao.setTypingState(false, threadId)
                loadChats()
                typingData.setValue(false)
            }
            typingState = false
        } else {
            if (!typingState!!) {
                typingData.setValue(true)
                AppDb.getDatabase(requireActivity())!!.settingsDao.setTypingState(true,threadId)
                loadChats()
                typingState = true

                handler.postDelayed(clearTypingRunnable, 3000)

            }
        }

    }

    /**
     * Unregisters the receiver that onResume registered for both actions.
     */
    override fun onPause() {
        val loydManager = LocalBroadcastManager.getInstance(requireActivity())
        loydManager.unregisterReceiver(receiver!!)
        super.onPause()
    }

    /**
     * Registers one receiver for both broadcasts, makes this fragment the socket listener, resets
     * the stored typing flags and reloads from page 1. Any exception is ignored.
     */
    override fun onResume() {
        super.onResume()
        try {
            LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
                receiver!!,
                IntentFilter("registrationComplete")
            )
            LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
                receiver!!,
                IntentFilter("pushNotification")
            )
            socketListener = this

            registerSocketListener()
            pageNumber = 1
            AppDb.getDatabase(requireActivity())!!.settingsDao.resetTyping()
            loadChats()


        } catch (e: Exception) {
        }
    }

    private fun registerSocketListener() {
        SocketHandler.get().setListener(socketListener)
    }

    /**
     * Builds the leave payload from a MediaAttachment: current time as mediaId, own user id as
     * mimeType, a one-item list holding that id as tags, and the thread id as caption.
     */
    private fun leaveGroup(threadId: String) {

        var selectUsers = ArrayList<String>()
        selectUsers.clear()

        selectUsers.add(PrefsStore(requireActivity()).getString("user_id","").toString())

        val chatMessage = MediaAttachment()
        chatMessage.mediaId = AppUtils.getCurrentTime()
        chatMessage.mimeType =
            PrefsStore(requireActivity()).getString("user_id","")
        chatMessage.tags = selectUsers
        chatMessage.caption = threadId
        ObjectSink.consume("Exit Group --- $chatMessage")
        // The caller only deletes the thread locally after checking that the socket is connected.
        if (SocketHandler.get().isConnected()) {
            SocketHandler.get()
                .leaveUser(
                    "LEAVE_USER",
                    SocketPayloadBuilder.buildLeaveUser(chatMessage)
                )
        }

    }


    /**
     * Callers pass the chat's userName as threadId. Group threads get their participant ids from
     * the database as attendees and an image from getTypingPreview; other threads get the single
     * receiverId and the user's own stored picture. The event is sent only while the socket is
     * connected.
     */
    private fun initiateCall(mediaType: String, threadId: String?, receiverId: String?) {
        val userInput = EventDetails()
        userInput.eventId = "INITIATE_CALL"
        val isGroupType = AppDb.getDatabase(requireActivity())!!.settingsDao.isGroupThread(threadId.toString())
        var userImage = ""
        if (isGroupType) {
            groupMemberIds.clear()
            // This local list shadows the field; the loop copies its ids into the field.
            val groupMemberIds = AppDb.getDatabase(requireActivity())!!.settingsDao
                .getParticipantIds(
                    threadId.toString(),
                    PrefsStore(requireActivity()).getString("user_id","")
                )
            for (model in groupMemberIds) {
                this.groupMemberIds.add(model)
            }
            userInput.attendees = this.groupMemberIds
            userImage = AppDb.getDatabase(
                mContext
            )!!.settingsDao.getTypingPreview(threadId.toString())
        } else {
            receiverIds.clear()
            receiverIds.add(receiverId.toString())
            userInput.attendees = receiverIds
            userImage = PrefsStore(mContext).getString("profile_pic","")
        }
        userInput.reminder = userImage
        userInput.eventTitle = threadId
        // Both endTime and startTime carry the user's own id, location the media type and
        // recurrenceRule the own phone number.
        userInput.endTime =
            PrefsStore(requireActivity()).getString("user_id","")
        userInput.startTime =
            PrefsStore(requireActivity()).getString("user_id","")
        userInput.location = mediaType
        userInput.allDay = true
        userInput.recurrenceRule =
            PrefsStore(requireActivity()).getString("phone","")
        if (SocketHandler.get().isConnected()) {
            SocketHandler.get()
                .makeCall(
                    "CALL",
                    SocketPayloadBuilder.buildMakeCall(userInput)
                )
        }
    }

    private fun showUnblockMessage(userImage: String?) {
        showMessageDialog(resources.getString(R.string.unblock_callcontentmsg))
    }

    /**
     * Resets the visible flag that onCreateView set to "Yes".
     */
    override fun onDestroy() {
        AppConfig.setChatScreenVisible("No")
        super.onDestroy()
    }

    /**
     * initialize view binding, view model and broadcast receiver
     **/
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mContext = inflater.context
        _binding = ChatsBinding.inflate(inflater, container, false)
        // The ViewModel is scoped to this fragment and reads through settingsDao.
        chatVM = ViewModelProvider(this, SettingsViewModelFactory(
            ChatRepository(
                AppDb.getDatabase(requireActivity())!!.settingsDao
            )
        )).get(ChatViewModel::class.java)

        notificationManager = requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        AppConfig.setChatScreenVisible("Yes")
        // "registrationComplete" subscribes to the "global" messaging topic; "pushNotification"
        // reloads the list from page 1.
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "registrationComplete") {
                    FirebaseMessaging.getInstance().subscribeToTopic("global")
                } else if (intent.action == "pushNotification") {
                    pageNumber = 1
                    loadChats()
                }
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        kDownloader = (requireActivity().applicationContext as AppController).getDownloader()
        authVM = ViewModelProvider(
            this,
            UserViewModelFactory(AuthRepository(ApiService::class.java))
        ).get(AuthVM::class.java)

        // Swiping a row calls a0 through SwipeActionCallback.
        val swipeAdapter = SwipeActionCallback(this, binding.rvChat)
        ItemTouchHelper(swipeAdapter).attachToRecyclerView(binding.rvChat)


        /**
         * Refresh ChatList on User Swipe
         **/
        binding.chatRefreshLayout.setOnRefreshListener {
            // The spinner stops at once; loadChats shows the reloaded rows when they arrive.
            binding.chatRefreshLayout.setRefreshing(false)
            pageNumber = 1
            loadChats()
        }
    }
}
