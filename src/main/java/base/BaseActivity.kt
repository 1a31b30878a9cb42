/*
 * Gives every activity subclass shared behaviour. It records itself as currentActivity on
 * creation, repeats a developer-mode and app-lock check on each resume, wraps its base context for
 * Calligraphy fonts, and offers toast, keyboard, navigation and progress-dialog helpers.
 * View.OnClickListener and ChatActionListener are implemented with empty bodies, so subclasses
 * override only the callbacks they use. The progress dialog is the only private state:
 * showProgressDialog creates it, cancelProgressDialog cancels it while it is showing, and
 * onDestroy dismisses it and drops the reference so it does not outlive the activity.
 */
package base

import android.app.Activity
import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.chat.ChatUser
import listeners.ChatActionListener
import app.model.ForwardMessageListModel
import app.model.ProfileSummary
import app.model.ProfileWithFlag
import app.ui.AppConfig
import app.ui.AppUtils
import app.ui.DialogFactory
import com.obvador.vaves.R
import dialog.DialogProvider
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

abstract class BaseActivity : AppCompatActivity(), View.OnClickListener, ChatActionListener {
    /**
     * Holds the last dialog built by showProgressDialog. It is null before the first call and
     * again after onDestroy.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Callers can read it, but only this class can write it. It is set to this in onCreate and is
     * never cleared in this class.
     */
    var currentActivity: Activity? = null
        private set

    /*
        * Common base for activities: toast, progress dialog, keyboard and navigation helpers.
        * */

    override fun onClick(v: View) {
        /*All on Click Listeners Overidden From this Class Instance*/
    }

    /**
     * Shows a short toast with this activity as the context. It is open so subclasses can change
     * how messages are shown.
     */
    open fun showToast(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set right after super.onCreate, so helpers such as cancelNotification and
        // startActivityAndFinish can rely on currentActivity from here on.
        currentActivity = this
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialog only if it is still on screen, then clears the reference in every
        // case so a later showProgressDialog starts fresh.
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }
        progressDialog = null
    }

    override fun onResume() {
        super.onResume()
        // One try covers both checks. Any exception thrown inside is caught and ignored, so
        // onResume always returns normally and later checks in the block are skipped.
        try {
            // Runs on every resume, not only at launch, so a developer-mode change made while the
            // app was in the background is caught when the user returns. The dialog cannot be
            // cancelled, and its only button ends the app through AppUtils.killApp.
            if (AppUtils.isDeveloperModeEnabled(this.contentResolver)) {
                DialogProvider
                    .build(this)
                    .title(
                        "Security Alert",
                        ContextCompat.getColor(this, android.R.color.black)
                    )
                    .message(
                        "You are unable to open the app because of your phone settings.",
                        ContextCompat.getColor(this, android.R.color.black)
                    )
                    .icon(
                        R.drawable.ic_logo
                    )
                    .positiveButton(
                        "Close Okay",
                        R.drawable.bg_app,
                        ContextCompat.getColor(this, android.R.color.white)
                    ) {
                        AppUtils.killApp(this)
                    }.setCancelable(false)
            }

            // Compares the stored lock state with the exact string "Yes". Any other value leaves
            // the notification channel in place.
            if (AppConfig.getAppLockState() == "Yes") {
                AppUtils.deleteNotificationChannel(this, "10001")
            }
        } catch (e:Exception){}

    }

    /**
     * This and the empty ChatActionListener callbacks below do nothing by default, so a subclass
     * overrides only the ones its screen handles.
     */
    override fun scrollToPosition(position: Int) {
    }

    override fun onCountrySelected(chatId: String?, userId: String?, status: String?) {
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
        status:String?
    ) {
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

    override fun onUserUnselected(removedUserList: List<ProfileWithFlag>) {
    }

    override fun onUsersSelected(addedUserList: List<ProfileWithFlag>) {
    }

    override fun onUsersDeselected(removedUserList: List<ProfileSummary>) {
    }

    override fun onSelectedGroupsChanged(addedUserList: List<ProfileSummary>) {
    }

    override fun onUnblockClick(messageId: String?, count: Int) {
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


    override fun onSelectionChanged(
        count: Int,
        isSingle: Boolean,
        action: String,
        addForwardMessage: List<ForwardMessageListModel>
    ) {
    }

    /**
     * Every context this activity hands out goes through CalligraphyContextWrapper, which is how
     * the Calligraphy library applies its fonts to inflated views.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
    }

    /**
     * Cancels notification 121 through the NotificationManager of currentActivity, so it depends
     * on onCreate having already run.
     */
    fun cancelNotification(){
        (currentActivity?.getSystemService(Activity.NOTIFICATION_SERVICE) as NotificationManager).cancel(121)
    }

    override fun downloadMedia(
        mediaId: String?,
        messageId: String,
        receiverId: String,
        progress: Int, 
        mediaProgress: ProgressBar,
        mediaVideoProgress: ProgressBar
    ) {
    }

    override fun onCallLogDelete(messageId: String?, duration:Long) {
    }

    override fun onParticipantClick(userId: String, userName:String) {
    }



    /**
     * Starts c from the given activity. A non-null bundle is nested under the single extra key
     * "Vaves", so the target must read it with getBundleExtra("Vaves") rather than from the
     * intent's top-level extras.
     */
    fun startActivity2(activity: Activity, c: Class<*>?, bundle: Bundle?) {
        val intent = Intent(activity, c)
        if (bundle != null) {
            intent.putExtra("Vaves", bundle)
        }
        activity.startActivity(intent)
    }

    /**
     * Works like startActivity2 but then finishes the given activity. The intent is built from
     * currentActivity, while the launch and the finish use the activity argument.
     */
    fun startActivityAndFinish(activity: Activity, c: Class<*>?, bundle: Bundle?) {
        val intent = Intent(currentActivity, c)
        if (bundle != null) {
            intent.putExtra("Vaves", bundle)
        }
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * Hides the keyboard using the window token of the focused view. If nothing has focus,
     * currentFocus is null and the call does nothing.
     */
    open fun hideKeyboard() {
        val view = this.currentFocus
        view?.let { v ->
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }


    /**
     * Uses cancel rather than dismiss, so any cancel listener on the dialog runs. Unlike
     * onDestroy, it keeps the reference.
     */
    open fun cancelProgressDialog() {
        if (this.progressDialog != null) {
            if (this.progressDialog!!.isShowing) {
                this.progressDialog!!.cancel()
            }
        }
    }


    /**
     * Replaces any earlier dialog reference with a new one from DialogFactory and blocks closing
     * it by back press or outside touch. Callers close it through cancelProgressDialog.
     */
    open fun showProgressDialog() {
        progressDialog = DialogFactory.createProgressDialog(this, "Base Activity")
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.setCancelable(false)
    }

}
