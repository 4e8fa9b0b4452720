/*
 * Blocks WorkSpecs that need a METERED network until the tracked network state fits. A return
 * value of true from the value check means the constraint is still unmet.
 */
package constraints.controllers

import android.os.Build
import androidx.work.Logger
import androidx.work.NetworkType
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.NetworkState
import trackers.StateTracker

/**
 * A [ConstraintController] for [WorkSpec]s that require a metered network.
 */
class NetworkMeteredController(tracker: StateTracker<NetworkState>)
    : ConstraintController<NetworkState>(tracker) {
    override val priority: Int
        get() = 7

    override fun matchesWorkSpec(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED
    }

    /**
     * Before API 26 only connectivity is checked. From 26 a connected but unmetered network also
     * returns true, so work that needs a metered network keeps waiting.
     */
    override fun matchesConstraintValue(value: NetworkState): Boolean {
        return if (Build.VERSION.SDK_INT < 26) {
            Logger.get()
            !value.isConnected
        } else !value.isConnected || !value.isMetered
    }

    companion object {
        private val TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr")
    }
}
