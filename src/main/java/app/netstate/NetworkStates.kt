/*
 * Turns ConnectivityManager's view of the active network into the four flags work constraints
 * read.
 */
package app.netstate

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.impl.constraints.NetworkState

/** The state of the active network as work constraints see it. */
object NetworkStates {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun activeState(connectivity: ConnectivityManager): NetworkState {
        // With no active network, info is null, so connected and not-roaming are false;
        // capabilities is null, so validated is false.
        val info = connectivity.activeNetworkInfo
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
        return NetworkState(
            isConnected = info != null && info.isConnected,
            isValidated = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true,
            isMetered = connectivity.isActiveNetworkMetered,
            isNotRoaming = info != null && !info.isRoaming,
        )
    }
}
