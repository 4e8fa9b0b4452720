/*
 * Registers one connectivity callback for the process, so network changes reach a
 * NetworkEventListener built on the application context. On API 24 and later it follows the system
 * default network; on older versions it watches any network that has internet capability.
 */
package app.bootstrap

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import app.db2.NetworkEventListener
import app.network.NetworkMonitor
import app.work.AppContextHolder

class NetworkCallbackRegistrar {
    fun run() {
        val context = AppContextHolder.getContext()
        // The callback is registered at most once per process.
        synchronized(NetworkMonitor) {
            if (!NetworkMonitor.isRegistered) {
                val manager = context.getSystemService("connectivity") as? ConnectivityManager
                if (manager != null) {
                    val applicationContext = context.applicationContext
                    runCatching {
                        val callback = NetworkEventListener(applicationContext, 1)
                        if (Build.VERSION.SDK_INT >= 24) {
                            manager.registerDefaultNetworkCallback(callback)
                        } else {
                            manager.registerNetworkCallback(
                                NetworkRequest.Builder()
                                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                                    .build(),
                                callback,
                            )
                        }
                        // The flag is set only after registration returns. A throw inside
                        // runCatching is swallowed and leaves the flag false, so a later run tries
                        // again.
                        NetworkMonitor.isRegistered = true
                    }
                }
            }
        }
    }
}
