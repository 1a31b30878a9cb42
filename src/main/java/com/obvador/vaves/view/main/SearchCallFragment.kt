/*
 * Shows a searchable list of call logs and starts audio or video calls from it over a socket
 * connection. onCreateView inflates the binding and sets callListener to this fragment;
 * onViewCreated then builds both view models, registers the listener with SocketHandler and loads
 * the first page. Pages of ten rows load from the database and are appended to callLogs as the
 * outer scroll view reaches its bottom. Typing in the search box swaps in a new adapter over
 * filtered results, and clearing the box restores callLogs. Socket events are passed on the UI
 * thread to GroupEventHandler, and any exception they raise is swallowed.
 */
package com.obvador.vaves.view.main

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvador.vaves.R
import com.obvador.vaves.database.AppDb
import listener.ChatListener
import app.chat.group.GroupEventHandler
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
import app.databinding.SearchCallLogListFragmentBinding
import app.model2.EventDetails
import api.ApiService
import app.network.repository.AuthRepository
import app.network.repository.CallLogRepository
import app.profile.dialogs.MessageDialog
import app.records.ItemRecord
import app.socket.SocketPayloadBuilder
import app.socket2.SocketHandler
import app.ui.AppConfig
import app.ui.AppUtils
import app.ui.ConnectivityHelper
import app.ui.ObjectSink
import app.ui.PrefsStore
import formatter.PhoneFormatter
import app.viewmodel.AuthVM
import app.viewmodel.CallLogViewModel
import app.viewmodel2.AccountViewModelFactory
import app.viewmodel2.UserViewModelFactory
import adapter.CallLogAdapter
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
import java.util.Locale

class SearchCallFragment: BaseFragment(), ChatListener {
    lateinit var mContext: Context
    lateinit var _binding: SearchCallLogListFragmentBinding
     lateinit var notificationManager: NotificationManager
     private lateinit var viewModel: AuthVM
     private lateinit var callLogVM: CallLogViewModel
     private lateinit var mAdapter: CallLogAdapter
     private var callListener: ChatListener? = null
     private var layoutManager: LinearLayoutManager? = null
    /**
     * Holds every call-log page loaded so far, in load order; it is shown again whenever the
     * search text becomes empty.
     */
    private var callLogs = mutableListOf<ItemRecord>()
    /**
     * Holds the rows matching the current search text; it is cleared or replaced on every
     * keystroke.
     */
    private var filteredCallLogs = mutableListOf<ItemRecord>()
    /**
     * These two lists are reused as the attendee list of each outgoing call, so each call clears
     * them before refilling.
     */
    private var phoneNumbers = ArrayList<String>()
    /**
     * threadId, phoneNumber and countryCode are saved by startCall so that onMakeCallCallback can
     * use them once the server answers.
     */
    private var threadId: String? = ""
    private var phoneNumber: String? = ""
    private var countryCode: String? = ""
    private val notificationChannelId = "i.apps.notifications"
    private val notificationTitle = "Test notification"
    private val threadIds = ArrayList<String>()
    /**
     * One-based page index; the row offset is (pageNumber - 1) * pageSize.
     */
    private var pageNumber = 1
    private val pageSize = 10
    /**
     * Gates startCall so that taps arriving within one second of an accepted tap are ignored.
     */
    private var callEnabled = true
    private var lastStatus: String? = ""
    private val fragmentTag = "Message Fragment"


    /**
     * Builds an INITIATE_CALL event and sends it only if the socket is connected; otherwise it is
     * dropped without notice.
     */
    private fun initiateCall(callType: String, threadId: String?, phoneNumber: String?) {
        val eventDetails = EventDetails()
        eventDetails.eventId = "INITIATE_CALL"
        val dbHelperNew = AppDb.getDatabase(requireActivity())!!
        val hasM = dbHelperNew.settingsDao.hasParticipant(threadId.toString())
        val profilePic: String

        // If the thread is known to settingsDao, the attendees are the ids from getTypingUserIds
        // for this thread and the current user, and the picture comes from getTypingPreview.
        if (hasM) {
            threadIds.clear()
            val dbHelper2 = AppDb.getDatabase(requireActivity())!!
            val uid = PrefsStore(requireActivity()).getString("user_id", "")
            threadIds.addAll(dbHelper2.settingsDao.getTypingUserIds(threadId.toString(), uid))
            eventDetails.attendees = threadIds

            val dbHelper1 = AppDb.getDatabase(mContext)!!
            profilePic = dbHelper1.settingsDao.getTypingPreview(threadId.toString())

         } else {
            // Otherwise the only attendee is the dialed number, and the user's own stored
            // profile_pic is sent; a null phoneNumber becomes the text "null" through toString.
            phoneNumbers.clear()
            phoneNumbers.add(phoneNumber.toString())
            eventDetails.attendees = phoneNumbers
            profilePic = PrefsStore(mContext).getString("profile_pic", "")
        }
        // Generic EventDetails fields carry the call data: reminder holds the picture, eventTitle
        // the thread, startTime and endTime both the stored user_id, location the call type and
        // recurrenceRule the stored phone.
        eventDetails.reminder = profilePic
        eventDetails.eventTitle = threadId
        eventDetails.endTime = PrefsStore(requireActivity()).getString(
            "user_id", ""
        )
        eventDetails.startTime = PrefsStore(requireActivity()).getString(
            "user_id", ""
        )
        eventDetails.location = callType
        eventDetails.allDay = true
        eventDetails.recurrenceRule = PrefsStore(requireActivity()).getString(
            "phone", ""
        )

        val provider = SocketHandler
        if (provider.get().isConnected()) {
            val pl = SocketPayloadBuilder.buildMakeCall(eventDetails)
            provider.get().makeCall("CALL", pl)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both view models must exist before loadCallLogs runs, and messageState is observed right
        // after viewModel is created.
        viewModel = ViewModelProvider(this, UserViewModelFactory(AuthRepository(ApiService::class.java))).get(
            AuthVM::class.java)
        observeViewModel()
        notificationManager =
            requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val dbHelper2 = AppDb.getDatabase(requireActivity())!!
        callLogVM = ViewModelProvider(
            this, AccountViewModelFactory(
                CallLogRepository(
                    dbHelper2.chatDao
                )
            )
        )[CallLogViewModel::class.java]
        getNonNullBinding().etSearch.requestFocus()
        // The arrow goes through the activity's back dispatch, so it reaches the callback
        // registered below and navigates up.
        getNonNullBinding().ivBackArrow.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // The callback is bound to viewLifecycleOwner, so it is removed when this view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) { // Use viewLifeCycleOwner
                override fun handleOnBackPressed() {
                    Navigation.findNavController(requireView())
                        .navigateUp()
                }
            }
        )

        getNonNullBinding().etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            @SuppressLint("NewApi")
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {


                try {
                    // Empty text restores the full callLogs list; numeric text filters all calls
                    // in memory by number; any other text goes to a database query.
                    if(charSequence.toString().length>0){
                        if (AppUtils.isNumeric(charSequence.toString())) {

                            val dbHelper = AppDb.getDatabase(requireActivity())!!

                            filterCallLogsByText(
                                dbHelper.chatDao.getAllCalls(),
                                charSequence.toString()
                            )

                        } else {

                            val dbHelper = AppDb.getDatabase(requireActivity())!!
                            // The text is lowercased and a % is appended before it is passed to
                            // searchCallLogs as its pattern.
                            loadSearchResults(
                                dbHelper.chatDao.searchCallLogs(
                                    charSequence.toString().lowercase(Locale.getDefault()) + "%"
                                )
                            )

                        }
                    }else{
                        mAdapter =
                            CallLogAdapter(requireActivity(), callLogs, this@SearchCallFragment)
                        getNonNullBinding().rvSearchCall.adapter = mAdapter
                    }

                } catch (_: Exception) {
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        // Registers this fragment, already set as callListener in onCreateView, as the socket
        // listener before the first page loads.
        setCallListener()
        pageNumber = 1

        loadCallLogs()

    }

    /**
     * Runs on every non-empty page result, so the layout manager and scroll listener are created
     * again each time.
     */
    private fun setupRecyclerView() {
       layoutManager = LinearLayoutManager(requireActivity())
        getNonNullBinding().rvSearchCall.setHasFixedSize(true)
        getNonNullBinding().rvSearchCall.layoutManager = layoutManager
        // Nested scrolling is off, so the outer NestedScrollView does the scrolling and its
        // listener drives pagination.
        getNonNullBinding().rvSearchCall.isNestedScrollingEnabled = false
        getNonNullBinding().scroll.setOnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            // on scroll change we are checking when users scroll as bottom.
            if (v.getChildAt(v.childCount - 1) != null) {
                // True once the view scrolls down to the last child's height minus the visible
                // height, i.e. it reaches the bottom; scrolling upward never loads a page.
                if (scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight && scrollY > oldScrollY) {

                    pageNumber++
                    loadCallLogs()

                }
            }
        }
    }

    /**
     * Fades in the last pageSize positions; with 30 rows loaded this animates positions 20 to 29,
     * and rows not currently bound return no view holder and are skipped.
     */
    private fun animateNewItems() {
        val animation = AlphaAnimation(0.0f, 1.0f)
        animation.duration = 800
        for (i in callLogs.size - pageSize until callLogs.size) {
            val viewHolder = getNonNullBinding().rvSearchCall.findViewHolderForAdapterPosition(i)
            viewHolder?.itemView?.startAnimation(animation)
        }
    }



    private fun setCallListener() {
        val provider = SocketHandler
        provider.get().setListener(callListener)
    }

    /**
     * Formats each row's url as a phone number, strips the stored country code and keeps the row
     * if the rest contains the typed text.
     */
    @SuppressLint("NewApi")
    private fun filterCallLogsByText(list: List<ItemRecord>, text: String) {
        filteredCallLogs.clear()
        for (i in list.indices) {
            // A null url throws here, and the exception is caught by the onTextChanged handler.
            val call = list[i].url!!
            val phnumber= PhoneFormatter.format(call)

            // For example, if format returns "+11234567" and countrycode is "+1", the compared
            // text is "1234567"; replace strips every occurrence of the code, not only a leading
            // one.
            val mobileNumber = phnumber.replace(
                PrefsStore(requireActivity()).getString(
                    "countrycode",
                    ""
                ), ""
            ).lowercase(Locale.getDefault())
            val nameMatch = mobileNumber.contains(
                text.lowercase(Locale.getDefault())
            )

            if (nameMatch) {
                filteredCallLogs.add(list[i])
            }
        }

        // A new adapter is built for each search, so the RecyclerView never keeps rows from an
        // earlier query.
        val callLogAdapter = CallLogAdapter(requireActivity(),
            filteredCallLogs, this )
        getNonNullBinding().rvSearchCall.adapter = callLogAdapter

    }

    @SuppressLint("NewApi")
    private fun loadSearchResults(list: List<ItemRecord>) {

        ObjectSink.consume("SearchCall List " + list)
         filteredCallLogs.clear()
        // The query result becomes filteredCallLogs itself through the cast, so later clears act
        // on that list.
        filteredCallLogs = list as MutableList<ItemRecord>
        val callLogAdapter = CallLogAdapter(
            requireActivity(),
            filteredCallLogs, this
        )
        getNonNullBinding().rvSearchCall.adapter = callLogAdapter


    }



    private fun getNonNullBinding(): SearchCallLogListFragmentBinding {
        return _binding
    }

    override fun onAddParticipantsCallback(callBack: OnAckCallback) {

    }

    override fun onRemoveAdminCallback(callBack: RemoveAdminCallBack) {

    }

    override fun onIsOnlineEvent(response: ResponseIsOnlineMessage) {

    }

    /**
     * After the handler runs, pagination restarts at page one so the list reloads from the
     * database.
     */
    override fun onUpdateUserEvent(response: ResponseUpdateUserModel) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleBlockOrRemoval(
                    requireActivity(), response
                )
                pageNumber = 1
                loadCallLogs()
            } catch (_: Exception) {

            }

        }
    }

    override fun onMakeAdminCallback(callBack: MakeAdminCallBack) {

    }

    override fun onIsOnlineCallback(callBack: CallStatusCallback) {

    }

    /**
     * Each socket event is run on the UI thread and passed to GroupEventHandler; any failure is
     * discarded.
     */
    override fun onRemoveAdminEvent(response: RemoveAdminCallBack) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleUsersRemoved(
                    requireActivity(), response
                )
            } catch (_: Exception) {

            }


        }
    }

    override fun onOnlineBroadcast(response: ResponseUserStatus) {

    }

    override fun onScreenCaptureEvent(response: ResponseScreenCapture) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.onScreenshotTaken(
                    requireActivity(), response
                )
            } catch (_: Exception) {

            }

        }
    }
    override fun onUpdateGroupEvent(response: UpdateGroupCallBack) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.onGroupInfoChanged(
                    requireActivity(), response
                )
            } catch (_: Exception) {

            }


        }
    }

    override fun onUpdateGroupCallback(callBack: UpdateGroupCallBack) {

    }

    override fun onCreateGroupCallback(callBack: GroupCreateCallback) {

    }

    override fun onAddGroupUserEvent(response: ResponseAddParticipants) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleGroupAdd(
                    requireActivity(), response
                )
            } catch (_: Exception) {

            }

        }
    }

    override fun onSendMessageCallback(callBack: SendMessageCallBack) {

    }

    override fun onAcknowledgementEvent(response: ResponseAcknowledgementMessage) {

    }

    override fun onCreateGroupEvent(response: ResponseCreateGroup) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.saveNewGroup(
                    requireActivity(), response
                )
            } catch (_: Exception) {

            }

        }
    }

    override fun onLeaveUserCallback(callBack: LeaveUserGroupCallBack) {

    }

    override fun onLeaveUserEvent(response: LeaveUserGroupCallBack) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleGroupLeave(
                    requireActivity(), response
                )
            } catch (_: Exception) {

            }
        }
    }

    override fun onMakeAdminEvent(callBack: MakeAdminCallBack) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleAdminPromotion(
                    requireActivity(), callBack
                )
            } catch (_: Exception) {

            }
        }
    }

    /**
     * Reads the stored thread, user, number and call type, then passes them with the "Missed Call"
     * label and notiuserName to the call-status handler.
     */
    override fun onCallEvent(response: ResponseJoinRoom) {
        requireActivity().runOnUiThread {
            try {
                val threadId: String = PrefsStore(requireActivity()).getString(
                    "threadid", ""
                )
                val userId: String = PrefsStore(requireActivity()).getString(
                    "userId", ""
                )
                val number: String = PrefsStore(requireActivity()).getString(
                    "number", ""
                )
                val callType: String = PrefsStore(requireActivity()).getString(
                    "calltype", ""
                )

                GroupEventHandler.handleCallStatusEvent(
                    requireActivity(), response, threadId, userId, number, callType, notificationManager,"Missed Call",
                    PrefsStore(requireActivity()).getString(
                        "notiuserName", ""
                    )
                )



            } catch (_: Exception) {

            }

        }
    }

    override fun onRemoveGroupUserEvent(response: RemoveGroupUserCallBack) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleMembersRemoved(
                    requireActivity(), response
                )
            } catch (_: Exception) {

            }

        }
    }

    override fun onRemoveGroupUserCallback(callBack: RemoveGroupUserCallBack) {

    }

    /**
     * The server's answer to makeCall: it starts the thread call using the values startCall saved.
     */
    override fun onMakeCallCallback(callBack: MakeCallCallBack) {

        requireActivity().runOnUiThread {
            try {
                val dbHelper = AppDb.getDatabase(requireActivity())!!

                // With no stored status code for the number, the call starts with an empty status;
                // otherwise the stored code is read again and passed.
                if (dbHelper.draftDao.getStatusCode(
                        phoneNumber.toString(),
                    ) == null
                ) {
                    // A null threadId throws at !!, the catch below swallows it, and no call is
                    // started.
                    GroupEventHandler.startThreadCall(
                        requireActivity(), callBack, threadId!!, countryCode, phoneNumber, ""
                    )
                } else {
                    val dbHelper = AppDb.getDatabase(requireActivity())!!

                        lastStatus= dbHelper.draftDao.getStatusCode(
                            phoneNumber.toString(),
                        )
                    if (lastStatus != null || lastStatus != "") {
                        GroupEventHandler.startThreadCall(
                            requireActivity(), callBack, threadId!!, countryCode, phoneNumber,
                            lastStatus
                        )
                    }
                }

            } catch (_: Exception) {


            }
        }


    }

    override fun onCallCallback(callBack: DeleteCallback) {

    }

    override fun onBlockUserCallback(callBack: BlockCallBack) {

    }

    /**
     * Looks up the user of the event's thread; a null threadId or userId throws, the catch
     * swallows it, and the handler is skipped.
     */
    override fun onDeleteMessageEvent(response: ResponseDeleteMessage) {
        requireActivity().runOnUiThread {
            try {
                val dbHelper2 = AppDb.getDatabase(requireActivity())!!
                val userId = dbHelper2.settingsDao.findUserIdByThreadId(
                    response.threadId.toString()
                )
                val threadId: String = response.threadId!!


                GroupEventHandler.handleParticipantLeft(
                    requireActivity(), threadId, response, userId!!
                )


            } catch (_: Exception) {

            }

        }
    }

    override fun onReceiveMessageEvent(response: ResponseReceiveMessage) {

    }

    override fun onTypingEvent(response: ResponseTypingMessage) {

    }

    /**
     * A non-null messageState value hides the keyboard and closes the progress dialog;
     * loadingState content is read and not used.
     */
    private fun observeViewModel() {
        viewModel.loadingState.observe(requireActivity()) { event ->
            val response = event.getContentIfNotHandled()
        }
        viewModel.messageState.observe(requireActivity()) { event ->
            val create = event.getContentIfNotHandled()
            if (create != null) {
                hideKeyboard()
                cancelProgressDialog()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // mContext and callListener are set here, before onViewCreated, and initiateCall and
        // setCallListener depend on them.
        mContext = inflater.context
        _binding = SearchCallLogListFragmentBinding.inflate(inflater, container, false)
        AppConfig.setAppStatus("Yes")
        callListener = this
        return getNonNullBinding().root

    }

    override fun onDestroyView() {
        super.onDestroyView()


    }

    /**
     * Loads one page from callLogVM and shows it through an observer tied to the view lifecycle.
     */
    fun loadCallLogs() {

        try {
            // The nested loader is hidden for page one, shown from page three on, and left as it
            // is for page two; each result hides it again.
            if (pageNumber == 1) {

                getNonNullBinding().nestedLoader.visibility = View.GONE

            } else if (pageNumber > 2) {

                getNonNullBinding().nestedLoader.visibility = View.VISIBLE

            }
            // Page 3 with pageSize 10 gives offset 20, so rows 21 to 30 are requested.
            val pageOffset = (pageNumber - 1) * pageSize
            callLogVM.getCallLogList(pageSize, pageOffset * 1).observe(
                viewLifecycleOwner
            ) { callLogdbList ->
                getNonNullBinding().nestedLoader.visibility = View.GONE

                if (callLogdbList.size > 0) {
                    getNonNullBinding().rvSearchCall.visibility = View.VISIBLE
                    getNonNullBinding().tvNoData.visibility = View.GONE
                    setupRecyclerView()
                    // Page one replaces the list and the adapter; later pages append to callLogs
                    // and update the existing adapter through setFilteredList.
                    if (pageNumber == 1) {
                        callLogs.clear()
                        callLogs = callLogdbList as MutableList<ItemRecord>
                        mAdapter = CallLogAdapter(requireActivity(), callLogs, this)
                        getNonNullBinding().rvSearchCall.adapter = mAdapter
                    } else {
                        callLogs.addAll(callLogdbList)
                        mAdapter.setFilteredList(callLogs)
                        animateNewItems()
                        if (pageNumber > 2) {
                            // For page 3 this scrolls to 2 * 10 - 2 = 18; the position is always
                            // pageNumber - 1 before the first row of the new page.
                            getNonNullBinding().rvSearchCall.scrollToPosition((pageNumber - 1) * pageSize - (pageNumber - 1))
                        }
                    }

                } else {
                    // An empty result shows the no-data text only on page one; an empty later page
                    // leaves the list as it is.
                    if (pageNumber == 1) {
                        getNonNullBinding().rvSearchCall.visibility = View.GONE
                        getNonNullBinding().tvNoData.visibility = View.VISIBLE
                    }
                }
            }
        } catch (_: Exception) {
        }

    }

    /**
     * Opens call info, passing the callType argument under the key "threadId" along with the call
     * duration.
     */
    override fun onCallLogDelete(callType: String?, duration: Long) {

        val bundle = Bundle()
        bundle.putString("threadId", callType)
        bundle.putLong("callDuration", duration)
        Navigation.findNavController(requireView())
            .navigate(
                R.id.action_searchCallFragment_to_callinfoFragment,
                bundle
            )

    }

    override fun startCall(
        threadId: String?,
        phoneNumber: String?,
        callType: String?,
        countrycode: String?,
        isGroupCall: Boolean?,
        userId: String?
    ) {
        // Clearing callEnabled at once and setting it back after 1000 ms on the main looper makes
        // a second tap within one second do nothing.
        if (callEnabled) {
            callEnabled = false

            // toBoolean gives true only for "true" in any letter case, so an empty or missing
            // value counts as not blocked.
            val isBlockedByAdmin: Boolean =
                PrefsStore(mContext).getString(
                    "isBlockedByAdmin",
                    ""
                )
                    .toBoolean()
            if (isBlockedByAdmin) {
                showAlert(getString(R.string.you_have_been_blocked_by_admin))
            } else {

                val dbHelperNew = AppDb.getDatabase(requireActivity())!!
                val isBlockedUserId = dbHelperNew.accountDao.getBlockedNumber(phoneNumber.toString())

                // These are saved before the network and status checks, so they are overwritten
                // even when no call is placed.
                this.countryCode = countrycode
                this.threadId = threadId
                this.phoneNumber = phoneNumber

                // When getNetworkType returns 0, the internet alert toast is shown and no call is
                // placed.
                if (ConnectivityHelper.getNetworkType(requireActivity()) == 0) {
                    showToast(resources.getString(R.string.alert_internet))
                } else {

                    // Calls are refused while AppConfig reports "Inactive"; onCreateView set the
                    // status to "Yes".
                    if (AppConfig.getAppStatus() != "Inactive") {


                        // getBlockedNumber returning this very number means it is blocked, so the
                        // unblock message is shown instead.
                        if (isBlockedUserId != phoneNumber.toString()) {

                            setCallListener()

                            // Call types other than "Audio" and "Video" send nothing, but the
                            // one-second lock still applies.
                            if (callType == "Audio") {
                                initiateCall("Audio", this.threadId, this.phoneNumber)
                            } else if (callType == "Video") {
                                initiateCall("Video", this.threadId, this.phoneNumber)
                            }
                        } else {
                            showAlert(resources.getString(R.string.unblock_callcontentmsg))
                        }
                    } else {
                        showAlert(resources.getString(R.string.cant_place_call))
                    }
                }
            }

            // Re-enable call handling after one second
            Handler(Looper.getMainLooper()).postDelayed(
                { callEnabled = true },
                1000
            )

        }

    }

    private fun showAlert(msg: String) {
        // Create the dialog instance
        val messageDialog = MessageDialog(msg)
        // Uses parentFragmentManager with the dialog's class name as its tag.
        messageDialog.show(parentFragmentManager, MessageDialog::class.java.simpleName)
    }

    override fun onJoined() {

    }

    override fun onConnectionFailed() {

    }

    override fun onConnected() {

    }
}
