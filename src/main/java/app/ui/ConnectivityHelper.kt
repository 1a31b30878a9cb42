package app.ui

import android.content.Context
import android.net.ConnectivityManager

/**
 * The network check of the screens: 0 when offline, else 1 on Wi-Fi, 2 on mobile data, 3 on any
 * other connected network. Screens call it under several names; all run the one check.
 */
object ConnectivityHelper {
    @Suppress("DEPRECATION")
    fun getConnectionType(context: Context): Int {
        val info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        return when {
            info == null || !info.isConnected -> 0
            info.type == ConnectivityManager.TYPE_WIFI -> 1
            info.type == ConnectivityManager.TYPE_MOBILE -> 2
            else -> 3
        }
    }
    fun checkConnection(context: Context) = getConnectionType(context)
    fun checkConnectivity(context: Context) = getConnectionType(context)
    fun connectionType(context: Context) = getConnectionType(context)
    fun getConnectionStatus(context: Context) = getConnectionType(context)
    fun getConnectivityStatus(context: Context) = getConnectionType(context)
    fun getNetworkStatus(context: Context) = getConnectionType(context)
    fun getNetworkType(context: Context) = getConnectionType(context)
    fun isConnected(context: Context) = getConnectionType(context)
    fun networkType(context: Context) = getConnectionType(context)
}
