/*
 * Shows the user's chats from the local database as a paged list with a search box, and keeps that
 * list current as socket events arrive. onCreateView builds the binding and ChatViewModel and sets
 * the fragment as its own ChatListener. onResume hands that listener to SocketHandler and loads
 * page 1, and scrolling to the bottom of the NestedScrollView loads further pages of ten into
 * chatList. Typing digits filters all active chats by formatted phone number, other text runs a
 * prefix query, and clearing the box restores chatList. Most non-empty socket callbacks hop to the
 * UI thread, pass the payload to GroupEventHandler and reload the list, while row taps open the
 * messages screen or a ContactOptionsDialog whose callListener starts calls or opens profile
 * screens.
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
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.group.GroupEventHandler
import app.databinding.SearchChatBinding
import app.download2.FileDownloader
import app.chat.Chat
import app.chat.ChatUser
import app.model2.EventDetails
import api.ApiService
import app.network.repository.AuthRepository
import app.network.repository.ChatRepository
import app.profile.dialogs.ContactOptionsDialog
import app.profile.dialogs.MessageDialog
import app.socket.SocketPayloadBuilder
import app.socket2.SocketHandler
import formatter.PhoneFormatter
import app.viewmodel.AuthVM
import app.viewmodel.ChatViewModel
import app.viewmodel2.SettingsViewModelFactory
import app.viewmodel2.UserViewModelFactory
import listener.ChatListener
import adapter.ChatListAdapter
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
import app.ui.AppConfig
import app.ui.AppUtils
import app.ui.ConnectivityHelper
import app.ui.ObjectSink
import app.ui.PrefsStore
import com.obvador.vaves.app.AppController
import com.obvador.vaves.database.AppDb
import com.obvador.vaves.R
import java.util.Locale

class SearchChatFragment : BaseFragment(), ChatListener {

    /**
     * Assigned in onCreateView; any access before that, such as a callback arriving before the
     * view exists, throws UninitializedPropertyAccessException.
     */
    lateinit var _binding: SearchChatBinding
    private val binding get() = _binding
    /**
     * Taken from the inflater in onCreateView and later used for PrefsStore and AppDb lookups
     * inside dialog and socket callbacks.
     */
    lateinit var mContext: Context
    private lateinit var kDownloader: FileDownloader
    /**
     * Adapter for the paged, unfiltered list. loadPage creates it on page 1 and calls updateList
     * on it with !! for later pages, so a page-1 load must succeed before any later page arrives.
     */
    private var adapter: ChatListAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Created in onCreateView; loadPage calls it, so no reload may run before onCreateView.
     */
    private lateinit var chatVM: ChatViewModel
    private lateinit var searchViewModel: AuthVM
    lateinit var notificationManager: NotificationManager
    /**
     * Set to this fragment in onCreateView and passed to SocketHandler by registerSocketListener.
     */
    private var listener: ChatListener? = null

    /**
     * All pages loaded so far. A page-1 result replaces it and later pages are appended. An
     * emptied search box rebinds it, so search results never overwrite it.
     */
    private var chatList = mutableListOf<Chat>()
    /**
     * Rows bound while a search query is present; rebuilt by filterChats and replaced by
     * showChats.
     */
    private var filteredChats = mutableListOf<Chat>()

    /**
     * Set false for 1000 ms after an audio-call tap in callListener.onChat, so a second tap inside
     * that window is dropped.
     */
    private var canCall = true
    /**
     * Page size used for the offset; loadPage computes offset = (pageNumber - 1) * pageSize, so
     * page 3 reads from offset 20.
     */
    private val pageSize = 10
    /**
     * 1-based page index. Reset to 1 by onResume and by most socket handlers, raised by
     * onListScrolled.
     */
    private var pageNumber = 1

    /**
     * Compared with == true and == false in updateTypingState, so a null value would match neither
     * branch; the shown code only assigns true or false.
     */
    private var isTyping: Boolean? = false
    /**
     * Thread whose typing indicator was last turned on, cleared by resetTypingRunnable.
     */
    private var typingThreadId = ""
    /**
     * Main-thread handler that carries resetTypingRunnable, so the 3000 ms typing reset can be
     * cancelled by cancelTypingReset.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * True while a typing indicator is on. updateTypingState and clearTypingState set it on the
     * main thread, because LiveData.value must be set there.
     */
    private val loadingData = MutableLiveData<Boolean>(false)
    private val loading: LiveData<Boolean> = loadingData

    /**
     * Attendee lists for startCall: recipientPhones holds the single callee of a direct call and
     * memberIds the members of a group call. Both are cleared before each reuse.
     */
    private val recipientPhones = arrayListOf<String>()
    private val memberIds = arrayListOf<String>()

    /**
     * currentUserId, profilePhoto and receiverId are filled by callListener before a call starts.
     * handleThreadCallback reads them back when the call acknowledgement arrives.
     */
    var currentUserId = ""
    private var profilePhoto: String? = ""
    private var receiverId: String? = ""

    /**
     * These getters return the same bundle keys that openChat and onAddMembers write, so code
     * reading those arguments can use identical strings.
     */
    fun getDisplayNameKey(): String {
        return displayNameKey
    }

    fun getReceiverIdKey(): String {
        return receiverIdKey
    }

    fun getPhoneNumberKey(): String {
        return phoneNumberKey
    }

    fun getThreadIdKey(): String {
        return threadIdKey
    }

    fun getAboutKey(): String {
        return aboutKey
    }

    fun getBlockStatusKey(): String {
        return blockStatusKey
    }

    /**
     * Passed to each ContactOptionsDialog opened by openProfile; each override handles one option
     * chosen in that dialog.
     */
    private val callListener = object : ContactOptionsDialog.OptionsListener {
        // Places an audio call. name becomes profilePhoto, name1 becomes currentUserId and is
        // passed to startCall as the thread id, and recevier_Id is kept for handleThreadCallback.
        override fun onChat(
            name: String?,
            name1: String?,
            recevier_Id: String?,
            b: Boolean?,
            phoneNumber: String?
        ) {
            if (canCall) {
                canCall = false
                val prefsStore = PrefsStore(mContext)
                // The stored flag is parsed with toBoolean, so only the text "true" in any letter
                // case blocks the call.
                if (prefsStore.getString("isBlockedByAdmin", "").toBoolean()) {
                    showAlertDialog(getString(R.string.you_have_been_blocked_by_admin))
                } else {
                    // Stored before the network check so handleThreadCallback can use them once
                    // the server acknowledges the call.
                    currentUserId = name1.toString()
                    profilePhoto = name
                    receiverId = recevier_Id
                    // A network type of 0 is treated as no connection, and only a toast is shown.
                    if (ConnectivityHelper.networkType(requireActivity()) == 0) {
                        showToast(getString(R.string.alert_internet))
                    } else if (AppConfig.getStatus() != "Inactive") {

                        val db = AppDb.getDatabase(mContext)!!
                        // If the settings table reports this id as muted, the unblock message is
                        // shown instead of calling.
                        if (db.settingsDao.isMuted(currentUserId)) {
                            showUnblockMessage(phoneNumber)
                        } else {
                            // Re-registered right before the call so the call acknowledgement
                            // reaches this fragment's onMakeCallCallback.
                            registerSocketListener()
                            startCall("Audio", name1, profilePhoto)
                        }
                    } else {
                        showAlertDialog(getString(R.string.cant_place_call))
                    }
                }
                // Allow calling again after a short delay so double taps place one call
                val handler = Handler(Looper.getMainLooper())
                // The release runs even when the call was refused, so every accepted tap locks
                // calling for 1000 ms.
                handler.postDelayed({
                    canCall = true
                }, 1000)
            }
            }

        // Opens a profile screen, not a call. Groups go to the group profile, blocked users to the
        // user profile with an empty photo, and all other users to the user profile with their
        // photo. A null blockstatus reaches the last branch, where !! throws.
        override fun onVideoCall(
            name: String?,
            name1: String?,
            receiverid: String?,
            phonenumber: String?,
            about: String?,
            isgroup: Boolean?,
            threadid:String?,
            blockstatus: Boolean?,
        ) {
            // threadid.toString() turns a null id into the text "null" before it reaches
            // GroupEventHandler.
            GroupEventHandler.clearCallStatus(requireContext(),threadid.toString())
            val bundle = Bundle()
            bundle.putString("name", name1)
            bundle.putString("number", phonenumber)
            bundle.putString("lastseen", "")
            bundle.putString("about", about)
            bundle.putString("threadid", threadid)
            if (isgroup == true) {
                bundle.putString("profilePhoto", name)
                Navigation.findNavController(requireView())
                    .navigate(R.id.action_mainFragment_to_viewGroupProfileFragment, bundle)
            }
            else if(blockstatus==true){
                bundle.putString("profilePhoto", "")
                bundle.putBoolean("blockStatus", blockstatus)
                bundle.putString("receiver_id", receiverid)
                Navigation.findNavController(requireView())
                    .navigate(R.id.action_mainFragment_to_viewuserProfileFragment, bundle)
            }
            else {
                bundle.putString("profilePhoto", name)
                bundle.putBoolean("blockStatus", blockstatus!!)
                bundle.putString("receiver_id", receiverid)
                Navigation.findNavController(requireView())
                    .navigate(R.id.action_mainFragment_to_viewuserProfileFragment, bundle)
            }
        }

        // Opens the messages screen with the same keys as openChat, but always sends an empty
        // publicKey.
        override fun onAddMembers(
            name: String?,
            displayname: String?,
            receiverId: String?,
            phoneNumber: String?,
            threadid: String?,
            about: String?,
            blockstatus: Boolean?,
            isgroup: Boolean?,
            publickey: String?,
            creator: List<ChatUser>
        ) {
            GroupEventHandler.clearCallStatus(requireContext(),threadid.toString())
            val bundle = Bundle()
            bundle.putString(displayNameKey, displayname)
            bundle.putString(receiverIdKey, receiverId)
            bundle.putString(phoneNumberKey, phoneNumber)
            bundle.putString(threadIdKey, threadid)
            bundle.putString(aboutKey, about)
            // blockstatus and isgroup must be non-null here; !! throws a NullPointerException
            // otherwise, and it is not caught.
            bundle.putBoolean(blockStatusKey, blockstatus!!)
            // The chat type is stored globally in AppConfig before navigation, so the messages
            // screen can read it as well as the chatType boolean.
            AppConfig.setChatType(if (isgroup == true) "Group" else "P2P")
            bundle.putBoolean("chatType", isgroup!!)
            bundle.putString("publicKey", "")
            Navigation.findNavController(requireView())
                .navigate(R.id.action_searchchat_to_messagesFragment, bundle)
        }

        // When b is true, opens the group icon viewer with only the thread id. Otherwise it opens
        // the profile picture viewer, with receiverId sent as the photo and recevier_Id as the
        // receiver.
        override fun onViewProfile(
            receiverId: String?,
            b: Boolean?,
            threadid: String?,
            isgroup: Boolean?,
            recevier_Id: String
        ) {
            if (b == true) {
                val bundle = Bundle()
                bundle.putString("threadId", threadid)
                Navigation.findNavController(requireView())
                    .navigate(
                        R.id.action_mainFragment_to_viewGroupIconFragment, bundle
                    )
            } else {
                val bundle = Bundle()
                bundle.putString("profilePhoto", receiverId)
                bundle.putString("threadId", threadid)
                bundle.putString("receiverId", recevier_Id)
                Navigation.findNavController(requireView())
                    .navigate(
                        R.id.action_mainFragment_to_viewProfilePictureFragment,
                        bundle
                    )
            }
        }

        // Runs the same checks as onChat without the canCall double-tap guard, then starts a call
        // of type "Video".
        override fun onVoiceCall(
            receiver_pic: String?,
            name1: String?,
            receiverid: String?,
            isblocked: Boolean?,
            phoneNumber: String?,
        ) {
            val prefsStore = PrefsStore(mContext)
            if (prefsStore.getString("isBlockedByAdmin", "").toBoolean()) {
                showAlertDialog(getString(R.string.you_have_been_blocked_by_admin))
            } else {
                currentUserId = name1.toString()
                profilePhoto = receiver_pic
                receiverId = receiverid
                if (ConnectivityHelper.networkType(requireActivity()) == 0) {
                    showToast(getString(R.string.alert_internet))
                } else if (AppConfig.getStatus() != "Inactive") {
                    val db = AppDb.getDatabase(mContext)!!
                    // This local value shadows the isblocked parameter, so the choice rests on the
                    // settings table for currentUserId.
                    val isblocked = db.settingsDao.isMuted(currentUserId)
                    if (isblocked) {
                        showUnblockMessage(phoneNumber)
                    } else {
                        registerSocketListener()
                        startCall("Video", name1, profilePhoto)
                    }
                } else {
                    showAlertDialog(getString(R.string.cant_place_call))
                }
            }
        }
    }

    /**
     * Points the shared SocketHandler at this fragment's listener. It is called from onResume and
     * before each call so socket events land here.
     */
    private fun registerSocketListener() {
        val socket = SocketHandler.get()
        socket.setListener(listener)
    }

    /**
     * Empties viewCache; onDestroyView calls it so no views outlive the fragment's view.
     */
    fun onDestroyViewCache() {
        viewCache.clear()
    }

     var viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Numeric search. Each chat's contact passwordHash is formatted by PhoneFormatter, every
     * occurrence of the stored countrycode is removed, and the rest is matched as a substring. A
     * formatted value "+15551234" with countrycode "+1" becomes "5551234", which the query "123"
     * matches.
     */
    @SuppressLint("NewApi")
    private fun filterChats(myList: List<Chat>, search: String) {
        filteredChats.clear()
        for (j in myList.indices) {
            // A null passwordHash throws here; the exception propagates to the try in
            // onTextChanged and stops the whole filter.
            val phoneNumber = PhoneFormatter.format(myList[j].contact.passwordHash!!)
            val contactnumber =
                phoneNumber.replace(PrefsStore(requireActivity()).getString("countrycode", ""), "")
            if (contactnumber.lowercase(Locale.getDefault())
                    .contains(search.lowercase(Locale.getDefault()), ignoreCase = false)
            ) {
                filteredChats.add(myList[j])
            }
        }

        // A new adapter is bound on every keystroke, while chatList stays untouched for when the
        // box is cleared.
        binding.chatList.adapter = ChatListAdapter(requireActivity(), filteredChats, this)
    }

    /**
     * Text search. The old filteredChats list is cleared first, then the field points at the DAO
     * result list itself through a cast to MutableList.
     */
    @SuppressLint("NewApi")
    private fun showChats(myList: List<Chat>) {
        filteredChats.clear()
        filteredChats = myList as MutableList<Chat>

        binding.chatList.adapter = ChatListAdapter(requireActivity(), filteredChats, this)
    }

    /**
     * Gets the downloader from AppController, builds the AuthVM, focuses the search box and wires
     * back handling and the text watcher. Data loading waits for onResume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val application = requireActivity().applicationContext as AppController
        kDownloader = application.getDownloader()
        val factory = UserViewModelFactory(AuthRepository(ApiService::class.java))
        searchViewModel = ViewModelProvider(this, factory)[AuthVM::class.java]
        binding.searchInput.requestFocus()

        binding.backArrow.setOnClickListener(View.OnClickListener { v ->
            onBackClick(v)
        })

        // Tied to viewLifecycleOwner, so the callback is removed with the view. While active it
        // replaces default back handling with navigateUp.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    Navigation.findNavController(requireView()).navigateUp()
                }
            })

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i2: Int,
                i3: Int,
            ) {
            }

            // A blank query (after trim) restores the paged chatList adapter. A numeric query
            // fetches every active chat and filters it with filterChats. Any other query is
            // lowercased and sent to getChatsByFilter. Exceptions are handed to ObjectSink and the
            // list keeps its last state.
            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i2: Int,
                i3: Int,
            ) {
                try {
                    if (charSequence.toString().trim().isNotEmpty()) {
                        // isNumeric sees the untrimmed text, while the emptiness test above used
                        // the trimmed text.
                        if (AppUtils.isNumeric(charSequence.toString())) {
                            val db = AppDb.getDatabase(requireActivity())!!
                            val contact_list = db.settingsDao.getActiveChats()
                            filterChats(contact_list, charSequence.toString())
                        } else {
                            val db = AppDb.getDatabase(requireActivity())!!
                            val query = charSequence.toString().lowercase(Locale.getDefault())
                            // A trailing % is appended to the lowercased query, so "Ann" is sent
                            // as "ann%".
                            val contact_list = db.settingsDao.getChatsByFilter("$query%")
                            showChats(contact_list)
                        }
                    } else {
                        adapter = ChatListAdapter(requireActivity(), chatList, this@SearchChatFragment)
                        binding.chatList.adapter = adapter
                    }

                } catch (e: Exception) {
                    ObjectSink.consume("Exception -- $e")
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
    }

    /**
     * Builds an INITIATE_CALL EventDetails and emits it over the socket. If the thread has a
     * participant row it sends the ids from getTypingUserIds with the current user_id, otherwise
     * the single mutedBy value. location carries the call type, both times carry the own user_id,
     * and recurrenceRule carries the own phone.
     */
    private fun startCall(type: String, threadid: String?, mutedBy: String?) {
        val chatbean = EventDetails()
        chatbean.eventId = "INITIATE_CALL"
        val db = AppDb.getDatabase(requireActivity())!!
        // This lookup picks the branch: true means a multi-member thread, false a direct call to
        // mutedBy.
        val activeparticipants = db.settingsDao.hasParticipant(threadid.toString())
        val calleeName = if (activeparticipants) {
            memberIds.clear()
            val db = AppDb.getDatabase(requireActivity())!!
            val names = db.settingsDao
                .getTypingUserIds(
                    threadid.toString(),
                    PrefsStore(requireActivity()).getString("user_id", "")
                )
            for (i in names.indices) {
                memberIds.add(names[i])
            }
            chatbean.attendees = memberIds
            val db2 = AppDb.getDatabase(mContext)!!
            // The last expression of this branch is its value, so the getTypingPreview result
            // becomes calleeName and is sent as reminder.
            db2.settingsDao.getTypingPreview(threadid.toString())
        } else {
            recipientPhones.clear()
            recipientPhones.add(mutedBy.toString())
            chatbean.attendees = recipientPhones
            // For a direct call, the caller's own stored profile_pic becomes calleeName.
            PrefsStore(mContext).getString("profile_pic", "")
        }

        chatbean.reminder = calleeName
        chatbean.eventTitle = threadid
        chatbean.endTime = PrefsStore(requireActivity()).getString("user_id", "")
        chatbean.startTime = PrefsStore(requireActivity()).getString("user_id", "")
        chatbean.location = type
        chatbean.allDay = true
        chatbean.recurrenceRule = PrefsStore(requireActivity()).getString("phone", "")

        val socket = SocketHandler.get()
        // When the socket is not connected, nothing is sent and no error is shown.
        if (socket.isConnected()) {
            val obj = SocketPayloadBuilder.buildMakeCall(chatbean)
            socket.makeCall("CALL", obj)
        }
    }

    /**
     * Called on every non-empty page load, so the layout manager and scroll listener are recreated
     * each time. Nested scrolling is turned off because the outer NestedScrollView does the
     * scrolling, which is why paging listens to it.
     */
    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(requireActivity())
        binding.chatList.setHasFixedSize(true)
        binding.chatList.layoutManager = layoutManager
        binding.chatList.isNestedScrollingEnabled = false
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onListScrolled(v, scrollX, scrollY, oldScrollX, oldScrollY)
        })
    }
    /**
     * Bundle keys for the messages screen; the getters above expose several of them.
     */
    private val profilePhotoKey = "profile_photo"
    private val displayNameKey = "display_name"
    private val numberKey = "number"
    private val convoIdKey = "convo_id"
    private val receiverIdKey = "receiver_id"
    private val phoneNumberKey = "phonenumber"
    private val threadIdKey = "threadId"
    private val aboutKey = "about"
    private val blockStatusKey = "blockstatus"
    /**
     * diff is the child's height minus the viewport height, which is the largest scroll offset.
     * With a child of 2400 px and a viewport of 1800 px, diff is 600, so reaching y = 600 while
     * scrolling down loads the next page. Scrolling up at the bottom does nothing.
     */
    private fun onListScrolled(scrollView: NestedScrollView, x: Int, y: Int, oldX: Int, oldY: Int) {

        // An empty scroll view has no child to measure, so the method returns.
        val view: View = scrollView.getChildAt(scrollView.getChildCount() - 1) ?: return

        val diff: Int = view.getMeasuredHeight() - scrollView.getMeasuredHeight()

        if (y >= diff) {
            if (y > oldY) {
                pageNumber++
                loadPage()
            }
        }

    }

    /**
     * Requests the page at (pageNumber - 1) * pageSize. The loader is hidden for page 1, shown
     * from page 3 on, and left as it was for page 2. Each call observes a new LiveData from
     * getChats bound to viewLifecycleOwner, and pageNumber is read again when data arrives.
     * Exceptions are swallowed.
     */
    private fun loadPage() {
        try {

            if (pageNumber == 1) {
                binding.loader.visibility = View.GONE
            } else if (pageNumber > 2) {
                binding.loader.visibility = View.VISIBLE
            }

            val offset = (pageNumber - 1) * pageSize
            chatVM.getChats(pageSize, offset).observe(viewLifecycleOwner) { myList: List<Chat> ->
                binding.loader.visibility = (View.GONE)
                if (myList.size > 0) {
                    binding.chatList.visibility = (View.VISIBLE)
                    binding.noDataText.visibility = (View.GONE)
                    setupRecyclerView()
                    // Page 1 replaces chatList and binds a fresh adapter. Later pages are appended
                    // and pushed through updateList, so the list keeps growing until the next
                    // page-1 load.
                    if ((pageNumber == 1)) {
                        chatList.clear()
                        chatList = myList as MutableList<Chat>
                        adapter = ChatListAdapter(requireActivity(), chatList, this)
                        binding.chatList.adapter = adapter
                    } else {
                        chatList.addAll(myList)
                        adapter!!.updateList(chatList)

                        animateVisibleItems()
                        if (pageNumber > 2) {
                            // The target is (pageNumber - 1) * 9. On page 3 it scrolls to position
                            // 18, which lies inside the rows already shown. The literal 10 here
                            // matches pageSize.
                            binding.chatList.scrollToPosition((((pageNumber - 1) * 10) - (pageNumber - 1)))
                        }
                    }
                } else {
                    // An empty page 1 shows the no-data text. An empty later page means no more
                    // rows, and the list is left as it is.
                    if (pageNumber == 1) {
                        binding.chatList.visibility = (View.GONE)
                        binding.noDataText.visibility = (View.VISIBLE)
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Fades in the last ten positions of chatList over 800 ms with one shared AlphaAnimation.
     * Positions that have no laid-out view holder return null and are skipped.
     */
    private fun animateVisibleItems() {
        val animation = AlphaAnimation(0.0f, 1.0f)
        animation.setDuration(800)
        // set number of last items to be animated
        for (i in chatList.size - 10..<chatList.size) {
            val holder = binding.chatList.findViewHolderForAdapterPosition(i)
            holder?.itemView?.startAnimation(animation)
        }
    }

    /**
     * Re-registers the socket listener so events reach this fragment again after another screen.
     * It then clears every typing flag in the settings table and reloads from page 1, so stale
     * typing indicators do not show.
     */
    override fun onResume() {
        super.onResume()
        try {
            registerSocketListener()
            val databaseClient = AppDb.getDatabase(requireActivity())!!
            databaseClient.settingsDao.updateTypingstatus(false)
            pageNumber = 1
            loadPage()
        } catch (e: Exception) {

        }

    }

    /**
     * Removes any pending reset, so an explicit stop event does not trigger a second clear 3000 ms
     * later.
     */
    private fun cancelTypingReset() {
        handler.removeCallbacks(resetTypingRunnable)
    }

    private val resetTypingRunnable = Runnable {
        clearTypingState()
    }
    /**
     * Runs 3000 ms after typing starts. It clears the indicator for typingThreadId and reloads the
     * list.
     */
    private fun clearTypingState() {
        try {
            loadingData.value = false
            val databaseClient = AppDb.getDatabase(requireActivity())!!
            // Clears the flag for typingThreadId, the thread that started the indicator, not for
            // the thread of any later event.
            databaseClient.settingsDao.setTypingEnabled(false, typingThreadId)
            loadPage()
            isTyping = false
        } catch (e: Exception) {

        }
    }

    /**
     * Goes through the activity's back dispatcher, which reaches the callback registered in
     * onViewCreated and navigates up.
     */
    private fun onBackClick(v: View) {
        requireActivity().onBackPressed()
    }

    /**
     * Order matters here: mContext, the binding, chatVM and listener must exist before onResume
     * registers the socket listener and calls loadPage. The "Yes" fragment state is set back to
     * "No" in onDestroy. The first contacts page is only passed to ObjectSink.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mContext = inflater.context
        _binding = SearchChatBinding.inflate(inflater, container, false)
        val db = AppDb.getDatabase(requireActivity())!!
        chatVM = ViewModelProvider(
            this, SettingsViewModelFactory(ChatRepository(db.settingsDao))
        )[ChatViewModel::class.java]
        notificationManager =
            (requireActivity().getSystemService(Context.NOTIFICATION_SERVICE)) as NotificationManager
        listener = this
        AppConfig.setFragmentState("Yes")
        val db2 = AppDb.getDatabase(requireActivity())!!
        ObjectSink.consume("Search Chat List -- ${db2.draftDao.getContactsPage(10, 1)}")
        return binding.root
    }


    /**
     * Uses parentFragmentManager, while the options dialog in openProfile uses
     * childFragmentManager.
     */
    private fun showAlertDialog(message: String?) {
        val fragment = MessageDialog(message)
        fragment.show(
            parentFragmentManager, MessageDialog::class.java.simpleName
        )
    }

    /**
     * The dialog always shows the fixed unblock_callcontentmsg text, whatever phoneNumber is
     * passed.
     */
    private fun showUnblockMessage(phoneNumber: String?) {
        val message = getString(R.string.unblock_callcontentmsg)
        showAlertDialog(message)
    }

    private fun logJoined() {
        Log.e("LOG", "Joined")
    }

    /**
     * Like the other group handlers below, it applies the event through GroupEventHandler, then
     * resets to page 1 and reloads the list.
     */
    private fun handleStatusResponse(response: ResponseAddParticipants) {
        GroupEventHandler.handleGroupAddQuiet(requireActivity(), response)
        pageNumber = 1
        loadPage()
    }

    /**
     * Call details come from values kept in PrefsStore, not from the response, and are passed with
     * the label "Missed Call". Failures are swallowed.
     */
    private fun handleMissedCall(response: ResponseJoinRoom) {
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

    private fun handleCallResponse(response: ResponseCreateGroup) {
        GroupEventHandler.saveNewGroup(requireActivity(),response)
        pageNumber = 1
        loadPage()
    }

    /**
     * Finds the user id for the thread and passes it to handleParticipantLeft. A missing row makes
     * message!! throw, and the catch swallows it. pageNumber is not reset, so the reload fetches
     * the current offset.
     */
    private fun handleRecentResponse(response: ResponseDeleteMessage) {
        try {
            val db = AppDb.getDatabase(requireActivity())!!
            val message = db.settingsDao.findUserIdByThreadId(response.threadId.toString())
            GroupEventHandler.handleParticipantLeft(requireActivity(), response.threadId!!, response, message!!)
            loadPage()
        } catch (e: Exception) {

        }
    }

    /**
     * Applies the receipt, then reloads at the current pageNumber; failures are swallowed.
     */
    private fun handleSimpleResponse(response: ResponseAcknowledgementMessage) {
        try {
            GroupEventHandler.applyReceipt( requireActivity(), response)
            loadPage()
        } catch (e: Exception) {
        }
    }

    /**
     * Handles typing events: a muted thread is ignored, otherwise the sender id is stored in
     * AppConfig. isTyping == true becomes "typing" and anything else, including null, becomes an
     * empty message.
     */
    private fun handleAdminAction(response: ResponseTypingMessage) {
        val databaseClient = AppDb.getDatabase(mContext)!!
        val isblocked = databaseClient.settingsDao.isMuted(response.threadId.toString())
        if (!isblocked) {
            AppConfig.setSenderId(response.senderId.toString())
            updateTypingState(if (response.isTyping == true) "typing" else "", response.threadId.toString())
        }
    }

    private fun handleCallAction(response: LeaveUserGroupCallBack) {
        try {
            GroupEventHandler.handleGroupLeave( requireActivity(), response)
            pageNumber = 1
            loadPage()
        } catch (e: Exception) {
        }
    }

    private fun handleCallbackResponse(response: MakeAdminCallBack) {
        try {
            GroupEventHandler.handleAdminPromotionSync(requireActivity(),response)
            pageNumber = 1
            loadPage()
        } catch (e: Exception) {

        }
    }

    private fun handleGroupResponse(response: RemoveAdminCallBack) {
        try {
            GroupEventHandler.handleUsersRemovedSilently(requireActivity(),response)
            pageNumber = 1
            loadPage()
        } catch (e: Exception) {

        }
    }

    private fun handleUserResponse(response: RemoveGroupUserCallBack) {
        try {
            GroupEventHandler.handleMembersRemoved(requireActivity(), response)
            pageNumber = 1
            loadPage()
        } catch (e: Exception) {

        }
    }

    private fun handleInviteResponse(response: UpdateGroupCallBack) {
        try {
            GroupEventHandler.onGroupInfoChangedNotify(requireActivity(),response)
            pageNumber = 1
            loadPage()
        } catch (e: Exception) {

        }
    }

    private fun handleContactResponse(response: ResponseUpdateUserModel) {
        try {
            GroupEventHandler.handleBlockOrRemoval(requireActivity(),response)
            pageNumber = 1
            loadPage()
        } catch (e: Exception) {

        }
    }

    private fun handleProfileResponse(response: ResponseScreenCapture) {
        try {
            GroupEventHandler.onScreenshotTaken( requireActivity(),response)
            pageNumber = 1
            loadPage()
        } catch (e: Exception) {
        }
    }

    /**
     * Uses currentUserId, receiverId and profilePhoto stored by callListener, plus the display
     * name found for receiverId, to start the call screen.
     */
    private fun handleThreadCallback(response: MakeCallCallBack) {
        try {
            val databaseClient = AppDb.getDatabase(requireActivity())!!
            val message = databaseClient.draftDao.getDisplayName(receiverId.toString())
            GroupEventHandler.startThreadCall(
                requireActivity(),
                response,
                currentUserId,
                receiverId,
                profilePhoto,
                message
            )
            } catch (e: Exception) {
        }
    }

    /**
     * A two-state switch. While not typing, a non-empty msg sets the thread's flag, reloads and
     * schedules resetTypingRunnable after 3000 ms. Further non-empty messages are ignored and do
     * not extend the timer. An empty msg while typing cancels the timer, clears the flag for the
     * given threadId and reloads.
     */
    fun updateTypingState(msg: String, threadId: String){
        if (msg.isEmpty()) {
            if (isTyping == true) {
                cancelTypingReset()
                val db = AppDb.getDatabase(requireActivity())!!
                db.settingsDao.setTypingEnabled(false, threadId)
                loadPage()
                loadingData.value = false
            }
            isTyping = false
        } else {
            if (isTyping == false) {
                loadingData.value = true
                val db = AppDb.getDatabase(requireActivity())!!
                typingThreadId = threadId
                db.settingsDao.setTypingEnabled(true, threadId)
                loadPage()
                isTyping = true
                handler.postDelayed(resetTypingRunnable, 3000)
            }
        }
    }

    /**
     * Only writes a log line; nothing on screen changes.
     */
    override fun onJoined() {
        Log.e("LOG", "falied")
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is detached. Here the try
     * catches it, which some handlers below do not. runOnUiThread runs the handler at once if
     * already on the main thread, otherwise it posts it there.
     */
    override fun onAddGroupUserEvent(response: ResponseAddParticipants) {
        try {
            val activity = requireActivity()
            activity.runOnUiThread {
                handleStatusResponse(response)
            }
        } catch (e: Exception) {

        }
    }
    override fun onConnected() {
        requireActivity().runOnUiThread {
            this.logJoined()
        }
    }

    /**
     * Callbacks with empty bodies, here and below, ignore their events on this screen.
     */
    override fun onCallCallback(response: DeleteCallback) {

    }

    override fun onMakeAdminCallback(response: MakeAdminCallBack) {

    }

    /**
     * Like the other event overrides below, it moves handling to the main thread, because the
     * handlers touch views and LiveData.
     */
    override fun onAcknowledgementEvent(response: ResponseAcknowledgementMessage) {
        val activity = requireActivity()
        activity.runOnUiThread {
            handleSimpleResponse(response)
        }
    }

    override fun onSendMessageCallback(response: SendMessageCallBack) {

    }

    override fun onLeaveUserCallback(response: LeaveUserGroupCallBack) {

    }

    override fun onMakeAdminEvent(response: MakeAdminCallBack) {
        val activity = requireActivity()
        activity.runOnUiThread {
            handleCallbackResponse( response)
        }
    }

    override fun onTypingEvent(response: ResponseTypingMessage) {
        try {
            val activity = requireActivity()
            activity.runOnUiThread {
                handleAdminAction(response)
            }
        } catch (e: Exception) {

        }
    }

    override fun onRemoveAdminEvent(response: RemoveAdminCallBack) {
        val activity = requireActivity()
        activity.runOnUiThread {
            handleGroupResponse(response)
        }
    }

    override fun onLeaveUserEvent(response: LeaveUserGroupCallBack) {
        val activity = requireActivity()
        activity.runOnUiThread {
            handleCallAction(response)
        }
    }

    override fun onRemoveGroupUserEvent(response: RemoveGroupUserCallBack) {
        val activity = requireActivity()
        activity.runOnUiThread {
            handleUserResponse(response)
        }
    }

    override fun onDeleteMessageEvent(response: ResponseDeleteMessage) {
        val activity = requireActivity()
        activity.runOnUiThread {
            handleRecentResponse( response)
        }
    }

    override fun onCreateGroupEvent(response: ResponseCreateGroup) {
        try {
            val activity = requireActivity()
            activity.runOnUiThread {
                handleCallResponse(response)
            }
        } catch (e: Exception) {

        }
    }

    override fun onCallEvent(response: ResponseJoinRoom) {
        val activity = requireActivity()
        activity.runOnUiThread {
            handleMissedCall(response)
        }
    }

    override fun onUpdateGroupEvent(response: UpdateGroupCallBack) {
        val activity = requireActivity()
        activity.runOnUiThread {
            handleInviteResponse(response)
        }
    }

    override fun onUpdateUserEvent(response: ResponseUpdateUserModel) {
        val activity = requireActivity()
        activity.runOnUiThread {
            handleContactResponse( response)
        }
    }

    override fun onScreenCaptureEvent(response: ResponseScreenCapture) {
        val activity = requireActivity()
        activity.runOnUiThread {
            handleProfileResponse(response)
        }
    }
    override fun onMakeCallCallback(response: MakeCallCallBack) {
        val activity = requireActivity()
        activity.runOnUiThread {
            handleThreadCallback(response)
        }
    }

    /**
     * This handler stores the message on the calling thread and calls loadPage on the UI thread.
     */
    override fun onReceiveMessageEvent(response: ResponseReceiveMessage) {
        // pageNumber is reset on the calling thread before the reload is posted, so the posted
        // loadPage reads page 1.
        try {
            GroupEventHandler.storeIncomingMessage( requireActivity(),response,kDownloader)
            pageNumber = 1
            requireActivity().runOnUiThread { loadPage() }
        } catch (e: Exception) {
        }

    }

    /**
     * Resets the fragment state flag set to "Yes" in onCreateView.
     */
    override fun onDestroy() {
        AppConfig.setFragmentState("No")
        super.onDestroy()
    }

    /**
     * The view cache is emptied after the view is gone, so it holds no destroyed views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyViewCache()
    }

    override fun onConnectionFailed() {
        Log.e("LOG", "CONNECTED TO SOCKET")
    }

    override fun onIsOnlineCallback(response: CallStatusCallback) {

    }

    override fun onBlockUserCallback(response: BlockCallBack) {

    }

    override fun onAddParticipantsCallback(response: OnAckCallback) {

    }

    override fun onIsOnlineEvent(response: ResponseIsOnlineMessage) {

    }

    override fun onRemoveGroupUserCallback(response: RemoveGroupUserCallBack) {

    }

    override fun onUpdateGroupCallback(response: UpdateGroupCallBack) {
    }

    override fun onOnlineBroadcast(response: ResponseUserStatus) {

    }

    /**
     * Called by a row of ChatListAdapter. Opens ContactOptionsDialog with the row's values and
     * wires callListener, so the chosen option returns here.
     */
    override fun openProfile(
        receiver_pic: String?,
        name1: String?,
        receiverid: String?,
        receiverphonenumber: String?,
        threadId: String?,
        creator_pic: String?,
        isgroup: Boolean?,
        blockstatus: Boolean?,
        publickey: String?,
        creator: MutableList<ChatUser>,
        status: String?
    ) {
        val dialog = ContactOptionsDialog(
            receiver_pic,
            name1,
            receiverid,
            receiverphonenumber,
            threadId,
            creator_pic,
            isgroup,
            blockstatus,
            publickey,
            creator,
            status
        )
        // The listener is attached before show, so options chosen as soon as the dialog appears
        // are delivered.
        dialog.setListener(callListener)
        dialog.show(childFragmentManager, ContactOptionsDialog::class.java.simpleName)
    }

    override fun openChat(
        name: String?,
        receiverId: String?,
        phoneNumber: String?,
        threadid: String?,
        about: String?,
        blockstatus: Boolean?,
        isgroup: Boolean?,
        publickey: String?,
        creator: MutableList<ChatUser>,
        status: String?
    ) {
        // Clears the thread's call status before opening it. A null threadid becomes the text
        // "null".
        GroupEventHandler.clearCallStatus(requireContext(),threadid.toString())
        val bundle = Bundle()
        bundle.putString(displayNameKey, name)
        bundle.putString(receiverIdKey, receiverId)
        bundle.putString(phoneNumberKey, phoneNumber)
        bundle.putString(threadIdKey, threadid)
        bundle.putString(aboutKey, about)
        // blockstatus and isgroup must be non-null, or !! throws. The publicKey entry is filled
        // from status, not from publickey.
        bundle.putBoolean(blockStatusKey, blockstatus!!)
        AppConfig.setChatType(if (isgroup == true) "Group" else "P2P")
        bundle.putBoolean("chatType", isgroup!!)
        bundle.putString("publicKey", status)
        Navigation.findNavController(requireView())
            .navigate(R.id.action_searchchat_to_messagesFragment, bundle)
    }

    override fun onCreateGroupCallback(response: GroupCreateCallback) {

    }

    override fun onRemoveAdminCallback(response: RemoveAdminCallBack) {

    }
}
