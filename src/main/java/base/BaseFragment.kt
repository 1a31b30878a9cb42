/*
 * Mirrors the base activity for fragments. It provides empty View.OnClickListener and
 * ChatActionListener callbacks to override, plus toast, URL, navigation, keyboard and
 * progress-dialog helpers that reach the host through context, requireActivity and requireContext.
 * onViewCreated forwards to the onViewReady hook, so subclasses set up views there once the view
 * exists. Each onResume repeats the developer-mode and app-lock checks and, when SocketHandler
 * reports no connection, starts SocketReconnectionService; connectSocket reconnects directly
 * instead. Helpers that call requireActivity or requireContext throw IllegalStateException when
 * the fragment is not attached, so they belong between onAttach and onDetach.
 */
package base

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.chat.ChatUser
import listeners.ChatActionListener
import app.model.ForwardMessageListModel
import app.model.ProfileSummary
import app.model.ProfileWithFlag
import app.socket2.SocketHandler
import app.ui.AppConfig
import app.ui.AppUtils
import app.ui.DialogFactory
import com.obvador.vaves.R
import com.obvador.vaves.services.SocketReconnectionService
import dialog.DialogProvider

abstract class BaseFragment : Fragment(), View.OnClickListener, ChatActionListener {

    /**
     * Set by showProgressDialog. cancelProgressDialog cancels it while it is showing but keeps the
     * reference.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Returns the Fragment default, which is null unless a layout id was given to the Fragment
        // constructor. Subclasses inflate their own layout.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super, so the view passed in already exists. Subclasses put setup in
        // onViewReady instead of overriding onViewCreated.
        onViewReady()
    }

    /**
     * Empty by default. It runs once per created view, so it runs again if the view is recreated.
     */
    protected open fun onViewReady() {
    }

    /** Subclasses release their views and lists here. */
    open fun clearViews() {}

    /**
     * The empty callbacks from here on do nothing by default, so a subclass overrides only those
     * its screen handles.
     */
    override fun onCountrySelected(chatId: String?, userId: String?, status: String?) {
    }

    override fun scrollToPosition(position: Int) {
    }

    override fun onBlockedMessageClicked(userId: String?, status: String?) {
    }

    override fun openProfile(
        chatId: String?,
        messageId: String?,
        senderId: String?,
        senderName: String?,
        profilePic: String?,
        content: String?,
        isForwarded: Boolean?,
        isMine: Boolean?,
        time: String?,
        arrayusers: MutableList<ChatUser>,
        status: String?

    ) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun a0(count: Int) {
    }

    override fun openChat(
        groupId: String?,
        groupName: String?,
        groupType: String?,
        groupPic: String?,
        groupDesc: String?,
        isAdmin: Boolean?,
        isMuted: Boolean?,
        createdBy: String?,
        arrayusers: MutableList<ChatUser>,
        createdAt: String?
    ) {
    }

    override fun onParticipantClick(userId: String, userName: String) {
    }

    override fun onParticipantSelected(messageId: String?, chatId: String?, flagged: Boolean?) {
    }

    override fun startCall(
        chatId: String?,
        chatName: String?,
        message: String?,
        time: String?,
        flag: Boolean?,
        status: String?
    ) {
    }

    override fun onSettingSelected(count: Int?) {
    }

    override fun onUnblockClick(messageId: String?, count: Int) {
    }

    override fun onUsersSelected(addedUserList: List<ProfileWithFlag>) {
    }

    override fun onUserUnselected(removedUserList: List<ProfileWithFlag>) {
    }

    override fun onForwardMessage(
        chatId: String?,
        chatName: String?,
        lastMessage: String?,
        profilePic: String?,
        status: String?,
        time: String?,
        position: Int,
        userId: String,
        checkItem: CheckBox
    ) {
    }

    /**
     * Takes a nullable View, unlike the activity base, so overrides must handle a null v.
     */
    override fun onClick(v: View?) {
       /*All on Click Listeners Overidden From this Class Instance*/
    }

    /**
     * Uses the fragment's context, so call it only while the fragment is attached.
     */
    open fun showToast(message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onResume() {
        super.onResume()

        // One try covers all three checks. An exception from any of them, including
        // requireActivity on a detached fragment, is swallowed, and the checks after it are
        // skipped.
        try {
            // Same check as in the activity base, run on each fragment resume. The dialog cannot
            // be cancelled, and its button ends the app through AppUtils.killApp on the host
            // activity.
            if (AppUtils.isDeveloperModeEnabled(requireActivity().contentResolver)) {
                DialogProvider
                    .build(requireActivity())
                    .title(
                        "Security Alert",
                        ContextCompat.getColor(requireActivity(), android.R.color.black)
                    )
                    .message(
                        "You are unable to open the app because of your phone settings.",
                        ContextCompat.getColor(requireActivity(), android.R.color.black)
                    )
                    .icon(
                        R.drawable.ic_logo
                    )
                    .positiveButton(
                        "Close Okay",
                        R.drawable.bg_app,
                        ContextCompat.getColor(requireActivity(), android.R.color.white)
                    ) {
                        AppUtils.killApp(requireActivity())
                    }.setCancelable(false)
            }

            // Removes the channel only when the stored lock state is exactly "Yes".
            if (AppConfig.getAppLockState() == "Yes") {
                AppUtils.deleteNotificationChannel(requireActivity(), "10001")
            }

            // Checks the socket on every resume. When it is down, the reconnect is handed to
            // SocketReconnectionService as a started service, rather than calling checkReconnect
            // here as connectSocket does.
            if (!SocketHandler.get().isConnected()) {
                requireActivity().startService(
                    Intent(
                        requireActivity(),
                        SocketReconnectionService::class.java
                    )
                )
            }
        } catch (e: Exception) {
        }


    }

    override fun onUsersDeselected(removedUserList: List<ProfileSummary>) {
    }

    override fun onSelectedGroupsChanged(addedUserList: List<ProfileSummary>) {
    }

    override fun downloadMedia(
        mediaId:String?,
        messageId: String,
        receiverId: String,
        progress: Int,
        mediaProgress: ProgressBar,
        mediaVideoProgress: ProgressBar
    ) {
    }

    override fun onCallLogDelete(messageId: String?, duration: Long) {
    }

    /*
   * To Open links in the browser.
   * */


    fun openUrl(context: Context, url: String?) {
        // With ACTION_VIEW and the parsed URI, the system picks an app that can show the link.
        // startActivity throws ActivityNotFoundException when no app can handle it.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        context.startActivity(intent)
    }

    override fun onSelectionChanged(
        count: Int,
        isSingle: Boolean,
        action: String,
        addForwardMessage: List<ForwardMessageListModel>
    ) {
    }


    companion object


    fun startActivityAndFinish(activity: Activity?, c: Class<*>?, bundle: Bundle?) {
        // Builds the intent from the fragment's context, then starts it and finishes the host
        // through requireActivity. A non-null bundle goes under the extra key "Vaves".
        val intent = Intent(context, c)
        if (bundle != null) {
            intent.putExtra("Vaves", bundle)
        }
        requireActivity().startActivity(intent)
        requireActivity().finish()
    }

    open fun hideKeyboard() {
        // Reads focus from the host activity because the fragment has no window of its own. When
        // no view has focus, nothing happens.
        val view = requireActivity().currentFocus
        view?.let { v ->
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    /**
     * Uses cancel rather than dismiss, so any cancel listener runs. The reference stays set
     * afterwards.
     */
    open fun cancelProgressDialog() {
        if (this.progressDialog != null) {
            if (this.progressDialog!!.isShowing) {
                this.progressDialog!!.cancel()
            }
        }
    }

    open fun showProgressDialog() {
        // Builds the dialog with the host activity as its context and blocks back presses and
        // outside touches, so it stays until cancelProgressDialog is called.
        progressDialog = DialogFactory.createProgressDialog(requireActivity(), "Base Activity")
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.setCancelable(false)
    }

    /** Connects the socket when it is not connected, as SocketReconnectionService does. */
    fun connectSocket() {
        // Checks the same SocketHandler state as onResume but reconnects in place through
        // checkReconnect with AppConfig.socketUrl(). When the socket is already connected, it does
        // nothing.
        if (!SocketHandler.get().isConnected()) {
            SocketHandler.get().checkReconnect(requireContext(), AppConfig.socketUrl())
        }
    }
}
