package app.home

import xb.k

/** Collects the connection status events and updates the UI accordingly. */
private class FlowCollectJob(private val owner: HostFragment) {
    suspend fun run() {
        val stateFlow = k.l(owner.eventChannel)
        // Suspends until the flow completes or the coroutine is cancelled.
        stateFlow.collect(StateCollector(owner, 0))
    }
}
