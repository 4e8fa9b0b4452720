package app.network

import app.async.NetUtils
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import okhttp3.Response

/**
 * Runs [request] on the cached "user" client as a coroutine body. Any Throwable, cancellation
 * included, becomes null, so callers never see the cause.
 */
class RequestExecutor(private val request: Request) : suspend (CoroutineScope) -> Response? {
    override suspend fun invoke(scope: CoroutineScope): Response? {
        return try {
            val client = HttpClients.cachedClient("user", true)
            NetUtils.awaitCall(client.newCall(request))
        } catch (e: Throwable) {
            null
        }
    }
}
