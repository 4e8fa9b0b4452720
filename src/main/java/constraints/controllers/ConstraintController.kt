package constraints.controllers

import androidx.work.impl.model.WorkSpec
import trackers.StateTracker

/**
 * A controller for a specific constraint which determines if [WorkSpec]s are eligible
 * to run based on the state reported by its [tracker].
 *
 */
abstract class ConstraintController<T : Any>(
    val tracker: StateTracker<T>
) {
    /**
     * Fixed for each concrete controller: 7 for the network-state ones, 5, 6 or 9 for the boolean
     * ones.
     */
    abstract val priority: Int

    /**
     * @return `true` if the tracked [value] leaves the constraint unmet.
     */
    abstract fun matchesConstraintValue(value: T): Boolean
    /**
     * @param workSpec The [WorkSpec] to check for.
     * @return `true` if the [WorkSpec] requires this constraint.
     */
    abstract fun matchesWorkSpec(workSpec: WorkSpec): Boolean
}
