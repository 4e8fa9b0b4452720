/*
 * Runs a cache fetch and clears inFlight afterwards, even if the fetch throws.
 */
package app.ads

internal object FreshFetchRunner {

    suspend fun run() = try {
        RemoteIdCache.fetchAndCache()
    } finally {
        RemoteIdCache.inFlight.set(false)
    }
}
