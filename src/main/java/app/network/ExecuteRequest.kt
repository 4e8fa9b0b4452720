/*
 * Sends a request on the shared cached client and turns any thrown error into a null response.
 */
package app.network

import app.async.NetUtils
import okhttp3.Request
import okhttp3.Response

internal suspend fun executeRequest(request: Request): Response? = try {
    NetUtils.awaitCall(HttpClients.cachedClient("admin_base", false).newCall(request))
} catch (e: Throwable) {
    null
}
