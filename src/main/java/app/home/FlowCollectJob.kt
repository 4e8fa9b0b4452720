package app.home

import kotlinx.coroutines.flow.asSharedFlow

/** Collects the connection status events and updates the UI accordingly. */
internal class FlowCollectJob(private val owner: AdvancedFragment) {
    suspend fun run() {
        val stateFlow = owner.eventChannel.asSharedFlow()
        // Suspends until the flow completes or the coroutine is cancelled.
        stateFlow.collect(StateCollector(owner, 0))
    }
}
