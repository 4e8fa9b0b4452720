package constraints.controllers

import androidx.work.impl.constraints.ConstraintsState
import callbacks.CallbackFunction
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun <T : Any> ProducerScope<ConstraintsState>.collectConstraint(constraintController: ConstraintController<T>) {
    val listener = ConstraintTrackerListener(constraintController, this)
    val tracker = constraintController.tracker
    // The first listener starts tracking; every newly added listener receives the current state.
    // A listener already registered is not added again and gets no initial state. The state is
    // read under the tracker's lock before tracking starts, so the first listener gets a fresh
    // value.
    tracker.addListener(listener)
    awaitClose(CallbackFunction(5, constraintController, listener))
}
