package app.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Starts one IO probe per URL; finally cancels all of them so none outlive the result.
 */
internal suspend fun CoroutineScope.parallelCancel(urls: List<String>): String {
    val deferreds = urls.map { url ->
        async(Dispatchers.IO) { probeUrl(url) }
    }.toMutableList()
    try {
        return IpResolver.instance.awaitAllCollectingErrors(deferreds)
    } finally {
        deferreds.forEach { it.cancel() }
    }
}
