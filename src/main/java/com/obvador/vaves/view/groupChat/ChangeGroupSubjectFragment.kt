/*
 * Lets the user rename a group chat: the screen opens with the thread id and current subject from
 * its arguments, checks the new text on confirm, and sends an update request over the shared
 * socket connection. onCreateView inflates the binding and makes this fragment the listener, and
 * onViewCreated wires the buttons. The OK handler registers that listener with the socket before
 * sending, so the reply reaches this screen. Socket replies and group events arrive through the
 * ChatListener methods; the non-empty ones switch to the UI thread and pass their data to
 * GroupEventHandler. A successful update callback closes the screen by navigating up.
 */
package com.obvador.vaves.view.groupChat

import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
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
import app.chat.group.GroupEventHandler
import com.obvador.vaves.R
import app.databinding.ChangeSubjectGroupBinding
import app.profile.dialogs.MessageDialog
import com.vanniktech.emoji.EmojiPopup
import listener.ChatListener
import app.model2.UserProfile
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
import app.ui.AppConfig
import app.ui.AppUtils
import app.ui.ConnectivityHelper
import app.ui.PrefsStore

/**
 * Acts both as the screen and as the socket's ChatListener, so the same instance that sends the
 * rename receives its acknowledgement.
 */
class ChangeGroupSubjectFragment : BaseFragment(), ChatListener {

    /**
     * Both come from the fragment arguments and stay null when no arguments were passed, in which
     * case threadId is sent as null.
     */
    private var threadId: String? = null
    private var subject: String? = null
    lateinit var mContext: Context
    lateinit var notificationManager: NotificationManager
    /**
     * Set to this in onCreateView and handed to SocketHandler only when a rename passes the
     * checks.
     */
    private var listener: ChatListener? = null
    /**
     * Filled in onCreateView and read only through the binding getter below.
     */
    private var _binding: ChangeSubjectGroupBinding? = null
    private val threadIdKey = "threadId"
    private val subjectKey = "subject"


    /**
     * Starts true, so the first tap on the emoji button dismisses the popup and shows the keyboard
     * icon.
     */
    private var emojiShown = true
    /**
     * Guards the OK button: cleared on a handled tap and restored one second later.
     */
    private var clickEnabled = true

    override fun clearViews() {

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments the field starts empty and the thread id stays null.
        if (arguments != null) {
            threadId = requireArguments().getString(threadIdKey)
            subject = requireArguments().getString(subjectKey)
            binding.editgrouptext.setText(subject)
            binding.editgrouptext.requestFocus()
            binding.editgrouptext.setHighlightColor(Color.parseColor("#459B9B"))
        }

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        binding.btncancel.setOnClickListener {
            findNavController().navigateUp()
        }
        // The popup is tied to the root view and types into the subject field.
        val emojiPopup = EmojiPopup(view, binding.editgrouptext)
        binding.emoji.setOnClickListener {
            // Each tap flips the state and swaps the icon, so the icon shows what the next tap
            // will do.
            emojiShown = if (emojiShown) {
                emojiPopup.dismiss()
                binding.emoji.setImageResource(R.drawable.ic_keyboard)
                false
            } else {
                emojiPopup.show()
                binding.emoji.setImageResource(R.drawable.ic_mood_24dp)
                true
            }
        }
        binding.btnok.setOnClickListener {

            // For example, a tap at 0 ms is handled, a tap at 400 ms is ignored, and a tap at 1200
            // ms is handled again; the re-enable is posted whichever branch ran.
            if (clickEnabled) {
                clickEnabled = false
                // Only a stored value of "true", in any letter case, counts as blocked; any other
                // stored value lets the rename go ahead.
                if (java.lang.Boolean.parseBoolean(
                        PrefsStore(mContext).getString(
                            "isBlockedByAdmin",
                            ""
                        )
                    )
                ) {
                    showMessageDialog(getString(R.string.you_have_been_blocked_by_admin))
                } else {
                    // A result of 0 is treated as no network, so a toast is shown and no request
                    // is attempted.
                    if(ConnectivityHelper.checkConnectivity(requireActivity()) == 0){
                        showToast(resources.getString(R.string.alert_internet))
                    }else {
                        // Input that is only whitespace is rejected, but the text sent later is
                        // the field content as typed, without trimming.
                        if (!TextUtils.isEmpty(
                                binding.editgrouptext.text.toString().trim()
                            )
                        ) {
                            // Must run before the send so the UPDATE_GROUP reply is delivered to
                            // this fragment's onUpdateGroupCallback.
                            registerListener()

                            sendUpdateGroupRequest(threadId)
                        } else showMessageDialog("Enter New Subject")
                    }
                }
                // re-enable after 1s
                Handler(Looper.getMainLooper()).postDelayed({ clickEnabled = true }, 1000)
            }
        }

    }


    /**
     * Shown through the parent fragment manager and tagged with the dialog's simple class name.
     */
    private fun showMessageDialog(message: String) {
        val messageDialog = MessageDialog(message)
        messageDialog.show(parentFragmentManager, MessageDialog::class.java.simpleName)
    }



    /**
     * Packs the request into a UserProfile's fields: a fresh generated id as first name, the
     * stored user id as last name, the typed subject as middle name and the thread id as birth
     * date. The socket payload is then built from that object.
     */
    private fun sendUpdateGroupRequest(threadId: String?) {
        val secureChatModel = UserProfile()
        secureChatModel.setFirstName(AppUtils.generateUuid())
        secureChatModel.setLastName(PrefsStore(requireActivity()).getString("user_id", ""))
        secureChatModel.setMiddleName(binding.editgrouptext.text.toString())
        secureChatModel.setBirthDate(threadId)
        val socket = SocketHandler
        // If the socket is not connected, nothing is sent and no message is shown; the screen
        // stays open.
        if (socket.get().isConnected()) {
            val payload =
                SocketPayloadBuilder.buildUpdateGroup(secureChatModel)
            socket.get()
                .updateGroup("UPDATE_GROUP", payload)
        }
    }


    private fun registerListener() {
        val socket = SocketHandler
        socket.get().setListener(listener)
    }

    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding: ChangeSubjectGroupBinding
        get() = _binding!!

    override fun onSendMessageCallback(sendMessageCallBack: SendMessageCallBack) {

    }

    override fun onIsOnlineCallback(callStatusCallBack: CallStatusCallback) {

    }

    /**
     * clearViews is empty here, so this only runs the base teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun onAddParticipantsCallback(callBack: OnAckCallback) {

    }

    override fun onAcknowledgementEvent(ackResponse: ResponseAcknowledgementMessage) {

    }

    /**
     * Exceptions from the block-or-removal handling are caught and ignored.
     */
    override fun onUpdateUserEvent(updateUserResponse: ResponseUpdateUserModel) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleBlockOrRemoval(requireActivity(), updateUserResponse)
            } catch (e: Exception) {
            }
        }

    }

    override fun onMakeCallCallback(makeCallCallBack: MakeCallCallBack) {

    }

    override fun onMakeAdminEvent(makeAdminCallBack: MakeAdminCallBack) {

        requireActivity().runOnUiThread {
            GroupEventHandler.handleAdminPromotion(requireActivity(), makeAdminCallBack)
        }
    }

    override fun onMakeAdminCallback(makeAdminCallBackReceived: MakeAdminCallBack) {

    }

    override fun onRemoveAdminCallback(removeAdminCallBack: RemoveAdminCallBack) {

    }

    override fun onRemoveAdminEvent(removeAdminResponse: RemoveAdminCallBack) {
        requireActivity().runOnUiThread {
            GroupEventHandler.handleUsersRemoved(
                requireActivity(),
                removeAdminResponse
            )
        }
    }

    /**
     * Reads the call context from stored preferences and passes it to the call-status handler. The
     * fixed label "Missed Call", the stored notification user name and the manager obtained in
     * onCreateView are passed along with it.
     */
    override fun onCallEvent(joinRoomResponse: ResponseJoinRoom) {

        requireActivity().runOnUiThread {
            try {
                val doc_id = PrefsStore(requireActivity()).getString("threadid", "")
                val fromID = PrefsStore(requireActivity()).getString("userId", "")
                val number = PrefsStore(requireActivity()).getString("number", "")
                val groupName = PrefsStore(requireActivity()).getString("calltype", "")
                GroupEventHandler.handleCallStatusEvent(
                    requireActivity(),
                    joinRoomResponse,
                    doc_id,
                    fromID,
                    number,
                    groupName,
                    notificationManager,
                    "Missed Call",
                    PrefsStore(requireActivity()).getString(
                        "notiuserName",
                        ""
                    )
                )
            } catch (e: Exception) {
            }
        }
    }

    override fun onTypingEvent(typingResponse: ResponseTypingMessage) {

    }

    override fun onLeaveUserCallback(leaveUserGroupCallBack: LeaveUserGroupCallBack) {

    }

    override fun onLeaveUserEvent(leaveUserGroupResponse: LeaveUserGroupCallBack) {
        requireActivity().runOnUiThread {
            GroupEventHandler.handleGroupLeave(
                requireActivity(),
                leaveUserGroupResponse
            )
        }
    }

    override fun onCallCallback(deleteCallBack: DeleteCallback) {

    }

    override fun onDeleteMessageEvent(deletedMessage: ResponseDeleteMessage) {

    }

    override fun onOnlineBroadcast(userStatus: ResponseUserStatus) {

    }

    override fun onIsOnlineEvent(isOnline: ResponseIsOnlineMessage) {

    }

    override fun onRemoveGroupUserEvent(removeUserCallBack: RemoveGroupUserCallBack) {
        requireActivity().runOnUiThread {
            GroupEventHandler.handleMembersRemoved(
                requireActivity(),
                removeUserCallBack
            )
        }
    }

    override fun onRemoveGroupUserCallback(removeGroupUserCallBack: RemoveGroupUserCallBack) {

    }

    override fun onCreateGroupCallback(groupCreateCallBack: GroupCreateCallback) {

    }

    /**
     * The new group is saved, but the screen stays open.
     */
    override fun onCreateGroupEvent(createGroupResponse: ResponseCreateGroup) {
        requireActivity().runOnUiThread {
            GroupEventHandler.saveNewGroup(requireActivity(), createGroupResponse)
        }

    }

    /**
     * Reply to this screen's own rename request: the local group data is updated first, and then
     * the screen returns to the previous destination.
     */
    override fun onUpdateGroupCallback(updateGroupCallBack: UpdateGroupCallBack) {
        requireActivity().runOnUiThread {
            GroupEventHandler.onSubjectChanged(requireActivity(), updateGroupCallBack)
            findNavController().navigateUp()
        }

    }

    /**
     * Group info changes pushed from elsewhere are applied but do not close the screen.
     */
    override fun onUpdateGroupEvent(updateGroupResponse: UpdateGroupCallBack) {
        requireActivity().runOnUiThread {
            GroupEventHandler.onGroupInfoChanged(
                requireActivity(),
                updateGroupResponse
            )
        }

    }

    override fun onBlockUserCallback(blockCallBack: BlockCallBack) {

    }

    override fun onConnected() {

    }

    fun onSocketDisconnected() {

    }

    override fun onConnectionFailed() {

    }

    override fun onReceiveMessageEvent(receiveMessage: ResponseReceiveMessage) {

    }

    /**
     * Added participants are handled on the UI thread like the other group events.
     */
    override fun onAddGroupUserEvent(addParticipantsResponse: ResponseAddParticipants) {

        requireActivity().runOnUiThread {
            GroupEventHandler.handleGroupAdd(requireActivity(), addParticipantsResponse)
        }
    }

    /**
     * Runs before onViewCreated, so mContext, the binding and the listener are ready by the time
     * the OK button can be tapped.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mContext = inflater.context
        _binding = ChangeSubjectGroupBinding.inflate(inflater, container, false)
        this.notificationManager =
            requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        AppConfig.setActiveFlag("Yes")
        // Stored for registerListener; the socket does not receive it until a rename is sent.
        listener = this

        return binding.root
    }

    override fun onScreenCaptureEvent(screenCaptureResponse: ResponseScreenCapture) {

        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.onScreenshotTaken(requireActivity(), screenCaptureResponse)
            } catch (e: Exception) {
            }
        }

    }

}
