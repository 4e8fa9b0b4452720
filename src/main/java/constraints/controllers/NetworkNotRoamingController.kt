/*
 * Blocks WorkSpecs that need a NOT_ROAMING network until the tracked state shows a connected
 * network that is not roaming. The value check returns true while the constraint is unmet.
 */
package constraints.controllers

import android.os.Build
import androidx.work.Logger
import androidx.work.NetworkType
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.NetworkState
import trackers.StateTracker

/**
 * A [ConstraintController] which enables [WorkSpec]s
 * that are only run on a not roaming network.
 */
class NetworkNotRoamingController(tracker: StateTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {
    override val priority: Int
        get() = 7

    override fun matchesWorkSpec(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING
    }

    /**
     * Below API 24 (N) any connected network satisfies it. From N a connected but roaming network
     * still returns true, so the constraint stays unmet.
     */
    override fun matchesConstraintValue(value: NetworkState): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Logger.get()
            !value.isConnected
        } else !value.isConnected || !value.isNotRoaming
    }

    companion object {
        private val TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr")
    }
}
