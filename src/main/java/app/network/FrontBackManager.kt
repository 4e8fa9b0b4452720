package app.network

import android.content.Context
import android.net.ConnectivityManager
import app.db2.NetworkEventListener
import app.work.AppContextHolder

/**
 * MainActivity's network callback: registered once on resume (registerNetReceiver) and torn down
 * with the activity while no VPN runs. The callback is NetworkEventListener's kind 2, which posts
 * available and lost to the main thread; backListener is MainActivity's listener for it.
 */
object FrontBackManager {
    @Volatile
    var backListener: Any? = null
    var isCallbackRegistered = false
    var connectivityManager: ConnectivityManager? = null
    val networkCallback: ConnectivityManager.NetworkCallback = NetworkEventListener(this, 2)

    fun registerNetReceiver() {
        synchronized(this) {
            if (isCallbackRegistered) return
            val manager = AppContextHolder.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
            connectivityManager = manager
            runCatching {
                manager.registerDefaultNetworkCallback(networkCallback)
                isCallbackRegistered = true
            }
        }
    }

    fun clearState() {
        connectivityManager = null
    }
}
