/*
 * Shows the app's stored call logs as a paged list with swipe-to-delete, starts audio or video
 * calls from it over the chat socket, and acts as the socket listener that passes group and
 * message events to GroupEventHandler. Logs come from CallLogViewModel ten at a time. The page
 * counter decides whether results replace or extend callLogs: the outer NestedScrollView reaching
 * its bottom advances it, and resume, refresh, deleting the last row and user updates reset it to
 * 1. Placing a call saves the thread id, number and picture in fields and emits an INITIATE_CALL
 * payload. The make-call reply later hands those fields to GroupEventHandler.startThreadCall.
 * Socket events arrive through the ChatListener overrides, which switch to the UI thread and call
 * a matching handle method that drops any exception.
 */
package com.obvador.vaves.view.main

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvador.vaves.R
import com.obvador.vaves.app.AppController
import com.obvador.vaves.database.AppDb
import app.databinding.CallsFragmentBinding
import app.profile.dialogs.MessageDialog
import app.viewmodel.AuthVM
import app.viewmodel.CallLogViewModel
import api.ApiService
import app.network.repository.AuthRepository
import app.network.repository.CallLogRepository
import app.viewmodel2.UserViewModelFactory
import app.viewmodel2.AccountViewModelFactory
import callback.OnAckCallback
import callback.CallStatusCallback
import callback.LeaveUserGroupCallBack
import callback.MakeAdminCallBack
import callback.MakeCallCallBack
import callback.RemoveAdminCallBack
import callback.RemoveGroupUserCallBack
import callback.SendMessageCallBack
import callback.UpdateGroupCallBack
import callback.DeleteCallback
import callback.BlockCallBack
import callback.GroupCreateCallback
import app.chat.group.GroupEventHandler
import app.socket2.SocketHandler
import app.socket.SocketPayloadBuilder
import app.model2.EventDetails
import app.chat.response.ResponseCreateGroup
import app.chat.response.ResponseDeleteMessage
import app.chat.response.ResponseReceiveMessage
import app.chat.response.ResponseAddParticipants
import app.chat.response.ResponseJoinRoom
import app.chat.response.ResponseUpdateUserModel
import app.chat.response.ResponseScreenCapture
import app.chat.response.ResponseTypingMessage
import app.chat.response.ResponseUserStatus
import app.chat.response.ResponseIsOnlineMessage
import app.chat.response.ResponseAcknowledgementMessage
import listener.ChatListener
import app.ui.AppConfig
import app.ui.AppUtils
import app.ui.ObjectSink
import app.ui.ConnectivityHelper
import app.ui.PrefsStore
import app.ui.SwipeRevealCallback
import adapter.CallLogAdapter
import app.records.ItemRecord
import app.download2.FileDownloader
import base.BaseFragment
import java.util.ArrayList

/**
 * Lifecycle order matters here: onCreateView sets mContext, binding and callListener before
 * onViewCreated builds the view models and swipe handling, and onResume then loads the first page
 * and registers the listener.
 */
class CallTabFragment : BaseFragment(), ChatListener {
        lateinit var binding: CallsFragmentBinding
        lateinit var mContext: Context
        lateinit var notificationManager: NotificationManager

        /**
         * Taken from the AppController application object in setupViewModel and passed to
         * GroupEventHandler.processIncomingMessage for each incoming message event.
         */
        private lateinit var kDownloader: FileDownloader

        /**
         * callThreadId, phoneNumber and profilePic are written by onStartCall just before the call
         * event goes out and read later by handleCallPermission when the make-call reply arrives,
         * so the values of the most recently started call are the ones used.
         */
        private var callThreadId: String = ""
        private var phoneNumber: String = ""
        private var profilePic: String = ""
        /**
         * Attendee lists reused by startCall: selectedUserIds for group threads, recentNumbers
         * holding the single number otherwise; each is cleared before it is refilled.
         */
        private val selectedUserIds = ArrayList<String>()
        private var roomTitle: String? = ""

        /**
         * page is 1-based; with pageSize 10 the offset is (page - 1) * 10, so page 3 asks for rows
         * 20 to 29.
         */
        private var page: Int = 1
        private val pageSize: Int = 10

        /**
         * Set to this fragment in onCreateView; bindListeners hands it to SocketHandler.
         */
        private lateinit var callListener: ChatListener
        private lateinit var adapter: CallLogAdapter

        private var callLogs = mutableListOf<ItemRecord>()
        private var recentNumbers: ArrayList<String> = ArrayList()
        private lateinit var callStatusViewModel: AuthVM

        private lateinit var callLogViewModel: CallLogViewModel

        /**
         * Tap guard: onStartCall clears it on entry and a main-thread post sets it again 1000 ms
         * later, so taps within that second are ignored.
         */
        private var canPlaceCall = true

        private lateinit var layoutManager: LinearLayoutManager


        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                super.onViewCreated(view, savedInstanceState)

                // The view models must exist before onResume calls loadCallLogs, and binding from
                // onCreateView must exist before the swipe helper attaches to rvCall.
                setupViewModel()
                setupSwipeActions()
        }

        private fun setupViewModel() {
                // The cast requires the application object to be an AppController; any other
                // Application class throws ClassCastException here.
                kDownloader = (requireActivity().applicationContext as AppController).downloader


                val userViewModelFactory = UserViewModelFactory(AuthRepository(ApiService::class.java))
                callStatusViewModel =
                        ViewModelProvider(this, userViewModelFactory)[AuthVM::class.java]

                notificationManager = requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // The !! turns a null database into a NullPointerException; the same pattern
                // recurs wherever AppDb.getDatabase is used below.
                val chatDao = AppDb.getDatabase(requireActivity())!!.getChatDao()
                val accountViewModelFactory = AccountViewModelFactory(CallLogRepository(chatDao))
                callLogViewModel =
                        ViewModelProvider(this, accountViewModelFactory)[CallLogViewModel::class.java]


        }

        private fun setupSwipeActions() {

                // Swipes on rvCall go to SwipeDeleteCallback, whose onSwiped opens the delete
                // dialog through a0.
                val swipeHelper = SwipeDeleteCallback(binding.rvCall)
                val itemTouchHelper = ItemTouchHelper(swipeHelper)
                itemTouchHelper.attachToRecyclerView(binding.rvCall)

                binding.refreshLayout.setOnRefreshListener {
                        refreshCallLogs()
                }
        }

        private fun refreshCallLogs() {
                // The refresh spinner is cleared at once rather than when data arrives; progress
                // is shown by the loader view handled in loadCallLogs and showCallLogs.
                binding.refreshLayout.isRefreshing = false
                page = 1
                loadCallLogs()
        }

        /**
         * Loader handling: hidden for page 1, shown from page 3 on, left unchanged for page 2.
         * Every emission of the observed query, including later ones for the same call, goes to
         * showCallLogs, and any exception while starting the query is dropped.
         */
        fun loadCallLogs() {
                try {
                        if (page == 1) {
                                binding.loader.visibility = View.GONE
                        } else if (page > 2) {
                                binding.loader.visibility = View.VISIBLE
                        }
                        // Example: page 1 gives offset 0, page 3 gives (3 - 1) * 10 = 20.
                        val offset = (page - 1) * pageSize

                        callLogViewModel.getCallLogList(pageSize, offset).observe(viewLifecycleOwner) {
                                showCallLogs(it)
                        }
                } catch (_: Exception) {
                }
        }

        /**
         * Page 1 replaces the list and builds a new CallLogAdapter; later pages append and push
         * the whole list through setFilteredList. An empty result on page 1 shows noDataText,
         * while an empty later page leaves the current rows and views as they are.
         */
        private fun showCallLogs(it: List<ItemRecord>) {
                binding.loader.visibility = View.GONE

                if (it.isNotEmpty()) {
                        binding.rvCall.visibility = View.VISIBLE
                        binding.noDataText.visibility = View.GONE
                        // Runs on every non-empty delivery, so the layout manager and the scroll
                        // listener are set again each time.
                        setupRecyclerView()
                        if (page == 1) {
                                callLogs.clear()
                                callLogs = it as MutableList<ItemRecord>
                                adapter = CallLogAdapter(requireActivity(), callLogs, this)

                                binding.rvCall.adapter = adapter

                        } else {

                                callLogs.addAll(it)
                                adapter.setFilteredList(callLogs)
                                animateNewItems()
                                if (page > 2) {
                                        // Example: on page 3 the target is 2 * 10 - 2 = 18, on
                                        // page 4 it is 3 * 10 - 3 = 27.
                                        binding.rvCall.scrollToPosition((page - 1) * pageSize - (page - 1))
                                }
                        }

                } else if (page == 1) {
                        binding.rvCall.visibility = View.GONE
                        binding.noDataText.visibility = View.VISIBLE
                }

        }

        /**
         * Fades in the last pageSize positions: with 30 rows it targets positions 20 to 29. Only
         * positions that have a bound view holder at that moment animate, and the same
         * AlphaAnimation object is started on each of them.
         */
        private fun animateNewItems() {
                val alphaAnimation = AlphaAnimation(0f, 1f).apply {
                        duration = 800
                }
                val startIndex = callLogs.size - pageSize
                for (i in startIndex until callLogs.size) {
                        binding.rvCall.findViewHolderForAdapterPosition(i)?.itemView?.startAnimation(alphaAnimation)
                }
        }

        private fun setupRecyclerView() {
                layoutManager = LinearLayoutManager(requireActivity())
                binding.rvCall.setHasFixedSize(true)
                binding.rvCall.layoutManager = layoutManager
                // With nested scrolling off, the outer scrollView does the scrolling, which is why
                // paging listens to scrollView rather than rvCall.
                binding.rvCall.isNestedScrollingEnabled = false

                // The lambda maps scrollY to dy and oldScrollY to visibleItemCount; the two x
                // values are passed as 0.
                binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, _, scrollY, _, oldScrollY ->
                        onScrolled(view, 0, scrollY, 0, oldScrollY)
                })
        }


        /**
         * Bottom test: with a last child 2400 px tall inside an 800 px scroll view, atBottom holds
         * once scrollY reaches 1600. dy > visibleItemCount means scrollY grew, so only downward
         * scrolls load more, and each qualifying scroll event advances page by one.
         */
        private fun onScrolled(nestedScrollView: NestedScrollView, dx: Int, dy: Int, pastVisibleItems: Int, visibleItemCount: Int) {
                val bottomDetector = nestedScrollView.getChildAt(nestedScrollView.childCount - 1)
                if (bottomDetector != null) {
                        val atBottom = dy >= bottomDetector.measuredHeight - nestedScrollView.measuredHeight
                        if (atBottom && dy > visibleItemCount) {
                                page++
                                loadCallLogs()
                        }
                }
        }

        /**
         * Inner so that getButtons and onSwiped can reach requireActivity and the fragment's a0;
         * the fragment itself is passed to SwipeRevealCallback.
         */
        inner class SwipeDeleteCallback(binding: RecyclerView) :
                SwipeRevealCallback(binding, this@CallTabFragment) {

                /**
                 * One red delete button with a white bin icon, the same for every position.
                 */
                override fun getButtons(position: Int): List<SwipeRevealCallback.SwipeButton> {
                        return listOf(
                                SwipeRevealCallback.SwipeButton(
                                        requireActivity(),
                                        R.drawable.ic_delete_white,
                                        R.color.red
                                )

                        )
                }

                /** A row swiped aside asks to delete its call-log entry (a0). */
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                        a0(viewHolder.adapterPosition)
                }
        }

        /**
         * Blocked check: the stored isBlockedByAdmin string becomes true only when it reads true
         * in any letter case, so an empty or missing value lets deletion proceed to the confirm
         * dialog.
         */
        override fun a0(position: Int) {

                if (!PrefsStore(mContext).getString("isBlockedByAdmin", "").toBoolean()) {

                        val builder = AlertDialog.Builder(requireActivity())
                        builder.setTitle("Delete call Log")
                        builder.setIcon(R.drawable.ic_delete_grey_24dp)

                        // Group threads, where hasParticipant matches the row's title, are named
                        // with getAttachmentName(title); other rows use getDisplayName on the
                        // row's tags.
                        val name = if (AppDb.getDatabase(mContext)!!.getSettingsDao().hasParticipant(callLogs[position].title)) {
                                AppDb.getDatabase(mContext)!!.getSettingsDao().getAttachmentName(callLogs[position].title)

                        } else {
                                AppDb.getDatabase(mContext)!!.getDraftDao().getDisplayName(callLogs[position].tags)
                        }

                        // setCancelable(false) makes the dialog close only through Yes or No: Yes
                        // deletes the entry, No restores the swiped row.
                        builder.setMessage("Are you sure you want to delete $name call Log?").setCancelable(false).setPositiveButton("Yes") { _, _ ->
                                deleteCallLog(position)
                        }.setNegativeButton("No") { dialog, _ ->
                                cancelDelete(position, dialog)
                        }
                        val alert = builder.create()
                        alert.show()
                }else {
                        AppUtils.showAlert(mContext, "",
                                mContext.resources.getString(R.string.you_have_been_blocked_by_admin))

                }
        }

        private fun cancelDelete(position: Int, dialog: DialogInterface) {
                // Rebinding the swiped row brings it back to its normal state before the dialog is
                // dismissed.
                adapter.notifyItemChanged(position)
                dialog.dismiss()

        }

        private fun deleteCallLog(position: Int) {
                // The database row is matched by the entry's title and timestamp; a null timestamp
                // throws at the !! before the list is touched.
                AppDb.getDatabase(mContext)!!.getChatDao().deleteCallLog(callLogs[position].title, callLogs[position].timestamp!!)
                callLogs.removeAt(position)
                adapter.notifyItemRemoved(position)
                // Refreshes positions from the removed index onward so later rows are bound with
                // their new positions.
                adapter.notifyItemRangeChanged(position, callLogs.size)

                // When the last row is deleted, a page-1 reload lets showCallLogs switch to
                // noDataText if nothing remains.
                if (callLogs.size == 0) {
                        page = 1
                        loadCallLogs()
                }
        }


        private fun bindListeners() {
                SocketHandler.get().setListener(callListener)
        }

        override fun onResume() {
                super.onResume()
                // Each return to the screen reloads from page 1 and registers this fragment with
                // SocketHandler again.
                page = 1
                loadCallLogs()
                bindListeners()
        }

        /** CallLogAdapter's call button (ChatActionListener.startCall): thread id, number, "Audio"/"Video", picture. */
        override fun startCall(type: String?, name: String?, phone: String?, profile: String?, isGroup: Boolean?, isAdmin: String?) =
                onStartCall(type.toString(), name.toString(), phone.toString(), profile.toString(), isGroup, isAdmin.toString())

        /**
         * Parameters carry other data than their names: type is the thread id, name is the number
         * and phone is the call kind. A phone value other than Audio or Video places no call. A
         * call goes out only with a network connection, a login status other than Inactive, and a
         * userID from getUserIdForAccount(name) that differs from name; each failed check shows a
         * toast or message dialog instead.
         */
        fun onStartCall(type: String, name: String, phone: String, profile: String, isGroup: Boolean?, isAdmin: String) {
                if (canPlaceCall) {
                        canPlaceCall = false
                        if (!PrefsStore(mContext).getString("isBlockedByAdmin","").toBoolean()) {
                                val userID = AppDb.getDatabase(requireActivity())!!.getAccountDao().getUserIdForAccount(name)
                                profilePic = profile
                                callThreadId = type
                                phoneNumber = name

                                    if (ConnectivityHelper.checkConnectivity(requireActivity()) == 0) {
                                    showToast(getString(R.string.alert_internet))
                                } else if(AppConfig.getLoginStatus() == "Inactive"){
                                    showMessageDialog(getString(R.string.cant_place_call))
                                } else {
                                    if(userID != name) {
                                        bindListeners()
                                        if(phone != "Audio"){
                                            if(phone == "Video"){
                                                startCall("Video", type, phoneNumber)
                                            }
                                        }else {
                                            startCall("Audio", type, phoneNumber)
                                        }

                                    }else{
                                        showMessageDialog(getString(R.string.unblock_callcontentmsg))

                                    }

                                }
                        }else {
                                showMessageDialog(getString(R.string.you_have_been_blocked_by_admin))

                        }
                        // Posted for every accepted tap whatever branch ran, so the guard always
                        // lifts after 1000 ms.
                        Handler(Looper.getMainLooper()).postDelayed({ enableCallClick() }, 1000)
                }
        }

        /**
         * Builds EventDetails as the call request: eventTitle holds the thread id, location the
         * call kind, reminder the picture, startTime and endTime both the own user_id,
         * recurrenceRule the own phone, and allDay is true. Group threads list the ids from
         * getTypingUserIds and use the thread's getTypingPreview picture; other threads list the
         * single number and use the own profile_pic.
         */
        private fun startCall(
                type: String,
                threadId: String,
                phoneNumber: String
        ) {
                val calendarEvent = EventDetails()

                calendarEvent.eventId = "INITIATE_CALL"
                val userProfilePic: String?
                if (AppDb.getDatabase(requireActivity())!!.getSettingsDao().hasParticipant(threadId)) {
                        selectedUserIds.clear()

                        AppDb.getDatabase(requireActivity())!!.getSettingsDao()
                                .getTypingUserIds(threadId, PrefsStore(requireActivity()).getString("user_id", ""))
                                .forEach {
                                        selectedUserIds.add(it)
                                }

                        calendarEvent.attendees = selectedUserIds
                        userProfilePic = AppDb.getDatabase(mContext)!!.getSettingsDao().getTypingPreview(threadId)
                } else {
                        recentNumbers.clear()
                        recentNumbers.add(phoneNumber)
                        calendarEvent.attendees = recentNumbers
                        userProfilePic = PrefsStore(mContext).getString("profile_pic", "")
                }

                calendarEvent.reminder = userProfilePic
                calendarEvent.eventTitle = threadId
                calendarEvent.endTime = PrefsStore(requireActivity()).getString("user_id", "")
                calendarEvent.startTime = PrefsStore(requireActivity()).getString("user_id", "")
                calendarEvent.location = type
                calendarEvent.allDay = true
                calendarEvent.recurrenceRule = PrefsStore(requireActivity()).getString("phone", "")
                // When the socket is not connected nothing is sent and the user gets no message.
                if (SocketHandler.get().isConnected()) {

                        val callEvent = SocketPayloadBuilder.buildMakeCall(calendarEvent)

                        SocketHandler.get().makeCall("CALL", callEvent)
                        ObjectSink.consume("Emit Call - " + callEvent)
                }
        }


        private fun showMessageDialog(message: String) {
                val dialog = MessageDialog(message)
                dialog.show(childFragmentManager, MessageDialog::class.java.simpleName)
        }

        private fun enableCallClick() {
                canPlaceCall = true
        }

        /**
         * Navigates to the call-info destination, passing threadId and callDuration under those
         * keys.
         */
        override fun onCallLogDelete(threadId: String?, callDuration: Long) {
            val bundle = Bundle()
            bundle.putString("threadId", threadId)
            bundle.putLong("callDuration", callDuration)
            Navigation.findNavController(requireView()).navigate(R.id.action_callfragment_to_callinfoFragment, bundle)
        }

        override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View {
                // mContext and callListener are set here, before onViewCreated and onResume read
                // them; AppConfig.saveFlag receives Yes on every view creation.
                mContext = inflater.context
                binding = CallsFragmentBinding.inflate(inflater, container, false)
                AppConfig.saveFlag("Yes")
                callListener = this
                return binding.root

        }

        /**
         * Runs when the make-call reply arrives and uses the fields saved by onStartCall. If
         * getDisplayName(phoneNumber) has no entry the call starts with an empty room title;
         * otherwise getStatusCode(phoneNumber) supplies it. Any exception is dropped and
         * startThreadCall is then not reached.
         */
        private fun handleCallPermission(data: MakeCallCallBack) {
                try {
                        if (AppDb.getDatabase(requireActivity())!!.getDraftDao().getDisplayName(phoneNumber) == null) {
                                GroupEventHandler.startThreadCall(
                                        requireActivity(),
                                        data,
                                        callThreadId,
                                        profilePic,
                                        phoneNumber,
                                        ""
                                )
                        } else {
                                roomTitle = AppDb.getDatabase(requireActivity())!!.getDraftDao().getStatusCode(phoneNumber)
                                if (roomTitle != null || roomTitle != "") {
                                        GroupEventHandler.startThreadCall(
                                                requireActivity(),
                                                data,
                                                callThreadId,
                                                profilePic,
                                                phoneNumber,
                                                roomTitle
                                        )
                                }
                        }
                } catch (_: Exception) {
                }
        }

        private fun handleAddContactResponse(chatDataModel: ResponseCreateGroup) {
                try {
                        GroupEventHandler.saveNewGroup(requireActivity(), chatDataModel)
                } catch (_: Exception) {
                }
        }

        /**
         * The !! on threadId and on the looked-up user id throw when either is null, and the catch
         * then drops the event without calling handleParticipantLeft.
         */
        private fun handleSaveResponse(response: ResponseDeleteMessage) {
                try {
                        GroupEventHandler.handleParticipantLeft(
                                requireActivity(),
                                response.threadId!!,
                                response,
                                AppDb.getDatabase(requireActivity())!!.getSettingsDao()
                                        .findUserIdByThreadId(response.threadId.toString())!!
                        )

                } catch (_: Exception) {
                }
        }

        private fun handleDownloadResponse(downloadData: ResponseReceiveMessage) {
                try {
                        GroupEventHandler.processIncomingMessage(requireActivity(), downloadData, kDownloader)
                } catch (_: Exception) {
                }

        }

        private fun handleLeaveResponse(response: LeaveUserGroupCallBack) {
                try {
                        GroupEventHandler.handleGroupLeave(requireActivity(),response)

                } catch (_: Exception) {
                }
        }

        private fun handleMakeAdminResponse(response: MakeAdminCallBack) {
                try {
                        GroupEventHandler.handleAdminPromotion(requireActivity(), response)

                } catch (_: Exception) {
                }
        }

        private fun handleRemoveAdminResponse(response : RemoveAdminCallBack) {
                try {
                        GroupEventHandler.handleUsersRemoved(requireActivity(),response)

                } catch (_: Exception) {
                }
        }

        private fun handleRemoveUserResponse(response: RemoveGroupUserCallBack) {
                try {
                        GroupEventHandler.handleMembersRemoved(requireActivity(),response)

                } catch (_: Exception) {
                }
        }

        private fun handleUpdateGroupResponse(response: UpdateGroupCallBack) {
                try {
                        GroupEventHandler.onGroupInfoChanged( requireActivity(), response)

                } catch (_: Exception) {
                }
        }

        /**
         * After handleBlockOrRemoval the first page of call logs is reloaded; an exception in the
         * handler skips the reload.
         */
        private fun handleUpdateUserResponse(response : ResponseUpdateUserModel) {

                try {
                        GroupEventHandler.handleBlockOrRemoval(requireActivity(), response)
                        page = 1
                        loadCallLogs()
                } catch (_: Exception) {
                }
        }

        private fun handleScreenCaptureResponse(response : ResponseScreenCapture) {

                try {
                        GroupEventHandler.onScreenshotTaken(requireActivity(), response)

                } catch (_: Exception) {
                }
        }

        /**
         * Add-participant events go to GroupEventHandler.handleGroupAdd.
         */
        private fun handleCallStatus(response : ResponseAddParticipants) {
                try {
                        GroupEventHandler.handleGroupAdd(requireActivity(),response)

                } catch (_: Exception) {
                }
        }

        /**
         * Call details come from stored prefs under threadid, userId, number, calltype and
         * notiuserName rather than from the response; they are passed along with the notification
         * manager and the Missed Call label.
         */
        private fun handleMissedCall(response : ResponseJoinRoom) {
                try {
                        GroupEventHandler.handleCallStatusEvent(
                                requireActivity(),
                                response, PrefsStore(requireActivity()).getString("threadid", ""),
                                PrefsStore(requireActivity()).getString("userId", ""),
                                PrefsStore(requireActivity()).getString("number", ""),
                                PrefsStore(requireActivity()).getString("calltype", ""), notificationManager, "Missed Call",
                                PrefsStore(requireActivity()).getString("notiuserName", "")
                        )

                } catch (_: Exception) {
                }
        }

/******************** callback methods ***********************/
        override fun onConnected() {

        }

        /**
         * Online broadcasts, typing, acknowledgement and connection-state events have empty bodies
         * here, as do all the acknowledgement callbacks except onMakeCallCallback.
         */
        override fun onOnlineBroadcast(userSetting: ResponseUserStatus) {

        }

        /**
         * Each event with a body posts to the UI thread with runOnUiThread. requireActivity throws
         * IllegalStateException if the fragment is no longer attached when the event arrives, and
         * that throw happens outside the handlers' try blocks.
         */
        override fun onUpdateGroupEvent(groupUpdated: UpdateGroupCallBack) {
                requireActivity().runOnUiThread {
                        handleUpdateGroupResponse(groupUpdated)
                }
        }

        override fun onRemoveAdminEvent(response: RemoveAdminCallBack) {
                requireActivity().runOnUiThread {
                        handleRemoveAdminResponse(response)
                }
        }

        override fun onIsOnlineEvent(settingStatus: ResponseIsOnlineMessage) {

        }

        override fun onUpdateUserEvent(response: ResponseUpdateUserModel) {
                requireActivity().runOnUiThread {
                        handleUpdateUserResponse(response)
                }
        }

        override fun onScreenCaptureEvent(response: ResponseScreenCapture) {
                requireActivity().runOnUiThread {
                        handleScreenCaptureResponse(response)
                }
        }

        override fun onAddGroupUserEvent(response: ResponseAddParticipants) {
                requireActivity().runOnUiThread {
                        handleCallStatus(response)
                }
        }

        override fun onCreateGroupEvent(chatListener: ResponseCreateGroup) {
                requireActivity().runOnUiThread {
                        handleAddContactResponse(chatListener)
                }
        }

        override fun onReceiveMessageEvent(downloadData: ResponseReceiveMessage) {
                requireActivity().runOnUiThread {
                        handleDownloadResponse(downloadData)
                }
        }

        override fun onDeleteMessageEvent(response: ResponseDeleteMessage) {
                requireActivity().runOnUiThread {
                        handleSaveResponse(response)
                }
        }

        override fun onTypingEvent(json: ResponseTypingMessage) {

        }

        override fun onAcknowledgementEvent(ack: ResponseAcknowledgementMessage) {

        }

        override fun onConnectionFailed() {

        }

        override fun onLeaveUserEvent(leaveUser: LeaveUserGroupCallBack) {
                requireActivity().runOnUiThread {
                        handleLeaveResponse(leaveUser)
                }
        }

        override fun onLeaveUserCallback(callBack: LeaveUserGroupCallBack) {

        }

        override fun onRemoveGroupUserEvent(callBack: RemoveGroupUserCallBack) {
                requireActivity().runOnUiThread {
                        handleRemoveUserResponse(callBack)
                }
        }

        override fun onRemoveGroupUserCallback(callBack: RemoveGroupUserCallBack) {

        }

        override fun onUpdateGroupCallback(updateGroupCallBack: UpdateGroupCallBack) {

        }

        override fun onSendMessageCallback(callBack: SendMessageCallBack) {

        }

        override fun onCallCallback(callBack: DeleteCallback) {

        }

        override fun onBlockUserCallback(callBack: BlockCallBack) {

        }

        override fun onAddParticipantsCallback(blockCallBack: OnAckCallback) {

        }

        override fun onMakeAdminEvent(callBack: MakeAdminCallBack) {
                requireActivity().runOnUiThread {
                        handleMakeAdminResponse(callBack)
                }
        }

        override fun onMakeAdminCallback(callBack: MakeAdminCallBack) {

        }

        override fun onRemoveAdminCallback(callBack: RemoveAdminCallBack) {

        }

        /**
         * The reply to the INITIATE_CALL emit from startCall; handleCallPermission then reads the
         * saved call fields.
         */
        override fun onMakeCallCallback(callBack: MakeCallCallBack) {
                requireActivity().runOnUiThread {
                        handleCallPermission(callBack)
                }
        }

        override fun onJoined() {

        }

        override fun onIsOnlineCallback(makeCallStatus: CallStatusCallback) {

        }

        /**
         * Incoming call events go to handleMissedCall, which passes them on with the Missed Call
         * label.
         */
        override fun onCallEvent(missedCallStatus: ResponseJoinRoom) {
                requireActivity().runOnUiThread {
                        handleMissedCall(missedCallStatus)
                }
        }

        override fun onCreateGroupCallback(callBack: GroupCreateCallback) {

        }
}
