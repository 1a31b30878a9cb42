package com.obvador.vaves.view.chat

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.Navigation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.obvador.vaves.R
import com.obvador.vaves.database.AppDb
import com.obvador.vaves.utils.ConstentKeys
import app.chat.group.GroupEventHandler
import dc.ChatMessage
import app.model.ForwardMessageListModel
import callback.LeaveUserGroupCallBack
import callback.MakeAdminCallBack
import callback.RemoveAdminCallBack
import callback.RemoveGroupUserCallBack
import callback.UpdateGroupCallBack
import app.socket2.SocketHandler
import app.socket.SocketPayloadBuilder
import app.model2.BlockUserRequest
import app.chat.response.ResponseUpdateUserModel
import tc.ChatListener
import app.ui.AppConfig
import app.ui.AppUtils
import app.ui.ConnectivityHelper
import app.ui.ObjectSink
import app.ui.SharedPrefManager
import adapter.ChatAdapter
import base.BaseFragment
import zb.MediaUrlEncoder
import zb.MessageTextFormatter

class MessagesFragment : BaseFragment(), ChatListener {

    companion object {

        private const val GALLERY_REQUEST_CODE = 1001
    }

    private var messages: MutableList<ChatMessage> = ArrayList()
    private var threadId: String? = null
    private var receiverId: String? = null
    private var contactName: String? = null
    private var about: String? = null
    private lateinit var mAdaptermessage: ChatAdapter
    private var callbackListener: ChatListener? = null

    private var isGroupChat: Boolean? = null
    private var filteredMediaItems: MutableList<ForwardMessageListModel> = ArrayList()
    private var forwardMessages: MutableList<ForwardMessageListModel> = ArrayList()
    private var selectedIds: ArrayList<String> = ArrayList()
    private var mediaTypeKey: String? = null
    private var draftCaption: String? = null
    private val appState: String
    private val typingStatusLive: LiveData<Boolean>
    private val typingStatus: MutableLiveData<Boolean>
    private val videoType: String
    private val imageType: String

    lateinit var mContext: Context


    private fun openAudioPicker() {
        try {
            // The flag is set before launching, so it is already in place when the picker result
            // comes back.
            mediaTypeKey = "Yes"
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "audio/*"
            // The action is set twice; the last assignment wins, so the intent goes out as
            // ACTION_OPEN_DOCUMENT with the audio MIME filter.
            intent.action = Intent.ACTION_GET_CONTENT
            intent.action = Intent.ACTION_OPEN_DOCUMENT
            startActivityForResult(intent, 1004)
        } catch (e: Exception) {
            ObjectSink.consume("openAttachments" + e.message)
        }
    }

    private fun onLeaveUserGroupReceived(response: LeaveUserGroupCallBack) {
        try {
            // If isGroupChat is still null, this throws and the empty catch ends the whole update
            // silently. The same holds for the other group handlers.
            GroupEventHandler.handleLeaveUserGroup(requireActivity(), response, isGroupChat!!)
            // Participant count and messages are refreshed only when the event concerns the open
            // thread; events for other groups stop after the shared handler.
            if (threadId == response.groupId.toString()) {
                val db = AppDb.getDatabase(requireContext())!!
                val participants = db.getSettingsDao().getGroupParticipants(
                    threadId,
                    SharedPrefManager(requireActivity()).getString("user_id", "")
                )
                binding.onlineStatusTv.text = "${participants.size} participants"
                loadMessages(response.groupId.toString())
            }
        } catch (e: Exception) {
        }
    }

    private fun onBlockConfirmed(dialog: DialogInterface, which: Int) {
        // A status of 0 means no connection. In that case nothing is sent and only a toast is
        // shown.
        if (ConnectivityHelper.getConnectivityStatus(requireContext()) != 0) {
            // unregisterChatListener runs before the emit, so this fragment is no longer the
            // socket listener while the block goes through.
            unregisterChatListener()
            hideKeyboard()
            selectedIds.clear()
            selectedIds.add(receiverId.toString())
            val blockUser = BlockUserRequest()
            blockUser.threadId = threadId
            blockUser.receiverId = receiverId
            blockUser.userId = SharedPrefManager(requireActivity()).getString("user_id", "")
            blockUser.userList = selectedIds
            blockUser.isUnblock = false
            ObjectSink.consume(blockUser)
            val socket = SocketHandler.provider
            // The header switches to the plain name only when the event was actually emitted. With
            // the socket down, nothing changes.
            if (socket.get().isConnected()) {
                val payload = SocketPayloadBuilder.buildBlockUser(blockUser)
                socket.get().emit("BLOCK_USER", payload)
                // Show the plain name instead of the online status header
                binding.userNameTv.text = contactName
                binding.userNameTv.visibility = View.VISIBLE
                binding.onlineDisplayNameTv.visibility = View.GONE
                binding.onlineStatusTv.visibility = View.GONE
            }
        } else {
            showToast(resources.getString(R.string.alert_internet))
        }
    }

    private fun openAnyFilePicker() {
        try {
            mediaTypeKey = "Yes"
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*"
            intent.action = Intent.ACTION_GET_CONTENT
            intent.action = Intent.ACTION_OPEN_DOCUMENT
            startActivityForResult(intent, 1003)
        } catch (e: Exception) {
            ObjectSink.consume("openAttachments" + e.message)
        }
    }

    private fun onMakeAdminReceived(response: MakeAdminCallBack) {
        try {
            GroupEventHandler.handleMakeAdmin(requireActivity(), response, isGroupChat!!)
            // The message list is reloaded only for the group that is currently open.
            if (threadId == response.groupId.toString()) {
                loadMessages(response.groupId.toString())
            }
        } catch (e: Exception) {
        }
    }

    private fun onBlockCancelled(dialog: DialogInterface, which: Int) {}

    private fun openImagePicker() {
        try {
            mediaTypeKey = "Yes"
            val intent: Intent
            // Above S_V2, that is Android 13 and later, the system photo picker is used; older
            // versions fall back to ACTION_PICK.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                intent = Intent(MediaStore.ACTION_PICK_IMAGES)
                intent.type = "image/*"
            } else {
                intent = Intent(Intent.ACTION_PICK)
                intent.type = "image/*"
            }
            startActivityForResult(intent, GALLERY_REQUEST_CODE)
        } catch (e: Exception) {
        }
    }

    private fun onRemoveAdminReceived(response: RemoveAdminCallBack) {
        try {
            GroupEventHandler.handleRemoveAdmin(requireActivity(), response, isGroupChat!!)
            if (threadId == response.groupId.toString()) {
                loadMessages(response.groupId.toString())
            }
        } catch (e: Exception) {
        }
    }

    private fun showMessageInfoDialog(
        context: Context, messageid: String,
        userId: String,
        index: Int,
        msgcontent: String,
        messagevalue: String,
        msSk: String,
        messagetype: String
    ) {
        val infoSystem = Dialog(requireActivity())
        // The transparent background lets the layout's own shape show in place of the default
        // dialog frame.
        infoSystem.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        infoSystem.requestWindowFeature(Window.FEATURE_NO_TITLE)
        infoSystem.setContentView(R.layout.popup_messageinfo)
        val tvMessageInfo = infoSystem.findViewById<TextView>(R.id.tvMessageInfo)
        val tvDeleteMessage = infoSystem.findViewById<TextView>(R.id.tvDeleteMessage)
        val tvMessageEdit = infoSystem.findViewById<TextView>(R.id.tvMessageEdit)
        val tvMessageReply = infoSystem.findViewById<TextView>(R.id.tvMessageReply)
        tvMessageEdit.setOnClickListener {
            infoSystem.dismiss()
            // Editing uses the message at the position captured when the dialog opened.
            bindMessage(messages[index])
        }

        tvMessageReply.setOnClickListener {
            infoSystem.dismiss()
            // Block notices can't be replied to
            when (msgcontent) {
                "You blocked this contact" -> {

                }

                "You blocked this contact. Tap to unblock" -> {

                }

                "You unblocked this contact" -> {

                }

                else -> {
                    showReplyMessage(messages[index])
                }
            }
        }

        tvMessageInfo.setOnClickListener {
            infoSystem.dismiss()
            val content: String
            // Media types show the stripped file content, while other types show the formatted
            // text.
            when (messagetype) {
                "IMAGE" -> {
                    content = AppUtils.stripSendfileWildcard(msgcontent)
                }

                "DOCUMENT" -> {
                    content = AppUtils.stripSendfileWildcard(msgcontent)

                }

                "AUDIO" -> {
                    content = AppUtils.stripSendfileWildcard(msgcontent)

                }

                "VIDEO" -> {
                    content = AppUtils.stripSendfileWildcard(msgcontent)

                }

                else -> {
                    content = MessageTextFormatter.format(messagevalue, msSk, msgcontent)

                }
            }
            // resetBlockedState runs before navigating away to the user list.
            resetBlockedState()
            val bundle = Bundle().apply {
                putString("messageId", messageid)
                putString("message", content)
                putString("messageType", messagetype)
                putString("userId", userId)
                putString("threadId", threadId)
            }
            Navigation.findNavController(
                requireView()
            ).navigate(R.id.action_messagesFragment_to_viewMessageUserListFragment, bundle)


        }
        tvDeleteMessage.setOnClickListener {
            infoSystem.dismiss()
            val db = AppDb.getDatabase(requireActivity())!!
            val dao = db.getSettingsDao()
            val isTyping = dao.isTyping(threadId.toString())
            // The isTyping flag from the settings table decides which delete path runs. Media and
            // text messages that are not already deleted go through showDeleteMessageDialog.
            if (!isTyping) {
                if (messagetype == "IMAGE" ||
                    messagetype == "AUDIO" || messagetype == "VIDEO" ||
                    messagetype == "DOCUMENT"
                ) {
                    // A media message already marked as deleted gets no dialog at all.
                    if (msgcontent == "You deleted this message") {
                        // Already deleted, nothing to do
                    } else {
                        showDeleteMessageDialog(
                            requireActivity(), msgcontent, messageid, userId,
                            index,
                        )
                    }
                } else {
                    // Text content is compared after formatting, because the deleted notice may
                    // only show up once it is formatted.
                    if (MessageTextFormatter.format(messagevalue, msSk, msgcontent) == "You deleted this message") {
                        val mAlertDialog = AlertDialog.Builder(
                            requireActivity()
                        )
                            .setTitle("Delete Message?") // Set Alert title
                            .setPositiveButton("OK", null) // Set positive button
                            .setNegativeButton("Cancel", null) // Set negative button
                            .create()
                        mAlertDialog.show()
                        // getButton only returns the button after show(), so the listener is
                        // attached here. A listener set this way also keeps the dialog open until
                        // cancel() is called.
                        val button = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        button.setOnClickListener {
                            // index is the position captured when the info dialog opened, so the
                            // list must not have shifted since then.
                            messages.removeAt(index)
                            mAdaptermessage.notifyItemRemoved(index)
                            // Rows after the removed one are rebound, so any positions they hold
                            // match the shortened list.
                            mAdaptermessage.notifyItemRangeChanged(index, messages.size)
                            AppDb.getDatabase(requireActivity())!!.getCallDao().deleteMessage(messageid)
                            mAlertDialog.cancel()
                        }
                    } else {
                        showDeleteMessageDialog(
                            requireActivity(), msgcontent, messageid, userId,
                            index
                        )
                    }
                }
            } else {
                val mAlertDialog = AlertDialog.Builder(
                    requireActivity()
                )
                    .setTitle("Delete Message?") // Set Alert title
                    .setPositiveButton("OK", null) // Set positive button
                    .setNegativeButton("Cancel", null) // Set negative button
                    .create()
                mAlertDialog.show()
                val button = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                button.setOnClickListener {
                    // When more than one message remains, only this row and its database record
                    // go, and the participant entry is updated with the thread value read back.
                    if (messages.size > 1) {
                        messages.removeAt(index)
                        mAdaptermessage.notifyItemRemoved(index)
                        mAdaptermessage.notifyItemRangeChanged(index, messages.size)
                        val db = AppDb.getDatabase(requireActivity())!!
                        val dao = db.getCallDao()
                        dao.deleteMessage(messageid)
                        val db2 = AppDb.getDatabase(requireActivity())!!
                        val dao2 = db2.getCallDao()
                        val x = dao2.getThreadFor(threadId.toString())

                        val db1 = AppDb.getDatabase(requireActivity())!!
                        val dao1 = db1.getSettingsDao()
                        dao1.updateParticipant(x, threadId.toString())
                    } else {

                        // When this is the last message, the whole thread is deleted and reloaded
                        // instead of removing a single row.
                        val threadId = this.threadId!!
                        GroupEventHandler.deleteThread(requireActivity(), threadId)
                        loadMessages(this.threadId)
                    }

                    mAlertDialog.cancel()

                }
            }
        }
        val window = infoSystem.window
        // The layout is set after setContentView, so the popup fills the width and wraps its
        // height.
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        infoSystem.show()
    }

    private fun openVideoPicker() {
        try {
            mediaTypeKey = "Yes"

            val intent: Intent
            // The same version split as the image picker; the video MIME type is applied after
            // either intent is built.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                intent = Intent(MediaStore.ACTION_PICK_IMAGES)
            } else {
                intent = Intent(Intent.ACTION_PICK)
            }
            intent.type = "video/*"
            startActivityForResult(intent, 1002)
        } catch (e: Exception) {
        }
    }

    private fun onRemoveGroupUserReceived(response: RemoveGroupUserCallBack) {
        try {
            GroupEventHandler.handleRemoveGroupUser(
                requireActivity(), response, isGroupChat!!,
                binding.onlineStatusTv,
                binding.messageContainer,
                binding.sendMicBtn,
                binding.layotlevaegroupuser,
                binding.videoCallIv,
                binding.callIv
            )
            // The shared handler gets the input and header views so it can change their state;
            // reloading is limited to the open thread.
            if (threadId == response.groupId.toString()) {
                loadMessages(response.groupId.toString())
            }
        } catch (e: Exception) {
        }
    }

    private fun unregisterChatListener() {
        try {
            val socket = SocketHandler.provider
            // The socket listener is replaced with callbackListener. Any failure is ignored.
            socket.get().setListener(callbackListener)
        } catch (e: Exception) {
        }
    }

    private fun onUpdateGroupReceived(response: UpdateGroupCallBack) {
        try {
            GroupEventHandler.handleUpdateGroup(
                requireActivity(), response, isGroupChat!!,
                binding.proPicIv,
                binding.onlineDisplayNameTv
            )
            // The shared handler updates the picture and name views; messages are reloaded only
            // for the open thread.
            if (threadId == response.groupId.toString()) {
                loadMessages(response.groupId.toString())
            }
        } catch (e: Exception) {
        }
    }

    private fun showClearChatDialog() {
        // A null thread or an empty list means there is nothing to clear, so the dialog is never
        // shown.
        if (threadId == null || messages.size <= 0) {
            showToast("No chat found.")
            return
        }
        val builder = AlertDialog.Builder(mContext)
        builder.setTitle(mContext.resources.getString(R.string.clearchat))
        builder.setMessage(mContext.resources.getString(R.string.clearChatMsg))
        // Deleting the thread and then reloading it refreshes the list from the database, which
        // leaves it empty.
        builder.setPositiveButton("Clear chat") { di, i ->
            val threadId = this.threadId!!
            GroupEventHandler.deleteThread(requireActivity(), threadId)
            loadMessages(this.threadId)
        }
        builder.setNegativeButton("Cancel") { di, i -> }
        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun onUpdateUserReceived(response: ResponseUpdateUserModel) {
        try {
            // Only one-to-one chats react. A null isGroupChat counts as not one-to-one, so nothing
            // happens.
            if (isGroupChat == false) {
                // The header avatar changes only when the update is for this chat's receiver.
                // handleUpdateUser runs for every user.
                if (response.userId == receiverId) {
                    // The image request sends the app's User-Agent header; the profile picture
                    // path is encoded before being added to the base URL.
                    val glideUrl = GlideUrl(
                        AppUtils.getImageBaseUrl() + MediaUrlEncoder.encode(response.profilePic),
                        LazyHeaders.Builder().addHeader("User-Agent", ConstentKeys.companion.getUserAgent()).build()
                    )
                    Glide.with(mContext)
                        .load(glideUrl)
                        .error(R.drawable.ic_profile)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_profile)
                        .into(binding.proPicIv)
                }
                GroupEventHandler.handleUpdateUser(requireActivity(), response)
            }
        } catch (e: Exception) {
        }
    }

    private fun onCancelSelectionClick(view: View) {
        // Clearing the shared selection and turning off selection mode together keep the adapter
        // and the toolbar in step.
        AppConfig.selectedMessageList = null
        filteredMediaItems.clear()
        binding.callIv.visibility = View.VISIBLE
        binding.moreOptionsIv.visibility = View.VISIBLE
        binding.messageContainer.visibility = View.VISIBLE
        binding.sendMicBtn.visibility = View.VISIBLE
        binding.layotlevaegroupuser.visibility = View.GONE
        binding.forwardLayout.visibility = View.GONE
        binding.selectedCountTv.visibility = View.GONE
        mAdaptermessage.setSelectionMode(false)
    }

    private fun onForwardClick(view: View) {
        // Forwarding needs at least one selected item; an empty selection only shows an error.
        if (filteredMediaItems.size > 0) {
            forwardMessages.clear()
            // From here on forwardMessages and filteredMediaItems are the same list object, so
            // clearing one clears the other.
            forwardMessages = filteredMediaItems
            AppConfig.forwardMessageList = null
            val bundle = Bundle()
            // The bundle gets its own ArrayList copy, so clearing the shared list after navigating
            // leaves the forwarded payload intact.
            bundle.putParcelableArrayList("forwardModelList", ArrayList(forwardMessages))
            Navigation.findNavController(
                requireView()
            ).navigate(R.id.action_messagefragment_to_forwardMessageFragment, bundle)
            AppConfig.selectedMessageList = null
            filteredMediaItems.clear()
        } else {
            showErrorMessage("Select at least one message")
        }
    }
}
