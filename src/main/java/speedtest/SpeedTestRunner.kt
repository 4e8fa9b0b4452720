package speedtest

import java.net.InetAddress
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/** Times the nodes SpeedTestService reads, all at once. */
object SpeedTestRunner {
    /** tag to round-trip milliseconds for every (tag, ip) whose address answers within 3 s, fastest first. */
    suspend fun measureBestParallel(tagsAndIps: List<Pair<String, String>>): List<Pair<String, Long>> = coroutineScope {
        tagsAndIps.map { (tag, ip) ->
            async {
                runCatching {
                    val start = System.nanoTime()
                    if (InetAddress.getByName(ip).isReachable(3000)) tag to (System.nanoTime() - start) / 1_000_000 else null
                }.getOrNull()
            }
        }.awaitAll().filterNotNull().sortedBy { it.second }
    }
}
