/*
 * Reads the flush job under the mutex, then cancels it outside the lock if it is still active.
 */
package app.probe

import kotlinx.coroutines.sync.withLock

class StopProbeJob(val nodeId: String) {

    suspend fun run() {
        val flushJob = NodeProbeScheduler.mutex.withLock {
            NodeProbeScheduler.flushJob
        }
        if (flushJob != null && flushJob.isActive) {
            flushJob.cancel()
        }
    }
}
