/*
 * Decides, for one of several constraints selected by kind, whether a WorkSpec requires it and
 * whether a tracked value leaves it unmet. Each constructor overload fixes kind and priority,
 * except the NetworkState overload, which takes kind from the caller. Both match methods branch on
 * the same kind, so the tracker's value type has to suit the branch that casts it.
 */
package constraints.controllers

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.NetworkState
import trackers.BooleanStateTracker
import trackers.StateTracker

/**
 * A controller shared by several constraints; [kind] selects the work spec
 * requirement and the tracked value it checks.
 */
@Suppress("UNCHECKED_CAST")
class NetworkConnectedController : ConstraintController<Any> {
    val kind: Int
    override val priority: Int

    constructor(tracker: BooleanStateTracker) : super(tracker as StateTracker<Any>) {
        kind = 0
        priority = 6
    }

    /**
     * The marker argument is never read; only its type picks this overload, which gives kind 1 and
     * priority 5.
     */
    constructor(tracker: BooleanStateTracker, marker: Byte) : super(tracker as StateTracker<Any>) {
        kind = 1
        priority = 5
    }

    constructor(tracker: BooleanStateTracker, marker: Char) : super(tracker as StateTracker<Any>) {
        kind = 4
        priority = 9
    }

    /**
     * Only kinds 2 and 3 read a NetworkState; any other kind casts the value to Boolean, which
     * throws for this tracker.
     */
    constructor(tracker: StateTracker<NetworkState>, kind: Int) : super(tracker as StateTracker<Any>) {
        this.kind = kind
        priority = 7
    }

    override fun matchesWorkSpec(workSpec: WorkSpec): Boolean {
        return when (kind) {
            0 -> workSpec.constraints.requiresCharging()
            1 -> workSpec.constraints.requiresBatteryNotLow()
            2 -> workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
            // Kind 3 accepts UNMETERED, and from API 30 also TEMPORARILY_UNMETERED. Any kind
            // outside 0 to 3 falls through to the storage check.
            3 -> {
                val type = workSpec.constraints.requiredNetworkType
                type == NetworkType.UNMETERED ||
                    Build.VERSION.SDK_INT >= 30 && type == NetworkType.TEMPORARILY_UNMETERED
            }
            else -> workSpec.constraints.requiresStorageNotLow()
        }
    }

    override fun matchesConstraintValue(value: Any): Boolean {
        return when (kind) {
            0, 1 -> !(value as Boolean)
            // From API 26 the network must be both connected and validated. For example, connected
            // but not validated returns true, so the constraint stays unmet.
            2 -> {
                val state = value as NetworkState
                if (Build.VERSION.SDK_INT >= 26) !state.isConnected || !state.isValidated else !state.isConnected
            }
            3 -> {
                val state = (value as NetworkState)
                !state.isConnected || state.isMetered
            }
            else -> !(value as Boolean)
        }
    }

}
