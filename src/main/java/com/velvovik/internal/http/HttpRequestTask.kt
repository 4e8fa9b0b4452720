/*
 * Sends one OkHttp request through RequestDefaults and acts as its own callback, logging each
 * outcome through the given logger. run() takes the pending builder and clears it, so nothing is
 * sent again until onFailure restores it for a retry. A failure is retried while retryDelay is
 * between 1 and 150000: after that delay when the request queue is active, or through that queue
 * otherwise. When retries stop, or on any response, the listener receives the request URL.
 */
package com.velvovik.internal.http

import android.util.Log
import com.velvovik.adapters.exchange.bridge.ExchangeBridgeListener
import com.velvovik.internal.bidding.BiddingLogger
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.mediation.MediationLogSource
import com.velvovik.sdk.base.RequestScheduler
import helpers.AnalyticsHelper
import logging.log
import network.RequestDefaults
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class HttpRequestTask private constructor(
    private var requestBuilder: Request.Builder?,
    private val logger: MediationLogSource,
    private var retryDelay: Int,
    private val callback: ExchangeBridgeListener?
) : Runnable, Callback {

    /**
     * A retryDelay of 0 fails the range check in onFailure, so requests built this way are never
     * retried.
     */
    constructor(requestBuilder: Request.Builder?, logger: MediationLogSource)
            : this(requestBuilder, logger, 0, null)

    constructor(requestBuilder: Request.Builder?, logger: BiddingLogger)
            : this(requestBuilder, logger, 2_000, null)

    /**
     * Starting at 2000 and multiplying by 4 on each rescheduled failure gives delays of 2000,
     * 8000, 32000 and 128000. The next value, 512000, is out of range, so the fifth failure goes
     * to the listener. Queued retries leave the delay unchanged.
     */
    constructor(url: String, callback: ExchangeBridgeListener?)
            : this(buildRequest(url), ServiceRegistry, 2_000, callback)

    override fun onFailure(call: Call, e: IOException) {
        val requestURL = call.request().url

        logger.log(
            AnalyticsHelper.appendChar("Http response error from ${requestURL.host}", ' ')
                .append(Log.getStackTraceString(e)).toString(),
            Log.VERBOSE
        )
        if (retryDelay in 1..150_000 ) {
            requestBuilder = call.request().newBuilder()
            if (ServiceRegistry.requestQueue.isActive()) {
                RequestScheduler.reschedule(retryDelay, this)
                retryDelay *= 4
            } else {
                ServiceRegistry.requestQueue.enqueue(this)
            }
            return
        }
        callback?.onUrl(requestURL.toString())
    }


    override fun onResponse(call: Call, response: Response) {
        val requestURL = call.request().url

        logger.log("Http response ${response.code} from ${requestURL.host}", Log.VERBOSE)
        response.body?.close()
        callback?.onUrl(requestURL.toString())
    }

    override fun run() {
        val request = requestBuilder ?: return
        requestBuilder = null
        RequestDefaults.executeRequest(request, this, logger)
    }

    companion object {
        private fun buildRequest(url: String): Request.Builder {
            val request = Request.Builder().url(url)
            RequestDefaults.prepare(request)
            return request
        }
    }
}
