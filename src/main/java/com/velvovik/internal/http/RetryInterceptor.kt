/*
 * Retries an OkHttp call once on the same chain when the first attempt throws an EOFException,
 * either directly or as its cause, or a SocketException whose message contains "Connection reset".
 * Other errors, and any error thrown by the retry, propagate.
 */
package com.velvovik.internal.http

import java.io.EOFException
import java.net.SocketException
import okhttp3.Interceptor
import okhttp3.Response

internal class RetryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            chain.proceed(request)
        } catch (e: Throwable) {
            if (e is EOFException || e.cause is EOFException) {
                chain.proceed(request)
            } else if (e is SocketException && e.message?.contains("Connection reset") == true) {
                chain.proceed(request)
            } else {
                throw e
            }
        }
    }
}
