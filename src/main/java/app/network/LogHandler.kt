/*
 * Acts as OkHttp's HttpLoggingInterceptor logger; log stores no message.
 */
package app.network

import okhttp3.logging.HttpLoggingInterceptor

class LogHandler(private val topic: String) : HttpLoggingInterceptor.Logger {
    override fun log(msg: String) { topic.length }
}
