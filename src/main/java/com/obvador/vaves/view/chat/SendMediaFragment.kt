/*
 * Shows a preview of one picked, captured or recorded media item with a caption box, uploads that
 * file and then sends a chat message that carries the server's answer over the socket.
 * onViewCreated reads the navigation arguments, settles threadId and the display name, sets up the
 * preview for the given `type` and wires both send buttons to sendSelectedMedia. sendSelectedMedia
 * resolves a local File, checks it, shows progress and after 800 ms calls the matching upload
 * helper, which wraps the file as a multipart "file" part for uploadFile. When the upload
 * succeeds, buildAndSendMessage derives the chat keys, fills a UserAccount and emits
 * "SEND_MESSAGE". In group chats, typing "@" in the caption opens a participant list, and a pick
 * goes through onParticipantClick, which colours the mention.
 */
package com.obvador.vaves.view.chat

import adapter.HashtagParticipantAdapter
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiService
import base.BaseFragment
import com.bumptech.glide.Glide
import com.obvador.vaves.R
import com.obvador.vaves.app.AppController
import com.obvador.vaves.database.AppDb
import com.obvador.vaves.utils.ConstentKeys
import app.viewmodel2.UserViewModelFactory
import app.databinding.SendImageMediaBinding
import app.profile.dialogs.MessageDialog
import app.download2.FileDownloader
import app.chat.group.GroupEventHandler
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import app.model2.UserAccount
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.socket.SocketPayloadBuilder
import app.network.repository.AuthRepository
import app.chat.response.ResponseGroupParticipants
import app.socket2.SocketHandler
import app.ui.AppConfig
import app.ui.AppUtils
import app.ui.ConnectivityHelper
import app.ui.FileResolver
import app.ui.ObjectSink
import app.ui.PrefsStore
import crypto.CipherUtils
import crypto.HashUtils
import app.ui.ImageUtils
import crypto.KeyExchange
import formatter.MessageTextFormatter
import formatter.PhoneFormatter
import crypto.RsaKeyUtils
import app.viewmodel.AuthVM
import java.io.File
import java.util.Base64
import java.util.concurrent.TimeUnit

/**
 * Progress dialog, keyboard and toast helpers and the overridden onParticipantClick come from the
 * BaseFragment hierarchy. The fields below are filled in onViewCreated and read later by the send
 * and upload methods, so those methods rely on onViewCreated having run first.
 */
class SendMediaFragment : BaseFragment() {
    private lateinit var viewModel: AuthVM
    private var _binding: SendImageMediaBinding? = null
    /**
     * Parsed from file_path for each of the five known types in onViewCreated, and left null for
     * any other type; the send path dereferences it with !!.
     */
    private var mediaUri: Uri? = null
    /**
     * Starts as the navigation argument, but for one-to-one chats it is replaced by a database
     * lookup on the phone number. When null, the outgoing message gets an empty displayName and
     * soundEnabled false.
     */
    private var threadId: String? = null
    private var phoneNumber: String? = null
    private var messageCaption: String? = null
    /**
     * Read with toString() on a nullable String, so a missing argument becomes the four-letter
     * text "null" rather than null.
     */
    private var file_path: String = ""
    /**
     * Selects both the preview layout and the upload branch: "Gallery", "Camera", "Video",
     * "RecordedVideo" or "Document". Any other value shows no preview, and pressing send does
     * nothing.
     */
    private var type: String? = ""
    /**
     * Set to the MediaPlayer duration, in milliseconds, once the video is prepared.
     */
    private var videoDuration: Int = 0
    private var captured = false
    /**
     * Set by sendSelectedMedia just before an upload helper runs; the helpers read it with !!, so
     * they must not be called before it is assigned.
     */
    private var mediaFile: File? = null
    private var uploadFilePart: MultipartBody.Part? = null
    /**
     * Copied unchanged into the outgoing message's email field.
     */
    private var mediaType: String? = null
    /**
     * True sends through the group key path and turns on mention suggestions; it is dereferenced
     * with !! in several places.
     */
    private var groupStatus: Boolean? = false
    /**
     * Stays at its previous value when the caption is empty, so the first send with no caption
     * carries "".
     */
    private var message_text: String = ""
    private var receiverId: String? = null
    /**
     * Argument keys for the Bundle this fragment is opened with.
     */
    private val MEDIA_URI = "uri"
    private val MEDIA_TYPE = "media_type"
    private val TYPE_IMAGE = "IMAGE"
    private val TYPE_VIDEO = "VIDEO"
    private val PHONE_NUMBER = "number"
    private val THREAD_ID = "threadid"
    private val RECEIVER_ID = "receiverid"
    private val MESSAGE_CAPTION = "message_caption"
    private val CAPTURED = "captured"
    /**
     * Reused for each one-to-one send: it is cleared and then holds exactly one entry, the
     * receiver id.
     */
    private val recipientIds = arrayListOf<String>()
    /**
     * Guards both send buttons. It is set to false on a tap and back to true 1000 ms later, so
     * taps inside that second are ignored.
     */
    private var clickStatus: Boolean = true


    /**
     * Shows the text in a MessageDialog, tagged with the dialog's simple class name.
     */
    private fun showAlert(alert: String) {
        val messageDialog = MessageDialog(alert)
        messageDialog.show(parentFragmentManager, MessageDialog::class.java.simpleName)
    }

    override fun onParticipantClick(userId: String, userName: String) {

        val mention_text = "$userName "
        val mention_id = "$userId "
        val alltext = binding.mediaCaption.text.toString()
        val replacetextzz =
            binding.mediaCaption.text.toString().substring(alltext.indexOf('@') + 1)
        val text = alltext.replace(replacetextzz, "") // to replace text

        // The id is already present, so that occurrence is recoloured and nothing new is appended.
        if (text.contains(mention_id)) {
            val mentionStart = text.indexOf(mention_id, 0)
            val mentionEnd = mention_id.length + mentionStart
            // Earlier mention colours are copied onto the new string at their old offsets so that
            // previous mentions keep their colour.
            val spannableString = binding.mediaCaption.text?.getSpans(
                0,
                binding.mediaCaption.text.toString().length,
                ForegroundColorSpan::class.java
            )
            val newString = SpannableString(text)
            for (i in spannableString!!) {
                val start = binding.mediaCaption.text?.getSpanStart(i)
                val end = binding.mediaCaption.text?.getSpanEnd(i)
                newString.setSpan(
                    i, start!!, end!!, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            val fcs1 = ForegroundColorSpan(Color.parseColor("#448aff"))
            newString.setSpan(
                fcs1, mentionStart, mentionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            ) // to change the color only for mentions
            binding.mediaCaption.setText(newString)

            // Moves the cursor to the end so typing continues after the mention.
            binding.mediaCaption.setSelection(newString.length)

        } else {
            insertMention(mention_text, Color.parseColor("#448aff"))
        }

        // The list is hidden after every pick, whichever branch ran.
        binding.participantsLayout.visibility = GONE
    }

    lateinit var mContext: Context

    lateinit var notificationManager: NotificationManager


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Kept so the send-button handlers can open PrefsStore without calling requireActivity.
        mContext = inflater.context
        _binding = SendImageMediaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        appComponent =
            (requireActivity().applicationContext as AppController).downloader
        val notificationManager =
            requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        this.notificationManager = notificationManager
        // Must exist before observeViewModel and uploadFile run, because both read it.
        viewModel = ViewModelProvider(
            this, UserViewModelFactory(
                AuthRepository(
                    ApiService::class.java,
                )
            )
        )[AuthVM::class.java]

        getArguments()
        mediaType = requireArguments().getString(MEDIA_TYPE)
        type = requireArguments().getString("type")
        phoneNumber = requireArguments().getString(PHONE_NUMBER)
        messageCaption = requireArguments().getString(MESSAGE_CAPTION)
        captured = requireArguments().getBoolean(CAPTURED)
        receiverId = requireArguments().getString(RECEIVER_ID)
        captured = requireArguments().getBoolean(CAPTURED)
        groupStatus = requireArguments().getBoolean("groupstatus")
        threadId = requireArguments().getString(THREAD_ID)
        // Stays the raw string; each preview branch parses it into mediaUri, and the RecordedVideo
        // send uses it directly as a file path.
        file_path = requireArguments().getString(MEDIA_URI).toString()



        // Registered before any upload, so a messageState error from the view model shows up as an
        // alert.
        observeViewModel()



        // For one-to-one chats the thread id comes from the settings table keyed by phone number,
        // overriding any threadid argument.
        if (!groupStatus!!) {
            val appdb = AppDb.getDatabase(requireActivity())!!
            threadId = appdb.getSettingsDao().getThreadIdForUser("$phoneNumber", false)
        }
        val appdb = AppDb.getDatabase(requireActivity())!!
        val participantsName = appdb.getDraftDao().getDisplayName("$phoneNumber") // to get contact name

        // Falls back to the formatted phone number when the drafts table has no display name for
        // it.
        if (participantsName == null) {
            binding.displayName.text = PhoneFormatter.format("$phoneNumber")
        } else {
            binding.displayName.text = participantsName
        }
        // Drives mention suggestions in group chats only; for other chats the caption is plain
        // text.
        binding.mediaCaption.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    if (groupStatus!!) {
                        val editable = s.toString()
                        if (editable.length >= 1) {
                            // Hides the list for exactly "@ ". The next check still runs
                            // afterwards, because trimming "@ " gives "@".
                            if (editable == "@ ") {
                                binding.participantsLayout.visibility = GONE
                            }
                            // A lone "@" lists every row that getReadReceipts returns for this
                            // thread and the stored user_id, with no filter applied.
                            if (editable.trim().toString() == "@") {

                                val appdb = AppDb.getDatabase(requireContext())!!
                                val participantsList =
                                    appdb.getSettingsDao().getReadReceipts(
                                        getThreadId(),
                                        PrefsStore(requireActivity()).getString(
                                            "user_id",
                                            ""
                                        )
                                    )
                                if (participantsList.size > 0) {
                                    binding.participantsLayout.visibility = VISIBLE
                                    setupParticipants(participantsList)
                                } else {
                                    binding.participantsLayout.visibility = GONE
                                }
                            } else if (editable.split(" ").last().contains("@")) {
                                val appdb = AppDb.getDatabase(requireContext())!!
                                val allParticipants =
                                    appdb.getSettingsDao().getReadReceipts(
                                        getThreadId(),
                                        PrefsStore(requireActivity()).getString(
                                            "user_id",
                                            ""
                                        )
                                    )
                                val filteredParticipants = filterParticipants(
                                    allParticipants, editable.split(" ").last().split("@").last()
                                        .toString()
                                )

                                binding.participantsLayout.visibility =
                                    if (filteredParticipants.isNotEmpty()) {
                                        VISIBLE
                                    } else {
                                        View.GONE
                                    }
                                setupParticipants(filteredParticipants)
                            } else {
                                binding.participantsLayout.visibility = GONE
                            }

                        } else {
                            binding.participantsLayout.visibility = GONE
                        }
                    }
                } catch (e: Exception) {

                }

            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // Image types load through Glide into imageView, the two video types play in videoView
        // with a play overlay, and Document shows the file row.
        when (type) {
            "Gallery" -> {
                binding.fileLayout.visibility = GONE
                binding.thumbnail.setImageResource(R.drawable.ic_photo_media_ic_24dp)
                binding.videoView.visibility = GONE
                binding.videoPlay.visibility = GONE
                binding.videoLayout.visibility = GONE
                binding.fileLayout.visibility = GONE
                binding.imageView.visibility = VISIBLE
                mediaUri = Uri.parse(file_path)
                Glide.with(requireActivity()).load(file_path).into(binding.imageView)


            }

            "Camera" -> {
                binding.fileLayout.visibility = GONE
                binding.videoLayout.visibility = GONE
                binding.thumbnail.setImageResource(R.drawable.ic_photo_media_ic_24dp)
                binding.videoView.visibility = GONE
                binding.videoPlay.visibility = GONE
                binding.imageView.visibility = VISIBLE
                mediaUri = Uri.parse(file_path)
                Glide.with(requireActivity()).load(file_path).into(binding.imageView)
            }

            "Video" -> {

                binding.videoLayout.visibility = VISIBLE
                binding.fileLayout.visibility = GONE
                binding.thumbnail.setImageResource(R.drawable.ic_videocam_white_24dp)
                binding.imageView.visibility = GONE
                binding.videoView.visibility = VISIBLE
                mediaUri = Uri.parse(file_path)
                binding.videoView.setVideoURI(mediaUri)
                // Starts and then pauses at once, so playback waits for the play button or a tap.
                // The duration is captured here because it is only known after preparation.
                binding.videoView.setOnPreparedListener { mp ->
                    videoDuration = mp.duration
                    binding.videoView.requestFocus()
                    mp.setScreenOnWhilePlaying(true)
                    mp.start()
                    mp.pause()
                }
                // The play overlay comes back when playback finishes, so the next tap starts
                // again.
                binding.videoView.setOnCompletionListener {
                    binding.videoPlay.visibility = VISIBLE
                }
                binding.videoPlay.visibility = VISIBLE
                // Toggles playback; the overlay is shown only while the video is paused.
                binding.videoPlay.setOnClickListener {
                    if (binding.videoView.isPlaying) {
                        binding.videoView.pause()
                        binding.videoPlay.visibility = VISIBLE
                    } else {
                        binding.videoView.start()
                        binding.videoPlay.visibility = INVISIBLE
                    }
                }

                // Returning true consumes every touch, and only ACTION_UP toggles playback, so one
                // tap gives one toggle.
                binding.videoView.setOnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        if (binding.videoView.isPlaying) {
                            binding.videoView.pause()
                            binding.videoPlay.visibility = VISIBLE
                        } else {
                            binding.videoView.start()
                            binding.videoPlay.visibility = INVISIBLE
                        }
                    }
                    true
                }

            }

            "RecordedVideo" -> {
                // Same player setup as "Video"; the types differ only in how sendSelectedMedia
                // finds the file.
                binding.videoLayout.visibility = VISIBLE
                binding.fileLayout.visibility = GONE
                binding.thumbnail.setImageResource(R.drawable.ic_videocam_white_24dp)
                binding.imageView.visibility = GONE
                binding.videoView.visibility = VISIBLE
                mediaUri = Uri.parse(file_path)
                binding.videoView.setVideoURI(mediaUri)
                binding.videoView.setOnPreparedListener { mp ->
                    videoDuration = mp.duration
                    binding.videoView.requestFocus()
                    mp.setScreenOnWhilePlaying(true)
                    mp.start()
                    mp.pause()
                }
                binding.videoView.setOnCompletionListener {
                    binding.videoPlay.visibility = VISIBLE
                }
                binding.videoPlay.visibility = VISIBLE
                binding.videoPlay.setOnClickListener {
                    if (binding.videoView.isPlaying) {
                        binding.videoView.pause()
                        binding.videoPlay.visibility = VISIBLE
                    } else {
                        binding.videoView.start()
                        binding.videoPlay.visibility = INVISIBLE
                    }
                }

                binding.videoView.setOnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        if (binding.videoView.isPlaying) {
                            binding.videoView.pause()
                            binding.videoPlay.visibility = VISIBLE
                        } else {
                            binding.videoView.start()
                            binding.videoPlay.visibility = INVISIBLE
                        }
                    }
                    true
                }
            }

            "Document" -> {
                binding.thumbnail.setImageResource(R.drawable.ic_baseline_attach_file_24)
                binding.videoView.visibility = GONE
                binding.videoPlay.visibility = GONE
                binding.imageView.visibility = GONE
                binding.videoLayout.visibility = GONE
                binding.fileLayout.visibility = VISIBLE
                mediaUri = Uri.parse(file_path)
                // for file path
                val path = AppUtils.getPath(requireActivity(), mediaUri!!)
                mediaFile = File(path)
                binding.pdfIcon.visibility = GONE
                binding.fileIcon.visibility = VISIBLE
                // Shows the file name without its first 14 characters. A name shorter than that
                // makes substring throw.
                binding.fileName.text = mediaFile!!.name.substring(14)

            }


        }
        // Tied to the view lifecycle, so the callback goes away with this view; back simply pops
        // the navigation stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    Navigation.findNavController(requireView()).popBackStack()
                }
            })

        binding.back.setOnClickListener {
            Navigation.findNavController(requireView()).popBackStack()
        }

        // Debounced send. The stored "isBlockedByAdmin" string counts as blocked only when
        // toBoolean reads it as true, and the empty default does not. A network type of 0 gets the
        // no-internet alert. The flag resets after 1000 ms whatever the outcome, while any upload
        // continues in the background.
        binding.sendButton.setOnClickListener {
            if (clickStatus) {
                clickStatus = false
                if (!PrefsStore(mContext).getString("isBlockedByAdmin", "")
                        .toBoolean()
                ) {
                    if (ConnectivityHelper.getNetworkType(requireActivity()) != 0) {
                        sendSelectedMedia()
                    } else {
                        val alert = resources.getString(R.string.alert_internet)
                        showAlert(alert)
                    }
                } else {
                    val message = getString(R.string.you_have_been_blocked_by_admin)
                    showAlert(message)
                }
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        clickStatus = true
                    },
                    1000
                )
            }
        }
        // Same behaviour as sendButton, sharing the same clickStatus flag, so a tap on either
        // button blocks both for a second.
        binding.sendButton2.setOnClickListener {

            if (clickStatus) {
                clickStatus = false
                if (!PrefsStore(mContext).getString("isBlockedByAdmin", "")
                        .toBoolean()
                ) {
                    if (ConnectivityHelper.getNetworkType(requireActivity()) != 0) {
                        sendSelectedMedia()
                    } else {
                        val alert = resources.getString(R.string.alert_internet)
                        showAlert(alert)
                    }
                } else {
                    val message = getString(R.string.you_have_been_blocked_by_admin)
                    showAlert(message)
                }
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        clickStatus = true
                    },
                    1000
                )
            }
        }

    }


    /**
     * Returns the current value, which for one-to-one chats is the one found in the database in
     * onViewCreated.
     */
    fun getThreadId(): String? {
        return threadId
    }

    /**
     * Both observers use the activity as lifecycle owner, so they stay active as long as the
     * activity does, not just this view.
     */
    private fun observeViewModel() {
        viewModel.loadingState.observe(requireActivity()) {
            val loading = it.getContentIfNotHandled()
        }

        // Each event's Pair is taken once through getContentIfNotHandled. When present, its second
        // part is shown as an alert after progress and keyboard are dismissed. uploadFile also
        // compares this LiveData's value to notice an error reply.
        viewModel.messageState.observe(requireActivity()) {
            val shareLocationResponse = it.getContentIfNotHandled()
            if (shareLocationResponse != null) {
                val status = shareLocationResponse.first
                val message = shareLocationResponse.second
                Log.d("Profile ", "setupObserver: $status")
                hideKeyboard()
                cancelProgressDialog()
                showAlert(message)
            }
        }

    }

    private fun insertMention(mention: String, color: Int) {
        //To replace the text from the point ot @
        val alertText = binding.mediaCaption.text.toString()
        val replacetext =
            binding.mediaCaption.text.toString().substring(alertText.lastIndexOf('@') + 1)
        val text = alertText.removeSuffix(replacetext) // to replace text

        val cs1: CharSequence = text + mention

        val spannableString = SpannableString(cs1)


        // Existing colour spans are carried over at their old offsets so that earlier mentions
        // stay coloured.
        val spans = binding.mediaCaption.text?.getSpans(
            0,
            binding.mediaCaption.text.toString().length,
            ForegroundColorSpan::class.java
        )

        for (i in spans!!) {
            val start = binding.mediaCaption.text?.getSpanStart(i)
            val end = binding.mediaCaption.text?.getSpanEnd(i)
            spannableString.setSpan(
                i,
                start!!,
                end!!,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val fcs1 = ForegroundColorSpan(color)
        spannableString.setSpan(
            fcs1,
            cs1.length - mention.length,
            cs1.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.mediaCaption.setText(spannableString)
        binding.mediaCaption.setSelection(spannableString.length)
    }

    /**
     * Runs in the view's lifecycle scope and allows one minute, 60000 ms, for an answer. The
     * upload LiveData is observed, and the loop polls every 500 ms until that LiveData has a value
     * or messageState holds a different object from the one captured before the call. Reaching the
     * limit throws TimeoutCancellationException, which shows the timeout toast. The observer is
     * not removed at the timeout, so an answer that arrives later is still handled while the view
     * lives.
     */
    @SuppressLint("NewApi")
    private fun uploadFile(part: MultipartBody.Part) {
        if (ConnectivityHelper.getNetworkType(requireActivity()) != 0) {
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    withTimeout(TimeUnit.MINUTES.toMillis(1)) {

                        val prefsStore = PrefsStore(requireActivity())

                        // The stored token is sent as a Bearer authorization value; an empty
                        // stored value still yields "Bearer ".
                        val acessToken: String =
                            "Bearer " + prefsStore.getString("acesstoken", "")

                        // The error check uses identity (===), so any newly posted messageState
                        // object ends the wait, even one with equal content.
                        val errorBefore = viewModel.getMessageState().value
                        val upload = viewModel.uploadFile(acessToken, part)
                        upload.observe(viewLifecycleOwner) { it ->
                            try {
                                hideKeyboard()
                                cancelProgressDialog()
                                // status true passes data.file, formatted by PhoneFormatter, and
                                // data.thumbnail to buildAndSendMessage. Any other status shows
                                // the same toast as a timeout.
                                if (it.status == true) {
                                    val number = it.data!!.file.toString()
                                    val thumbnail = it.data!!.thumbnail.toString()
                                    val phoneNumber =PhoneFormatter.format(number)
                                    buildAndSendMessage(phoneNumber,thumbnail)
                                } else {
                                    hideKeyboard()
                                    onUploadTimedOut()
                                }

                            } catch (_: Exception) {
                            }
                        }
                        // The timeout covers the wait for the answer: the uploaded file, or an error message
                        while (upload.value == null && viewModel.getMessageState().value === errorBefore) delay(500)
                    }
                } catch (_: TimeoutCancellationException) {
                    onUploadTimedOut()
                }
            }
        } else {

            // When offline, progress is dismissed and a toast is shown; nothing is launched.
            cancelProgressDialog()
            showToast(resources.getString(R.string.alert_internet))
        }


    }

    /**
     * Builds the outgoing message as a UserAccount with a fresh UUID. It first makes sure a cached
     * shared secret exists, derived once from a stored private key and a stored public key, then
     * encrypts the first parameter with a key decoded from that secret. The message is sent only
     * when the socket is connected; otherwise nothing is sent and the screen stays open.
     */
    @SuppressLint("NewApi")
    private fun buildAndSendMessage(
        phoneNumber: String,
        thumbnail: String

    ) {

        var userAccount = UserAccount()

        var uuId = AppUtils.generateUuid()
        userAccount.userId = uuId
        if (groupStatus!!) {
            userAccount.notificationsEnabled = true
            val appdb = AppDb.getDatabase(requireActivity())!!

            // Creates a key pair for the thread through GroupEventHandler when the file table has
            // no entry for it yet.
            val threadStatus = appdb.getFileDao().getThreadId("$threadId")


            if (threadStatus == null) {
                GroupEventHandler.createThreadKeyPair(requireActivity(), "$threadId")
            }

            // Derives the group shared secret only when none is stored, then saves it as Base64,
            // so later sends reuse the saved value.
            if (appdb.getFileDao().getGroupSsk("$threadId") == "") {
                //get current group private key
                val privateKey = RsaKeyUtils.toPrivateKey(
                    appdb.getFileDao().getGroupCurrentPrivateKey("$threadId")
                )
                // get group public key
                val receiverPublicKey = RsaKeyUtils.toPublicKey(
                    appdb.getFileDao().getGroupReceiverPublicKey("$threadId"))

                val derivedSecret = KeyExchange.sharedSecret(
                    privateKey,
                    receiverPublicKey
                )
                val secretKey = Base64.getEncoder().encodeToString(derivedSecret)
                appdb.getFileDao().setGroupSsk(secretKey, "$threadId")
            }

            // Joins four values from ConstentKeys and hashes them; the first 32 hex characters
            // become aesKey. The same steps run in the one-to-one branch, so aesKey does not
            // depend on the chat.
            val joinedString = listOf(
                ConstentKeys.companion.getEKey().trim().toString(),
                ConstentKeys.companion.getEIV(),
                ConstentKeys.companion.getEKey(),
                ConstentKeys.companion.getEIV().trim().toString()
            )

            val aesKey = HashUtils.toHex(HashUtils.hash(joinedString)).substring(0, 32)
            // ESK is decoded from the stored group secret with aesKey, and the first parameter is
            // encrypted with it into the location field.
            val ESK = MessageTextFormatter.decodeKey(
                aesKey,
                appdb.getFileDao().getGroupSsk("$threadId")
            )

            //Derived Key For Group

            userAccount.location = CipherUtils.encrypt(
                phoneNumber, ESK
            )
            userAccount.theme = ""
            // Carries the stored group secret itself, encrypted with aesKey.
            userAccount.timezone = CipherUtils.encrypt(
                appdb.getFileDao().getGroupSsk("$threadId"), aesKey
            )
            userAccount.countryCode = PhoneFormatter.encode(aesKey)  //encrypted universal key can be stored in country code
            userAccount.language = ""
        } else {
            // receiverId.toString() turns a missing receiver id into the text "null", which is
            // then used as the lookup key everywhere below.
            recipientIds.clear()
            recipientIds.add(receiverId.toString())
            userAccount.notificationsEnabled = false
            userAccount.hobbies = recipientIds
            val appDb = AppDb.getDatabase(requireActivity())!!
            // An empty stored preference means no shared secret yet. It is derived from the
            // contact's getConfig private key and getSetting public key, then saved as Base64.
            val preference = appDb.getContactDao().getPreference(receiverId.toString())
            if (preference == "") {
                val privateKey = RsaKeyUtils.toPrivateKey(
                    appDb.getContactDao().getConfig(receiverId.toString())
                )
                val receiverPublicKey = RsaKeyUtils.toPublicKey(
                    appDb.getContactDao().getSetting(receiverId.toString())
                )
                val derivedSecret = KeyExchange.sharedSecret(
                    privateKey,
                    receiverPublicKey
                )
                val secretKey = Base64.getEncoder().encodeToString(derivedSecret)
                appDb.getContactDao().setPreference(secretKey, receiverId.toString())

            }



            val joinedString = listOf(
                ConstentKeys.companion.getEKey().trim().toString(),
                ConstentKeys.companion.getEIV(),
                ConstentKeys.companion.getEKey(),
                ConstentKeys.companion.getEIV().trim().toString()
            )

            val aesKey = HashUtils.toHex(HashUtils.hash(joinedString)).substring(0, 32)
            // ISK is written back through updateSetting on every send, even when the secret was
            // already stored.
            val ISK = MessageTextFormatter.decodeKey(
                aesKey,
                appDb.getContactDao().getPreference(receiverId.toString())
            )
            appDb.getContactDao().updateSetting(ISK, receiverId.toString())

            //Derived Key For Single Chat
            userAccount.location = CipherUtils.encrypt(
                phoneNumber, ISK
            )
            // Comes straight from getCachedValue for the receiver, with no encryption applied
            // here.
            userAccount.theme = appDb.getContactDao().getCachedValue(receiverId.toString())

            // Carries the stored shared secret, encrypted with aesKey, like the group branch's
            // timezone.
            userAccount.timezone = CipherUtils.encrypt(appDb.getContactDao().getPreference(receiverId.toString()), aesKey)

            userAccount.countryCode =
                PhoneFormatter.encode(aesKey)  //encrypted universal key can be stored in country code
            // A new key pair is generated and stored only when both looked-up values are empty.
            // This runs after this message's secret was taken, so the new pair is not used for
            // this message.
            val isConfigFound =  appDb.getContactDao().getDefaultSetting(receiverId.toString())
            val publicKey = appDb.getContactDao().getPreferenceValue(receiverId.toString())
                if (publicKey=="" && isConfigFound=="") {
                    val keyPair = KeyExchange.generateKeyPair()
                    appDb.getContactDao().storeConfig("${Base64.getEncoder().encodeToString(keyPair.private.encoded)}",receiverId.toString())
                    appDb.getContactDao().setSetting("${Base64.getEncoder().encodeToString(keyPair.public.encoded)}",receiverId.toString())
                }

            userAccount.language = appDb.getContactDao().getDefaultSetting(receiverId.toString())
        }

        // A null threadId gives an empty displayName and soundEnabled false; otherwise the thread
        // id is carried and soundEnabled is true.
        if (threadId == null) {
            userAccount.displayName = ""
            userAccount.soundEnabled = false
        } else {
            userAccount.displayName = threadId.toString()
            userAccount.soundEnabled = true
        }
        // The sender's own stored user_id goes into avatarUrl.
        userAccount.avatarUrl = PrefsStore(requireActivity()).getString("user_id", "")
        userAccount.statusMessage = ""

        userAccount.email = mediaType


        //set the sending message i.e send as group or single message
        userAccount.nickname = message_text

        // The thumbnail from the upload answer travels in the phoneNumber field.
        userAccount.phoneNumber = thumbnail

        userAccount.autoUpdate = false

        userAccount.premium = true


        ObjectSink.consume(userAccount)
        //Pass the json object using socket

        val socketManager = SocketHandler.get()
        // Only on a connected socket is the JSON sent, appState cleared and the screen closed with
        // navigateUp.
        if (socketManager.isConnected()) {
            val json = SocketPayloadBuilder.buildMessage(userAccount)
            socketManager.sendMessage("SEND_MESSAGE", json)
            hideKeyboard()
            cancelProgressDialog()
            PrefsStore(requireActivity()).putString("appState", "")
            Navigation.findNavController(requireView()).navigateUp()
        }
    }


    /**
     * Used both when the one-minute limit runs out and when the upload answer has a status other
     * than true.
     */
    private fun onUploadTimedOut() {
        cancelProgressDialog()
        showToast("Media upload timed out. Please try again later.")
    }


    /**
     * Takes the caption, trimmed, and for groups passes it through AppUtils.replaceMentions. The
     * trim means a caption of only spaces becomes "". It then resolves a local file in a way that
     * depends on the type and checks it with ImageUtils.isValidFile. A valid file shows progress
     * and is uploaded after 800 ms; an invalid one gets the file_upload_alert dialog.
     */
    @SuppressLint("NewApi")
    private fun sendSelectedMedia() {
        if (binding.mediaCaption.editableText.toString().isNotEmpty()) {
            message_text =
                binding.mediaCaption.editableText.toString().trim().toString()
            val finalText = if (groupStatus==true) {
                // threadId!! throws here if a group chat has no thread id.
                AppUtils.replaceMentions(requireActivity(), threadId!!, message_text)
            }else{
                message_text
            }
            message_text = finalText
        }

        when (type) {

            "Gallery" -> {
                try {
                    // Gallery and Video resolve the content URI through FileResolver; Camera uses
                    // the URI text as a path; Document uses AppUtils.getPath; RecordedVideo uses
                    // file_path directly.
                    val fileResolver = FileResolver(requireActivity())
                    val path = fileResolver.resolvePath(mediaUri!!)
                    mediaFile = File(path)
                    //to check the file is empty
                    val isValid = ImageUtils.isValidFile(mediaFile!!)
                    if (isValid) {
                        showProgressDialog()
                        // The upload starts 800 ms after the progress dialog appears, posted on
                        // the main looper.
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                uploadGalleryImage(path!!)
                            },
                            800
                        )
                    } else {
                        showAlert(resources.getString(R.string.file_upload_alert))
                    }
                } catch (e: Exception) {

                }

            }

            "Video" -> {
                try {
                    // for getting video file path
                    val fileResolver = FileResolver(requireActivity())
                    val path = fileResolver.resolvePath(mediaUri!!)

                    mediaFile = File(path)
                    //to check the file is empty
                    val isValid = ImageUtils.isValidFile(mediaFile!!)
                    if (isValid) {
                        showProgressDialog()
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                uploadVideoFile(path!!)
                            },
                            800
                        )
                    } else {
                        showAlert(resources.getString(R.string.file_upload_alert))

                    }

                } catch (e: Exception) {

                }

            }

            "Camera" -> {
                try {
                    // The camera URI's text is used as a file path directly, with no resolver.
                    val path = mediaUri!!.toString()
                    mediaFile = File(path)
                    val isValid = ImageUtils.isValidFile(mediaFile!!)
                    //to check the file is valid
                    if (isValid) {
                        showProgressDialog()
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                uploadCameraImage()
                            },
                            800
                        )
                    } else {
                        showAlert(resources.getString(R.string.file_upload_alert))

                    }

                } catch (e: Exception) {

                }


            }

            "Document" -> {
                try {
                    val path = AppUtils.getPath(requireActivity(), mediaUri!!)
                    mediaFile = File(path)
                    //to check the file is valid
                    val isValid = ImageUtils.isValidFile(mediaFile!!)
                    if (isValid) {
                        showProgressDialog()
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                uploadDocumentFile(path!!)
                            },
                            800
                        )
                    } else {
                        showAlert(resources.getString(R.string.file_upload_alert))
                    }

                } catch (e: Exception) {

                }

            }

            "RecordedVideo" -> {
                try {
                    // The raw argument string serves as the file path.
                    val path = file_path
                    mediaFile = File(path)
                    val isValid = ImageUtils.isValidFile(mediaFile!!)
                    if (isValid) {
                        //for recorded video file
                        showProgressDialog()
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                uploadRecordedVideo()
                            },
                            800
                        )
                    } else {
                        showAlert(resources.getString(R.string.file_upload_alert))
                    }

                } catch (e: Exception) {

                }
            }

            else -> return
        }
    }

    private fun uploadCameraImage() {
        AppConfig.deleteTempFile(file_path)
        mediaFile = File(mediaUri!!.toString())
        val reqFile = mediaFile!!.asRequestBody("image/*".toMediaTypeOrNull())
        uploadFilePart =
            MultipartBody.Part.createFormData("file", mediaFile!!.name, reqFile)
        uploadFile(uploadFilePart!!)
    }

    private fun uploadGalleryImage(path: String) {
        AppConfig.deleteTempFile(path)
        val reqFile = mediaFile!!.asRequestBody("image/*".toMediaTypeOrNull())
        uploadFilePart = MultipartBody.Part.createFormData("file", mediaFile!!.name, reqFile)
        uploadFile(uploadFilePart!!)
    }


    private fun uploadDocumentFile(path: String) {

        AppConfig.deleteTempFile(path)
        val reqFile = mediaFile!!.asRequestBody("*/*".toMediaTypeOrNull())
        uploadFilePart = MultipartBody.Part.createFormData("file", mediaFile!!.name, reqFile)
        uploadFile(uploadFilePart!!)
    }

    private fun uploadVideoFile(path: String) {
        AppConfig.deleteTempFile(path)
        val reqFile = mediaFile!!.asRequestBody("*/*".toMediaTypeOrNull())
        uploadFilePart = MultipartBody.Part.createFormData("file", mediaFile!!.name, reqFile)
        uploadFile(uploadFilePart!!)
    }

    /**
     * Uses file_path, the same string sendSelectedMedia turned into mediaFile.
     */
    private fun uploadRecordedVideo() {
        AppConfig.deleteTempFile(file_path)
        val reqFile =
            mediaFile!!.asRequestBody(
                "*/*".toMediaTypeOrNull()
            )
        uploadFilePart =
            MultipartBody.Part.createFormData("file", mediaFile!!.name, reqFile)
        uploadFile(uploadFilePart!!)
    }


    /**
     * Assigned in onViewCreated from the AppController's downloader.
     */
    private lateinit var appComponent: FileDownloader

    /**
     * Throws while _binding is null, so it works only after onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 230 dp at density
     * 2.75 gives 632.5 + 0.5 = 633 px.
     */
    fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    /**
     * Keeps a participant when the name, or the formatted phone number with "+91" removed,
     * contains the search text, ignoring case. Empty search text matches everyone, and a null name
     * throws because of !!.
     */
    fun filterParticipants(
        participantsList: List<ResponseGroupParticipants>, searchText: String,
    ): List<ResponseGroupParticipants> {
        val filteredParticipants = mutableListOf<ResponseGroupParticipants>()
        participantsList.forEach {
            val isnameAvailable = it.name!!.contains(searchText, ignoreCase = true)
            val phone = it.phoneNumber.toString().replace("+91", "")
            val isNumberAvailable = PhoneFormatter.format(phone)
                .contains(searchText, ignoreCase = true)

            if (isnameAvailable == true || isNumberAvailable) filteredParticipants.add(it)
        }
        return filteredParticipants
    }

    /**
     * Shows the list at its natural height for up to 4 entries; with more, the height is fixed at
     * 230 dp.
     */
    private fun setupParticipants(allParticipants: List<ResponseGroupParticipants>) {
        setupParticipantList(allParticipants, 4, 230)
    }

    /**
     * Creates a new adapter on every call, passing this fragment so picks reach
     * onParticipantClick. The list is cast to MutableList, which fails if the runtime object is
     * not mutable. For example, 3 entries give a wrap-content height, while 6 entries fix it at
     * dpToPx(230).
     */
    @SuppressLint("RestrictedApi")
    fun setupParticipantList(
        participantslist: List<ResponseGroupParticipants>, participantsLimit: Int, heightInDp: Int,
    ) {
        binding.participantsList.setHasFixedSize(true)
        binding.participantsList.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        val adapter = HashtagParticipantAdapter(
            requireActivity(), participantslist as MutableList<ResponseGroupParticipants>, this
        )
        binding.participantsList.adapter = adapter
        val layoutParams = binding.participantsList.layoutParams
        layoutParams.height =
            if (adapter.itemCount <= participantsLimit) ViewGroup.LayoutParams.WRAP_CONTENT else dpToPx(
                heightInDp
            )
        binding.participantsList.layoutParams = layoutParams
    }


}
