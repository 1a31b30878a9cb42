package com.obvador.vaves.view.chat

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.Navigation
import adapter.ChatAdapter
import base.BaseFragment
import call.CallManager
import com.braver.tool.picker.CameraActivity
import com.obvador.vaves.R
import com.obvador.vaves.database.AppDb
import app.databinding.ChatBinding
import app.download2.FileDownloader
import formatter.MessageTextFormatter
import listener.ChatListener
import message.ChatMessage
import app.model.ForwardMessageListModel
import app.socket.SocketPayloadBuilder
import presence.PresenceSettings
import repository.ChatRepository
import app.model2.ChatRoomInfo
import app.chat.response.ResponseScreenCapture
import app.chat.response.ResponseUserStatus
import app.socket2.SocketHandler
import table.MessageTable
import app.ui.AppConfig
import app.ui.AppUtils
import app.ui.ConnectivityHelper
import app.ui.DateFormatter
import app.ui.ObjectSink
import app.ui.PrefsStore
import app.viewmodel.AuthVM
import java.io.File

class MessagesFragment : BaseFragment(), ChatListener {

    companion object {
        private val GALLERY_REQUEST_CODE = 1000
    }

    private var _binding: ChatBinding? = null
    private lateinit var callbackListener: ChatListener
    lateinit var mContext: Context
    private var isFirstLoad = true
    private var receiverId: String? = null

    private val displayNameKey: String = "display_name"
    private val receiverIdKey: String = "receiver_id"
    private val phoneNumberKey: String = "phonenumber"
    private val chatIdKey: String = "threadId"
    private val aboutKey: String = "about"
    private val blockStatusKey: String = "blockstatus"

    private var contactName: String? = null
    private var contactPhone: String? = null
    private var isGroupChat: Boolean? = false
    private var threadId: String? = null
    private var about: String? = null
    private var phoneNumber: String? = null
    private var isTyping: Boolean? = false
    private var blockStatus: Boolean? = false

    private var currentUserId: String = ""
    private var selectedIds = ArrayList<String>()
    private var messages: MutableList<ChatMessage> = ArrayList()
    private var filteredMessages: MutableList<ChatMessage> = ArrayList()

    private lateinit var mAdaptermessage: ChatAdapter

    private var lastMessageId: String = ""
    private var hasPendingAttachment: Boolean = false
    private var customSenderId: String = ""
    private var attachmentLauncher: ActivityResultLauncher<Intent>? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    private val typingStatus = MutableLiveData(false)
    private val typingStatusLive: LiveData<Boolean> = typingStatus

    private val chatIdArgKey = "uri"
    private val mediaTypeKey = "media_type"
    private val imageType = "IMAGE"
    private val videoType = "VIDEO"
    private val messageTextKey = "message_caption"
    private val capturedKey = "captured"
    private val channelId = "publicKey"
    private val groupMemberIds = ArrayList<String>()

    lateinit var notificationManager: NotificationManager
    private var pendingCount = 0
    private val inputMode = 1
    private var currentMode = 0
    private var draftCaption: String = ""
    private var lastMessageId2: String = ""
    private lateinit var appRepository: FileDownloader
    private var broadcastReceiver: BroadcastReceiver? = null
    private var lockState: String = ""
    private var canCall = true
    private var canSend = true
    private var canSendAck = true
    private var appState: String = ""
    /**
     * Posts through postValue so the reset is safe from any thread; it is scheduled and cancelled
     * on mainHandler.
     */
    private val pendingRunnable = Runnable { typingStatus.postValue(false) }
    private lateinit var mediaFile: File
    private var callClient: okhttp3.MultipartBody.Part? = null
    private lateinit var authVM: AuthVM

    private val logTag: String = "Message Fragment"

    private var forwardMessages: MutableList<ForwardMessageListModel> = ArrayList()
    private var filteredMediaItems: MutableList<ForwardMessageListModel> = ArrayList()

    private fun onContactNameClick(view: View) {
        openProfile()
    }

    private fun onHeaderClick(view: View) {
        // In the "nolonger" state the header leaves the chat: the blocked/no-longer overlays are
        // reset first, then navigation back to the main screen; navigation errors are ignored.
        if (lockState != "nolonger") {
            openProfile()
        } else {
            resetBlockedState()
            try {
                val view1 = requireView()
                Navigation.findNavController(view1).navigate(R.id.action_messagesFragment_to_mainfragment)
            } catch (e: Exception) {
            }
        }
    }

    private fun showOptionsMenu(anchorView: View) {
        val popup = PopupMenu(requireContext(), anchorView)
        popup.menuInflater.inflate(R.menu.menu_main_message_fragment, popup.menu)

        val itemBlock = popup.menu.findItem(R.id.menu_main_block)
        val itemUnblock = popup.menu.findItem(R.id.menu_main_unblock)
        val itemGroupInfo = popup.menu.findItem(R.id.menu_main_view_group_info)
        val itemGroupMedia = popup.menu.findItem(R.id.menu_main_view_group_media)
        val itemContactInfo = popup.menu.findItem(R.id.menu_main_view_contact)
        val itemMediaDocs = popup.menu.findItem(R.id.menu_main_medialinksdocs)

        if (isGroupChat == false) {
            itemGroupInfo.isVisible = false
            itemGroupMedia.isVisible = false
            itemContactInfo.isVisible = true
            itemMediaDocs.isVisible = true

            // Both branches hide block and unblock, so in one-to-one chats neither item is ever
            // shown from this menu.
            if (blockStatus == false) {
                itemBlock.isVisible = false
                itemUnblock.isVisible = false
            } else {
                itemBlock.isVisible = false
                itemUnblock.isVisible = false
            }
        } else {
            // Group chats show group info and group media instead of contact info and
            // media/links/docs.
            itemBlock.isVisible = false
            itemUnblock.isVisible = false
            itemGroupInfo.isVisible = true
            itemGroupMedia.isVisible = true
            itemContactInfo.isVisible = false
            itemMediaDocs.isVisible = false
        }
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_main_block -> blockContact()
                R.id.menu_main_clearchat -> clearChat()
                R.id.menu_main_medialinksdocs, R.id.menu_main_view_group_media -> openMediaLinksDocs()
                R.id.menu_main_search -> showSearchBar()
                R.id.menu_main_unblock -> unblockContact("")
                R.id.menu_main_view_contact, R.id.menu_main_view_group_info -> openProfile()
            }
            // Every click is reported as handled, including ids with no matching branch.
            true
        }
        popup.show()
    }

    private fun scrollToMessage(position: Int) {
        // After scrolling, the target row is highlighted and rebound so the highlight becomes
        // visible.
        getBinding().rvMessages.scrollToPosition(position)
        mAdaptermessage.setHighlightPosition(position)
        mAdaptermessage.notifyItemChanged(position)
    }

    private fun onProfileImageClick(view: View) {
        openProfile()
    }

    /**
     * Debounces call attempts: canCall stays false for 1000 ms after any tap, whatever branch ran,
     * so a double tap places at most one call.
     */
    private fun onAudioCallClick(view: View) {
        // Debounce: only one call attempt per second
        if (canCall) {
            canCall = false
            // The admin-block flag is stored as a string; toBoolean() treats a missing or empty
            // value as false, so only "true" (any case) blocks.
            if (!PrefsStore(mContext).getString("isBlockedByAdmin", "").toBoolean()) {
                if (ConnectivityHelper.getConnectivityStatus(requireActivity()) == 0) {
                    showToast(resources.getString(R.string.alert_internet))
                } else if (blockStatus != false) {
                    unblockContact("")
                } else if (AppConfig.getUserStatus() != "Inactive") {
                    stopTyping()
                    // With no thread yet, a call is sent as an "audioCall" message so the
                    // conversation gets created; only an existing thread goes straight to
                    // CallManager.
                    if (threadId == null) {
                        sendMessage("audioCall", "audioCall", "")
                    } else {
                        CallManager.startCall(
                            requireActivity(),
                            "Audio",
                            isGroupChat!!,
                            threadId!!,
                            groupMemberIds,
                            receiverId
                        )
                    }
                } else {
                    showAlert(resources.getString(R.string.cant_place_call))
                }
            } else {
                showAlert(getString(R.string.you_have_been_blocked_by_admin))
            }
            // Re-enables calling on the main looper after one second; runs even when the attempt
            // was rejected, so every path releases the lock.
            Handler(Looper.getMainLooper()).postDelayed({ canCall = true }, 1000L)
        }
    }

    @SuppressLint("NewApi")
    private fun sendMessageAsync() {
        // Work is posted to the UI thread because it reads and clears views.
        requireActivity().runOnUiThread {
            if (ConnectivityHelper.getConnectivityStatus(requireActivity()) != 0) {
                var message = getBinding().etMessage.text.toString().trim()
                // Group text is encrypted with the thread id before the empty check; threadId must
                // be non-null for group chats or this throws.
                if (isGroupChat == true) {
                    message = AppUtils.encryptMessage(requireActivity(), threadId!!, message)
                }
                // A message made only of whitespace is trimmed to empty and nothing is sent or
                // cleared.
                if (message.isNotEmpty()) {
                    stopTyping()
                    sendMessage(message, "TEXT", "")
                    getBinding().layoutReply.visibility = View.GONE
                    lastMessageId = ""
                    customSenderId = ""
                    hasPendingAttachment = false
                    getBinding().etMessage.text!!.clear()
                    // Focus is requested 100 ms later so it lands after the cleared input and
                    // reply bar have been laid out.
                    Handler(Looper.getMainLooper()).postDelayed({ getBinding().etMessage.requestFocus() }, 100L)
                    scrollToBottom()
                }
            } else {
                showAlert(resources.getString(R.string.alert_internet))
            }
        }
    }

    private fun onGroupInfoForwardClick(infoSystemGroup: Dialog, messageTable: MessageTable, position: Int, view: View) {
        infoSystemGroup.dismiss()
        // Block/unblock notices are not real messages
        if (messageTable.message != "You unblocked this contact"
            && messageTable.message != "You blocked this contact"
            && messageTable.message != "You blocked this contact. Tap to unblock"
        ) {
            forwardMessage(messages[position])
        }
    }

    private fun onGroupInfoDeleteClick(infoSystemGroup: Dialog, position: Int, messageTable: MessageTable, view: View) {
        infoSystemGroup.dismiss()
        val mBuilder = AlertDialog.Builder(requireActivity())
            .setTitle("Delete Message?")
            .setPositiveButton("OK", null)
            .setNegativeButton("Cancel", null)
        val mAlertDialog = mBuilder.create()
        mAlertDialog.show()
        // The positive button's listener is replaced after show() so the dialog stays open until
        // the handler itself calls cancel().
        mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            // With more than one message the row is removed in place and the chat's last message
            // is recomputed from the database; the else branch handles the sole remaining message.
            if (messages.size > 1) {
                messages.removeAt(position)
                mAdaptermessage.notifyItemRemoved(position)
                // Rebinds every row from the removed position on, so positions captured by item
                // views stay in step with the list.
                mAdaptermessage.notifyItemRangeChanged(position, messages.size)
                AppDb.getInstance(requireActivity())!!.messageDao().deleteMessage(messageTable.messageId!!)
                // Read after the delete so the chat list shows the new latest message, not the one
                // just removed.
                val lastMessage = AppDb.getInstance(requireActivity())!!.messageDao().getLastMessage(threadId.toString())
                AppDb.getInstance(requireActivity())!!.chatDao().updateLastMessage(lastMessage, threadId.toString())
            } else {
                // Deleting the only message removes the whole conversation
                ChatRepository.deleteThread(requireActivity(), threadId!!)
                loadMessages(threadId)
            }
            mAlertDialog.cancel()
        }
    }

    private fun updateUserStatus(response: ResponseUserStatus) {
        try {
            // Status is shown only when presence is not hidden, the update is for this chat's
            // receiver, and the chat is one-to-one.
            if (!PresenceSettings.isHidden(requireActivity()) && response.userId == receiverId && isGroupChat == false) {
                if (response.status == "online") {
                    getBinding().tvStatus.text = "Online"
                } else {
                    // lastSeen must be present and numeric for non-online statuses; failures are
                    // swallowed and leave the previous text.
                    getBinding().tvStatus.text = DateFormatter.formatLastSeen(response.lastSeen!!.toLong())
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun cancelPendingUpdate() {
        // Drops a pending reset of typing status, so a newer keystroke is not overwritten by an
        // older timeout.
        mainHandler.removeCallbacks(pendingRunnable)
    }

    private fun onCopyMessageClick(messageTable: MessageTable, infoMsgSystem: Dialog, view: View) {
        val copiedText = MessageTextFormatter.format(
            messageTable.senderName!!,
            messageTable.timestamp!!,
            messageTable.message!!
        )
        // The formatted text is also kept in preferences under "clipboardtext" alongside the
        // system clipboard.
        PrefsStore(requireActivity()).putString("clipboardtext", copiedText)
        AppUtils.copyToClipboard(requireActivity(), copiedText)
        infoMsgSystem.dismiss()
    }

    private fun onScreenCaptureDetected(response: ResponseScreenCapture) {
        try {
            val db = AppDb.getInstance(requireActivity())!!
            showAlert(db.chatDao().getContactName(response.userId.toString()) + " tried to take your chat screenshot.")
            ChatRepository.saveScreenshotEvent(requireActivity(), response)
            // The thread is reloaded only if the screenshot event belongs to the open
            // conversation; the alert and saved event happen for any thread.
            if (threadId == response.threadId) {
                loadMessages(threadId)
            }
        } catch (e: Exception) {
        }
    }

    private fun resetBlockedState() {
        getBinding().layoutMessageInput.visibility = View.VISIBLE
        getBinding().layoutToolbarActions.visibility = View.VISIBLE
        getBinding().layoutBlocked.visibility = View.GONE
        getBinding().layoutNoLonger.visibility = View.GONE
        getBinding().layoutAdminOnly.visibility = View.GONE
        // "-1" is written as the call state whenever the blocked layouts are cleared.
        AppConfig.setCallState("-1")
    }

    private fun onReplyMessageClick(infoMsgSystem: Dialog, position: Int, view: View) {
        infoMsgSystem.dismiss()
        replyToMessage(messages[position])
    }

    private fun sendAcknowledgement(status: String, msgId: String, date: String, sender: String?) {
        val item = ChatRoomInfo()

        // Only delivery acks carry the message id in roomId; other statuses leave it unset.
        if (status == "DELIVER") {
            item.roomId = msgId
        }

        item.roomName = status
        item.roomType = PrefsStore(requireActivity()).getString("user_id", "")
        // selectedIds is a shared field reused per ack: cleared and refilled with the single
        // sender, so it always holds exactly one id here.
        selectedIds.clear()
        // toString() turns a null sender into the text "null" rather than failing.
        selectedIds.add(sender.toString())
        item.memberIds = selectedIds
        item.createdAt = date

        ObjectSink.consume(item)

        // The ack is dropped, not queued, when the socket is disconnected.
        if (SocketHandler.getInstance().isConnected()) {
            val jsonObj = SocketPayloadBuilder.buildMessageStatus(item)
            SocketHandler.getInstance().emit("ACKNOWLEDGEMENT", jsonObj)
        }
    }

    private fun openCamera() {
        try {
            val intent = Intent(requireActivity(), CameraActivity::class.java)
            // attachmentLauncher must be registered before this runs; a null launcher throws and
            // is silently ignored.
            attachmentLauncher!!.launch(intent)
        } catch (exc: Exception) {
        }
    }

    private fun onForwardMessageClick(infoMsgSystem: Dialog, messageTable: MessageTable, position: Int, view: View) {
        infoMsgSystem.dismiss()
        if (messageTable.message != "You unblocked this contact"
            && messageTable.message != "You blocked this contact"
            && messageTable.message != "You blocked this contact. Tap to unblock"
        ) {
            forwardMessage(messages[position])
        }
    }
}
