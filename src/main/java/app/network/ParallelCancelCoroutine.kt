package app.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Asks every IP lookup service in [urls] at once for the first address; finally cancels all of them
 * so none outlive the result.
 */
internal suspend fun CoroutineScope.parallelCancel(urls: List<String>): String {
    val deferreds = urls.map { url ->
        async(Dispatchers.IO) { requestIp(url) }
    }.toMutableList()
    try {
        return IpResolver.awaitFirstSuccess(deferreds)
    } finally {
        deferreds.forEach { it.cancel() }
    }
}
