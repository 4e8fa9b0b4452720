/*
 * Collects the flow into action through a FlowCollectorAdapter of kind 1 each time the fragment
 * reaches minState; repeatOnLifecycle cancels collection whenever the lifecycle falls below it.
 */
package app.async

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.ViewBindingFragment

suspend fun repeatOnLifecycle(owner: ViewBindingFragment, minState: Lifecycle.State, flow: xb.f0_2<Any?>, action: (Any?) -> Unit): Unit = owner.repeatOnLifecycle(minState) { flow.collect(FlowCollectorAdapter(action, 1)) }
