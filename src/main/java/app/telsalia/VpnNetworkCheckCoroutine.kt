/*
 * Decides whether the device is in a blocked region. It first checks that the active network
 * reports internet capability, and returns false without one. Otherwise it returns the negation of
 * a remote-config fetch that uses a 4 second timeout, dev mode on, and a window of six hours.
 */
package app.telsalia

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.pack.deeply.words.app.SoApplication

internal class VpnNetworkCheckCoroutine {

    suspend fun isBlockedRegion(): Boolean {
        val cm = SoApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val active = cm.activeNetwork
        // If reading the capabilities throws SecurityException, internet is assumed, so the remote
        // check still runs.
        val hasInternet = try {
            (active != null && cm.getNetworkCapabilities(active)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true)
        } catch (e: SecurityException) {
            true
        }
        if (!hasInternet) return false
        // Six hours is 21,600,000 ms.
        return !RegionChecks.fetchRemoteConfig(4L, true, 6 * 60 * 60 * 1000L)
    }
}
