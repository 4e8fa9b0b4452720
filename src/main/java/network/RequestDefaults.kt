package network

import android.util.Log
import com.velvovik.mediation.MediationLogSource
import logging.log
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

/** The ad mediation's HTTP requests: their default headers and the client that runs them. */
object RequestDefaults {

    internal val client by lazy { OkHttpClient() }

    /** Sets the device's default user agent on the request, when the system names one. */
    @JvmStatic
    fun prepare(request: Request.Builder) {
        System.getProperty("http.agent")?.takeIf { it.isNotEmpty() }?.let {
            request.header("User-Agent", it)
        }
    }

    /** Sends the request; [callback] hears the response or the failure. */
    @JvmStatic
    fun executeRequest(request: Request.Builder, callback: Callback, logger: MediationLogSource) {
        val built = request.build()
        logger.log("Http request to ${built.url.host}", Log.VERBOSE)
        client.newCall(built).enqueue(callback)
    }
}
