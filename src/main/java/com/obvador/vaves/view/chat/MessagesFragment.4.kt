package com.obvador.vaves.view.chat

import android.app.Dialog
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chat.group.ChatEventHandler
import app.records.Account
import com.obvador.vaves.R
import com.obvador.vaves.database.AppDb
import dc.ChatMessage
import app.profile.dialogs.MessageDialog
import app.download2.FileDownloader
import app.notification.MessageNotifier
import nc.CallManager
import callback.BlockCallBack
import callback.OnlineStatusCallBack
import callback.SendMessageCallBack
import callback.UserInfoCallBack
import app.chat.response.ResponseAcknowledgementMessage
import app.chat.response.ResponseCreateGroup
import app.chat.response.ResponseDeleteMessage
import app.chat.response.ResponseIsOnlineMessage
import app.chat.response.ResponseReceiveMessage
import app.chat.response.ResponseTypingMessage
import tc.ChatListener
import app.ui.AppConfig
import app.ui.ConnectivityHelper
import app.ui.PrefsStore
import adapter.ChatAdapter
import base.BaseFragment
import java.util.ArrayList

class MessagesFragment : BaseFragment(), ChatListener {

    private var contactName: String? = null
    private var receiverId: String? = null
    private var about: String? = null
    private var threadId: String? = null
    private var phoneNumber: String? = null
    private var isGroupChat: Boolean? = null

    private var blockStatus: Boolean? = null
    private var isTyping: Boolean? = null
    private val imageType: String = ""
    private val groupMemberIds: ArrayList<String> = ArrayList()
    private var draftCaption: String? = null

    private lateinit var mAdaptermessage: ChatAdapter

    private lateinit var kDownloader: FileDownloader

    private var messages: MutableList<ChatMessage> = ArrayList()

    private val mutableStatus: MutableLiveData<Boolean> = MutableLiveData()
    private val status: LiveData<Boolean> = mutableStatus

    companion object

    // Deletes one message after confirmation; deleting the last remaining one clears the whole thread.
    private fun onDeleteMessageConfirmed(position: Int, messageId: String, mAlertDialog: AlertDialog) {
        // A single remaining message is not removed row by row; the whole thread is cleared and
        // reloaded, so the list never shows an empty thread left over in the adapter.
        if (messages.size > 1) {
            messages.removeAt(position)
            mAdaptermessage.notifyItemRemoved(position)
            // Rows after the removed position shift down by one, so their positions are re-bound
            // from the removed index onward.
            mAdaptermessage.notifyItemRangeChanged(position, messages.size)
            val db = AppDb.getDatabase(requireActivity())!!
            db.chatDao().deleteMessage(messageId)
            val db1 = AppDb.getDatabase(requireActivity())!!
            // After deleting, the thread's newest remaining message is read back and stored as the
            // thread's last message, so the thread list preview stays in step.
            val lastMessage = db1.chatDao().getLastMessage(threadId.toString())
            val db2 = AppDb.getDatabase(requireActivity())!!
            db2.messageDao().updateLastMessage(lastMessage, threadId.toString())
        } else {
            ChatEventHandler.clearThread(requireActivity(), threadId!!)
            loadMessages(threadId)
        }
        mAlertDialog.cancel()
    }

    private fun showInfoDialog(message: String?) {
        val infoDialog = MessageDialog(message)
        infoDialog.show(parentFragmentManager, MessageDialog::class.java.simpleName)
    }

    private fun checkInternetAndBlock() {
        var connectionDetector: ConnectivityHelper = ConnectivityHelper
        val con_status: Int = connectionDetector.getConnectionStatus(requireActivity())

        // A connection status of 0 is treated as offline; any other value lets the block dialog
        // open.
        if (con_status != 0) { showBlockDialog() } else { showToast(resources.getString(R.string.alert_internet)) }
    }

    private fun onGroupCreated(response: ResponseCreateGroup) {
        ChatEventHandler.handleCreateGroup(requireActivity(), response)
    }

    private fun setClickListeners() {
        binding.attachmentLayout.visibility = View.VISIBLE
        binding.cameraOption.setOnClickListener {
            openCamera()
        }
        binding.imageOption.setOnClickListener {
            openImagePicker()
        }
        binding.videoOption.setOnClickListener {
            openVideoPicker()
        }
        binding.fileOption.setOnClickListener {
            openAnyFilePicker()
        }
        binding.audioOption.setOnClickListener {

            openAudioPicker()

        }
    }

    private fun onBlockResult(callBack: BlockCallBack) {
        try {
            blockStatus = ChatEventHandler.handleBlock(requireActivity(), callBack, contactName, phoneNumber, threadId)
            if (blockStatus == true) {
                val accountEntity = Account()
                accountEntity.setThreadId(receiverId.toString())
                accountEntity.setPhoneNumber(phoneNumber.toString())
                accountEntity.setIsBlocked(false)

                val db = AppDb.getDatabase(requireActivity())!!
                db.accountDao().insertAll(accountEntity)
                val db1 = AppDb.getDatabase(mContext)!!
                // A blocked contact's draft row stores the current user id; an unblocked one
                // stores the literal "unblocked".
                db1.draftDao().setBlockedUser(PrefsStore(mContext).getString("user_id", ""), receiverId.toString())

            } else {
                val db = AppDb.getDatabase(requireActivity())!!
                db.accountDao().removeBlockedUser(receiverId!!)

                val db1 = AppDb.getDatabase(mContext)!!
                db1.draftDao().setBlockedUser("unblocked", receiverId.toString())
                updateStatusVisibility()
            }
            // The response may carry the thread id directly or only inside the thread object; the
            // direct id wins when present.
            val newThreadId: String? = if (callBack.threadId == null) {
                callBack.threadObj?.threadid
            } else {
                callBack.threadId
            }
            threadId = newThreadId
            loadMessages(newThreadId)
            hideProgress()
        } catch (e: Exception) {
        }
    }

    private fun onMessageDeletedResponse(response: ResponseDeleteMessage) {
        try {
            ChatEventHandler.handleDeleteMessage(requireActivity(), response.threadId!!, response, receiverId!!)
            if (threadId == response.threadId) {
                loadMessages(response.threadId)
            }
        } catch (e: Exception) {
        }
    }

    private fun onOnlineStatus(callBack: OnlineStatusCallBack) {
        try {
            // && binds tighter than ||, so this branch runs when both fields are null, or whenever
            // the status is "0".
            if (callBack.onlineStatus == null && callBack.details == null || callBack.onlineStatus == "0") {
                binding.contactNameTv.text = contactName
                binding.contactNameTv.visibility = View.VISIBLE
                binding.onlineDisplayNameTv.visibility = View.GONE
                binding.onlineStatusTv.visibility = View.GONE
            } else if (callBack.onlineStatus != null) {
                // The restricted flag on the thread is only set once a thread id exists, but the
                // draft row keyed by receiver is always updated.
                if (threadId != null) {
                    val db = AppDb.getDatabase(mContext)!!
                    db.messageDao().setRestricted(false, threadId.toString())
                }
                val db1 = AppDb.getDatabase(mContext)!!
                db1.draftDao().setRestricted("No", receiverId.toString())
                binding.contactNameTv.visibility = View.GONE
                binding.onlineDisplayNameTv.visibility = View.VISIBLE
                binding.onlineStatusTv.visibility = View.VISIBLE
                // The header views switch to online mode for any status update, but the status
                // text is only filled for the current receiver.
                if (callBack.userId == receiverId) {
                    ChatEventHandler.showOnlineStatus(callBack, isGroupChat!!, binding.onlineStatusTv)
                }
            } else {
                binding.contactNameTv.text = contactName
                binding.contactNameTv.visibility = View.VISIBLE
                binding.onlineDisplayNameTv.visibility = View.GONE
                binding.onlineStatusTv.visibility = View.GONE
                binding.profileImage.setImageResource(R.drawable.ic_userprofile)
                if (threadId != null) {
                    val db = AppDb.getDatabase(mContext)!!
                    db.messageDao().setRestricted(true, threadId.toString())
                }
                val db1 = AppDb.getDatabase(mContext)!!
                db1.draftDao().setRestricted("Yes", receiverId.toString())
            }
        } catch (e: Exception) {
        }
    }

    private fun onAcknowledgement(response: ResponseAcknowledgementMessage) {
        try {
            // A null isGroupChat takes the group branch and compares against the current thread id
            // unchanged.
            if (isGroupChat == false) {
                val db = AppDb.getDatabase(requireActivity())!!
                // For one-to-one chats the thread id is re-read from the database by phone number
                // before comparing, since it may not have been known when the screen opened.
                threadId = db.messageDao().getThreadId(phoneNumber.toString(), false)
                if (threadId != response.threadId) {
                    return
                }
                ChatEventHandler.handleAcknowledgement(requireActivity(), response)
            } else {
                if (threadId != response.threadId) {
                    return
                }
                ChatEventHandler.handleAcknowledgement(requireActivity(), response)
            }
            loadMessages(response.threadId)
        } catch (e: Exception) {
        }
    }

    private fun noOp() {}

    private fun onIsOnline(response: ResponseIsOnlineMessage) {
        try {
            if (!MessageNotifier.isAppInBackground(requireActivity()) && response.userId == receiverId) {
                ChatEventHandler.showIsOnline(response, isGroupChat!!, binding.onlineStatusTv, receiverId)
            }
        } catch (e: Exception) {
        }
    }

    private fun onUserInfo(callBack: UserInfoCallBack) {
        try {
            ChatEventHandler.updateUserInfo(
                requireActivity(),
                callBack,
                threadId,
                receiverId,
                phoneNumber,
                binding.onlineDisplayNameTv,
                draftCaption
            )
        } catch (e: Exception) {
        }
    }

    private fun logJoined() {
        Log.e("LOG", "Joined")
    }

    // Media messages go through the downloader; everything else is handled as a plain chat message.
    private fun onMessageSent(callBack: SendMessageCallBack) {
        val sentThreadId: String?
        if (callBack.messageType != "IMAGE" && callBack.messageType != "VIDEO" && callBack.messageType != "DOCUMENT") {
            ChatEventHandler.handleSentMessage(
                requireActivity(),
                callBack,
                isGroupChat,
                threadId!!,
                groupMemberIds,
                receiverId,
                kDownloader
            )
            sentThreadId = callBack.thread?.id
        } else {
            ChatEventHandler.handleSentMedia(mContext, callBack, kDownloader)
            sentThreadId = callBack.thread?.id
        }
        // A missing thread id becomes the string "null" here.
        loadMessages(sentThreadId.toString())
        // The active chat user is cleared after every send, whichever path was taken.
        AppConfig.setActiveChatUser("")
    }

    private fun onMessageReceived(response: ResponseReceiveMessage) {
        try {
            ChatEventHandler.handleReceivedMessage(requireActivity(), response, kDownloader)
            // A DELIVER acknowledgement is sent for every received message, whether or not it
            // belongs to the open thread.
            sendAcknowledgement(
                "DELIVER",
                response.message?.id.toString(),
                response.thread?.id.toString(),
                response.message?.sender_id.toString()
            )
            val db = AppDb.getDatabase(requireActivity())!!
            // The delivery time is stored as epoch milliseconds in string form.
            db.chatDao().updateStatus("DELIVER", System.currentTimeMillis().toString(), response.message?.id.toString())
            // The first message from the current receiver in a chat with no thread yet supplies
            // the thread id. Once it is adopted here, the next check also matches.
            if (threadId == null && receiverId == response.message!!.sender_id) {
                threadId = response.thread?.id
                val db1 = AppDb.getDatabase(requireActivity())!!
                db1.messageDao().resetUnreadCount(response.thread?.id.toString())
                if (!MessageNotifier.isAppInBackground(requireActivity())) {
                    // READ is only acknowledged while the app is in the foreground; in the
                    // background the message stays delivered only.
                    sendAcknowledgement("READ", "", response.thread?.id.toString(), response.message?.sender_id.toString())
                }
                loadMessages(response.thread?.id.toString())
            }
            if (threadId == response.thread?.id) {
                val db1 = AppDb.getDatabase(requireActivity())!!
                db1.messageDao().resetUnreadCount(response.thread?.id.toString())
                if (!MessageNotifier.isAppInBackground(requireActivity())) {
                    sendAcknowledgement("READ", "", response.thread?.id.toString(), response.message?.sender_id.toString())
                }
                loadMessages(response.thread?.id.toString())
            }
        } catch (e: Exception) {
        }
    }

    private fun updateStatusVisibility() {
        // Nothing on the header changes while the app is in the background.
        if (!MessageNotifier.isAppInBackground(requireActivity())) {
            if (ConnectivityHelper.getConnectionStatus(requireActivity()) != 0) {
                // The contact counts as blocked when the lookup returns the receiver's own id.
                if (AppDb.getDatabase(requireActivity())!!.accountDao().
                        findBlockedUserId(receiverId.toString()) != receiverId.toString()) {
                   // Online status is only requested when the input is empty and isTyping is
                   // exactly false; a null isTyping skips the request.
                   if (binding.messageEt.text.toString().length < 1 && isTyping == false) {
                       CallManager.requestOnlineStatus(requireActivity(), receiverId)
                   }

                    binding.contactNameTv.visibility = View.GONE
                    binding.onlineDisplayNameTv.visibility = View.VISIBLE
                    binding.onlineStatusTv.visibility = View.VISIBLE
                } else {
                    binding.contactNameTv.text = contactName
                    binding.contactNameTv.visibility = View.VISIBLE
                    binding.onlineDisplayNameTv.visibility = View.GONE
                    binding.onlineStatusTv.visibility = View.GONE
                }
            } else {
                binding.contactNameTv.text = contactName
                binding.contactNameTv.visibility = View.VISIBLE
                binding.onlineDisplayNameTv.visibility = View.GONE
                binding.onlineStatusTv.visibility = View.GONE
            }
        }
    }

    private fun onTyping(response: ResponseTypingMessage) {
        try {
            // The typing flag is stored even in the background, so a later status refresh sees the
            // latest value.
            isTyping = response.isTyping
            if (!MessageNotifier.isAppInBackground(requireActivity())) {
                ChatEventHandler.handleTyping(
                    requireActivity(),
                    response,
                    blockStatus!!,
                    threadId!!,
                    isGroupChat!!,
                    binding.onlineStatusTv,
                    receiverId
                )
            }
        } catch (e: Exception) {
        }
    }

    private fun showBlockDialog() {
        val builder = AlertDialog.Builder(requireContext())

        builder.setTitle(resources.getString(R.string.block) + " " + contactName + "?")
        builder.setMessage(resources.getString(R.string.block_content))
        builder.setPositiveButton(resources.getString(R.string.alert_confirmation_block)) { dialog, which ->
            onBlockConfirmed(dialog, which)
        }
        builder.setNegativeButton(resources.getString(R.string.alert_confirmation_cancel)) { dialog, which ->
            onCancelClick(dialog, which)
        }
        val mDialog: Dialog = builder.create()
        // The dialog cannot be dismissed by back or outside touch; one of the two buttons must be
        // chosen.
        mDialog.setCancelable(false)
        mDialog.show()
    }
}
