/*
 * Shows one chat thread, either one-to-one or group: it loads the thread's rows from the local
 * database into a ChatAdapter and sends typed text, uploads, typing state, acknowledgements,
 * deletes and block changes as socket events built by SocketPayloadBuilder. In onResume it
 * installs itself as the SocketHandler listener. Incoming messages, receipts, typing, group
 * changes and block results then arrive through the override methods, which mostly hop to the UI
 * thread, let GroupEventHandler update storage, and reload the list with loadMessages. State such
 * as threadId, receiverId, isGroupChat, blockStatus and the messages list is read from the
 * arguments in onViewCreated and then changed by both user actions and socket callbacks. binding
 * is only usable between onCreateView and onDestroyView. Outgoing text is encrypted in sendMessage
 * with a shared secret that is derived once per contact or group and then kept in the database.
 */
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
import app.model.ForwardMessageListModel
import app.socket.SocketPayloadBuilder
import app.model2.ChatRoomInfo
import app.chat.response.ResponseScreenCapture
import app.chat.response.ResponseUserStatus
import app.socket2.SocketHandler
import app.ui.AppConfig
import app.ui.AppUtils
import app.ui.ConnectivityHelper
import app.ui.DateFormatter
import app.ui.ObjectSink
import app.ui.PrefsStore
import app.viewmodel.AuthVM
import java.io.File
import kotlin.jvm.internal.Ref
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputMethodManager
import com.obvador.vaves.utils.ConstentKeys
import crypto.CipherUtils
import crypto.HashUtils
import crypto.KeyExchange
import crypto.RsaKeyUtils
import app.records.OrderRecord
import app.chat.group.GroupEventHandler
import java.util.Base64
import app.model2.GroupInfo
import app.model2.MessageStatus
import app.model2.UserAccount
import okhttp3.MultipartBody
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.response.ResponseUploadFile
import utils.MediaUtils
import app.records.TextOptions
import app.chat.ChatMessage
import app.profile.dialogs.MessageDialog
import app.notification.MessageNotifier
import callback.BlockCallBack
import callback.SendMessageCallBack
import app.chat.response.ResponseAcknowledgementMessage
import app.chat.response.ResponseCreateGroup
import app.chat.response.ResponseDeleteMessage
import app.chat.response.ResponseIsOnlineMessage
import app.chat.response.ResponseReceiveMessage
import app.chat.response.ResponseTypingMessage
import java.util.ArrayList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.provider.MediaStore
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import callback.LeaveUserGroupCallBack
import callback.MakeAdminCallBack
import callback.RemoveAdminCallBack
import callback.RemoveGroupUserCallBack
import callback.UpdateGroupCallBack
import app.chat.response.ResponseUpdateUserModel
import formatter.PhoneFormatter
import androidx.activity.result.ActivityResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.vanniktech.emoji.EmojiPopup
import java.util.LinkedHashMap
import java.util.Locale
import app.chat.response.ResponseGroupParticipants
import android.content.IntentFilter
import android.net.Uri
import android.view.WindowManager
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.model2.ProfileUpdate
import app.chat.response.ResponseAddParticipants
import android.os.StrictMode
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.lifecycle.ViewModelProvider
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import com.google.firebase.messaging.FirebaseMessaging
import com.obvador.vaves.app.AppController
import com.obvador.vaves.utils.CustomEditText
import app.network.repository.AuthRepository
import api.ApiService
import app.viewmodel2.UserViewModelFactory
import app.ui.FileResolver
import app.ui.SwipeTouchListener
import adapter.HashtagParticipantAdapter
import android.app.Activity
import android.text.Spannable
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import callback.CallStatusCallback
import callback.DeleteCallback
import callback.GroupCreateCallback
import callback.MakeCallCallBack
import callback.OnAckCallback
import okhttp3.MediaType.Companion.toMediaType
import app.chat.response.ResponseJoinRoom

/**
 * The fragment is the ChatListener it hands to SocketHandler, so socket events and callbacks reach
 * the override methods below, and most of them post their work with runOnUiThread before touching
 * views or the list. It also passes itself as the callback target to every ChatAdapter it builds
 * and to HashtagParticipantAdapter.
 */
@Suppress("DEPRECATION")
class MessagesFragment : BaseFragment(), ChatListener {

    /**
     * The companion functions take the fragment as an explicit argument so they can reach its
     * private fields from outside an instance scope; both navigate helpers clear the blocked and
     * admin layouts before leaving for the main screen.
     */
    companion object {
        /**
         * Request code for the image picker; onActivityResult checks it alongside the literal
         * codes 1002, 1003 and 1004 that openVideoPicker, openAnyFilePicker and openAudioPicker
         * start their pickers with.
         */
        private val GALLERY_REQUEST_CODE = 1000

        /**
         * Bound to homeButton in onViewCreated. The navigation exception is swallowed, so a tap
         * while the controller can't navigate only resets the layouts and stays on this screen.
         */
        private fun navigateToMainClick(fragment: MessagesFragment, view: View) {
            fragment.resetBlockedState()
            try {
                val navController = Navigation.findNavController(fragment.requireView())
                navController.navigate(R.id.action_messagesFragment_to_mainfragment)
            } catch (_: Exception) {
            }
        }

        /**
         * Same steps as navigateToMainClick; onViewCreated binds this one to the profile image
         * tap.
         */
        private fun navigateToMainAction(fragment: MessagesFragment, view: View) {
            fragment.resetBlockedState()
            try {
                val navController = Navigation.findNavController(fragment.requireView())
                navController.navigate(R.id.action_messagesFragment_to_mainfragment)
            } catch (_: Exception) {
            }
        }

        /**
         * Runs from the confirm button of showUnblockDialog. Without a connection it only shows a
         * toast. Otherwise it reinstalls the fragment as socket listener, so the BLOCK_USER reply
         * reaches onBlockUserCallback, which also cancels the progress dialog opened here. The
         * payload matches the one onBlockConfirmed sends except for isVerified, which is true here
         * and false there, so that flag is what separates unblock from block.
         */
        private fun unblockUser(fragment: MessagesFragment, dialog: DialogInterface, which: Int) {
            if (ConnectivityHelper.checkConnection(fragment.requireContext()) != 0) {
                fragment.unregisterChatListener()
                fragment.showProgressDialog()
                // selectedIds is a shared scratch list that several senders clear and refill; it
                // is emptied here so the payload names only this contact.
                fragment.selectedIds.clear()
                fragment.selectedIds.add("${fragment.receiverId}")
                // ProfileUpdate fields carry the thread id in status, the contact in userName and
                // the own user id in avatarUrl.
                val profileUpdate = ProfileUpdate()
                profileUpdate.status = fragment.threadId
                profileUpdate.userName = fragment.receiverId
                profileUpdate.avatarUrl = PrefsStore(fragment.requireActivity()).getString(
                    "user_id",
                    ""
                )
                profileUpdate.tags = fragment.selectedIds
                profileUpdate.isVerified = true
                ObjectSink.consume(profileUpdate)
                // When the socket is down nothing is sent, and neither the header views nor the
                // database change.
                if (SocketHandler.get().isConnected()) {
                    val request = SocketPayloadBuilder.buildBlockUser(
                        profileUpdate
                    )
                    SocketHandler.get().blockUser(
                        "BLOCK_USER", request
                    )

                    fragment.binding.f.visibility = View.GONE
                    fragment.binding.X.visibility = View.VISIBLE
                    fragment.binding.Z.visibility = View.VISIBLE

                    AppDb.getDatabase(fragment.requireActivity())!!.getCallDao()
                        .updateBlocked("Yes", fragment.threadId.toString())
                }
            } else {
                fragment.showToast(fragment.resources.getString(R.string.alert_internet))
            }
        }
    }

    /**
     * Backing field for binding; onCreateView fills it and onDestroyView sets it back to null.
     */
    private var _binding: ChatBinding? = null
    /**
     * Unwraps with !!, so reading binding before onCreateView or after onDestroyView throws;
     * several handlers rely on their try/catch blocks when they run at such times.
     */
    private val binding: ChatBinding get() = _binding!!
    /**
     * Set to this in onResume and handed to SocketHandler by unregisterChatListener; being
     * lateinit, reading it before the first onResume throws, which unregisterChatListener's catch
     * absorbs.
     */
    private lateinit var callbackListener: ChatListener
    lateinit var mContext: Context
    private var isFirstLoad = true
    /**
     * Id of the other user in a one-to-one chat, read from the receiver_id argument; for groups it
     * holds whatever that argument carries.
     */
    private var receiverId: String? = null

    /**
     * Argument keys read in onViewCreated; receiverIdKey is also the key under which openProfile
     * forwards the receiver id.
     */
    private val displayNameKey: String = "display_name"
    private val receiverIdKey: String = "receiver_id"
    private val phoneNumberKey: String = "phonenumber"
    private val chatIdKey: String = "threadId"
    private val aboutKey: String = "about"
    private val blockStatusKey: String = "blockstatus"

    private var contactName: String? = null
    private var contactPhone: String? = null
    /**
     * Read from the chatType argument. Code compares it with == true or == false and unwraps it
     * with !! when passing it on.
     */
    private var isGroupChat: Boolean? = false
    /**
     * Null in a one-to-one chat that has no thread yet. onReceiveMessageEvent,
     * onSendMessageCallback, onAcknowledgementEvent and onBlockUserCallback set it later. Many DAO
     * calls pass threadId.toString(), which turns null into the string "null".
     */
    private var threadId: String? = null
    private var about: String? = null
    private var phoneNumber: String? = null
    /**
     * Set by updateTypingStatus for the local user, and also overwritten by onTypingEvent with the
     * value from the incoming typing event.
     */
    private var isTyping: Boolean? = false
    /**
     * True when the account DAO lists the receiver (see onViewCreated) and rewritten by
     * onBlockUserCallback. Sending, calls and attachments show the unblock dialog instead of
     * acting whenever it isn't false.
     */
    private var blockStatus: Boolean? = false

    private var currentUserId: String = ""
    /**
     * The same list instance is assigned into outgoing payloads (memberIds, hobbies, recipients,
     * tags), so a later clear and refill also changes the list held by an earlier payload object.
     */
    private var selectedIds = ArrayList<String>()
    /**
     * Rows shown by the main adapter. loadMessages swaps the reference for the list the DAO
     * returns, and positions from adapters and dialogs index into this list.
     */
    private var messages: MutableList<ChatMessage> = ArrayList()
    /**
     * Search hits rebuilt by filterMessages on every change of the search text.
     */
    private var filteredMessages: MutableList<ChatMessage> = ArrayList()
    // The adapter that the last search made over filteredMessages
    private var resultsAdapter: ChatAdapter? = null

    /**
     * The adapter currently on the list. loadMessages, filterMessages and the search watcher
     * replace it. The long press handler compares it by identity with resultsAdapter to tell
     * whether search results are shown.
     */
    lateinit var mAdaptermessage: ChatAdapter

    /**
     * Id of the message being replied to; bindMessage2 sets it, sendMessage sends it as
     * statusMessage, and a successful send or onClearSearchClick clears it.
     */
    private var lastMessageId: String = ""
    /**
     * True while the edit bar holds a TEXT message: sendMessage then reuses customSenderId as the
     * message id instead of a new UUID and sends autoUpdate = true.
     */
    private var hasPendingAttachment: Boolean = false
    /**
     * Id of the message opened in the edit bar, set by bindMessage.
     */
    private var customSenderId: String = ""
    /**
     * Registered at the end of onViewCreated; openCamera launches it, and the result reaches
     * onMediaResult.
     */
    private var attachmentLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Runs pendingRunnable on the main thread; cancelPendingUpdate removes it again.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Local typing state; updateTypingStatus sets it to true and pendingRunnable posts false 3
     * seconds later.
     */
    private val typingStatus = MutableLiveData(false)
    private val typingStatusLive: LiveData<Boolean> = typingStatus

    /**
     * Bundle keys for the send-media screen; chatIdArgKey holds the media path or URI there,
     * although onViewCreated also reads it as an argument into contactPhone.
     */
    private val chatIdArgKey = "uri"
    private val mediaTypeKey = "media_type"
    private val imageType = "IMAGE"
    private val videoType = "VIDEO"
    private val messageTextKey = "message_caption"
    private val capturedKey = "captured"
    private val channelId = "publicKey"
    /**
     * Filled by deleteMessage for threads with participants, and passed to CallManager.startCall
     * and GroupEventHandler.dispatchCall.
     */
    private val groupMemberIds = ArrayList<String>()

    lateinit var notificationManager: NotificationManager
    /**
     * pendingCount (0) and inputMode (1) are the two values currentMode takes:
     * setInputMode(pendingCount) shows the message input and setInputMode(inputMode) shows the
     * search field; toggleInputMode flips between them.
     */
    private var pendingCount = 0
    private val inputMode = 1
    private var currentMode = 0
    /**
     * Profile picture value for the header, taken from the settings or draft DAO in onViewCreated
     * and passed to GroupEventHandler.startOnlineCall.
     */
    private var draftCaption: String = ""
    private var lastMessageId2: String = ""
    /**
     * FileDownloader taken from AppController in onViewCreated; downloadMedia queues requests on
     * it and it is handed to GroupEventHandler for incoming and sent messages.
     */
    private lateinit var appRepository: FileDownloader
    /**
     * Created in onViewCreated, registered in onResume and unregistered in onStop, so it must
     * exist before the first onResume.
     */
    private var broadcastReceiver: BroadcastReceiver? = null
    /**
     * showUserDataWiped sets it to "nolonger"; onHeaderClick then leaves the chat instead of
     * opening the profile.
     */
    private var lockState: String = ""
    /**
     * canCall, canSend and canSendAck are one-second gates for audio calls, the send button and
     * the two delete-for-everyone buttons.
     */
    private var canCall = true
    private var canSend = true
    private var canSendAck = true
    /**
     * Set to "Yes" while a picker is open so onStop stores "outOfTheApp" in the preferences; an
     * upload success and a document result reset it to "".
     */
    private var appState: String = ""
    /**
     * Only resets typingStatus; isTyping and the socket state are left as they are.
     */
    private val pendingRunnable = Runnable { typingStatus.postValue(false) }
    /**
     * mediaFile and callClient hold the file and multipart part of the latest keyboard image or
     * audio upload.
     */
    private lateinit var mediaFile: File
    private var callClient: okhttp3.MultipartBody.Part? = null
    private lateinit var authVM: AuthVM

    private val logTag: String = "Message Fragment"

    /**
     * Selection reported by onSelectionChanged; onForwardClick sends a copy of it to the forward
     * screen.
     */
    private var forwardMessages: MutableList<ForwardMessageListModel> = ArrayList()
    private var filteredMediaItems: MutableList<ForwardMessageListModel> = ArrayList()

    var viewCache: MutableMap<Int, View?> = LinkedHashMap()
    /**
     * onEmojiClick uses it as the popup toggle: true means the next tap opens the emoji popup.
     */
    private var autoScroll = true
    private var currentPosition = 0
    /**
     * Text typed after the '@' of the current word, used by the group watcher to filter mention
     * suggestions.
     */
    private var pendingMessage: String? = null

    private fun onContactNameClick(view: View) {
        openProfile()
    }

    /**
     * After showUserDataWiped has set lockState, tapping the header returns to the main screen
     * instead of opening the profile.
     */
    private fun onHeaderClick(view: View) {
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

    /**
     * Group chats get the group info and group media entries; one-to-one chats get the contact and
     * media/docs entries instead. The search entry switches to the search field through
     * toggleInputMode.
     */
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

            if (blockStatus == false) {
                itemBlock.isVisible = false
                itemUnblock.isVisible = false
            } else {
                itemBlock.isVisible = false
                itemUnblock.isVisible = false
            }
        } else {
            itemBlock.isVisible = false
            itemUnblock.isVisible = false
            itemGroupInfo.isVisible = true
            itemGroupMedia.isVisible = true
            itemContactInfo.isVisible = false
            itemMediaDocs.isVisible = false
        }
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_main_block -> checkInternetAndBlock()
                R.id.menu_main_clearchat -> showClearChatDialog()
                R.id.menu_main_medialinksdocs, R.id.menu_main_view_group_media -> openDocuments()
                R.id.menu_main_search -> toggleInputMode()
                R.id.menu_main_unblock -> showUnblockDialog("")
                R.id.menu_main_view_contact, R.id.menu_main_view_group_info -> openProfile()
            }
            true
        }
        popup.show()
    }

    /**
     * Scrolls to the row and marks it selected in the adapter; notifyItemChanged redraws just that
     * row so the selection shows. scrollToPositionDelayed calls it 200 ms late.
     */
    private fun scrollToMessage(position: Int) {
        binding.rvMessages.scrollToPosition(position)
        mAdaptermessage.setSelectedPosition(position)
        mAdaptermessage.notifyItemChanged(position)
    }

    private fun onProfileImageClick(view: View) {
        openProfile()
    }

    /**
     * Checks run in order: the admin block flag in preferences, connectivity, the local block,
     * then the user status "Inactive". With no thread yet, it sends an "audioCall" message through
     * sendMessage; onSendMessageCallback later passes the new thread and the members to
     * GroupEventHandler.dispatchCall. With a thread, CallManager.startCall is called directly.
     */
    private fun onAudioCallClick(view: View) {
        // Debounce: only one call attempt per second
        if (canCall) {
            canCall = false
            if (!PrefsStore(mContext).getString("isBlockedByAdmin", "").toBoolean()) {
                if (ConnectivityHelper.getConnectivityStatus(requireActivity()) == 0) {
                    showToast(resources.getString(R.string.alert_internet))
                } else if (blockStatus != false) {
                    showUnblockDialog("")
                } else if (AppConfig.getUserStatus() != "Inactive") {
                    resetTypingStatus()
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
                    showInfoDialog(resources.getString(R.string.cant_place_call))
                }
            } else {
                showInfoDialog(getString(R.string.you_have_been_blocked_by_admin))
            }
            // canCall reopens one second later whatever branch ran, so a refused attempt also
            // holds the button for that second.
            Handler(Looper.getMainLooper()).postDelayed({ canCall = true }, 1000L)
        }
    }

    @SuppressLint("NewApi")
    private fun sendMessageAsync() {
        requireActivity().runOnUiThread {
            if (ConnectivityHelper.getConnectivityStatus(requireActivity()) != 0) {
                var message = binding.etMessage.text.toString().trim()
                if (isGroupChat == true) {
                    message = AppUtils.encryptMessage(requireActivity(), threadId!!, message)
                }
                // An empty result sends nothing and leaves the reply and edit bars as they are.
                if (message.isNotEmpty()) {
                    resetTypingStatus()
                    sendMessage(message, "TEXT", "")
                    binding.layoutReply.visibility = View.GONE
                    binding.editLayout.visibility = View.GONE
                    // Clearing the reply target and the edit state makes the next message a fresh
                    // one with a new UUID.
                    lastMessageId = ""
                    customSenderId = ""
                    hasPendingAttachment = false
                    binding.etMessage.text!!.clear()
                    // Focus returns 100 ms after the text is cleared.
                    Handler(Looper.getMainLooper()).postDelayed({ binding.etMessage.requestFocus() }, 100L)
                    // Scrolls to the last current row; the sent message only appears once
                    // onSendMessageCallback reloads the list.
                    scrollToPosition(messages.size - 1)
                }
            } else {
                showInfoDialog(resources.getString(R.string.alert_internet))
            }
        }
    }

    /**
     * Reply entry of the reduced dialog for a muted thread: opens the reply bar for the row unless
     * the row is one of the three block notices, which can't be replied to.
     */
    private fun onGroupInfoForwardClick(infoSystemGroup: Dialog, messageTable: OrderRecord, position: Int, view: View) {
        infoSystemGroup.dismiss()
        // Block/unblock notices are not real messages
        if (messageTable.orderNumber != "You unblocked this contact"
            && messageTable.orderNumber != "You blocked this contact"
            && messageTable.orderNumber != "You blocked this contact. Tap to unblock"
        ) {
            bindMessage2(messages[position])
        }
    }

    /**
     * Deletes only locally; no socket event is sent. The click listener is attached after show()
     * through getButton, so the dialog stays open until cancel() is called here.
     */
    private fun onGroupInfoDeleteClick(infoSystemGroup: Dialog, position: Int, messageTable: OrderRecord, view: View) {
        infoSystemGroup.dismiss()
        val mBuilder = AlertDialog.Builder(requireActivity())
            .setTitle("Delete Message?")
            .setPositiveButton("OK", null)
            .setNegativeButton("Cancel", null)
        val mAlertDialog = mBuilder.create()
        mAlertDialog.show()
        mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            // With more than one row, only this row and its record go; notifyItemRangeChanged from
            // position to the end rebinds the rows that moved up so their positions match the list
            // again.
            if (messages.size > 1) {
                messages.removeAt(position)
                mAdaptermessage.notifyItemRemoved(position)
                mAdaptermessage.notifyItemRangeChanged(position, messages.size)
                // currency is used as the message id across this class, for DAO deletes and for
                // navigation bundles.
                AppDb.getDatabase(requireActivity())!!.getCallDao().deleteById(messageTable.currency!!)
                // The thread preview is recomputed after the delete and stored with setLastSeen on
                // the settings DAO.
                val lastMessage = AppDb.getDatabase(requireActivity())!!.getCallDao().getThreadPreview(threadId.toString())
                AppDb.getDatabase(requireActivity())!!.getSettingsDao().setLastSeen(threadId.toString(), lastMessage)
            } else {
                // Deleting the only message removes the whole conversation
                GroupEventHandler.deleteThread(requireActivity(), threadId!!)
                loadMessages(threadId)
            }
            mAlertDialog.cancel()
        }
    }

    /**
     * Only acts in the foreground, for the current contact, in a one-to-one chat. "online" shows
     * Online; any other status formats lastSeen as milliseconds. A null or non-numeric lastSeen
     * throws, and the catch leaves the old text in place.
     */
    private fun updateUserStatus(response: ResponseUserStatus) {
        try {
            if (!MessageNotifier.isAppInBackground(requireActivity()) && response.senderId == receiverId && isGroupChat == false) {
                if (response.status == "online") {
                    binding.tvStatus.text = "Online"
                } else {
                    binding.tvStatus.text = DateFormatter.INSTANCE.formatLastSeen(response.lastSeen!!.toLong())
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun cancelPendingUpdate() {
        mainHandler.removeCallbacks(pendingRunnable)
    }

    /**
     * The three fields warehouse, comment and orderNumber go through MessageTextFormatter.format
     * to get displayable text, the same way as everywhere else in this class. The result is stored
     * under "clipboardtext" and also put on the system clipboard.
     */
    private fun onCopyMessageClick(messageTable: OrderRecord, infoMsgSystem: Dialog, view: View) {
        val copiedText = MessageTextFormatter.format(
            messageTable.warehouse!!,
            messageTable.comment!!,
            messageTable.orderNumber!!
        )
        PrefsStore(requireActivity()).putString2("clipboardtext", copiedText)
        AppUtils.copyToClipboard(requireActivity(), copiedText)
        infoMsgSystem.dismiss()
    }

    /**
     * The alert names the sender with the display name the draft DAO holds for that id; the list
     * reloads only when the event belongs to the open thread.
     */
    private fun onScreenCaptureDetected(response: ResponseScreenCapture) {
        try {
            val db = AppDb.getDatabase(requireActivity())!!
            showInfoDialog(db.getDraftDao().getDisplayName(response.senderId.toString()) + " tried to take your chat screenshot.")
            GroupEventHandler.onScreenshotTaken(requireActivity(), response)
            if (threadId == response.threadId) {
                loadMessages(threadId)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Restores the input and toolbar, hides the blocked, no-longer and admin-only layouts, and
     * sets the call state to "-1". It runs before each navigation away and at the end of onResume.
     */
    private fun resetBlockedState() {
        binding.layoutMessageInput.visibility = View.VISIBLE
        binding.layoutToolbarActions.visibility = View.VISIBLE
        binding.layoutBlocked.visibility = View.GONE
        binding.layoutNoLonger.visibility = View.GONE
        binding.layoutAdminOnly.visibility = View.GONE
        AppConfig.setCallState("-1")
    }

    /**
     * Bound to the edit entry of the action dialog; it opens the edit bar for the row through
     * bindMessage.
     */
    private fun onReplyMessageClick(infoMsgSystem: Dialog, position: Int, view: View) {
        infoMsgSystem.dismiss()
        bindMessage(messages[position])
    }

    /**
     * Only DELIVER sets roomId to the message id; READ acknowledgements leave it unset. Callers
     * pass the thread id as date, so it travels in createdAt. For example, onReceiveMessageEvent
     * sends ("DELIVER", message id, thread id, sender id), which yields roomName "DELIVER", roomId
     * the message id, memberIds [sender id] and createdAt the thread id.
     */
    private fun sendAcknowledgement(status: String, msgId: String, date: String?, sender: String?) {
        val item = ChatRoomInfo()

        if (status == "DELIVER") {
            item.roomId = msgId
        }

        item.roomName = status
        item.roomType = PrefsStore(requireActivity()).getString("user_id", "")
        selectedIds.clear()
        selectedIds.add(sender.toString())
        item.memberIds = selectedIds
        item.createdAt = date

        ObjectSink.consume(item)

        // Nothing is queued when the socket is down; the acknowledgement is dropped.
        if (SocketHandler.get().isConnected()) {
            val jsonObj = SocketPayloadBuilder.buildMessageStatus(item)
            SocketHandler.get().sendAcknowledgement("ACKNOWLEDGEMENT", jsonObj)
        }
    }

    /**
     * attachmentLauncher is registered at the end of onViewCreated; before then the !! throws and
     * the catch hides it.
     */
    private fun openCamera() {
        try {
            val intent = Intent(requireActivity(), CameraActivity::class.java)
            attachmentLauncher!!.launch(intent)
        } catch (exc: Exception) {
        }
    }

    /**
     * Reply entry of the full action dialog; like onGroupInfoForwardClick, it opens the reply bar
     * unless the row is a block notice.
     */
    private fun onForwardMessageClick(infoMsgSystem: Dialog, messageTable: OrderRecord, position: Int, view: View) {
        infoMsgSystem.dismiss()
        if (messageTable.orderNumber != "You unblocked this contact"
            && messageTable.orderNumber != "You blocked this contact"
            && messageTable.orderNumber != "You blocked this contact. Tap to unblock"
        ) {
            bindMessage2(messages[position])
        }
    }

    @SuppressLint("NewApi")
    private fun deleteMessage(senderId: String, position: Int) {
        val deleteMessage = GroupInfo().apply {
            this.groupId = senderId
            this.groupName = threadId
            this.description = PrefsStore(requireActivity()).getString("user_id", "")

        }
        val databaseStore =
            AppDb.getDatabase(requireActivity())!!.getSettingsDao().hasParticipant(threadId.toString())
        // Threads with participants get every id from getTypingUserIds, which takes the own id as
        // a parameter; other threads get just the receiver.
        if (databaseStore) {
            groupMemberIds.clear()
            for (id in AppDb.getDatabase(requireActivity())!!.getSettingsDao().getTypingUserIds(  threadId.toString(),  PrefsStore(requireActivity()).getString("user_id", "")  )) {
                groupMemberIds.add(id)
            }
            deleteMessage.memberList = groupMemberIds
        } else {
            selectedIds.clear()
            selectedIds.add(receiverId.toString())
            deleteMessage.memberList = selectedIds
        }
        if (SocketHandler.get().isConnected()) {
            val gson = SocketPayloadBuilder.buildDeleteMessage(deleteMessage)
            SocketHandler.get().deleteMessage("DELETE_MESSAGE", gson)
            // With one row left, the whole thread is deleted through GroupEventHandler and the
            // reload shows what remains for the thread.
            if (messages.size > 1) {
                messages.removeAt(position)
                mAdaptermessage.notifyItemRemoved(position)
                mAdaptermessage.notifyItemRangeChanged(position, messages.size)
                AppDb.getDatabase(requireActivity())!!.getCallDao().deleteById(senderId)
                val groupId = AppDb.getDatabase(requireActivity())!!.getCallDao().getThreadPreview(threadId.toString())
                AppDb.getDatabase(requireActivity())!!.getSettingsDao().setTypingUser(groupId, threadId.toString())
            } else {
                GroupEventHandler.deleteThread(requireActivity(),threadId!!  )
                loadMessages(threadId)
            }
        }
    }

    /**
     * Flips currentMode between the message input and the search field.
     */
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
            // A TEXT message opened in the edit bar keeps its id, so the server treats the send as
            // an edit of customSenderId; otherwise a new UUID is generated.
            this.userId = if (hasPendingAttachment) customSenderId else AppUtils.generateUuid()
            if (isGroupChat == true) {
                this.notificationsEnabled = true

                // Creates the group's key pair once, when the file DAO has no entry for the
                // thread.
                if (AppDb.getDatabase(requireActivity())!!.getFileDao()
                        .getThreadId(threadId.toString()) == null
                ) {
                    GroupEventHandler.createThreadKeyPair(requireActivity(), threadId.toString())
                }

                // The group secret is derived once from the stored private key and the stored
                // receiver public key, Base64 encoded and saved; later sends reuse the stored
                // value and skip this block.
                if (AppDb.getDatabase(requireActivity())!!.getFileDao().getGroupSsk(threadId.toString()) == ""
                ) {
                    val organisationKeyBytes = KeyExchange.sharedSecret(
                        RsaKeyUtils.toPrivateKey(
                            AppDb.getDatabase(requireActivity())!!.getFileDao()
                                .getGroupCurrentPrivateKey(threadId.toString())
                        ),
                        RsaKeyUtils.toPublicKey(
                            AppDb.getDatabase(requireActivity())!!.getFileDao()
                                .getGroupReceiverPublicKey(threadId.toString())
                        )
                    )
                    AppDb.getDatabase(requireActivity())!!.getFileDao().setGroupSsk(Base64.getEncoder().encodeToString(
                        organisationKeyBytes),
                        threadId.toString()
                    )
                }

                // edKey is the first 32 hex characters of the hash over these four ConstentKeys
                // values, so it depends only on ConstentKeys and not on the thread or contact; the
                // one-to-one branch builds it the same way.
                val keyIVPair = listOf(
                    ConstentKeys.companion.getEKey().trim(),
                    ConstentKeys.companion.getEIV(),
                    ConstentKeys.companion.getEKey(),
                    ConstentKeys.companion.getEIV().trim()
                )

                val edKey = HashUtils.toHex(HashUtils.hash(keyIVPair)).substring(0, 32)

                // decodeKey turns the stored Base64 secret into the key that encrypts the text,
                // using edKey.
                val encodeMessage = MessageTextFormatter.decodeKey(
                    edKey,
                    AppDb.getDatabase(requireActivity())!!.getFileDao()
                        .getGroupSsk(threadId.toString())
                )
                this.location = CipherUtils.encrypt(textMessage, encodeMessage)
                this.theme = ""
                this.timezone = CipherUtils.encrypt(AppDb.getDatabase(requireActivity())!!.getFileDao().getGroupSsk(threadId.toString()), edKey)
                this.countryCode = PhoneFormatter.encode(edKey)
                this.language = ""

            } else {
                // One-to-one recipients are just the receiver, put into the shared selectedIds
                // list.
                selectedIds.clear()
                selectedIds.add(receiverId.toString())
                this.notificationsEnabled = false
                this.hobbies = selectedIds

                // Call markers go out as plain text, with no key work.
                if (messageStatus == "audioCall" || messageStatus == "videoCall") {
                    this.location = textMessage
                } else {
                    // the shared secret with this contact is derived once and then kept in the database
                    if (AppDb.getDatabase(requireActivity())!!.getContactDao().getPreference(receiverId.toString()) == ""
                    ) {

                        val receiverPrivateKey = RsaKeyUtils.toPrivateKey(
                            AppDb.getDatabase(requireActivity())!!.getContactDao()
                                .getConfig(receiverId.toString())
                        )
                        val receiverPublicKey = AppDb.getDatabase(requireActivity())!!.getContactDao()
                            .getSetting(receiverId.toString())
                        // When the stored public key is null, empty or "123", a fresh key pair is
                        // generated first and its public half stored with storeConfig.
                        if (receiverPublicKey == null
                            || receiverPublicKey == ""
                            || receiverPublicKey == "123"
                        ) {
                            val pair = KeyExchange.generateKeyPair()
                            val senderPublicKey = pair.public
                            AppDb.getDatabase(requireActivity())!!.getContactDao()
                                .storeConfig(java.util.Base64.getEncoder()
                                        .encodeToString(senderPublicKey.encoded), receiverId.toString())
                        }
                        val organisationKeyBytes = KeyExchange.sharedSecret(
                            receiverPrivateKey,
                            RsaKeyUtils.toPublicKey(
                                AppDb.getDatabase(requireActivity())!!.getContactDao()
                                    .getSetting(receiverId.toString())
                            )
                        )
                        AppDb.getDatabase(requireActivity())!!.getContactDao()
                            .setPreference(java.util.Base64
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
                        AppDb.getDatabase(requireActivity())!!.getContactDao()
                            .getPreference(receiverId.toString())
                    )
                    // The decoded key is stored per contact with updateSetting on each text send.
                    AppDb.getDatabase(requireActivity())!!.getContactDao()
                        .updateSetting(encodeMessage, receiverId.toString())
                    this.location = CipherUtils.encrypt(textMessage, encodeMessage)
                    // theme and language carry values cached per contact in the contact DAO.
                    this.theme = AppDb.getDatabase(requireActivity())!!.getContactDao()
                        .getCachedValue(receiverId.toString())
                    this.timezone = CipherUtils.encrypt(AppDb.getDatabase(requireActivity())!!.getContactDao().getPreference(receiverId.toString()), edKey)
                    this.countryCode = PhoneFormatter.encode(edKey)
                    val ownPublicKey = AppDb.getDatabase(requireActivity())!!.getContactDao()
                        .getDefaultSetting(receiverId.toString())
                    // When both getPreferenceValue and the default setting are empty for the
                    // contact, a new key pair is generated and its private and public halves are
                    // stored before language is read.
                    if (AppDb.getDatabase(requireActivity())!!.getContactDao().getPreferenceValue(receiverId.toString()) == ""
                        && ownPublicKey == ""
                    ) {
                        val pair = KeyExchange.generateKeyPair()
                        AppDb.getDatabase(requireActivity())!!.getContactDao()
                            .setSettingIfAbsent(java.util.Base64.getEncoder()
                                    .encodeToString(pair.private.encoded), receiverId.toString())
                        AppDb.getDatabase(requireActivity())!!.getContactDao()
                            .setSetting(java.util.Base64.getEncoder()
                                    .encodeToString(pair.public.encoded), receiverId.toString())
                     }
                    this.language = AppDb.getDatabase(requireActivity())!!.getContactDao()
                        .getDefaultSetting(receiverId.toString())
                }
            }
            // displayName and soundEnabled follow whether a thread id exists: "" and false for a
            // first message, the thread id and true after.
            if (threadId == null) {
                this.displayName = ""
                this.soundEnabled = false
            } else {
                this.displayName = threadId
                this.soundEnabled = true
            }

            this.avatarUrl = PrefsStore(requireActivity()).getString("user_id", "")
            this.statusMessage = lastMessageId
            this.email = messageStatus
            this.phoneNumber = batch
            this.autoUpdate = hasPendingAttachment
            this.premium = true
        }


        Log.e("Send Message", "" + messages.userId)
        // When the socket is down the payload is dropped; nothing is stored or retried here.
        if (SocketHandler.get().isConnected()) {
            ObjectSink.consume("enter for hiting")
            val payload = SocketPayloadBuilder.buildMessage(messages)
            SocketHandler.get().sendMessage("SEND_MESSAGE", payload)
        }
    }

    /**
     * read carries the typing state, deliveredAt the own user id and readAt the thread id.
     * Recipients are set only for one-to-one chats; a group payload carries just the thread.
     * Nothing is sent while blocked or disconnected.
     */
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
        if (SocketHandler.get().isConnected() && blockStatus == false) {
            val gson = SocketPayloadBuilder.buildTypingStatus(sendMessage)
            SocketHandler.get().sendTyping("TYPING", gson)
        }
    }

    /**
     * Message mode hides the search field, marks typing allowed for the thread, reloads the list
     * (which also replaces any search adapter) and hides the keyboard. Search mode shows and
     * focuses the search field and forces the keyboard open.
     */
    private fun setInputMode(mode: Int) {
        this.currentMode = mode
        if (mode == pendingCount) {
            binding.layoutSelectialmessage.visibility = View.GONE
            binding.layoutMessage.visibility = View.VISIBLE
            try {
                if (threadId != null) {
                    AppDb.getDatabase(requireActivity())!!.getSettingsDao().setTypingAllowedFor(threadId.toString())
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

    /**
     * Message info for one's own message. Media rows show the file name with
     * stripSendfileWildcard, and text rows show the formatted text. The screen also receives the
     * message id, type, sender id and thread id.
     */
    private fun openMessageUserList(infoMsgSystem: Dialog, messageTable: OrderRecord, fragment: MessagesFragment, view: View) {
        infoMsgSystem.dismiss()
        val messageType = if (messageTable.getCouponCode() == "IMAGE" || messageTable.getCouponCode() == "AUDIO" || messageTable.getCouponCode() == "VIDEO" || messageTable.getCouponCode() == "DOCUMENT") {
           AppUtils.stripSendfileWildcard(messageTable.getOrderNumber()!!)
        } else {
            MessageTextFormatter.format(messageTable.getWarehouse()!!,messageTable.getComment()!!,messageTable.getOrderNumber()!!)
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

    /**
     * The forward entry of the action dialogs lands here: it closes the dialog and switches the
     * list to selection mode through showEmptyState.
     */
    private fun onCancelClick(infoMsgSystem: Dialog,fragment: MessagesFragment,view: View) {
        infoMsgSystem.dismiss()
        fragment.showEmptyState()
    }

    /**
     * Clears the local flag and sends typing false; exceptions, such as a detached fragment, are
     * ignored.
     */
    private fun resetTypingStatus() {
        try {
            typingStatus.setValue(false)
            sendTypingStatus(false)
            isTyping = false
        } catch (e: Exception) {
        }
    }

    /**
     * Delete entry of the full action dialog. Text that isn't already deleted goes to
     * showDeleteDialog. Already-deleted text gets a plain confirm that only removes it locally.
     * Media goes to showDeleteDialog unless orderNumber already reads as deleted, in which case
     * nothing happens.
     */
    private fun onMessageLongClick(
        infoMsgSystem: Dialog,
        messageTable: OrderRecord,
        fragment: MessagesFragment,
        i: Int,
        view: View
    ) {
        infoMsgSystem.dismiss()
        if (messageTable.getCouponCode() != "IMAGE" && messageTable.getCouponCode() != "AUDIO" && messageTable.getCouponCode() != "VIDEO" && messageTable.getCouponCode() != "DOCUMENT") {
            if (MessageTextFormatter.format(messageTable.getWarehouse()!!, messageTable.getComment()!!, messageTable.getOrderNumber()!!) != "You deleted this message") {
                fragment.showDeleteDialog(
                    fragment.requireActivity(),
                    MessageTextFormatter.format(messageTable.getWarehouse()!!, messageTable.getComment()!!, messageTable.getOrderNumber()!!),
                    messageTable.getCurrency(),
                    messageTable.getTrackingCode()!!,
                    i
                )
            } else {
                val alertDialog = AlertDialog.Builder(fragment.requireActivity()).setTitle("Delete Message?").setPositiveButton("OK", null).setNegativeButton("Cancel", null).create()
                alertDialog.show()
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { view1 -> deleteMessageById(i, messageTable.getCurrency(), alertDialog) }
            }
        } else if (messageTable.getOrderNumber() != "You deleted this message") {
            fragment.showDeleteDialog(
                fragment.requireActivity(),
                messageTable.getOrderNumber()!!,
                messageTable.getCurrency(),
                messageTable.getTrackingCode()!!,
                i
            )
        }
    }

    @SuppressLint("NewApi")
    private fun sendFilePart(
        file: MultipartBody.Part,
        filePath: String?
    ) {

        showProgressDialog()
        hideKeyboard()
        authVM.uploadFile("Bearer " +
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
                            // The listener is reinstalled before sending so the SEND_MESSAGE reply
                            // reaches onSendMessageCallback.
                            unregisterChatListener()


                            appState = ""
                            sendMessage(PhoneFormatter.format(it.getData()!!.file.toString()),filePath!!,it.getData()!!.thumbnail.toString())
                            PrefsStore(this.requireActivity()).putString2("appState","")
                        }

                    } catch (E: Exception) {

                    }
                })
    }


    @SuppressLint("NewApi")
    private fun openProfile()
    {
            val args = Bundle()
            args.putString("name",contactName)


           if (contactName == PhoneFormatter.format(phoneNumber))
           {
               args.putString("profilePhoto",AppDb.getDatabase(requireActivity())!!.getDraftDao().receiveDpFromNumber(phoneNumber.toString()))

           }
           else{
               args.putString("profilePhoto",AppDb.getDatabase(requireActivity())!!.getDraftDao().getAvatarUrl(receiverId.toString())
              )

           }
            args.putString("number", phoneNumber)
            args.putString("lastseen", binding.onlineStatusTv.getText().toString())
            args.putString("about", about)
            args.putString("threadid", threadId)
            args.putString(receiverIdKey, receiverId)
            val isGroup = isGroupChat == true
            resetBlockedState()

        if (isGroup)
        {

            Navigation.findNavController(requireView()).navigate(R.id.action_messagefragment_to_viewGroupProfileFragment, args)
        }
        else
        {
            args.putBoolean("blockStatus", blockStatus!!)
            Navigation.findNavController(requireView()).navigate(R.id.action_mainFragment_to_viewuserProfileFragment, args)

        }


    }

    /**
     * Marks the chat as no longer available, shows a dialog whose OK returns to the main screen,
     * hides the input and call views, and shows progressBtm with btmLayout's text.
     */
    private fun showUserDataWiped()
    {
        lockState = "nolonger"

        AlertDialog.Builder(requireActivity())
          .setTitle("User data wiped-off")
          .setPositiveButton("OK",null)
          .create().apply {

            show()
            getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                 resetBlockedState()
                 try {
                     Navigation.findNavController(requireView()).navigate(R.id.action_messagesFragment_to_mainfragment)
                 } catch (E: Exception) {

                 }
                 cancel()

                  }
        }



        binding.messageContainer.visibility = View.GONE
        binding.sendMicBtn.visibility = View.GONE
        binding.layotlevaegroupuser.visibility = View.GONE

        binding.statusLayer2.visibility = View.GONE
        binding.videoCallIv.visibility = View.GONE
        binding.callIv.visibility = View.GONE
        binding.imagePack.visibility = View.GONE
        binding.progressBtm.setText(binding.btmLayout.getText())

        binding.progressBtm.setVisibility(View.VISIBLE)
        binding.btmLayout.visibility = View.GONE
        binding.onlineStatusTv.visibility = View.GONE
    }

    /**
     * Only with a thread id does it open the document list for that thread.
     */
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

    /**
     * GroupEventHandler receives the header and input views so it can update them for the added
     * participants; the list reloads only when the event belongs to the open thread.
     */
    private fun updateGroupStatus(response: ResponseAddParticipants) {
        try {
            GroupEventHandler.handleGroupAddWithView(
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
            if (threadId == response.threadId.toString()) {
                loadMessages(response.threadId.toString())
            }
        } catch (E: Exception) {

        }
    }

    /**
     * Builds a missed-call notice from the call details kept in preferences under threadid,
     * userId, number, calltype and notiuserName.
     */
    private fun notifyMissedCall(response: ResponseJoinRoom) {
        try {
            GroupEventHandler.handleCallStatusEvent(
                requireActivity(),
                response,
                PrefsStore(this.requireActivity()).getString("threadid", ""),
                PrefsStore(this.requireActivity()).getString("userId", ""),
                PrefsStore(this.requireActivity()).getString("number", ""),
                PrefsStore(this.requireActivity()).getString("calltype", ""),
                notificationManager,
                "Missed Call",
                PrefsStore(this.requireActivity()).getString("notiuserName", "")
            )
        } catch (E: Exception) {

        }
    }

    // Removes the message at the given position; the last remaining message removes the whole thread instead.
    private fun deleteMessageById(index: Int, messageId: String?, dialog: DialogInterface) {
        if (messages.size > 1) {
            messages.removeAt(index)
            mAdaptermessage.notifyItemRemoved(index)
            // Rebinding from index to the end keeps the rows after the removed one in step with
            // their new positions.
            mAdaptermessage.notifyItemRangeChanged(index, messages.size)
            AppDb.getDatabase(requireActivity())!!.getCallDao().deleteById(messageId)
            val lastMessage = AppDb.getDatabase(requireActivity())!!.getCallDao().getThreadPreview(threadId.toString())
            AppDb.getDatabase(requireActivity())!!.getSettingsDao().updateLastMessage(lastMessage, threadId.toString())
        } else {
            GroupEventHandler.deleteThread(requireActivity(), threadId!!)
            loadMessages(threadId)
        }
        dialog.cancel()
    }

    /**
     * Stores "outOfTheApp" first, then opens the send-media screen. "Image" sends a camera capture
     * bundle; any other type is sent as a recorded video. The text already typed goes along as the
     * caption in both cases.
     */
    private fun openSendMedia(type: String,path:String?)
    {

        PrefsStore(this.requireActivity()).putString2("appState","outOfTheApp")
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

    /**
     * Called from onForwardMessage, which passes the row's warehouse as messageState and its
     * comment as senderId, so format receives the same three values it receives elsewhere.
     */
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
            else -> MessageTextFormatter.format(messageState!!, senderId!!, message!!)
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

    /**
     * Loading state events are read and dropped. A message event that getContentIfNotHandled
     * returns as non-null closes the keyboard and progress dialog and shows its text.
     */
    private fun observeViewModel() {
        authVM.loadingState.observe(this.requireActivity(), Observer {
            val state = it.getContentIfNotHandled()

        })
        authVM.messageState.observe(this.requireActivity(), Observer {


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
        noOp()
    }

    /**
     * Delete entry of onForwardMessage's dialog, where messageState and senderId again carry
     * warehouse and comment. Deleted text gets a confirm that removes it locally; deleted media
     * does nothing; anything else goes to showDeleteDialog.
     */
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
            if (MessageTextFormatter.format(messageState!!, senderId!!, message!!) == "You deleted this message") {
                val dialog = AlertDialog.Builder(requireActivity())
                    .setTitle("Delete Message?")
                    .setPositiveButton("OK", null)
                    .setNegativeButton("Cancel", null)
                    .create()
                dialog.show()
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                    deleteMessageById(index, messageId, dialog)
                }
                return
            }
            activity = requireActivity()
            text = MessageTextFormatter.format(messageState, senderId, message)
        } else {
            if (message == "You deleted this message") {
                return
            }
            activity = requireActivity()
            text = message
        }
        showDeleteDialog(activity, text, messageId!!, userId, index)
    }

    // Replaces the text typed after '@' with the chosen mention, keeping the colours of earlier mentions.
    private fun insertMention(mentionText: String, mentionColor: Int) {
        try {

            // The mention replaces everything after the last '@' in the field. For "hi @jo" the
            // typed part is "jo", and the text becomes "hi @" plus mentionText.
            val nameWtTyped = binding.messageEditText.text.toString().substring(binding.messageEditText.text.toString().lastIndexOf('@') + 1, binding.messageEditText.text.toString().length)
            var str = binding.messageEditText.text.toString().removeSuffix(nameWtTyped) + mentionText
            val sps = SpannableString(str)
            // Earlier colour spans are copied onto the new text at their old offsets; only the
            // tail after the last '@' changes, so offsets before it still point at the same
            // characters.
            for (span in binding.messageEditText.getText()?.getSpans(0, binding.messageEditText.text.toString().length, ForegroundColorSpan::class.java)!!) {
                sps.setSpan(span, binding.messageEditText.getText()?.getSpanStart(span)!!, binding.messageEditText.getText()?.getSpanEnd(span)!!, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // The new span covers just the inserted mention: for str "hi @Ann " (length 8) and
            // mentionText "Ann " (length 4), it spans 4 to 8.
            sps.setSpan(ForegroundColorSpan(mentionColor), str.length - mentionText.length, str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.messageEditText.setText(sps)
            binding.messageEditText.setSelection(sps.length)

        } catch (E: Exception) {

        }



    }


    /**
     * Shown through parentFragmentManager with the class name as tag.
     */
    private fun showInfoDialog(message: String?) {
        val infoDialog = MessageDialog(message)
        infoDialog.show(parentFragmentManager, MessageDialog::class.java.simpleName)
    }

    /**
     * Opens the block dialog only when ConnectivityHelper reports a connection; otherwise it shows
     * the no-internet toast.
     */
    private fun checkInternetAndBlock() {
        var connectionDetector: ConnectivityHelper = ConnectivityHelper
        val con_status: Int = connectionDetector.getConnectionStatus(requireActivity())

        if (con_status != 0) { showBlockDialog() } else { showToast(resources.getString(R.string.alert_internet)) }
    }


    /**
     * Shows the attachment layout and binds the camera, image, video, file and audio options;
     * onAttachmentClick calls it on each tap, replacing the listeners each time.
     */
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





    private fun noOp() {}



    private fun logJoined() {
        Log.e("LOG", "Joined")
    }



    /**
     * Only acts in the foreground. Online and not blocked: shows the online header, and asks for
     * the contact's online status only while the input is empty and not typing. Offline or
     * blocked: shows the plain contact name. The blocked test is the same one onViewCreated uses
     * for blockStatus.
     */
    private fun updateStatusVisibility() {
        if (!MessageNotifier.isAppInBackground(requireActivity())) {
            if (ConnectivityHelper.getConnectionStatus(requireActivity()) != 0) {
                if (AppDb.getDatabase(requireActivity())!!.getAccountDao().
                        getUserIdForAccount(receiverId.toString()) != receiverId.toString()) {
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


    /**
     * The dialog can't be dismissed by tapping outside; confirming calls onBlockConfirmed.
     */
    private fun showBlockDialog() {
        val builder = AlertDialog.Builder(requireContext())

        builder.setTitle(resources.getString(R.string.block) + " " + contactName + "?")
        builder.setMessage(resources.getString(R.string.block_content))
        builder.setPositiveButton(resources.getString(R.string.alert_confirmation_block)) { dialog, which ->
            onBlockConfirmed(dialog, which)
        }
        builder.setNegativeButton(resources.getString(R.string.alert_confirmation_cancel)) { dialog, which ->
            onBlockCancelled(dialog, which)
        }
        val mDialog: Dialog = builder.create()
        mDialog.setCancelable(false)
        mDialog.show()
    }

    private fun openAudioPicker() {
        try {
            appState = "Yes"
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "audio/*"
            intent.action = Intent.ACTION_GET_CONTENT
            intent.action = Intent.ACTION_OPEN_DOCUMENT
            startActivityForResult(intent, 1004)
        } catch (e: Exception) {
            ObjectSink.consume("openAttachments" + e.message)
        }
    }

    /**
     * For the open thread, the participant count is recomputed from the settings DAO before
     * reloading. onLeaveUserEvent posts this to the UI thread, while onLeaveUserCallback calls it
     * on the thread that delivers the callback.
     */
    private fun onLeaveUserGroupReceived(response: LeaveUserGroupCallBack) {
        try {
            GroupEventHandler.handleGroupLeaveRecorded(requireActivity(), response, isGroupChat!!)
            if (threadId == response.groupId.toString()) {
                val db = AppDb.getDatabase(requireContext())!!
                val participants = db.getSettingsDao().getParticipants(
                    threadId,
                    PrefsStore(requireActivity()).getString("user_id", "")
                )
                binding.onlineStatusTv.text = "${participants.size} participants"
                loadMessages(response.groupId.toString())
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Sends BLOCK_USER with isVerified = false; onBlockUserCallback receives the result and
     * updates the stored block state. The header only switches to the plain name when the socket
     * is connected.
     */
    private fun onBlockConfirmed(dialog: DialogInterface, which: Int) {
        if (ConnectivityHelper.getConnectivityStatus(requireContext()) != 0) {
            unregisterChatListener()
            hideKeyboard()
            selectedIds.clear()
            selectedIds.add(receiverId.toString())
            val blockUser = ProfileUpdate()
            blockUser.status = threadId
            blockUser.userName = receiverId
            blockUser.avatarUrl = PrefsStore(requireActivity()).getString("user_id", "")
            blockUser.tags = selectedIds
            blockUser.isVerified = false
            ObjectSink.consume(blockUser)
            val socket = SocketHandler
            if (socket.get().isConnected()) {
                val payload = SocketPayloadBuilder.buildBlockUser(blockUser)
                socket.get().blockUser("BLOCK_USER", payload)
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

    /**
     * Any file type, request code 1003; onActivityResult sends the result to the send-media screen
     * as a DOCUMENT.
     */
    private fun openAnyFilePicker() {
        try {
            appState = "Yes"
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "*/*"
            intent.action = Intent.ACTION_GET_CONTENT
            intent.action = Intent.ACTION_OPEN_DOCUMENT
            startActivityForResult(intent, 1003)
        } catch (e: Exception) {
            ObjectSink.consume("openAttachments" + e.message)
        }
    }

    /**
     * GroupEventHandler records the promotion; the list reloads only when the event belongs to the
     * open thread.
     */
    private fun onMakeAdminReceived(response: MakeAdminCallBack) {
        try {
            GroupEventHandler.handleAdminPromotionRecorded(requireActivity(), response, isGroupChat!!)
            if (threadId == response.groupId.toString()) {
                loadMessages(response.groupId.toString())
            }
        } catch (e: Exception) {
        }
    }

    private fun onBlockCancelled(dialog: DialogInterface, which: Int) {}

    private fun openImagePicker() {
        try {
            appState = "Yes"
            val intent: Intent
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

    /**
     * GroupEventHandler handles the admin removal; the list reloads only when the event belongs to
     * the open thread.
     */
    private fun onRemoveAdminReceived(response: RemoveAdminCallBack) {
        try {
            GroupEventHandler.handleUsersRemovedIf(requireActivity(), response, isGroupChat!!)
            if (threadId == response.groupId.toString()) {
                loadMessages(response.groupId.toString())
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Action dialog for one's own message in a muted thread. Callers pass orderNumber as
     * msgcontent, warehouse as messagevalue and comment as msSk, and messageid is the row's
     * currency.
     */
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
        infoSystem.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        infoSystem.requestWindowFeature(Window.FEATURE_NO_TITLE)
        infoSystem.setContentView(R.layout.popup_messageinfo)
        val tvMessageInfo = infoSystem.findViewById<TextView>(R.id.tvMessageInfo)!!
        val tvDeleteMessage = infoSystem.findViewById<TextView>(R.id.tvDeleteMessage)!!
        val tvMessageEdit = infoSystem.findViewById<TextView>(R.id.tvMessageEdit)!!
        val tvMessageReply = infoSystem.findViewById<TextView>(R.id.tvMessageReply)!!
        tvMessageEdit.setOnClickListener {
            infoSystem.dismiss()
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
                    bindMessage2(messages[index])
                }
            }
        }

        // Media rows show their file name through stripSendfileWildcard, and text rows their
        // formatted text, on the message user list screen.
        tvMessageInfo.setOnClickListener {
            infoSystem.dismiss()
            val content: String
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
        // When the thread's hasLeftGroup is false, the usual delete dialogs are offered. When it
        // is true, only local deletion is offered, with the thread preview updated or the whole
        // thread removed for the last row.
        tvDeleteMessage.setOnClickListener {
            infoSystem.dismiss()
            val db = AppDb.getDatabase(requireActivity())!!
            val dao = db.getSettingsDao()
            // This local isTyping shadows the field and holds the hasLeftGroup result.
            val isTyping = dao.hasLeftGroup(threadId.toString())
            if (!isTyping) {
                if (messagetype == "IMAGE" ||
                    messagetype == "AUDIO" || messagetype == "VIDEO" ||
                    messagetype == "DOCUMENT"
                ) {
                    if (msgcontent == "You deleted this message") {
                        // Already deleted, nothing to do
                    } else {
                        showDeleteDialog(
                            requireActivity(), msgcontent, messageid, userId,
                            index,
                        )
                    }
                } else {
                    // Already-deleted text is removed locally without recomputing the thread
                    // preview.
                    if (MessageTextFormatter.format(messagevalue, msSk, msgcontent) == "You deleted this message") {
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
                            messages.removeAt(index)
                            mAdaptermessage.notifyItemRemoved(index)
                            mAdaptermessage.notifyItemRangeChanged(index, messages.size)
                            AppDb.getDatabase(requireActivity())!!.getCallDao().deleteById(messageid)
                            mAlertDialog.cancel()
                        }
                    } else {
                        showDeleteDialog(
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
                    // go, and the thread's last message is set to the newest one left.
                    if (messages.size > 1) {
                        messages.removeAt(index)
                        mAdaptermessage.notifyItemRemoved(index)
                        mAdaptermessage.notifyItemRangeChanged(index, messages.size)
                        val db = AppDb.getDatabase(requireActivity())!!
                        val dao = db.getCallDao()
                        dao.deleteMessage(messageid, threadId.toString())
                        val db2 = AppDb.getDatabase(requireActivity())!!
                        val dao2 = db2.getCallDao()
                        val x = dao2.getThreadPreview(threadId.toString())

                        val db1 = AppDb.getDatabase(requireActivity())!!
                        val dao1 = db1.getSettingsDao()
                        dao1.updateLastMessage(x, threadId.toString())
                    } else {

                        val threadId = this.threadId!!
                        GroupEventHandler.deleteThread(requireActivity(), threadId)
                        loadMessages(this.threadId)
                    }

                    mAlertDialog.cancel()

                }
            }
        }
        val window = infoSystem.window
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        infoSystem.show()
    }

    private fun openVideoPicker() {
        try {
            appState = "Yes"

            val intent: Intent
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

    /**
     * GroupEventHandler receives the header and input views to update for the removed members; the
     * list reloads only for the open thread.
     */
    private fun onRemoveGroupUserReceived(response: RemoveGroupUserCallBack) {
        try {
            GroupEventHandler.handleMembersRemovedUi(
                requireActivity(), response, isGroupChat!!,
                binding.onlineStatusTv,
                binding.messageContainer,
                binding.sendMicBtn,
                binding.layotlevaegroupuser,
                binding.videoCallIv,
                binding.callIv
            )
            if (threadId == response.groupId.toString()) {
                loadMessages(response.groupId.toString())
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Installs callbackListener as the SocketHandler listener; any exception, such as
     * callbackListener not set yet, is swallowed.
     */
    private fun unregisterChatListener() {
        try {
            val socket = SocketHandler
            socket.get().setListener(callbackListener)
        } catch (e: Exception) {
        }
    }

    /**
     * GroupEventHandler updates the header picture and name for the changed group; the list
     * reloads only for the open thread.
     */
    private fun onUpdateGroupReceived(response: UpdateGroupCallBack) {
        try {
            GroupEventHandler.onGroupInfoChangedWithView(
                requireActivity(), response, isGroupChat!!,
                binding.proPicIv,
                binding.onlineDisplayNameTv
            )
            if (threadId == response.groupId.toString()) {
                loadMessages(response.groupId.toString())
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Without a thread or rows it only shows a toast. The dialog can't be dismissed by tapping
     * outside; "Clear chat" deletes the thread through GroupEventHandler and reloads.
     */
    private fun showClearChatDialog() {
        if (threadId == null || messages.size <= 0) {
            showToast("No chat found.")
            return
        }
        val builder = AlertDialog.Builder(mContext)
        builder.setTitle(mContext.resources.getString(R.string.clearchat))
        builder.setMessage(mContext.resources.getString(R.string.clearChatMsg))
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

    /**
     * Only in one-to-one chats. The header picture reloads, with the app's User-Agent header, when
     * the update concerns the open contact. handleBlockOrRemoval runs for every one-to-one update.
     */
    private fun onUpdateUserReceived(response: ResponseUpdateUserModel) {
        try {
            if (isGroupChat == false) {
                if (response.senderId == receiverId) {
                    val glideUrl = GlideUrl(
                        AppUtils.getImageBaseUrl() + PhoneFormatter.format(response.profilePicture),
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
                GroupEventHandler.handleBlockOrRemoval(requireActivity(), response)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Leaves selection mode: clears the shared selection in AppConfig and the local list, restores
     * the call, menu and input views, and turns selection off in the adapter.
     */
    private fun onCancelSelectionClick(view: View) {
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

    /**
     * Requires at least one selected row. filteredMediaItems and forwardMessages end up as the
     * same list, so clearing it afterwards also empties forwardMessages; the bundle still gets its
     * items because it holds its own ArrayList copy made before the clear.
     */
    private fun onForwardClick(view: View) {
        if (forwardMessages.size > 0) {
            filteredMediaItems = forwardMessages
            forwardMessages = filteredMediaItems
            AppConfig.forwardMessageList = null
            val bundle = Bundle()
            bundle.putParcelableArrayList("forwardModelList", ArrayList(forwardMessages))
            Navigation.findNavController(
                requireView()
            ).navigate(R.id.action_messagefragment_to_forwardMessageFragment, bundle)
            AppConfig.selectedMessageList = null
            filteredMediaItems.clear()
        } else {
            showInfoDialog("Select at least one message")
        }
    }


    /**
     * Same checks as onAudioCallClick, in the same order, but with connectionType and with no
     * one-second gate. With no thread yet a "videoCall" message goes out through sendMessage
     * instead of starting a call.
     */
    private fun onVideoCallClick(view: View) {
        val message: String
        if (!PrefsStore(mContext).getString("isBlockedByAdmin", "").toBoolean()) {
            if (ConnectivityHelper.connectionType(requireActivity()) == 0) {
                showToast(resources.getString(R.string.alert_internet))
                return
            }
            if (blockStatus != false) {
                showUnblockDialog("")
                return
            }
            if (AppConfig.getUserStatus() != "Inactive") {
                hideKeyboard()
                if (threadId == null) {
                    sendMessage("videoCall", "videoCall", "")
                    return
                }
                CallManager.startCall(
                    requireActivity(),
                    "Video",
                    isGroupChat!!,
                    threadId!!,
                    groupMemberIds,
                    receiverId
                )
                return
            }
            message = resources.getString(R.string.cant_place_call)
        } else {
            message = getString(R.string.you_have_been_blocked_by_admin)
        }
        showInfoDialog(message)
    }


    /**
     * Opens the edit bar for a row. The close button hides it and clears the edit flag.
     * GROUP_EVENT and ADMIN_MSG rows leave the bar's visibility as it was, and deleted text hides
     * it.
     */
    private fun bindMessage(message: ChatMessage) {

        binding.closeEditIv.setOnClickListener { v: View ->
            binding.editLayout.visibility = View.GONE
            binding.messageEt.setText("")
            hasPendingAttachment = false
        }
        when (message.message.couponCode) {
            "GROUP_EVENT", "ADMIN_MSG" -> ObjectSink.consume("Not Perform")
            else -> {
                val string = MessageTextFormatter.format(
                    message.message.warehouse!!,
                    message.message.comment!!,
                    message.message.orderNumber!!
                )
                binding.editLayout.visibility =
                    if (string != "This message was deleted" && string != "You deleted this message") View.VISIBLE else View.GONE
            }
        }
        val inputMethodManager = requireActivity().getSystemService("input_method") as InputMethodManager
        inputMethodManager.showSoftInput(binding.messageEt, InputMethodManager.SHOW_IMPLICIT)
        // The title changes to "Edit Message" only for one's own message; for others the previous
        // title stays.
        if (message.message.trackingCode == PrefsStore(mContext).getString("user_id", "")) {

            binding.editTitleTv.setText("Edit Message")
        }

        // customSenderId is set for every row, but only TEXT rows set hasPendingAttachment, which
        // is what makes sendMessage reuse this id.
        customSenderId = message.message.currency
        if (message.message.couponCode == "TEXT") {
            val text = MessageTextFormatter.format(
                message.message.warehouse!!,
                message.message.comment!!,
                message.message.orderNumber!!
            )
            binding.messageEt.setText(text)
            binding.messageEt.requestFocus()
            binding.messageEt.setSelection(binding.messageEt.getText().toString().length)


            binding.editMessageTv.setText(text)
            hasPendingAttachment = true
        }
    }

    private fun onOverlayCloseClick(view: View) {
        binding.overlayLayout.visibility = View.GONE
    }

    /**
     * Shows the mention list with up to 4 rows at natural height and caps it at 230 dp when
     * longer.
     */
    private fun showAttachments(attachments: List<ResponseGroupParticipants>) {
        setupParticipantsList(attachments, 4, 230)
    }

    private fun onOverlayClick(view: View) {
        binding.overlayLayout.visibility = View.GONE
    }

    /**
     * Bound to the banner close button: drops the reply target so the next send isn't a reply,
     * then hides the reply bar.
     */
    private fun onClearSearchClick(view: View) {
        lastMessageId = ""
        hideMessageStatus()
    }

    private fun onDeleteDialogClick(messageId: String, position: Int, dialog: DialogInterface, which: Int) {
        // canSendAck acts as a one-second gate. A second tap inside that window does nothing,
        // whether or not the first tap reached deleteMessage.
        if (canSendAck) {
            canSendAck = false
            if (ConnectivityHelper.connectionType(requireActivity()) != 0) {
                hideKeyboard()
                // Sends DELETE_MESSAGE to all recipients and removes the row locally when
                // connected.
                deleteMessage(messageId, position)
            } else {
                showInfoDialog(resources.getString(R.string.alert_internet))
            }
            Handler(Looper.getMainLooper()).postDelayed({ canSendAck = true }, 1000L)
        }
    }

    /**
     * Case-insensitive substring match in the default locale. Media rows are matched on their
     * orderNumber text, and text rows on their formatted text, skipping rows whose warehouse is
     * "". For example, the query "Hi" matches "oh hi there".
     */
    private fun filterMessages(query: String) {

        filteredMessages.clear()
        for (i in messages.indices) {
            if (messages[i].message.couponCode == "IMAGE" ||
                messages[i].message.couponCode == "AUDIO" ||
                messages[i].message.couponCode == "VIDEO" ||
                messages[i].message.couponCode == "DOCUMENT"
            ) {
                if (messages[i].message.orderNumber!!.lowercase(Locale.getDefault()).contains(
                        query.lowercase(Locale.getDefault())
                    )
                ) filteredMessages.add(messages[i])
            } else {
                if (messages[i].message.warehouse != "") {
                    val decryptedMsg = MessageTextFormatter.format(
                        messages[i].message.warehouse!!,
                        messages[i].message.comment!!,
                        messages[i].message.orderNumber!!
                    )
                    if (decryptedMsg.lowercase(Locale.getDefault()).contains(
                            query.lowercase(Locale.getDefault())
                        )
                    ) filteredMessages.add(
                        messages[i])
                }
            }
        }
        // A new adapter is built over the filtered list. A long press maps its row back to its
        // place in messages.
        mAdaptermessage = ChatAdapter(requireContext(), filteredMessages, this, false)
        resultsAdapter = mAdaptermessage
        binding.messagesRv.adapter = mAdaptermessage


    }

    /**
     * First tap opens the popup and shows the keyboard icon; the next tap closes it and restores
     * the mood icon.
     */
    private fun onEmojiClick(emojiPopup: EmojiPopup, view: View) {
        autoScroll = if (autoScroll) {
            emojiPopup.toggle()
            binding.emojiIv.setImageResource(R.drawable.ic_keyboard)
            false
        } else {
            emojiPopup.dismiss()
            binding.emojiIv.setImageResource(R.drawable.ic_mood_24dp)
            true
        }
    }

    /**
     * Switches to selection mode: hides the header parts and call buttons, shows the selection
     * layout and turns on selection in the adapter.
     */
    private fun showEmptyState() {
        binding.headerLayout.visibility = View.GONE
        binding.nameTv.visibility = View.GONE
        binding.statusTv.visibility = View.GONE
        binding.searchIv.visibility = View.GONE
        binding.audioCallIv.visibility = View.GONE
        binding.videoCallIv.visibility = View.GONE
        binding.selectionLayout.visibility = View.VISIBLE
        mAdaptermessage.setSelectionMode(true)
    }

    /**
     * Admin block comes first, then the local block; only when both are clear are the attachment
     * options bound.
     */
    private fun onAttachmentClick(view: View) {
        if (!PrefsStore(mContext).getString("isBlockedByAdmin", "").toBoolean()) {
            if (blockStatus == false) {
                setClickListeners()
            } else {
                showUnblockDialog("")
            }
        } else {
            showInfoDialog(getString(R.string.you_have_been_blocked_by_admin))
        }
    }

    /**
     * Used for delete for everyone on other people's messages; it shares canSendAck with
     * onDeleteDialogClick, so a tap on either within a second of the other is ignored.
     */
    private fun onDeleteMediaDialogClick(messageId: String, position: Int, dialog: DialogInterface, which: Int) {
        if (canSendAck) {
            canSendAck = false
            if (ConnectivityHelper.connectionType(requireActivity()) != 0) {
                hideKeyboard()
                deleteMessage(messageId, position)
            } else {
                showInfoDialog(resources.getString(R.string.alert_internet))
            }
            Handler(Looper.getMainLooper()).postDelayed({ canSendAck = true }, 1000L)
        }
    }

    /**
     * Opens the camera only when neither the admin block nor the local block applies.
     */
    private fun onCameraClick(view: View) {
        if (!PrefsStore(mContext).getString("isBlockedByAdmin", "").toBoolean()) {
            if (blockStatus == false) {
                openCamera()
            } else {
                showUnblockDialog("")
            }
        } else {
            showInfoDialog(getString(R.string.you_have_been_blocked_by_admin))
        }
    }

    /**
     * The menu anchors to R.id.menu_iv found in the activity, which is unwrapped with !!.
     */
    private fun onMenuClick(view: View) {
        if (!PrefsStore(mContext).getString("isBlockedByAdmin", "").toBoolean()) {
            val menuView = requireActivity().findViewById<View>(R.id.menu_iv)
            showOptionsMenu(menuView!!)
        } else {
            showInfoDialog(getString(R.string.you_have_been_blocked_by_admin))
        }
    }

    private fun onDialogCancelClick(dialog: DialogInterface, which: Int) {}

    /**
     * Bound to both sendButton and actionButton in onViewCreated.
     */
    private fun onSendClick(view: View) {
        try {
            // canSend is a one-second gate: after each accepted tap the delay restores it, even
            // when the message was blocked.
            if (canSend) {
                canSend = false
                if (!PrefsStore(mContext).getString("isBlockedByAdmin", "").toBoolean()) {
                    if (blockStatus == false) {
                        sendMessageAsync()
                    } else {
                        showUnblockDialog("")
                    }
                } else {
                    showInfoDialog(getString(R.string.you_have_been_blocked_by_admin))
                }
                Handler(Looper.getMainLooper()).postDelayed({ canSend = true }, 1000L)
            }
        } catch (ignored: Exception) {
        }
    }


    /**
     * Reads the thread's rows, builds a new layout manager and ChatAdapter, and scrolls to the
     * last row; a new adapter also drops any search results. Focus returns to the input 100 ms
     * later. A null key is queried as "null". While a forward selection is pending, selection mode
     * is turned on again. Exceptions are swallowed and leave the old list.
     */
    private fun loadMessages(threadIdKey: String?) {
        binding.messageEt.setCursorVisible(true)
        Handler(Looper.getMainLooper()).postDelayed({
            binding.messageEt.requestFocus()
        }, 100L)

        try {
            val list: List<ChatMessage> =
                AppDb.getDatabase(requireActivity())!!.getCallDao().getRecipientsForThread(threadIdKey.toString())
            if (list.isNotEmpty() || list != null) {
                // clear() empties the old list object before the field points at the DAO list, so
                // an adapter still holding the old list sees it empty.
                messages.clear()
                messages = list as MutableList<ChatMessage>
                binding.messagesRv.setHasFixedSize(true)
                binding.messagesRv.isNestedScrollingEnabled = false
                binding.messagesRv.setLayoutManager(LinearLayoutManager(requireActivity()))
                mAdaptermessage = ChatAdapter(requireActivity(), messages, this, false)
                binding.messagesRv.adapter = mAdaptermessage
                binding.messagesRv.scrollToPosition(list.size - 1)

                if (forwardMessages.size > 0) {

                    showEmptyState()
                }
            }
        } catch (ignored: Exception) {
        }
    }


    /**
     * -1 is Activity.RESULT_OK. The camera result's "is_image_file" extra chooses between
     * image_path and video_path, and the result opens the send-media screen.
     */
    private fun onMediaResult(result: ActivityResult) {
        PrefsStore(requireActivity()).putString2("appState", "outOfTheApp")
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
                lastMessageId2 = mediaType
                openSendMedia(lastMessageId2, path)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Opens the reply bar for a row. Deleted media or text hides it; GROUP_EVENT and ADMIN_MSG
     * rows leave its visibility as it was. The sender shows as "You" for one's own messages,
     * otherwise as the user's subheading. lastMessageId is set for every row, so the next
     * sendMessage replies to it.
     */
    private fun bindMessage2(message: ChatMessage) {
        if (message.message.couponCode == "IMAGE" || message.message.couponCode == "AUDIO" ||
            message.message.couponCode == "VIDEO" || message.message.couponCode == "DOCUMENT"
        ) {
            if (message.message.orderNumber!! == "This message was deleted" ||
                message.message.orderNumber == "You deleted this message"
            ) {
                binding.c0.visibility = View.GONE

            } else {
                binding.c0.visibility = View.VISIBLE
            }
        } else if (message.message.couponCode == "GROUP_EVENT"
            || message.message.couponCode == "ADMIN_MSG"
        ) {
            ObjectSink.consume("Not Perform")
        } else {

            val text = MessageTextFormatter.format(
                message.message.warehouse!!,
                message.message.comment!!,
                message.message.orderNumber!!
            )


            if (text != "This message was deleted" && text != "You deleted this message") {
                binding.c0.visibility = View.VISIBLE
            } else {
                binding.c0.visibility = View.GONE
            }
        }
        binding.messageEditText.requestFocus()
        val inputManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(binding.messageEditText, 1)
        if (message.message.trackingCode == PrefsStore(mContext).getString("user_id", "")) {
            binding.u0.text = "You"
        } else {
            binding.u0.text = message.user.subheading
        }
        lastMessageId = message.message.currency
        val type = message.message.couponCode
        when {
            type == null -> {

            }

            else -> {
                when (type) {
                    "TEXT" -> {
                        val text = MessageTextFormatter.format(
                            message.message.warehouse!!,
                            message.message.comment!!,
                            message.message.orderNumber!!
                        )
                        binding.r0.text = text
                        binding.G.visibility = View.GONE
                        binding.B0.visibility = View.GONE
                    }

                    "IMAGE" -> {
                        binding.r0.text = "Photo"
                        binding.G.visibility = View.VISIBLE
                        binding.B0.visibility = View.GONE
                        // Image and video previews load the local file named by orderNumber.
                        val file = File(message.message.orderNumber!!)
                        Glide.with(mContext)
                            .load(Uri.fromFile(file))
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.G)

                        binding.r0.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.ic_photo_media_grey
                            ), null, null, null
                        )
                    }

                    "VIDEO" -> {
                        binding.r0.text = "Video"
                        binding.G.visibility = View.GONE
                        binding.B0.visibility = View.VISIBLE
                        val file = File(message.message.orderNumber!!)
                        Glide.with(mContext)
                            .load(Uri.fromFile(file))
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.o0)
                        binding.r0.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.ic_video_grey
                            ), null, null, null
                        )
                    }

                    "AUDIO" -> {
                        binding.G.visibility = View.VISIBLE
                        binding.B0.visibility = View.GONE
                        val file = File(message.message.orderNumber!!)
                        // substring(14) drops the first 14 characters of the file name: a
                        // 20-character name keeps its last 6, and a name shorter than 14
                        // characters throws.
                        binding.r0.text = "Audio - " +
                                AppUtils.stripSendfileWildcard(file.name.substring(14))
                        binding.r0.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                mContext,
                                R.drawable.ic_reply_audio
                            ), null, null, null
                        )
                    }

                    "DOCUMENT" -> {
                        binding.G.visibility = View.VISIBLE
                        binding.B0.visibility = View.GONE
                        val file = File(message.message.orderNumber!!)

                        binding.r0.text = "Document - " +
                                AppUtils.stripSendfileWildcard(file.name.substring(14))

                        binding.r0.setCompoundDrawablesWithIntrinsicBounds(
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

    /**
     * The dialog can't be dismissed by tapping outside; confirming runs unblockUser.
     */
    @SuppressLint("NewApi")
    private fun showUnblockDialog(contactName: String) {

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
            onDialogCancelClick(arg0, arg1)
        }
        val dialog = alertDialogBuilder.create()
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun hideMessageStatus() {
        binding.c0.visibility = View.GONE
    }

    /**
     * Row action from the adapter. In a muted thread, one's own message gets the info dialog and
     * others get a local-only delete confirm. Otherwise a popup offers forward, delete and, for
     * one's own messages, info.
     */
    override fun onForwardMessage(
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

        if (!PrefsStore(mContext).getString("isBlockedByAdmin", "").toBoolean()) {

            if (AppDb.getDatabase(mContext)!!.getSettingsDao().isMuted(threadId.toString())) {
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
                    val deleteDialog =
                        AlertDialog.Builder(requireActivity()).setTitle("Delete Message?")
                            .setPositiveButton(
                                "OK", null
                            ).setNegativeButton("Cancel", null).create()
                    deleteDialog.show()
                    deleteDialog
                        .getButton(AlertDialog.BUTTON_POSITIVE)
                        .setOnClickListener { it ->
                            deleteMessageById(position, messageId, deleteDialog)
                        }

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
                if (PrefsStore(mContext).getString("user_id", "") == userId) {
                    infoView.visibility = View.VISIBLE
                    infoView.setOnClickListener {
                        openMessageInfo(
                            dialog,
                            messageType,
                            message,
                            warehouse,
                            comment,
                            messageId,
                            userId
                        )
                    }
                } else {
                    infoView.visibility = View.GONE
                }

                forwardView.setOnClickListener { it ->
                    onCancelClick(
                        dialog,
                        this,
                        it
                    )
                }
                deleteView.setOnClickListener { it ->
                    onMessageOptionSelected(
                        dialog, messageType, message, messageId, userId, position, warehouse, comment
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

    /**
     * Read by the text watcher and the broadcast receiver, which run outside the fragment's scope.
     */
    fun getIsGroupChatValue(): Boolean? = isGroupChat

    override fun scrollToPosition(position: Int) {
        scrollToPositionDelayed(position)
    }

    /**
     * Posting 200 ms later lets pending layout finish before scrolling; if binding is gone, the
     * exception is swallowed.
     */
    fun scrollToPositionDelayed(position: Int) {
        try {
            binding.k0.postDelayed(
                Runnable {
                    scrollToMessage(position)
                }, 200
            )
        } catch (_: Exception) {
        }
    }

    override fun onRemoveAdminCallback(callBack: RemoveAdminCallBack) {
    }

    /**
     * Tapping a blocked notice offers the unblock dialog when connected, otherwise shows the
     * no-internet toast.
     */
    override fun onBlockedMessageClicked(userId: String?, name: String?) {
        if (ConnectivityHelper.checkConnection(
                requireActivity()
            ) != 0
        ) {
            showUnblockDialog(name!!)
        } else {
            showToast(resources.getString(R.string.alert_internet))
        }
    }

    /**
     * Long press options. In a muted thread, one's own message gets showMessageInfoDialog and
     * others get a reduced popup with reply and delete. Otherwise the full popup offers copy for
     * TEXT, info and edit for one's own messages, and forward, reply and delete for all.
     */
    fun showMessageOptions(mContext: Context, messageTable: OrderRecord, position: Int) {
        if (!PrefsStore(mContext).getString("isBlockedByAdmin", "").toBoolean()) {
            if (AppDb.getDatabase(mContext)!!.getSettingsDao().isMuted(threadId.toString())) {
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
                        onGroupInfoForwardClick(
                            dialog, messageTable, position, it
                        )
                    }
                    deleteView.setOnClickListener { it ->
                        onGroupInfoDeleteClick(
                            dialog,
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
                    onCopyMessageClick(messageTable, dialog, it)
                }
                editView.setOnClickListener { it ->
                    onReplyMessageClick(
                        dialog, position, it
                    )
                }
                replyView.setOnClickListener { it ->
                    onForwardMessageClick(
                        dialog, messageTable, position, it
                    )
                }

                if (PrefsStore(mContext).getString("user_id", "") == messageTable.trackingCode) {
                    infoView.visibility = View.VISIBLE
                    if (messageTable.couponCode == "TEXT") {
                        copyView.visibility = View.VISIBLE
                        // customerName is parsed as a Long and passed to AppUtils.isRecent; edit
                        // shows only when that returns true, and a non-numeric value throws.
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

    override fun onScreenCaptureEvent(response: ResponseScreenCapture) {
        requireActivity().runOnUiThread {
            onScreenCaptureDetected(response)
        }
    }

    /**
     * A picker that set appState to "Yes" leaves "outOfTheApp" in the preferences when the
     * fragment stops.
     */
    override fun onStop() {
        if (appState == "Yes") {
            PrefsStore(requireActivity()).putString2(
                "appState",
                "outOfTheApp"
            )
        }
        // This unregisters the receiver that onResume registered, which keeps register and
        // unregister paired across each resume and stop. broadcastReceiver must be non-null by then,
        // or the !! throws.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(broadcastReceiver!!)
        super.onStop()
    }

    /**
     * Sends true once per typing burst and schedules pendingRunnable 3 seconds later.
     * pendingRunnable resets only typingStatus and leaves isTyping true, so no further true is
     * sent until this runs with an empty string, which cancels the runnable and sends false.
     */
    fun updateTypingStatus(msg: String) {
        if (msg.isNotEmpty()) {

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

            if (isTyping!!) {
                cancelPendingUpdate()
                sendTypingStatus(false)
                typingStatus.value = false //For Disable status
            }
            isTyping = false
        }
    }

    /**
     * Posts the add-participants event to the UI thread.
     */
    override fun onAddGroupUserEvent(response: ResponseAddParticipants) {
        requireActivity().runOnUiThread { updateGroupStatus(response) }
    }


    @SuppressLint("NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
        appRepository = (requireActivity().applicationContext as AppController).getDownloader()
        notificationManager =
            requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val apiService = AuthRepository(ApiService::class.java)
        val viewModelFactory =  UserViewModelFactory(apiService)
        // Scoped to this fragment, so the view model survives configuration changes of the
        // fragment.
        authVM =  ViewModelProvider(this, viewModelFactory)[AuthVM::class.java]
        observeViewModel()
        noOp()
        contactName= requireArguments().getString(displayNameKey)
        contactPhone= requireArguments().getString(chatIdArgKey)
        threadId = requireArguments().getString(chatIdKey)
        about= requireArguments().getString(aboutKey)
        isGroupChat = requireArguments().getBoolean("chatType")
        AppConfig.setChatScreenOpen("Yes")
        // Participants are read before receiverId is known; the group branch uses their count for
        // the subtitle.
        val messageAdapters = AppDb.getDatabase(requireContext())!!
            .settingsDao
            .getParticipants(threadId,PrefsStore(requireActivity()).getString("user_id",""))
        receiverId= requireArguments().getString(receiverIdKey)
        // blockStatus is true exactly when getUserIdForAccount returns the receiver's own id;
        // onBlockUserCallback inserts an entry labelled with receiverId on block and removes it on
        // unblock.
        blockStatus=if(AppDb.getDatabase(requireActivity())!!.accountDao.getUserIdForAccount(receiverId.toString())!=receiverId.toString())
        {
            false
        }else{
            true
        }
        PrefsStore(requireActivity()).putString2("receiver_id", receiverId)
        phoneNumber= requireArguments().getString(phoneNumberKey)

        // Group header: title from the settings DAO, participant count, group picture loaded with
        // the app's User-Agent header, then a READ acknowledgement carrying the thread id.
        if (isGroupChat==true){
            AppConfig.setActiveChat(threadId.toString())
            val sync= AppDb.getDatabase(requireActivity())!!
            val contactName=sync.settingsDao.getChatTitle(threadId.toString())
            binding.titleText.text = contactName
            binding.titleText.setSelected(true)
            val memberCount = messageAdapters.size.toString()+" participants"

            binding.subtitleText.text =  memberCount
           draftCaption =  AppUtils.getProfileBaseUrl() +AppDb.getDatabase(  requireActivity())!!.settingsDao.getTypingPreview(
               threadId.toString())

            val imageUrl = AppUtils.getProfileBaseUrl() +PhoneFormatter.format(AppDb.getDatabase(  requireActivity())!!.settingsDao.getTypingPreview(
                threadId.toString()))
            val glideUrl = GlideUrl(
                imageUrl,
                LazyHeaders.Builder().addHeader("User-Agent",ConstentKeys.companion.getUserAgent()).build())
            Glide.with(mContext).load(glideUrl).error(R.drawable.ic_group_white_24dp).dontAnimate().diskCacheStrategy(
                DiskCacheStrategy.ALL).placeholder(R.drawable.ic_group_white_24dp)
                .into(binding.profileImage)
            sendAcknowledgement("READ", "",threadId,receiverId)

        }
        else {
            // One-to-one chats look their thread up by phone number; it stays null for a contact
            // with no thread yet.
            threadId=AppDb.getDatabase(requireActivity())!!.settingsDao.getThreadIdForUser(phoneNumber.toString(),false)

            // When the contact name equals the formatted number, keys are saved through
            // GroupEventHandler and a default picture is shown. Otherwise the avatar is used,
            // unless the profile is hidden; if it equals the admin profile value, the contact's
            // initials are shown instead.
            if (contactName==PhoneFormatter.format(phoneNumber)){
                GroupEventHandler.saveUserKeys(
                    requireActivity(),
                    receiverId,
                    contactPhone

                )
               draftCaption= AppDb.getDatabase(requireActivity())!!.draftDao.receiveDpFromNumber(phoneNumber.toString())
                AppDb.getDatabase(requireActivity())!!.draftDao.receiveDpFromNumber(
                    phoneNumber.toString())
                binding.profileImage.setImageResource(R.drawable.ic_userprofile)
            }
            else{
                val draftMessage= AppDb.getDatabase(requireActivity())!!.draftDao.getAvatarUrl(receiverId.toString())
              draftCaption=draftMessage
                if (!AppDb.getDatabase(requireActivity())!!.settingsDao.isProfileHidden(threadId.toString())){
                    if (draftCaption!! == ConstentKeys.companion.getAdminProfile()){
                        binding.profileImage.visibility = View.INVISIBLE
                        binding.contactNameText.visibility = View.VISIBLE

                        binding.contactNameText.text = AppUtils.getInitials(contactName.toString())
                        AppUtils.setInitialsBackground(
                            binding.contactNameText,
                            receiverId.toString()
                                )

                    }else{
                        binding.profileImage.visibility = View.VISIBLE
                        binding.contactNameText.visibility = View.GONE
                        val imageUrl = AppUtils.getProfileBaseUrl()+PhoneFormatter.format(
                            draftMessage)

                        val glideUrl = GlideUrl(
                            imageUrl,
                            LazyHeaders.Builder().addHeader("User-Agent", ConstentKeys.companion.getUserAgent()).build()
                        )
                        Glide.with(mContext).load(glideUrl).error(R.drawable.ic_profile).dontAnimate().diskCacheStrategy(
                            DiskCacheStrategy.ALL).placeholder(R.drawable.ic_profile)
                            .into(binding.profileImage)
                    }
                }else{
                    binding.profileImage.setImageResource(R.drawable.ic_userprofile)
                }
            }
            sendAcknowledgement("READ", "",threadId, receiverId)

            // When the own stored phone formats to the contact name, the title reads "Admin".
            if (PhoneFormatter.format(PrefsStore(mContext).getString("phone", "")) == contactName) {
                binding.titleText.setText("Admin")
                binding.titleText.setSelected(true)
            }else{
                binding.titleText.setText(contactName)
                binding.titleText.setSelected(true)
            }

            AppConfig.setActiveChat(phoneNumber.toString())
        }
        // Marks every row of the thread read locally, using "null" when no thread exists yet.
        AppDb.getDatabase(requireActivity())!!.getCallDao().markAllRead(threadId.toString())
        // "registrationComplete" subscribes to the "global" topic. "pushNotification" reloads the
        // list when it comes from the open contact in a one-to-one chat, or from the own user id.
        broadcastReceiver= object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // checking for type intent filter
                if (intent.action == "registrationComplete") {
                    FirebaseMessaging.getInstance().subscribeToTopic("global")
                } else if (intent.action == "pushNotification") {
                    // new push notification is received
                    val senderUserId = intent.getStringExtra("senderId")
                    if (getIsGroupChatValue() == false && senderUserId == receiverId) {
                        loadMessages(threadId)
                    } else {
                        if (PrefsStore(requireActivity()).getString("user_id","") == senderUserId) {
                            loadMessages(threadId)
                        }

                    }
                }
            }
        }
        // Starts in message mode; setInputMode also loads the messages.
        setInputMode(pendingCount)

        binding.contactInfoButton.setOnClickListener { onContactNameClick(it) }
        binding.backButton.setOnClickListener { onCancelSelectionClick(it) }
        binding.attachButton.setOnClickListener { onAttachmentClick(it) }
        binding.homeButton.setOnClickListener { navigateToMainClick(this,it) }
        binding.profileImage.setOnClickListener { navigateToMainAction(this,it) }
        // Tied to viewLifecycleOwner, so the callback goes away with the view; back resets the
        // layouts and returns to the main screen.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    resetBlockedState()
                    try {
                        val navController =Navigation.findNavController(requireView())
                        navController.navigate(R.id.action_messagesFragment_to_mainfragment)
                    }catch ( e:Exception){

                    }
                }
            })


        binding.titleText.setOnClickListener { onHeaderClick(it) }
        binding.callButton.setOnClickListener { onVideoCallClick(it) }
        binding.subtitleText.setOnClickListener{ onAudioCallClick(it) }
        binding.audioCallButton.setOnClickListener { onAudioCallClick(it) }
        binding.videoCallButton.setOnClickListener { onVideoCallClick(it) }
        binding.closeBannerButton.setOnClickListener { onClearSearchClick(it) }
        binding.messageEditText.setOnClickListener { onOverlayClick(it) }


        // With a thread: when the own phone formats to the contact name, every input and call view
        // is hidden; a left group shows the blocked layout instead of the input; otherwise the
        // normal input shows, with the video button only when video_call_status in preferences is
        // non-empty.
        if (threadId != null) {
            val requiresParsing = AppDb.getDatabase(requireActivity())!!.settingsDao.hasLeftGroup(threadId.toString())
            if (PhoneFormatter.format(PrefsStore(mContext).getString("phone", "")) == contactName) {
                binding.audioCallButton.visibility = View.GONE
                binding.recordButton.visibility = View. GONE
                binding.inputLayout.visibility = View. GONE
                binding.actionButton.visibility = View.GONE
                binding.blockedLayout.visibility = View.GONE
                binding.bottomLayout.visibility = View.GONE
                binding.replyLayout.visibility = View.GONE
                binding.videoCallButton.visibility = View.GONE
            } else {
                applyBottomMargin(
                    requireActivity(),
                    binding.chatLayout
                        )
                if (requiresParsing) {
                    binding.inputLayout.visibility = View.GONE
                    binding.actionButton.visibility = View.GONE
                    binding.blockedLayout.visibility = View.VISIBLE
                    binding.videoCallButton.visibility = View.GONE
                    binding.audioCallButton.visibility = View.GONE
                    binding.replyLayout.visibility = View.GONE
                } else {
                    binding.replyLayout.visibility = View.GONE
                    binding.inputLayout.visibility = View.VISIBLE
                    binding.actionButton.visibility = View.VISIBLE
                    binding.blockedLayout.visibility = View.GONE
                    if (PrefsStore(mContext).getString("video_call_status","") !="") {
                        binding.videoCallButton.visibility =View.VISIBLE
                    } else {
                        binding.videoCallButton.visibility =View.GONE
                    }
                    binding.audioCallButton.visibility = View.VISIBLE
                }
            }
        } else {
            // Without a thread the normal input and call buttons show, with the same
            // video_call_status rule.
            applyBottomMargin(
                requireActivity(),
                binding.chatLayout
            )
            binding.replyLayout.visibility = View.GONE
            binding.inputLayout.visibility = View.VISIBLE
            binding.actionButton.visibility = View.VISIBLE
            if (PrefsStore(mContext).getString("video_call_status","") !="") {
                binding.videoCallButton.visibility =View.VISIBLE
            } else {
                binding.videoCallButton.visibility =View.GONE
            }
            binding.audioCallButton.visibility = View.VISIBLE
        }

        binding.rvChat.addOnItemTouchListener(
            SwipeTouchListener(
                requireActivity(),
                binding.rvChat,
                object : SwipeTouchListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        ObjectSink.consume("Click Press")
                    }

                    override fun onItemLongClick(view: View, shownPosition: Int) {
                        // While a search shows its results, the row is looked up in the full list that the options act on
                        val position = if (mAdaptermessage === resultsAdapter) messages.indexOf(filteredMessages[shownPosition]) else shownPosition
                        // The position stored in AppConfig and passed to showMessageOptions is the
                        // one in messages, not the shown row.
                        AppConfig.setSelectedPosition(position)
                        ObjectSink.consume("Long Press Execuoted")
                        // Deleted media, admin and group event rows, the three block notices and
                        // deleted text open no options.
                        if (messages[position].getMessage().getCouponCode()   == "IMAGE" ||
                            messages[position].getMessage().getCouponCode()   == "AUDIO" ||
                            messages[position].getMessage().getCouponCode()   == "VIDEO" ||
                            messages[position].getMessage().getCouponCode()   == "DOCUMENT") {
                            if (messages[position].getMessage().getOrderNumber()!! == "This message was deleted"){
                                return
                            }
                        }else{
                            if (messages[position].getMessage().getCouponCode()   == "ADMIN_MSG" ||
                                messages[position].getMessage().getCouponCode()   == "GROUP_EVENT") {
                                ObjectSink.consume("Not Perform")
                                return
                            }else{
                                if (messages[position].getMessage().getOrderNumber() == "You unblocked this contact" ||
                                    messages[position].getMessage().getOrderNumber() == "You blocked this contact" ||
                                    messages[position].getMessage().getOrderNumber() == "You blocked this contact. Tap to unblock") {
                                    return
                                }

                                if (MessageTextFormatter
                                        .format(messages[position].getMessage().getWarehouse()!!,
                                            messages[position].getMessage().getComment()!!,
                                            messages[position].getMessage().getOrderNumber()!!) == "This message was deleted"){
                                    return
                                }



                            }

                        }
                        this@MessagesFragment.showMessageOptions(  mContext
                            , messages[position]
                            .getMessage(),
                            position)
                    }
                })
        )

        binding.sendButton.setOnClickListener { onSendClick(it)}
        binding.emojiButton.setImageResource(R.drawable.ic_mood_24dp)
        // The emoji popup is attached to the root view and writes into messageEditText.
        val popup = EmojiPopup(
            view,
            binding.messageEditText)

        binding.messageEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                try {
                    // One-to-one chats send typing only once the trimmed text is longer than one
                    // character; group chats drive mentions as well.
                    if (getIsGroupChatValue()==false) {
                        if (charSequence.toString().trim().length > 1) {

                            updateTypingStatus(
                                charSequence.toString().trim())

                        }
                    } else {
                        if (charSequence.toString().length < 1) {
                            binding.mentionsLayout.visibility = View.GONE

                        } else {

                            updateTypingStatus(charSequence.toString())

                            if (charSequence.toString()=="@ "){
                                binding.mentionsLayout.visibility = View.GONE
                            }

                            // a freshly typed "@" lists every participant
                            if (charSequence.toString().lastOrNull().toString() == "@") {
                                val allMentions = AppDb.getDatabase(requireContext())!!.
                                settingsDao.getReadReceipts(threadId,
                                    PrefsStore(requireActivity()).getString("user_id","")
                                )
                                if (allMentions.size>0) {
                                    binding.mentionsLayout.visibility = View.VISIBLE
                                    showAttachments(allMentions)

                                }else{
                                    binding.mentionsLayout.visibility = View.GONE

                                }

                            } else {
                                // When the last space-separated word starts with '@', the part
                                // after its last '@' filters the participants; for "hello @an",
                                // pendingMessage becomes "an".
                                if (charSequence.toString().split(' ').last().toString().startsWith("@")) {

                                    val messageAdapters = AppDb.getDatabase(requireContext())!!.
                                    settingsDao.getReadReceipts(threadId,
                                        PrefsStore(requireActivity()).getString("user_id","")
                                    )
                                    pendingMessage = (charSequence.toString().split(' ').last()
                                        .split('@').last().toString())
                                    val allMentions = filterParticipants(messageAdapters, pendingMessage!!)
                                    if (allMentions.isEmpty())
                                        binding.mentionsLayout.visibility = View.GONE
                                    else
                                        binding.mentionsLayout.visibility = View.VISIBLE
                                    showAttachments(allMentions)

                                } else {
                                    binding.mentionsLayout.visibility = View.GONE
                                }

                            }

                        }
                    }
                }
                catch ( e: Exception){

                }
            }
            override fun afterTextChanged(editable: Editable) {}
        })

        binding.emojiButton.setOnClickListener { onEmojiClick(popup,it) }
        binding.messageActionButton.setOnClickListener { onCameraClick(it) }
        binding.moreButton.setOnClickListener { onMenuClick(it) }
        binding.recordButton.setOnClickListener { onForwardClick(it) }
        binding.messageEditText.setKeyBoardInputCallbackListener(object :
            CustomEditText.KeyboardInputListener {
            // Keyboard image content is resolved to a file path and uploaded at once as an IMAGE
            // message through sendFilePart.
            override fun onContentReceived(inputContentInfo: InputContentInfoCompat?, flags: Int, opts: Bundle?) {
                if (inputContentInfo != null) {

                    val selectedMedia = inputContentInfo.contentUri
                    val imagePath = FileResolver(requireActivity()).resolvePath(selectedMedia)
                    mediaFile = File(imagePath)
                    AppConfig.setMediaPath(imagePath!!)
                    val requestBody = MultipartBody.Part.createFormData(
                        "file",
                        mediaFile.getName(),
                        mediaFile.asRequestBody(
                            "image/*".toMediaTypeOrNull()
                        )
                    )
                    callClient = requestBody
                    sendFilePart(callClient!!,"IMAGE")


                       }
                     }
                                })

            binding.actionButton.setOnClickListener { onSendClick(it) }


        // Non-empty search text filters; empty text puts a full-list adapter back on the list.
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    if (charSequence.toString().length > 0) {
                        filterMessages(charSequence.toString())
                    } else {
                        mAdaptermessage = ChatAdapter(requireContext(), messages, this@MessagesFragment, false)
                        binding.rvChat!!.adapter = mAdaptermessage
                    }

                }catch (e:Exception)
                {

                }
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })

        // Registered in onViewCreated, before the fragment reaches STARTED, which the result API
        // requires.
        attachmentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onMediaResult(result) }

    }

    /**
     * Sets the view's bottom margin to the theme's action bar height; for example 56 dp on a
     * density-3 screen gives 168 px.
     */
    fun applyBottomMargin(context: Context, view: View) {
        val height = getActionBarHeight(context)

        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = height
        view.layoutParams = params
    }

    /**
     * Returns 0 when the theme doesn't resolve actionBarSize.
     */
    fun getActionBarHeight(context: Context): Int {
        val typedValue = TypedValue()
        return if (context.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            TypedValue.complexToDimensionPixelSize(typedValue.data, context.resources.displayMetrics)
        } else 0
    }

    /**
     * Up to maxVisibleItems rows the list wraps its content; more rows cap it at maxHeight dp.
     * With 5 participants, a limit of 4 and 230 dp at density 2.0, the height is 460 px.
     */
    @SuppressLint("RestrictedApi")
    fun setupParticipantsList(
        participantslist: List<ResponseGroupParticipants>,
        maxVisibleItems: Int,
        maxHeight: Int
    ) {
        binding.participantsRecyclerView.setHasFixedSize(true)
        binding.participantsRecyclerView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)

        val adapter = HashtagParticipantAdapter(requireActivity(), participantslist as MutableList<ResponseGroupParticipants>, this)
        binding.participantsRecyclerView.adapter = adapter

        // Adjust height based on item count
        val layoutParams = binding.participantsRecyclerView.layoutParams as ViewGroup.LayoutParams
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
            val nameMatches = participant.name!!.contains(searchText, ignoreCase = true)
            val phoneMatches = PhoneFormatter.format(participant.phoneNumber.toString().replace("+91", ""))
                .contains(searchText, ignoreCase = true)

            if (nameMatches || phoneMatches) {
                filteredList.add(participant)
            }
        }

        return filteredList
    }


    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 230 dp at density 2.625 is 603.75,
     * plus 0.5 is 604.25, giving 604.
     */
    fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }


    /**
     * Keeps the adapter's list itself, not a copy, and shows its size as the selected count.
     */
    override fun onSelectionChanged(selectedCount: Int, isForwardMode: Boolean, action: String, addForwardMessage: List<ForwardMessageListModel>) {
        forwardMessages = addForwardMessage as MutableList<ForwardMessageListModel>
        binding.selectedCountText.text = forwardMessages.size.toString() + " Select"
    }

    override fun onParticipantClick(userId: String, userName: String) {
        try {

        val mentionText = userId + " "
        val originalText = binding.messageEditText.text.toString()

        val mentionQuery = binding.messageEditText.text.toString().substring(binding.messageEditText.text.toString().indexOf('@') + 1, binding.messageEditText.text.toString().length)

        // Remove the text typed after '@'
        val modifiedText = originalText.replace(mentionQuery, "")

        if (modifiedText.contains(mentionText)) {
            val startIndex = modifiedText.indexOf(mentionText)
            val endIndex = startIndex + mentionText.length

            // Preserve existing styled spans
            val existingSpans: Array<ForegroundColorSpan>? = binding.messageEditText.text?.getSpans(0, binding.messageEditText.text.toString().length, ForegroundColorSpan::class.java)

            val spannable = SpannableString(modifiedText)

            for (span in existingSpans!!) {
                spannable.setSpan(span, binding.messageEditText.text?.getSpanStart(span)!!, binding.messageEditText.text?.getSpanEnd(span)!!, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // Apply styling to the new mention
            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#448aff")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            binding.messageEditText.setText(spannable)
            binding.messageEditText.setSelection(spannable.length)
        } else {
            // Apply mention styling to the inserted text
            insertMention(userName + " ", Color.parseColor("#448aff"))
        }
        binding.mentionLayout.visibility = View.GONE
        } catch (ex: Exception) {
        }
    }

    /**
     * Other people's messages get a title naming the sender, and their delete for everyone goes
     * through onDeleteMediaDialogClick; one's own go through onDeleteDialogClick. Both share the
     * one-second gate, while "Delete for Me" removes the row only locally.
     */
    fun showDeleteDialog(mContext: Context, messageText: String?, messageId: String, userId: String, position: Int) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setCancelable(true)
        val listener: DialogInterface.OnClickListener
        if (userId != PrefsStore(requireActivity()).getString("user_id", "")) {
            val db = AppDb.getDatabase(mContext)!!
            builder.setTitle("Delete Message from " + db.getCallDao().getRecipient(messageId).user.subheading + "?")
            listener = DialogInterface.OnClickListener { dialog, which -> onDeleteMediaDialogClick(messageId, position, dialog, which) }
        } else {
            builder.setTitle("Delete Message?")
            listener = DialogInterface.OnClickListener { dialog, which -> onDeleteDialogClick(messageId, position, dialog, which) }
        }
        builder.setPositiveButton("Delete for Everyone", listener)
        builder.setNegativeButton("Cancel") { _, _ -> }
        builder.setNeutralButton("Delete for Me") { dialog, _ -> deleteMessageById(position, messageId, dialog) }
        builder.show()
    }

    /**
     * Files go under a media folder named for the message type, in "/Sent" when receiverId is the
     * own user id and in "/Receive" otherwise. Sent files use a name built from the encoded file
     * name with the "sendfile" marker; received files use the extracted name. The URL is the media
     * base URL plus that name, and the callback gets the message, the progress bars, the folder,
     * the name and the position.
     */
    override fun downloadMedia(
        mediaPath: String?,
        messageId: String,
        receiverId: String,
        position: Int,
        mediaProgress: ProgressBar,
        mediavideoProgress: ProgressBar
    ) {
        try {
            var fileName = ""
            val db = AppDb.getDatabase(requireActivity())!!
            val message = db.getCallDao().getRecipient(messageId)
            val folder = "Vaves Media/" + message.message.couponCode
            val subFolder: String
            if (receiverId == PrefsStore(requireContext()).getString("user_id", "")) {
                subFolder = "/Sent"
                fileName = MediaUtils.buildFileName(
                    MediaUtils.encodeFileName(MediaUtils.extractFileName(message.message.orderNumber!!)), "sendfile")
            } else {
                fileName = MediaUtils.extractFileName(message.message.orderNumber!!)
                subFolder = "/Receive"
            }
            val dirPath = MediaUtils.getMediaDirectory(requireActivity(), folder, subFolder).toString()
            val request = appRepository.newRequest(MediaUtils.getBaseUrl() + fileName, dirPath, "/" + fileName)
                .setUserAgent(ConstentKeys.companion.getUserAgent())
                .build()
            appRepository.enqueue(
                request,
                MediaDownloadCallback(
                    message, mediaProgress, mediavideoProgress,
                    message, mediaProgress, mediavideoProgress,
                    message, mediaProgress, mediavideoProgress,
                    dirPath, Ref.ObjectRef<String>().apply { element = fileName }, this, messageId, mediaPath, position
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
        // mContext comes from the inflater, so handlers using it need onCreateView to have run.
        mContext = inflater.context

        _binding = ChatBinding.inflate(inflater, container, false)


        return binding.root
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
         PrefsStore(requireActivity()).putString2("appState", "outOfTheApp"
    )

       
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
                bundle.putBoolean("groupstatus",isGroupChat!!)
                resetBlockedState()
                Navigation.findNavController(requireView()).navigate(R.id.action_messagesFragment_to_sendMediaFragment, bundle)


            }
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

            if (resultCode == Activity.RESULT_OK && requestCode == 1004) {
                try {
                    val audioUri: Uri? = data!!.data
                    // AppUtils.getPath resolves the content URI to a path; a null path throws and
                    // the inner catch drops the upload.
                    val audioPath = AppUtils.getPath(requireActivity(), audioUri!!)
                    mediaFile = File(audioPath!!)
                    AppConfig.setAudioPath(audioPath)
                    callClient = MultipartBody.Part.createFormData("file", mediaFile!!.name,
                        mediaFile!!.asRequestBody("image/*".toMediaType()))

                    sendFilePart(callClient!!, "AUDIO")

                    binding.attachmentLayout.visibility = View.GONE
                } catch (e: Exception) {
                }
            }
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
                appState = ""
            } else {
                PrefsStore(requireActivity()).putString2("appState", "outOfTheApp")
                super.onActivityResult(requestCode, resultCode, data)
            }

        } catch (ex: Exception) {
            // Ignored
        }
    }


    @SuppressLint("NewApi")
    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(broadcastReceiver!!, IntentFilter("registrationComplete"))
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(broadcastReceiver!!, IntentFilter("pushNotification"))
        callbackListener = this
        unregisterChatListener()
        setInputMode(pendingCount)
        if (!PrefsStore(mContext).getString("isBlockedByAdmin", "").toBoolean()) {
            if (isGroupChat == false) {

                if (blockStatus == false &&
                    ConnectivityHelper.checkConnection(requireActivity()) != 0) {
                    updateStatusVisibility()

                    binding.f.visibility = View.GONE
                    binding.X.visibility = View.VISIBLE
                    binding.Z.visibility = View.VISIBLE
                } else {
                    binding.f.text = contactName
                    binding.f.visibility = View.VISIBLE
                    binding.X.visibility = View.GONE
                    binding.Z.visibility = View.GONE
                }
            }
        }

        resetBlockedState()
    }

    /**
     * Cleans up views when the fragment's view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy; binding throws after this.
        _binding = null
    }

    override fun onConnected() {

    }

    override fun onConnectionFailed() {
        Log.e("LOG", "falied")
    }

    /**
     * Posts the call event to the UI thread as a missed-call notice.
     */
    override fun onCallEvent(response: ResponseJoinRoom) {
        requireActivity().runOnUiThread {
            notifyMissedCall(response)
        }
    }

    fun onCallMade(response: MakeCallCallBack) {
        requireActivity().runOnUiThread {

        }
    }

    /**
     * Runs on the calling thread; GroupEventHandler gets the thread, contact, number, header view
     * and picture value.
     */
    override fun onMakeCallCallback(callBack: MakeCallCallBack) {
        try {
            GroupEventHandler.startOnlineCall(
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

    /**
     * Stores the incoming message, acknowledges DELIVER and marks it delivered with the current
     * time. A first message from the open contact supplies the thread id. When the message belongs
     * to the open thread, all rows are marked read, READ is sent when in the foreground, and the
     * list reloads.
     */
    override fun onReceiveMessageEvent(response: ResponseReceiveMessage) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.processIncomingMessage(requireActivity(), response, appRepository)
                sendAcknowledgement(
                    "DELIVER",
                    response.message?.id.toString(),
                    response.thread?.id.toString(),
                    response.message?.sender_id.toString()
                )
                val db = AppDb.getDatabase(requireActivity())!!
                db.getCallDao().updateRecipient("DELIVER", System.currentTimeMillis().toString(), response.message?.id.toString())
                if (threadId == null && receiverId == response.message!!.sender_id) {
                    threadId = response.thread?.id
                    val db1 = AppDb.getDatabase(requireActivity())!!
                    db1.getCallDao().markAllRead(response.thread?.id.toString())
                    if (!MessageNotifier.isAppInBackground(requireActivity())) {
                        sendAcknowledgement("READ", "", response.thread?.id.toString(), response.message?.sender_id.toString())
                    }
                    loadMessages(response.thread?.id.toString())
                }
                if (threadId == response.thread?.id) {
                    val db1 = AppDb.getDatabase(requireActivity())!!
                    db1.getCallDao().markAllRead(response.thread?.id.toString())
                    if (!MessageNotifier.isAppInBackground(requireActivity())) {
                        sendAcknowledgement("READ", "", response.thread?.id.toString(), response.message?.sender_id.toString())
                    }
                    loadMessages(response.thread?.id.toString())
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onMakeAdminEvent(response: MakeAdminCallBack) {
        requireActivity().runOnUiThread {
            onMakeAdminReceived(response)
        }
    }

    override fun onMakeAdminCallback(callBack: MakeAdminCallBack) {
        requireActivity().runOnUiThread {

        }
    }

    override fun onUpdateGroupCallback(callBack: UpdateGroupCallBack) {

    }

    override fun onUpdateGroupEvent(response: UpdateGroupCallBack) {
        requireActivity().runOnUiThread {
            onUpdateGroupReceived(response)
        }
    }

    override fun onRemoveGroupUserEvent(response: RemoveGroupUserCallBack) {
        requireActivity().runOnUiThread {
            onRemoveGroupUserReceived(response)
        }
    }

    override fun onRemoveGroupUserCallback(callBack: RemoveGroupUserCallBack) {

    }

    override fun onCreateGroupCallback(callBack: GroupCreateCallback) {
        requireActivity().runOnUiThread {

        }
    }

    override fun onCreateGroupEvent(response: ResponseCreateGroup) {
        requireActivity().runOnUiThread {
            GroupEventHandler.saveNewGroup(requireActivity(), response)
        }
    }

    /**
     * One-to-one chats look the thread id up again by phone number first, which picks up a thread
     * created since the screen opened; receipts for other threads are ignored.
     */
    override fun onAcknowledgementEvent(response: ResponseAcknowledgementMessage) {
        requireActivity().runOnUiThread {
            try {
                if (isGroupChat == false) {
                    val db = AppDb.getDatabase(requireActivity())!!
                    threadId = db.getSettingsDao().getThreadIdForUser(phoneNumber.toString(), false)
                    if (threadId != response.threadId) {
                        return@runOnUiThread
                    }
                    GroupEventHandler.applyReceipt(requireActivity(), response)
                } else {
                    if (threadId != response.threadId) {
                        return@runOnUiThread
                    }
                    GroupEventHandler.applyReceipt(requireActivity(), response)
                }
                loadMessages(response.threadId)
            } catch (e: Exception) {
            }
        }
    }

    override fun onCallCallback(callBack: DeleteCallback) {

    }

    override fun onUpdateUserEvent(response: ResponseUpdateUserModel) {
        requireActivity().runOnUiThread {
            onUpdateUserReceived(response)
        }
    }

    override fun onLeaveUserCallback(callBack: LeaveUserGroupCallBack) {
        onLeaveUserGroupReceived(callBack)
    }

    override fun onLeaveUserEvent(response: LeaveUserGroupCallBack) {
        requireActivity().runOnUiThread {
            onLeaveUserGroupReceived(response)
        }
    }

    override fun onRemoveAdminEvent(response: RemoveAdminCallBack) {
        requireActivity().runOnUiThread {
            onRemoveAdminReceived(response)
        }
    }

    override fun onAddParticipantsCallback(callBack: OnAckCallback) {
        requireActivity().runOnUiThread {

        }
    }

    /**
     * Stores the other side's typing flag in isTyping and lets GroupEventHandler update the status
     * line, but only in the foreground.
     */
    override fun onTypingEvent(response: ResponseTypingMessage) {
        requireActivity().runOnUiThread {
            try {
                isTyping = response.isTyping
                if (!MessageNotifier.isAppInBackground(requireActivity())) {
                    GroupEventHandler.updateTypingStatus(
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
    }

    @SuppressLint("NewApi")
    override fun onDeleteMessageEvent(response: ResponseDeleteMessage) {
        requireActivity().runOnUiThread {
            try {
                GroupEventHandler.handleParticipantLeft(requireActivity(), response.threadId!!, response, receiverId!!)
                if (threadId == response.threadId) {
                    loadMessages(response.threadId)
                }
            } catch (e: Exception) {
            }
        }
    }

    @SuppressLint("NewApi")
    override fun onOnlineBroadcast(response: ResponseUserStatus) {
        requireActivity().runOnUiThread {
            updateUserStatus(response)
        }
    }

    /**
     * Only for the open contact and in the foreground.
     */
    override fun onIsOnlineEvent(response: ResponseIsOnlineMessage) {
        requireActivity().runOnUiThread {
            try {
                if (!MessageNotifier.isAppInBackground(requireActivity()) && response.senderId == receiverId) {
                    GroupEventHandler.updateOnlineStatus(response, isGroupChat!!, binding.onlineStatusTv, receiverId)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * GroupEventHandler returns the new block state. Blocking inserts a disabled TextOptions entry
     * labelled with receiverId and sets the draft nickname to the own user id. Unblocking removes
     * the entry, sets the nickname to "unblocked" and refreshes the header. The thread comes from
     * threadId, or from threadObj when threadId is null, then the list reloads and the progress
     * dialog from unblockUser closes.
     */
    override fun onBlockUserCallback(callBack: BlockCallBack) {
        requireActivity().runOnUiThread {
        try {
            blockStatus = GroupEventHandler.applyBlockState(requireActivity(), callBack, contactName, phoneNumber, threadId)
            if (blockStatus == true) {
                val accountEntity = TextOptions()
                accountEntity.setLabel(receiverId.toString())
                accountEntity.setCaption(phoneNumber.toString())
                accountEntity.setEnabled(false)

                val db = AppDb.getDatabase(requireActivity())!!
                db.getAccountDao().insertAll(accountEntity)
                val db1 = AppDb.getDatabase(mContext)!!
                db1.getDraftDao().setNickname(receiverId.toString(), PrefsStore(mContext).getString("user_id", ""))

            } else {
                val db = AppDb.getDatabase(requireActivity())!!
                db.getAccountDao().removeBlockedUser(receiverId!!)

                val db1 = AppDb.getDatabase(mContext)!!
                db1.getDraftDao().setNickname(receiverId.toString(), "unblocked")
                updateStatusVisibility()
            }
            val newThreadId: String? = if (callBack.threadId == null) {
                callBack.threadObj?.threadid
            } else {
                callBack.threadId
            }
            threadId = newThreadId
            loadMessages(newThreadId)
            cancelProgressDialog()
        } catch (e: Exception) {
        }
        }
    }

    override fun onJoined() {
        requireActivity().runOnUiThread {

        }
    }

    /**
     * Opens the reply bar for the row unless it is one of the three block notices.
     */
    override fun a0(position: Int) {
        if (messages[position].message.orderNumber != "You unblocked this contact"
            && messages[position].message.orderNumber != "You blocked this contact"
            && messages[position].message.orderNumber != "You blocked this contact. Tap to unblock") {
            bindMessage2(messages[position])
        }
    }

    /**
     * Offline shows the plain name. Online clears the typing restriction and the restricted flag,
     * shows the online header, and fills the status line when the callback is for this receiver.
     */
    override fun onIsOnlineCallback(callBack: CallStatusCallback) {
        Log.e("Callback Online --- ", "" + callBack)
        requireActivity().runOnUiThread {
            try {
                if (!callBack.isOnline) {
                    binding.contactNameTv.text = contactName
                    binding.contactNameTv.visibility = View.VISIBLE
                    binding.onlineDisplayNameTv.visibility = View.GONE
                    binding.onlineStatusTv.visibility = View.GONE
                } else if (callBack.isOnline) {
                    if (threadId != null) {
                        val db = AppDb.getDatabase(mContext)!!
                        db.getSettingsDao().setTypingAllowed(false, threadId.toString())
                    }
                    val db1 = AppDb.getDatabase(mContext)!!
                    db1.getDraftDao().setRestricted("No", receiverId.toString())
                    binding.contactNameTv.visibility = View.GONE
                    binding.onlineDisplayNameTv.visibility = View.VISIBLE
                    binding.onlineStatusTv.visibility = View.VISIBLE
                    if (callBack.receiverId == receiverId) {
                        GroupEventHandler.showOnlineStatus(callBack, isGroupChat!!, binding.onlineStatusTv)
                    }
                } else {
                    binding.contactNameTv.text = contactName
                    binding.contactNameTv.visibility = View.VISIBLE
                    binding.onlineDisplayNameTv.visibility = View.GONE
                    binding.onlineStatusTv.visibility = View.GONE
                    binding.profileImage.setImageResource(R.drawable.ic_userprofile)
                    if (threadId != null) {
                        val db = AppDb.getDatabase(mContext)!!
                        db.getSettingsDao().setTypingAllowed(true, threadId.toString())
                    }
                    val db1 = AppDb.getDatabase(mContext)!!
                    db1.getDraftDao().setRestricted("Yes", receiverId.toString())
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * threadId is set before the UI post; a missing thread becomes the string "null". IMAGE, VIDEO
     * and DOCUMENT results are saved through saveMessageEvent, and every other type, text and
     * AUDIO included, goes through dispatchCall. The list then reloads and the active chat user is
     * cleared.
     */
    override fun onSendMessageCallback(callBack: SendMessageCallBack) {
        Log.e("Callback Message --- ", "" + callBack)
        threadId = callBack.thread?.id.toString()

        requireActivity().runOnUiThread {
            val sentThreadId: String?
            if (callBack.type != "IMAGE" && callBack.type != "VIDEO" && callBack.type != "DOCUMENT") {
                GroupEventHandler.dispatchCall(
                    requireActivity(),
                    callBack,
                    isGroupChat,
                    threadId!!,
                    groupMemberIds,
                    receiverId,
                    appRepository
                )
                sentThreadId = callBack.thread?.id
            } else {
                GroupEventHandler.saveMessageEvent(mContext, callBack, appRepository)
                sentThreadId = callBack.thread?.id
            }
            loadMessages(sentThreadId.toString())
            AppConfig.setActiveChatUser("")
        }
    }
}

// The group events carry their group's id as threadId.
private val LeaveUserGroupCallBack.groupId get() = threadId
/**
 * Handlers compare groupId.toString() with threadId, so a null threadId in the event becomes
 * "null" and doesn't match the open thread.
 */
private val MakeAdminCallBack.groupId get() = threadId
private val RemoveAdminCallBack.groupId get() = threadId
private val RemoveGroupUserCallBack.groupId get() = threadId
private val UpdateGroupCallBack.groupId get() = threadId
