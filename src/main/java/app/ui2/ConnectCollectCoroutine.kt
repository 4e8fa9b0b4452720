/*
 * Collects NodeSpeedMonitor.speedFlow for as long as the calling coroutine runs, and hands every
 * emitted value to a ConnectStateCollector bound to the activity with kind 1.
 */
package app.ui2

import app.probe.NodeSpeedMonitor
import com.pack.deeply.words.pages.activity.ConnectStartedActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class ConnectCollectCoroutine(
    private val activity: ConnectStartedActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends while speedFlow emits and passes each value to ConnectStateCollector.
        NodeSpeedMonitor.speedFlow.collect(ConnectStateCollector(activity, 1))
    }
}
