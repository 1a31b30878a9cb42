package com.obvador.vaves.view.chat

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.ChatAdapter
import base.BaseFragment
import call.CallManager
import com.obvador.vaves.R
import com.obvador.vaves.database.AppDb
import crypto.MessageTextFormatter
import app.databinding.ChatBinding
import com.vanniktech.emoji.EmojiPopup
import entity.ChatMessage
import app.chat.group.GroupEventHandler
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import listener.ChatListener
import app.model.ForwardMessageListModel
import app.chat.response.ResponseGroupParticipants
import app.ui.AppConfig
import app.ui.ConnectivityHelper
import app.ui.ObjectSink
import app.ui.PrefsStore

class MessagesFragment :
    BaseFragment(),
    ChatListener {
    private lateinit var mAdaptermessage: ChatAdapter
    private var pendingCount: String? = null
    private var binding2: ChatBinding? = null
    private var threadId: String? = null

    var viewCache: MutableMap<Int, View?> = LinkedHashMap()
    private var lastMessageId: String? = null
    private var autoScroll = true
    private var isGroupChat: Boolean? = null
    private var blockStatus: Boolean? = null
    private var customSenderId: String? = null

    private var receiverId: String? = null

    private var messages: MutableList<ChatMessage> = ArrayList()
    private var filteredMessages: MutableList<ChatMessage> = ArrayList()
    private var hasPendingAttachment = false
    private var currentPosition = 0

    private val typingStatus = MutableLiveData<Boolean>()
    private val typingStatusLive: LiveData<Boolean> = typingStatus

    private val about = ""


    private val groupMemberIds = ArrayList<String>()
    private var draftCaption: String? = null

    private var lastMessageId2: String? = null

    // Guards against repeated taps; re-enabled shortly after each accepted tap.
    private var canSend = false
    private var canSendAck = false
    private var forwardMessages: List<ForwardMessageListModel> = ArrayList()

    companion object

    private fun requireBinding(): ChatBinding = binding2!!

    private fun onVideoCallClick(view: View) {
        val message: String
        // The admin-block flag is stored as a string. Only "true" (in any letter case) counts as
        // blocked; a missing key gives "", which parses as false.
        if (!PrefsStore(mContext).getString("isBlockedByAdmin", "").toBoolean()) {
            if (ConnectivityHelper.connectionType(requireActivity()) == 0) {
                showToast(resources.getString(R.string.alert_internet))
                return
            }
            // A null block status, meaning not yet known, is treated like a blocked chat. The call
            // only goes ahead when the status is explicitly false.
            if (blockStatus != false) {
                showUnblockDialog("")
                return
            }
            if (AppConfig.getUserStatus() != "Inactive") {
                hideKeyboard()
                // When there is no thread yet, one is created with the "videoCall" markers instead
                // of calling now. The call has to start from that creation path.
                if (threadId == null) {
                    createChatThread("videoCall", "videoCall", "")
                    return
                }
                CallManager.startCall(
                    requireActivity(),
                    "Video",
                    isGroupChat!!,
                    threadId!!,
                    groupMemberIds,
                    pendingCount
                )
                return
            }
            // An "Inactive" user status, like an admin block, ends in an alert instead of a call.
            message = resources.getString(R.string.cant_place_call)
        } else {
            message = getString(R.string.you_have_been_blocked_by_admin)
        }
        showAlert(message)
    }

    private fun onDeleteMessageClick(position: Int, messageid: String, mAlertDialog: AlertDialog, view: View) {
        // When only one message is left, the whole thread is deleted and reloaded instead of
        // removing a row. This keeps a thread from sitting in the database with no last message.
        if (messages.size > 1) {
            messages.removeAt(position)
            mAdaptermessage.notifyItemRemoved(position)
            // The positions after the removed row shift down by one, so the rows from position
            // onward are rebound to refresh their indices.
            mAdaptermessage.notifyItemRangeChanged(position, messages.size)
            AppDb.getDatabase(requireActivity())!!.callDao().deleteChatThreadMessageByMessageId(messageid)
            // The thread's stored last message is read again only after the delete. Reading it
            // first could return the message that was just removed.
            val lastMessage = AppDb.getDatabase(requireActivity())!!.callDao().getLastMessage(threadId.toString())
            AppDb.getDatabase(requireActivity())!!.settingsDao()
                .updateChatThreadLastMessages(lastMessage, threadId.toString())
        } else {
            GroupEventHandler.deleteThread(requireActivity(), threadId!!)
            loadMessages(threadId)
        }
        // The dialog is closed on both branches, after the data has changed.
        mAlertDialog.cancel()
    }

    private fun bindMessage(message: ChatMessage) {

        // The close listener is set again on every bind. It clears the edit state that this method
        // sets up.
        requireBinding().closeEditIv.setOnClickListener { v: View ->
            requireBinding().editLayout.visibility = View.GONE
            requireBinding().messageEt.setText("")
            hasPendingAttachment = false
        }
        when (message.message.type) {
            "GROUP_EVENT", "ADMIN_MSG" -> ObjectSink.consume("Not Perform")
            else -> {
                val string = MessageTextFormatter.format(
                    message.message.content!!,
                    message.message.channelId!!,
                    message.message.caption!!
                )
                // The edit bar is hidden when the formatted text is one of the deleted-message
                // placeholders. The match is exact, so the strings must match the formatter's
                // output.
                requireBinding().editLayout.visibility =
                    if (string != "This message was deleted" && string != "You deleted this message") View.VISIBLE else View.GONE
            }
        }
        val inputMethodManager = requireActivity().getSystemService("input_method") as InputMethodManager
        inputMethodManager.showSoftInput(requireBinding().messageEt, InputMethodManager.SHOW_IMPLICIT)
        // The edit title is only set for the user's own messages. For other messages the existing
        // title is left as it was.
        if (message.message.senderId == PrefsStore(mContext).getString("user_id", "")) {

            requireBinding().editTitleTv.setText("Edit Message")
        }

        // localId marks the message being edited, so later sends can tell an edit apart from a new
        // message.
        customSenderId = message.message.localId
        if (message.message.type == "TEXT") {
            val text = MessageTextFormatter.format(
                message.message.content!!,
                message.message.channelId!!,
                message.message.caption!!
            )
            requireBinding().messageEt.setText(text)
            requireBinding().messageEt.requestFocus()
            // This puts the cursor after the last character, so the user keeps typing from the end
            // of the text.
            requireBinding().messageEt.setSelection(requireBinding().messageEt.getText().toString().length)


            requireBinding().editMessageTv.setText(text)
            // Only TEXT messages turn on the pending edit state. Other types just show the bar.
            hasPendingAttachment = true
        }
    }

    private fun onOverlayCloseClick(view: View) {
        requireBinding().overlayLayout.visibility = View.GONE
    }

    private fun showAttachments(attachments: List<ResponseGroupParticipants>) {
        setupParticipantsList(attachments, 4, 230)
    }

    private fun onOverlayClick(view: View) {
        requireBinding().overlayLayout.visibility = View.GONE
    }

    private fun onClearSearchClick(view: View) {
        lastMessageId = ""
        hideMessageStatus()
    }

    private fun onDeleteDialogClick(messageId: String, position: Int, dialog: DialogInterface, which: Int) {
        // canSendAck acts as a one-second gate. A second tap inside that window does nothing,
        // whether or not the first tap reached deleteMessage. It starts as false, so deletes stay
        // blocked until something elsewhere sets it to true.
        if (canSendAck) {
            canSendAck = false
            if (ConnectivityHelper.connectionType(requireActivity()) != 0) {
                hideKeyboard()
                deleteMessage(messageId, position)
            } else {
                showAlert(resources.getString(R.string.alert_internet))
            }
            Handler(Looper.getMainLooper()).postDelayed({ canSendAck = true }, 1000L)
        }
    }

    private fun filterMessages(query: String) {

        filteredMessages.clear()
        for (i in messages.indices) {
            if (messages[i].message.type == "IMAGE" ||
                messages[i].message.type == "AUDIO" ||
                messages[i].message.type == "VIDEO" ||
                messages[i].message.type == "DOCUMENT"
            ) {
                // Media messages are searched by caption and everything else by formatted content.
                // Both sides are lowercased with the default locale, so the match ignores case.
                // For example, "Hi" matches the query "hI".
                if (messages[i].message.caption!!.lowercase(Locale.getDefault()).contains(
                        query.lowercase(Locale.getDefault())
                    )
                ) filteredMessages.add(messages[i])
            } else {
                // Rows with empty content are left out of the results.
                if (messages[i].message.content != "") {
                    val decryptedMsg = MessageTextFormatter.format(
                        messages[i].message.content!!,
                        messages[i].message.channelId!!,
                        messages[i].message.caption!!
                    )
                    if (decryptedMsg.lowercase(Locale.getDefault()).contains(
                            query.lowercase(Locale.getDefault())
                        )
                    ) filteredMessages.add(
                        messages[i])
                }
            }
        }
        // A new adapter is built over the filtered list. Deletes by position after this point
        // index into messages, not the list on screen.
        mAdaptermessage = ChatAdapter(requireContext(), filteredMessages, this, false)
        requireBinding().messagesRv.adapter = mAdaptermessage


    }

    private fun onEmojiClick(emojiPopup: EmojiPopup, view: View) {
        // The return value of each branch becomes the new autoScroll. It is false while the emoji
        // popup is open and true after it is dismissed.
        autoScroll = if (autoScroll) {
            emojiPopup.toggle()
            requireBinding().emojiIv.setImageResource(R.drawable.ic_keyboard)
            false
        } else {
            emojiPopup.dismiss()
            requireBinding().emojiIv.setImageResource(R.drawable.ic_mood_24dp)
            true
        }
    }

    private fun showEmptyState() {
        requireBinding().headerLayout.visibility = View.GONE
        requireBinding().nameTv.visibility = View.GONE
        requireBinding().statusTv.visibility = View.GONE
        requireBinding().searchIv.visibility = View.GONE
        requireBinding().audioCallIv.visibility = View.GONE
        requireBinding().videoCallIv.visibility = View.GONE
        requireBinding().selectionLayout.visibility = View.VISIBLE
        mAdaptermessage.setSelectionMode(true)
    }

    private fun onAttachmentClick(view: View) {
        if (!PrefsStore(mContext).getString("isBlockedByAdmin", "").toBoolean()) {
            if (blockStatus == false) {
                showAttachmentOptions()
            } else {
                showUnblockDialog("")
            }
        } else {
            showAlert(getString(R.string.you_have_been_blocked_by_admin))
        }
    }

    private fun onDeleteMediaDialogClick(messageId: String, position: Int, dialog: DialogInterface, which: Int) {
        // This is the same one-second gate as onDeleteDialogClick, and it shares the same
        // canSendAck flag. A tap on either dialog blocks the other for the same window.
        if (canSendAck) {
            canSendAck = false
            if (ConnectivityHelper.connectionType(requireActivity()) != 0) {
                hideKeyboard()
                deleteMessage(messageId, position)
            } else {
                showAlert(resources.getString(R.string.alert_internet))
            }
            Handler(Looper.getMainLooper()).postDelayed({ canSendAck = true }, 1000L)
        }
    }

    private fun onCameraClick(view: View) {
        if (!PrefsStore(mContext).getString("isBlockedByAdmin", "").toBoolean()) {
            if (blockStatus == false) {
                openCamera()
            } else {
                showUnblockDialog("")
            }
        } else {
            showAlert(getString(R.string.you_have_been_blocked_by_admin))
        }
    }

    private fun onMenuClick(view: View) {
        if (!PrefsStore(mContext).getString("isBlockedByAdmin", "").toBoolean()) {
            val menuView = requireActivity().findViewById<View>(R.id.menu_iv)
            showPopupMenu(menuView)
        } else {
            showAlert(getString(R.string.you_have_been_blocked_by_admin))
        }
    }

    private fun onDialogCancelClick(dialog: DialogInterface, which: Int) {}

    private fun onSendClick(view: View) {
        try {
            // canSend starts as false, so sending does nothing until it has been set to true
            // elsewhere. After each accepted tap the delay restores it, even when the message was
            // blocked.
            if (canSend) {
                canSend = false
                if (!PrefsStore(mContext).getString("isBlockedByAdmin", "").toBoolean()) {
                    if (blockStatus == false) {
                        sendMessage()
                    } else {
                        showUnblockDialog("")
                    }
                } else {
                    showAlert(getString(R.string.you_have_been_blocked_by_admin))
                }
                // This is re-enabled whatever the result. If anything above throws, the catch
                // skips this line, and canSend stays false until something else resets it.
                Handler(Looper.getMainLooper()).postDelayed({ canSend = true }, 1000L)
            }
        } catch (ignored: Exception) {
        }
    }

    private fun onDeleteConfirmClick(position: Int, messageId: String, dialog: DialogInterface, which: Int) {
        try {
            // This mirrors onDeleteMessageClick. Any failure, including a position that is out of
            // range, is swallowed silently.
            if (messages.size > 1) {
                messages.removeAt(position)
                mAdaptermessage.notifyItemRemoved(position)
                mAdaptermessage.notifyItemRangeChanged(position, messages.size)
                AppDb.getDatabase(requireActivity())!!.callDao().deleteChatThreadMessageByMessageId(messageId)
                val lastMessage = AppDb.getDatabase(requireActivity())!!.callDao().getLastMessage(threadId.toString())
                AppDb.getDatabase(requireActivity())!!.settingsDao()
                    .updateChatThreadLastMessages(lastMessage, threadId.toString())
            } else {
                GroupEventHandler.deleteThread(requireActivity(), threadId!!)
                loadMessages(threadId)
            }
        } catch (ignored: Exception) {
        }
    }

    private fun loadMessages(threadIdKey: String?) {
        requireBinding().messageEt.setCursorVisible(true)
        // The focus request is delayed by 100 ms, which gives the view time to be laid out first.
        Handler(Looper.getMainLooper()).postDelayed({
            requireBinding().messageEt.requestFocus()
        }, 100L)

        try {
            val list: List<ChatMessage> =
                AppDb.getDatabase(requireActivity())!!.callDao().getChatHistory(threadIdKey.toString())
            // The null check can never be reached, because the list is declared non-null and
            // isNotEmpty already decides the condition. An empty history therefore skips the
            // rebuild and leaves the previous messages and adapter in place.
            if (list.isNotEmpty() || list != null) {
                messages.clear()
                // The list returned by the DAO becomes the backing list itself. Later calls to
                // removeAt in the delete handlers assume it is mutable, and the cast alone does
                // not make it so.
                messages = list as MutableList<ChatMessage>
                requireBinding().messagesRv.setHasFixedSize(true)
                requireBinding().messagesRv.isNestedScrollingEnabled = false
                requireBinding().messagesRv.setLayoutManager(LinearLayoutManager(requireActivity()))
                mAdaptermessage = ChatAdapter(requireActivity(), messages, this, false)
                requireBinding().messagesRv.adapter = mAdaptermessage
                // This scrolls to the last index. With one message that is 0; an empty list never
                // gets here, because of the check above.
                requireBinding().messagesRv.scrollToPosition(list.size - 1)

                if (forwardMessages.size > 0) {

                    // Pending forward messages put the screen straight into selection mode once
                    // the history has loaded.
                    showEmptyState()
                }
            }
        } catch (ignored: Exception) {
        }
    }

    private fun onHeaderClick(view: View) {
        openChatDetails()
    }

    private fun onMediaResult(result: ActivityResult) {
        PrefsStore(requireActivity()).putString("appState", "outOfTheApp")
        // -1 is Activity.RESULT_OK. A cancelled result or missing data sends nothing.
        if (result.resultCode == -1 && result.data != null) {
            try {
                val path: String?
                val mediaType: String
                if (result.data!!.getBooleanExtra("is_image_file", false)) {
                    path = result.data!!.getStringExtra("image_path")
                    mediaType = "Image"
                } else {
                    path = result.data!!.getStringExtra("video_path")
                    mediaType = "Video"
                }
                // The media type ("Image" or "Video") is saved in lastMessageId2 before sending.
                // Any extra that is absent counts as video.
                lastMessageId2 = mediaType
                sendMediaMessage(lastMessageId2, path)
            } catch (ignored: Exception) {
            }
        }
    }
}
