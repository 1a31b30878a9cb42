package com.obvador.vaves.view.chat

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.Navigation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.obvador.vaves.R
import com.obvador.vaves.database.AppDb
import base.BaseFragment
import callback.RemoveAdminCallBack
import chat.ChatMessage
import formatter.MessageTextFormatter
import handlers.MessageInfoClickListener
import listener.ChatListener
import app.model2.ProfileUpdate
import app.socket.SocketPayloadBuilder
import app.records.OrderRecord
import app.chat.response.ResponseAddParticipants
import app.chat.response.ResponseScreenCapture
import app.socket2.SocketHandler
import app.ui.AppUtils
import app.ui.ConnectivityHelper
import app.ui.ObjectSink
import app.ui.PrefsStore
import java.io.File

class MessagesFragment : BaseFragment(), ChatListener {

    private var isGroupChat: Boolean? = null
    private var contactName: String? = null
    private var receiverId: String? = null
    private var threadId: String? = null
    var mediaFile: File? = null
    private lateinit var filteredMessages: List<ChatMessage>
    private lateinit var selectedIds: ArrayList<String>
    private var lastMessageId: String? = null
    lateinit var mediaTypeKey: String
    private lateinit var typingStatus: MutableLiveData<Boolean>
    private lateinit var typingStatusLive: LiveData<Boolean>
    private var isTyping: Boolean? = false
    private var about: String? = null
    private var currentUserId: String? = null
    private var pendingCount: Int = 0
    private var blockStatus: Boolean? = null
    private var appState: String? = null


    private lateinit var callbackListener: ChatListener
    private lateinit var mainHandler: Handler
    private lateinit var pendingRunnable: Runnable

    lateinit var mContext: Context


    private var messageReceiver: BroadcastReceiver? = null

    private fun bindMessage2(message: ChatMessage) {
        if (message.record.couponCode == "IMAGE" || message.record.couponCode == "AUDIO" ||
            message.record.couponCode == "VIDEO" || message.record.couponCode == "DOCUMENT"
        ) {
            // Media rows keep their file path or a deletion notice in orderNumber; for a deleted
            // media message the status view c0 is hidden, otherwise it is shown.
            if (message.record.orderNumber!! == "This message was deleted" ||
                message.record.orderNumber == "You deleted this message"
            ) {
                getBinding().c0.visibility = View.GONE

            } else {
                getBinding().c0.visibility = View.VISIBLE
            }
        } else if (message.record.couponCode == "GROUP_EVENT"
            || message.record.couponCode == "ADMIN_MSG"
        ) {
            // Group events and admin messages leave c0 as it was; nothing here changes its
            // visibility.
            ObjectSink.consume("Not Perform")
        } else {

            // Text rows pass warehouse, comment and orderNumber through MessageTextFormatter
            // before comparing, so the deletion check runs on the formatted text and not on the
            // raw field. All three fields are force-unwrapped, so a null in any of them throws
            // here.
            val text = MessageTextFormatter.format(
                message.record.warehouse!!,
                message.record.comment!!,
                message.record.orderNumber!!
            )


            if (text != "This message was deleted" && text != "You deleted this message") {
                getBinding().c0.visibility = View.VISIBLE
            } else {
                getBinding().c0.visibility = View.GONE
            }
        }
        // The input field takes focus before showSoftInput is called, because the keyboard is only
        // shown for a view that holds focus.
        getBinding().R.requestFocus()
        val inputManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The flag value 1 is InputMethodManager.SHOW_IMPLICIT.
        inputManager.showSoftInput(getBinding().R, 1)
        // Messages whose trackingCode matches the stored user_id are labelled "You"; any other
        // sender is labelled with its own name.
        if (message.record.trackingCode == PrefsStore(mContext).getString("user_id", "")) {
            getBinding().u0.text = "You"
        } else {
            getBinding().u0.text = message.sender.name
        }
        // The currency field of the record holds the message id; it is kept as lastMessageId.
        lastMessageId = message.record.currency
        val type = message.record.couponCode
        // A null type leaves the preview views as they were, and so does any type not listed
        // below.
        when {
            type == null -> {

            }

            else -> {
                when (type) {
                    "TEXT" -> {
                        val text = MessageTextFormatter.format(
                            message.record.warehouse!!,
                            message.record.comment!!,
                            message.record.orderNumber!!
                        )
                        getBinding().r0.text = text
                        getBinding().G.visibility = View.GONE
                        getBinding().B0.visibility = View.GONE
                    }

                    "IMAGE" -> {
                        getBinding().r0.text = "Photo"
                        getBinding().G.visibility = View.VISIBLE
                        getBinding().B0.visibility = View.GONE
                        val file = File(message.record.orderNumber!!)
                        Glide.with(mContext)
                            .load(Uri.fromFile(file))
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(getBinding().G)

                        getBinding().r0.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.ic_photo_media_grey
                            ), null, null, null
                        )
                    }

                    "VIDEO" -> {
                        getBinding().r0.text = "Video"
                        getBinding().G.visibility = View.GONE
                        getBinding().B0.visibility = View.VISIBLE
                        val file = File(message.record.orderNumber!!)
                        Glide.with(mContext)
                            .load(Uri.fromFile(file))
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(getBinding().o0)
                        getBinding().r0.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.ic_video_grey
                            ), null, null, null
                        )
                    }

                    "AUDIO" -> {
                        // Audio and document rows show G and hide B0, the same way image rows do,
                        // but no image is loaded into G here.
                        getBinding().G.visibility = View.VISIBLE
                        getBinding().B0.visibility = View.GONE
                        val file = File(message.record.orderNumber!!)
                        // The first 14 characters of the file name are dropped before the wildcard
                        // is stripped. A name shorter than 14 characters makes substring throw
                        // StringIndexOutOfBoundsException.
                        getBinding().r0.text = "Audio - " +
                                AppUtils.stripSendfileWildcard(file.name.substring(14))
                        getBinding().r0.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.ic_reply_audio
                            ), null, null, null
                        )
                    }

                    "DOCUMENT" -> {
                        getBinding().G.visibility = View.VISIBLE
                        getBinding().B0.visibility = View.GONE
                        val file = File(message.record.orderNumber!!)

                        getBinding().r0.text = "Document - " +
                                AppUtils.stripSendfileWildcard(file.name.substring(14))

                        getBinding().r0.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.ic_reply_document
                            ), null, null, null
                        )
                    }
                }
            }
        }
    }

    @SuppressLint("NewApi")
    private fun showUnblockDialog(contactName: String) {

        // The message is built from this.contactName, the field, and not from the contactName
        // parameter, so the parameter is never read.
        val alertDialogBuilder = AlertDialog.Builder(requireActivity())
        alertDialogBuilder.setMessage(
            resources.getString(R.string.unblock) + " " + this.contactName + " " +
                    resources.getString(R.string.unblock_content)
        )

        alertDialogBuilder.setPositiveButton(
            resources.getString(R.string.alert_confirmation_unblock)
        ) { arg0, arg1 ->
            unblockUser(this, arg0, arg1)
        }

        alertDialogBuilder.setNegativeButton(
            resources.getString(R.string.alert_confirmation_cancel)
        ) { arg0, arg1 ->
            onDialogCancel(arg0, arg1)
        }
        val dialog = alertDialogBuilder.create()
        // The dialog cannot be cancelled with back or an outside touch; it closes only through its
        // two buttons.
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun hideMessageStatus() {
        getBinding().c0.visibility = View.GONE
    }

    override fun showMessageActions(
        messageId: String?,
        senderName: String?,
        message: String?,
        messageType: String?,
        warehouse: String?,
        comment: String?,
        position: Int,
        userId: String,
        checkItem: CheckBox
    ) {

        // isBlockedByAdmin is kept in prefs as a string. An empty or missing value parses to
        // false, so the user counts as not blocked.
        if (!PrefsStore(mContext).getString("isBlockedByAdmin", "").toBoolean()) {

            // When the thread is blocked, only the info dialog (for own messages) or the delete
            // prompt (for others') is offered; forward and the other actions are left out.
            if (AppDb.getDatabase(mContext)!!.settingsDao().isThreadBlocked(threadId.toString())) {
                if (PrefsStore(mContext).getString("user_id", "") == userId) {
                    showMessageInfoDialog(
                        requireActivity(),
                        messageId!!,
                        userId,
                        position,
                        message!!,
                        warehouse!!,
                        comment!!,
                        messageType!!
                    )
                } else {
                    // OK and Cancel get null listeners at build time. The positive listener is
                    // attached only after show(), because getButton returns the button only once
                    // the dialog is showing; attaching it this way also stops the dialog from
                    // closing by itself on OK.
                    val deleteDialog =
                        AlertDialog.Builder(requireActivity()).setTitle("Delete Message?")
                            .setPositiveButton(
                                "OK", null
                            ).setNegativeButton("Cancel", null).create()
                    deleteDialog.show()
                    deleteDialog
                        .getButton(AlertDialog.BUTTON_POSITIVE)
                        .setOnClickListener { it ->
                            deleteMessageById(this, position, messageId, deleteDialog, it)
                        }

                }
            } else {
                val dialog = Dialog(requireActivity())

                val window = dialog.window
                // The background is made transparent so the popup layout sets its own shape;
                // dialog.window is non-null for a Dialog built on an activity.
                window!!.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
                // requestWindowFeature has to come before setContentView, or it throws.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.popup_message_action)

                val forwardView = dialog
                    .findViewById<View>(R.id.tvMessageforward) as TextView

                val infoView = dialog
                    .findViewById<View>(R.id.tvMessageInfo) as TextView

                val deleteView = dialog.findViewById<View>(R.id.tvDeleteMessage) as TextView
                if (PrefsStore(mContext).getString("user_id", "") == userId) {
                    infoView.visibility = View.VISIBLE
                    infoView.setOnClickListener(
                        MessageInfoClickListener(
                            dialog,
                            messageType,
                            message,
                            warehouse,
                            comment,
                            this,
                            messageId,
                            userId
                        )
                    )
                } else {
                    infoView.visibility = View.GONE
                }

                forwardView.setOnClickListener { it ->
                    onDialogConfirmed(
                        dialog,
                        this,
                        it
                    )
                }
                deleteView.setOnClickListener { it ->
                    onDeleteActionClick(
                        dialog, messageType, message, this, messageId, userId, position, warehouse, comment, it
                    )
                }

                val dialogWindow =
                    dialog.window

                // The size is set after setContentView so the popup spans the full screen width
                // but stays only as tall as its content.
                dialogWindow!!
                    .setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                    )

                dialog.show()
            }
        } else {
            val text = getString(R.string.you_have_been_blocked_by_admin)
            showInfoDialog(text)
        }
    }

    fun getIsGroupChatValue(): Boolean? = isGroupChat

    override fun scrollToPosition(position: Int) {
        scrollToPositionDelayed(position)
    }

    fun scrollToPositionDelayed(position: Int) {
        try {
            // The delay of 200 ms gives the list time to lay out before it scrolls. Any exception
            // is swallowed, for example when the binding is gone.
            getBinding().k0.postDelayed(
                Runnable {
                    refreshMessageItem(this, position)
                }, 200
            )
        } catch (_: Exception) {
        }
    }

    override fun setActionCallback(callBack: RemoveAdminCallBack) {
    }

    override fun onUnblockRequested(userId: String?, name: String?) {
        // checkConnection returns 0 when there is no connection.
        if (ConnectivityHelper.checkConnection(
                requireActivity()
            ) != 0
        ) {
            showUnblockDialog(name!!)
        } else {
            showToast(resources.getString(R.string.alert_internet))
        }
    }

    fun showMessageOptions(mContext: Context, messageTable: OrderRecord, position: Int) {
        if (!PrefsStore(mContext).getString("isBlockedByAdmin", "").toBoolean()) {
            if (AppDb.getDatabase(mContext)!!.settingsDao().isThreadBlocked(threadId.toString())) {
                if (PrefsStore(mContext).getString("user_id", "") == messageTable.trackingCode) {
                    showMessageInfoDialog(
                        requireActivity(),
                        messageTable.currency!!,
                        messageTable.trackingCode!!,
                        position,
                        messageTable.orderNumber!!,
                        messageTable.warehouse!!,
                        messageTable.comment!!,
                        messageTable.couponCode!!
                    )
                } else {
                    val dialog = Dialog(requireActivity())

                    val window = dialog.window
                    window!!.setBackgroundDrawable(
                        ColorDrawable(Color.TRANSPARENT)
                    )
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.popup_messageinfo)

                    val infoView = dialog
                        .findViewById<View>(R.id.tvMessageInfo) as TextView

                    val deleteView = dialog
                        .findViewById<View>(R.id.tvDeleteMessage) as TextView

                    val editView = dialog
                        .findViewById<View>(R.id.tvMessageEdit) as TextView

                    val replyView = dialog
                        .findViewById<View>(R.id.tvMessageReply) as TextView


                    infoView.visibility = View.GONE
                    editView.visibility = View.GONE
                    replyView.setOnClickListener { it ->
                        onUnblockDialogClick(
                            dialog, messageTable, this, position, it
                        )
                    }
                    deleteView.setOnClickListener { it ->
                        showDeleteDialog(
                            dialog,
                            this,
                            position,
                            messageTable,
                            it
                        )
                    }
                    val dialogWindow =
                        dialog.window

                    dialogWindow!!
                        .setLayout(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT
                        )
                    dialog.show()
                }
            } else {
                val dialog = Dialog(requireActivity())

                val window = dialog.window
                window!!.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.popup_message_action)

                val forwardView = dialog
                    .findViewById<View>(R.id.tvMessageforward) as TextView

                val infoView = dialog
                    .findViewById<View>(R.id.tvMessageInfo) as TextView

                val deleteView = dialog.findViewById<View>(R.id.tvDeleteMessage) as TextView
                val copyView = dialog
                    .findViewById<View>(R.id.tvMessageCopy) as TextView

                val editView = dialog
                    .findViewById<View>(R.id.tvMessageEdit) as TextView

                val replyView = dialog.findViewById<View>(R.id.tvMessageReply) as TextView


                copyView.setOnClickListener { it ->
                    copyMessageText(messageTable, this, dialog, it)
                }
                editView.setOnClickListener { it ->
                    onMessageInfoClick(
                        dialog, this, position, it
                    )
                }
                replyView.setOnClickListener { it ->
                    onInfoDialogDismiss(
                        dialog, messageTable, this, position, it
                    )
                }

                // Only the sender gets the info action. The edit action needs a TEXT message whose
                // customerName, a timestamp stored as a string, passes AppUtils.isRecent.
                if (PrefsStore(mContext).getString("user_id", "") == messageTable.trackingCode) {
                    infoView.visibility = View.VISIBLE
                    if (messageTable.couponCode == "TEXT") {
                        copyView.visibility = View.VISIBLE
                        // A customerName that is not numeric throws NumberFormatException here.
                        if (AppUtils.isRecent(messageTable.customerName!!.toLong())) {
                            editView.visibility = View.VISIBLE
                        } else {
                            editView.visibility = View.GONE
                        }
                    } else {
                        editView.visibility = View.GONE
                        copyView.visibility = View.GONE
                    }
                    infoView.setOnClickListener { it ->
                        openMessageUserList(
                            dialog, messageTable, this, it
                        )
                    }
                } else {
                    // Others' messages can still be copied when they are text, but can never be
                    // edited or opened for info.
                    if (messageTable.couponCode == "TEXT") {
                        copyView.visibility = View.VISIBLE
                    } else {
                        copyView.visibility = View.GONE
                    }

                    infoView.visibility = View.GONE
                    editView.visibility = View.GONE
                }

                forwardView.setOnClickListener { it ->
                    onCancelClick(
                        dialog,
                        this,
                        it
                    )
                }
                deleteView.setOnClickListener { it ->
                    onMessageLongClick(
                        dialog,
                        messageTable,
                        this,
                        position,
                        it
                    )
                }

                val dialogWindow =
                    dialog.window

                dialogWindow!!
                    .setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                    )

                dialog.show()
            }
        } else {
            val text = getString(R.string.you_have_been_blocked_by_admin)
            showInfoDialog(text)
        }
    }

    override fun onChatResponse(response: ResponseScreenCapture) {
        requireActivity().runOnUiThread {
            onScreenshotTaken(
                this,
                response
            )
        }
    }

    override fun onStop() {
        // appState "Yes" is recorded in prefs as outOfTheApp when the fragment stops.
        if (appState == "Yes") {
            PrefsStore(requireActivity()).putString2(
                "appState",
                "outOfTheApp"
            )
        }
        // This unregisters the receiver that onResume registered, which keeps register and
        // unregister paired across each resume and stop. messageReceiver must be non-null by then,
        // or the !! throws.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(messageReceiver!!)
        super.onStop()
    }

    fun updateTypingStatus(msg: String) {
        if (msg.isNotEmpty()) {

            // Only the first keystroke of a burst sends typing=true. pendingRunnable then fires
            // after 3000 ms.
            if (!isTyping!!) {
                typingStatus.value = true
                sendTypingStatus(true)
                isTyping = true
                mainHandler.postDelayed(
                    pendingRunnable,
                    3000L
                )
            }
        } else {

            // Clearing the text cancels the pending runnable and sends typing=false, but only when
            // typing=true was sent before.
            if (isTyping!!) {
                cancelPendingUpdate()
                sendTypingStatus(false)
                typingStatus.value = false //For Disable status
            }
            // isTyping is reset on every empty input, so the next non-empty input sends
            // typing=true again.
            isTyping = false
        }
    }

    override fun onMessageUpdate(response: ResponseAddParticipants) {
        requireActivity().runOnUiThread { onCallStatusChanged(this, response) }
    }

    @SuppressLint("NewApi")
    override fun onResume() {
        super.onResume()
        // The same receiver is registered for two actions, registrationComplete and
        // pushNotification. Both registrations are removed by the single unregisterReceiver call
        // in onStop.
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(messageReceiver!!, IntentFilter("registrationComplete"))
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(messageReceiver!!, IntentFilter("pushNotification"))
        callbackListener = this
        unregisterChatListener()
        setInputMode(pendingCount)
        if (!PrefsStore(mContext).getString("isBlockedByAdmin", "").toBoolean()) {
            // The header change applies only to one-to-one chats. Group chats, an unknown chat
            // type, and admin-blocked users leave the header as it was.
            if (isGroupChat == false) {

                // When the contact is unblocked and the device is online, the status views X and Z
                // are shown. Otherwise the plain name in f replaces them.
                if (blockStatus == false &&
                    ConnectivityHelper.checkConnection(requireActivity()) != 0) {
                    updateStatusVisibility()

                    getBinding().f.visibility = View.GONE
                    getBinding().X.visibility = View.VISIBLE
                    getBinding().Z.visibility = View.VISIBLE
                } else {
                    getBinding().f.text = contactName
                    getBinding().f.visibility = View.VISIBLE
                    getBinding().X.visibility = View.GONE
                    getBinding().Z.visibility = View.GONE
                }
            }
        }

    }

    companion object {

        private fun navigateToMainClick(fragment: MessagesFragment, view: View) {
            fragment.resetBlockedState()
            try {
                val navController = Navigation.findNavController(fragment.requireView())
                navController.navigate(R.id.action_messagesFragment_to_mainfragment)
            } catch (_: Exception) {
            }
        }

        private fun navigateToMainAction(fragment: MessagesFragment, view: View) {
            fragment.resetBlockedState()
            try {
                val navController = Navigation.findNavController(fragment.requireView())
                navController.navigate(R.id.action_messagesFragment_to_mainfragment)
            } catch (_: Exception) {
            }
        }

        private fun unblockUser(fragment: MessagesFragment, dialog: DialogInterface, which: Int) {
            if (ConnectivityHelper.checkConnection(fragment.requireContext()) != 0) {
                fragment.unregisterChatListener()
                fragment.showProgressDialog()
                // selectedIds is reused: it is cleared first so the payload carries only the
                // receiver.
                fragment.selectedIds.clear()
                fragment.selectedIds.add("${fragment.receiverId}")
                val profileUpdate = ProfileUpdate()
                profileUpdate.status = fragment.threadId
                profileUpdate.userName = fragment.receiverId
                // The fields of ProfileUpdate are reused to carry other data: status holds the
                // thread id, userName holds the receiver id, and avatarUrl holds the current user
                // id.
                profileUpdate.avatarUrl = PrefsStore(fragment.requireActivity()).getString(
                    "user_id",
                    ""
                )
                profileUpdate.tags = fragment.selectedIds
                profileUpdate.verified = true
                ObjectSink.consume(profileUpdate)
                // The header and the stored blocked flag change only when the socket is connected.
                // When it is not, nothing is sent and nothing changes, although the listener was
                // already unregistered and the progress dialog shown.
                if (SocketHandler.get().isConnected()) {
                    val request = SocketPayloadBuilder.buildBlockUser(
                        profileUpdate
                    )
                    SocketHandler.get().blockUser(
                        "BLOCK_USER", request
                    )

                    fragment.getBinding().f.visibility = View.GONE
                    fragment.getBinding().X.visibility = View.VISIBLE
                    fragment.getBinding().Z.visibility = View.VISIBLE

                    // updateBlocked is passed "Yes" for this thread id.
                    AppDb.getDatabase(fragment.requireActivity())!!.callDao()
                        .updateBlocked("Yes", fragment.threadId.toString())
                }
            } else {
                fragment.showToast(fragment.resources.getString(R.string.alert_internet))
            }
        }
    }

}
