/*
 * Handles connectivity changes in one of four ways chosen by kind, and each way expects a
 * different owner. Kind 0 restarts the tracking upload work for a TrackingManager. Kind 1
 * refreshes the network type and sends a heartbeat event while the service runs. Kind 2 posts a
 * ListTask to the main thread when a network is gained or lost. Kind 3 pushes the current
 * connection state into a NetworkStateWatcher. Any callback that a kind does not handle falls
 * through to the platform default.
 */
package app.db2

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.work.ExistingWorkPolicy
import androidx.work.Logger
import app.connectivity.AppUtils
import app.netstate.NetworkStateWatcher
import app.netstate.NetworkStates
import app.probe.ServiceStatus
import analytics.Analytics
import app.threading.Handlers
import app.ui.list.ListTask
import app.work.WorkScheduler

class NetworkEventListener(val owner: Any, val kind: Int) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        when (kind) {
            0 -> {
                val m = owner as TrackingManager
                val now = System.currentTimeMillis()
                // lastNetworkAt starts at -1, so the first network always passes. Later ones
                // inside cooldownMs are dropped: with the last event at 10 000 and now at 12 000,
                // the gap is 2 000 < 3 000 and the method returns.
                if (m.lastNetworkAt > 0 && now - m.lastNetworkAt < m.cooldownMs) return
                m.lastNetworkAt = now
                WorkScheduler.enqueueUnique(m.context, ExistingWorkPolicy.REPLACE)
            }
            1 -> {
                val context = owner as Context
                // The lookup's result is thrown away and any exception it raises is swallowed, so
                // the heartbeat still follows.
                runCatching { AppUtils.getNetworkType(context) }
                if (ServiceStatus.isStarted()) Analytics.logEvent("heartbeat", null)
            }
            2 -> Handlers.main().post(ListTask(1, this, true))
            else -> super.onAvailable(network)
        }
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        when (kind) {
            1 -> {
                val context = owner as Context
                runCatching { AppUtils.getNetworkType(context) }
                if (ServiceStatus.isStarted()) Analytics.logEvent("heartbeat", null)
            }
            3 -> {
                Logger.get()
                val tracker = owner as NetworkStateWatcher
                // The state is recomputed from the watcher's connectivity, not from the network
                // passed in, so it reflects whichever network is active after the change.
                tracker.updateState(NetworkStates.activeState(tracker.connectivity))
            }
            else -> super.onCapabilitiesChanged(network, capabilities)
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            1 -> {
                val context = owner as Context
                runCatching { AppUtils.getNetworkType(context) }
                if (ServiceStatus.isStarted()) Analytics.logEvent("heartbeat", null)
            }
            2 -> Handlers.main().post(ListTask(1, this, false))
            3 -> {
                Logger.get()
                val tracker = owner as NetworkStateWatcher
                tracker.updateState(NetworkStates.activeState(tracker.connectivity))
            }
            else -> super.onLost(network)
        }
    }

}
