package com.obvador.vaves.view.chat

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.StrictMode
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import com.google.firebase.messaging.FirebaseMessaging
import com.obvador.vaves.app.AppController
import com.obvador.vaves.database.AppDb
import com.obvador.vaves.utils.ConstentKeys
import com.obvador.vaves.utils.CustomEditText
import app.viewmodel.AuthVM
import java.io.File
import app.ui.PrefsStore
import base.BaseFragment
import zb.MessageTextFormatter
import zb.RsaKeyUtils
import tc.ChatListener
import dc.ChatMessage
import adapter.MessageAdapter
import app.network.repository.AuthRepository
import api.ApiService
import app.viewmodel2.UserViewModelFactory
import app.download2.FileDownloader
import com.vanniktech.emoji.EmojiPopup
import app.ui.AppUtils
import app.ui.AppConfig
import app.ui.FileResolver
import app.ui.ObjectSink
import app.ui.SwipeTouchListener
import app.chat.group.GroupEventHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.obvador.vaves.R

class MessagesFragment : BaseFragment(), ChatListener {
    lateinit var mContext: Context
    private val displayNameKey: String
    private val phoneNumberKey: String
    private val receiverIdKey: String
    private val chatIdArgKey: String
    private val chatIdKey: String
    private val aboutKey: String
    private var appRepository: FileDownloader? = null
    private val imageType: String
    private var isGroupChat: Boolean? =null
    private var receiverId: String? =null
    private var contactName: String? =null
    private var contactPhone: String? =null
    private var threadId: String? =null
    private var phoneNumber: String? =null
    private var about: String? =null
   private var authViewModel: AuthVM? = null
   private var blockStatus: Boolean?=null
   private var currentUserId: String? =null
   private var messages: List<ChatMessage>
   private var customSenderId: String? =null
   private var messageReceiver: BroadcastReceiver? =null
   private var pendingCount:Int=0
   private var draftCaption:String?=null
   private var attachmentLauncher: ActivityResultLauncher<Intent>? = null
    private val channelId: String

    @SuppressLint("NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
        appRepository = (requireActivity().applicationContext as AppController).getFileDownloader()
        setNotificationManager(
            requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        )
        val apiService = AuthRepository(ApiService::class.java)
        val viewModelFactory =  UserViewModelFactory(apiService)
        authViewModel =  ViewModelProvider(this, viewModelFactory)[AuthVM::class.java]
        observeViewModel()
        initView()
        contactName= requireArguments().getString(displayNameKey)
        contactPhone= requireArguments().getString(chatIdArgKey)
        threadId = requireArguments().getString(chatIdKey)
        about= requireArguments().getString(aboutKey)
        isGroupChat = requireArguments().getBoolean("chatType")
        AppConfig.setChatScreenOpen("Yes")
        val messageAdapters = AppDb.getDatabase(requireContext())!!
            .settingsDao
            .getParticipantsByThread(threadId,PrefsStore(requireActivity()).getString("user_id",""))
        receiverId= requireArguments().getString(receiverIdKey)
        blockStatus=if(AppDb.getDatabase(requireActivity())!!.accountDao.getBlockedUser(receiverId.toString())!=receiverId.toString())
        {
            false
        }else{
            true
        }
        PrefsStore(requireActivity()).putString("receiver_id", receiverId)
        phoneNumber= requireArguments().getString(phoneNumberKey)

        if (isGroupChat==true){
            AppConfig.setActiveChat(threadId.toString())
            val sync= AppDb.getDatabase(requireActivity())!!
            val contactName=sync.settingsDao.getGroupName(threadId.toString())
            binding().titleText.text = contactName
            binding().titleText.setSelected(true)
            val memberCount = messageAdapters.size.toString()+" participants"

            binding().subtitleText.text =  memberCount
           draftCaption =  AppUtils.getProfileBaseUrl() +AppDb.getDatabase(  requireActivity())!!.settingsDao.getGroupImage(
               threadId.toString())

            val imageUrl = AppUtils.getProfileBaseUrl() +RsaKeyUtils.decrypt(AppDb.getDatabase(  requireActivity())!!.settingsDao.getGroupImage(
                threadId.toString()))
            val glideUrl = GlideUrl(
                imageUrl,
                LazyHeaders.Builder().addHeader("User-Agent",ConstentKeys.companion.getUserAgent()).build())
            Glide.with(mContext).load(glideUrl).error(R.drawable.ic_group_white_24dp).dontAnimate().diskCacheStrategy(
                DiskCacheStrategy.ALL).placeholder(R.drawable.ic_group_white_24dp)
                .into(binding().profileImage)
            sendAcknowledgement("READ", "",threadId,receiverId)

        }
        else {
            threadId=AppDb.getDatabase(requireActivity())!!.settingsDao.getThreadId(phoneNumber.toString(),false)

            if (contactName==RsaKeyUtils.decrypt(phoneNumber)){
                GroupEventHandler.syncContact(
                    requireActivity(),
                    receiverId,
                    contactPhone

                )
               draftCaption= AppDb.getDatabase(requireActivity())!!.settingsDao.getContactImage(phoneNumber.toString())
                AppDb.getDatabase(requireActivity())!!.settingsDao.getContactImage(
                    phoneNumber.toString())
                binding().profileImage.setImageResource(R.drawable.ic_userprofile)
            }
            else{
                val draftMessage= AppDb.getDatabase(requireActivity())!!.draftDao.getProfileImage(receiverId.toString())
              draftCaption=draftMessage
                if (!AppDb.getDatabase(requireActivity())!!.settingsDao.isProfileHidden(threadId.toString())){
                    if (draftCaption!! == ConstentKeys.companion.getAdminProfile()){
                        binding().profileImage.visibility = View.INVISIBLE
                        binding().contactNameText.visibility = View.VISIBLE

                        binding().contactNameText.text = AppUtils.getInitials(contactName.toString())
                        AppUtils.setInitialsBackground(
                            binding().contactNameText,
                            receiverId.toString()
                                )

                    }else{
                        binding().profileImage.visibility = View.VISIBLE
                        binding().contactNameText.visibility = View.GONE
                        val imageUrl = AppUtils.getProfileBaseUrl()+RsaKeyUtils.decrypt(
                            draftMessage)

                        val glideUrl = GlideUrl(
                            imageUrl,
                            LazyHeaders.Builder().addHeader("User-Agent", ConstentKeys.companion.getUserAgent()).build()
                        )
                        Glide.with(mContext).load(glideUrl).error(R.drawable.ic_profile).dontAnimate().diskCacheStrategy(
                            DiskCacheStrategy.ALL).placeholder(R.drawable.ic_profile)
                            .into(binding().profileImage)
                    }
                }else{
                    binding().profileImage.setImageResource(R.drawable.ic_userprofile)
                }
            }
            sendAcknowledgement("READ", "",threadId, receiverId)

            if (RsaKeyUtils.decrypt(PrefsStore(mContext).getString("phone", "")) == contactName) {
                binding().titleText.setText("Admin")
                binding().titleText.setSelected(true)
            }else{
                binding().titleText.setText(contactName)
                binding().titleText.setSelected(true)
            }

            AppConfig.setActiveChat(phoneNumber.toString())
        }
        messageReceiver= object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // checking for type intent filter
                if (intent.action == "registrationComplete") {
                    FirebaseMessaging.getInstance().subscribeToTopic("global")
                } else if (intent.action == "pushNotification") {
                    // new push notification is received
                    val senderUserId = intent.getStringExtra("senderId")
                    if (getNetworkAvailable() == false && senderUserId == receiverId) {
                        onNetworkRestored()
                    } else {
                        if (PrefsStore(requireActivity()).getString("user_id","") == senderUserId) {
                            onNetworkRestored()
                        }

                    }
                }
            }
        }
        setInputMode(pendingCount)

        binding().contactInfoButton.setOnClickListener { onContactInfoClick(this,it) }
        binding().backButton.setOnClickListener { onBackClick(this,it) }
        binding().attachButton.setOnClickListener { onAttachmentClick(this,it) }
        binding().homeButton.setOnClickListener { navigateToMainClick(this,it) }
        binding().profileImage.setOnClickListener { navigateToMainAction(this,it) }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onPreNavigate()
                    try {
                        val navController =Navigation.findNavController(requireView())
                        navController.navigate(R.id.action_messagesFragment_to_mainfragment)
                    }catch ( e:Exception){

                    }
                }
            })


        binding().titleText.setOnClickListener { onInfoClick(this,it) }
        binding().callButton.setOnClickListener { onVideoCallClick(this,it) }
        binding().subtitleText.setOnClickListener{ onAudioCallClick(this,it) }
        binding().audioCallButton.setOnClickListener { onHideBannerClick(this,it) }
        binding().videoCallButton.setOnClickListener { onMenuClick2(this,it) }
        binding().closeBannerButton.setOnClickListener { onCloseBannerClick(this,it) }
        binding().messageEditText.setOnClickListener { onMenuActionClick(this ,it) }


        if (threadId != null) {
            val requiresParsing = AppDb.getDatabase(requireActivity())!!.settingsDao.isChatDisabled(threadId.toString())
            if (RsaKeyUtils.decrypt(PrefsStore(mContext).getString("phone", "")) == contactName) {
                binding().audioCallButton.visibility = View.GONE
                binding().recordButton.visibility = View. GONE
                binding().inputLayout.visibility = View. GONE
                binding().actionButton.visibility = View.GONE
                binding().blockedLayout.visibility = View.GONE
                binding().bottomLayout.visibility = View.GONE
                binding().replyLayout.visibility = View.GONE
                binding().videoCallButton.visibility = View.GONE
            } else {
                applyBottomMargin(
                    requireActivity(),
                    binding().chatLayout
                        )
                if (requiresParsing) {
                    binding().inputLayout.visibility = View.GONE
                    binding().actionButton.visibility = View.GONE
                    binding().blockedLayout.visibility = View.VISIBLE
                    binding().videoCallButton.visibility = View.GONE
                    binding().audioCallButton.visibility = View.GONE
                    binding().replyLayout.visibility = View.GONE
                } else {
                    binding().replyLayout.visibility = View.GONE
                    binding().inputLayout.visibility = View.VISIBLE
                    binding().actionButton.visibility = View.VISIBLE
                    binding().blockedLayout.visibility = View.GONE
                    if (PrefsStore(mContext).getString("video_call_status","") !="") {
                        binding().videoCallButton.visibility =View.VISIBLE
                    } else {
                        binding().videoCallButton.visibility =View.GONE
                    }
                    binding().audioCallButton.visibility = View.VISIBLE
                }
            }
        } else {
            applyBottomMargin(
                requireActivity(),
                binding().chatLayout
            )
            binding().replyLayout.visibility = View.GONE
            binding().inputLayout.visibility = View.VISIBLE
            binding().actionButton.visibility = View.VISIBLE
            if (PrefsStore(mContext).getString("video_call_status","") !="") {
                binding().videoCallButton.visibility =View.VISIBLE
            } else {
                binding().videoCallButton.visibility =View.GONE
            }
            binding().audioCallButton.visibility = View.VISIBLE
        }

        binding().rvChat.addOnItemTouchListener(
            SwipeTouchListener(
                requireActivity(),
                binding().rvChat,
                object : SwipeTouchListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        ObjectSink.log("Click Press")
                    }

                    override fun onItemLongClick(view: View, position: Int) {
                        AppConfig.setSelectedPosition(position)
                        ObjectSink.log("Long Press Execuoted")
                        if (messages[position].getEntity().getType()   == "IMAGE" ||
                            messages[position].getEntity().getType()   == "AUDIO" ||
                            messages[position].getEntity().getType()   == "VIDEO" ||
                            messages[position].getEntity().getType()   == "DOCUMENT") {
                            if (messages[position].getEntity().getBody()!! == "This message was deleted"){
                                return
                            }
                        }else{
                            if (messages[position].getEntity().getType()   == "ADMIN_MSG" ||
                                messages[position].getEntity().getType()   == "GROUP_EVENT") {
                                ObjectSink.log("Not Perform")
                                return
                            }else{
                                if (messages[position].getEntity().getBody() == "You unblocked this contact" ||
                                    messages[position].getEntity().getBody() == "You blocked this contact" ||
                                    messages[position].getEntity().getBody() == "You blocked this contact. Tap to unblock") {
                                    return
                                }

                                if (MessageTextFormatter
                                        .decryptMessage(messages[position].getEntity().getSenderId()!!,
                                            messages[position].getEntity().getReceiverId()!!,
                                            messages[position].getEntity().getBody()!!) == "This message was deleted"){
                                    return
                                }



                            }

                        }
                        this@MessagesFragment.showMessageOptions(  mContext
                            , messages[position]
                            .getEntity(),
                            position)
                    }
                })
        )

        binding().sendButton.setOnClickListener { onSendClick(this,it)}
        binding().emojiButton.setImageResource(R.drawable.ic_mood_24dp)
        val popup = EmojiPopup(
            view,
            binding().messageEditText)

        binding().messageEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                try {
                    if (getNetworkAvailable()==false) {
                        if (charSequence.toString().trim().length > 1) {

                            peopleByGroup(
                                charSequence.toString().trim())

                        }
                    } else {
                        if (charSequence.toString().length < 1) {
                            binding().mentionsLayout.visibility = View.GONE

                        } else {

                            peopleByGroup(charSequence.toString())

                            if (charSequence.toString()=="@ "){
                                binding().mentionsLayout.visibility = View.GONE
                            }

                            // a freshly typed "@" lists every participant
                            if (charSequence.toString().lastOrNull().toString() == "@") {
                                val allMentions = AppDb.getDatabase(requireContext())!!.
                                settingsDao.getMentionParticipants(getGroupId(),
                                    PrefsStore(requireActivity()).getString("user_id","")
                                )
                                if (allMentions.size>0) {
                                    binding().mentionsLayout.visibility = View.VISIBLE
                                    onMessageListUpdated(allMentions)

                                }else{
                                    binding().mentionsLayout.visibility = View.GONE

                                }

                            } else {
                                if (charSequence.toString().split(' ').last().toString().startsWith("@")) {

                                    val messageAdapters = AppDb.getDatabase(requireContext())!!.
                                    settingsDao.getMentionParticipants(getGroupId(),
                                        PrefsStore(requireActivity()).getString("user_id","")
                                    )
                                    setMentionQuery(charSequence.toString().split(*charArrayOf()).last()
                                        .split(*charArrayOf()).last().toString())
                                    val allMentions = filterParticipants(messageAdapters, getMentionQuery())
                                    if (allMentions.isEmpty())
                                        binding().mentionsLayout.visibility = View.GONE
                                    else
                                        binding().mentionsLayout.visibility = View.VISIBLE
                                    onMessageListUpdated(allMentions)

                                } else {
                                    binding().mentionsLayout.visibility = View.GONE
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

        binding().emojiButton.setOnClickListener { onEmojiToggleClick(this,popup,it) }
        binding().messageActionButton.setOnClickListener { onMessageActionClick(this,it) }
        binding().moreButton.setOnClickListener { onMenuAction(this,it) }
        binding().recordButton.setOnClickListener { onAudioCall(this,it) }
        binding().messageEditText.setKeyBoardInputCallbackListener(object :
            CustomEditText.KeyboardInputListener {
            override fun onCommitContent(inputContentInfo: InputContentInfoCompat?, flags: Int, opts: Bundle?) {
                if (inputContentInfo != null) {

                    val selectedMedia = inputContentInfo.contentUri
                    val imagePath = FileResolver(requireActivity()).getPath(selectedMedia)
                    setMediaFile(File(imagePath))
                    AppConfig.setMediaPath(imagePath!!)
                    val requestBody = MultipartBody.Part.createFormData(
                        "file",
                        getMediaFile()!!.getName(),
                        getMediaFile()!!.asRequestBody(
                            "image/*".toMediaTypeOrNull()
                        )
                    )
                    mediaPart = requestBody
                    startUpload(mediaPart!!,"IMAGE")


                       }
                     }
                                })

            binding().actionButton.setOnClickListener { onSendClick2(this,it) }


        binding().searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    if (charSequence.toString().length > 0) {
                        updateMessageStatus(charSequence.toString())
                    } else {
                        mAdaptermessage = MessageAdapter(requireContext(), messages, this@MessagesFragment, false)
                        binding().rvChat!!.adapter = mAdaptermessage
                    }

                }catch (e:Exception)
                {

                }
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })

        attachmentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onAttachmentResult(this, result) }

    }




    companion object {



    }
}
