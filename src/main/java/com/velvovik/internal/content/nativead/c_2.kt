package com.velvovik.internal.content.nativead

import ads.AdError
import com.velvovik.internal.integration.h_2
import errors.BidError

/**
 * A network's agent in the mediation: its price ([l], the cost per mille; agents are tried from
 * the highest), its bidding token or bid failure ([Q], [j]) and its load's outcome ([f0]).
 */
abstract class c_2 {
    @JvmField
    var l = 0.0

    /** The network's bidding token was collected. */
    abstract fun Q(token: String)

    /** The network could not collect a bidding token. */
    abstract fun j(error: BidError)

    /** The load ended: with the loaded ad, or with the error. */
    abstract fun f0(result: h_2?, error: AdError?)
}
