package app.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Lifecycle-bound listener for connection status changes.
 *
 * Uses `repeatOnLifecycle(STARTED)` so collection automatically starts on STARTED and
 * is cancelled on STOPPED.
 */
internal class LifecycleCollectJob(private val owner: AdvancedFragment) {
    suspend fun run() {
        // Each return to STARTED starts a fresh collection; run suspends until the lifecycle is
        // destroyed.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) { FlowCollectJob(owner).run() }
    }
}
