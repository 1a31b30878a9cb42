package com.obvador.vaves.view.chat

import adapter.ChatAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseFragment
import com.obvador.vaves.database.AppDb
import com.obvador.vaves.utils.ConstentKeys
import crypto.CipherUtils
import crypto.HashUtils
import crypto.KeyExchange
import crypto.MessageTextFormatter
import crypto.PhoneFormatter
import crypto.RsaKeyUtils
import app.records.OrderRecord
import app.chat.group.GroupEventHandler
import java.util.Base64
import listener.ChatListener
import model.ChatMessage
import androidx.navigation.Navigation
import app.socket.SocketPayloadBuilder
import app.model2.GroupInfo
import app.model2.MessageStatus
import app.model2.UserAccount
import app.socket2.SocketHandler
import okhttp3.MultipartBody
import app.ui.AppUtils
import app.ui.ObjectSink
import app.ui.PrefsStore

class MessagesFragment : BaseFragment(), ChatListener {

    companion object

    private val inputMode = 0
    private var pendingCount = 1
    private var currentMode: Int = pendingCount
    private var lastMessageId: String? = null
    private var receiverId: String? = null
    private var isGroupChat: Boolean? = null
    private var threadId: String? = null
    private var hasPendingAttachment: Boolean = false
    private var customSenderId: String? = null
    private var blockStatus: Boolean? = null
    private var isTyping: Boolean? = null
    private var callClient: MultipartBody.Part? = null
    private val typingStatus: MutableLiveData<Boolean> = MutableLiveData()
    private val typingStatusLive: LiveData<Boolean> = typingStatus
    private var messages: MutableList<ChatMessage> = mutableListOf()
    private lateinit var messageAdapter: ChatAdapter
    private var selectedIds = ArrayList<String>()
    private val groupMemberIds = ArrayList<String>()

    @SuppressLint("NewApi")
    private fun deleteMessage(senderId: String, position: Int) {
        val deleteMessage = GroupInfo().apply {
            this.groupId = senderId
            this.groupName = threadId
            this.description = PrefsStore(requireActivity()).getString("user_id", "")

        }
        val databaseStore =
            AppDb.getDatabase(requireActivity())!!.settingsDao().hasParticipant(threadId.toString())
        if (databaseStore) {
            groupMemberIds.clear()
            for (id in AppDb.getDatabase(requireActivity())!!.settingsDao().getTypingUserIds(  threadId.toString(),  PrefsStore(requireActivity()).getString("user_id", "")  )) {
                groupMemberIds.add(id)
            }
            deleteMessage.memberList = groupMemberIds
        } else {
            selectedIds.clear()
            selectedIds.add(receiverId.toString())
            deleteMessage.memberList = selectedIds
        }
        if (SocketHandler.getProvider().isConnected()) {
            val gson = SocketPayloadBuilder.buildDeleteMessage(deleteMessage)
            SocketHandler.getProvider().deleteMessage("DELETE_MESSAGE", gson)
            if (messages.size > 1) {
                messages.removeAt(position)
                messageAdapter.notifyItemRemoved(position)
                messageAdapter.notifyItemRangeChanged(position, messages.size)
                AppDb.getDatabase(requireActivity())!!.callDao().deleteById(senderId)
                val groupId = AppDb.getDatabase(requireActivity())!!.callDao().getLastMessage(threadId.toString())
                AppDb.getDatabase(requireActivity())!!.settingsDao().setTypingUser(groupId, threadId.toString())
            } else {
                GroupEventHandler.deleteThread(requireActivity(),threadId!!  )
                loadMessages(threadId)
            }
        }
    }

    private fun toggleInputMode() {
        if (currentMode == pendingCount) {
            setInputMode(inputMode)
        } else {
            setInputMode(pendingCount)
        }
    }

    @SuppressLint("NewApi")
    private fun sendMessage(textMessage: String, messageStatus: String, batch: String) {
        val messages = UserAccount().apply {
            this.userId = if (hasPendingAttachment) customSenderId else AppUtils.generateUuid()
            if (isGroupChat == true) {
                this.notificationsEnabled = true

                if (AppDb.getDatabase(requireActivity())!!.fileDao()
                        .getThreadId(threadId.toString()) == null
                ) {
                    GroupEventHandler.createThreadKeyPair(requireActivity(), threadId.toString())
                }

                if (AppDb.getDatabase(requireActivity())!!.fileDao().getGroupSsk(threadId.toString()) == ""
                ) {
                    val organisationKeyBytes = KeyExchange.sharedSecret(
                        RsaKeyUtils.toPrivateKey(
                            AppDb.getDatabase(requireActivity())!!.fileDao()
                                .getGroupCurrentPrivateKey(threadId.toString())
                        ),
                        RsaKeyUtils.toPublicKey(
                            AppDb.getDatabase(requireActivity())!!.fileDao()
                                .getGroupReceiverPublicKey(threadId.toString())
                        )
                    )
                    AppDb.getDatabase(requireActivity())!!.fileDao().setGroupSsk(Base64.getEncoder().encodeToString(
                        organisationKeyBytes),
                        threadId.toString()
                    )
                }

                val keyIVPair = listOf(
                    ConstentKeys.companion.getEKey().trim(),
                    ConstentKeys.companion.getEIV(),
                    ConstentKeys.companion.getEKey(),
                    ConstentKeys.companion.getEIV().trim()
                )

                val edKey = HashUtils.toHex(HashUtils.hash(keyIVPair)).substring(0, 32)

                val encodeMessage = MessageTextFormatter.decodeKey(
                    edKey,
                    AppDb.getDatabase(requireActivity())!!.fileDao()
                        .getGroupSsk(threadId.toString())
                )
                this.location = CipherUtils.encrypt(textMessage, encodeMessage)
                this.timezone = ""
                this.countryCode = CipherUtils.encrypt(AppDb.getDatabase(requireActivity())!!.fileDao().getGroupSsk(threadId.toString()), edKey)
                this.keyDigest = PhoneFormatter.encode(edKey)
                this.language = ""

            } else {
                selectedIds.clear()
                selectedIds.add(receiverId.toString())
                this.notificationsEnabled = false
                this.hobbies = selectedIds

                if (messageStatus == "audioCall" || messageStatus == "videoCall") {
                    this.location = textMessage
                } else {
                    // the shared secret with this contact is derived once and then kept in the database
                    if (AppDb.getDatabase(requireActivity())!!.contactDao().getSharedSecret(receiverId.toString()) == ""
                    ) {

                        val receiverPrivateKey = RsaKeyUtils.toPrivateKey(
                            AppDb.getDatabase(requireActivity())!!.contactDao()
                                .getPrivateKey(receiverId.toString())
                        )
                        val receiverPublicKey = AppDb.getDatabase(requireActivity())!!.contactDao()
                            .getPublicKey(receiverId.toString())
                        if (receiverPublicKey == null
                            || receiverPublicKey == ""
                            || receiverPublicKey == "123"
                        ) {
                            val pair = KeyExchange.generateKeyPair()
                            val senderPublicKey = pair.public
                            AppDb.getDatabase(requireActivity())!!.contactDao()
                                .setPublicKey(java.util.Base64.getEncoder()
                                        .encodeToString(senderPublicKey.encoded), receiverId.toString())
                        }
                        val organisationKeyBytes = KeyExchange.sharedSecret(
                            receiverPrivateKey,
                            RsaKeyUtils.toPublicKey(
                                AppDb.getDatabase(requireActivity())!!.contactDao()
                                    .getPublicKey(receiverId.toString())
                            )
                        )
                        AppDb.getDatabase(requireActivity())!!.contactDao()
                            .setSharedSecret(java.util.Base64
                                .getEncoder()
                                .encodeToString(organisationKeyBytes), receiverId.toString())

                    }
                    val keyIVPair = listOf(
                        ConstentKeys.companion.getEKey().trim(),
                        ConstentKeys.companion.getEIV(),
                        ConstentKeys.companion.getEKey(),
                        ConstentKeys.companion.getEIV().trim()
                    )

                    val edKey = HashUtils.toHex(HashUtils.hash(keyIVPair)).substring(0, 32)

                    val encodeMessage = MessageTextFormatter.decodeKey(
                        edKey,
                        AppDb.getDatabase(requireActivity())!!.contactDao()
                            .getSharedSecret(receiverId.toString())
                    )
                    AppDb.getDatabase(requireActivity())!!.contactDao()
                        .setSessionKey(encodeMessage, receiverId.toString())
                    this.location = CipherUtils.encrypt(textMessage, encodeMessage)
                    this.timezone = AppDb.getDatabase(requireActivity())!!.contactDao()
                        .getKeyId(receiverId.toString())
                    this.countryCode = CipherUtils.encrypt(AppDb.getDatabase(requireActivity())!!.contactDao().getSharedSecret(receiverId.toString()), edKey)
                    this.keyDigest = PhoneFormatter.encode(edKey)
                    val ownPublicKey = AppDb.getDatabase(requireActivity())!!.contactDao()
                        .getOwnPublicKey(receiverId.toString())
                    if (AppDb.getDatabase(requireActivity())!!.contactDao().getOwnPrivateKey(receiverId.toString()) == ""
                        && ownPublicKey == ""
                    ) {
                        val pair = KeyExchange.generateKeyPair()
                        AppDb.getDatabase(requireActivity())!!.contactDao()
                            .setOwnPrivateKey(java.util.Base64.getEncoder()
                                    .encodeToString(pair.private.encoded), receiverId.toString())
                        AppDb.getDatabase(requireActivity())!!.contactDao()
                            .setOwnPublicKey(java.util.Base64.getEncoder()
                                    .encodeToString(pair.public.encoded), receiverId.toString())
                     }
                    this.language = AppDb.getDatabase(requireActivity())!!.contactDao()
                        .getOwnPublicKey(receiverId.toString())
                }
            }
            if (threadId == null) {
                this.displayName = ""
                this.premium = false
            } else {
                this.displayName = threadId
                this.premium = true
            }

            this.avatarUrl = PrefsStore(requireActivity()).getString("user_id", "")
            this.statusMessage = lastMessageId
            this.email = messageStatus
            this.phoneNumber = batch
            this.autoUpdate = hasPendingAttachment
            this.encrypted = true
        }


        Log.e("Send Message", "" + messages.userId)
        if (SocketHandler.getProvider().isConnected()) {
            ObjectSink.consume("enter for hiting")
            val payload = SocketPayloadBuilder.buildMessage(messages)
            SocketHandler.getProvider().sendMessage("SEND_MESSAGE", payload)
        }
    }

    private fun sendTypingStatus(state: Boolean) {
        val sendMessage = MessageStatus().apply {
            this.read = state
            this.deliveredAt = PrefsStore(requireActivity()).getString("user_id", "")
            this.readAt = threadId
            if (isGroupChat == false) {
                selectedIds.clear()
                selectedIds.add(receiverId.toString())
                this.recipients = selectedIds
            }
        }
        ObjectSink.consume(sendMessage)
        if (SocketHandler.getProvider().isConnected() && blockStatus == false) {
            val gson = SocketPayloadBuilder.buildTypingStatus(sendMessage)
            SocketHandler.getProvider().sendTyping("TYPING", gson)
        }
    }

    private fun setInputMode(mode: Int) {
        this.currentMode = mode
        if (mode == pendingCount) {
            binding.layoutSelectialmessage.visibility = View.GONE
            binding.layoutMessage.visibility = View.VISIBLE
            try {
                if (threadId != null) {
                    AppDb.getDatabase(requireActivity())!!.settingsDao().setTypingAllowedFor(threadId.toString())
                }
                loadMessages(threadId)
            } catch (e: Exception) {
            }
            val inputManager = this.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            try {
                inputManager.hideSoftInputFromWindow(getView()!!.windowToken, 0)
            } catch (e: NullPointerException) {
            }
        } else if (mode == inputMode) {
            binding.layoutSelectialmessage.visibility = View.VISIBLE
            binding.layoutMessage.visibility = View.GONE
            binding.typeMass.requestFocus()
            val inputManager = this.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }
    }

    private fun openMessageUserList(infoMsgSystem: Dialog, messageTable: OrderRecord, fragment: MessagesFragment, view: View) {
        infoMsgSystem.dismiss()
        val messageType = if (messageTable.getCouponCode() == "IMAGE" || messageTable.getCouponCode() == "AUDIO" || messageTable.getCouponCode() == "VIDEO" || messageTable.getCouponCode() == "DOCUMENT") {
           AppUtils.stripSendfileWildcard(messageTable.getOrderNumber()!!)
        } else {
            MessageTextFormatter.decodeText(messageTable.getWarehouse()!!,messageTable.getComment()!!,messageTable.getOrderNumber()!!)
        }
        fragment.resetBlockedState()
        val bundle = Bundle()


            bundle.putString("messageId",messageTable.getCurrency())
            bundle.putString("message",messageType)
            bundle.putString("messageType",messageTable.getCouponCode())
            bundle.putString("userId",messageTable.getTrackingCode())
        bundle.putString("threadId", fragment.threadId)

        Navigation.findNavController(fragment.requireView()).navigate(
            com.obvador.vaves.R.id.action_messagesFragment_to_viewMessageUserListFragment, bundle
        )

    }

    private fun onCancelClick(infoMsgSystem: Dialog,fragment: MessagesFragment,view: View) {
        infoMsgSystem.dismiss()
        fragment.showEmptyState()
    }

    private fun resetTypingStatus() {
        try {
            typingStatus.setValue(false)
            sendTypingStatus(false)
            isTyping = false
        } catch (e: Exception) {
        }
    }

    private fun onMessageLongClick(
        infoMsgSystem: Dialog,
        messageTable: OrderRecord,
        fragment: MessagesFragment,
        i: Int,
        view: View
    ) {
        infoMsgSystem.dismiss()
        if (messageTable.getCouponCode() != "IMAGE" && messageTable.getCouponCode() != "AUDIO" && messageTable.getCouponCode() != "VIDEO" && messageTable.getCouponCode() != "DOCUMENT") {
            if (MessageTextFormatter.decodeText(messageTable.getWarehouse()!!, messageTable.getComment()!!, messageTable.getOrderNumber()!!) != "You deleted this message") {
                fragment.showDeleteMessageDialog(
                    fragment.requireActivity(),
                    MessageTextFormatter.decodeText(messageTable.getWarehouse()!!, messageTable.getComment()!!, messageTable.getOrderNumber()!!),
                    messageTable.getCurrency(),
                    messageTable.getTrackingCode()!!,
                    i
                )
            } else {
                val alertDialog = AlertDialog.Builder(fragment.requireActivity()).setTitle("Delete Message?").setPositiveButton("OK", null).setNegativeButton("Cancel", null).create()
                alertDialog.show()
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { view1 -> removeMessageAt(fragment, i, messageTable, alertDialog, view1) }
            }
        } else if (messageTable.getOrderNumber() != "You deleted this message") {
            fragment.showDeleteMessageDialog(
                fragment.requireActivity(),
                messageTable.getOrderNumber()!!,
                messageTable.getCurrency(),
                messageTable.getTrackingCode()!!,
                i
            )
        }
    }

}
