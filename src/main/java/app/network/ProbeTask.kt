/*
 * Runs one domain probe while holding a permit from the shared semaphore, and turns any thrown
 * error into a failed ProbeDetail named after the exception class.
 */
package app.network

import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class ProbeTask(
    private val results: MutableList<ProbeDetail>,
    private val host: String,
    private val semaphore: Semaphore
) {
    suspend fun run(): Pair<String, Long>? {
        val result = runCatching {
            semaphore.withPermit { DomainProbe.probeDomain(host) }
        }.getOrElse { e ->
            ProbeDetail(DomainProbe.extractHost(host), false, e.javaClass.simpleName, 0L, host, RequestTiming())
        }
        // Parallel tasks share this list, so each append locks on it.
        synchronized(results) { results += result }
        return if (result.success) host to result.costMs else null
    }
}
