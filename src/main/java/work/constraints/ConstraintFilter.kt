/*
 * Decides whether a WorkSpec may run now by asking each controller whether it applies to the spec
 * and whether its tracker's current state blocks the spec. The blocking controllers are logged by
 * class name. The secondary constructor builds seven controllers from one Trackers set, with five
 * of them sharing the network tracker. The same list is also exposed through a timeline with one
 * event at time 0.
 */
package work.constraints

import androidx.work.Logger
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.Trackers
import constraints.controllers.ConstraintController
import constraints.controllers.NetworkConnectedController
import constraints.controllers.NetworkMeteredController
import constraints.controllers.NetworkNotRoamingController
import text.WorkSpecFilter
import util.Checks
import java.util.Collections

class ConstraintFilter(
    val controllers: List<*>
) : WorkSpecFilter {

    constructor(trackers: Trackers) : this(kotlin.run {
        val networkTracker = trackers.networkStateTracker
        listOf<ConstraintController<*>>(
            NetworkConnectedController(trackers.batteryChargingTracker),
            NetworkConnectedController(trackers.batteryNotLowTracker, 0.toByte()),
            NetworkConnectedController(trackers.storageNotLowTracker, '\u0000'),
            NetworkConnectedController(networkTracker, 2),
            NetworkConnectedController(networkTracker, 3),
            NetworkNotRoamingController(networkTracker),
            NetworkMeteredController(networkTracker)
        )
    })

    /**
     * Returns true only when no controller both matches the spec and matches its tracker's state.
     * One such controller makes the result false and puts its class name in the debug log.
     */
    fun isEligible(workSpec: WorkSpec): Boolean {
        val list = ArrayList<Any?>()
        for (item in controllers) {
            @Suppress("UNCHECKED_CAST")
            val controller = item as ConstraintController<Any>
            if (
                controller.matchesWorkSpec(workSpec)) {
                val priority = controller.tracker.state
                if (controller.matchesConstraintValue(priority)) {
                    list.add(item)
                }
            }
        }
        if (list.isNotEmpty()) {
            Logger.get().debug(
                "WorkConstraintsTracker",
                "Work ${workSpec.id} constrained by " + list.joinToString { it!!.javaClass.simpleName }
            )
        }
        return list.isEmpty()
    }

    override fun getCues(timeUs: Long): List<*> {
        // Non-negative times see the whole controller list. Negative times see an empty one.
        return if (timeUs >= 0L) this.controllers else Collections.EMPTY_LIST
    }

    override fun getEventTime(i: Int): Long {
        Checks.checkArgument(i == 0)
        return 0L
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    override fun getNextEventTimeIndex(timeUs: Long): Int {
        // Any negative time has index 0 as its next event. From 0 on there is none, and -1 is
        // returned.
        return if (timeUs < 0L) 0 else -1
    }
}
