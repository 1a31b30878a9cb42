/*
 * Hosts the settings navigation graph and keeps the toolbar in step with the current destination.
 * The toolbar is hidden for a fixed set of screens, titled from a "title" argument on
 * recycleViewFragment, and titled from the destination label elsewhere. The toolbar's navigation
 * button closes the activity from settingsFragment and navigates up from any other destination. On
 * every resume the user's status is fetched with the stored access token, and a reply naming a
 * different device signs the user out locally and opens AuthActivity. The view model's loading and
 * message events are only logged.
 */
package com.obvador.vaves.view.settings

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import app.databinding.ActivitySettingsBinding
import api.ApiService
import app.network.repository.AuthRepository
import app.response.ResponseUserStatus
import app.socket2.SocketHandler
import app.ui.AppUtils
import app.ui.PrefsStore
import app.viewmodel.AuthVM
import app.viewmodel2.UserViewModelFactory
import base.BaseActivity
import com.obvador.vaves.R
import com.obvador.vaves.database.AppDb
import com.obvador.vaves.services.SocketReconnectionService
import com.obvador.vaves.view.auth.AuthActivity

class SettingsActivity : BaseActivity() {

    lateinit var binding: ActivitySettingsBinding
    lateinit var navHostFragment: NavHostFragment
    lateinit var navController: NavController
    private lateinit var viewModel: AuthVM

    private val titleKey = "title"
    private val logTag = "CheckLogin API"

    private fun onDestinationChanged(
        navController: NavController, navDestination: NavDestination, bundle: Bundle?
    ) {
        val title: CharSequence?
        val view: Toolbar

        // Without arguments recycleViewFragment returns early, leaving the toolbar's visibility
        // and title as the previous destination set them.
        if (navDestination.id == R.id.recycleViewFragment) {
            if (bundle == null) return
            binding.toolbar.visibility = View.VISIBLE
            title = bundle.getString(titleKey)
            view = binding.toolbar
        } else if (navDestination.id == R.id.contactsFragment || navDestination.id == R.id.changeGroupSubjectFragment || navDestination.id == R.id.searchChatFragment || navDestination.id == R.id.searchCallFragment || navDestination.id == R.id.callInfoFragment || navDestination.id == R.id.mainFragment || navDestination.id == R.id.contactsHelpFragment || navDestination.id == R.id.addParticipantsFragment || navDestination.id == R.id.sendMediaFragment || navDestination.id == R.id.newgroupFragment || navDestination.id == R.id.messagesFragment || navDestination.id == R.id.viewUserProfileFragment || navDestination.id == R.id.createGroupFragment || navDestination.id == R.id.viewGroupProfileFragment || navDestination.id == R.id.docListFragment) {
            binding.toolbar.visibility = View.GONE
            return
        } else {
            binding.toolbar.visibility = View.VISIBLE
            title = navDestination.label
            view = binding.toolbar
        }

        view.title = title
    }

    private fun onNavigationClick(view: View) {
        // From settingsFragment the button finishes the activity; from any other destination it
        // pops one level of the back stack.
        if (navController.currentDestination!!.id == R.id.settingsFragment) {
            finish()
        } else {
            navController.navigateUp()
        }
    }

    private fun observeViewModel() {
        viewModel.loadingState.observe(this) { event ->
            onStatusObserved(event.getContentIfNotHandled())
        }

        viewModel.messageState.observe(this) { event ->
            onSetupObserved(event.getContentIfNotHandled())
        }
    }

    private fun onStatusObserved(response: Pair<Boolean, String>?) {
        if (response != null) Log.e(logTag, "setupObserver1: " + response.first)
    }

    private fun onSetupObserved(response: Triple<Int, String, Boolean>?) {
        if (response != null) Log.e(logTag, "setupObserver: " + response.second)
    }

    /**
     * Sends the stored "acesstoken" as a Bearer header along with the stored user id; because
     * onResume calls this, the check repeats each time the activity returns to the foreground.
     */
    private fun checkLoginStatus() {
        val userId = PrefsStore(this).getString("user_id", "")
        viewModel.getUserStatus("Bearer " + PrefsStore(this).getString("acesstoken", ""), userId).observe(this) { status ->
            onLoginCheckResult(status)
        }
    }

    /**
     * Only a reply with status true is acted on. Its device id is compared with this device's
     * Android ID, and a null id also counts as different when getAndroidId returns a value. An
     * exception at any step ends the handler without further action.
     */
    private fun onLoginCheckResult(response: ResponseUserStatus) {
        try {
            if (response.status == true) {
                hideKeyboard()
                cancelProgressDialog()
                val deviceId = response.data?.deviceId
                // The account is active on another device: sign out locally
                if (deviceId != AppUtils.getAndroidId(this)) {
                    // Tears down in order: socket, saved session, every database table, then the
                    // reconnection service, before AuthActivity opens and the notice is shown.
                    SocketHandler.get().disconnect()
                    PrefsStore(this).clearSession()
                    AppDb.getDatabase(this)!!.clearAllTables()
                    stopService(Intent(this, SocketReconnectionService::class.java))
                    startActivityAndFinish(this@SettingsActivity, AuthActivity::class.java, null)
                    showToast("You logged in another device")
                }
            }
        } catch (_: Exception) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.title = resources.getString(R.string.settings)

        // The view model must exist before observeViewModel runs and before onResume calls
        // checkLoginStatus; both rely on this assignment.
        viewModel = ViewModelProvider(this, UserViewModelFactory(AuthRepository(ApiService::class.java))).get(AuthVM::class.java)
        hideKeyboard()
        observeViewModel()

        navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentSettingsContainer) as NavHostFragment
        navController = navHostFragment.navController

        // The listener also fires for the current destination when added, so the toolbar is set
        // for the start screen right away.
        navController.addOnDestinationChangedListener { navCtrl, destination, args ->
            onDestinationChanged(navCtrl, destination, args)
        }

        binding.toolbar.setNavigationOnClickListener { view ->
            onNavigationClick(view)
        }
    }

    override fun onResume() {
        super.onResume()
        checkLoginStatus()
    }
}
