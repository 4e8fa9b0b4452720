/*
 * Feeds work constraints the default network's state: readSystemState reads it through
 * NetworkStates, startTracking and stopTracking add and remove one callback, and updateState
 * pushes a new state into the tracker; that callback is given this watcher.
 */
package app.netstate

import android.content.Context
import android.net.ConnectivityManager
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import app.db2.NetworkEventListener

/** Tracks the default network's state for work constraints, from connectivity callbacks. */
class NetworkStateWatcher(context: Context, taskExecutor: TaskExecutor) :
    ConstraintTracker<NetworkState>(context, taskExecutor) {
    val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * One instance is kept so stopTracking unregisters the same object startTracking registered;
     * unregistering a different callback throws IllegalArgumentException.
     */
    private val callback = NetworkEventListener(this, 3)

    override fun readSystemState(): NetworkState = NetworkStates.activeState(connectivity)

    override fun startTracking() {
        connectivity.registerDefaultNetworkCallback(callback)
    }

    override fun stopTracking() {
        connectivity.unregisterNetworkCallback(callback)
    }

    fun updateState(newState: NetworkState) {
        state = newState
    }
}
