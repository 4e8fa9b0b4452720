package constraints.controllers

import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.ConstraintsState
import kotlinx.coroutines.channels.ProducerScope

/** Passes each tracked value on to the collector as met, or not met with the controller's reason. */
class ConstraintTrackerListener<T : Any>(
    private val controller: ConstraintController<T>,
    private val scope: ProducerScope<ConstraintsState>,
) : ConstraintListener<T> {
    override fun onConstraintChanged(value: T) {
        val state = if (controller.matchesConstraintValue(value)) {
            ConstraintsState.ConstraintsNotMet(controller.priority)
        } else {
            ConstraintsState.ConstraintsMet
        }
        scope.channel.trySend(state)
    }
}
