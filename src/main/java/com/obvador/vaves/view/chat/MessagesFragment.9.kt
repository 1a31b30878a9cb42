package com.obvador.vaves.view.chat

import adapter.HashtagParticipantAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.obvador.vaves.R
import com.obvador.vaves.database.AppDb
import com.obvador.vaves.utils.ConstentKeys
import app.databinding.ChatBinding
import app.download2.FileDownloader
import entity.ChatMessage
import format.TextFormatter
import app.ui.AppUtils
import java.io.File
import listener.ChatListener
import app.model.ForwardMessageListModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.chat.response.ResponseAcknowledgementMessage
import app.chat.response.ResponseCreateGroup
import app.chat.response.ResponseDeleteMessage
import app.chat.response.ResponseGroupParticipants
import app.chat.response.ResponseIsOnlineMessage
import app.chat.response.ResponseJoinRoom
import app.chat.response.ResponseReceiveMessage
import app.chat.response.ResponseTypingMessage
import app.chat.response.ResponseUpdateUserModel
import app.chat.response.ResponseUserStatus
import app.ui.AppConfig
import utils.MediaUtils
import app.ui.PrefsStore

@Suppress("DEPRECATION")
class MessagesFragment : BaseFragment(), ChatListener {


    companion object {
        private val GALLERY_REQUEST_CODE = 100

    }



    private var receiverId: String? = null

    var threadId: String? = null
    private var phoneNumber: String? = null
    private var about: String? = null


    lateinit var notificationManager: NotificationManager

    /**
     * Counter read by no method in this class.
     */
    private var pendingCount = 0

    private lateinit var kDownloader: FileDownloader


    private var binding2: ChatBinding? = null
    private var callbackListener: ChatListener? = null
    var mediaFile: File? = null
    lateinit var mContext: Context

    private var callClient: MultipartBody.Part? = null

    private var isGroupChat: Boolean? = null

    var currentUserId: String? = null
    private var messages: MutableList<ChatMessage> = ArrayList()
    private val typingStatus = MutableLiveData(false)
    private val typingState: LiveData<Boolean> = typingStatus


    private val chatIdArgKey = "chatId"
    private val mediaTypeKey = "mediaType"
    private val imageType = "image"
    private val videoType = "video"
    private val messageTextKey = "messageText"
    private val capturedKey = "captured"
    private val channelId = "channelId"

    private var pendingMessage: String? = null

    private var canSend: Boolean = false
    private var canSendAck: Boolean = false

    private var appState: String? = null

    /**
     * Posting this runnable does nothing, since its body is empty.
     */
    private val pendingRunnable = Runnable {

    }

    private var forwardMessages: MutableList<ForwardMessageListModel> = ArrayList()


    /**
     * Sets the bottom margin to one action bar height in pixels and reassigns the params so the
     * layout change takes effect.
     */
    fun applyBottomMargin(context: Context, view: View) {
        val height = getActionBarHeight(context)

        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = height
        view.layoutParams = params
    }

    fun getActionBarHeight(context: Context): Int {
        val typedValue = TypedValue()
        // If the theme has no actionBarSize attribute, the result is 0, and applyBottomMargin then
        // sets a zero margin.
        return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            TypedValue.complexToDimensionPixelSize(typedValue.data, context.resources.displayMetrics)
        } else 0
    }

    @SuppressLint("RestrictedApi")
    fun setupParticipantsList(
        participantslist: List<ResponseGroupParticipants>,
        maxVisibleItems: Int,
        maxHeight: Int
    ) {
        binding.participantsRecyclerView.setHasFixedSize(true)
        binding.participantsRecyclerView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)

        // The cast only succeeds if the caller passed a mutable list; a read-only list throws
        // ClassCastException here.
        val adapter = HashtagParticipantAdapter(requireActivity(), participantslist as MutableList<ResponseGroupParticipants>, this)
        binding.participantsRecyclerView.adapter = adapter

        // Adjust height based on item count
        val layoutParams = binding.participantsRecyclerView.layoutParams as ViewGroup.LayoutParams
        // Short lists wrap their content. Longer lists are capped at maxHeight dp and scroll
        // inside the fixed height.
        layoutParams.height = if (adapter.itemCount <= maxVisibleItems) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            dpToPx(maxHeight)
        }
        binding.participantsRecyclerView.layoutParams = layoutParams
    }

    // Function to filter participants based on the search query
    fun filterParticipants(
        participantsList: List<ResponseGroupParticipants>,
        searchText: String
    ): List<ResponseGroupParticipants> {
        val filteredList = mutableListOf<ResponseGroupParticipants>()

        for (participant in participantsList) {
            // Each participant must have a non-null name, or this throws. Matching ignores case.
            val nameMatches = participant.name!!.contains(searchText, ignoreCase = true)
            // The "+91" prefix is stripped and the number is formatted before matching, so a
            // search typed in the displayed format can match.
            val phoneMatches = TextFormatter.format(participant.phone.toString().replace("+91", ""))
                .contains(searchText, ignoreCase = true)

            if (nameMatches || phoneMatches) {
                filteredList.add(participant)
            }
        }

        return filteredList
    }


    fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28px.
        return (dp * density + 0.5f).toInt()
    }


    override fun onSelectionChanged(selectedCount: Int, isForwardMode: Boolean, action: String, addForwardMessage: List<ForwardMessageListModel>) {
        // The listener's own list is kept by reference and must be mutable. The count shown comes
        // from that list, not from selectedCount.
        forwardMessages = addForwardMessage as MutableList<ForwardMessageListModel>
        binding.selectedCountText.text = forwardMessages.size.toString() + " Select"
    }

    override fun onItemClick(userId: String, userName: String) {
        try {

        val mentionText = userId + " "
        val originalText = binding.messageEditText.text.toString()

        // The query is everything after the first '@'. With no '@', indexOf gives -1, so the
        // substring starts at 0 and the whole text counts as the query.
        val mentionQuery = binding.messageEditText.text.toString().substring(binding.messageEditText.text.toString().indexOf('@') + 1, binding.messageEditText.text.toString().length)

        // Remove the text typed after '@'
        val modifiedText = originalText.replace(mentionQuery, "")

        // If the mention text is already in the field, only its first occurrence gets colored.
        // Otherwise replaceMentions inserts the user's name instead of the id.
        if (modifiedText.contains(mentionText)) {
            val startIndex = modifiedText.indexOf(mentionText)
            val endIndex = startIndex + mentionText.length

            // Preserve existing styled spans
            val existingSpans: Array<ForegroundColorSpan>? = binding.messageEditText.text?.getSpans(0, binding.messageEditText.text.toString().length, ForegroundColorSpan::class.java)

            val spannable = SpannableString(modifiedText)

            // Existing color spans are copied back at their old offsets in the old text. If the
            // removed query came before a span, those offsets no longer line up with modifiedText.
            for (span in existingSpans!!) {
                spannable.setSpan(span, binding.messageEditText.text?.getSpanStart(span)!!, binding.messageEditText.text?.getSpanEnd(span)!!, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // Apply styling to the new mention
            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#448aff")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.messageEditText.setText(spannable)
            // Puts the cursor at the end so typing continues after the mention.
            binding.messageEditText.setSelection(spannable.length)
        } else {
            // Apply mention styling to the inserted text
            replaceMentions(userName + " ", Color.parseColor("#448aff"))
        }
        binding.mentionLayout.visibility = View.GONE
        } catch (ex: Exception) {
        }
    }

    fun showDeleteDialog(mContext: Context, messageText: String?, messageId: String, userId: String, position: Int) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setCancelable(true)
        val listener: DialogInterface.OnClickListener
        // Messages from other users show the sender's name from the local database in the title.
        // The current user's own messages get a plain title.
        if (userId != PrefsStore(requireActivity()).getString("user_id", "")) {
            val db = AppDb.getInstance(mContext)!!
            builder.setTitle("Delete Message from " + db.messageDao().getMessageWithSender(messageId).sender.name + "?")
            listener = DialogInterface.OnClickListener { _, _ -> }
        } else {
            builder.setTitle("Delete Message?")
            listener = DialogInterface.OnClickListener { _, _ -> }
        }
        builder.setPositiveButton("Delete for Everyone", listener)
        builder.setNegativeButton("Cancel") { _, _ -> }
        builder.setNeutralButton("Delete for Me") { _, _ -> }
        builder.show()
    }

    override fun downloadMedia(
        mediaPath: String?,
        messageId: String,
        receiverId: String,
        position: Int,
        mediaProgress: ProgressBar,
        mediavideoProgress: ProgressBar
    ) {
        // Any failure, such as a missing message row, skips the download silently.
        try {
            var fileName = ""
            val db = AppDb.getInstance(requireActivity())!!
            val message = db.messageDao().getMessageById(messageId)
            // Files are grouped first by the message's media type, then by direction.
            val folder = "Vaves Media/" + message.message.mediaType
            val subFolder: String
            // A receiverId equal to the stored user id means this device sent the media. Its copy
            // goes under "/Sent" with an encoded name, while received media keeps the plain
            // extracted name under "/Receive".
            if (receiverId == PrefsStore(requireContext()).getString("user_id", "")) {
                subFolder = "/Sent"
                fileName = MediaUtils.buildFileName(
                    MediaUtils.encodeFileName(MediaUtils.extractFileName(message.message.text!!)), "sendfile")
            } else {
                // The message text holds the media path and must be non-null here.
                fileName = MediaUtils.extractFileName(message.message.text!!)
                subFolder = "/Receive"
            }
            val dirPath = MediaUtils.getMediaDirectory(requireActivity(), folder, subFolder).toString()
            // The remote URL is the base URL plus the same file name used on disk, so the two must
            // stay in step.
            val request = kDownloader.newRequestBuilder(MediaUtils.getBaseUrl() + fileName, dirPath, "/" + fileName)
                .userAgent(ConstentKeys.companion.getUserAgent())
                .build()
            kDownloader.enqueue(
                request,
                MediaDownloadCallback(
                    message, mediaProgress, mediavideoProgress,
                    message, mediaProgress, mediavideoProgress,
                    message, mediaProgress, mediavideoProgress,
                    dirPath, fileName, this, messageId, mediaPath, position
                )
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Fragment view creation callback.
     * @return The root view of the fragment.
     */
    @SuppressLint("NewApi")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mContext = inflater.context

        binding2 = ChatBinding.inflate(inflater, container, false)


        return binding.root
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
         // This flag is written before any request code is checked, so it is set for every
         // returned result.
         PrefsStore(requireActivity()).putString2("appState", "outOfTheApp"
    )

       
            // Gallery picks are not sent from here. They are handed to the send-media screen along
            // with the current draft text.
            if (requestCode == GALLERY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                val selectedImageUri: Uri? = data!!.data

                val bundle = Bundle()
                bundle.putString(chatIdArgKey, selectedImageUri!!.toString())
                bundle.putString(mediaTypeKey, imageType)
                bundle.putString("type", "Gallery")
                bundle.putString("number", phoneNumber.toString())
                bundle.putString("threadid", threadId.toString())
                bundle.putString("receiverid", receiverId.toString())
                bundle.putString(messageTextKey, binding.messageEditText.editableText.toString())
                bundle.putBoolean(capturedKey, false)
                // isGroupChat must already be set, or !! throws and the catch below swallows the
                // whole result.
                bundle.putBoolean("groupstatus",isGroupChat!!)
                resetBlockedState()
                Navigation.findNavController(requireView()).navigate(R.id.action_messagesFragment_to_sendMediaFragment, bundle)


            }
            // Request code 1002 carries a picked video through the same hand-off as the gallery
            // branch.
            if (resultCode == Activity.RESULT_OK && requestCode == 1002) {

                val videoUri: Uri? = data!!.data

                val bundle = Bundle()
                bundle.putString(chatIdArgKey, videoUri.toString())
                bundle.putString(mediaTypeKey, videoType)
                bundle.putString("type", "Video")
                bundle.putString("number", phoneNumber)
                bundle.putString("threadid", threadId.toString())
                bundle.putString("receiverid", receiverId.toString())
                bundle.putString(messageTextKey, binding.messageEditText.editableText.toString())
                bundle.putBoolean(capturedKey, false)
                bundle.putBoolean("groupstatus",isGroupChat!!)
                resetBlockedState()
                Navigation.findNavController(requireView()).navigate(R.id.action_messagesFragment_to_sendMediaFragment, bundle)

            }

            // Request code 1004 carries audio. Unlike the other branches, it is uploaded straight
            // away without navigating.
            if (resultCode == Activity.RESULT_OK && requestCode == 1004) {
                try {
                    val audioUri: Uri? = data!!.data
                    val audioPath = AppUtils.getPath(requireActivity(), audioUri!!)
                    mediaFile = File(audioPath!!)
                    AppConfig.setAudioPath(audioPath)
                    // The server receives the audio as multipart form field "file", named after
                    // the local file.
                    callClient = MultipartBody.Part.createFormData("file", mediaFile!!.name,
                        mediaFile!!.asRequestBody("image/*".toMediaType()))

                    sendFilePart(callClient!!, "AUDIO")

                    binding.attachmentLayout.visibility = View.GONE
                } catch (e: Exception) {
                }
            }
            // Request code 1003 carries a document, passed on with media type "DOCUMENT".
            if (resultCode == Activity.RESULT_OK && requestCode == 1003) {

                val audioUri: Uri? = data!!.data

                val bundle = Bundle()
                bundle.putString(chatIdArgKey, audioUri.toString())
                bundle.putString(mediaTypeKey, "DOCUMENT")
                bundle.putString("type", "Document")
                bundle.putString("number", phoneNumber)
                bundle.putString("threadid", threadId.toString())
                bundle.putString("receiverid", receiverId.toString())
                bundle.putString(messageTextKey, binding.messageEditText.editableText.toString())
                bundle.putBoolean(capturedKey, false)
                bundle.putBoolean("groupstatus",isGroupChat!!)
                resetBlockedState()
                Navigation.findNavController(requireView()).navigate(R.id.action_messagesFragment_to_sendMediaFragment, bundle)
                // Cleared only after a document hand-off.
                appState = ""
            } else {
                PrefsStore(requireActivity()).putString2("appState", "outOfTheApp")
                super.onActivityResult(requestCode, resultCode, data)
            }

        } catch (ex: Exception) {
            // Ignored
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs each time the screen comes back, including after returning from the media screens
        // reached above.
        resetBlockedState()
    }

    /**
     * Cleans up views when the fragment's view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super so view references are released once the view is gone.
        clearViews()
    }

    override fun onSocketConnected() {

    }

    override fun onError() {
        Log.e("LOG", "falied")
    }

    override fun onRoomJoined(response: ResponseJoinRoom) {
        // Socket callbacks may arrive off the main thread, so UI work is posted to it.
        // requireActivity throws if the fragment is no longer attached.
        requireActivity().runOnUiThread {

        }
    }

    override fun onCallMade(response: MakeCallCallBack) {
        requireActivity().runOnUiThread {

        }
    }

    override fun onMakeCall(callBack: MakeCallCallBack) {

    }

    override fun onMessageReceived(response: ResponseReceiveMessage) {
        requireActivity().runOnUiThread {

        }
    }

    override fun onAdminMade(response: MakeAdminCallBack) {
        requireActivity().runOnUiThread {

        }
    }

    override fun onMakeAdmin(callBack: MakeAdminCallBack) {
        requireActivity().runOnUiThread {

        }
    }

    override fun onUpdateGroup(callBack: UpdateGroupCallBack) {

    }

    override fun onGroupUpdate(response: UpdateGroupCallBack) {
        requireActivity().runOnUiThread {

        }
    }

    override fun onGroupUserRemoved(response: RemoveGroupUserCallBack) {
        requireActivity().runOnUiThread {

        }
    }

    override fun onRemoveGroupUser(callBack: RemoveGroupUserCallBack) {

    }

    override fun onGroupCreate(callBack: GroupCreateCallback) {
        requireActivity().runOnUiThread {

        }
    }

    override fun onGroupCreated(response: ResponseCreateGroup) {
        requireActivity().runOnUiThread {

        }
    }

    override fun onAcknowledgement(response: ResponseAcknowledgementMessage) {
        requireActivity().runOnUiThread {

        }
    }

    override fun onDeleteStatus(callBack: DeleteCallback) {

    }

    override fun onUserUpdated(response: ResponseUpdateUserModel) {
        requireActivity().runOnUiThread {

        }
    }

    override fun onLeaveGroup(callBack: LeaveUserGroupCallBack) {

    }

    override fun onAdminRemoved(response: RemoveAdminCallBack) {
        requireActivity().runOnUiThread {

        }
    }

    override fun onAck(callBack: OnAckCallback) {
        requireActivity().runOnUiThread {

        }
    }

    override fun onTyping(response: ResponseTypingMessage) {
        requireActivity().runOnUiThread {

        }
    }

    @SuppressLint("NewApi")
    override fun onMessageDeleted(response: ResponseDeleteMessage) {
        requireActivity().runOnUiThread {

        }
    }

    @SuppressLint("NewApi")
    override fun onUserStatus(response: ResponseUserStatus) {
        requireActivity().runOnUiThread {

        }
    }

    override fun onUserOnline(response: ResponseIsOnlineMessage) {
        requireActivity().runOnUiThread {

        }
    }

    override fun onBlockStatus(callBack: BlockCallBack) {

    }

    override fun onChatClear() {
        requireActivity().runOnUiThread {

        }
    }

    override fun onItemClick(position: Int) {
        // Block and unblock notices are system rows and do not open the message. Only matching
        // texts are skipped, so the strings must match the stored ones exactly.
        if (messages[position].message.text != "You unblocked this contact"
            && messages[position].message.text != "You blocked this contact"
            && messages[position].message.text != "You blocked this contact. Tap to unblock") {
            bindMessage2(messages[position])
        }
    }

    override fun onOnlineStatus(callBack: CallStatusCallback) {
        Log.e("Callback Online --- ", "" + callBack)
        requireActivity().runOnUiThread {

        }
    }

    override fun onThreadUpdated(callBack: SendMessageCallBack) {
        Log.e("Callback Message --- ", "" + callBack)
        // This runs on the caller's thread before the UI post. If the thread is null, toString
        // stores the text "null" rather than null.
        threadId = callBack.thread?.id.toString()

        requireActivity().runOnUiThread {
        }
    }

}
