package app.network

import app.async.NetUtils
import okhttp3.Request
import okhttp3.Response

/**
 * Any Throwable, cancellation included, becomes null, so callers never see the cause.
 */
internal suspend fun executeRequest(request: Request): Response? {
    return try {
        val client = HttpClients.instance.cachedClient("user", true)
        NetUtils.awaitCall(client.newCall(request))
    } catch (e: Throwable) {
        null
    }
}
