/*
 * Runs a request on the cached "login" client, returning the response, or null when the call
 * throws.
 */
package app.network

import app.async.NetUtils
import okhttp3.Request
import okhttp3.Response

internal class LoginRequestCall(private val request: Request) {

    suspend operator fun invoke(): Response? {
        return runCatching {
                NetUtils.awaitCall(HttpClients.cachedClient("login", true).newCall(request))
        }.getOrNull()
    }
}
