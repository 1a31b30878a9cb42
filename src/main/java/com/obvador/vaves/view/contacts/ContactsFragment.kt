/*
 * Lists the users from the device address book who are also registered with the service, and
 * routes socket chat and call events to GroupEventHandler. Entering chat mode either shows
 * contacts already stored through getDraftDao in pages of 20, or clears that table, reads and
 * normalises the address-book numbers and posts them to syncContacts, then inserts each returned
 * user not yet stored and reloads the list. A call starts as a SEND_MESSAGE socket event from
 * addMessage; onSendMessageCallback then sends the CALL event from callInitiate, and
 * onMakeCallCallback starts the thread call. The fields currentNumber, currentName and
 * currentThreadId carry the call state across these steps. Each socket handler that does work
 * switches to the UI thread with runOnUiThread before delegating, and most user actions first
 * check the isBlockedByAdmin preference.
 */
package com.obvador.vaves.view.contacts

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvador.vaves.R
import com.obvador.vaves.app.AppController
import com.obvador.vaves.database.AppDb
import com.obvador.vaves.network.response.AvailableUsersItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import adapter.CallContactsAdapter
import adapter.ContactsAdapter
import api.ApiService
import base.BaseFragment
import app.chat.response.ResponseAcknowledgementMessage as AcknowledgeCallBack
import callback.BlockUserCallBack
import callback.MakeCallCallBack as CallResponseCallBack
import callback.CallStatusCallback as CallStatusCallBack
import callback.GroupCreateCallback as CreateGroupResponse
import callback.GroupCreateCallback
import callback.LeaveUserGroupCallBack
import callback.MakeCallCallBack
import callback.OnAckCallback
import callback.SendMessageCallBack
import callback.RemoveGroupUserCallBack
import app.chat.response.ResponseJoinRoom
import callback.UpdateGroupCallBack
import app.viewmodel2.HistoryViewModelFactory
import app.viewmodel2.UserViewModelFactory
import app.databinding.ContactsBinding
import app.profile.dialogs.ContactOptionsDialog
import app.profile.dialogs.MessageDialog
import app.download2.FileDownloader
import app.chat.group.GroupEventHandler
import formatter.PhoneFormatter
import listener.ChatListener
import app.model2.EventDetails as InitiateCallMessage
import app.model2.UserAccount as SendMessageRequest
import app.chat.ChatUser
import app.socket.SocketPayloadBuilder
import app.model.ContactInfo
import app.records.AccountRecord
import app.network.repository.AuthRepository
import app.network.repository.ContactRepository
import app.request.RequestContactSyncing
import app.socket2.SocketHandler
import app.chat.response.ResponseUserStatus as ResponseAvailableUser
import app.chat.response.ResponseUpdateUserModel as ResponseCallStatus
import app.chat.response.ResponseDeleteMessage
import app.chat.response.ResponseReceiveMessage as ResponseDownloadMessage
import app.chat.response.ResponseIsOnlineMessage
import app.chat.response.ResponseReceiveMessage
import app.chat.response.ResponseUserStatus as ResponseRegister
import app.chat.response.ResponseScreenCapture
import app.chat.response.ResponseTypingMessage
import app.chat.response.ResponseUserStatus
import app.ui.AppConfig
import app.ui.AppUtils
import app.ui.ConnectivityHelper
import app.ui.PrefsStore
import app.ui.ObjectSink.consume as printLog
import app.viewmodel.AuthVM
import app.viewmodel.ContactViewModel

/**
 * Acts as its own ChatListener: callListener points at this instance and registerCallListener
 * hands it to the socket, so socket events for this screen arrive at the overrides below. Many of
 * those overrides have empty bodies, so those events have no effect here.
 */
class ContactsFragment : BaseFragment(), ChatListener {
    /**
     * Set from the inflater in onCreateView. PrefsStore and AppDb reads in setMode, the dialog
     * listener and updateCallStatus go through it, so it must not be read before onCreateView has
     * run.
     */
    lateinit var mContext: Context
    /**
     * Argument key read in onViewCreated. requireArguments throws when the fragment has no
     * arguments, so a host must always pass them.
     */
    private val tabArgKey = "side"
    /**
     * Inflated in onCreateView. Every access uses !!, so each caller assumes onCreateView has
     * already run.
     */
    private var binding: ContactsBinding? = null

    /**
     * Taken from AppController in onViewCreated and passed to processIncomingMessage when a
     * download message arrives.
     */
    private lateinit var kDownloader: FileDownloader
    /**
     * Obtained in onCreateView and passed to handleCallStatusEvent when a missed call is reported.
     */
    lateinit var notificationManager: NotificationManager

    /**
     * Assigned by setupViewModel, which only loadContactsAndObserve calls. fetchAvailableUsers and
     * setupObserver read it, so they must only run after a full reload has begun.
     */
    private lateinit var viewModel: AuthVM
    /**
     * Built in onCreateView over the DraftDao repository. showContactList reads stored contacts
     * through it one page at a time.
     */
    private lateinit var contactVM: ContactViewModel
    /**
     * Rows backing the visible adapter. The page-1 result replaces it and later pages are appended
     * to it. Search results are kept apart, so clearing the search field can show this list again.
     */
    private var contacts: MutableList<AccountRecord> = ArrayList()
    private var filteredContacts: MutableList<AccountRecord> = ArrayList()
    /**
     * Only the adapter that matches tabType is ever built: ContactsAdapter when the value is
     * "Chats", CallContactsAdapter otherwise. Code that calls into one must first check tabType
     * the same way.
     */
    private lateinit var mAdapter: ContactsAdapter
    private lateinit var mAdaptercall: CallContactsAdapter

    private var layoutManager: LinearLayoutManager? = null
    /**
     * The page is 1-based and showContactList derives the row offset as (page - 1) * 20. For
     * example, page 3 gives offset 40, which reads rows 41 to 60.
     */
    private val pageSize = 20
    private var page = 1

    /**
     * The two values currentMode can hold. setMode switches between them, and the back arrow and
     * the search menu item toggle between them.
     */
    private val MODE_CHAT = 0
    private val MODE_SEARCH = 1
    private var currentMode = MODE_CHAT

    /**
     * Bundle keys. openChat and onAddMembers use the display name, receiver, phone, thread, about
     * and block status keys when they open the messages screen.
     */
    private val keyNumber = "number"
    private val keyConvoId = "convo_id"
    private val keyProfilePhoto = "profile_photo"
    val keyDisplayName = "display_name"
    val keyReceiverId = "receiver_id"
    val keyPhoneNumber = "phonenumber"
    val keyThreadId = "threadId"
    val keyAbout = "about"
    val keyBlockStatus = "blockstatus"
    /**
     * The tab named in the arguments. The exact value "Chats" selects the chat adapter and the
     * new-group controls; any other value, null included, selects the call adapter.
     */
    var tabType: String? = null
        private set
    /**
     * Set to this fragment in onCreateView. registerCallListener passes it to SocketHandler, so
     * calling registerCallListener earlier would pass null.
     */
    private var callListener: ChatListener? = null
    /**
     * The thread id of the pending call. initiateCallBack sets it from the SEND_MESSAGE reply, and
     * handleCallResponse dereferences it with !!.
     */
    private var currentThreadId: String? = ""
    /**
     * The number and name of the contact being called. They are recorded when a call is requested
     * and read later by initiateCallBack and handleCallResponse, after the socket replies.
     */
    private var currentNumber: String? = ""
    private var currentName: String? = ""
    /**
     * A shared scratch list that addMessage and callInitiate each clear and refill with a single
     * number before sending.
     */
    private val selectedNumbers = arrayListOf<String>()
    private val notificationChannelId = "i.apps.notifications"
    private val pendingNames = arrayListOf<String>()
    private val testNotificationText = "Test notification"
    /**
     * Collects the formatted numbers from every readContacts pass on this instance. Because it is
     * a set, a number listed under two contacts is sent to syncContacts only once.
     */
    private val phoneNumbers = hashSetOf<String>()
    /**
     * Holds the name and normalised number of each address-book row, before the country-code
     * formatting is applied.
     */
    private var localContacts = arrayListOf<ContactInfo>()
    /**
     * Maps each formatted number to its address-book name. When two contacts share a number, the
     * row read later wins. fetchAvailableUsers prefers this name over the name the server returns.
     */
    private val nameByNumber = hashMapOf<String, String>()

    // Guards against repeated taps on the audio call option of the dialog
    private var audioCallEnabled = true

    // Guards against repeated taps on the call buttons of the list
    private var fetchCallType = true

    /**
     * Receives the actions chosen in the ContactOptionsDialog that openProfile shows. Each action
     * either navigates away or starts the call checks.
     */
    private val optionsListener = object : ContactOptionsDialog.OptionsListener {
        // Opens the group profile or the user profile screen; it does not place a call. The stored
        // call state for notificationId is cleared first.
        override fun onVideoCall(
            profilePhoto: String?,
            name: String?,
            receiverId: String?,
            number: String?,
            about: String?,
            isGroup: Boolean?,
            notificationId: String?,
            blockStatus: Boolean?,
        ) {
            // When notificationId is null, toString turns it into the text "null", and that text
            // is what gets passed on.
            GroupEventHandler.clearCallStatus(requireContext(), notificationId.toString())
            val bundle = Bundle()
            bundle.putString("name", name)
            bundle.putString("profilePhoto", profilePhoto)
            bundle.putString("number", number)
            bundle.putString("lastseen", "")
            bundle.putString("about", about)
            // Looks up the thread for this number with false as the second argument. A null number
            // is looked up as the text "null".
            bundle.putString(
                "threadid", AppDb.getDatabase(requireActivity())!!.getSettingsDao()
                    .getThreadIdForUser(number.toString(), false)
            )
            bundle.putString(keyReceiverId, receiverId)
            // A null isGroup counts as a one-to-one contact. In that branch blockStatus!! throws
            // when the dialog supplied no block status.
            if (isGroup == true) {
                Navigation.findNavController(requireView())
                    .navigate(R.id.action_mainFragment_to_viewGroupProfileFragment, bundle)
            } else {
                bundle.putBoolean("blockStatus", blockStatus!!)
                Navigation.findNavController(requireView())
                    .navigate(R.id.action_mainFragment_to_viewuserProfileFragment, bundle)
            }
        }

        // Opens the one-to-one messages screen with the same bundle as openChat, except that the
        // public key is empty. isGroup does not change the destination.
        override fun onAddMembers(
            profilePhoto: String?,
            name: String?,
            receiverId: String?,
            number: String?,
            notificationId: String?,
            about: String?,
            blockStatus: Boolean?,
            isGroup: Boolean?,
            lastSeen: String?,
            arrayusers: MutableList<ChatUser>,
        ) {
            GroupEventHandler.clearCallStatus(requireContext(), notificationId.toString())
            val bundle = Bundle()
            bundle.putString(keyDisplayName, name)
            bundle.putString(keyReceiverId, receiverId)
            bundle.putString(keyPhoneNumber, number)
            bundle.putString(
                keyThreadId, AppDb.getDatabase(requireActivity())!!.getSettingsDao()
                    .getThreadIdForUser(number.toString(), false)
            )
            bundle.putString(keyAbout, about)
            bundle.putBoolean(keyBlockStatus, blockStatus!!)
            // The global chat type is set to P2P before navigating, matching the chatType false
            // flag placed in the bundle.
            AppConfig.setChatType("P2P")
            bundle.putBoolean("chatType", false)
            bundle.putString("publicKey", "")
            Navigation.findNavController(requireView())
                .navigate(R.id.action_mainFragment_to_messagesFragment, bundle)
        }

        // Opens the full-size profile picture screen, passing the photo, the thread id and the
        // receiver id.
        override fun onViewProfile(
            profilePhoto: String?,
            isGroup: Boolean?,
            threadId: String?,
            blockStatus: Boolean?,
            recevier_Id: String,
        ) {
            val bundle = Bundle()
            bundle.putString("profilePhoto", profilePhoto)
            bundle.putString("threadId", threadId)
            bundle.putString("receiverId", recevier_Id)
            Navigation.findNavController(requireView())
                .navigate(R.id.action_mainFragment_to_viewProfilePictureFragment, bundle)
        }

        // Sends a "videoCall" request through addMessage once every check passes. The checks run
        // in this order: admin block, network, call status, then whether the contact is blocked.
        // Going offline only shows a toast and returns; every other refusal ends in a single
        // message dialog.
        override fun onVoiceCall(
            phoneNumber: String?,
            image: String?,
            username: String?,
            isGroup: Boolean?,
            nickname: String?,
        ) {
            val message: String
            // parseBoolean is true only for the text "true", ignoring case. The empty default
            // therefore means the user is not blocked by the admin.
            if (!java.lang.Boolean.parseBoolean(
                    PrefsStore(mContext).getString("isBlockedByAdmin", "")
                )
            ) {
                val appDatabase = AppDb.getDatabase(requireActivity())!!
                // When the value returned for this number equals the number itself, the call is
                // refused with the unblock message.
                val number = appDatabase.getAccountDao().getBlockedNumber(phoneNumber.toString())
                // These fields are recorded before the network check, so they change even when no
                // call goes out.
                currentNumber = phoneNumber
                currentName = username
                // A connection type of 0 is treated as having no network.
                if (ConnectivityHelper.getConnectionType(requireActivity()) == 0) {
                    showToast(resources.getString(R.string.alert_internet))
                    return
                }
                // Any call status other than "Inactive" lets the call proceed. "Inactive" produces
                // the cant_place_call message instead.
                if (AppConfig.getCallStatus() != "Inactive") {
                    if (number != phoneNumber.toString()) {
                        // Points the socket listener back at this fragment before sending, so that
                        // the SEND_MESSAGE reply reaches onSendMessageCallback here.
                        registerCallListener()
                        addMessage("videoCall", "videoCall")
                        return
                    }
                    message = resources.getString(R.string.unblock_callcontentmsg)
                } else {
                    message = resources.getString(R.string.cant_place_call)
                }
            } else {
                message = getString(R.string.you_have_been_blocked_by_admin)
            }
            showMessageDialog(message)
        }

        // Sends an "audioCall" request through the same checks as onVoiceCall. audioCallEnabled
        // ignores any further tap for 1000 ms: a tap at 0 ms is handled, a tap at 400 ms is
        // dropped, and a tap at 1100 ms is handled again.
        override fun onChat(
            phoneNumber: String?,
            image: String?,
            username: String?,
            isGroup: Boolean?,
            nickname: String?,
        ) {
            if (audioCallEnabled) {
                audioCallEnabled = false
                if (!java.lang.Boolean.parseBoolean(
                        PrefsStore(mContext).getString("isBlockedByAdmin", "")
                    )
                ) {
                    val appDatabase = AppDb.getDatabase(requireActivity())!!
                    val number = appDatabase.getAccountDao().getBlockedNumber(phoneNumber.toString())
                    currentNumber = phoneNumber
                    currentName = username
                    if (ConnectivityHelper.getConnectionType(requireActivity()) == 0) {
                        showToast(resources.getString(R.string.alert_internet))
                    } else if (AppConfig.getCallStatus() != "Inactive") {
                        if (number != phoneNumber.toString()) {
                            registerCallListener()
                            addMessage("audioCall", "audioCall")
                        } else {
                            val message = resources.getString(R.string.unblock_callcontentmsg)
                            showMessageDialog(message)
                        }
                    } else {
                        val message = resources.getString(R.string.cant_place_call)
                        showMessageDialog(message)
                    }
                } else {
                    val message = getString(R.string.you_have_been_blocked_by_admin)
                    showMessageDialog(message)
                }
                // The flag is restored after 1000 ms whatever the outcome, including the offline
                // and refusal branches.
                Handler(Looper.getMainLooper()).postDelayed({
                    audioCallEnabled = true
                }, 1000)
            }
        }
    }

    /**
     * Passes user status broadcasts to GroupEventHandler on the UI thread. Exceptions are
     * swallowed, so a failed update leaves no trace.
     */
    override fun onOnlineBroadcast(response: ResponseAvailableUser) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleUserStatus(requireActivity(), response)
            } catch (e: Exception) {
            }
        }

    }

    /**
     * Incoming chat messages are stored and acknowledged through GroupEventHandler even while the
     * contact list is the screen being shown.
     */
    override fun onReceiveMessageEvent(response: ResponseReceiveMessage) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.storeAndAcknowledge(requireActivity(), response)
            } catch (e: Exception) {
            }
        }

    }

    /**
     * Every call event is handed to missedCallReceived, which reports it using the call details
     * held in preferences.
     */
    override fun onCallEvent(response: ResponseJoinRoom) {
        printLog("Call Response -- " + response)
        requireActivity().runOnUiThread {
            missedCallReceived(response)
        }

    }

    override fun onTypingEvent(response: ResponseTypingMessage) {

    }

    fun onReconnected() {
    }

    /**
     * Hands a message that carries media to the downloader on the UI thread.
     */
    fun onDownloadMessage(response: ResponseDownloadMessage) {
        requireActivity().runOnUiThread {
            downloadMedia(response)
        }
    }

    /**
     * Despite its name, this event carries admin block or removal flags and profile changes;
     * updateCallStatus applies them.
     */
    override fun onUpdateUserEvent(response: ResponseCallStatus) {
        requireActivity().runOnUiThread {
            updateCallStatus(response)
        }
    }

    override fun onScreenCaptureEvent(response: ResponseScreenCapture) {

    }

    fun onCreateGroup(callBack: CreateGroupResponse) {
    }

    fun onCallStatusRequest(callBack: CallStatusCallBack) {

    }

    /**
     * The reply to the CALL event sent by callInitiate. It is the last step of the call flow and
     * starts the thread call.
     */
    override fun onMakeCallCallback(callBack: CallResponseCallBack) {
        requireActivity().runOnUiThread {
            handleCallResponse(callBack)
        }

    }

    fun onBlockUser(callBack: BlockUserCallBack) {
    }

    override fun onRemoveGroupUserCallback(callBack: RemoveGroupUserCallBack) {

    }

    /**
     * The reply about whether the contact can be called is handed to GroupEventHandler.canCall.
     */
    override fun onIsOnlineCallback(callBack: CallStatusCallBack) {
        requireActivity().runOnUiThread {
            statusCallBack(callBack)
        }

    }

    fun onGroupCreate(callBack: GroupCreateCallback) {

    }

    override fun onLeaveUserCallback(callBack: LeaveUserGroupCallBack) {
    }

    /**
     * Group creation replies are stored through GroupEventHandler on the UI thread.
     */
    override fun onCreateGroupCallback(response: CreateGroupResponse) {
        requireActivity().runOnUiThread {
            updateGroupResponse(response)
        }

    }

    /**
     * Block replies are applied through GroupEventHandler.blockedUser on the UI thread.
     */
    fun onBlockResponse(response: BlockUserCallBack) {
        requireActivity().runOnUiThread {
            blockResponse(response)
        }

    }

    override fun onIsOnlineEvent(response: ResponseIsOnlineMessage) {
    }

    override fun onUpdateGroupCallback(callBack: UpdateGroupCallBack) {
    }

    /**
     * Join-room events are handed to GroupEventHandler.joinRoom on the UI thread.
     */
    fun onJoinRoom(response: ResponseJoinRoom) {
        requireActivity().runOnUiThread {
            sendJoinMessages(response)
        }

    }

    /**
     * Registration replies are treated as user status, the same way as online broadcasts.
     */
    fun onRegister(response: ResponseRegister) {
        requireActivity().runOnUiThread { responseRegister(response) }
    }

    fun onJoinRoomRequest(callBack: ResponseJoinRoom) {
    }

    /**
     * Group leave events are applied on the UI thread through handleGroupLeave.
     */
    override fun onLeaveUserEvent(response: LeaveUserGroupCallBack) {
        requireActivity().runOnUiThread {
            updateUser(response)
        }

    }

    override fun onConnected() {
    }

    fun onDisconnected() {
    }

    fun onUserStatus(response: ResponseUserStatus) {
    }

    override fun onDeleteMessageEvent(response: ResponseDeleteMessage) {
    }

    override fun onAddParticipantsCallback(callBack: OnAckCallback) {
    }

    override fun onAcknowledgementEvent(callBack: AcknowledgeCallBack) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The order matters here: mContext and the binding must exist before setMode runs, because
     * setMode reads preferences and the database through mContext and changes views through the
     * binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mContext = inflater.context
        this.binding = ContactsBinding.inflate(inflater, container, false)
        val appDatabase = AppDb.getDatabase(requireContext())!!
        contactVM = ViewModelProvider(
            this, HistoryViewModelFactory(
                ContactRepository(appDatabase.getDraftDao())
            )
        )[ContactViewModel::class.java]
        notificationManager =
            requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Starts the first load of the list here, before onViewCreated has set tabType and
        // registered the socket listener.
        setMode(MODE_CHAT)
        AppConfig.setFirstTime("Yes")
        callListener = this
        return binding!!.root
    }

    /**
     * The cast to AppController throws ClassCastException if the application is of any other
     * class. The socket listener is registered before connectSocket is called.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val application = requireActivity().applicationContext
        kDownloader = (application as AppController).getDownloader()
        registerCallListener()
        connectSocket()
        tabType = requireArguments().getString(tabArgKey)
        // Does the same thing as the search menu item: it flips between chat mode and search mode.
        binding!!.backArrow.setOnClickListener {
            if (currentMode == MODE_CHAT) {
                setMode(MODE_SEARCH)

            } else {
                setMode(MODE_CHAT)

            }
        }
        // This view and ivNewGroup below share the same action. The DraftDao visibility flag is
        // cleared before the new-group screen opens.
        binding!!.layoutNewGroup.setOnClickListener {
            if (!java.lang.Boolean.parseBoolean(
                    PrefsStore(requireActivity()).getString(
                        "isBlockedByAdmin", ""
                    )
                )
            ) {
                val appDatabase = AppDb.getDatabase(requireActivity())!!
                appDatabase.getDraftDao().setVisible(false)
                Navigation.findNavController(requireView())
                    .navigate(R.id.action_contactsFragment_to_newgroupFragment)
            } else {
                val message = getString(R.string.you_have_been_blocked_by_admin)
                showMessageDialog(message)
            }
        }
        binding!!.ivNewGroup.setOnClickListener {
            if (!java.lang.Boolean.parseBoolean(
                    PrefsStore(requireActivity()).getString(
                        "isBlockedByAdmin", ""
                    )
                )
            ) {
                val appDatabase = AppDb.getDatabase(requireActivity())!!
                appDatabase.getDraftDao().setVisible(false)
                Navigation.findNavController(requireView())
                    .navigate(R.id.action_contactsFragment_to_newgroupFragment)
            } else {
                val message = getString(R.string.you_have_been_blocked_by_admin)
                showMessageDialog(message)
            }
        }

        // addPhoneContact only rejects null values, so these two empty strings open the system
        // insert screen with nothing filled in.
        binding!!.newContactText.setOnClickListener {
            addPhoneContact("", "")
        }
        // Text that is not empty runs a prefix search: typing "Jo" queries "Jo%" on the IO
        // dispatcher and shows the matches on Main. Clearing the field rebuilds the adapter over
        // the paged contacts list.
        binding!!.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(searchText: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    if (searchText.toString().length > 0) {
                        // GlobalScope is not tied to this view. requireActivity throws once the
                        // fragment is detached, and the inner catch absorbs that.
                        GlobalScope.launch(Dispatchers.IO) {
                            try {
                                val appDatabase = AppDb.getDatabase(requireActivity())!!
                                val searchResults =
                                    appDatabase.getDraftDao().search(searchText.toString() + "%")
                                withContext(Dispatchers.Main) {
                                    setupAdapter(searchResults)
                                }
                            } catch (_: Exception) {
                            }
                        }
                    } else {
                        // The empty-field branch picks the adapter by tabType, the same way
                        // showContactList does for page 1.
                        if (tabType == "Chats") {
                            mAdapter =
                                ContactsAdapter(requireContext(), contacts, this@ContactsFragment)
                            binding!!.rvContacts.adapter =
                                mAdapter
                        } else {
                            mAdaptercall =
                                CallContactsAdapter(requireContext(), contacts, this@ContactsFragment)
                            binding!!.rvContacts.adapter =
                                mAdaptercall
                        }
                    }
                } catch (_: java.lang.Exception) {
                }

            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
        binding!!.toolbar.setNavigationOnClickListener { v ->
            findNavController().navigateUp()
        }

        // Help and search always return true. Refresh needs a network connection and no admin
        // block, and then wipes and rebuilds the stored contacts. Any other item returns false so
        // it can be handled elsewhere.
        binding!!.toolbar.setOnMenuItemClickListener { menuitem: MenuItem ->
            val id = menuitem.itemId
            when (id) {

                R.id.menu_contacts_help -> {
                    Navigation.findNavController(requireView())
                        .navigate(R.id.action_contactsFragment_to_contactsHelpFragment)
                    true
                }

                R.id.menu_contacts_refresh -> {
                    if (ConnectivityHelper.getConnectionType(requireActivity()) != 0) {
                        if (!java.lang.Boolean.parseBoolean(
                                PrefsStore(mContext).getString(
                                    "isBlockedByAdmin", ""
                                )
                            )
                        ) {
                            loadContactsAndObserve()
                        } else {
                            val message = getString(R.string.you_have_been_blocked_by_admin)
                            showMessageDialog(message)
                        }

                    } else {
                        showToast(resources.getString(R.string.alert_internet))
                    }
                    true
                }

                R.id.menu_search -> {
                    toggleSearchMode()
                    true
                }

                else -> false
            }
        }

    }

    /**
     * The socket's reply to the SEND_MESSAGE event sent by addMessage. initiateCallBack turns it
     * into a CALL event.
     */
    override fun onSendMessageCallback(callBack: SendMessageCallBack) {
        requireActivity().runOnUiThread {
            initiateCallBack(callBack)
        }
    }

    /**
     * Always opens the one-to-one messages screen with chat type P2P. The thread id is looked up
     * from the settings DAO by phone number, and blockStatus!! throws when it is null.
     */
    override fun openChat(
        username: String?,
        receiverId: String?,
        phoneNumber: String?,
        notificationId: String?,
        about: String?,
        blockStatus: Boolean?,
        isGroup: Boolean?,
        lastSeen: String?,
        arrayusers: MutableList<ChatUser>,
        publicKey: String?,
    ) {
        GroupEventHandler.clearCallStatus(requireContext(), notificationId.toString())
        val bundle = Bundle()
        bundle.putString(keyDisplayName, username)
        bundle.putString(keyReceiverId, receiverId)
        bundle.putString(keyPhoneNumber, phoneNumber)
        bundle.putString(
            keyThreadId, AppDb.getDatabase(requireActivity())!!.getSettingsDao()
                .getThreadIdForUser(phoneNumber.toString(), false)
        )
        bundle.putString(keyAbout, about)
        bundle.putBoolean(keyBlockStatus, blockStatus!!)
        AppConfig.setChatType("P2P")
        bundle.putBoolean("chatType", false)
        bundle.putString("publicKey", publicKey)
        Navigation.findNavController(requireView())
            .navigate(R.id.action_mainFragment_to_messagesFragment, bundle)
    }

    /**
     * Shows ContactOptionsDialog with the tapped contact's details. showNow adds the dialog at
     * once, and its actions come back through optionsListener.
     */
    override fun openProfile(
        profilePhoto: String?,
        name: String?,
        receiverId: String?,
        number: String?,
        notificationId: String?,
        about: String?,
        blockStatus: Boolean?,
        isGroup: Boolean?,
        lastSeen: String?,
        arrayusers: MutableList<ChatUser>,
        publicKey: String?,
    ) {
        val dialog = ContactOptionsDialog(
            profilePhoto, name, receiverId, number, notificationId, about,
            blockStatus, isGroup, lastSeen, arrayusers, publicKey
        )
        dialog.setListener(optionsListener)
        dialog.showNow(parentFragmentManager, ContactOptionsDialog::class.java.simpleName)
    }

    /**
     * The call entry point for the list buttons, with the same checks as onChat. callType "Audio"
     * sends audioCall and "Video" sends videoCall; any other value passes every check but sends
     * nothing. fetchCallType ignores repeat taps for 1000 ms.
     */
    override fun startCall(
        name: String?,
        phoneno: String?,
        callType: String?,
        username: String?,
        isgroup: Boolean?,
        image: String?,
    ) {
        if (fetchCallType) {
            fetchCallType = false
            if (!java.lang.Boolean.parseBoolean(
                    PrefsStore(mContext).getString(
                        "isBlockedByAdmin", ""
                    )
                )
            ) {
                val appDatabase = AppDb.getDatabase(requireActivity())!!
                val number = appDatabase.getAccountDao().getBlockedNumber(phoneno.toString())
                currentNumber = phoneno
                currentName = username
                if (ConnectivityHelper.getConnectionType(requireActivity()) == 0) {
                    showToast(resources.getString(R.string.alert_internet))
                } else {
                    if (AppConfig.getCallStatus() != "Inactive") {
                        if (number != phoneno.toString()) {
                            registerCallListener()
                            if (callType == "Audio") {
                                addMessage("audioCall", "audioCall")
                            } else if (callType == "Video") {
                                addMessage("videoCall", "videoCall")
                            }
                        } else {
                            val message = resources.getString(R.string.unblock_callcontentmsg)
                            showMessageDialog(message)
                        }
                    } else {
                        val message = resources.getString(R.string.cant_place_call)
                        showMessageDialog(message)
                    }
                }
            } else {
                val message = getString(R.string.you_have_been_blocked_by_admin)
                showMessageDialog(message)
            }
            Handler(Looper.getMainLooper()).postDelayed({
                fetchCallType = true
            }, 1000)
        }
    }

    /**
     * Builds the SEND_MESSAGE payload that asks the server for a call thread. callTag comes back
     * as callBack.type in initiateCallBack, which then chooses the audio or video call.
     */
    private fun addMessage(action: String, callTag: String) {
        val n = SendMessageRequest()
        // Each request gets a freshly generated message id.
        n.setUserId(AppUtils.generateMessageId())
        currentThreadId = ""
        val appDatabase = AppDb.getDatabase(requireActivity())!!
        if (appDatabase.getSettingsDao().isGroupThread(currentThreadId)) {
            n.setNotificationsEnabled(true)
        } else {
            // For a one-to-one contact the recipient list is exactly the number stored in
            // currentNumber.
            selectedNumbers.clear()
            selectedNumbers.add(currentNumber.toString())
            n.setNotificationsEnabled(false)
            n.setHobbies(selectedNumbers)
        }
        val hasThread: Boolean
        if (currentThreadId == "") {
            n.setDisplayName("")
            hasThread = false
        } else {
            n.setDisplayName(currentThreadId)
            hasThread = true
        }
        n.setSoundEnabled(hasThread)
        // The sender is this device's own user_id taken from preferences.
        n.setAvatarUrl(
            PrefsStore(requireActivity()).getString(
                "user_id", ""
            )
        )
        n.setEmail(action)
        n.setLocation("")
        n.setLocation(callTag)
        printLog(n)
        // When the socket is not connected nothing is sent, so no onSendMessageCallback follows
        // and no call starts.
        if (SocketHandler.get().isConnected()) {
            val mess = SocketPayloadBuilder.buildMessage(n)
            SocketHandler.get().sendMessage("SEND_MESSAGE", mess)
        }
    }

    /**
     * Chat mode picks the data source. An empty stored table forces a reload. A non-empty table, a
     * connection and shouldSyncContacts also reload, unless the user is blocked by the admin,
     * which shows a dialog only. In every other case page 1 of the stored contacts is shown.
     */
    private fun setMode(newMode: Int) {
        currentMode = newMode
        if (newMode == MODE_CHAT) {
            binding!!.searchToolbar.visibility = View.GONE
            binding!!.appBar.visibility = View.VISIBLE
            val appDatabase = AppDb.getDatabase(mContext)!!

            if (appDatabase.getDraftDao().getAllContacts().size > 0) {
                if (ConnectivityHelper.getConnectionType(requireContext()) != 0) {
                    if (AppUtils.shouldSyncContacts(requireActivity())) {
                        if (!java.lang.Boolean.parseBoolean(
                                PrefsStore(mContext).getString(
                                    "isBlockedByAdmin", ""
                                )
                            )
                        ) {
                            loadContactsAndObserve()
                        } else {
                            val message =
                                getString(R.string.you_have_been_blocked_by_admin)
                            showMessageDialog(message)
                        }
                    } else {
                        // Resetting to page 1 makes showContactList replace the list instead of
                        // appending to it.
                        page = 1
                        showContactList()
                    }
                } else {
                    page = 1
                    showContactList()
                }
            } else {
                loadContactsAndObserve()
            }

            // Hides the keyboard when leaving search. Before the view exists, view!! throws
            // NullPointerException, which the catch absorbs.
            val view = view
            val imm =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            try {
                imm.hideSoftInputFromWindow(view!!.windowToken, 0)
            } catch (_: NullPointerException) {
            }
        } else if (newMode == MODE_SEARCH) {
            // INVISIBLE hides the new-group controls but keeps their space in the layout. They
            // become visible again only when showContactList renders page 1 with tabType "Chats".
            binding!!.searchToolbar.visibility = View.VISIBLE
            binding!!.appBar.visibility = View.GONE
            binding!!.layoutNewGroup.visibility = View.INVISIBLE
            binding!!.ivNewGroup.visibility = View.INVISIBLE
            // post runs focusIt after the pending layout pass, once the search toolbar is showing,
            // so the field can take focus and the keyboard can open.
            binding!!.etSearch.post {
                focusIt()
            }
        }
    }

    private fun focusIt() {
        binding!!.etSearch.requestFocus()
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding!!.etSearch, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun toggleSearchMode() {
        if (currentMode == MODE_CHAT) {
            setMode(MODE_SEARCH)
        } else {
            setMode(MODE_CHAT)
        }
    }

    /**
     * Old observers are removed first, so repeated refreshes do not stack up duplicate dialogs.
     * Loading events are consumed without effect. Each message event, error or not, closes the
     * progress dialog and shows its message.
     */
    private fun setupObserver() {
        viewModel.loadingState.removeObservers(viewLifecycleOwner)
        viewModel.messageState.removeObservers(viewLifecycleOwner)
        viewModel.loadingState.observe(viewLifecycleOwner) { it ->
            val s = it.getContentIfNotHandled()
        }
        viewModel.messageState.observe(viewLifecycleOwner) { it ->
            val status = it.getContentIfNotHandled()
            if (status != null) {
                val (code, message, isError) = status
                Log.d("Contact Status", "setupObserver: $code -- $message")
                cancelProgressDialog()
                cancelProgressDialog()
                showMessageDialog(message)
            }
        }
    }

    /**
     * ViewModelProvider keyed on this fragment returns the same AuthVM on later calls, so the
     * factory is only used the first time.
     */
    private fun setupViewModel() {
        viewModel = ViewModelProvider(
            this, UserViewModelFactory(
                AuthRepository(
                    ApiService::class.java
                )
            )
        )[AuthVM::class.java]
    }

    /**
     * The viewModel must be set up before fetchAvailableUsers uses it. The stored contacts are
     * deleted before the address book is read, so the list is rebuilt only from users the sync
     * returns; if the device is offline at that point, the table stays empty.
     */
    private fun loadContactsAndObserve() {
        setupViewModel()
        setupObserver()

        val appDatabase = AppDb.getDatabase(requireActivity())!!
        appDatabase.getDraftDao().clearContacts()
        showProgressDialog()
        binding!!.progressBar.visibility = View.VISIBLE
        loadPhoneContacts()
    }

    /**
     * A pass-through chain: loadPhoneContacts calls readPhoneContacts, which calls readContacts.
     */
    private fun loadPhoneContacts() {
        readPhoneContacts()
    }

    private fun readPhoneContacts() {
        readContacts()
    }

    /**
     * Reads each phone row of the address book, sorted by display name. A contact with two numbers
     * yields two rows. The number "(012) 345-6789" loses its spaces, brackets and dashes to become
     * "0123456789", then loses one leading zero to become "123456789", before formatPhoneNumber
     * and PhoneFormatter are applied.
     */
    @SuppressLint("NewApi")
    private fun readContacts() {
        val cr = requireActivity().contentResolver
        val cursor: Cursor? = cr.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            CONTACT_PROJECTION,
            null,
            null,
            ContactsContract.Contacts.DISPLAY_NAME + " ASC"
        )
        if (cursor != null) {
            try {
                val nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                val numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)

                while (cursor.moveToNext()) {
                    val name: String = cursor.getString(nameIndex)
                    val raw: String = cursor.getString(numberIndex)

                    var number = raw.replace(" ", "")
                        .replace("(", "")
                        .replace(")", "")
                        .replace("-", "")
                    // Only a single leading zero is removed, so "00123" becomes "0123".
                    if (number.startsWith("0")) {
                        number = number.substring(1)
                    }

                    localContacts.add(ContactInfo(name, number))

                    val e164 = PhoneFormatter.format(
                        formatPhoneNumber(
                            number,
                            requireActivity()
                        )
                    )
                    phoneNumbers.add(e164)
                    nameByNumber[e164] = name
                }

                // With a connection the collected set is posted to the server. Without one the
                // progress indicators are dismissed and a toast is shown. The finally block closes
                // the cursor on both paths.
                if (ConnectivityHelper.getConnectionType(requireActivity()) != 0) {
                    fetchAvailableUsers(phoneNumbers)
                } else {
                    cancelProgressDialog()
                    binding!!.progressBar.visibility = View.GONE
                    showToast(resources.getString(R.string.alert_internet))
                }
            } finally {
                cursor.close()
            }
        }
    }

    /**
     * Posts the number set together with a Bearer token read from the "acesstoken" preference. The
     * result is observed with the activity as lifecycle owner. Each returned user is stored only
     * if getContactById finds no row for that user id.
     */
    private fun fetchAvailableUsers(phones: HashSet<String>) {
        cancelProgressDialog()

        val model = RequestContactSyncing(phones)

        viewModel.syncContacts(
            "Bearer " + PrefsStore(
                requireActivity()
            ).getString(
                "acesstoken", ""
            ), model
        ).observe(requireActivity()) { it ->
            try {
                cancelProgressDialog()
                if (it.status == true) {
                    cancelProgressDialog()
                    // A null availableUsers throws here, and the surrounding catch ends handling
                    // of that result without changing the views.
                    if (it.data?.availableUsers!!.size > 0) {
                        binding!!.tvNoContacts.visibility = View.GONE
                        for (user in it.data?.availableUsers as MutableList<AvailableUsersItem?>) {
                            // The address-book name for the formatted number wins; the server's
                            // name is used only when the number is not in nameByNumber.
                            val name = nameByNumber[user!!.phoneNumber] ?: user.name

                            binding!!.progressBar.visibility = View.GONE
                            val n = AccountRecord()
                            n.setUsername(user.userid)
                            n.setDisplayName(name)
                            n.setPasswordHash(user.phoneNumber)
                            n.setLocale(user.profilePicture)
                            n.setToken(user.about)
                            n.setTimeZone(user.status)
                            n.setEmail(user.deviceId)
                            // When the server's publicKey is the literal "123", this device's own
                            // stored user_public_key is used in its place.
                            val _publicKey =
                                if (user.publicKey != "123") user.publicKey else PrefsStore(
                                    requireActivity()
                                ).getString(
                                    "user_public_key", ""
                                )
                            n.setRecoveryPhone(_publicKey)
                            n.setAvatarPath(
                                PrefsStore(
                                    requireActivity()
                                ).getString(
                                    "user_public_key", ""
                                )
                            )
                            n.setSessionKey(
                                PrefsStore(
                                    requireActivity()
                                ).getString(
                                    "user_private_key", ""
                                )
                            )
                            n.setWebsite(user.pushNotificationToken)
                            n.setLastLogin(System.currentTimeMillis())
                            n.setCountry(user.lastSeen)
                            n.setActive(user.isDeleted)
                            // A null blockBy is stored as the text "unblocked".
                            n.setRole(user.blockBy ?: "unblocked")
                            val appDatabase = AppDb.getDatabase(requireActivity())!!
                            val checked = appDatabase.getDraftDao().getContactById(user.userid)
                            if (checked == null) {
                                // The user's key is saved before the row is inserted, and only for
                                // users not stored before.
                                GroupEventHandler.saveUserKeys(
                                    requireActivity(),
                                    user.userid.toString(),
                                    user.publicKey.toString()
                                )
                                AppDb.getDatabase(requireActivity())!!.getDraftDao().insertContacts(n)

                                // The list reloads from page 1 after every single insert, so three
                                // new users cause three reloads.
                                page = 1
                                showContactList()
                            }
                        }
                    } else {
                        binding!!.tvNoContacts.visibility = View.VISIBLE
                        binding!!.progressBar.visibility = View.GONE
                        binding!!.rvContacts.visibility = View.GONE
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Runs on Main and observes one page of stored contacts for the view's lifetime. Page 1
     * replaces the list, rebuilds the adapter for tabType and refreshes the counters. Later pages
     * are appended and passed to the existing adapter. An empty page 1 shows the no-contacts text,
     * while an empty later page changes nothing.
     */
    private fun showContactList() {
        try {
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    val offset = (page - 1) * 20
                    contactVM.getContactList(pageSize, offset)
                        .observe(viewLifecycleOwner) { contactdbList ->
                            if (contactdbList.size > 0) {
                                binding!!.tvNoContacts.visibility = View.GONE
                                binding!!.rvContacts.visibility = View.VISIBLE
                                // Each non-empty page installs a new layout manager and scroll
                                // listener before the rows are applied.
                                setupRecyclerView()
                                if (page == 1) {
                                    contacts.clear()
                                    contacts = contactdbList as MutableList<AccountRecord>
                                    val allUsers = AppDb.getDatabase(requireActivity())!!
                                        .getDraftDao().getAllContacts()
                                    val activeUsers = AppDb.getDatabase(requireActivity())!!
                                        .getDraftDao().getActiveUsers()
                                    // With 45 stored contacts and 12 active ones, the header reads
                                    // "45 Users | " followed by "12 Active".
                                    binding!!.noContactsText.text = "${allUsers.size} Users | "
                                    binding!!.activeNoContactsText.visibility = View.VISIBLE
                                    binding!!.activeNoContactsText.text = "${activeUsers.size} Active"
                                    if (tabType == "Chats") {
                                        binding!!.layoutNewGroup.visibility = View.VISIBLE
                                        binding!!.ivNewGroup.visibility = View.VISIBLE
                                        mAdapter = ContactsAdapter(
                                            requireActivity(), contacts, this@ContactsFragment
                                        )
                                        binding!!.rvContacts.adapter = mAdapter
                                    } else {
                                        binding!!.layoutNewGroup.visibility = View.GONE
                                        binding!!.ivNewGroup.visibility = View.GONE
                                        mAdaptercall = CallContactsAdapter(
                                            requireContext(), contacts, this@ContactsFragment
                                        )
                                        binding!!.rvContacts.adapter = mAdaptercall
                                    }
                                } else {
                                    // Pages after the first require the adapter that page 1 built
                                    // for the same tabType.
                                    contacts.addAll(contactdbList)
                                    if (tabType == "Chats") {
                                        mAdapter.filterChatLogs(contacts)
                                    } else {
                                        mAdaptercall.applyFilter(contacts)
                                    }
                                    animateRecentChats()
                                    if (page > 2) {
                                        // For page 3 this scrolls to (3 - 1) * 20 - (3 - 1) = 38.
                                        binding!!.rvContacts.scrollToPosition((page - 1) * 20 - (page - 1))
                                    }
                                }
                            } else if (page == 1) {
                                binding!!.rvContacts.visibility = View.GONE
                                binding!!.tvNoContacts.visibility = View.VISIBLE
                            }
                        }
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * This wrapper and the ones below each pass one socket result to GroupEventHandler and swallow
     * any exception it throws.
     */
    private fun statusCallBack(callBack: CallStatusCallBack) {
        try {
            GroupEventHandler.canCall(requireActivity(), callBack)
        } catch (_: Exception) {
        }
    }

    private fun responseRegister(response: ResponseRegister) {
        try {
            GroupEventHandler.handleUserStatus(requireActivity(), response)
        } catch (_: Exception) {
        }
    }

    /**
     * Reports the event as a "Missed Call", using the thread, user, number, call type and caller
     * name that were last saved in preferences.
     */
    private fun missedCallReceived(response: ResponseJoinRoom) {
        try {
            val threadid = PrefsStore(requireActivity()).getString(
                "threadid", ""
            )
            val userId = PrefsStore(requireActivity()).getString(
                "userId", ""
            )
            val number = PrefsStore(requireActivity()).getString(
                "number", ""
            )
            val calltype = PrefsStore(requireActivity()).getString(
                "calltype", ""
            )
            GroupEventHandler.handleCallStatusEvent(
                requireActivity(), response, threadid, userId, number, calltype, notificationManager,
                "Missed Call",
                PrefsStore(requireActivity()).getString(
                    "notiuserName", ""
                )
            )

        } catch (_: Exception) {
        }
    }

    /**
     * Admin block, removal and data-clear flags are applied first. Only when all three are null,
     * and the user is not blocked by the admin, are the sender's picture and about text pushed
     * into the adapter that matches tabType. A null field is passed as the text "null".
     */
    private fun updateCallStatus(response: ResponseCallStatus) {
        try {
            GroupEventHandler.handleBlockOrRemoval(requireActivity(), response)
            if (response.isBlockedByAdmin == null && response.isRemovedByAdmin == null && response.isDataClearedByAdmin == null) {
                if (!java.lang.Boolean.parseBoolean(
                        PrefsStore(mContext).getString(
                            "isBlockedByAdmin", ""
                        )
                    )
                ) {
                    if (tabType == "Chats") {
                        mAdapter.updateChatItem(
                            response.senderId.toString(),
                            response.profilePicture.toString(), response.about.toString()
                        )
                    } else {
                        mAdaptercall.updateContact(
                            response.senderId.toString(),
                            response.profilePicture.toString(), response.about.toString()
                        )
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    private fun updateUser(response: LeaveUserGroupCallBack) {
        try {
            GroupEventHandler.handleGroupLeave(requireActivity(), response)
        } catch (_: Exception) {
        }
    }

    private fun sendJoinMessages(response: ResponseJoinRoom) {
        try {
            GroupEventHandler.joinRoom(requireActivity(), response)
        } catch (_: Exception) {
        }
    }

    private fun blockResponse(response: BlockUserCallBack) {
        try {
            GroupEventHandler.blockedUser(requireActivity(), response)
        } catch (_: Exception) {
        }
    }

    private fun updateGroupResponse(response: CreateGroupResponse) {
        try {
            GroupEventHandler.createGroup(requireActivity(), response)
        } catch (_: Exception) {
        }
    }

    private fun downloadMedia(response: ResponseDownloadMessage) {
        try {
            GroupEventHandler.processIncomingMessage(requireActivity(), response, kDownloader)
        } catch (_: Exception) {
        }
    }

    /**
     * Starts the call using the thread id from initiateCallBack and the name and number recorded
     * when the call was requested.
     */
    private fun handleCallResponse(callBack: CallResponseCallBack) {
        try {
            GroupEventHandler.startThreadCall(
                requireActivity(), callBack, currentThreadId!!, currentName, currentNumber, ""
            )
        } catch (_: Exception) {
        }
    }

    /**
     * Nested scrolling is turned off so that the outer NestedScrollView does all the scrolling.
     * Reaching the bottom while scrolling down loads the next page: with content 3000 px tall in a
     * 1000 px view, any downward move at scrollY 2000 or more increments page.
     */
    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(requireActivity())
        binding!!.rvContacts.setHasFixedSize(true)
        binding!!.rvContacts.layoutManager = layoutManager


        binding!!.rvContacts.isNestedScrollingEnabled = false


        binding!!.scroll.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                if (v.getChildAt(v.childCount - 1) != null) {

                    if (scrollY >= (v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight)
                        && scrollY > oldScrollY
                    ) {
                        page++
                        showContactList()
                    }
                }
            })
    }

    /**
     * Search results get a fresh adapter of their own and never touch contacts, which lets the
     * empty-query branch restore the paged list.
     */
    private fun setupAdapter(responseList: List<AccountRecord>) {

        filteredContacts.clear()
        filteredContacts = responseList as MutableList<AccountRecord>
        if (tabType == "Chats") {
            val recyclerViewChatPageAdapter =
                ContactsAdapter(requireContext(), filteredContacts, this)
            binding!!.rvContacts.adapter = recyclerViewChatPageAdapter
        } else {
            val recyclerViewCallPageAdapter =
                CallContactsAdapter(requireContext(), filteredContacts, this)
            binding!!.rvContacts.adapter = recyclerViewCallPageAdapter
        }
    }

    /**
     * Fades in the last ten adapter positions over 800 ms. Positions that are not on screen have
     * no view holder and are skipped.
     */
    private fun animateRecentChats() {
        val fadeInAnim = AlphaAnimation(0.0f, 1.0f)
        fadeInAnim.duration = 800
        for (i in contacts.size - 10 until contacts.size) {
            val findViewHolderForAdapterPosition =
                binding!!.rvContacts.findViewHolderForAdapterPosition(i)
            findViewHolderForAdapterPosition?.itemView?.startAnimation(fadeInAnim)
        }
    }

    /**
     * The thread id from the reply becomes the pending call thread; a null thread gives the text
     * "null". The reply type echoes the callTag from addMessage and selects an audio or a video
     * call. Any other type starts nothing.
     */
    private fun initiateCallBack(callBack: SendMessageCallBack) {
        currentThreadId = callBack.thread?.id.toString()
        requireActivity().runOnUiThread {
            val call_tag = callBack.type
            if (call_tag == "audioCall") {
                registerCallListener()
                // The thread id, not a user id, is what callInitiate receives as its userId.
                val receiver_id: String = callBack.thread?.id.toString()
                callInitiate(
                    "Audio",
                    receiver_id, currentNumber.toString()
                )
            } else if (call_tag == "videoCall") {
                registerCallListener()
                val receiver_id: String = callBack.thread?.id.toString()
                callInitiate(
                    "Video",
                    receiver_id, currentNumber.toString()
                )
            }
        }
    }

    /**
     * Can be called again at any time to make this fragment the socket's current listener.
     */
    private fun registerCallListener() {
        SocketHandler.get().setListener(callListener)
    }

    /**
     * Builds the INITIATE_CALL event. For a group thread the attendees come from the "grouplist"
     * argument; otherwise they are the single receiver number. Own user_id, profile_pic and phone
     * preferences fill the remaining fields. Nothing is sent unless the socket is connected, and
     * the reply arrives at onMakeCallCallback.
     */
    private fun callInitiate(callType: String, userId: String?, receiverNumber: String?) {
        val initiateCallMessage = InitiateCallMessage()
        initiateCallMessage.setEventId("INITIATE_CALL")
        val appDatabase = AppDb.getDatabase(requireActivity())!!
        initiateCallMessage.setAttendees(
            if (appDatabase.getSettingsDao()
                    .isGroupThread(userId.toString())
            ) {
                requireArguments().getStringArrayList("grouplist")
            } else {
                selectedNumbers.clear()
                selectedNumbers.add(receiverNumber.toString())
                selectedNumbers
            }
        )
        initiateCallMessage.setEventTitle(userId ?: "")
        initiateCallMessage.setEndTime(
            PrefsStore(requireActivity()).getString(
                "user_id", ""
            )
        )
        initiateCallMessage.setStartTime(
            PrefsStore(requireActivity()).getString(
                "user_id", ""
            )
        )
        initiateCallMessage.setLocation(callType)
        initiateCallMessage.setReminder(
            PrefsStore(mContext).getString(
                "profile_pic", ""
            )
        )
        initiateCallMessage.setAllDay(true)
        initiateCallMessage.setRecurrenceRule(
            PrefsStore(requireActivity()).getString(
                "phone", ""
            )
        )

        if (SocketHandler.get().isConnected()) {

            val message = SocketPayloadBuilder.buildMakeCall(initiateCallMessage)
            SocketHandler.get().makeCall("CALL", message)
        }
    }

    /**
     * Shown on childFragmentManager, whereas the options dialog uses parentFragmentManager.
     */
    private fun showMessageDialog(message: String) {
        MessageDialog(message).show(childFragmentManager, MessageDialog::class.java.simpleName)
    }

    /**
     * Opens the system insert-contact screen with the name and number filled in. A null argument
     * makes the call do nothing.
     */
    fun addPhoneContact(name: String?, phoneNo: String?) {
        if (name != null && phoneNo != null) {
            val intent = Intent(Intent.ACTION_INSERT).apply {
                type = ContactsContract.Contacts.CONTENT_TYPE
                putExtra(ContactsContract.Intents.Insert.NAME, name)
                putExtra(ContactsContract.Intents.Insert.PHONE, phoneNo)
            }
            startActivity(intent)
        }
    }

    // Adds the stored country code to numbers that do not already carry one
    fun formatPhoneNumber(phone: String?, mContext: Context): String {
        // With countrycode "44" and countrycodelength "10": "7700900123" has 10 characters and
        // becomes "447700900123"; "+447700900123" is returned unchanged; "12345" does not start
        // with "44" and becomes "+12345". A null phone is handled as the text "null".
        var number = phone
        var formatted = number.toString()
        val countryCode = PrefsStore(mContext).getString("countrycode", "")
        val countryCodeLength = PrefsStore(mContext).getString("countrycodelength", "")
        try {
            // A length preference that cannot be parsed jumps to the catch block, which returns
            // the input exactly as it was given.
            val length = Integer.parseInt(countryCodeLength)
            if (!number.toString().startsWith("+")) {
                if (number.toString().length != length) {
                    if (!number.toString().startsWith(countryCode)) {
                        return "+" + number
                    }
                    // A number that starts with the country code and also with "0" is returned
                    // without change.
                    if (number.toString().startsWith("0")) {
                        return formatted
                    }
                    number = number.toString().substring(1)
                }
                formatted = countryCode + number
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return formatted
    }


    /**
     * Limits the query to contact id, display name and number; readContacts finds the name and
     * number columns by their names.
     */
    companion object {
        @SuppressLint("InlinedApi")
        private val CONTACT_PROJECTION = arrayOf(
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
        )
    }
}
