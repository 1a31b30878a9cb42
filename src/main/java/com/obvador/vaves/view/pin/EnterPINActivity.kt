/*
 * Gates entry to the app behind a PIN typed into passCodeView, whose text-change listener routes
 * each input by its length. A four-digit entry is checked after a 200 ms delay against two values.
 * A match with the first four digits of the security PIN widens the field to six digits, and a
 * match with the stored "newmpin" opens the app. A six-digit entry goes to verifySecurityPin,
 * which checks the whole security PIN and clears stored settings and calls before opening the app.
 * Both success paths show a progress dialog and, two seconds later, go to MainActivity if any
 * blocked contacts exist and to ContactLoadingActivity otherwise. onCreate and handleIntent also
 * start the socket reconnection service and the call manager when needed.
 */
package com.obvador.vaves.view.pin

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import call.CallManager
import app.chat.group.GroupEventHandler
import app.databinding.EnterPinActivityBinding
import app.ui.AppConfig
import app.ui.AppUtils
import app.ui.PrefsStore
import base.BaseActivity
import com.obvador.vaves.MainActivity
import com.obvador.vaves.R
import com.obvador.vaves.database.AppDb
import com.obvador.vaves.services.SocketReconnectionService
import com.obvador.vaves.utils.ConstentKeys
import com.obvador.vaves.view.contacts.ContactLoadingActivity

class EnterPINActivity : BaseActivity() {

    private var isProcessing = false
    /**
     * Makes sure the admin thread is seeded at most once per activity instance, even if the app
     * PIN matches again before navigation.
     */
    private var adminMessagesSent = false
    private var pendingText = ""
    lateinit var binding: EnterPinActivityBinding

    /**
     * Runs checkPin on the main thread after 200 ms with the text as it was when typed, so each
     * later edit triggers its own separate check.
     */
    private fun schedulePinCheck(text: String) {
        Handler(Looper.getMainLooper()).postDelayed({ checkPin(text) }, 200L)
    }

    /**
     * Example with security PIN 123456 and app PIN 9876: typing 1234 matches the prefix and
     * switches to six digits, so 12345 triggers nothing and 123456 goes to verifySecurityPin.
     * Deleting back to 123 in six-digit mode matches neither PIN, passes the mismatch branch and
     * restores four digits. Typing 9876 opens the app.
     */
    private fun checkPin(text: String) {
        if (!isProcessing) {
            val iscorrect = ConstentKeys.companion.getAppSecurityPIN().substring(0, 4) == text
            if (iscorrect) {
                // The first four digits of the security PIN widen the entry to six digits
                binding.passCodeView.digitLength = 6
            } else {
                val newPin = PrefsStore(this).getString("newmpin", "")
                if (newPin == text) {
                    binding.passCodeView.digitLength = 4
                    AppConfig.setFlag("Yes")
                    PrefsStore(this).putString2("appState", "outOfTheApp")
                    showProgressDialog()
                    if (!adminMessagesSent) {
                        adminMessagesSent = true
                        val db = AppDb.getDatabase(this)!!
                        // The row count for the admin thread decides seeding: zero posts the
                        // welcome message and then every admin message in order, and a count below
                        // adminMessages.size + 1 posts only the last admin message. With three
                        // admin messages, a count of 2 adds adminMessages[2], and a count of 4 or
                        // more adds nothing.
                        val adminMessages = db.callDao.getRecipientsForThread(ConstentKeys.companion.getAdminThreadId())
                        val messageCount = adminMessages.size

                        if (messageCount == 0) {
                            GroupEventHandler.createAdminMessage(this, AppConfig.welcomeMessage)
                            for (i in 0 until AppConfig.adminMessages.size) {
                                GroupEventHandler.createAdminMessage(this, AppConfig.adminMessages[i])
                            }
                        } else if (messageCount < AppConfig.adminMessages.size + 1) {
                            val index = AppConfig.adminMessages.size - 1
                            GroupEventHandler.createAdminMessage(this, AppConfig.adminMessages[index])
                        }
                    }
                    // Navigation waits two seconds behind the progress dialog, which
                    // navigateToHomeAfterPin cancels before leaving.
                    Handler(Looper.getMainLooper()).postDelayed({
                        navigateToHomeAfterPin()
                    }, 2000)
                    return
                } else if (text.length >= 4 || binding.passCodeView.digitLength != 6) {
                    binding.passCodeView.reset()
                    showToast("PIN Doesn't Match")
                    isProcessing = false
                    return
                }
                // Fewer than four digits left in six-digit mode: back to four digits
                binding.passCodeView.digitLength = 4
            }
            // Re-applies horizontal centering after digitLength changes; only the prefix match and
            // the return to four digits reach this point.
            val params = binding.passCodeView.layoutParams as LinearLayout.LayoutParams
            params.gravity = Gravity.CENTER_HORIZONTAL
            binding.passCodeView.layoutParams = params
        }
    }

    /**
     * A null database counts as zero blocked contacts and leads to ContactLoadingActivity; one or
     * more blocked contacts lead to MainActivity.
     */
    private fun navigateToHomeAfterPin() {
        cancelProgressDialog()

        val mainactiviy = AppDb.getDatabase(this)
        val blockedUsers = mainactiviy?.draftDao?.getBlockedContacts()?.size ?: 0

        if (blockedUsers > 0) {
            startActivityAndFinish(this@EnterPINActivity, MainActivity::class.java, null)
        } else {
            startActivityAndFinish(this@EnterPINActivity, ContactLoadingActivity::class.java, null)
        }
    }

    /**
     * Acts only on intents whose extras carry pinView = "open"; any other intent, null included,
     * leaves state unchanged.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent?.extras?.getString("pinView") == "open") {
            try {
                if (!AppUtils.isServiceRunning(
                        this, SocketReconnectionService::class.java
                    )
                ) {
                    startService(Intent(this, SocketReconnectionService::class.java))

                    // parseBoolean yields true only for "true" in any letter case, so the empty
                    // default lets the call manager start.
                    val blockByAdmin = java.lang.Boolean.parseBoolean(
                        PrefsStore(this).getString("isBlockedByAdmin", "")
                    )

                    if (!blockByAdmin) {
                        val mainactiviy = AppDb.getDatabase(this)!!
                        val settings = mainactiviy.settingsDao.getAllChats()

                        // CallManager.start runs only when settingsDao holds at least one row;
                        // exceptions here are swallowed so the appState and deselectsecuritypin
                        // writes below still happen.
                        if (settings.isNotEmpty()) CallManager.start(
                            currentActivity!!, "online"
                        )
                    }
                }
            } catch (e: Exception) {

            }

            PrefsStore(this).putString2("appState", "outOfTheApp")

            // deselectsecuritypin becomes "No" only when appSetting is "No" and no security PIN is
            // stored; every other combination stores "Yes".
            if (AppConfig.appSetting == "No" && PrefsStore(this).getString("securitypin", "").equals("")) {
                PrefsStore(this).putString2("deselectsecuritypin", "No")
            } else {
                PrefsStore(this).putString2("deselectsecuritypin", "Yes")
            }
        }
    }

    /**
     * Compares the full six-digit entry; a match clears the settings table and calls before the
     * delayed navigation, a mismatch resets the field for another try.
     */
    private fun verifySecurityPin(text: String) {
        if (ConstentKeys.companion.getAppSecurityPIN() == text) {
            AppConfig.setFlag("Yes")
            AppDb.getDatabase(this)?.settingsDao?.clearEverything()
            AppDb.getDatabase(this)?.chatDao?.deleteAllCalls()

            PrefsStore(this).putString2("appState", "outOfTheApp")
            showProgressDialog()

            Handler(Looper.getMainLooper()).postDelayed({
                navigateToHomeAfterSecurityPin()
            }, 2000)
        } else {
            binding.passCodeView.reset()
            showToast("Security PIN Doesn't Match")
            isProcessing = false
        }
    }

    private fun navigateToHomeAfterSecurityPin() {
        cancelProgressDialog()

        val mainactiviy = AppDb.getDatabase(this)
        val blockedUsers = mainactiviy?.draftDao?.getBlockedContacts()?.size ?: 0

        if (blockedUsers > 0) {
            startActivityAndFinish(this@EnterPINActivity, MainActivity::class.java, null)
        } else {
            startActivityAndFinish(this@EnterPINActivity, ContactLoadingActivity::class.java, null)
        }
    }

    /**
     * Lengths 4 and, in six-digit mode, 0 to 3 go through the delayed checkPin; length 6 is
     * verified at once; length 5 and shorter entries in four-digit mode do nothing.
     */
    private fun onPinTextChanged(text: String) {
        try {
            if (text.length == 4 || (text.length < 4 && binding.passCodeView.digitLength == 6)) {
                schedulePinCheck(text)
            } else if (text.length == 6) {
                verifySecurityPin(text)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The button stays disabled during the 200 ms delay so repeated taps cannot queue several
     * ForgotPinActivity launches; openForgotPin re-enables it.
     */
    private fun onForgotPinClicked(view: View) {
        binding.btnForgotPIN.isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed({ openForgotPin() }, 200L)
    }

    private fun openForgotPin() {
        binding.btnForgotPIN.isEnabled = true
        startActivity2(this, ForgotPinActivity::class.java, null)
    }

    /**
     * finishAffinity closes every activity in this task, so backing out of the PIN screen leaves
     * the app rather than showing the screen below.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EnterPinActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        try {
            // Same service and call-manager startup as handleIntent, but run on every creation
            // whatever the intent extras.
            if (!AppUtils.isServiceRunning(
                    this, SocketReconnectionService::class.java
                )
            ) {
                startService(Intent(this, SocketReconnectionService::class.java))

                val blockByAdmin = java.lang.Boolean.parseBoolean(
                    PrefsStore(this).getString(
                        "isBlockedByAdmin", ""
                    )
                )
                if (!blockByAdmin) {
                    val mainactiviy = AppDb.getDatabase(this)!!
                    val settings =
                        mainactiviy.settingsDao.getAllChats()

                    if (settings.isNotEmpty()) CallManager.start(
                        currentActivity!!, "online"
                    )
                }
            }
        } catch (e: Exception) {

        }
        binding.passCodeView.setKeyTextColor(resources.getColor(R.color.black))
        binding.passCodeView.setOnTextChangeListener { text ->
            onPinTextChanged(text)
        }
        binding.btnForgotPIN.setOnClickListener { view ->
            onForgotPinClicked(view)
        }
        // Handles the launching intent after the listeners are attached; onNewIntent repeats this
        // for intents delivered to an existing instance.
        handleIntent(intent)
    }

    override fun onDestroy() {

        AppConfig.setLastPinInput("")

        super.onDestroy()
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }
}
