/*
 * Reacts to one lifecycle event chosen by kind. Kind 0 calls unregister with second on ON_DESTROY.
 * Any other kind, on ON_CREATE, binds the BackDispatcher to the activity's back invoker and
 * reapplies its enabled flag.
 */
package view.tree

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.back.BackDispatcher
import app.back.BackInvokedApi

class LifecycleCallbackObserver(
    val kind: Int,
    val first: Any,
    val second: Any
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> if (event === Lifecycle.Event.ON_DESTROY) {
                (first as DomainSample).unregister(second as AppLog)
            }
            else -> if (event === Lifecycle.Event.ON_CREATE) {
                val holder = first as BackDispatcher
                holder.invoker = BackInvokedApi.instance.dispatcherOf(second as ComponentActivity)
                holder.updateInvoker(holder.enabled)
            }
        }
    }
}
