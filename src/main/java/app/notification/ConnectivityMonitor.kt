/*
 * Reports whether the device has a usable network and pushes changes to registered listeners.
 * Construction registers a broadcast receiver for connectivity changes on the given context. On
 * each broadcast the receiver reads isConnected afresh and passes the result to every listener in
 * the order they were added, so a listener added twice is notified twice.
 */
package app.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

open class ConnectivityMonitor(private val mContext: Context) {
    private val listeners = ArrayList<ConnectivityListener>()

    open val isConnected: Boolean
        get() {
            val connectivityManager = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // No active network, or no capabilities for it, counts as disconnected; only Wi-Fi,
            // cellular and VPN transports count as connected.
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false

            return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        }


    private val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val connected = isConnected
            listeners.forEach {
                // A listener that throws does not stop the remaining listeners from being
                // notified.
                try {
                    it.onConnectionChanged(connected)
                } catch (e: Exception) {
                }
            }
        }
    }

    private val monitoring = true

    /**
     * Kotlin runs initialisers in source order, so connectivityReceiver must stay declared above
     * this block or it would still be null when registered.
     */
    init {
        mContext.registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    open fun addListener(connectionListener: ConnectivityListener) {
        listeners.add(connectionListener)
    }

    open fun removeListener(connectionListener: ConnectivityListener) {
        listeners.remove(connectionListener)
    }

    interface ConnectivityListener {
        fun onConnectionChanged(connected: Boolean)
    }

}
