/*
 * Forwards ConnectivityManager network callbacks to NetworkState.refresh. Availability and
 * capability changes pass false as the first flag and loss passes true, while the second flag is
 * always false.
 */
package app.locale

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

internal class NetworkChangeListener :
    ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        NetworkState.refresh(false, false)
    }

    override fun onLost(network: Network) {
        NetworkState.refresh(true, false)
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        NetworkState.refresh(false, false)
    }
}
