package com.obvador.vaves.view.chat

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import adapter.ChatAdapter
import base.BaseFragment
import com.obvador.vaves.R
import com.obvador.vaves.database.AppDb
import entity.MessageTable
import formatting.MessageTextFormatter
import formatting.PhoneFormatter
import helpers.ChatHelper
import listener.ChatListener
import model.ChatMessage
import okhttp3.MultipartBody
import app.response.ResponseUploadFile
import socket.GroupUpdateResponse
import socket.MissedCallResponse
import utils.MediaUtils
import app.ui.PrefsStore
import viewmodel.MessageViewModel

@Suppress("DEPRECATION")
class MessagesFragment : BaseFragment(), ChatListener {

    private lateinit var viewModel: MessageViewModel
    private var receiverId: String? = null
    private var contactName: String? = null
    private var threadId: String? = null
    private var phoneNumber: String? = null
    private var about: String? = null
    private lateinit var mAdaptermessage: ChatAdapter
    private var pendingCount = 0
    lateinit var mContext: Context
    private var callClient: MultipartBody.Part? = null
    private lateinit var receiverIdKey: String
    private var isGroupChat: Boolean? = null
    private var blockStatus: Boolean? = null
    private var messages: MutableList<ChatMessage> = ArrayList()
    private lateinit var typingStatus: MutableLiveData<Boolean>
    private lateinit var typingStatusLive: LiveData<Boolean>
    private lateinit var chatIdArgKey: String
    private lateinit var mediaTypeKey: String
    private lateinit var imageType: String
    private lateinit var videoType: String
    private lateinit var messageTextKey: String
    private lateinit var capturedKey: String
    private lateinit var channelId: String
    private var draftCaption: String? = null
    private var lockState: String? = null
    private var appState: String? = null






    @SuppressLint("NewApi")
    private fun sendFilePart(
        file: MultipartBody.Part,
        filePath: String?
    ) {

        showProgressDialog()
        hideKeyboard()
        // The stored access token is sent as a bearer token. If no token is stored, the header is
        // just "Bearer ".
        viewModel.uploadFile("Bearer " +
                PrefsStore(this.requireActivity()).getString("acesstoken",""),
          file)
            .observe(
                requireActivity(),
                Observer<ResponseUploadFile> {

                    try {
                        hideKeyboard()
                        cancelProgressDialog()
                        if (it.getStatus() == true)
                        {
                            // On a successful upload, the chat listener is unregistered before the
                            // file message is sent.
                            unregisterChatListener()


                            appState = ""
                            // The uploaded file's address and thumbnail from the response are sent
                            // as a chat message, along with the local path.
                            sendMessage(PhoneFormatter.getPhoneFormate(it.getData()!!.getFile().toString()),filePath!!,it.getData()!!.getThumbnail().toString())
                            // This clears the stored "appState" that openSendMedia sets to
                            // "outOfTheApp" before leaving for media.
                            PrefsStore(this.requireActivity()).putString2("appState","")
                        }

                    } catch (E: Exception) {

                    }
                })
    }

    // Removes the message at the given position; the last remaining message removes the whole thread instead.
    private fun deleteMessage(index: Int, messageTable: MessageTable, dialog: AlertDialog) {
        if (messages.size > 1) {
            messages.removeAt(index)
            // Removes the row, then tells the adapter to rebind every row from here to the end so
            // positions shown on screen match the shortened list.
            mAdaptermessage.notifyItemRemoved(index)
            mAdaptermessage.notifyItemRangeChanged(index, messages.size)
            // The database row is deleted before the thread's last message is read back, so the
            // thread summary picks up the message that is now last.
            AppDb.getDatabase(requireActivity())!!.messageDao().deleteMessage(messageTable.messageId)
            val lastMessage = AppDb.getDatabase(requireActivity())!!.messageDao().getLastMessage(threadId.toString())
            AppDb.getDatabase(requireActivity())!!.settingsDao().updateLastMessage(lastMessage, threadId.toString())
        } else {
            // With one message left, deleting it removes the whole thread, and the reload below
            // shows the now-empty chat.
            ChatHelper.deleteThread(requireActivity(), threadId!!)
            loadMessages(threadId)
        }
        // The dialog closes on both paths, whether one message or the whole thread was removed.
        dialog.cancel()
    }

    @SuppressLint("NewApi")
    private fun openProfile()
    {
            val args = Bundle()
            args.putString("name",contactName)


           // A contact shown by formatted number is treated as unsaved, so its photo is looked up
           // by number. Otherwise the photo is looked up by receiver id.
           if (contactName == PhoneFormatter.getPhoneFormate(phoneNumber))
           {
               args.putString("profilePhoto",AppDb.getDatabase(requireActivity())!!.settingsDao().receiveDpFromNumber(phoneNumber.toString()))

           }
           else{
               args.putString("profilePhoto",AppDb.getDatabase(requireActivity())!!.draftDao().getProfileDrawable(receiverId.toString())
              )

           }
            args.putString("number", phoneNumber)
            // The last-seen text is taken from whatever the status view is currently showing.
            args.putString("lastseen", binding.onlineStatusTv.getText().toString())
            args.putString("about", about)
            args.putString("threadid", threadId)
            args.putString(receiverIdKey, receiverId)
            // A null group flag counts as a one-to-one chat.
            val isGroup = isGroupChat == true
            resetBlockedState()

        if (isGroup)
        {

            Navigation.findNavController(requireView()).navigate(R.id.action_messagefragment_to_viewGroupProfileFragment, args)
        }
        else
        {
            // Only one-to-one profiles get the block flag, and it must be set by this point.
            args.putBoolean("blockStatus", blockStatus!!)
            Navigation.findNavController(requireView()).navigate(R.id.action_mainFragment_to_viewuserProfileFragment, args)

        }


    }

    private fun showUserDataWiped()
    {
        // This marks the chat as no longer usable before the dialog and view changes below.
        lockState = "nolonger"

        AlertDialog.Builder(requireActivity())
          .setTitle("User data wiped-off")
          .setPositiveButton("OK",null)
          .create().apply {

            show()
            // The OK listener is set after show(), because getButton returns the button only once
            // the dialog is shown.
            getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                 resetBlockedState()
                 try {
                     // Navigation can throw if this fragment is no longer the current destination.
                     // The dialog still closes either way.
                     Navigation.findNavController(requireView()).navigate(R.id.action_messagesFragment_to_mainfragment)
                 } catch (E: Exception) {

                 }
                 cancel()

                  }
        }



        // Every sending and calling control is hidden, so the wiped chat is read-only.
        binding.messageContainer.visibility = View.GONE
        binding.sendMicBtn.visibility = View.GONE
        binding.layotlevaegroupuser.visibility = View.GONE

        binding.statusLayer2.visibility = View.GONE
        binding.videoCallIv.visibility = View.GONE
        binding.callIv.visibility = View.GONE
        binding.imagePack.visibility = View.GONE
        // The bottom label's text moves to the progress view, which replaces it.
        binding.progressBtm.setText(binding.btmLayout.getText())

        binding.progressBtm.setVisibility(View.VISIBLE)
        binding.btmLayout.visibility = View.GONE
        binding.onlineStatusTv.visibility = View.GONE
    }

    private fun openDocuments()
    {
        if (threadId != null) {
            resetBlockedState()
            val args = Bundle()
            args.putString("threadId", threadId)
            Navigation.findNavController(requireView()).navigate(R.id.action_messagefragment_to_viewdocListFragment, args)}
            else{
            loadMessages("No Attachment found.")
        }

    }

    private fun updateGroupStatus(response: GroupUpdateResponse) {
        try {
            ChatHelper.updateGroupViews(
                requireActivity(),
                response,
                isGroupChat!!,
                binding.onlineStatusTv,
                binding.messageContainer,
                binding.sendMicBtn,
                binding.layotlevaegroupuser,
                binding.videoCallIv,
                binding.callIv
            )
            // Messages are reloaded only when the update is for the thread that is open.
            if (threadId == response.threadId.toString()) {
                loadMessages(response.threadId.toString())
            }
        } catch (E: Exception) {

        }
    }

    private fun notifyMissedCall(response: MissedCallResponse) {
        try {
            ChatHelper.showMissedCallNotification(
                requireActivity(),
                response,
                PrefsStore(this.requireActivity()).getString("threadid", ""),
                PrefsStore(this.requireActivity()).getString("userId", ""),
                PrefsStore(this.requireActivity()).getString("number", ""),
                PrefsStore(this.requireActivity()).getString("calltype", ""),
                getNotificationManager(),
                "Missed Call",
                PrefsStore(this.requireActivity()).getString("notiuserName", "")
            )
        } catch (E: Exception) {

        }
    }

    // Removes the message at the given position; the last remaining message removes the whole thread instead.
    private fun deleteMessageById(index: Int, messageId: String?, dialog: AlertDialog) {
        if (messages.size > 1) {
            messages.removeAt(index)
            // Same rule as deleteMessage: notify the removal, then rebind the rows after it so
            // their positions stay in step.
            mAdaptermessage.notifyItemRemoved(index)
            mAdaptermessage.notifyItemRangeChanged(index, messages.size)
            // The message is found by id here, so a null id reaches the DAO unchanged.
            AppDb.getDatabase(requireActivity())!!.messageDao().deleteMessage(messageId)
            val lastMessage = AppDb.getDatabase(requireActivity())!!.messageDao().getLastMessage(threadId.toString())
            AppDb.getDatabase(requireActivity())!!.settingsDao().updateLastMessage(lastMessage, threadId.toString())
        } else {
            // When this is the only message, the thread is deleted rather than the single row.
            ChatHelper.deleteThread(requireActivity(), threadId!!)
            loadMessages(threadId)
        }
        dialog.cancel()
    }

    private fun openSendMedia(type: String,path:String)
    {

        // This is set before leaving for the media screen, and it is cleared again once an upload
        // succeeds.
        PrefsStore(this.requireActivity()).putString2("appState","outOfTheApp")
        // Any type other than "Image" is treated as recorded video.
        if (type=="Image")
        {

            val args = Bundle()

            args.putString(chatIdArgKey,path)
            args.putString(mediaTypeKey,imageType)
            args.putString("type","Camera")
            args.putString("number", phoneNumber.toString())
            args.putString("threadid",threadId.toString())
            args.putString("receiverid",receiverId.toString())
            args.putString(messageTextKey, binding.messageEditText.getEditableText().toString())
            args.putBoolean(capturedKey, false)
            // The group flag must be set before media can be opened.
            args.putBoolean("groupstatus", isGroupChat!!)
            resetBlockedState()
            Navigation.findNavController(requireView()).navigate(R.id.action_messagesFragment_to_sendMediaFragment, args)
        }else
        {

            val args = Bundle()
            args.putString(chatIdArgKey, path.toString())
            args.putString(mediaTypeKey, videoType)
            args.putString("type","RecordedVideo")
            args.putString("number", phoneNumber)
            args.putString("threadid",threadId.toString())
            args.putString("receiverid",receiverId.toString())
            args.putString(messageTextKey,
                binding.messageEditText.getEditableText().toString())
            args.putBoolean(capturedKey, false)
            args.putBoolean("groupstatus", isGroupChat!!)
            resetBlockedState()
            Navigation.findNavController(requireView()).navigate(R.id.action_messagesFragment_to_sendMediaFragment, args)

        }


    }

    private fun openMessageInfo(
        infoDialog: Dialog,
        messageType: String?,
        message: String?,
        messageState: String?,
        senderId: String?,
        messageId: String?,
        userId: String
    ) {
        infoDialog.dismiss()
        // Media messages are labelled by type, text messages are formatted for display.
        val text = when (messageType) {
            "AUDIO", "IMAGE", "VIDEO", "DOCUMENT" -> MediaUtils.getMediaLabel(message!!)
            else -> MessageTextFormatter.getDisplayText(messageState!!, senderId!!, message!!)
        }
        resetBlockedState()
        val args = Bundle()
        args.putString("messageId", messageId)
        args.putString("message", text)
        args.putString("messageType", messageType)
        args.putString("userId", userId)
        args.putString("threadId", threadId)
        Navigation.findNavController(requireView()).navigate(R.id.action_messagesFragment_to_viewMessageUserListFragment, args)
    }

    private fun observeViewModel() {
        viewModel.loadingState.observe(this.requireActivity(), Observer {
            val state = it.getContentIfNotHandled()

        })
        viewModel.messageState.observe(this.requireActivity(), Observer {


            val data = it.getContentIfNotHandled()
            if (data != null) {
                val statusCode = data.first
                val message = data.second
                val status = data.third


                hideKeyboard()
                cancelProgressDialog()
                showInfoDialog(message)
            }
        })





    }

    private fun closeInfoDialog(infoDialog: Dialog) {
        infoDialog.dismiss()
        closeMessageOptions()
    }

    private fun onMessageOptionSelected(
        infoDialog: Dialog,
        messageType: String?,
        message: String?,
        messageId: String?,
        userId: String,
        index: Int,
        messageState: String?,
        senderId: String?
    ) {
        infoDialog.dismiss()
        val activity: FragmentActivity
        val text: String?
        if (messageType != "IMAGE" && messageType != "AUDIO" && messageType != "VIDEO" && messageType != "DOCUMENT") {
            // Text that displays as deleted by you only offers deletion, and no other actions
            // follow.
            if (MessageTextFormatter.getDisplayText(messageState!!, senderId!!, message!!) == "You deleted this message") {
                val dialog = AlertDialog.Builder(requireActivity())
                    .setTitle("Delete Message?")
                    .setPositiveButton("OK", null)
                    .setNegativeButton("Cancel", null)
                    .create()
                dialog.show()
                // The listener is set after show(), so the dialog stays open until the deletion
                // handler runs.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                    onDeleteMessageConfirmed(index, messageId, dialog)
                }
                return
            }
            activity = requireActivity()
            text = MessageTextFormatter.getDisplayText(messageState, senderId, message)
        } else {
            // Media already deleted by you gets no action at all.
            if (message == "You deleted this message") {
                return
            }
            activity = requireActivity()
            text = message
        }
        // The message id must be non-null to reach this point.
        handleMessageAction(activity, text, messageId!!, userId, index)
    }

    // Replaces the text typed after '@' with the chosen mention, keeping the colours of earlier mentions.
    private fun insertMention(mentionText: String, mentionColor: Int) {
        try {

            // The mention replaces everything after the first '@' in the field. For "hi @jo" the
            // typed part is "jo", and the text becomes "hi @" plus mentionText.
            val nameWtTyped = binding.messageEditText.text.toString().substring(binding.messageEditText.text.toString().indexOf('@', 0, false) + 1, binding.messageEditText.text.toString().length)
            // removeSuffix only cuts the typed part when the text ends with it, which always holds
            // because the typed part is taken from the end of the same string.
            var str = binding.messageEditText.text.toString().removeSuffix(nameWtTyped) + mentionText
            val sps = SpannableString(str)
            // Existing colour spans are copied at their old offsets. They keep their places
            // because only the tail after the '@' changes.
            for (span in binding.messageEditText.getText()?.getSpans(0, binding.messageEditText.text.toString().length, ForegroundColorSpan::class.java)!!) {
                sps.setSpan(span, binding.messageEditText.getText()?.getSpanStart(span)!!, binding.messageEditText.getText()?.getSpanEnd(span)!!, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Only the newly inserted mention is coloured, spanning exactly its own characters at
            // the end of the string.
            sps.setSpan(ForegroundColorSpan(mentionColor), str.length - mentionText.length, str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.messageEditText.setText(sps)
            // This puts the cursor after the inserted mention so typing carries on from there.
            binding.messageEditText.setSelection(sps.length)

        } catch (E: Exception) {

        }



    }

    companion object

}
