/*
 * Keeps a socket connection alive from an Android service that follows network changes. onCreate
 * registers a network callback, and every onAvailable and every onStartCommand funnels into
 * connectSocket. connectSocket asks the shared SocketHandler to reconnect only when it is
 * disconnected, an access token is stored, the app is in the foreground and no reconnect is
 * already marked as attempted. When the active network is metered but validated, a short toast
 * warns of a low connection. onDestroy unregisters the callback before it disables the feature
 * toggle and disconnects the socket.
 */
package com.obvador.vaves.services

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Binder
import android.os.IBinder
import android.widget.Toast
import app.notification.MessageNotifier
import app.socket2.SocketHandler
import app.ui.AppConfig
import app.ui.PrefsStore
import app.common.FeatureToggle
import java.io.IOException

class SocketReconnectionService : Service() {

    /**
     * Returned to every client by onBind; LocalBinder adds nothing beyond Binder itself.
     */
    private val binder = LocalBinder()

    /**
     * Re-entry guard for connectSocket that is true only while a call is inside its try block.
     */
    private var connecting = false
    private var connected = false

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    inner class LocalBinder : Binder() {
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Capabilities come from the currently active network, not the network argument, so
            // they may be null.
            val activeNetwork = connectivityManager.activeNetwork
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            connectSocket()

            val isNetworkCapabilityNull = networkCapabilities == null
            checkInternetCapability(networkCapabilities)
            // A metered but validated network triggers the low-connection warning
            val isNetworkLowConnection = networkCapabilities?.let {
                // Mobile data that has passed validation yields true, unmetered Wi-Fi yields
                // false, and null capabilities fall back to false.
                !it.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) && it.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_VALIDATED
                )
            } ?: false
             if (isNetworkLowConnection) {
                warnLowConnection(
                    isNetworkCapabilityNull, isNetworkLowConnection
                )
            }
        }

        override fun onLost(network: Network) {
            connected = false
        }
    }

    @SuppressLint("MissingPermission")
    override fun onCreate() {
        super.onCreate()
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val request = NetworkRequest.Builder().build()
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    override fun onDestroy() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Unregistering first stops onAvailable from calling connectSocket during or after
        // teardown.
        connectivityManager.unregisterNetworkCallback(networkCallback)
        super.onDestroy()
        FeatureToggle.setEnabled( false)
        val socketHandler = SocketHandler.get()
        // Clearing the attempted flag lets a later connectSocket call reach checkReconnect again.
        socketHandler.setReconnectAttempted(false)
        socketHandler.disconnect()
    }

    @SuppressLint("MissingPermission")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        connectSocket()
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // connectSocket again, possibly with a null intent.
        return START_STICKY
    }

    private fun checkInternetCapability(networkCapabilities: NetworkCapabilities?) {
        if (networkCapabilities != null && !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)) {
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
    }

    private fun connectSocket() {
        if (!connecting) {
            try {
                connecting = true
                val socketHandler = SocketHandler.get()
                // The token preference defaults to an empty string, so a missing token skips
                // reconnection.
                if (!socketHandler.isConnected() && PrefsStore(this).getString("acesstoken","") != "") {
                    if (!MessageNotifier.isAppInBackground(applicationContext)) {
                        // Once the handler reports an attempt, later calls do nothing until the
                        // flag is cleared, as onDestroy does.
                        if(!socketHandler.isReconnectAttempted())
                            socketHandler.checkReconnect(this, AppConfig.socketUrl())
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // Cleared in finally so an exception cannot leave the guard set and block every
                // later attempt.
                connecting = false
            }
        }
    }

    private fun warnLowConnection(isNetworkCapabilityNull: Boolean, isNetworkLowConnection: Boolean) {
        try {
            if (isNetworkLowConnection) {
                showToast("Low internet connection. Please check your network.")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showToast(message: String) {
        if (!MessageNotifier.isAppInBackground(applicationContext)) {
            Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
        }
    }
}
