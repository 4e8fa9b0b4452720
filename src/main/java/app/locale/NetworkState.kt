package app.locale

import android.net.ConnectivityManager
import app.work.AppContextHolder
import com.pack.deeply.words.app.SoApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The physical network last seen, and who hears of its changes. [refresh] looks at the networks
 * again off the main thread; NetworkChangeAction then records a change and tells the listener.
 */
object NetworkState {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val appContext: SoApplication
        get() = AppContextHolder.getApplication()

    val connectivityManager: ConnectivityManager?
        get() = runCatching { appContext.getSystemService(ConnectivityManager::class.java) }.getOrNull()

    @Volatile
    var lastConnectionMode: ConnectionMode? = null

    @Volatile
    var lastWifiInfo: WifiSecurityInfo? = null

    var listener: ((ConnectionMode, WifiSecurityInfo?) -> Any?)? = null

    /** Without [skipDelay] the look waits 2 s for the network to settle. */
    @JvmStatic
    @JvmOverloads
    fun refresh(skipDelay: Boolean = false, forceRevalidate: Boolean = false) {
        scope.launch { NetworkStateRefresher(skipDelay, forceRevalidate).refresh() }
    }
}
