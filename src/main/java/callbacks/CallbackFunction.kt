package callbacks

import androidx.work.impl.constraints.ConstraintListener
import constraints.controllers.ConstraintController

/**
 * A callback picked by kind; kind 5 (the one in use) runs when a constraint's collector closes and
 * takes its listener off the controller's tracker, which stops tracking after the last one.
 */
class CallbackFunction(
    private val kind: Int,
    private val owner: Any?,
    private val listener: Any?,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (owner as ConstraintController<Any>).tracker.removeListener(listener as ConstraintListener<Any>)
    }
}
