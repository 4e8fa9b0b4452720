package app.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Runs the sampling block each time the fragment reaches the STARTED state.
 */
private suspend fun AdvancedFragment.startedCollector() {
    // The block is cancelled on STOPPED and restarted on each return to STARTED. The call suspends
    // until the lifecycle ends.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        domainSample()
    }
}
