/*
 * Lets the user pick contacts and add them to an existing group thread whose id comes from the
 * "threadId" argument. Contacts are read from the local database in pages of 20. Further pages are
 * appended when the outer scroll view reaches its bottom, and a debounced name search replaces the
 * list while the search toolbar is shown. Picks arrive through adapter callbacks into
 * selectedUsers, which the horizontal strip mirrors, and the floating button turns them into ids
 * sent as an ADD_GROUP_USER socket request. The fragment also registers itself as the socket
 * handler's ChatListener, passes group and call events to GroupEventHandler on the UI thread, and
 * navigates back once an add is reported.
 */
package com.obvador.vaves.view.groupChat

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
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
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.group.GroupEventHandler
import app.chat.response.ResponseAddParticipants
import app.chat.response.ResponseAcknowledgementMessage
import app.chat.response.ResponseUpdateUserModel
import app.chat.response.ResponseCreateGroup
import app.chat.response.ResponseJoinRoom
import app.chat.response.ResponseScreenCapture
import app.chat.response.ResponseTypingMessage
import app.chat.response.ResponseUserStatus
import app.chat.response.ResponseIsOnlineMessage
import app.chat.response.ResponseDeleteMessage
import app.chat.response.ResponseReceiveMessage
import app.model.ProfileSummary
import app.model2.MessageInfo
import app.network.repository.ContactRepository
import app.profile.dialogs.MessageDialog
import app.records.AccountRecord
import app.databinding.FragmentAddParticipantsGroupBinding
import app.socket.SocketPayloadBuilder
import app.socket2.SocketHandler
import app.ui.AppConfig
import app.ui.AppUtils
import app.ui.ConnectivityHelper
import app.ui.PrefsStore
import app.viewmodel.ContactViewModel
import app.viewmodel2.HistoryViewModelFactory
import adapter.GroupAdapter
import adapter.SelectedUserAdapter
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
import com.obvador.vaves.database.AppDb
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.ChatListener

/**
 * Serves as both the screen and the socket listener. The ChatListener methods that touch views or
 * the activity wrap their work in runOnUiThread, so they can be called from any thread the socket
 * handler uses.
 */
class AddParticipantsFragment : BaseFragment(), ChatListener {
    private lateinit var viewModel: ContactViewModel
    /**
     * Working set of picked users, and the only source for both the strip and the ids sent on
     * submit. Entries stay unique by id because onSelectedGroupsChanged filters out users already
     * present.
     */
    private val selectedUsers = ArrayList<ProfileSummary>()

    /**
     * updateSelectedUsers assigns it the selectedUsers reference itself, so afterwards it is the
     * same list object, not a snapshot.
     */
    private var selectedUsersCopy: MutableList<ProfileSummary> = ArrayList()
    private val selectedUserIds = ArrayList<String>()

    private lateinit var selectedUserAdapter: SelectedUserAdapter
    private lateinit var mAdapter: GroupAdapter


    /**
     * A 1-based page index. loadContacts computes its offset as (currentPage - 1) * pageSize, so
     * page 3 starts at row 40. It is reset to 1 on every switch into contact mode and on every
     * deselect.
     */
    private var currentPage = 1  // Track the current page
    private val pageSize = 20 // Number of items per page


    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Mode codes compared by setMode and toggleSearchMode. currentMode starts at contactMode and
     * flips each time toggleSearchMode runs.
     */
    private val contactMode = 0
    private val searchMode = 1

    private var currentMode = 0

    /**
     * Emptied by clearViews, which onDestroyView calls.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Set to this fragment in onViewCreated before registerListener reads it, so the lateinit is
     * initialised before its first use.
     */
    private lateinit var callback: ChatListener
    private var binding: FragmentAddParticipantsGroupBinding? = null
    /**
     * Non-null accessor over binding. Reading it throws whenever binding is null.
     */
    private val binding2: FragmentAddParticipantsGroupBinding get() = binding!!

    lateinit var notificationManager: NotificationManager
    lateinit var mContext: Context

    /**
     * All contact pages loaded so far. An emptied search box restores this list without running a
     * new query.
     */
    private var contacts = mutableListOf<AccountRecord>()
    /**
     * The latest search result, shown through its own GroupAdapter by setContacts.
     */
    private var displayedContacts = mutableListOf<AccountRecord>()
    private var filterType = "contact"

    /**
     * Debounce gate for the create button: cleared on tap and set again one second later.
     */
    private var clickEnabled = true


    /**
     * Makes the shared SocketHandler deliver its events to this fragment. It runs on view creation
     * and again before each submit, so events come here even if another screen took the listener
     * meanwhile.
     */
    private fun registerListener() {
        val mSocketHandler = SocketHandler.get()
        mSocketHandler.setListener(callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept for PrefsStore in the click handler, which runs after onCreateView has returned.
        mContext = inflater.context
        binding =
            FragmentAddParticipantsGroupBinding.inflate(inflater, container, false)

        // The ViewModel's repository is built on the same draftDao that this fragment also queries
        // directly.
        val factory = HistoryViewModelFactory(
            ContactRepository(
                AppDb.getDatabase(requireContext())!!.draftDao
            )
        )

        viewModel =
            ViewModelProvider(this, factory).get(ContactViewModel::class.java)

        notificationManager =
            requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Starts the first page load. The fragment's view is not set yet at this point, so the
        // keyboard-hiding step in setMode fails and its catch absorbs the error.
        setMode(contactMode)
        AppConfig.setFlag("Yes")
        return binding2.root
    }

    /**
     * Shows a search result in a fresh adapter. The cast requires the DAO result to be a mutable
     * list at runtime. The previous list is emptied before the field is repointed.
     */
    private fun setContacts(contactList: List<AccountRecord>) {
        displayedContacts.clear()
        displayedContacts = contactList as MutableList<AccountRecord>

        val adapter = GroupAdapter(requireActivity(), displayedContacts, this)
        binding2.contactsRecyclerView.adapter = adapter

    }

    /**
     * Switches the toolbar pair and the keyboard. Contact mode also restarts paging at page 1, so
     * leaving search always reloads the first 20 contacts.
     */
    private fun setMode(mode: Int) {
        currentMode = mode

        if (mode == contactMode) {
            binding2.searchToolbar.visibility = View.GONE
            binding2.appBar.visibility = View.VISIBLE


            currentPage = 1
            loadContacts()
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val view = this.view

            // The keyboard cannot be hidden while the fragment has no view, for example when
            // called from onCreateView. In that case the NullPointerException is caught and
            // nothing happens.
            try {
                imm.hideSoftInputFromWindow(view!!.windowToken, 0)

            } catch (npe: NullPointerException) {
                /* Ignore */
            }


        } else if (mode == searchMode) {
            binding2.searchToolbar.visibility = View.VISIBLE
            binding2.appBar.visibility = View.GONE

            // Posted so that focus and the soft keyboard are requested after the newly shown
            // toolbar has been laid out.
            binding2.searchEdit.post {
                binding2.searchEdit.requestFocus()

                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding2.searchEdit, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }


    private fun showDialog(message: String) {
        val dialogFragment = MessageDialog(message)
        dialogFragment.show(childFragmentManager, MessageDialog::class.java.simpleName)
    }

    /**
     * Fetches one page for the thread on the main dispatcher and either replaces the list (page 1)
     * or appends to it (later pages).
     */
    private fun loadContacts() {
        try {
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    // Example: with currentPage 2 the offset is (2 - 1) * 20 = 20, so rows 20 to
                    // 39 are requested.
                    val offset = (currentPage - 1) * pageSize
                    val contactList = AppDb.getDatabase(requireContext())!!.draftDao.getContactsByPrefix(arguments!!.getString("threadId"), pageSize, offset)
                    if (contactList.size > 0) {
                        binding2.contactsRecyclerView.visibility = View.VISIBLE
                        // Runs on every non-empty page. It replaces the layout manager and the
                        // scroll listener, and setOnScrollChangeListener keeps only the newest
                        // listener.
                        setupRecyclerView()
                        // Page 1 drops any earlier pages and binds a new adapter over the fresh
                        // list, which also becomes the list that an empty search restores.
                        if (currentPage == 1) {
                            contacts.clear()
                            contacts = contactList as MutableList<AccountRecord>

                            mAdapter = GroupAdapter(requireContext(), contacts, this@AddParticipantsFragment)
                            binding2.contactsRecyclerView.adapter = mAdapter
                        } else {
                            // Later pages extend contacts in place and hand the whole list to the
                            // existing adapter, which must already exist from page 1.
                            contacts.addAll(contactList)
                            mAdapter.setFilteredGroups(contacts)
                            animateRecentItems() // Animate newly added items
                            // Keeps the view near the join point. For page 3 the target is (2 *
                            // 20) - 2 = 38, and for page 4 it is (3 * 20) - 3 = 57.
                            if(currentPage > 2) {
                                binding2.contactsRecyclerView.scrollToPosition(((currentPage - 1) * pageSize) - (currentPage - 1))
                            }
                        }
                    }else{
                        // An empty first page hides the list. An empty later page changes nothing,
                        // but currentPage stays at its incremented value.
                        if (currentPage == 1) {
                            binding2.contactsRecyclerView.visibility = View.GONE
                        }
                    }
                }

            }
        } catch (e: Exception) {
        }
    }

    private fun toggleSearchMode() {
        if (currentMode == contactMode) {
            setMode(searchMode)
        } else {
            setMode(contactMode)
        }
    }



    /**
     * Nested scrolling is turned off so the outer NestedScrollView does the scrolling, and its
     * scroll position is what triggers paging.
     */
    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(requireActivity())
        binding2.contactsRecyclerView.setHasFixedSize(true)
        binding2.contactsRecyclerView.setLayoutManager(layoutManager)
        binding2.contactsRecyclerView.setNestedScrollingEnabled(false)

        // Load the next page once the user scrolls down to the bottom
        binding2.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (v.getChildAt(v.childCount - 1) != null) {
                // Fires at the bottom only while scrolling down. With a 3000 px child and a 1000
                // px viewport, it fires once scrollY reaches 2000 and is greater than the previous
                // scrollY.
                if (scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight &&
                    scrollY > oldScrollY
                ) {
                    currentPage++
                    loadContacts()
                }
            }
        })
    }



    /**
     * Rebuilds the selection strip from scratch with a new adapter on every call. An empty
     * selection hides the strip.
     */
    private fun updateSelectedUsers(operation: String) {
        selectedUsersCopy = selectedUsers
        if (selectedUsersCopy.size > 0) {
            val db = AppDb.getDatabase(requireActivity())!!
            val blockedContacts = db.draftDao.getBlockedContacts()

            binding2.selectedUsersRecyclerView.visibility = View.VISIBLE

            binding2.selectedUsersRecyclerView.setHasFixedSize(true)
            binding2.selectedUsersRecyclerView.setNestedScrollingEnabled(false)
            binding2.selectedUsersRecyclerView.setLayoutManager(
                LinearLayoutManager(
                    requireActivity(),
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            )
            selectedUserAdapter = SelectedUserAdapter(requireActivity(), selectedUsersCopy, this)
            binding2.selectedUsersRecyclerView.adapter = selectedUserAdapter

            // The "Add" path sets 500 ms item animations and scrolls to the last chip, which is
            // the user just appended. The "Remove" path keeps the current animator and scroll
            // position.
            if (operation == "Add") {
                val itemAnimator = DefaultItemAnimator()
                itemAnimator.setAddDuration(500)
                itemAnimator.setRemoveDuration(500)
                itemAnimator.setChangeDuration(500)
                binding2.selectedUsersRecyclerView.itemAnimator = itemAnimator


                binding2.selectedUsersRecyclerView.scrollToPosition(selectedUsersCopy.size - 1)
            }
        } else {
            binding2.selectedUsersRecyclerView.visibility = View.GONE
        }
    }

    /**
     * Reads the caller details stored in preferences and passes them to GroupEventHandler with the
     * "Missed Call" label. Any exception is swallowed.
     */
    override fun onCallEvent(response: ResponseJoinRoom) {
        requireActivity().runOnUiThread {
            try {
                var userId = PrefsStore(requireActivity()).getString("userId", "")
                var number = PrefsStore(requireActivity()).getString("number", "")
                var callType = PrefsStore(requireActivity()).getString("calltype", "")
                var notiUserName = PrefsStore(requireActivity()).getString("notiuserName", "")
                GroupEventHandler.handleCallStatusEvent(requireActivity(),response, PrefsStore(requireActivity()).getString("threadid",""), userId, number, callType, notificationManager, "Missed Call", notiUserName)
            } catch (e: Exception) {

            }
        }
    }

    override fun onConnected() {}


    /**
     * The base class's clearViews is overridden below, so this only empties viewCache.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    /**
     * Each return to the screen forces contact mode, which ends an active search and reloads page
     * 1.
     */
    override fun onResume() {
        super.onResume()
        setMode(contactMode)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        callback = this
        registerListener()

        // Checks run in this order: block status, then connectivity, then a non-empty selection.
        // Only when all three pass is a request sent.
        binding2.createGroupFab.setOnClickListener { view ->
            if (clickEnabled) {
                clickEnabled = false
                val prefsStore: PrefsStore = PrefsStore(mContext)
                // Any stored value other than "true" (ignoring case) counts as not blocked.
                var status = prefsStore.getString("isBlockedByAdmin", "").toBoolean()
                if (status == false) {
                    // A connection type of 0 shows the internet alert. Any other value lets the
                    // request proceed.
                    if (ConnectivityHelper.getConnectionType(requireActivity()) != 0) {
                        registerListener()
                        if (selectedUsers.size > 0) {

                            // selectedUserIds is a field, so it is cleared first and then holds
                            // only the current selection.
                            selectedUserIds.clear()
                            for (i in selectedUsers.indices) {
                                selectedUserIds.add(selectedUsers[i].id)
                            }

                            addUsersToGroup(selectedUserIds)

                        } else {
                            showToast("At least 1 contact must be selected")
                        }
                    } else {
                        showToast(resources.getString(R.string.alert_internet))
                    }
                } else {
                    var s = getString(R.string.you_have_been_blocked_by_admin)
                    showDialog(s)
                }
                // Re-enables the button 1000 ms after every tap, whichever branch ran.
                Handler(Looper.getMainLooper()).postDelayed({ clickEnabled = true }, 1000)
            }
        }

        // Only the search item is consumed. Returning false lets other menu items fall through to
        // default handling.
        binding2.toolbar.setOnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == R.id.menu_search) {
                toggleSearchMode()
                return@setOnMenuItemClickListener true
            } else {
                return@setOnMenuItemClickListener false
            }
        }


        // While in search mode, this returns to contact mode.
        binding2.backIcon.setOnClickListener { _ ->
            toggleSearchMode()
        }

        binding2.toolbar.setNavigationOnClickListener { view: View? ->
            Navigation.findNavController(requireView()).navigateUp()
        }







        // Debounced name search tied to the view lifecycle scope, so pending searches stop when
        // the view is destroyed.
        binding2.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // One job per watcher. Each new keystroke cancels the search still waiting from the
            // previous one.
            private var searchJob: Job? = null

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    // Cancel the previous job if it's active
                    searchJob?.cancel()

                    // Launch a new job to wait for 300 milliseconds before executing the search
                    searchJob = viewLifecycleOwner.lifecycleScope.launch {
                        // Example: typing "a" then "b" within 300 ms cancels the search for "a",
                        // so only "ab" is queried.
                        delay(300)

                        val query = s.toString().lowercase(Locale.getDefault())


                        if (s.toString().length > 0) {
                            val db = AppDb.getDatabase(requireActivity())!!
                            // The DAO receives the lowercased text with a trailing % appended,
                            // scoped to this thread's id.
                            val contactList = db.draftDao.getContactsByName(arguments!!.getString("threadId"),"${query.lowercase(Locale.getDefault())}%")
                            setContacts(contactList)
                        } else {
                            // A cleared box rebinds the accumulated contacts pages instead of
                            // querying the database again.
                            mAdapter = GroupAdapter(requireContext(), contacts, this@AddParticipantsFragment)
                            binding2.contactsRecyclerView.adapter = mAdapter
                        }
                    }
                } catch (e: Exception) {
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    override fun onSendMessageCallback(callBack: SendMessageCallBack) {}

    override fun onTypingEvent(response: ResponseTypingMessage) {}

    override fun onIsOnlineEvent(response: ResponseIsOnlineMessage) {}

    override fun onDeleteMessageEvent(response: ResponseDeleteMessage) {}

    override fun onReceiveMessageEvent(response: ResponseReceiveMessage) {}

    override fun onAcknowledgementEvent(response: ResponseAcknowledgementMessage) {}

    override fun onMakeAdminCallback(callBack: MakeAdminCallBack) {}

    override fun onLeaveUserCallback(callBack: LeaveUserGroupCallBack) {}

    /**
     * Forwards member-removal events to the shared handler on the UI thread and swallows any
     * exception.
     */
    override fun onRemoveGroupUserEvent(response: RemoveGroupUserCallBack) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleMembersRemoved(requireActivity(),response)
            } catch (e: java.lang.Exception) {

            }
        }
    }

    override fun onJoined() {}

    /**
     * Forwards screenshot notices from the socket to the shared handler.
     */
    override fun onScreenCaptureEvent(response: ResponseScreenCapture) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.onScreenshotTaken(requireActivity(),response)
            } catch (e: java.lang.Exception) {

            }
        }
    }

    /**
     * Forwards group-creation events so the shared handler can store the new group.
     */
    override fun onCreateGroupEvent(response: ResponseCreateGroup) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.saveNewGroup(requireActivity(),response)
            } catch (e: java.lang.Exception) {

            }
        }
    }

    /**
     * Forwards group-info changes to the shared handler.
     */
    override fun onUpdateGroupEvent(response: UpdateGroupCallBack) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.onGroupInfoChanged(requireActivity(),response)
            } catch (e: java.lang.Exception) {

            }
        }
    }


    /**
     * Forwards user block or removal updates to the shared handler.
     */
    override fun onUpdateUserEvent(response: ResponseUpdateUserModel) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleBlockOrRemoval(requireActivity(),response)

            } catch (e: java.lang.Exception) {

            }
        }
    }

    override fun onAddGroupUserEvent(response: ResponseAddParticipants) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleGroupAdd(requireActivity(),response)
                // A successful add closes this screen. If the handler throws, navigation is
                // skipped.
                Navigation.findNavController(requireView()).navigateUp()

            } catch (e: java.lang.Exception) {

            }
        }
    }

    /**
     * Forwards admin-promotion events to the shared handler.
     */
    override fun onMakeAdminEvent(callBack: MakeAdminCallBack) {
        requireActivity().runOnUiThread {
            try {
               GroupEventHandler.handleAdminPromotion(requireActivity(),callBack)

            } catch (e: java.lang.Exception) {

            }
        }
    }

    /**
     * Passes the admin-removal event to GroupEventHandler.handleUsersRemoved.
     */
    override fun onRemoveAdminEvent(response: RemoveAdminCallBack) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleUsersRemoved(requireActivity(),response)

            } catch (e: java.lang.Exception) {

            }
        }
    }

    /**
     * Forwards group-leave events to the shared handler.
     */
    override fun onLeaveUserEvent(response: LeaveUserGroupCallBack) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleGroupLeave(requireActivity(),response)

            } catch (e: java.lang.Exception) {

            }
        }
    }

    override fun onAddParticipantsCallback(callBack: OnAckCallback) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.addGroupMembers(requireActivity(),callBack)
                // The acknowledgement of this fragment's own ADD_GROUP_USER request also closes
                // the screen after the handler records the new members.
                Navigation.findNavController(requireView()).navigateUp()

            } catch (e: java.lang.Exception) {

            }
        }
    }

    /**
     * Keeps only users whose id is not already selected. Example: with {A, B} selected, an
     * incoming [B, C] adds only C.
     */
    override fun onSelectedGroupsChanged(addedUserList: List<ProfileSummary>) {
        val uniqueUsers = addedUserList.filter { newUser ->
            selectedUsers.none { existingUser -> existingUser.id == newUser.id }
        }


        selectedUsers.addAll(uniqueUsers)

        updateSelectedUsers("Add")
    }

    /**
     * Every deselect restarts paging at page 1, even when the list is empty. Only the first entry
     * of removedUserList is taken out of the selection.
     */
    override fun onUsersDeselected(removedUserList: List<ProfileSummary>) {
        try {
            currentPage = 1
            loadContacts()
            if (removedUserList.isNotEmpty()) {
                val userToRemove = removedUserList[0]

                // Use iterator to safely remove user from selectedUsers
                val iterator = selectedUsers.iterator()
                while (iterator.hasNext()) {
                    val user = iterator.next()
                    if (user.id == userToRemove.id) {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // while looping, and the break stops after the first id match.
                        iterator.remove()
                        break // Exit loop after removing the user
                    }
                }

                updateSelectedUsers("Remove")

            }
        } catch (e: java.lang.Exception) {

        }
    }


    /**
     * Packs the request into a MessageInfo. If the socket is not connected, nothing is sent and no
     * message is shown.
     */
    private fun addUsersToGroup(selectedUserIds: ArrayList<String>?) {
        val selectedData = MessageInfo()
        selectedData.messageId = AppUtils.generateUuid()
        // Fields are reused: attachmentUrls carries the member ids, senderName carries the stored
        // "user_id", and text carries the thread id.
        selectedData.attachmentUrls = selectedUserIds
        selectedData.senderName =
            PrefsStore(requireActivity()).getString("user_id", "")
        selectedData.text = arguments!!.getString("threadId")


        if (SocketHandler.get().isConnected()) {

            val payload = SocketPayloadBuilder.buildAddGroupParticipants(selectedData)
            SocketHandler.get()
                .addParticipant("ADD_GROUP_USER", payload)

        }
    }

    /**
     * Fades in the views for the last 10 positions. findViewHolderForAdapterPosition returns null
     * for rows that are not laid out, so those rows get no animation.
     */
    private fun animateRecentItems() {
        val animation = AlphaAnimation(0.0f, 1.0f).apply {
            duration = 800 // Duration of animation in milliseconds
        }
        // Animate the last 10 items of the list
        for (i in contacts.size - 10 until contacts.size) {
            val holder = binding2.contactsRecyclerView.findViewHolderForAdapterPosition(i)
            holder?.itemView?.startAnimation(animation)
        }
    }

    override fun onIsOnlineCallback(response: CallStatusCallback) {}

    override fun onRemoveGroupUserCallback(response: RemoveGroupUserCallBack) {}

    override fun onBlockUserCallback(callBack: BlockCallBack) {

    }

    override fun onCallCallback(callBack: DeleteCallback) {

    }

    override fun onMakeCallCallback(callBack: MakeCallCallBack) {

    }

    override fun onRemoveAdminCallback(callBack: RemoveAdminCallBack) {}

    override fun onConnectionFailed() {}

    override fun onOnlineBroadcast(response: ResponseUserStatus) {}

    override fun onUpdateGroupCallback(callBack: UpdateGroupCallBack) {}

    override fun onCreateGroupCallback(callBack: GroupCreateCallback) {}

    /**
     * Drops the cached views. It is called from onDestroyView.
     */
    override fun clearViews() {
        viewCache.clear()
    }


}
