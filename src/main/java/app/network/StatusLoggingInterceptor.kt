/*
 * Passes each request through unchanged; with logFailures set, a thrown exception or a status
 * other than 200 or 403 reads ServerConfig.emptyServers and calls DomainProbe.getOrStartJob(true).
 */
package app.network

import app.experiment.ServerConfig
import okhttp3.Interceptor
import okhttp3.Response

class StatusLoggingInterceptor(private val logFailures: Boolean) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = try {
            chain.proceed(chain.request())
        } catch (e: Exception) {
            if (logFailures) {
                ServerConfig.emptyServers
                DomainProbe.getOrStartJob(true)
            }
            // Rethrowing hands the original exception back to OkHttp's caller.
            throw e
        }
        if (!logFailures) {
            return response
        }
        val code = response.code
        if (code != 200 && code != 403) {
            ServerConfig.emptyServers
            DomainProbe.getOrStartJob(true)
        }
        return response
    }
}
