package app.home

import xb.k

/** Collects the connection status events and updates the UI accordingly. */
internal class FlowCollectJob(private val owner: AdvancedFragment) {
    suspend fun run() {
        val stateFlow = k.l(owner.eventChannel)
        // Suspends until the flow completes or the coroutine is cancelled.
        stateFlow.collect(StateCollector(owner, 0))
    }
}
