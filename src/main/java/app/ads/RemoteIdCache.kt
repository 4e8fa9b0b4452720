/*
 * Caches a public IP string for five minutes, measured with elapsedRealtime. getOrFetch returns
 * the cached value while it is fresh. Otherwise it fetches under a mutex and returns whatever is
 * cached afterwards, which can be stale or empty if the fetch gave null.
 */
package app.ads

import android.os.SystemClock
import app.network.IpResolver
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicBoolean

internal object RemoteIdCache {

    private const val TTL_MS = 300_000L
    val lock = Any()
    val mutex = Mutex()
    val inFlight = AtomicBoolean(false)

    @Volatile var cachedValue: String = ""
    @Volatile var cachedAt: Long = 0L
    @Volatile var generation: Long = 0L

    fun isCacheFresh(): Boolean =
        cachedValue.isNotEmpty() &&
        SystemClock.elapsedRealtime() - cachedAt < TTL_MS

    suspend fun getOrFetch(): String {
        if (isCacheFresh()) return cachedValue
        fetchAndCache()
        return cachedValue
    }

    suspend fun fetchAndCache() {
        mutex.withLock {
            // Rechecked under the mutex, so callers queued behind a running fetch reuse its result
            // instead of fetching again.
            if (isCacheFresh()) return

            var attempts = 0
            // At most two fetches; the second runs only if the first result was not stored and the
            // cache is still stale.
            while (attempts < 2) {
                attempts++
                val expectedGen = generation

                val ip = IpResolver.fetchPublicIp() ?: return

                // Only store the result if no newer generation started meanwhile
                var committed = false
                synchronized(lock) {
                    if (generation == expectedGen) {
                        cachedValue = ip
                        cachedAt = SystemClock.elapsedRealtime()
                        committed = true
                    }
                }

                if (committed || attempts >= 2 || isCacheFresh()) return
            }
        }
    }
}
