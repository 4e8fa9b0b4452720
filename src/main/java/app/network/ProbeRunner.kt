/*
 * Probes a list of URLs concurrently, at most five at a time, records every outcome in the shared
 * results list and returns URL-cost pairs for the successful probes.
 */
package app.network

import app.locale.DomainRegistry
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore

object ProbeRunner {
    private const val MAX_CONCURRENT = 5

    suspend fun run(
        urls: List<String>,
        results: MutableList<ProbeDetail>,
        host: String,
    ): List<Pair<String, Long>> {
        if (urls.isEmpty()) return emptyList()

        // Normalizing before distinct keeps two spellings of one URL from being probed twice.
        val unique = urls
            .map { DomainRegistry.normalizeUrl(it) }
            .distinct()

        val semaphore = Semaphore(MAX_CONCURRENT)
        return coroutineScope {
            unique.map { url ->
                async {
                    ProbeTask(results, url, semaphore).run()
                }
            }.awaitAll().filterNotNull()
        }
    }

}
