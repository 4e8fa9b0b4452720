/*
 * Contract for sending reports: a base URL, a JSON post returning JSON, and a named event request
 * whose optional block fills a Bundle. Its companion builds one shared OkHttpClient on first
 * access.
 */
package app.billing

import app.logging.LogCallback
import interceptors.ChainInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject

interface ReportApi {
    fun getBaseUrl(): String

    fun postJson(body: JSONObject): JSONObject

    fun request(eventName: String, paramsBlock: ((android.os.Bundle) -> Any?)?)

    companion object {
        val httpClient: OkHttpClient = createHttpClient()

        private fun createHttpClient(): OkHttpClient {
            val builder = OkHttpClient.Builder()
            // Keeps up to 10 idle connections, each for at most 10 minutes.
            builder.connectionPool(ConnectionPool(10, 10L, TimeUnit.MINUTES))
            builder.addInterceptor(ChainInterceptor())
            val interceptor = HttpLoggingInterceptor(LogCallback(19))
            // At level NONE this logging interceptor writes nothing.
            interceptor.level = HttpLoggingInterceptor.Level.NONE
            builder.addInterceptor(interceptor)
            return builder.build()
        }
    }
}
