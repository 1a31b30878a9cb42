/*
 * Shows a paged list of local contacts and groups, lets the user pick recipients, and forwards
 * every message passed in the "forwardModelList" argument to each picked recipient. Typing in the
 * search box runs a debounced prefix query and swaps in a results adapter. Picked recipients are
 * kept in selectedUsers, shown as a horizontal chip row, and reused by markSelected to tick list
 * rows. Sending runs on a background coroutine that waits on sendAckReceived, which
 * sendMessageCallback sets on the main thread. The fragment is also the socket listener while
 * resumed, and it hands each group, call and message event to GroupEventHandler on the UI thread.
 */
package com.obvador.vaves.view.chat

import adapter.AddGroupUserAdapter
import adapter.SelectedUserAdapter
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import bus.AppRxBus
import callback.BlockCallBack
import callback.CallStatusCallback
import callback.GroupCreateCallback
import callback.LeaveUserGroupCallBack
import callback.MakeAdminCallBack
import callback.MakeCallCallBack
import callback.OnAckCallback
import callback.CallStatusCallback as OnlineCallBack
import callback.RemoveAdminCallBack
import callback.RemoveGroupUserCallBack
import callback.SendMessageCallBack
import callback.UpdateGroupCallBack
import com.obvador.vaves.R
import com.obvador.vaves.app.AppController
import com.obvador.vaves.database.AppDb
import app.chat.dao.UserStatusDao
import databinding.FragmentForwardMessageBinding
import app.profile.dialogs.MessageDialog
import app.download2.FileDownloader
import formatter.MessageTextFormatter
import app.chat.group.GroupEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import listener.ChatListener
import app.model.ForwardMessageListModel
import app.model.ForwardParticipantResponse
import app.model.ProfileWithFlag
import app.model.ProfileSummary
import app.viewmodel2.HistoryViewModelFactory
import app.viewmodel2.UserViewModelFactory
import api.ApiService
import app.network.repository.AuthRepository
import app.network.repository.ContactRepository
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
import app.ui.AppConfig
import app.ui.ObjectSink
import app.ui.AppUtils
import app.ui.ConnectivityHelper
import app.ui.LogTag
import app.ui.PrefsStore
import app.viewmodel.AuthVM
import app.viewmodel.ContactViewModel
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Implements ChatListener so that SocketHandler can deliver socket events straight to this screen.
 * The adapters report selection changes back through onUsersSelected, onUserUnselected and
 * onUsersDeselected.
 */
class ForwardMessageFragment : BaseFragment(), ChatListener {

    /**
     * normalMode and searchMode are the two values that setMode accepts; mode holds the one most
     * recently applied.
     */
    private var normalMode: Int = 0
    private val searchMode: Int = 1
    private var mode: Int = 0
    /**
     * Makes sure the "Message Sent..." toast appears at most once for the life of this fragment
     * instance.
     */
    private var firstSend: Boolean = true
    private var binding: FragmentForwardMessageBinding? = null
    private lateinit var mAdapter: AddGroupUserAdapter
    private lateinit var selectedUserAdapter: SelectedUserAdapter
    /**
     * Recipients in the order they were picked. After the first updateSelectedView call, addList
     * refers to this same list object.
     */
    private var selectedUsers: MutableList<ProfileWithFlag> = arrayListOf()
    private var addList: MutableList<ProfileWithFlag> = arrayListOf()
    private lateinit var contactVM: ContactViewModel
    /**
     * 1-based page of the contact list. Page n reads from offset (n-1)*20, so page 3 starts at 40.
     */
    private var page: Int = 1
    private val pageSize = 20
    /**
     * Rows shown in normal mode. It is replaced on page 1 and appended to on each later page.
     */
    private var contactList: MutableList<ForwardParticipantResponse> = arrayListOf()
    private var selectedContacts: MutableList<ForwardParticipantResponse> = mutableListOf()
    private var layoutManager: LinearLayoutManager? = null
    private var listType = "contact"
    private var socketListener: ChatListener? = null
    var filePhoto: File? = null
    /**
     * Written on the main thread by sendMessageCallback and polled by the sending coroutine on an
     * IO thread. The coroutine resets it after each message.
     */
    private var sendAckReceived = false
    /**
     * Number of sends expected in the current batch, kept as text and parsed with toInt in
     * sendMessageCallback.
     */
    private var totalCount: String = ""
    private lateinit var viewModel: AuthVM
    lateinit var notificationManager: NotificationManager
    private lateinit var kDownloader: FileDownloader
    /**
     * Count of send callbacks received in the current batch. It is reset to 0 when a batch starts
     * and compared against totalCount.
     */
    private var sentCount = 0
    private var ackCount = 0
    private var sendEnabled = true
    lateinit var mContext: Context

    /**
     * ChatListener callbacks with empty bodies mean this screen ignores those events.
     */
    override fun onAddParticipantsCallback(callBack: OnAckCallback) {
    }

    fun onMakeAdminCallBack(callBack: MakeAdminCallBack) {}

    override fun onRemoveAdminCallback(callBack: RemoveAdminCallBack) {}

    override fun onLeaveUserCallback(callBack: LeaveUserGroupCallBack) {
    }

    fun onRemoveGroupUserCallBack(callBack: RemoveGroupUserCallBack) {
    }

    override fun onTypingEvent(response: ResponseTypingMessage) {
    }

    override fun onOnlineBroadcast(response: ResponseUserStatus) {
    }

    override fun onIsOnlineEvent(response: ResponseIsOnlineMessage) {

    }

    override fun onBlockUserCallback(callBack: BlockCallBack) {
    }

    override fun onCreateGroupCallback(callBack: GroupCreateCallback) {
    }

    override fun onMakeCallCallback(callBack: MakeCallCallBack) {
    }

    override fun onIsOnlineCallback(callBack: OnlineCallBack) {
    }

    fun onCallStatusCallBack(callBack: CallStatusCallback) {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater's context is kept for calls that run later, such as the block check and
        // saving a sent message.
        mContext = inflater.context
        binding = FragmentForwardMessageBinding.inflate(inflater, container, false)
        // The DAO backs ContactRepository, which supplies the paged contact list. The !! throws if
        // getDatabase returns null.
        val user: UserStatusDao = AppDb.getDatabase(requireContext())!!.getDraftDao()
        contactVM = ViewModelProvider(this, HistoryViewModelFactory(ContactRepository(user)))
            .get(ContactViewModel::class.java)
        notificationManager =
            requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The listener is stored here and handed to SocketHandler in onResume.
        socketListener = this
        viewModel = ViewModelProvider(
            this,
            UserViewModelFactory(
                AuthRepository(
                    ApiService::class.java
                )
            )
        ).get(AuthVM::class.java)
        // Must run after viewModel is assigned, because observeAuthState reads the lateinit field.
        observeAuthState()
        // Hides the search card and requests the first page of contacts.
        setMode(normalMode)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Can be null if the argument was not supplied. The send click lambda captures this value.
        val forwardModelList: ArrayList<ForwardMessageListModel>? =
            arguments?.getParcelableArrayList("forwardModelList")
        // The shared downloader is passed to GroupEventHandler when sent and received messages are
        // saved.
        kDownloader = (requireActivity().applicationContext as AppController).downloader
        binding!!.sendButton.setOnClickListener { view: View -> onCallBackSelected(forwardModelList, view) }
        binding!!.toolbar.setOnMenuItemClickListener { item: MenuItem -> onMenuItemClicked(item) }
        binding!!.searchButton.setOnClickListener { view: View -> onSearchClicked(view) }
        binding!!.toolbar.setNavigationOnClickListener { view: View -> onNavigationClicked(view) }
        binding!!.searchEdit.addTextChangedListener(object : TextWatcher {
            private var job: Job? = null
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Each change cancels the pending job and starts a new one that waits 300 ms. If "a"
            // and then "ab" are typed within 300 ms, only the "ab" query runs. The job uses the
            // view lifecycle scope, so it is dropped when the view is destroyed.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Restart the debounced search on every change
                job?.cancel()
                job = viewLifecycleOwner.lifecycleScope.launch {
                    delay(300L)
                    val query = s.toString().lowercase(Locale.getDefault())
                    // An empty query restores the full contactList in a new adapter, which also
                    // becomes mAdapter.
                    if (query.isEmpty()) {
                        mAdapter =
                            AddGroupUserAdapter(requireContext(), contactList, this@ForwardMessageFragment)
                        binding!!.recyclerView.adapter = mAdapter
                    } else {
                        val uids = addList.map { it.getId() }
                        // The lowercased query plus "%" is used as a prefix pattern, so "ab"
                        // becomes "ab%". The database read runs on IO and the result comes back on
                        // the main thread.
                        val rooms = withContext(Dispatchers.IO) {
                            AppDb.getDatabase(requireActivity())!!
                                .getDraftDao().getMediaForThread("$query%")
                        }
                        setSelectedUsersList(rooms)
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    override fun onResume() {
        super.onResume()
        // Registering on every resume makes this fragment the socket listener whenever it is in
        // front.
        setSocketListener()
    }

    private fun setSocketListener() {
        SocketHandler.get().setListener(socketListener)
    }

    /**
     * Runs 2 s after the last send callback of a batch. It closes the progress dialog, leaves the
     * screen and clears the image path that sending set.
     */
    private fun onSendDone() {
        cancelProgressDialog()
        findNavController().popBackStack()
        AppConfig.setImagePath("")
    }

    /**
     * Runs on the UI thread through onSendMessageCallback. It saves the sent message, then counts
     * it. With 2 messages and 3 recipients, totalCount is "6", so the sixth callback schedules
     * onSendDone. If anything before the last line throws, sendAckReceived stays false and the
     * sending coroutine waits until its timeout.
     */
    private fun sendMessageCallback(response: SendMessageCallBack) {
        try {
            GroupEventHandler.saveMessageEvent(mContext, response, kDownloader)
            sentCount += 1
            if (sentCount == totalCount.toInt()) {
                if (firstSend) {
                    showToast("Message Sent...")
                    firstSend = false
                }
                Handler(Looper.getMainLooper()).postDelayed({ onSendDone() }, 2000)
                sendEnabled = true
            }
            // Releases the sending coroutine so it can move on to the next message.
            sendAckReceived = true
        } catch (e: Exception) {
        }
    }

    private fun onJoinedCallback() {
        Log.e("LOG", "Joined")
    }

    /**
     * This handler and the private handlers below catch every exception and discard it, so a
     * failing event is dropped without a trace.
     */
    private fun onAddParticipantsCallback(response: ResponseAddParticipants) {
        try {
            GroupEventHandler.handleGroupAdd(requireActivity(), response)
        } catch (e: Exception) {
        }
    }

    /**
     * The thread, user, number, call type and display name come from stored preferences, and the
     * event is labelled "Missed Call".
     */
    private fun onMissedCallCallback(response: ResponseJoinRoom) {
        try {
            GroupEventHandler.handleCallStatusEvent(
                requireActivity(),
                response,
                PrefsStore(requireActivity()).getString("threadid", ""),
                PrefsStore(requireActivity()).getString("userId", ""),
                PrefsStore(requireActivity()).getString("number", ""),
                PrefsStore(requireActivity()).getString("calltype", ""),
                notificationManager,
                "Missed Call",
                PrefsStore(requireActivity()).getString("notiuserName", "")
            )
        } catch (e: Exception) {
        }
    }

    private fun onDeleteAttachmentCallback(response: ResponseDeleteMessage) {
        try {
            // A null threadId throws here, and the catch below swallows it.
            GroupEventHandler.handleParticipantLeft(requireActivity(), response.threadId!!, response, "")
        } catch (e: java.lang.Exception) {
        }
    }

    private fun onCreateGroupCallback(response: ResponseCreateGroup) {
        try {
            GroupEventHandler.saveNewGroup(requireActivity(), response)
        } catch (e: Exception) {
        }
    }

    override fun onConnected() {
        Log.e("LOG", "CONNECTED TO SOCKET")
    }

    override fun onUpdateGroupCallback(response: UpdateGroupCallBack) {
        try {
            GroupEventHandler.onGroupInfoChanged(requireActivity(), response)
        } catch (e: Exception) {
        }
    }

    private fun onLeaveGroupCallback(response: LeaveUserGroupCallBack) {
        try {
            GroupEventHandler.handleGroupLeave(requireActivity(), response)
        } catch (e: Exception) {
        }
    }

    override fun onMakeAdminCallback(response: MakeAdminCallBack) {
        try {
            GroupEventHandler.handleAdminPromotion(requireActivity(), response)
        } catch (e: Exception) {
        }
    }

    private fun onUpdateUserResponse(response: ResponseUpdateUserModel) {
        try {
            GroupEventHandler.handleBlockOrRemoval(requireActivity(), response)
        } catch (e: Exception) {
        }
    }

    override fun onRemoveGroupUserCallback(response: RemoveGroupUserCallBack) {
        try {
            GroupEventHandler.handleMembersRemoved(requireActivity(), response)
        } catch (e: Exception) {
        }
    }

    override fun onRemoveAdminEvent(response: RemoveAdminCallBack) {
        try {
            GroupEventHandler.handleUsersRemoved(requireActivity(), response)
        } catch (e: Exception) {
        }
    }

    private fun onAcknowledgementCallback(response: ResponseAcknowledgementMessage) {
        try {
            GroupEventHandler.applyReceipt(requireActivity(), response)
        } catch (e: java.lang.Exception) {
        }
    }

    private fun onReceiveMessageCallback(response: ResponseReceiveMessage) {
        try {
            GroupEventHandler.processIncomingMessage(requireActivity(), response, kDownloader)
        } catch (e: java.lang.Exception) {
        }
    }

    private fun showBlockedDialog(message: String) {
        val messageDialog = MessageDialog(message)
        messageDialog.show(
            childFragmentManager,
            MessageDialog::class.java.simpleName
        )
    }

    /**
     * Both observers use the activity as their lifecycle owner, so they stay registered until the
     * activity is destroyed. Loading events are consumed and otherwise ignored.
     */
    private fun observeAuthState() {
        viewModel.getLoadingState().observe(requireActivity()) {
            val status = it.getContentIfNotHandled()
        }
        viewModel.getMessageState().observe(
            requireActivity()
        ) {
            val state = it.getContentIfNotHandled()
            // Skipped when getContentIfNotHandled returns null. Otherwise the state is split into
            // three parts, the keyboard and progress dialog are closed, and the message part is
            // shown in a MessageDialog.
            state?.let {
                val (statusCode, msg, sid) = state
                hideKeyboard()
                cancelProgressDialog()
                ObjectSink.consume("Code --- $statusCode")
                showBlockedDialog(msg)
            }
        }
    }

    /**
     * Computes the offset as (page-1)*20, the same size as pageSize, and observes the resulting
     * LiveData with the view lifecycle owner. Every call adds one more observer, and each emission
     * goes to onSearchListUpdated.
     */
    private fun showContactList() {
        try {
            viewLifecycleOwner.lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    val offset = (page - 1) * 20
                    contactVM.getSearchThreadContactList(pageSize, offset)
                        .observe(viewLifecycleOwner) { contactdbList ->
                            onSearchListUpdated(contactdbList)
                        }
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * A non-empty page 1 replaces contactList and installs a fresh mAdapter. A later page is
     * appended and pushed to the existing adapter. An empty page 1 hides the list, and an empty
     * later page changes nothing.
     */
    private fun onSearchListUpdated(list: List<ForwardParticipantResponse>) {
        if (list.isNotEmpty()) {
            binding!!.recyclerView.visibility = View.VISIBLE
            // Reinstalls the layout manager and the bottom-of-scroll listener on every non-empty
            // result.
            onSearchPageLoaded()
            if (page == 1) {
                contactList.clear()
                // From here contactList is the list instance delivered by the query, so later
                // pages are appended to that instance.
                contactList = list as MutableList<ForwardParticipantResponse>
                // Ticks rows whose id is already among the picked recipients.
                markSelected(addList, list)
                mAdapter =
                     AddGroupUserAdapter(requireContext(), contactList, this)
                binding!!.recyclerView.adapter = mAdapter
            } else {
                contactList.addAll(list)
                markSelected(addList, list)
                mAdapter.filterUsers(contactList)
                scrollAnimate()
                if(page>2)
                    // Scrolls to (page-1)*20-(page-1), that is (page-1)*19; for page 3 that is
                    // position 38.
                    binding!!.recyclerView.scrollToPosition((page - 1) * 20 - (page - 1))

            }
        } else if (page == 1) {
            binding!!.recyclerView.visibility = View.GONE
        }
    }

    // Sets up the contact list and loads the next page when scrolled to the bottom
    private fun onSearchPageLoaded() {
        layoutManager = LinearLayoutManager(requireActivity())
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.recyclerView.isNestedScrollingEnabled = false
        // Nested scrolling is off on the RecyclerView, so this outer NestedScrollView does the
        // scrolling. The listener fires when scrolling down reaches the bottom: with a child 3000
        // px tall and a viewport 1000 px tall, it fires once scrollY is at least 2000. It then
        // increments page and loads the next page.
        binding!!.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v: NestedScrollView, _, scrollY, _, oldScrollY ->
                if (v.getChildAt(v.childCount - 1) != null &&
                    scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight &&
                    scrollY > oldScrollY
                ) {
                    page++
                    showContactList()
                }
            })
    }

    /**
     * Shows search results in a new local adapter. mAdapter keeps pointing at the full contact
     * list adapter, which is the one onUserUnselected updates.
     */
    private fun setSelectedUsersList(forwardMessageItemsList: List<ForwardParticipantResponse>) {
        selectedContacts.clear()
        selectedContacts = forwardMessageItemsList as MutableList<ForwardParticipantResponse>
        markSelected(addList, selectedContacts)
        val adapter = AddGroupUserAdapter(
            requireActivity(),
            selectedContacts,
            this
        )
        binding!!.recyclerView.adapter = adapter
    }

    /**
     * Only sets the checked flag and never clears it; an empty finalAddedGroupUserList leaves
     * every row as it was. For a row whose getGroupName matches a flagged recipient's id, that
     * group name is the key; otherwise getName is the key. For example, a flagged recipient "g1"
     * and a row with group name "g1" gives key "g1", so the row is ticked.
     */
    fun markSelected(
        finalAddedGroupUserList: List<ProfileWithFlag>,
        selectedContactList: List<ForwardParticipantResponse>
    ) {
        if (finalAddedGroupUserList.isNotEmpty()) {
            val addListUserIds = finalAddedGroupUserList.map { it.getId() }
            for (item in selectedContactList) {
                val userId = if (finalAddedGroupUserList.firstOrNull { it.getId() == item.getGroupName() }
                        ?.isFlagged() == true)
                    item.getGroupName()
                else
                    item.getName()
                if (addListUserIds.contains(userId))
                    item.setIsChecked(true)
            }
        }
    }

    /**
     * Clears the shared search query before going back up.
     */
    private fun onNavigationClicked(view: View) {
        AppConfig.setSearchQuery("")
        Navigation.findNavController(requireView()).navigateUp()
    }

    private fun onSearchClicked(view: View?) {
        toggleSearch()
    }

    private fun toggleSearch() {
        if (mode == normalMode)
            setMode(searchMode)
        else
            setMode(normalMode)
    }

    private fun onMenuItemClicked(item: MenuItem): Boolean {
        // Only the menu item clears the search text before toggling; the search button toggles
        // without clearing it.
        return if (item.itemId == R.id.menu_search) {
            binding!!.searchEdit.setText("")
            toggleSearch()
            true
        } else false
    }

    /**
     * Checks, in order, the stored block flag, connectivity and at least one recipient; a failed
     * check shows a toast or dialog. The block flag blocks only when the stored string parses as
     * true with toBoolean. messageList!! throws if the fragment was opened without the argument.
     */
    private fun onCallBackSelected(
        messageList: ArrayList<ForwardMessageListModel>?,
        view: View
    ) {
        hideKeyboard()
        if (sendEnabled) {
            sendEnabled = false
            val checkBlockStatus = PrefsStore(mContext).getString("isBlockedByAdmin", "")
            if (!checkBlockStatus.toBoolean()) {
                var text = ""
                val isInternetAvailable =
                    ConnectivityHelper.getConnectionType(requireActivity()) != 0
                if (isInternetAvailable)
                    if (selectedUsers.isNotEmpty()) {
                        sentCount = 0
                        // Counts one send per message per recipient: 3 messages to 2 recipients
                        // gives "6".
                        totalCount = (messageList!!.size * selectedUsers.size).toString()
                        showProgressDialog()
                        sendMessagesSequentially(messageList, selectedUsers)
                    } else {
                        text = "At least 1 contact must be selected"
                        showToast(text)
                    }
                else {
                    text = getString(R.string.alert_internet)
                    showToast(text)
                }
            } else {
                val blockedMsg = getString(R.string.you_have_been_blocked_by_admin)
                showBlockedDialog(blockedMsg)
            }
            // Sending continues on its own coroutine, so this runs right after the batch starts,
            // not when it ends.
            sendEnabled = true
        }
    }

    /**
     * Sends in recipient-major order: recipients A and B with messages m1 and m2 go out as A-m1,
     * A-m2, B-m1, B-m2. The coroutine runs in its own IO scope, not the fragment's lifecycle
     * scope. Any exception, including the one-minute wait timeout, stops the remaining sends,
     * closes the progress dialog on the main thread and logs the message.
     */
    private fun sendMessagesSequentially(
        messageList: List<ForwardMessageListModel>,
        selectedUser: List<ProfileWithFlag>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                for (group in selectedUser) {
                    for (user in messageList) {
                        // These four content types are sent as files, and every other type is sent
                        // as formatted text.
                        if (user.contentType == "IMAGE" || user.contentType == "VIDEO" || user.contentType == "DOCUMENT" || user.contentType == "AUDIO") {
                            // The content is stored as the shared image path, then read back with
                            // its send prefix stripped to build filePhoto.
                            AppConfig.setImagePath(user.messageContent)
                            filePhoto = File(AppUtils.stripSendfilePrefix(AppConfig.getImagePath()))
                            // A stored thumbnail for this message and thread is passed along when
                            // it is non-empty; otherwise an empty string is sent in its place.
                            val isFileExist = AppDb.getDatabase(requireContext())!!.getCallDao()
                                .getThumbnail(user.messageId, user.threadId)
                            if(isFileExist != null && isFileExist != "") {
                                AppRxBus.sendMessage(
                                    AppUtils.stripSendfileWildcard(filePhoto!!.name),
                                    requireActivity(),
                                    user.contentType,
                                    user.replyMessageId!!,
                                    group.getId(), isFileExist,
                                    group.isFlagged()
                                )

                            }
                            else {
                                AppRxBus.sendMessage(
                                    AppUtils.stripSendfileWildcard(filePhoto!!.name),
                                    requireActivity(),
                                    user.contentType,
                                    user.replyMessageId!!,
                                    group.getId(), "",
                                    group.isFlagged()
                                )
                            }
                        } else {
                            // Text messages are rebuilt from their value, msgSSk and content. Each
                            // is required, so a null field throws and ends the batch.
                            val messageText = MessageTextFormatter.format(
                                user.messageValue!!,
                                user.msgSSk!!,
                                user.messageContent!!
                            )

                            // The recipient's id and flag tell AppRxBus where to deliver the
                            // message.
                            AppRxBus.sendMessage(
                                messageText, requireActivity(), user.contentType,
                                user.replyMessageId!!, group.getId(), "",
                                group.isFlagged()
                            )
                        }

                        // Each forwarded message blocks here until sendMessageCallback sets
                        // sendAckReceived on the main thread, so messages go out one at a time in
                        // order; if no send callback arrives within a minute the wait times out
                        // and the catch below ends the batch.
                        withTimeout(TimeUnit.MINUTES.toMillis(1)) {
                            while (!sendAckReceived) {
                                // Loop until ack is received
                                delay(500) // Check every 500ms
                            }
                        }
                        // Reset sendAckReceived for the next message
                        sendAckReceived = false
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    cancelProgressDialog()
                    Log.e(
                        LogTag.getTag(),
                        "Exception occurred while sending message: ${e.message}"
                    )
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateSelectedView(type: String?) {
        addList = selectedUsers
        if (addList.size > 0) {
            binding!!.selectedCount.text = selectedUsers.size.toString() + " selected"
            binding!!.selectedList.visibility = View.VISIBLE
            binding!!.selectedList.setHasFixedSize(true)
            binding!!.selectedList.isNestedScrollingEnabled = false
            binding!!.selectedList.layoutManager =
                LinearLayoutManager(
                    requireActivity(),
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            selectedUserAdapter =
                SelectedUserAdapter(
                    requireActivity(),
                    addList.map { ProfileSummary(it.getId(), it.getName(), it.getProfilePic()) },
                    this
                )
            binding!!.selectedList.adapter = selectedUserAdapter
            // Only additions get the 500 ms animator and a scroll to the newest chip at position
            // size-1.
            if (type == "Add") {
                val animator = DefaultItemAnimator()
                animator.addDuration = 500
                animator.removeDuration = 500
                animator.moveDuration = 500
                binding!!.selectedList.itemAnimator = animator
                binding!!.selectedList.scrollToPosition(addList.size - 1)
            }
        } else {
            binding!!.selectedList.visibility = View.GONE
            binding!!.selectedCount.text = "Forward to..."
        }
    }

    /**
     * Raises the shared selected count by one per call, however many users arrive. Ids already
     * picked are skipped, so picked [A] plus added [A, B] adds only B.
     */
    override fun onUsersSelected(addedUserList: List<ProfileWithFlag>) {
        val count = AppConfig.getSelectedCount()
        AppConfig.setSelectedCount((count ?: 0) + 1)
        val newUsers = addedUserList.filter { added ->
            !selectedUsers.any { it.getId() == added.getId() }
        }
        selectedUsers.addAll(newUsers)
        updateSelectedView("Add")
    }

    /**
     * Only the first entry of the list is handled. Clearing the search text restarts the watcher,
     * which restores the full contact list after 300 ms. The row is unticked in mAdapter using the
     * removed entry's flag. Any exception, including an uninitialised mAdapter, is only passed to
     * ObjectSink.
     */
    override fun onUserUnselected(removedUserList: List<ProfileWithFlag>) {
        try {
            if (removedUserList.size > 0) {
                binding!!.searchEdit.setText("")
                val count = AppConfig.getSelectedCount()
                AppConfig.setSelectedCount((count ?: 0) - 1)
                val userId = removedUserList[0].getId()
                val removedUser = selectedUsers.firstOrNull { it.getId() == userId }
                if (removedUser != null) {
                    selectedUsers.remove(removedUser)
                    mAdapter.setUserSelected(userId, false, removedUserList[0].isFlagged())
                    updateSelectedView("Remove")
                }
            }
        } catch (e: Exception) {
            ObjectSink.consume("Error removing user: ${e.message}")
        }
    }

    // SelectedUserAdapter reports a removed chip as a ProfileSummary; the selection's own entry
    // carries the group flag that onUserUnselected passes on.
    override fun onUsersDeselected(removedUserList: List<ProfileSummary>) {
        // Maps the chips' ids back to the matching entries in selectedUsers, so entries with no
        // match are dropped.
        onUserUnselected(selectedUsers.filter { user -> removedUserList.any { it.getId() == user.getId() } })
    }

    /**
     * These event overrides move the work onto the UI thread with runOnUiThread before calling the
     * matching handler. requireActivity throws if the fragment is no longer attached.
     */
    override fun onLeaveUserEvent(response: LeaveUserGroupCallBack) {
        requireActivity().runOnUiThread {
            onLeaveGroupCallback(
                response
            )
        }
    }

    fun onRemoveAdminResponse(response: RemoveAdminCallBack) {
        requireActivity().runOnUiThread {
            onRemoveAdminEvent(
                response
            )
        }
    }

    fun onUpdateGroup(callBack: UpdateGroupCallBack) {
    }

    override fun onUpdateGroupEvent(response: UpdateGroupCallBack) {
        requireActivity().runOnUiThread {
            onUpdateGroupCallback(
                response
            )
        }
    }

    override fun onUpdateUserEvent(response: ResponseUpdateUserModel) {
        requireActivity().runOnUiThread {
            onUpdateUserResponse(
                response
            )
        }
    }

    override fun onMakeAdminEvent(callBack: MakeAdminCallBack) {
        requireActivity().runOnUiThread {
            onMakeAdminCallback(
                callBack
            )
        }
    }

    override fun onRemoveGroupUserEvent(response: RemoveGroupUserCallBack) {
        requireActivity().runOnUiThread {
            onRemoveGroupUserCallback(
                response
            )
        }
    }

    override fun onAddGroupUserEvent(response: ResponseAddParticipants) {
        requireActivity().runOnUiThread {
            onAddParticipantsCallback(
                response
            )
        }
    }

    override fun onCallEvent(response: ResponseJoinRoom) {
        requireActivity().runOnUiThread {
            onMissedCallCallback(
                response
            )
        }
    }

    override fun onDeleteMessageEvent(response: ResponseDeleteMessage) {
        requireActivity().runOnUiThread {
            onDeleteAttachmentCallback(
                response
            )
        }
    }

    /**
     * The main-thread hop means sendAckReceived is always set from the UI thread, while the
     * sending coroutine reads it on IO.
     */
    override fun onSendMessageCallback(callBack: SendMessageCallBack) {
        requireActivity().runOnUiThread {
            sendMessageCallback(
                callBack
            )
        }
    }

    override fun onJoined() {
        requireActivity().runOnUiThread {
            onJoinedCallback()
        }
    }

    override fun onScreenCaptureEvent(response: ResponseScreenCapture) {
    }

    override fun onCreateGroupEvent(response: ResponseCreateGroup) {
        requireActivity().runOnUiThread {
            onCreateGroupCallback(
                response
            )
        }
    }

    override fun onAcknowledgementEvent(response: ResponseAcknowledgementMessage) {
        // Counted on the thread that delivers the event, before the UI-thread hop.
        ackCount += 1
        requireActivity().runOnUiThread {
            onAcknowledgementCallback(
                response
            )
        }
    }

    override fun onReceiveMessageEvent(response: ResponseReceiveMessage) {
        requireActivity().runOnUiThread {
            onReceiveMessageCallback(
                response
            )
        }
    }

    override fun onConnectionFailed() {
        Log.e("LOG", "falied")
    }

    /**
     * Normal mode hides the search card, resets to page 1, reloads and hides the keyboard. A
     * NullPointerException from a missing view, as during onCreateView, is ignored. Search mode
     * shows the card and opens the keyboard once the queued post runs.
     */
    private fun setMode(mode: Int) {
        this.mode = mode
        if (mode == normalMode) {
            binding!!.searchCard.visibility = View.GONE
            binding!!.title.visibility = View.VISIBLE
            page = 1
            showContactList()
            binding!!.sendButton.visibility = View.VISIBLE
            val fragmentView = view
            val inputManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            try {
                inputManager.hideSoftInputFromWindow(fragmentView!!.windowToken, 0)
            } catch (ignored: NullPointerException) {
                //ignored
            }
        } else if (mode == searchMode) {
            binding!!.searchCard.visibility = View.VISIBLE
            binding!!.title.visibility = View.GONE
            binding!!.searchEdit.post { showSearchKeyboard() }
        }
    }

    /**
     * Fades in the last ten positions over 800 ms; with 40 rows that means positions 30 to 39.
     * Positions with no laid-out holder return null and are skipped.
     */
    private fun scrollAnimate() {
        val longAnimation = AlphaAnimation(0.0f, 1.0f)
        longAnimation.duration = 800
        for (i in contactList.size-10..contactList.size- 1) {
            val viewHolder = binding!!.recyclerView.findViewHolderForAdapterPosition(i)
            viewHolder?.itemView?.startAnimation(longAnimation)
        }

    }

    private fun showSearchKeyboard() {
        // The search field must hold focus before showSoftInput is called, and SHOW_IMPLICIT marks
        // the request as implicit rather than user-forced.
        binding!!.searchEdit.requestFocus()

        val inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        inputMethodManager.showSoftInput(
            /* view = */ binding!!.searchEdit,
            /* flags = */ InputMethodManager.SHOW_IMPLICIT
        )
    }

}
