package com.velvovik.internal.bidding

import network.RequestDefaults
import okhttp3.Request
import okhttp3.Response

/**
 * One bid request to a bidder's endpoint [n]: the body it sends (H) and its content type (J), the
 * request it goes in (M), and what becomes of the bidder's answer (O) or of a failure (N), which
 * each bidder handles in its own way.
 */
abstract class b_2(@JvmField val n: String) {

    abstract fun H(): String

    open fun J(): String = "application/json"

    open fun M(url: String): Request.Builder {
        val request = Request.Builder().url(url)
        RequestDefaults.prepare(request)
        return request
    }

    abstract fun O(response: Response)

    abstract fun N(error: Throwable)
}
