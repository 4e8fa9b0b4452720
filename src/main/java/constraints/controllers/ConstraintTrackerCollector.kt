package constraints.controllers

import androidx.work.Logger
import callbacks.CallbackFunction
import channels.ProducerScope
import com.bumptech.glide.c_2
import java.util.Objects
import trackers.TrackerLogging

suspend fun <T : Any> ProducerScope.collectConstraint(constraintController: ConstraintController<T>) {
    val listener = ConstraintTrackerListener(constraintController, this)
    val tracker = constraintController.tracker
    // The first listener starts tracking; every newly added listener receives the current state.
    synchronized(tracker.lock) {
        // A listener already registered is not added again and gets no initial state.
        if (tracker.listeners.add(listener)) {
            if (tracker.listeners.size == 1) {
                // The state is read under the lock before tracking starts, so the first listener
                // gets a fresh value.
                tracker.currentState = tracker.readSystemState()
                Logger.get()
                TrackerLogging.level
                Objects.toString(tracker.currentState)
                tracker.startTracking()
            }
            listener.onConstraintChanged(tracker.currentState)
        }
    }
    c_2.c(this, CallbackFunction(5, constraintController, listener))
}
