/*
 * Shows the details of one call-log entry and lets the user call the same contact or group back
 * over the socket. onCreateView must run first: it sets mContext and binding, which onViewCreated
 * and getBinding rely on. onViewCreated reads the threadId and callDuration arguments, loads the
 * matching record from the chat DAO, and fills in the name, picture, date and call direction. The
 * same pair of arguments is used again in onMakeCallCallback. The fragment registers itself as the
 * SocketHandler listener and passes most socket events to GroupEventHandler on the UI thread,
 * swallowing any exception.
 */
package com.obvador.vaves.view.main

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.obvador.vaves.app.AppController
import com.obvador.vaves.database.AppDb
import com.obvador.vaves.utils.ConstentKeys
import app.databinding.CallInfoFragmentBinding
import app.profile.dialogs.MessageDialog
import app.download2.FileDownloader
import app.chat.group.GroupEventHandler
import formatter.PhoneFormatter
import listener.ChatListener
import app.model2.EventDetails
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
import androidx.navigation.fragment.NavHostFragment
import app.ui.AppConfig
import app.ui.AppUtils
import app.ui.ConnectivityHelper
import app.ui.DateFormatter
import app.ui.PrefsStore

/**
 * Acts both as the screen and as the ChatListener. Events that need work are handled inside
 * runOnUiThread with try/catch, so a failing handler drops that one event instead of crashing the
 * screen.
 */
class CallInfoFragment : BaseFragment(), ChatListener {

    /**
     * Set from the inflater in onCreateView. It is used for PrefsStore, AppDb and Glide, so
     * reading it before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    /**
     * Read from the "threadId" argument. Together with callDuration it is the key passed to
     * chatDao.findCallLog here and again in onMakeCallCallback.
     */
    private var threadId: String? = null
    /**
     * Bundle.getLong returns 0 when the "callDuration" key is missing, so after onViewCreated this
     * holds a value and is never null.
     */
    private var callDuration: Long? = null
    /**
     * Taken from the AppController application object. It is only passed on to
     * processIncomingMessage.
     */
    private lateinit var kDownloader: FileDownloader
    /**
     * Fetched in onViewCreated and handed to handleCallStatusEvent for the "Missed Call" case.
     */
    lateinit var notificationManager: NotificationManager
    /**
     * Holds this fragment once onViewCreated runs. Until then it is null, so registering earlier
     * would install a null listener.
     */
    private var eventListener: ChatListener? = null

    /**
     * Inflated in onCreateView. Nothing in this class sets it back to null.
     */
    private var binding: CallInfoFragmentBinding? = null

    /**
     * Reused for every group call. startCall clears it before refilling, so members from an
     * earlier call never leak into the next one.
     */
    private val groupMembers: ArrayList<String> = ArrayList()
    /**
     * One-element attendee list for direct calls, cleared and refilled the same way as
     * groupMembers.
     */
    private var singleMember: ArrayList<String> = ArrayList()
    /**
     * Only the group branch of onViewCreated sets this, to the image path plus the group preview.
     * For one-to-one threads it stays "", which is what onMakeCallCallback passes on.
     */
    private var profileImageUrl: String? = ""

    // Blocks repeated taps on the audio call button for a short time
    private var clickAllowed = true

    /**
     * The dialog's class simple name is the fragment tag, and it is attached to
     * childFragmentManager so it is tied to this fragment.
     */
    private fun showMessageDialog(message: String) {
        val messageDialog = MessageDialog(message)
        messageDialog.show(childFragmentManager, MessageDialog::class.java.simpleName)
    }

    /**
     * Called in onViewCreated and again just before each startCall. This points SocketHandler's
     * listener back at this fragment so the make-call reply reaches onMakeCallCallback.
     */
    private fun registerCallListener() {
        SocketHandler.get().setListener(eventListener)
    }

    /**
     * Unwraps binding with !!, so calling this before onCreateView throws a NullPointerException.
     */
    private fun getBinding(): CallInfoFragmentBinding {
        return binding!!
    }

    /**
     * Packs the call into an EventDetails whose fields carry call data: eventTitle is the thread,
     * startTime and endTime both hold the current user id, location holds the call type ("Audio"
     * or "Video"), recurrenceRule holds the phone number, and reminder holds an image name. When
     * the socket is not connected nothing is sent and nothing is shown.
     */
    private fun startCall(callType: String, threadId: String?, userId: String?) {
        val event = EventDetails()
        event.eventId = "INITIATE_CALL"

        val db = AppDb.getDatabase(requireActivity())!!
        // A thread that settingsDao knows as a participant thread is treated as a group. Its
        // attendees are the ids from getTypingUserIds, looked up with the current user id, and its
        // image is the group preview. Otherwise the attendee is the single userId, and a null id
        // becomes the text "null" through toString(). In that case the image is the caller's own
        // "profile_pic" preference.
        val userImage: String = if (db.settingsDao.hasParticipant(threadId.toString())) {
            groupMembers.clear()
            val db = AppDb.getDatabase(requireActivity())!!
            val parts = db.settingsDao.getTypingUserIds(
                threadId.toString(),
                PrefsStore(requireActivity()).getString("user_id", "")
            )

            // Copies the returned ids into groupMembers one by one, keeping their order.
            for (i in parts.indices) {
                groupMembers.add(parts[i])
            }
            event.attendees = groupMembers
            val db2 = AppDb.getDatabase(mContext)!!
            (db2.settingsDao.getTypingPreview(threadId.toString()))
        } else {
            singleMember.clear()
            singleMember.add(userId.toString())
            event.attendees = singleMember
            PrefsStore(mContext).getString("profile_pic", "")
        }
        event.reminder = userImage
        event.eventTitle = threadId
        event.endTime = PrefsStore(requireActivity()).getString("user_id", "")
        event.startTime = PrefsStore(requireActivity()).getString("user_id", "")
        event.location = callType
        event.allDay = true
        event.recurrenceRule = PrefsStore(requireActivity()).getString("phone", "")

        // The connection check is the last step. If it fails, the attendee lists have already been
        // rebuilt but no payload is built or sent.
        if (SocketHandler.get().isConnected()) {
            val payloadBuilder = SocketPayloadBuilder.buildMakeCall(
                event
            )
            SocketHandler.get().makeCall("CALL", payloadBuilder)
        }
    }

    /**
     * This and the other callbacks with empty bodies ignore their event on this screen.
     */
    override fun onRemoveAdminCallback(callBack: RemoveAdminCallBack) {
    }

    /**
     * Socket events can arrive off the main thread, so each handler that touches the activity
     * posts its work to the UI thread first.
     */
    override fun onScreenCaptureEvent(response: ResponseScreenCapture) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.onScreenshotTaken(requireActivity(), response)
            } catch (ignored: Exception) {
            }
        }
    }

    override fun onAddGroupUserEvent(response: ResponseAddParticipants) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleGroupAdd(requireActivity(), response)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Builds the whole screen from one call-log record. That record's fields carry the call data:
     * timestamp is the date, source is the call kind, region is the duration text, tags is the
     * other user's id, and url is the phone number.
     */
    @SuppressLint("NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The application context is cast to AppController to reach its shared downloader.
        this.kDownloader = (requireActivity().applicationContext as AppController).downloader
        // The listener must be stored before registerCallListener reads eventListener.
        eventListener = this
        registerCallListener()
        this.notificationManager =
            requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The toolbar's back arrow pops this destination from the navigation back stack.
        getBinding().toolbar.setNavigationOnClickListener { NavHostFragment.findNavController(this).popBackStack() }

        threadId = requireArguments().getString("threadId")
        // A missing key yields 0L, and findCallLog then searches with a duration of 0.
        callDuration = requireArguments().getLong("callDuration")

        val db = AppDb.getDatabase(requireActivity())!!
        // The record is looked up by thread and duration. Its timestamp, source, region, tags and
        // url fill the rest of the screen.
        val groupDetails = db.chatDao.findCallLog(threadId.toString(), callDuration!!)

        getBinding().tvDateTime.text = DateFormatter.INSTANCE.formatRelativeDay(groupDetails.timestamp!!)

        // Only the exact value "No" hides the video button. An empty or unset preference leaves it
        // visible.
        if (PrefsStore(mContext).getString("video_call_status", "") == "No") {
            getBinding().contactVideoCallIcon.visibility = View.GONE
        } else {
            getBinding().contactVideoCallIcon.visibility = View.VISIBLE
        }

        var userName: String? = ""

        val db2 = AppDb.getDatabase(mContext)!!
        // Group threads show the stored group name and preview image, with the group icon as the
        // Glide placeholder. The image URL is also kept in profileImageUrl for the call callback.
        if (db2.settingsDao.hasParticipant(threadId.toString())) {
            val db2 = AppDb.getDatabase(mContext)!!
            userName = db2.settingsDao.getAttachmentName(threadId.toString())
            getBinding().contactName.text = userName
            getBinding().contactName.isSelected = true

            val db3 = AppDb.getDatabase(mContext)!!
            val userImage = db3.settingsDao.getTypingPreview(threadId.toString())
            profileImageUrl = AppUtils.getImagePath() + userImage

            Glide.with(mContext).load(AppUtils.getImagePath() + userImage)
                .placeholder(com.obvador.vaves.R.drawable.ic_group_white_24dp)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(getBinding().contactImage)
        } else {
            getBinding().tvDateTime.text = DateFormatter.INSTANCE.formatRelativeDay(groupDetails.timestamp!!)

            val db2 = AppDb.getDatabase(mContext)!!
            // With no saved display name for the other user id, the screen shows the formatted
            // phone number and the default profile icon.
            if (db2.draftDao.getDisplayName(groupDetails.tags) == null) {
                getBinding().contactImage.setImageResource(com.obvador.vaves.R.drawable.ic_profile)
                getBinding().contactName.text = PhoneFormatter.format(groupDetails.url)
                getBinding().contactName.isSelected = true
            } else {
                val db2 = AppDb.getDatabase(mContext)!!
                userName = db2.draftDao.getDisplayName(groupDetails.tags)
                getBinding().contactName.text = userName
                getBinding().contactName.isSelected = true

                val db3 = AppDb.getDatabase(mContext)!!
                val userImage = db3.draftDao.getAvatarUrl(groupDetails.tags)

                val db4 = AppDb.getDatabase(mContext)!!
                // A block status of exactly "Yes" replaces the contact's picture with a generic
                // user image.
                if (db4.draftDao.getBlockStatus(groupDetails.tags) == "Yes") {
                    getBinding().contactImage.setImageResource(com.obvador.vaves.R.drawable.ic_userprofile)
                } else {
                    // When the stored avatar equals the admin profile value, the picture is hidden
                    // and replaced by the name's initials on a background chosen from the user id.
                    if (userImage!!.equals(ConstentKeys.companion.getAdminProfile())) {
                        getBinding().contactImage.visibility = View.INVISIBLE
                        getBinding().contactNameText.visibility = View.VISIBLE
                        getBinding().contactNameText.text =
                            AppUtils.getInitials(userName)
                        AppUtils.applyUserBackground(
                            getBinding().contactNameText,
                            groupDetails.tags
                        )
                    } else {
                        getBinding().contactImage.visibility = View.VISIBLE
                        getBinding().contactNameText.visibility = View.GONE
                        Glide.with(mContext)
                            .load(
                                AppUtils.getImagePath() + PhoneFormatter.format(
                                    userImage
                                )
                            )
                            .placeholder(com.obvador.vaves.R.drawable.ic_profile)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .into(getBinding().contactImage)
                    }
                }
            }
        }

        // The checks run in this order: admin block, connectivity, account status, then the
        // account lookup. For example, if tags is "u42" and getUserIdForAccount returns "u42", the
        // unblock dialog appears. Any other result, null included, places the audio call.
        getBinding().contactCallIcon.setOnClickListener {
            if (clickAllowed) {
                clickAllowed = false
                // parseBoolean is true only for "true" in any case. An empty or missing preference
                // therefore counts as not blocked.
                if (!java.lang.Boolean.parseBoolean(
                        PrefsStore(mContext).getString(
                            "isBlockedByAdmin",
                            ""
                        )
                    )
                ) {
                    val dbNew =
                        AppDb.getDatabase(requireActivity())!!
                    val contact1 = dbNew.accountDao.getUserIdForAccount(groupDetails.tags)
                    // ConnectivityHelper reports 0 for no connection, which only shows a toast.
                    if (ConnectivityHelper.isConnected(requireActivity()) == 0) {
                        showToast(resources.getString(com.obvador.vaves.R.string.alert_internet))
                    } else if (AppConfig.accountStatusActive == "Inactive") {
                        showMessageDialog(resources.getString(com.obvador.vaves.R.string.cant_place_call))
                    } else {
                        if (contact1 != groupDetails.tags) {
                            registerCallListener()
                            startCall("Audio", threadId, groupDetails.tags)
                        } else {
                            showMessageDialog(resources.getString(com.obvador.vaves.R.string.unblock_callcontentmsg))
                        }
                    }
                } else {
                    showMessageDialog(getString(com.obvador.vaves.R.string.you_have_been_blocked_by_admin))
                }
                // The button is re-enabled 1000 ms later whichever branch ran, including the
                // dialogs and the offline toast.
                Handler(Looper.getMainLooper()).postDelayed({
                    clickAllowed = true
                }, 1000)
            }
        }

        // Runs the same checks as the audio button but without the one-second lock, so repeated
        // taps can send several video call requests.
        getBinding().contactVideoCallIcon.setOnClickListener {
            if (!java.lang.Boolean.parseBoolean(
                    PrefsStore(mContext).getString(
                        "isBlockedByAdmin",
                        ""
                    )
                )
            ) {
                val dbNew =
                    AppDb.getDatabase(requireActivity())!!
                val contact1 = dbNew.accountDao.getUserIdForAccount(groupDetails.tags)
                if (ConnectivityHelper.isConnected(requireActivity()) == 0) {
                    showToast(resources.getString(com.obvador.vaves.R.string.alert_internet))
                } else if (AppConfig.accountStatusActive == "Inactive") {
                    showMessageDialog(resources.getString(com.obvador.vaves.R.string.cant_place_call))
                } else {
                    if (contact1 != groupDetails.tags) {
                        registerCallListener()
                        startCall("Video", threadId, groupDetails.tags)
                    } else {
                        showMessageDialog(resources.getString(com.obvador.vaves.R.string.unblock_callcontentmsg))
                    }
                }
            } else {
                showMessageDialog(getString(com.obvador.vaves.R.string.you_have_been_blocked_by_admin))
            }
        }

        // Maps the record's source to an icon and status text. REJECT_CALL is also labelled
        // "Missed". A source that matches no branch leaves the layout's defaults in place.
        when (groupDetails.source) {
            "MISSED_CALL" -> {
                getBinding().icTextIcon.setImageResource(com.obvador.vaves.R.drawable.ic_call_miss)
                getBinding().tvCallStatus.setText("Missed")
                getBinding().tvDuration.visibility = View.GONE
                getBinding().tvCallTiming.visibility = View.GONE
            }

            "ANSWER_CALL" -> {
                getBinding().icTextIcon.setImageResource(com.obvador.vaves.R.drawable.ic_call_incoming)
                getBinding().tvCallStatus.setText("Incoming")
                getBinding().tvCallTiming.text = groupDetails.region
                getBinding().tvDuration.visibility = View.VISIBLE
                getBinding().tvCallTiming.text = groupDetails.region
            }

            "REJECT_CALL" -> {
                getBinding().icTextIcon.setImageResource(com.obvador.vaves.R.drawable.ic_call_rejected)
                getBinding().tvCallStatus.setText("Missed")
                getBinding().tvDuration.visibility = View.GONE
                getBinding().tvCallTiming.visibility = View.GONE
            }

            "INITIATE_CALL" -> {
                getBinding().icTextIcon.setImageResource(com.obvador.vaves.R.drawable.ic_call_outgoing)
                getBinding().tvCallStatus.setText("Outgoing")
                // An outgoing call whose region is "00:00", null or empty was never connected, so
                // both duration views are hidden. For example, "01:23" stays visible as the
                // timing.
                if (groupDetails.region == "00:00" || groupDetails.region == null || groupDetails.region == "") {
                    getBinding().tvDuration.visibility = View.GONE
                    getBinding().tvCallTiming.visibility = View.GONE
                } else {
                    getBinding().tvDuration.visibility = View.VISIBLE
                    getBinding().tvCallTiming.text = groupDetails.region
                }
            }
        }

    }

    override fun onIsOnlineEvent(response: ResponseIsOnlineMessage) {

    }

    /**
     * Reads the thread, user, number, call type and notification name from preferences on every
     * event. These keys ("threadid", "userId") differ from "user_id", which startCall reads.
     */
    override fun onCallEvent(response: ResponseJoinRoom) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleCallStatusEvent(
                    requireActivity(),
                    response,
                    PrefsStore(
                        requireActivity()
                    ).getString("threadid", ""),
                    PrefsStore(
                        requireActivity()
                    ).getString("userId", ""),
                    PrefsStore(
                        requireActivity()
                    ).getString("number", ""),
                    PrefsStore(
                        requireActivity()
                    ).getString("calltype", ""),
                    notificationManager,
                    "Missed Call",
                    PrefsStore(
                        requireActivity()
                    ).getString("notiuserName", "")

                )
            } catch (ignored: Exception) {
            }
        }

    }

    override fun onOnlineBroadcast(response: ResponseUserStatus) {

    }

    override fun onRemoveGroupUserCallback(callBack: RemoveGroupUserCallBack) {

    }

    override fun onAcknowledgementEvent(response: ResponseAcknowledgementMessage) {

    }

    /**
     * Admin promotions from the socket are applied through GroupEventHandler on the UI thread, and
     * failures are swallowed.
     */
    override fun onMakeAdminEvent(callBack: MakeAdminCallBack) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleAdminPromotion(requireActivity(), callBack)
            } catch (ignored: Exception) {
            }
        }
    }

    override fun onLeaveUserEvent(response: LeaveUserGroupCallBack) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleGroupLeave(
                    requireActivity(),
                    response
                )
            } catch (ignored: Exception) {
            }
        }
    }

    override fun onIsOnlineCallback(callBack: CallStatusCallback) {
    }

    /**
     * Member removals are handled the same way, on the UI thread with exceptions ignored.
     */
    override fun onRemoveGroupUserEvent(response: RemoveGroupUserCallBack) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleMembersRemoved(requireActivity(), response)
            } catch (ignored: Exception) {
            }
        }
    }

    override fun onCreateGroupEvent(response: ResponseCreateGroup) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.saveNewGroup(requireActivity(), response)
            } catch (ignored: Exception) {
            }
        }
    }

    override fun onLeaveUserCallback(callBack: LeaveUserGroupCallBack) {
    }

    override fun onMakeAdminCallback(callBack: MakeAdminCallBack) {

    }

    override fun onSendMessageCallback(callBack: SendMessageCallBack) {
    }

    override fun onConnected() {

    }

    override fun onJoined() {

    }

    override fun onRemoveAdminEvent(response: RemoveAdminCallBack) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleUsersRemoved(requireActivity(), response)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Reply to startCall. It looks the call log up again with the same threadId and callDuration
     * and passes the phone (url), the other id (tags) and profileImageUrl to startThreadCall. A
     * null threadId or profileImageUrl throws inside the try and drops the reply.
     */
    override fun onMakeCallCallback(callBack: MakeCallCallBack) {
        requireActivity().runOnUiThread {
            try {
                val db =
                    AppDb.getDatabase(requireActivity())!!
                val contact = db.chatDao.findCallLog(threadId.toString(), callDuration!!)
                GroupEventHandler.startThreadCall(
                    requireActivity(), callBack, threadId!!, contact.url,
                    contact.tags, profileImageUrl!!
                )
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Incoming messages are handed over together with the shared downloader from onViewCreated.
     */
    override fun onReceiveMessageEvent(response: ResponseReceiveMessage) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.processIncomingMessage(
                    requireActivity(),
                    response, kDownloader
                )
            } catch (ignored: Exception) {
            }
        }
    }

    override fun onAddParticipantsCallback(callBack: OnAckCallback) {
    }

    override fun onBlockUserCallback(callBack: BlockCallBack) {
    }

    override fun onUpdateGroupEvent(response: UpdateGroupCallBack) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.onGroupInfoChanged(requireActivity(), response)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Finds an id for the event's thread through findUserIdByThreadId. If none is stored, the !!
     * throws inside the try and the event is dropped without reaching handleParticipantLeft.
     */
    override fun onDeleteMessageEvent(response: ResponseDeleteMessage) {
        requireActivity().runOnUiThread {
            try {
                val db =
                    AppDb.getDatabase(requireActivity())!!
                val msgId = db.settingsDao.findUserIdByThreadId(response.threadId.toString())
                GroupEventHandler.handleParticipantLeft(
                    requireActivity(),
                    response.threadId!!,
                    response,
                    msgId!!
                )
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Must run before onViewCreated because it sets both mContext and binding. The view is not
     * attached to the container here; the fragment manager attaches it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        mContext = inflater.context
        binding = CallInfoFragmentBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    /**
     * User updates such as blocks or removals go to GroupEventHandler on the UI thread.
     */
    override fun onUpdateUserEvent(response: ResponseUpdateUserModel) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleBlockOrRemoval(requireActivity(), response)
            } catch (ignored: Exception) {
            }
        }
    }

    override fun onCreateGroupCallback(callBack: GroupCreateCallback) {

    }

    override fun onTypingEvent(response: ResponseTypingMessage) {

    }

    override fun onCallCallback(callBack: DeleteCallback) {
    }

    override fun onConnectionFailed() {

    }

    override fun onUpdateGroupCallback(callBack: UpdateGroupCallBack) {
    }
}
