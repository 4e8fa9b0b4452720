package app.network

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Runs [pressures] inside a single coroutine scope and waits for all of them to finish.
 */
class PressureBatchJob(
    private val pressures: List<suspend () -> Unit>,
) {
    suspend fun run() {
        coroutineScope {
            // Returns after all launched children finish; any failure cancels the others and
            // rethrows.
            pressures.forEach { pressure -> launch { pressure() } }
        }
    }
}
