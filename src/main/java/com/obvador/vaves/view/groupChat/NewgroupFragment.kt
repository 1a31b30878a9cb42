/*
 * Lets the user pick contacts for a new group. Contacts arrive a page at a time from
 * ContactViewModel into a RecyclerView inside a NestedScrollView, and a debounced prefix search
 * queries the database directly. Picked users are kept in a list shown as a horizontal strip, and
 * the FAB passes that list to the next navigation destination. The fragment is also a
 * ChatListener: most socket events are handed to GroupEventHandler on the UI thread, with
 * exceptions discarded. onCreateView must run first, since it creates the binding, the view model
 * and the notification manager, and only then does setMode start the first page load;
 * onViewCreated wires the input listeners afterwards.
 */
package com.obvador.vaves.view.groupChat

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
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
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import app.records.AccountRecord
import app.model.ProfileSummary
import app.databinding.FragmentCreateGroupsBinding
import app.viewmodel.ContactViewModel
import app.viewmodel2.HistoryViewModelFactory
import app.network.repository.ContactRepository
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
import app.profile.dialogs.MessageDialog
import app.socket2.SocketHandler
import app.ui.AppConfig
import app.ui.ObjectSink
import app.ui.PrefsStore
import base.BaseFragment
import adapter.GroupAdapter
import adapter.SelectedUserAdapter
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
import app.download2.FileDownloader
import listener.ChatListener
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewgroupFragment : BaseFragment(), ChatListener {
    /**
     * Set from the inflater in onCreateView and used by the FAB click handler to open PrefsStore.
     */
    lateinit var mContext: Context

    private var _binding: FragmentCreateGroupsBinding? = null
    private var layoutManager: LinearLayoutManager? = null
    private lateinit var contactVM: ContactViewModel
    private lateinit var mAdapter: GroupAdapter
    /**
     * Accumulated paged contacts: replaced when page 1 arrives, appended for later pages; mAdapter
     * is built on this list.
     */
    private var contacts: MutableList<AccountRecord> = mutableListOf()

    private var contactType = "contact"
    private lateinit var selectedUserAdapter: SelectedUserAdapter

    /**
     * Holds this fragment once onCreateView has run; onResume hands it to SocketHandler so socket
     * callbacks reach this class.
     */
    private var socketListener: ChatListener? = null

    /**
     * Holds the latest search result; the reference is replaced on each search while contacts
     * keeps the paged list.
     */
    private var filteredContacts: MutableList<AccountRecord> = mutableListOf()

    /**
     * Becomes the same list object as selectedUsers after the first updateSelectedUsersView call,
     * so both names then refer to one selection; the FAB reads this one.
     */
    private var displayedUsers: MutableList<ProfileSummary> = mutableListOf()
    private var selectedUsers: MutableList<ProfileSummary> = mutableListOf()

    lateinit var notificationManager: NotificationManager

    /**
     * Mode values: 0 shows the app bar and full list, 1 shows the search toolbar.
     */
    private var defaultMode: Int = 0
    private val searchMode: Int = 1
    private var currentMode: Int = defaultMode

    /**
     * One-based page counter; the offset is (page - 1) * pageSize, so page 3 starts at offset 40.
     */
    private var page: Int = 1
    private val pageSize = 20

    /**
     * Taken from AppController in onViewCreated and passed along with incoming messages so
     * GroupEventHandler can fetch attachments.
     */
    private lateinit var kDownloader: FileDownloader

    /**
     * Fades in the views for the newest positions, from contacts.size - 10 to the end; with 45
     * contacts that is positions 35 to 44. One AlphaAnimation instance is shared by every animated
     * view.
     */
    private fun animateRecentItems() {
        val animation = AlphaAnimation(0.0f, 1.0f).apply {
            duration = 800 // milliseconds for animation speed
        }

        // Get the last 10 list items or fewer if there are less than 10 items
        val itemsToAnimate = contacts.size - 10

        // Loop over only the last 10 items in the RecyclerView to apply animation
        for (i in itemsToAnimate..<contacts.size) {
            // Positions that have no bound view holder return null and are skipped by the safe
            // calls below.
            val viewHolder = binding.rvContacts.findViewHolderForAdapterPosition(i)
            viewHolder?.itemView?.startAnimation(animation) // Start the animation on each item
        }
    }

    /**
     * Registers socketListener, which is this fragment, as SocketHandler's current listener.
     */
    private fun unregisterSocketListener() {
        SocketHandler.get().setListener(socketListener)
    }


    /**
     * Shows search results in a fresh GroupAdapter without touching mAdapter, so clearing the
     * search can reattach the paged list unchanged.
     */
    private fun showContacts(list: List<AccountRecord>) {
        filteredContacts.clear() // Clear the previous list
        filteredContacts = list as MutableList<AccountRecord>
        val adapter = GroupAdapter(
            requireActivity(),
            filteredContacts, this
        )
        binding.rvContacts.adapter = adapter


    }

    /**
     * Throws if it is read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    private fun logJoined() {
        Log.e("LOG", "Joined")
    }


    /**
     * Default mode restores the app bar and FAB, resets to page 1, reloads, and hides the
     * keyboard. Search mode shows the search toolbar and opens the keyboard.
     */
    private fun setMode(targetMode: Int) {
        currentMode = targetMode
        if (targetMode == defaultMode) {
            binding.searchToolbar.visibility = View.GONE


            binding.appBar.visibility = View.VISIBLE


            page = 1
            loadContactPage()

            binding.fabCreateGroup.visibility = View.VISIBLE

            // When this runs from onCreateView, view is still null, so v!! throws and the catch
            // below skips hiding the keyboard.
            val v = view
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            try {
                imm.hideSoftInputFromWindow(v!!.windowToken, 0)
            } catch (e: NullPointerException) {
            }
        } else if (targetMode == searchMode) {
            binding.searchToolbar.visibility = View.VISIBLE
            binding.appBar.visibility = View.GONE

            // Posting defers focus and the keyboard until etSearch has been laid out and is
            // visible; called directly, showSoftInput may have nothing focused to attach to.
            binding.etSearch.post {
                focusSearchAndShowKeyboard()  // This will run the method after layout is complete
            }
        }
    }

    private fun focusSearchAndShowKeyboard() {
        binding.etSearch.requestFocus() // Set focus on the EditText

        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(
            binding.etSearch,
            InputMethodManager.SHOW_IMPLICIT
        ) // Show the soft keyboard
    }

    private fun showErrorDialog(message: String) {
        val dialog = MessageDialog(message)
        dialog.show(
            childFragmentManager,
            MessageDialog::class.java.simpleName
        )
    }


    /**
     * Runs on the main dispatcher and observes the page's LiveData with viewLifecycleOwner, so the
     * observer is dropped when the view is destroyed; each emission goes to handleContactPage.
     */
    private fun loadContactPage() {
        try {
            GlobalScope.launch {
                withContext(Dispatchers.Main) {

                    val offset = (page - 1) * pageSize
                    val contactsList = contactVM.getContactList(pageSize, offset)

                    contactsList.observe(viewLifecycleOwner, Observer { list ->
                        handleContactPage(list)
                    })


                }

            }
        } catch (e: Exception) {

        }


    }

    /**
     * Reads page when the data arrives, not when it was requested. A non-empty page 1 replaces
     * contacts and the adapter; later pages are appended, pushed through setFilteredGroups and
     * animated. An empty page 1 hides the list; an empty later page changes nothing.
     */
    private fun handleContactPage(list: List<AccountRecord>) {
        if (list.size > 0) {
            binding.rvContacts.visibility = View.VISIBLE
            // Rebuilds the layout manager and scroll listener on every non-empty page.
            setupContactList()
            if (page == 1) {
                contacts.clear()
                contacts = list as MutableList<AccountRecord>
                mAdapter = GroupAdapter(requireContext(), contacts, this)
                binding.rvContacts.adapter = mAdapter
            } else {
                contacts.addAll(list)
                mAdapter.setFilteredGroups(contacts)
                animateRecentItems()

                if (page > 2) {

                    // Keeps the reader near the join between old and new rows. For page 3 this is
                    // 2 * 20 - 2 = 38.
                    binding.rvContacts.scrollToPosition((page - 1) * pageSize - (page - 1));
                }
            }
        } else if (page == 1) {
            binding.rvContacts.visibility = View.GONE
        }
    }

    /**
     * Any mode other than default switches back to default.
     */
    private fun toggleSearchMode() {
        if (currentMode == defaultMode) {
            setMode(searchMode)
        } else {
            setMode(defaultMode)
        }
    }


    /**
     * Nested scrolling is off for the RecyclerView, so paging is driven by the outer
     * NestedScrollView. Scrolling down to within one viewport of the last child's bottom loads the
     * next page; with a 3000px child and a 1200px viewport this happens at scrollY 1800 or more.
     * Each further downward scroll there can fire again.
     */
    private fun setupContactList() {
        layoutManager = LinearLayoutManager(requireActivity())
        binding.rvContacts.setHasFixedSize(true)
        binding.rvContacts.layoutManager = layoutManager
        binding.rvContacts.isNestedScrollingEnabled = false
        binding.scroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (v.getChildAt(v.childCount - 1) != null &&
                scrollY >= (v.getChildAt(v.childCount - 1)
                    .measuredHeight) - v.measuredHeight && scrollY > oldScrollY
            ) {
                page++
                loadContactPage();
            }
        })

    }

    /**
     * Rebuilds the selected-users strip after any change. The label reads "N of M selected", where
     * N is the selection size and M is the size of the list from getBlockedContacts. An empty
     * selection hides the strip and shows the add_participants text.
     */
    private fun updateSelectedUsersView(operation: String) {
        displayedUsers = selectedUsers

        if (displayedUsers.size > 0) {
            val db = AppDb.getDatabase(requireActivity())!!
            val contactsList = db.draftDao.getBlockedContacts()

            binding.noContacts.text =
                "${displayedUsers.size} of ${contactsList.size} selected"
            binding.rvSelectedUser.visibility = View.VISIBLE
            binding.rvSelectedUser.setHasFixedSize(true)
            binding.rvSelectedUser.isNestedScrollingEnabled = false
            binding.rvSelectedUser.layoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)

            selectedUserAdapter =
                SelectedUserAdapter(requireActivity(), displayedUsers, this)
            binding.rvSelectedUser.adapter = selectedUserAdapter

            // Only additions set the animator and scroll the strip to its last item, so a newly
            // added user comes into view.
            if (operation == "Add") {

                val itemAnimator = DefaultItemAnimator().apply {
                    // Set the duration for the add, remove and change animations
                    addDuration = 500  // Animation for adding items lasts 0.5 seconds
                    removeDuration = 500 // Animation for removing items lasts 0.5 seconds
                    changeDuration = 500 // Animation for changing items lasts 0.5 seconds
                }

                binding.rvSelectedUser.itemAnimator = itemAnimator
                binding.rvSelectedUser.scrollToPosition(displayedUsers.size - 1)
            }

        } else {
            binding.rvSelectedUser.visibility = View.GONE
            binding.noContacts.text = resources.getString(R.string.add_participants)
        }

    }

    override fun onConnected() {
        Log.e("LOG", "CONNECTED TO SOCKET")
    }

    /**
     * Socket callbacks can arrive off the main thread, so the log call is posted to the UI thread
     * like the other event handlers.
     */
    override fun onJoined() {
        requireActivity().runOnUiThread {
            logJoined()
        }
    }


    /**
     * Same pattern as the handlers below: hop to the UI thread, delegate to GroupEventHandler, and
     * discard any exception.
     */
    override fun onUpdateGroupEvent(response: UpdateGroupCallBack) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.onGroupInfoChanged(
                    requireActivity(),
                    response
                )

            } catch (e: Exception) {


            }
        }
    }

    /**
     * This and the other empty overrides take no action on this screen; they exist to satisfy
     * ChatListener.
     */
    override fun onUpdateGroupCallback(callBack: UpdateGroupCallBack) {
    }

    override fun onIsOnlineEvent(response: ResponseIsOnlineMessage) {
    }

    override fun onRemoveGroupUserCallback(callBack: RemoveGroupUserCallBack) {
    }

    override fun onLeaveUserCallback(callBack: LeaveUserGroupCallBack) {
    }

    override fun onAddParticipantsCallback(callBack: OnAckCallback) {
    }

    override fun onLeaveUserEvent(response: LeaveUserGroupCallBack) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleGroupLeave(
                    requireActivity(),
                    response
                )

            } catch (e: Exception) {


            }
        }
    }

    override fun onAcknowledgementEvent(response: ResponseAcknowledgementMessage) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.applyReceipt(
                    requireActivity(),
                    response
                )

            } catch (e: Exception) {


            }
        }
    }

    override fun onOnlineBroadcast(response: ResponseUserStatus) {
    }

    /**
     * Gathers call context from PrefsStore, with every value defaulting to an empty string, and
     * passes it with the fragment's NotificationManager and a fixed "Missed Call" type to
     * handleCallStatusEvent.
     */
    override fun onCallEvent(response: ResponseJoinRoom) {

        requireActivity().runOnUiThread {
            try {
                val threadId = PrefsStore(requireActivity()).getString(
                    "threadid",
                    ""
                )

                val senderId = PrefsStore(requireActivity()).getString(
                    "userId",
                    ""
                )

                val senderNumber = PrefsStore(requireActivity()).getString(
                    "number",
                    ""
                )

                val calltype = PrefsStore(requireActivity()).getString(
                    "calltype",
                    ""
                )

                // Assigned in onCreateView.
                val notificationManager: NotificationManager = this.notificationManager

                val notificationType = "Missed Call"

                val endedBy = PrefsStore(requireActivity()).getString(
                    "notiuserName",
                    ""
                )

                GroupEventHandler.handleCallStatusEvent(
                    requireActivity(), response,
                    threadId, senderId,
                    senderNumber, calltype,
                    notificationManager,
                    notificationType,
                    endedBy
                )

            } catch (e: Exception) {


            }
        }

    }

    override fun onCreateGroupEvent(response: ResponseCreateGroup) {

        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.saveNewGroup(
                    requireActivity(),
                    response
                )

            } catch (e: Exception) {


            }
        }
    }

    override fun onIsOnlineCallback(callBack: CallStatusCallback) {
    }

    override fun onUpdateUserEvent(response: ResponseUpdateUserModel) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleBlockOrRemoval(
                    requireActivity(),
                    response
                )

            } catch (e: Exception) {


            }
        }
    }

    override fun onSendMessageCallback(callBack: SendMessageCallBack) {
    }

    override fun onScreenCaptureEvent(response: ResponseScreenCapture) {

        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.onScreenshotTaken(
                    requireActivity(),
                    response
                )

            } catch (e: Exception) {


            }
        }

    }

    override fun onCallCallback(callBack: DeleteCallback) {
    }

    override fun onMakeAdminCallback(callBack: MakeAdminCallBack) {
    }

    override fun onTypingEvent(response: ResponseTypingMessage) {
    }

    override fun onMakeCallCallback(callBack: MakeCallCallBack) {
    }

    override fun onCreateGroupCallback(callBack: GroupCreateCallback) {
    }

    override fun onBlockUserCallback(callBack: BlockCallBack) {
    }

    override fun onRemoveAdminCallback(callBack: RemoveAdminCallBack) {
    }

    override fun onDeleteMessageEvent(response: ResponseDeleteMessage) {
    }

    override fun onMakeAdminEvent(callBack: MakeAdminCallBack) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleAdminPromotion(
                    requireActivity(),
                    callBack
                )

            } catch (e: Exception) {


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

            } catch (e: Exception) {


            }
        }

    }

    override fun onRemoveGroupUserEvent(response: RemoveGroupUserCallBack) {

        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleMembersRemoved(
                    requireActivity(),
                    response
                )

            } catch (e: Exception) {


            }
        }
    }

    override fun onRemoveAdminEvent(response: RemoveAdminCallBack) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleUsersRemoved(
                    requireActivity(),
                    response
                )

            } catch (e: Exception) {


            }
        }
    }

    /**
     * Passes kDownloader so the handler can start downloads for received media while storing the
     * message.
     */
    override fun onReceiveMessageEvent(response: ResponseReceiveMessage) {

        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.storeIncomingMessage(requireActivity(),
                    response, kDownloader)


            } catch (e: Exception) {

            }
        }
    }

    /**
     * Wires the FAB, toolbar, back arrow and debounced search once the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val applicationContext = requireActivity().applicationContext
        val application = applicationContext as AppController
        kDownloader = application.downloader

        binding.fabCreateGroup.setOnClickListener {
            val prepStore = PrefsStore(mContext)
            // toBoolean is true only for "true" in any letter case, so the empty default lets the
            // user proceed.
            val isBlockedByAdmin = prepStore.getString(
                "isBlockedByAdmin",
                "" // defaultValue
            ).toBoolean()

            if (!isBlockedByAdmin) {
                if (displayedUsers.size > 0) {
                    val bundle = Bundle().apply {
                        // Sends a copy of the selection under "grouplist" as a parcelable list for
                        // the group creation screen.
                        putParcelableArrayList("grouplist", ArrayList(displayedUsers))
                    }
                    requireView().findNavController().navigate(R.id.action_groupfragment_to_createGroupFragment , bundle)
                } else {
                    showToast("At least 1 contact must be selected")
                }

            } else {
                showErrorDialog(getString(R.string.you_have_been_blocked_by_admin))
            }
        }

        binding.toolbar.setOnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == R.id.menu_search) {
                // Clearing the text first means the watcher restores the full list once the
                // debounce delay has passed.
                binding.etSearch.setText("")
                toggleSearchMode()

                // Returning true marks the menu click as handled.
                return@setOnMenuItemClickListener true
            }
            false
        }

        binding.ivBackArrow.setOnClickListener {
            toggleSearchMode()
        }

        binding.toolbar.setNavigationOnClickListener {
            // Clears the stored thread id before leaving the screen.
            AppConfig.setThreadId("")

            requireView().findNavController().navigateUp()
        }


        binding.etSearch.addTextChangedListener(object : TextWatcher {
            // The pending debounced search; it is cancelled whenever the text changes again.
            private var job: Job? = null

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {

                try {
                    // Cancel the previous job if the user has typed within the debounce period
                    job?.cancel()

                    // Start a new debounced job
                    job = viewLifecycleOwner.lifecycleScope.launch {
                        delay(300)  // Debounce delay in milliseconds (e.g., 300ms)

                        val phone =
                            charSequence.toString().lowercase(Locale.getDefault()) // Get the text from the EditText

                        if (charSequence.toString().isNotEmpty()) {
                            val db = AppDb.getDatabase(requireActivity())!!
                            // The lowercased text plus a trailing % forms a prefix pattern, so
                            // "Ab" becomes "ab%".
                            val list = db.draftDao.getContactsByThread("${phone.lowercase(Locale.getDefault())}%")
                            showContacts(list)

                        } else {
                            // If the input is an empty string
                            mAdapter = GroupAdapter(
                                requireContext(),
                                contacts, this@NewgroupFragment
                            )
                            binding.rvContacts.adapter = mAdapter
                        }
                    }
                } catch (e: java.lang.Exception) {

                }
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
    }


    /**
     * Setup order matters: setMode at the end needs both the binding and contactVM, and its page
     * load needs the view model.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        mContext = inflater.context

        _binding = FragmentCreateGroupsBinding.inflate(inflater, container, false)

        val db = AppDb.getDatabase(requireContext())!!
        val historyRepository = ContactRepository(db.draftDao)

        contactVM = ViewModelProvider(
            this,
            HistoryViewModelFactory(
                historyRepository
            )
        ).get(ContactViewModel::class.java)

        notificationManager =
            requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The listener is only recorded here; SocketHandler receives it in onResume.
        socketListener = this


        setMode(defaultMode)

        return binding.root
    }

    /**
     * Each resume re-registers the socket listener and returns to default mode, which reloads from
     * page 1.
     */
    override fun onResume() {
        super.onResume()
        unregisterSocketListener()

        setMode(defaultMode)
    }

    /**
     * Connection failures are only logged.
     */
    override fun onConnectionFailed() {
        Log.e("LOG", "falied")


    }

    /**
     * Only the first entry of removedUserList is handled, so for [B, C] only B is removed.
     * Clearing the search text makes the debounce restore the full list; the contact row is
     * unchecked in mAdapter and the strip is redrawn. Errors go to ObjectSink.
     */
    override fun onUsersDeselected(removedUserList: List<ProfileSummary>) {

        try {

            if (removedUserList.isNotEmpty()) {
                binding.etSearch.setText("")

                val id = removedUserList[0].id
                val listUser = selectedUsers.firstOrNull { it.id == id }
                listUser?.let {
                    selectedUsers.remove(it) // Remove the item

                    mAdapter.setUserSelected(id, false)
                    updateSelectedUsersView("Remove")
                }
            }
        } catch (e: Exception) {
            ObjectSink.consume("Error removing user: ${e.message}")
        }
    }

    /**
     * Skips entries whose id is already selected but does not dedupe within addedUserList itself.
     * With {1} selected, adding [1, 2] adds only 2. The strip is refreshed with "Add" even when
     * nothing new was added.
     */
    override fun onSelectedGroupsChanged(addedUserList: List<ProfileSummary>) {
        // Create a new list to hold only unique contacts
        val uniqueUserList = addedUserList.filter { newContact ->
            // Check if the newContact is not in selectedContacts based on some unique property
            selectedUsers.none { existingContact ->
                existingContact.id == newContact.id // or any property that determines uniqueness
            }
        }

        // Add only unique contacts to selectedContacts
        selectedUsers.addAll(uniqueUserList)
        updateSelectedUsersView("Add")


    }


}
