/*
 * Hosts the app's navigation graph under a bottom navigation bar, shows the bar only on three
 * top-level destinations, and slides it in or out as the destination changes. Intents with a
 * non-zero FRAGMENT_TO_OPEN extra, whether they start the activity or arrive later, open the
 * messages screen with a bundle built from the thread, receiver and phone number plus lookups in
 * the settings DAO. Shared state lives in AppConfig and PrefsStore: onPause clears appState,
 * onRestart sends the user to EnterPINActivity unless appState reads "outOfTheApp", and onDestroy
 * resets AppConfig's current-chat fields.
 */
package com.obvador.vaves

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import base.BaseActivity
import com.obvador.vaves.database.AppDb
import com.obvador.vaves.view.pin.EnterPINActivity
import app.databinding.ActivityMainBinding
import de.blinkt.openvpn.core.h_2
import app.ui.AppConfig
import app.ui.AppUtils
import app.ui.PrefsStore

class MainActivity : BaseActivity() {

    /**
     * Keys under which navigateToFragment fills the messages-screen bundle, plus sideKey and
     * chatsTitle, which setupBottomNav passes to the contacts screen.
     */
    private val displayNameKey = "display_name"
    private val numberKey = "number"
    private val convoIdKey = "convo_id"
    private val receiverIdKey = "receiver_id"
    private val phoneNumberKey = "phonenumber"
    private val threadIdKey = "threadId"
    private val aboutKey = "about"
    private val blockStatusKey = "blockstatus"
    private val sideKey = "side"
    private val chatsTitle = "Chats"

    private val helper = h_2()

    companion object {}

    lateinit var navController: NavController
    lateinit var binding: ActivityMainBinding
    lateinit var navHostFragment: NavHostFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppUtils.requestPermissions(this@MainActivity)

        hideKeyboard()

        // The cast expects fragmentMainContainer to hold a NavHostFragment; any other fragment
        // there throws ClassCastException.
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentMainContainer) as NavHostFragment
        navController = navHostFragment.navController

        // Runs on every destination change: contacts, main and settings-option show the bar and
        // slide it to 0, and every other destination hides it.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.contactsFragment ||
                destination.id == R.id.mainFragment ||
                destination.id == R.id.settingsOptionFragment
            ) {
                binding.bottomNavView.visibility = View.VISIBLE
                animateBottomNav(true)
                Log.e("DestinationChanged", "Showing Bottom Navigation")
            } else {
                binding.bottomNavView.visibility = View.GONE
                animateBottomNav(false)
                Log.e("DestinationChanged", "Hiding Bottom Navigation")
            }
            // Ensure the correct item is selected when MainFragment is visible
            if (destination.id == R.id.mainFragment) {
                binding.bottomNavView.visibility = View.VISIBLE
                animateBottomNav(true)
                binding.bottomNavView.menu.getItem(1).isChecked = true
            }
        }

        val navView = binding.bottomNavView
        // setupWithNavController links the bar to the controller; setupBottomNav then replaces the
        // item listener, so taps navigate through the explicit actions below.
        navView.setupWithNavController(navController)

        // Set up bottom navigation item selection listener
        setupBottomNav()

        val securitypin = PrefsStore(this@MainActivity).getString("securitypin", "")

        if (securitypin == "" &&
            PrefsStore(this@MainActivity).getString("deselectsecuritypin", "") == "No"
        ) {
        }

        handleIntent(intent)
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        intent?.let {
            navHostFragment =
                supportFragmentManager.findFragmentById(R.id.fragmentMainContainer) as NavHostFragment
            navController = navHostFragment.navController

            // getIntExtra returns 0 when the extra is absent, so only intents that set a non-zero
            // value lead to navigation.
            val fragmentToOpen = it.getIntExtra("FRAGMENT_TO_OPEN", 0)
            if (fragmentToOpen != 0) {
                // A non-zero value can only come from the extras, so extras is non-null at this
                // point and the !! holds.
                val extras = it.extras!!
                navigateToFragment(fragmentToOpen, extras.getString("threadId"), extras.getString("receiverId"), extras.getString("phoneNumber"))
            }
        }
    }

    private fun setupBottomNav() {
        // Returning true marks the tapped item as selected; unknown ids return false and leave the
        // selection unchanged.
        binding.bottomNavView.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.chatsFragment -> {
                    navController.navigate(R.id.main_navigation)
                    true
                }
                R.id.contactsFragment -> {
                    // The contacts screen receives "Chats" under the "side" key.
                    val bundle = Bundle().apply {
                        putString(sideKey, chatsTitle)
                    }
                    navController.navigate(
                        R.id.action_maintomain_to_contactsFragment,
                        bundle
                    )
                    true
                }
                R.id.settingsFragment -> {
                    navController.navigate(R.id.action_maintomain_to_settingsOptionFragment)
                    true
                }
                else -> false
            }
        }
    }

    private fun animateBottomNav(show: Boolean) {
        // Hiding shifts the bar down by its own height, so a 56-pixel bar moves to translationY 56
        // and off the bottom edge; showing moves it back to 0.
        val translation = if (show) 0f else binding.bottomNavView.height.toFloat()
        val duration =
            resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        ObjectAnimator.ofFloat(
            binding.bottomNavView,
            View.TRANSLATION_Y,
            translation
        ).apply {
            this.duration = duration
            start()
        }
    }

    private fun navigateToFragment(fragmentId: Int, threadId: String?, receiverId: String?, phoneNumber: String?) {
        Bundle().apply {

            // receiverId.toString() turns a null id into the text "null" instead of failing, and
            // the DAO lookup runs with that string; phoneNumber and threadId are handled the same
            // way below.
            putString(
                displayNameKey,
                AppDb.getDatabase(this@MainActivity)!!.getSettingsDao().getDisplayName(receiverId.toString())
            )

            putString(receiverIdKey, receiverId)

            putString(phoneNumberKey, phoneNumber)

            putString(threadIdKey, threadId)

            putString(
                aboutKey,
                AppDb.getDatabase(this@MainActivity)!!.getSettingsDao().getStatusText(phoneNumber.toString())
            )
            putBoolean(blockStatusKey, false)


            // Group threads set chatType to true and AppConfig's chat type to "Group", and others
            // set false and "P2P", so the bundle and the global config agree.
            if (AppDb.getDatabase(this@MainActivity)!!.getSettingsDao()
                    .isGroupThread(threadId.toString())
            ) {
                AppConfig.setChatType("Group")
                putBoolean("chatType", true)
            } else {
                putBoolean("chatType", false)
                AppConfig.setChatType("P2P")
            }
            putString("publicKey", "")

            navController.navigate(
                R.id.action_notification_to_messagesFragment,
                this
            )
            remove("threadId")
            remove("receiverId")
            remove("phoneNumber")
        }
    }

    /**
     * Same slide as animateBottomNav, but public so other code can move the bar without changing
     * its visibility.
     */
    fun slideBottomNav(show: Boolean) {
        val translation = if (show) 0f else binding.bottomNavView.height.toFloat()
        val duration =
            resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        ObjectAnimator.ofFloat(
            binding.bottomNavView,
            View.TRANSLATION_Y,
            translation
        ).apply {
            this.duration = duration
            start()
        }
    }
    override fun onDestroy() {
        // Clears the current thread, receiver, number and chat flags in AppConfig when this
        // activity is destroyed.
        AppConfig.setCurrentThreadId("")
        AppConfig.setSecurityFlag("No")
        AppConfig.setCurrentReceiverId("")
        AppConfig.setCurrentNumber("")
        AppConfig.setInChat("No")
        AppConfig.setNotified("No")
        super.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()
        // With no PIN stored, deselectsecuritypin is recorded as "Yes".
        if (PrefsStore(this@MainActivity).getString("securitypin", "") == "") {
            PrefsStore(this@MainActivity).putString2("deselectsecuritypin", "Yes")
        }
        val appState = PrefsStore(this@MainActivity).getString("appState", "")
        // onPause has already cleared appState, so unless "outOfTheApp" is stored between the
        // pause and the restart, coming back replaces this activity with EnterPINActivity.
        if (appState != "outOfTheApp") {
            startActivity(Intent(this@MainActivity, EnterPINActivity::class.java))
            finish()
        }
    }
    override fun onPause() {
        // This runs on every pause, so onRestart only skips the PIN screen when "outOfTheApp" has
        // been stored since then.
        PrefsStore(this@MainActivity).putString2("appState", "")
        super.onPause()
    }
}
