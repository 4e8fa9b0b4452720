/*
 * Collects the flow into action through a FlowCollectorAdapter of kind 0 while the activity is at
 * least STARTED, restarting collection on each return to that state.
 */
package app.async

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.pack.deeply.words.base.BaseActivity

suspend fun repeatOnStart(activity: BaseActivity, flow: xb.q0_2<Any?>, action: (Any?) -> Unit) {
    activity.repeatOnLifecycle(
        Lifecycle.State.STARTED
    ) { flow.collect(FlowCollectorAdapter(action, 0)) }
}
