package app.network

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

/**
 * Sends each request once more when it fails on the way (an IOException), unless the call was
 * cancelled; with [compressRequest], a request body goes gzip-compressed ("Content-Encoding: gzip").
 */
class ForcedRetryInterceptor(private val compressRequest: Boolean) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val body = original.body
        val request = if (compressRequest && body != null && body.contentLength() != 0L &&
            original.header("Content-Encoding") == null
        ) {
            original.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(original.method, gzip(body))
                .build()
        } else original
        return try {
            chain.proceed(request)
        } catch (e: IOException) {
            if (chain.call().isCanceled()) throw e
            chain.proceed(request)
        }
    }

    private fun gzip(body: RequestBody) = object : RequestBody() {
        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = -1

        override fun writeTo(sink: BufferedSink) {
            GzipSink(sink).buffer().use { body.writeTo(it) }
        }
    }
}
