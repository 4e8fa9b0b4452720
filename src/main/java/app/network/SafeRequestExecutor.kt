/*
 * Runs a request on the cached user client and turns any Throwable, cancellation included, into
 * null.
 */
package app.network

import app.async.NetUtils
import okhttp3.Request
import okhttp3.Response

internal suspend fun executeSafely(request: Request): Response? {
    return try {
        val client = HttpClients.cachedClient("user", true)
        NetUtils.awaitCall(client.newCall(request))
    } catch (e: Throwable) {
        null
    }
}
