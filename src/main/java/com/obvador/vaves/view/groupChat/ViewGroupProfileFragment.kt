/*
 * Shows a group chat's profile: its icon, title, number, status, participant list and a media
 * count, all read from the local database for the thread id given in the "threadid" argument.
 * onCreateView must run first, because it sets mContext, the view binding and socketListener,
 * which onViewCreated and every handler use. The fragment registers itself with SocketHandler as
 * the ChatListener and moves the events it handles onto the main thread; those handlers write
 * membership changes and a "GROUP_EVENT" record to the database, refresh the list when the event
 * is for the displayed thread, and most of them answer with a DELIVER acknowledgement. User
 * actions go the other way: exit, make or dismiss admin and remove user each build a request from
 * a new UUID, the local "user_id" preference, the target id and the thread id, and send it only
 * while the socket is connected.
 */
package com.obvador.vaves.view.groupChat

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import adapter.GroupParticipantsAdapter
import adapter.MediaLinksAdapter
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
import app.databinding.GroupProfileBinding
import app.profile.dialogs.MessageDialog
import app.download2.FileDownloader
import app.chat.group.GroupEventHandler
import formatter.PhoneFormatter
import listener.ChatListener
import app.chat.ChatUser
import app.socket.SocketPayloadBuilder
import app.records.CounterRecord
import app.records.OrderRecord
import app.records.SummaryRecord
import app.model2.AudioClip
import app.model2.ChatRoomInfo
import app.model2.MediaAttachment
import app.model2.OrderRequest
import app.model2.ProductListing
import app.chat.response.ResponseAcknowledgementMessage
import app.chat.response.ResponseAddParticipants
import app.chat.response.ResponseCreateGroup
import app.chat.response.ResponseDeleteMessage
import app.chat.response.ResponseGroupParticipants
import app.chat.response.ResponseIsOnlineMessage
import app.chat.response.ResponseJoinRoom
import app.chat.response.ResponseReceiveMessage
import app.chat.response.ResponseScreenCapture
import app.chat.response.ResponseTypingMessage
import app.chat.response.ResponseUpdateUserModel
import app.chat.response.ResponseUserStatus
import app.socket2.SocketHandler
import app.ui.AppConfig
import app.ui.ObjectSink
import app.ui.AppUtils
import app.ui.DateFormatter.INSTANCE as DateFormatter
import app.ui.PrefsStore as Prefs

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

import com.obvador.vaves.R
import com.obvador.vaves.app.AppController
import com.obvador.vaves.database.AppDb
import com.obvador.vaves.utils.ConstentKeys

/**
 * ViewGroupProfileFragment renders the full group overview, membership controls,
 * and socket observers tied to group administration events.
 */
class ViewGroupProfileFragment : BaseFragment(),ChatListener {
    /**
     * Set from the inflater's context in onCreateView and used for Glide, preferences and database
     * lookups. Reading it before onCreateView has run throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    /**
     * Obtained from the activity in onCreateView and passed to GroupEventHandler when a call event
     * produces a missed-call notification.
     */
    lateinit var notificationManager: NotificationManager
    /**
     * Assigned in onViewCreated from the application object. A message event that arrives before
     * that assignment throws on access, and the catch in showMediaNotification absorbs the
     * exception.
     */
    private lateinit var kDownloader: FileDownloader

    /**
     * Filled from the "number" argument with toString(), so a missing argument becomes the text
     * "null" rather than staying empty.
     */
    private var userNumber=""
    /**
     * These are keys into the fragment arguments, read once in onViewCreated. The thread id key
     * "threadid" is written inline wherever it is needed instead of having a field.
     */
    private val keyNumber="number"
    private val keyName="name"
    private val keyLastSeen="lastseen"
    private val keyAbout="about"
    /**
     * Used only inside the exit and remove dialog texts. A missing "name" argument leaves it null,
     * and those texts then show "null".
     */
    private var groupName: String?=null
    private var lastSeen: String?=null
    private var about: String?=null
    /**
     * Set to this fragment in onCreateView and handed to SocketHandler by removeSocketListener, so
     * socket events are delivered to the overrides below.
     */
    private var socketListener: ChatListener? = null
    /**
     * Shared scratch list for outgoing requests. exitGroup, makeAdmin, removeAdmin and
     * removeGroupUser each clear it and add one id before building their request, so it holds
     * exactly one id when a request is built.
     */
    private val userIds = ArrayList<String>()
    /**
     * These three flags block repeat taps. Each is set false when its action starts and set back
     * to true by a main-thread callback 1000 ms later; a tap that arrives while its flag is false
     * does nothing.
     */
    private var popupActionEnabled = true
    private var removeUserEnabled = true
    private var exitEnabled = true
    private var _binding: GroupProfileBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has inflated the layout, or from a
     * handler that runs while _binding is null.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The application object must be an AppController; any other type makes this cast throw
        // ClassCastException.
        val gg = requireActivity().applicationContext
        kDownloader = (gg as AppController).getDownloader()
        binding.profileGroupToolbar.setNavigationOnClickListener(View.OnClickListener { NavHostFragment.findNavController(this@ViewGroupProfileFragment).navigateUp() })
        // Registers this fragment with SocketHandler before any data is loaded, which works only
        // because onCreateView has already set socketListener to this.
        removeSocketListener()
        binding.menuGroupImageView.setOnClickListener(View.OnClickListener { v -> onGroupMenuClick(v) })
        // Argument reading, the list refresh and the icon load run only while a context is
        // attached; the title and status block below is guarded by its own try instead.
        if (context != null) {
            groupName=requireArguments().getString(keyName)
            userNumber = requireArguments().getString(keyNumber).toString()
            lastSeen=requireArguments().getString(keyLastSeen)
            about=requireArguments().getString(keyAbout)
            // Both refreshes read the database synchronously on the main thread, keyed by the
            // "threadid" argument.
            refreshParticipants()
            refreshGroupEvents()

            // The icon URL is AppUtils.getImagePath() followed by the formatted value that
            // getTypingPreview stores for this thread. The database must exist, because a null
            // from getDatabase fails on !! here.
            val url = AppUtils.getImagePath()+ PhoneFormatter.format(AppDb.getDatabase(requireActivity())!!.getSettingsDao().getTypingPreview(
                requireArguments().getString("threadid").toString()))
            // Every image request carries the app's User-Agent header, so the cached entry is tied
            // to this GlideUrl.
            val glideUrl = GlideUrl(url,
                LazyHeaders.Builder().addHeader("User-Agent", ConstentKeys.companion.getUserAgent()).build())
            // The group placeholder is shown while loading and again on error, so an empty or
            // missing stored value still shows the default icon. DiskCacheStrategy.ALL keeps both
            // the original and the resized image on disk.
            Glide.with(mContext)
                .load(glideUrl)
                .placeholder(R.drawable.ic_group_white_24dp)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_group_white_24dp)
                .into(binding.profilePhotoImageView)
            // Tapping the photo or imageView2 opens the icon or document screen for the same
            // thread; both pass the id under the key "threadId".
            binding.profilePhotoImageView.setOnClickListener(View.OnClickListener { v -> openGroupIcon(v) })
            binding.imageView2.setOnClickListener(View.OnClickListener { v -> openGroupDocs(v) })
        }
       // Any exception from the title, number or status lines is swallowed, so the three click
       // listeners registered after this block are still attached even when the database lookup
       // fails.
       try {
           // The toolbar title comes from getAttachmentName for this thread. openChangeSubject
           // later reads this title back as the current subject.
           binding.profileGroupToolbar.setTitle(AppDb.getDatabase(requireActivity())!!.getSettingsDao().getAttachmentName(requireArguments().getString("threadid").toString()))
           binding.phoneNumberTextView.text = PhoneFormatter.format(userNumber)
           // This runs after refreshParticipants in this method, so the last-seen argument
           // replaces the "N participants" text in this view. A later refresh writes the count
           // back.
           binding.statusTimestampTextView.text = lastSeen
           // A null or empty "about" argument falls back to a fixed default status line.
           if (!about.isNullOrEmpty() && about!!.length > 0) {
               binding.statusTextView.text = about
           } else {
               binding.statusTextView.text = "Hey! I am using Parlora"
           }
       }
       catch (e : Exception){}
        // The add, exit and delete actions each check the "isBlockedByAdmin" preference before
        // they act, except the remove flow, which is reached only through onParticipantSelected,
        // where the check is made.
        binding.addParticipantsLayout.setOnClickListener(View.OnClickListener { v -> onAddParticipantsClick(v) })
        binding.exitGroupLayout.setOnClickListener(View.OnClickListener { v -> showExitGroupDialog(v) })
        binding.deleteGroupLayout.setOnClickListener(View.OnClickListener { v -> showDeleteGroupDialog(v) })
    }

    /**
     * The events with empty bodies in this class are part of the ChatListener contract that this
     * screen does not act on.
     */
    fun onTypingStatus() {
    }

    override fun onSendMessageCallback(callBack: SendMessageCallBack) {
    }

    /**
     * Despite the name, this does not unregister anything: it hands socketListener, which is this
     * fragment, to SocketHandler. The exit, admin and remove actions call it just before sending
     * so their replies come back here.
     */
    private fun removeSocketListener() {
        SocketHandler.get().setListener(socketListener)
    }

    /**
     * runOnUiThread runs the handler at once when already on the main thread and posts it
     * otherwise. requireActivity throws IllegalStateException if the fragment is detached, and
     * nothing here catches it.
     */
    override fun onLeaveUserCallback(callBack: LeaveUserGroupCallBack) {
        requireActivity().runOnUiThread(Runnable {
            handleGroupInfoUpdate(callBack)
        })
    }

    @SuppressLint("NewApi")
    override fun onRemoveAdminCallback(callBack: RemoveAdminCallBack) {
        // A remove-admin callback is routed to handleParticipantsRemoved, which clears the
        // per-user flag and hides the group menu.
        requireActivity().runOnUiThread(Runnable {
            handleParticipantsRemoved(callBack)
        })
    }

    override fun onMakeCallCallback(callBack: MakeCallCallBack) {
    }

    override fun onBlockUserCallback(callBack: BlockCallBack) {
    }

    override fun onConnected() {
    }

    override fun onCallCallback(callBack: DeleteCallback) {
    }

    override fun onAddParticipantsCallback(callBack: OnAckCallback) {
    }

    fun onDisconnected() {
    }

    @SuppressLint("NewApi")
    override fun onRemoveGroupUserCallback(callBack: RemoveGroupUserCallBack) {
        // The callback for a user removal started from this device; handleUsersRemovedFromGroup
        // writes the "You removed" record.
        requireActivity().runOnUiThread(Runnable {
            handleUsersRemovedFromGroup(callBack)
        })
    }

    override fun onUpdateUserEvent(response: ResponseUpdateUserModel) {
        // User updates are passed to GroupEventHandler.handleBlockOrRemoval through
        // showSystemNotification, which swallows any failure.
        requireActivity().runOnUiThread(Runnable {
            showSystemNotification(response)
        })
    }

    @SuppressLint("NewApi")
    override fun onMakeAdminCallback(callBack: MakeAdminCallBack) {
        // The try catches exceptions from the handler only when this method is already on the main
        // thread, where runOnUiThread runs the Runnable at once. When the Runnable is posted from
        // another thread, its exceptions are raised later, outside this try.
        try {
            requireActivity().runOnUiThread(Runnable {
                handleAdminPromotion(callBack)
            })
        } catch (e: Exception) {          }
    }

    override fun onCreateGroupCallback(callBack: GroupCreateCallback) {
    }

    override fun onOnlineBroadcast(response: ResponseUserStatus) {
    }

    override fun onCreateGroupEvent(response: ResponseCreateGroup) {
    }

    override fun onIsOnlineEvent(response: ResponseIsOnlineMessage) {
    }

    @SuppressLint("NewApi")
    override fun onAddGroupUserEvent(response: ResponseAddParticipants) {
        try {
            // A participants-added event is recorded, stored and acknowledged by
            // handleParticipantsAdded.
            requireActivity().runOnUiThread(Runnable {
                handleParticipantsAdded(response)
            })
        } catch (e: Exception) {          }
    }

    override fun onReceiveMessageEvent(response: ResponseReceiveMessage) {
        // Incoming messages are handed to GroupEventHandler along with the downloader, so media
        // can be fetched while this screen is open.
        requireActivity().runOnUiThread(Runnable { showMediaNotification(response) })
    }

    override fun onDeleteMessageEvent(response: ResponseDeleteMessage) {
    }

    override fun onCallEvent(response: ResponseJoinRoom) {
        // Call events on this screen are reported as a "Missed Call" notification.
        requireActivity().runOnUiThread(Runnable { showMissedCallNotification(response) })
    }

    override fun onScreenCaptureEvent(response: ResponseScreenCapture) {
        // Screen-capture events go to GroupEventHandler.onScreenshotTaken; failures are swallowed.
        requireActivity().runOnUiThread(Runnable { showGroupUpdateNotification(response) })
    }

    override fun onUpdateGroupCallback(callBack: UpdateGroupCallBack) {
    }

    @SuppressLint("NewApi")
    override fun onUpdateGroupEvent(response: UpdateGroupCallBack) {
        // A subject or icon change made by another member; handleGroupInfoChanged updates the
        // database and the header.
        try {
            requireActivity().runOnUiThread(Runnable {
                handleGroupInfoChanged(response)
            })
        } catch (e: Exception) {          }
    }

    @SuppressLint("NewApi")
    override fun onLeaveUserEvent(response: LeaveUserGroupCallBack) {
        try {
            // Another member left; handleUsersLeft records it and sends the DELIVER
            // acknowledgement.
            requireActivity().runOnUiThread(Runnable {
                handleUsersLeft(response)
            })
        } catch (e: Exception) {          }
    }

    override fun onAcknowledgementEvent(response: ResponseAcknowledgementMessage) {
    }

    override fun onTypingEvent(response: ResponseTypingMessage) {
    }

    @SuppressLint("NewApi")
    override fun onRemoveAdminEvent(response: RemoveAdminCallBack) {
        try {
            // Admin rights were removed from someone; handleAdminDemotion writes a record only
            // when the local user is affected.
            requireActivity().runOnUiThread(Runnable {
                handleAdminDemotion(response)
            })
        } catch (e: Exception) {          }
    }

    @SuppressLint("NewApi")
    override fun onMakeAdminEvent(callBack: MakeAdminCallBack) {
        // Unlike the other event handlers, this one is not wrapped in a try, so a detached
        // fragment makes requireActivity throw here.
        requireActivity().runOnUiThread(Runnable { handleAdminsAdded(callBack) })
    }

    @SuppressLint("NewApi")
    override fun onRemoveGroupUserEvent(response: RemoveGroupUserCallBack) {
        try {
            // A removal event from the server is handled by handleUsersAddedEvent, which records
            // "<sender> removed" and marks the thread as removed when the local user is in the
            // list.
            requireActivity().runOnUiThread(Runnable {
                handleUsersAddedEvent(response)
            })
        } catch (e: Exception) {          }
    }

    override fun onIsOnlineCallback(callBack: CallStatusCallback) {
    }

    /**
     * Marks the thread as removed in the database and swaps the exit option for the delete option
     * before refreshing, so the buttons change even when the event is for a different thread.
     */
    private fun handleGroupInfoUpdate(t: LeaveUserGroupCallBack) {
        AppDb.getDatabase(requireActivity())!!.getSettingsDao().updateParticipant(t.getThreadId().toString(), t.getSenderId().toString())
        AppDb.getDatabase(requireActivity())!!.getSettingsDao().setRemoved(true, t.getThreadId().toString())
        binding.deleteGroupLayout.visibility = View.VISIBLE
        binding.exitGroupLayout.visibility = View.GONE
        // Events for other threads still update the database, but only an event whose thread id
        // equals the "threadid" argument reloads the visible list.
        if (requireArguments().getString("threadid") == t.getThreadId().toString()) {
            refreshParticipants()
        }
    }

    /**
     * Sets the per-user flag to true for each listed user; no chat record or acknowledgement is
     * produced here, unlike in handleAdminPromotion.
     */
    private fun handleAdminsAdded(t: MakeAdminCallBack) {
        var simNo = ""
        // getUsers() must not be null, because the !! throws on a null list. An empty list skips
        // the loop and only the refresh check runs.
        for (i in t.getUsers()!!.indices) {
            var contactName = AppDb.getDatabase(requireContext())!!.getDraftDao().
            getStatusCode(t.getUsers()[i]!!.getPhoneNumber().toString())
            // A phone number with no stored name falls back to its formatted form.
            if (contactName == null) {
                contactName = PhoneFormatter.format(t.getUsers()[i]!!.getPhoneNumber())
            }
            simNo = "$simNo $contactName"
            AppDb.getDatabase(requireActivity())!!.getSettingsDao().setTypingForUser(true, t.getThreadId().toString(), t.getUsers()[i]!!.getId()
                .toString())
        }
        if (requireArguments().getString("threadid") == t.getThreadId().toString()) {
            refreshParticipants()
        }
    }

    /**
     * Mirrors handleAdminsAdded with the flag set to false, and also hides the group menu whether
     * or not the event concerns the displayed thread.
     */
    private fun handleParticipantsRemoved(t: RemoveAdminCallBack) {
        var simNo = ""
        for (i in t.getUsers()!!.indices) {
            var contactName = AppDb.getDatabase(requireContext())!!.getDraftDao().getStatusCode(
                t.getUsers()[i]!!.getPhoneNumber().toString()
            )
            if (contactName == null) {
                contactName = PhoneFormatter.format(t.getUsers()[i]!!.getPhoneNumber())
            }
            simNo = "$simNo $contactName"
            AppDb.getDatabase(requireActivity())!!.getSettingsDao().setTypingForUser(false, t.getThreadId().toString(), t.getUsers()[i]!!.getId()
                .toString())
        }
        // The menu is hidden here; the next refreshParticipants shows it again if the local user
        // is still the first-listed admin.
        AppConfig.groupMenuState("hide")
        if (requireArguments().getString("threadid") == t.getThreadId().toString()) {
            refreshParticipants()
        }
    }

    /**
     * Records a removal performed by the local user: each listed user is dropped from the thread
     * through updateParticipant, and one chat line names them all.
     */
    private fun handleUsersRemovedFromGroup(t: RemoveGroupUserCallBack) {
        // A fresh UUID is used rather than the server's message id. The same value is stored
        // through setLastSeen and as the record's currency, so both point to this record.
        val generatedUUIDFilter = AppUtils.generateUuid()
        AppDb.getDatabase(requireActivity())!!.getSettingsDao().setLastSeen(t.getThreadId().toString(), generatedUUIDFilter)
        var simNo = ""
        for (i in t.getUsers()!!.indices) {
            var contactName = AppDb.getDatabase(requireContext())!!.getDraftDao().
            getStatusCode(t.getUsers()[i]!!.getPhoneNumber().toString())
            if (contactName == null) {
                contactName = PhoneFormatter.format(t.getUsers()[i]!!.getPhoneNumber())
            }
            // Each name is prefixed with a space, so users "Ann" and "Bo" give " Ann Bo", with one
            // leading space.
            simNo = "$simNo $contactName"
            AppDb.getDatabase(requireActivity())!!.getSettingsDao().updateParticipant(
                t.getThreadId().toString(),
                t.getUsers()[i]!!.getId().toString()
            )
        }
        // The record's fields carry the event: currency holds the id, orderNumber the text,
        // customerName the creation time, billingAddress the thread, trackingCode the sender and
        // couponCode the marker "GROUP_EVENT".
        val dummyMessage = OrderRecord()
        dummyMessage.setCurrency(generatedUUIDFilter)
        // With the names above, the text becomes: You removed " Ann Bo".
        dummyMessage.setOrderNumber("You removed \"$simNo\"")
        dummyMessage.setCustomerName(t.getCreatedAt().toString())
        dummyMessage.setShippingAddress("")
        dummyMessage.setBillingAddress(t.getThreadId())
        dummyMessage.setTrackingCode(t.getSenderId().toString())
        dummyMessage.setCouponCode("GROUP_EVENT")
        // Only the first event of the day carries a date header
        val dao = AppDb.getDatabase(mContext)?.getCallDao()
        // If the database is unavailable, the date is always set; this avoids skipping the header
        // when today's records cannot be checked.
        if (dao != null) {
            if (dao.getRecipientsFiltered(t.getThreadId().toString(), DateFormatter.currentDate().toString()).isEmpty()) {
                dummyMessage.setDeliveryDate(DateFormatter.formatDate(t.getCreatedAt()!!.toLong()))
            }
        } else {
            dummyMessage.setDeliveryDate(DateFormatter.formatDate(t.getCreatedAt()!!.toLong()))
        }
        // Saved once, after the delivery date has been decided; getCreatedAt() must not be null,
        // or the toLong call above fails on !!.
        AppDb.getDatabase(requireActivity())!!.getCallDao().saveMessages(dummyMessage)
        if (requireArguments().getString("threadid") == t.getThreadId().toString()) {
            refreshParticipants()
        }
    }

    /**
     * Stores a participants-added event: it saves group metadata, adds each participant with
     * contact details and a thread link, writes a chat line, refreshes the list, then acknowledges
     * delivery to the sender.
     */
    private fun handleParticipantsAdded(response: ResponseAddParticipants) {
        // The server's message id is used as the record id and later as the acknowledgement's room
        // id, so the record and the DELIVER status refer to the same message.
        val uuid = response.getMessageId().toString()
        // This CounterRecord holds the group's thread id, message id, name, picture, sender and
        // creation time, with the enabled flag set to true, and is inserted through
        // insertTypingEvents.
        val typingEvent = CounterRecord()
        typingEvent.setPrefix(response.getThreadId().toString())
        typingEvent.setUnit(uuid)
        typingEvent.setKey(response.getGroupName())
        typingEvent.setLabel(response.getGroupProfilePic())
        typingEvent.setEnabled(true)
        typingEvent.setGroupName(response.getSenderId())
        typingEvent.setLastUpdated(response.getCreatedAt()!!.toLong())
        AppDb.getDatabase(requireActivity())!!.getSettingsDao().insertTypingEvents(typingEvent)
        // Any stored typing status for the thread is deleted once the new group data has been
        // inserted.
        AppDb.getDatabase(mContext)!!.getSettingsDao().deleteTypingStatus(response.getThreadId().toString())
        var simNo = ""
        for (i in response.getParticipants()!!.indices) {
            var contactName = AppDb.getDatabase(requireContext())!!.getDraftDao().
            getStatusCode(response.getParticipants()[i]!!.getPhoneNumber().toString())
            // When the local user is among the added participants, the removed flag set by the
            // leave and removal handlers is cleared again.
            if (response.getParticipants()[i]!!.getId() == Prefs(requireActivity()).getString("user_id", "")) {
                AppDb.getDatabase(requireActivity())!!.getSettingsDao().setRemoved(false, response.getThreadId().toString())
            }
            // One SummaryRecord per participant stores the id, picture, phone number, display
            // name, about text and public key.
            val conversation = SummaryRecord()
            conversation.setTitle(response.getParticipants()[i]!!.getId().toString())
            conversation.setDescription(response.getParticipants()[i]!!.getProfilePicture())
            conversation.setHeading(response.getParticipants()[i]!!.getPhoneNumber())

            // Both branches set the same subheading; only a missing stored name is first replaced
            // by the formatted number.
            if (contactName == null) {
                contactName = PhoneFormatter.format(response.getParticipants()[i]!!.getPhoneNumber())
                conversation.setSubheading(contactName)
            } else {
                conversation.setSubheading(contactName)
            }
            simNo = "$simNo $contactName"
            conversation.setFooter(response.getParticipants()[i]!!.getAbout())
            conversation.setWatermark(response.getParticipants()[i]!!.getPublicKey())
            AppDb.getDatabase(requireActivity())!!.getSettingsDao().insertConversations(conversation)
            // Each participant is also linked to the thread by a ChatUser row, with false as its
            // third argument.
            val attachment = ChatUser(
                response.getThreadId().toString(),
                response.getParticipants()[i]!!.getId().toString(), false
            )
            AppDb.getDatabase(requireActivity())!!.getSettingsDao().insertAttachments(attachment)
        }
        val dummyMessage = OrderRecord()
        dummyMessage.setCurrency(uuid)
        // If getTypingName returns null for the sender, the string concatenation below writes the
        // text "null".
        val senderName = AppDb.getDatabase(requireContext())!!.getSettingsDao().getTypingName(response.getSenderId().toString())
        // The names are quoted and joined: ["Ann", "Bo"] gives "Ann", "Bo" with each name in
        // quotes, and the line reads <sender> added "Ann", "Bo". An empty list leaves only the
        // opening and closing quote.
        dummyMessage.setOrderNumber(senderName + " added " +
            GroupEventHandler.resolveParticipantNames(mContext, response.getParticipantPhoneNumbers()).joinToString("\", \"", "\"", "\"")
        )
        dummyMessage.setCustomerName(response.getCreatedAt().toString())
        dummyMessage.setShippingAddress("")
        dummyMessage.setBillingAddress(response.getThreadId())
        dummyMessage.setTrackingCode(response.getSenderId().toString())
        dummyMessage.setCouponCode("GROUP_EVENT")
        val dao = AppDb.getDatabase(mContext)?.getCallDao()
        if (dao != null) {
            if (dao.getRecipientsFiltered(
                    response.getThreadId().toString(),
                    DateFormatter.currentDate().toString()
                ).isEmpty()) {
                dummyMessage.setDeliveryDate(
                    DateFormatter.formatDate(
                    response.getCreatedAt()!!.toLong())
                )
            }
        } else {
            dummyMessage.setDeliveryDate(DateFormatter.formatDate(response.getCreatedAt()!!.toLong()))
        }
        AppDb.getDatabase(requireActivity())!!.getCallDao().saveMessages(dummyMessage)
        if (requireArguments().getString("threadid") == response.getThreadId().toString()) {
            refreshParticipants()
        }
        // The acknowledgement carries the message id as room id, "DELIVER" as room name, the local
        // user id as room type, the sender as the only member id and the thread id in the
        // createdAt field.
        val updates = ArrayList<String>()
        updates.clear()
        updates.add(response.getSenderId().toString())
        val response1 = ChatRoomInfo()
        response1.setRoomId(response.getMessageId().toString())
        response1.setRoomName("DELIVER")
        response1.setRoomType(Prefs(mContext).getString("user_id", ""))
        response1.setMemberIds(updates)
        response1.setCreatedAt(response.getThreadId().toString())
        ObjectSink.consume(response1)
        // When the socket is disconnected, no acknowledgement is sent and none is queued by this
        // code.
        if (SocketHandler.get().isConnected()) {
            val result = SocketPayloadBuilder.buildMessageStatus(response1)
            SocketHandler.get().sendAcknowledgement("ACKNOWLEDGEMENT", result)
        }
        // The local DELIVER status and current time are written for the message even when the
        // acknowledgement was not sent.
        AppDb.getDatabase(mContext)!!.getCallDao().updateRecipient("DELIVER", System.currentTimeMillis().toString(), response.getMessageId().toString())
    }

    /**
     * All call details come from stored preferences rather than from the response; a missing key
     * falls back to an empty string. Any failure, including a detached fragment, is swallowed.
     */
    private fun showMissedCallNotification(response: ResponseJoinRoom) {
        try {
            val act = requireActivity()
            // These preference keys differ in case from the "user_id" key used elsewhere in this
            // class ("userId" here), so they are separate entries.
            val threadId = Prefs(requireActivity()).getString("threadid", "")
            val userId = Prefs(requireActivity()).getString("userId", "")
            val number = Prefs(requireActivity()).getString("number", "")
            val callType = Prefs(requireActivity()).getString("calltype", "")
            GroupEventHandler.handleCallStatusEvent(
                act, response, threadId, userId,
                number, callType, notificationManager, "Missed Call",
                Prefs(requireActivity()).getString("notiuserName", "")
            )
        } catch (e: Exception) {          }
    }

    /**
     * Exceptions from GroupEventHandler or from requireActivity on a detached fragment are
     * swallowed.
     */
    private fun showSystemNotification(response: ResponseUpdateUserModel) {
        try {
            val act = requireActivity()
            GroupEventHandler.handleBlockOrRemoval(act, response)
        } catch (e: Exception) {          }
    }

    /**
     * The incoming message and the downloader go to GroupEventHandler; any exception, including an
     * uninitialised downloader, is swallowed.
     */
    private fun showMediaNotification(response: ResponseReceiveMessage) {
        try {
            val act = requireActivity()
                GroupEventHandler.processIncomingMessage(act, response, kDownloader)
        } catch (e: Exception) {          }
    }

    private fun showGroupUpdateNotification(response: ResponseScreenCapture) {
        try {
            val act = requireActivity()
            GroupEventHandler.onScreenshotTaken(act, response)
        } catch (e: Exception) {
        }
    }

    /**
     * Another member left: each listed user is dropped from the thread, one "left" line is
     * written, the menu is hidden, and the leave is acknowledged.
     */
    private fun handleUsersLeft(response: LeaveUserGroupCallBack) {
        // Here the server's message id, not a fresh UUID, is stored as the last-seen value and the
        // record id.
        val generatedUUIDFilter = response.getMessageId().toString()
        AppDb.getDatabase(requireActivity())!!.getSettingsDao().setLastSeen(response.getThreadId().toString(), generatedUUIDFilter)
        var simNo = ""
        for (i in response.getUsers()!!.indices) {
            val contactName = AppDb.getDatabase(requireContext())!!.getDraftDao().getStatusCode(response.getUsers()[i]!!.getPhoneNumber().toString())
            AppDb.getDatabase(requireActivity())!!.getSettingsDao().updateParticipant(response.getThreadId().toString(), response.getUsers()[i]!!.getId().toString())
            // The names use the same leading-space format, so users Ann and Bo give the text " Ann
            // Bo left " with its trailing space.
            simNo = if (contactName == null) {
                simNo + " " + PhoneFormatter.format(response.getUsers()[i]!!.getPhoneNumber())
            } else {
                "$simNo $contactName"
            }
        }
        val dummyMessage = OrderRecord()
        dummyMessage.setCurrency(generatedUUIDFilter)
        dummyMessage.setOrderNumber("$simNo left ")
        dummyMessage.setCustomerName(response.getCreatedAt().toString())
        dummyMessage.setShippingAddress("")
        dummyMessage.setBillingAddress(response.getThreadId())
        dummyMessage.setTrackingCode(response.getSenderId().toString())
        dummyMessage.setCouponCode("GROUP_EVENT")
        val dao = AppDb.getDatabase(mContext)?.getCallDao()
        if (dao != null) {
            if (dao.getRecipientsFiltered(response.getThreadId().toString(), DateFormatter.currentDate().toString()).isEmpty()) {
                dummyMessage.setDeliveryDate(DateFormatter.formatDate(response.getCreatedAt()!!.toLong()))
            }
        } else {
            dummyMessage.setDeliveryDate(DateFormatter.formatDate(response.getCreatedAt()!!.toLong()))
        }
        AppDb.getDatabase(requireActivity())!!.getCallDao().saveMessages(dummyMessage)
        // Hidden whether or not the event concerns the displayed thread; refreshParticipants can
        // show it again.
        AppConfig.groupMenuState("hide")
        if (requireArguments().getString("threadid") == response.getThreadId().toString()) {
            refreshParticipants()
        }
        // The same DELIVER acknowledgement used by the other group-event handlers, addressed to
        // the member who left.
        val updates = ArrayList<String>()
        updates.clear()
        updates.add(response.getSenderId().toString())
        val info = ChatRoomInfo()
        info.setRoomId(response.getMessageId().toString())
        info.setRoomName("DELIVER")
        info.setRoomType(Prefs(mContext).getString("user_id", ""))
        info.setMemberIds(updates)
        info.setCreatedAt(response.getThreadId().toString())
        ObjectSink.consume(info)
        if (SocketHandler.get().isConnected()) {
            val result = SocketPayloadBuilder.buildMessageStatus(info)
            SocketHandler.get().sendAcknowledgement("ACKNOWLEDGEMENT", result)
        }
        AppDb.getDatabase(mContext)!!.getCallDao().updateRecipient("DELIVER", System.currentTimeMillis().toString(), response.getMessageId().toString())
    }

    /**
     * Runs only when hasParticipant is true for the thread; otherwise the event is ignored
     * completely, with no flags, record or acknowledgement.
     */
    private fun handleAdminPromotion(t: MakeAdminCallBack) {
        if (AppDb.getDatabase(requireActivity())!!.getSettingsDao().hasParticipant(t.getThreadId().toString())) {
            var simNo = ""
            for (i in t.getUsers()!!.indices) {
                val contactName = AppDb.getDatabase(requireContext())!!.getDraftDao().getStatusCode(t.getUsers()[i]!!.getPhoneNumber().toString())
                // A "You are now an admin" line is written only when the local user is in the
                // promoted list; other promotions just set the flag.
                if (t.getUsers()[i]!!.getId().toString() == Prefs(requireActivity()).getString("user_id", "")) {
                    val generatedUUIDFilter = t.getMessageId().toString()
                    AppDb.getDatabase(requireActivity())!!.getSettingsDao().setLastSeen(t.getThreadId().toString(), generatedUUIDFilter)
                    val dummyMessage = OrderRecord()
                    dummyMessage.setCurrency(generatedUUIDFilter)
                    dummyMessage.setOrderNumber("You are now an admin")
                    dummyMessage.setCustomerName(t.getCreatedAt().toString())
                    dummyMessage.setShippingAddress("")
                    dummyMessage.setBillingAddress(t.getThreadId())
                    dummyMessage.setTrackingCode(t.getSenderId().toString())
                    dummyMessage.setCouponCode("GROUP_EVENT")
                    AppDb.getDatabase(requireActivity())!!.getCallDao().saveMessages(dummyMessage)
                    val dao = AppDb.getDatabase(mContext)?.getCallDao()
                    if (dao != null) {
                        if (dao.getRecipientsFiltered(t.getThreadId().toString(), DateFormatter.currentDate().toString()).isEmpty()) {
                            dummyMessage.setDeliveryDate(DateFormatter.formatDate(t.getCreatedAt()!!.toLong()))
                        }
                    } else {
                        dummyMessage.setDeliveryDate(DateFormatter.formatDate(t.getCreatedAt()!!.toLong()))
                    }
                    AppDb.getDatabase(requireActivity())!!.getCallDao().saveMessages(dummyMessage)
                }
                // The display names are collected but not written into any record in this method.
                simNo = if (contactName == null) simNo + " " + PhoneFormatter.format(t.getUsers()[i]!!.getPhoneNumber())
                else "$simNo $contactName"
                // The same per-user call writes true here and false in the demotion handlers.
                AppDb.getDatabase(requireActivity())!!.getSettingsDao().setTypingForUser(true, t.getThreadId().toString(), t.getUsers()[i]!!.getId()
                    .toString())
            }
            if (requireArguments().getString("threadid") == t.getThreadId().toString()) {
                refreshParticipants()
            }
            // Acknowledges the promotion to its sender, as in the other group-event handlers.
            val updates = ArrayList<String>()
            updates.clear()
            updates.add(t.getSenderId().toString())
            val response = ChatRoomInfo()
            response.setRoomId(t.getMessageId().toString())
            response.setRoomName("DELIVER")
            response.setRoomType(Prefs(mContext).getString("user_id", ""))
            response.setMemberIds(updates)
            response.setCreatedAt(t.getThreadId().toString())
            ObjectSink.consume(response)
            if (SocketHandler.get().isConnected()) {
                val result = SocketPayloadBuilder.buildMessageStatus(response)
                SocketHandler.get().sendAcknowledgement("ACKNOWLEDGEMENT", result)
            }
            AppDb.getDatabase(mContext)!!.getCallDao().updateRecipient("DELIVER", System.currentTimeMillis().toString(), t.getMessageId().toString())
        }
    }

    /**
     * Unlike handleAdminPromotion, this runs without a hasParticipant check, so the flags, menu
     * state and acknowledgement are handled for any thread.
     */
    private fun handleAdminDemotion(response: RemoveAdminCallBack) {
        var simNo: String
        simNo = ""
        for (i in response.getUsers()!!.indices) {
            val contactName = AppDb.getDatabase(requireContext())!!.getDraftDao().getStatusCode(response.getUsers()[i]!!.getPhoneNumber().toString())
            // A "You are no longer an admin" line is written only when the local user is among the
            // demoted users.
            if (response.getUsers()[i]!!.getId().toString() == Prefs(requireActivity()).getString("user_id", "")) {
                val generatedUUIDFilter = response.getMessageId().toString()
                AppDb.getDatabase(requireActivity())!!.getSettingsDao().setLastSeen(response.getThreadId().toString(), generatedUUIDFilter)
                val dummyMessage = OrderRecord()
                dummyMessage.setCurrency(generatedUUIDFilter)
                dummyMessage.setOrderNumber("You are no longer an admin")
                dummyMessage.setCustomerName(response.getCreatedAt().toString())
                dummyMessage.setShippingAddress("")
                dummyMessage.setBillingAddress(response.getThreadId())
                dummyMessage.setTrackingCode(response.getSenderId().toString())
                dummyMessage.setCouponCode("GROUP_EVENT")
                val dao = AppDb.getDatabase(mContext)?.getCallDao()
                if (dao != null) {
                    if (dao.getRecipientsFiltered(response.getThreadId().toString(), DateFormatter.currentDate().toString()).isEmpty()) {
                        dummyMessage.setDeliveryDate(DateFormatter.formatDate(response.getCreatedAt()!!.toLong()))
                    }
                } else {
                    dummyMessage.setDeliveryDate(DateFormatter.formatDate(response.getCreatedAt()!!.toLong()))
                }
                AppDb.getDatabase(requireActivity())!!.getCallDao().saveMessages(dummyMessage)
            }
            simNo = if (contactName == null) simNo + " " + PhoneFormatter.format(response.getUsers()[i]!!.getPhoneNumber())
            else "$simNo $contactName"
            AppDb.getDatabase(requireActivity())!!.getSettingsDao().setTypingForUser(false, response.getThreadId().toString(), response.getUsers()[i]!!.getId()
                .toString())
        }
        // After a demotion the group menu is hidden; refreshParticipants decides whether it comes
        // back.
        AppConfig.groupMenuState("hide")
        if (requireArguments().getString("threadid") == response.getThreadId().toString()) {
            refreshParticipants()
        }
        // Acknowledges the demotion to its sender.
        val updates = ArrayList<String>()
        updates.clear()
        updates.add(response.getSenderId().toString())
        val info = ChatRoomInfo()
        info.setRoomId(response.getMessageId().toString())
        info.setRoomName("DELIVER")
        info.setRoomType(Prefs(mContext).getString("user_id", ""))
        info.setMemberIds(updates)
        info.setCreatedAt(response.getThreadId().toString())
        ObjectSink.consume(info)
        if (SocketHandler.get().isConnected()) {
            val result = SocketPayloadBuilder.buildMessageStatus(info)
            SocketHandler.get().sendAcknowledgement("ACKNOWLEDGEMENT", result)
        }
        AppDb.getDatabase(mContext)!!.getCallDao().updateRecipient("DELIVER", System.currentTimeMillis().toString(), response.getMessageId().toString())
    }

    /**
     * Handles a removal made by another member, and only for a thread that hasParticipant reports;
     * other events are ignored.
     */
    private fun handleUsersAddedEvent(t: RemoveGroupUserCallBack) {
        if (AppDb.getDatabase(requireActivity())!!.getSettingsDao().hasParticipant(t.getThreadId().toString())) {
            val generatedUUIDFilter = t.getMessageId().toString()
            AppDb.getDatabase(requireActivity())!!.getSettingsDao().setLastSeen(t.getThreadId().toString(), generatedUUIDFilter)
            var simNo = ""
            for (i in t.getUsers()!!.indices) {
                var contactName = AppDb.getDatabase(requireContext())!!.getDraftDao().getStatusCode(t.getUsers()[i]!!.getPhoneNumber().toString())
                if (contactName == null) {
                    contactName = PhoneFormatter.format(t.getUsers()[i]!!.getPhoneNumber())
                }
                simNo = "$simNo $contactName"
                AppDb.getDatabase(requireActivity())!!.getSettingsDao().updateParticipant(t.getThreadId().toString(), t.getUsers()[i]!!.getId().toString())
                // If the local user was removed, the thread is flagged as removed, which shows the
                // delete option on the next refresh.
                if (t.getUsers()[i]!!.getId() == Prefs(requireActivity()).getString("user_id", "")) {
                    AppDb.getDatabase(requireActivity())!!.getSettingsDao().setRemoved(true, t.getThreadId().toString())
                }
            }
            val dummyMessage = OrderRecord()
            dummyMessage.setCurrency(generatedUUIDFilter)
            val senderName = AppDb.getDatabase(requireContext())!!.getSettingsDao().getTypingName(
                t.getSenderId().toString()
            )
            // With sender "Sam" and removed user "Bo", the text reads: Sam removed " Bo", because
            // of the leading space in the name list.
            dummyMessage.setOrderNumber(senderName + " removed \"" + simNo + "\"")
            dummyMessage.setCustomerName(t.getCreatedAt().toString())
            dummyMessage.setShippingAddress("")
            dummyMessage.setBillingAddress(t.getThreadId())
            dummyMessage.setTrackingCode(t.getSenderId().toString())
            dummyMessage.setCouponCode("GROUP_EVENT")
            AppDb.getDatabase(requireActivity())!!.getCallDao().saveMessages(dummyMessage)
            val dao = AppDb.getDatabase(mContext)?.getCallDao()
            if (dao != null) {
                if (dao.getRecipientsFiltered(t.getThreadId().toString(), DateFormatter.currentDate().toString()).isEmpty()) {
                    dummyMessage.setDeliveryDate(DateFormatter.formatDate(t.getCreatedAt()!!.toLong()))
                }
            } else {
                dummyMessage.setDeliveryDate(DateFormatter.formatDate(t.getCreatedAt()!!.toLong()))
            }
            AppDb.getDatabase(requireActivity())!!.getCallDao().saveMessages(dummyMessage)
            if (requireArguments().getString("threadid") == t.getThreadId().toString()) {
                refreshParticipants()
            }
            // The removal is acknowledged to its sender as DELIVER.
            val updates = ArrayList<String>()
            updates.clear()
            updates.add(t.getSenderId().toString())
            val response = ChatRoomInfo()
            response.setRoomId(t.getMessageId().toString())
            response.setRoomName("DELIVER")
            response.setRoomType(Prefs(mContext).getString("user_id", ""))
            response.setMemberIds(updates)
            response.setCreatedAt(t.getThreadId().toString())
            ObjectSink.consume(response)
            if (SocketHandler.get().isConnected()) {
                val result = SocketPayloadBuilder.buildMessageStatus(response)
                SocketHandler.get().sendAcknowledgement("ACKNOWLEDGEMENT", result)
            }
            AppDb.getDatabase(mContext)!!.getCallDao().updateRecipient("DELIVER", System.currentTimeMillis().toString(), t.getMessageId().toString())
        }
    }

    /**
     * Handles a group change by another member: a non-null picture is treated as an icon change,
     * and anything else as a subject change.
     */
    private fun handleGroupInfoChanged(response: UpdateGroupCallBack) {
        val generatedUUIDFilter = response.getMessageId().toString()
        AppDb.getDatabase(requireActivity())!!.getSettingsDao().setLastSeen(response.getThreadId().toString(), generatedUUIDFilter)
        // Here simNo holds the sender's stored name, not a list of numbers.
        val simNo = AppDb.getDatabase(requireContext())!!.getSettingsDao().
        getTypingName(response.getSenderId().toString())
        val dummyMessage = OrderRecord()
        val subject = response.getGroupName()
        // When an update carries both a picture and a name, only the icon branch runs and the name
        // is not stored.
        if (response.getGroupProfilePic() != null) {
            AppDb.getDatabase(requireActivity())!!.getSettingsDao().setParticipantLabel(response.getThreadId().toString(), response.getGroupProfilePic().toString())
            dummyMessage.setOrderNumber("$simNo changed the group's icon")

            // The new icon is loaded at once, with the same header, placeholder and cache settings
            // as in onViewCreated.
            val url = AppUtils.getImagePath()+ PhoneFormatter.format(response.getGroupProfilePic())
            val glideUrl = GlideUrl(url,
                LazyHeaders.Builder().addHeader("User-Agent", ConstentKeys.companion.getUserAgent()).build())
            Glide.with(mContext)
                .load(glideUrl)
                .placeholder(R.drawable.ic_group_white_24dp)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_group_white_24dp)
                .into(binding.profilePhotoImageView)
        } else {
            // A null group name is stored as the text "null", and the line then quotes "null".
            AppDb.getDatabase(requireActivity())!!.getSettingsDao().setLocalSeen(response.getThreadId().toString(), response.getGroupName().toString())
            dummyMessage.setOrderNumber("$simNo changed the subject \"$subject\"")
            // Only the collapsing toolbar's title changes; the profileGroupToolbar title set in
            // onViewCreated keeps its earlier value.
            binding.collapsingToolbarLayout.setTitle(subject)
        }
        dummyMessage.setCurrency(generatedUUIDFilter)
        dummyMessage.setCustomerName(response.getCreatedAt().toString())
        dummyMessage.setShippingAddress("")
        dummyMessage.setBillingAddress(response.getThreadId())
        dummyMessage.setTrackingCode(response.getSenderId().toString())
        dummyMessage.setCouponCode("GROUP_EVENT")
        val dao = AppDb.getDatabase(mContext)?.getCallDao()
        if (dao != null) {
            if (dao.getRecipientsFiltered(response.getThreadId().toString(), DateFormatter.currentDate().toString()).isEmpty()) {
                dummyMessage.setDeliveryDate(DateFormatter.formatDate(response.getCreatedAt()!!.toLong()))
            }
        } else {
            dummyMessage.setDeliveryDate(DateFormatter.formatDate(response.getCreatedAt()!!.toLong()))
        }
        AppDb.getDatabase(requireActivity())!!.getCallDao().saveMessages(dummyMessage)
        // The change is acknowledged to its sender as DELIVER; with no socket connection, only the
        // local status is updated.
        val updates = ArrayList<String>()
        updates.clear()
        updates.add(response.getSenderId().toString())
        val info = ChatRoomInfo()
        info.setRoomId(response.getMessageId().toString())
        info.setRoomName("DELIVER")
        info.setRoomType(Prefs(mContext).getString("user_id", ""))
        info.setMemberIds(updates)
        info.setCreatedAt(response.getThreadId().toString())
        ObjectSink.consume(info)
        if (SocketHandler.get().isConnected()) {
            val result = SocketPayloadBuilder.buildMessageStatus(info)
            SocketHandler.get().sendAcknowledgement("ACKNOWLEDGEMENT", result)
        }
        AppDb.getDatabase(mContext)!!.getCallDao().updateRecipient("DELIVER", System.currentTimeMillis().toString(), response.getMessageId().toString())
    }

    /**
     * The "isBlockedByAdmin" preference counts as blocked only when it reads "true" in any letter
     * case; the empty default means allowed.
     */
    private fun onGroupMenuClick(v: View) {
        if (!Prefs(mContext).getString("isBlockedByAdmin", "").toBoolean()) {
            // The popup is anchored to the view found through the activity by id, not to the
            // tapped view; if that id is missing, !! throws.
            showGroupOptionsMenu(requireActivity().findViewById<View>(R.id.menu_groupiv)!!)
        } else {
            val blockedMessage = getString(R.string.you_have_been_blocked_by_admin)
            showInfoDialog(blockedMessage)
        }
    }

    /**
     * Deletion is offered through a dialog that cannot be cancelled by back press or outside taps,
     * so one of its two buttons must be chosen.
     */
    private fun showDeleteGroupDialog(v: View) {
        if (!Prefs(mContext).getString("isBlockedByAdmin", "").toBoolean()) {
            val alertDialog = AlertDialog.Builder(requireActivity())
            alertDialog.setTitle(resources.getString(R.string.deletegroupThread))
            alertDialog.setMessage(resources.getString(R.string.clearChatMsg))
            alertDialog.setPositiveButton(
                "Delete group"
            ) { dialog, which -> onDeleteGroupConfirmed(dialog, which) }
            alertDialog.setNegativeButton("Cancel") { dialog, which -> onDeleteDialogCancel(dialog, which) }
            val dialog = alertDialog.create()
            dialog.setCancelable(false)
            dialog.show()
        } else {
            val blockedMessage = getString(R.string.you_have_been_blocked_by_admin)
            showInfoDialog(blockedMessage)
        }
    }

    /**
     * The AlertDialog closes itself when the button is pressed, so nothing else is needed here.
     */
    private fun onDeleteDialogCancel(dialog: DialogInterface?, which: Int) {
    }

    private fun onDeleteGroupConfirmed(dialog: DialogInterface?, which: Int) {
        // Deletion is local only: the group, its messages and members are removed from the database with no
        // socket call, then the screen returns to the main fragment.
        AppDb.getDatabase(requireActivity())!!.getSettingsDao().removeParticipant(requireArguments().getString("threadid").toString())
        val navController = Navigation.findNavController(requireView())
        navController.navigate(R.id.action_viewgroupprofile_to_mainfragment)
    }

    /**
     * The thread id is passed on under "threadId" with a capital I, while this fragment reads
     * "threadid"; receiving screens must use the capitalised key.
     */
    private fun openGroupIcon(v: View) {
        val args = Bundle()
        args.putString("threadId", requireArguments().getString("threadid"))
        val navController = Navigation.findNavController(requireView())
        navController.navigate(R.id.action_viewgroupprofile_to_viewGroupIconFragment, args)
    }

    private fun openGroupDocs(v: View) {
        val args = Bundle()
        args.putString("threadId", requireArguments().getString("threadid"))
        val navController = Navigation.findNavController(requireView())
        navController.navigate(R.id.action_viewgroupprofile_to_viewdocListFragment, args)
    }

    /**
     * Before navigating, setVisible(false) is written through the draft DAO; openAddParticipants
     * repeats the same steps for the menu item.
     */
    private fun onAddParticipantsClick(v: View) {
        if (!Prefs(mContext).getString("isBlockedByAdmin", "").toBoolean()) {
            AppDb.getDatabase(requireActivity())!!.getDraftDao().setVisible(false)
            val args = Bundle()
            args.putString("threadId", requireArguments().getString("threadid"))
            val navController = Navigation.findNavController(requireView())
            navController.navigate(R.id.action_viewprofilefragment_to_addparticipantsGroupFragment, args)
        } else {
            val blockedMessage = getString(R.string.you_have_been_blocked_by_admin)
            showInfoDialog(blockedMessage)
        }
    }

    private fun showExitGroupDialog(v: View?) {
        if (!Prefs(mContext).getString("isBlockedByAdmin", "").toBoolean()) {
            val alertDialog = AlertDialog.Builder(requireActivity())
            // With group name Team, the prompt reads: Exit "Team" group?
            alertDialog.setMessage("Exit \"$groupName\" group?")
            alertDialog.setPositiveButton("Exit") { dialog, which -> onExitConfirmed(dialog, which) }
            alertDialog.setNegativeButton("Cancel") { dialog, which -> onExitDialogCancel(dialog, which) }
            val dialog = alertDialog.create()
            dialog.setCancelable(false)
            dialog.show()
        } else {
            val blockedMessage = getString(R.string.you_have_been_blocked_by_admin)
            showInfoDialog(blockedMessage)
        }
    }

    private fun onExitDialogCancel(dialog: DialogInterface?, which: Int) {
    }

    /**
     * The exitEnabled flag lets one exit request through per second: a second tap within 1000 ms
     * is ignored, and one after that sends again.
     */
    private fun onExitConfirmed(dialog: DialogInterface?, which: Int) {
        if (exitEnabled) {
            exitEnabled = false
            removeSocketListener()
            exitGroup()
            Handler(Looper.getMainLooper()).postDelayed({
                exitEnabled = true
            }, 1000)
        }
    }

    /**
     * Builds the leave request: a new UUID as media id, the local user id as mime type, a
     * one-element id list as tags and the thread id as caption.
     */
    private fun exitGroup() {
        userIds.clear()
        userIds.add(Prefs(requireActivity()).getString("user_id", "").toString())
        val request = MediaAttachment()
        request.setMediaId(AppUtils.generateUuid())
        request.setMimeType(Prefs(requireActivity()).getString("user_id", ""))
        request.setTags(userIds)
        request.setCaption(requireArguments().getString("threadid"))
        // The request's string form is passed to ObjectSink, prefixed with "Exit Group ---".
        ObjectSink.consume("Exit Group --- $request")
        // Nothing is sent while disconnected; the screen does not change here, and only a later
        // leave callback updates it.
        if (SocketHandler.get().isConnected()) {
            val payload = SocketPayloadBuilder.buildLeaveUser(request)
            SocketHandler.get().leaveUser("LEAVE_USER", payload)
        }
    }

    /**
     * The action dialog is dismissed before the flag check, so a blocked second tap still closes
     * the dialog.
     */
    private fun onMakeAdminClick(infoSystem: Dialog, fragment: ViewGroupProfileFragment, groupAdmin: Boolean?, userid: String?, threadid: String?, v: View) {
        infoSystem.dismiss()
        if (popupActionEnabled) {
            popupActionEnabled = false
            removeSocketListener()
            // Only an explicit false promotes the user; true and null both send REMOVE_ADMIN.
            if (groupAdmin == false) {
                makeAdmin(userid, threadid)

            } else {
                removeAdmin(userid, threadid)
            }
            Handler(Looper.getMainLooper()).postDelayed({
                popupActionEnabled = true
            }, 1000)
        }
    }

    /**
     * The MAKE_ADMIN request carries a new UUID, the local user id, the target in userIds and the
     * thread id in the duration field.
     */
    private fun makeAdmin(userid: String?, threadid: String?) {
        userIds.clear()
        userIds.add(userid.toString())
        val dataTransfer = AudioClip()
        dataTransfer.setClipId(AppUtils.generateUuid())
        dataTransfer.setTitle(Prefs(requireActivity()).getString("user_id", ""))
        dataTransfer.setKeywords(userIds)
        dataTransfer.setDuration(threadid)
        if (SocketHandler.get().isConnected()) {
            val result = SocketPayloadBuilder.buildMakeAdmin(dataTransfer)
            SocketHandler.get().makeAdmin("MAKE_ADMIN", result)
        }
    }

    /**
     * The REMOVE_ADMIN request carries a new UUID, the local user id as product name, the target
     * in userIds and the thread id as price.
     */
    private fun removeAdmin(userid: String?, threadid: String?) {
        userIds.clear()
        userIds.add(userid.toString())
        val product = ProductListing()
        product.setProductId(AppUtils.generateUuid())
        product.setProductName(Prefs(requireActivity()).getString("user_id", ""))
        product.setImageUrls(userIds)
        product.setPrice(threadid)
        if (SocketHandler.get().isConnected()) {
            val result = SocketPayloadBuilder.buildRemoveAdminGroup(product)
            SocketHandler.get().removeAdmin("REMOVE_ADMIN", result)
        }
    }

    /**
     * From showUserActionDialog, contactName receives the display name and user receives the user
     * id, so the prompt shows the name and the request uses the id.
     */
    private fun onRemoveUserClick(infoSystem: Dialog, fragment: ViewGroupProfileFragment, contactName: String?, user: String?, threadid: String?, v: View) {
        infoSystem.dismiss()
        val alertDialog = AlertDialog.Builder(requireActivity())
        // For user Bo in group Team, the text reads: Remove Bo from "Team" Group.
        alertDialog.setMessage("Remove $contactName from \"$groupName\" Group.")
        alertDialog.setPositiveButton("OK") { dialog, which -> onRemoveUserConfirmed(user, threadid, dialog, which) }
        alertDialog.setNegativeButton("Cancel") { dialog, which -> onRemoveDialogCancel(dialog, which) }
        val dialog = alertDialog.create()
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun onRemoveDialogCancel(dialog: DialogInterface?, which: Int) {
    }

    /**
     * Same one-second guard as the exit flow: repeated OK taps within 1000 ms send at most one
     * removal.
     */
    private fun onRemoveUserConfirmed(user: String?, threadid: String?, dialog: DialogInterface?, which: Int) {
        if (removeUserEnabled) {
            removeUserEnabled = false
            removeSocketListener()
            removeGroupUser(user, threadid)
            Handler(Looper.getMainLooper()).postDelayed({
                removeUserEnabled = true
            }, 1000)
        }
    }

    /**
     * The request holds a new UUID, the local user id, the target id list and the thread id, and
     * is sent through addUserToGroup under the event name "REMOVE_GROUP_USER".
     */
    private fun removeGroupUser(user: String?, threadid: String?) {
        userIds.clear()
        userIds.add(user.toString())
        val order = OrderRequest()
        order.setOrderId(AppUtils.generateUuid())
        order.setCustomerName(Prefs(requireActivity()).getString("user_id", ""))
        order.setItemIds(userIds)
        order.setNotes(threadid)
        if (SocketHandler.get().isConnected()) {
            val result = SocketPayloadBuilder.buildRemoveUserFromGroup(order)
            SocketHandler.get().addUserToGroup("REMOVE_GROUP_USER", result)
        }
    }

    /**
     * The info dialog is shown on the parent fragment manager, tagged with its class name.
     */
    private fun showInfoDialog(message: String) {
        MessageDialog(message).show(parentFragmentManager, MessageDialog::class.java.simpleName)
    }

    /**
     * Reloads the participant list, the count text, the exit or delete options and the admin-only
     * controls from the database.
     */
    private fun refreshParticipants() {
        // The local user id is passed to the query, which lists the local user's own row first
        // while it is a member; the admin check below reads entry 0 only when it is that row.
        val participants = AppDb.getDatabase(requireContext())!!.getSettingsDao().getParticipants(requireArguments().getString("threadid"), Prefs(requireActivity()).getString("user_id", ""))
        binding.participantsRecyclerView.setHasFixedSize(true)
        // Five rows give "5 participants" in both the count view and the status view.
        binding.noOfParticipantsTextView.setText("${participants.size} participants")
        binding.statusTimestampTextView.setText("${participants.size} participants")
        // A thread the user has left shows only the delete option and hides add-participants; in
        // the other branch add-participants is decided by the admin check below.
        if (AppDb.getDatabase(requireActivity())!!.getSettingsDao().hasLeftGroup(requireArguments().getString("threadid").toString())) {
            binding.deleteGroupLayout.visibility = View.VISIBLE
            binding.exitGroupLayout.visibility = View.GONE
            binding.addParticipantsLayout.visibility = View.GONE

        } else {
            binding.deleteGroupLayout.visibility = View.GONE
            binding.exitGroupLayout.visibility = View.VISIBLE
        }
        // With no rows, the admin controls and the list keep whatever state they had before.
        if (participants.size > 0) {
            if (participants[0].getIsAdmin() == true && participants[0].getUserId() == Prefs(requireActivity()).getString("user_id", "")) {
                binding.addParticipantsLayout.visibility = View.VISIBLE
                AppConfig.groupMenuState("show")
                binding.menuGroupImageView.visibility = View.VISIBLE
            } else {
                AppConfig.groupMenuState("hide")
                binding.addParticipantsLayout.visibility = View.GONE
                binding.menuGroupImageView.visibility = View.GONE
            }
            binding.participantsRecyclerView.setHasFixedSize(true)
            binding.participantsRecyclerView.setLayoutManager(LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false))
            // The adapter gets this fragment as its listener, so a tapped row calls
            // onParticipantSelected.
            binding.participantsRecyclerView.setAdapter(GroupParticipantsAdapter(requireActivity(),
                participants as MutableList<ResponseGroupParticipants>, this))
        }
    }

    /**
     * The count shown comes from getUnsentMessages for the thread; the horizontal list uses
     * getDraftMessages.
     */
    private fun refreshGroupEvents() {
        val participantCount = AppDb.getDatabase(requireActivity())!!.getCallDao().getUnsentMessages(requireArguments().getString("threadid").toString()).size
        binding.noOfMediaLinksDocsTextView.setText(participantCount.toString())
        val mediaItems = AppDb.getDatabase(requireActivity())!!.getCallDao().getDraftMessages(requireArguments().getString("threadid").toString())
        // A zero count hides the whole media section, even when getDraftMessages returned rows; a
        // positive count with no rows shows the header without the list.
        if (participantCount > 0) {
            binding.constraintLayoutMedia.visibility = View.VISIBLE
            binding.attachmentsTextView.visibility = View.VISIBLE
            if (mediaItems.size > 0) {
                binding.attachmentsRecyclerView.visibility = View.VISIBLE
                binding.attachmentsRecyclerView.setHasFixedSize(true)
                binding.attachmentsRecyclerView.setLayoutManager(LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false))
                binding.attachmentsRecyclerView.setAdapter(MediaLinksAdapter(requireActivity(),
                    mediaItems as MutableList<OrderRecord>, this))
            } else {
                binding.attachmentsRecyclerView.visibility = View.GONE
            }
        } else {
            binding.attachmentsRecyclerView.visibility = View.GONE
            binding.attachmentsTextView.visibility = View.GONE
            binding.constraintLayoutMedia.visibility = View.GONE
        }
    }

    /**
     * Runs before onViewCreated and sets everything that method depends on: mContext, the binding,
     * the notification manager and socketListener.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContext = inflater.context
        _binding = GroupProfileBinding.inflate(inflater, container, false)
        notificationManager = requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        socketListener = this
        // A global flag is set to "Yes" each time the view is created.
        AppConfig.setAppFlag("Yes")
        return binding.root
    }

    /**
     * The popup offers two actions, and both repeat the block check before navigating.
     */
    private fun showGroupOptionsMenu(view: View) {
        val popup = PopupMenu(requireContext(), view)
        val popupMenu = popup.getMenuInflater()
        popupMenu.inflate(R.menu.menu_group_profile_option, popup.getMenu())
        popup.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item ->
            when (item.getItemId()) {
                R.id.menu_add_participants -> openAddParticipants()
                R.id.menu_change_group_subject -> openChangeSubject()
            }
            // Returning true marks every click, including unlisted items, as consumed.
            true
        })
        popup.show()
    }

    private fun openAddParticipants() {
        if (!Prefs(mContext).getString("isBlockedByAdmin", "").toBoolean()) {
            AppDb.getDatabase(requireActivity())!!.getDraftDao().setVisible(false)
            val args = Bundle()
            args.putString("threadId", requireArguments().getString("threadid"))
            val navController = Navigation.findNavController(requireView())
            navController.navigate(R.id.action_viewprofilefragment_to_addparticipantsGroupFragment, args)
        } else {
            val blockedMessage = getString(R.string.you_have_been_blocked_by_admin)
            showInfoDialog(blockedMessage)
        }
    }

    /**
     * The current toolbar title is passed as "subject" so the next screen can prefill it.
     */
    private fun openChangeSubject() {
        if (!Prefs(mContext).getString("isBlockedByAdmin", "").toBoolean()) {
            val args = Bundle()
            args.putString("threadId", requireArguments().getString("threadid"))
            args.putString("subject", binding.profileGroupToolbar.getTitle().toString())
            val navController = Navigation.findNavController(requireView())
            navController.navigate(R.id.action_viewprofilefragment_to_changeGroupSubjectFragment, args)
        } else {
            val blockedMessage = getString(R.string.you_have_been_blocked_by_admin)
            showInfoDialog(blockedMessage)
        }
    }

    /*Show User Dialog*/
    override fun onParticipantSelected(s: String?, s2: String?, b2: Boolean?) {
        // Parameters arrive as user id, display name and admin flag, in the order
        // showUserActionDialog expects after the thread id.
        if (!Prefs(mContext).getString("isBlockedByAdmin", "").toBoolean()) {
            // Tapping your own row does nothing; only other members open the action dialog.
            if (s != Prefs(requireActivity()).getString("user_id", "")) {
                showUserActionDialog(s, requireArguments().getString("threadid"), s2, b2)
            }
        } else {
            val blockedMessage = getString(R.string.you_have_been_blocked_by_admin)
            showInfoDialog(blockedMessage)
        }
    }

    private fun showUserActionDialog(userid: String?, threadid: String?, user: String?, groupAdmin: Boolean?) {
        val infoSystem = Dialog(requireActivity())
        // A transparent background and no title leave only the popup_groupaction layout visible.
        infoSystem.getWindow()!!.setBackgroundDrawable(ColorDrawable(0))
        infoSystem.requestWindowFeature(Window.FEATURE_NO_TITLE)
        infoSystem.setContentView(R.layout.popup_groupaction)
        val tvMessage = infoSystem.findViewById<TextView>(R.id.tv_message_user)!!
        val tvMakeAdmin = infoSystem.findViewById<TextView>(R.id.tv_makegroup_admin)!!
        val tvRemoveUser = infoSystem.findViewById<TextView>(R.id.tv_remove_user)!!
        // Only a true flag shows the dismiss label; false and null both show "Make group admin".
        val strName = if (groupAdmin == true) "Dismiss as admin" else "Make group admin"
        tvMakeAdmin.text = strName
        tvMessage.text = "Message $user"
        tvRemoveUser.text = "Remove $user"
        tvMakeAdmin.setOnClickListener { v -> onMakeAdminClick(infoSystem, this, groupAdmin, userid, threadid, v) }
        // The display name is passed before the user id here, matching onRemoveUserClick's
        // parameter order.
        tvRemoveUser.setOnClickListener { v -> onRemoveUserClick(infoSystem, this, user, userid, threadid, v) }
        val window = infoSystem.getWindow()
        // The dialog spans the screen width and wraps its height.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        infoSystem.show()
    }

}
