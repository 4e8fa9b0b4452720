package com.velvovik.mediation.bidding

import org.json.JSONObject

/** The winning bid of a bid response: the bid object, its seat, the response's id and currency, its price and markup. */
class b_2(
    val bid: JSONObject,
    val seat: String,
    val bidId: String,
    val currency: String,
    val price: Double,
    val adm: String,
) {
    /** The bid object. */
    val json: JSONObject?
        get() = bid

    /**
     * The bid's [key] field (a notice URL) with the OpenRTB auction macros filled in: the
     * price, the minimum to win and the loss reason; null when the bid has none.
     */
    fun getParam(key: String, price: Double, minToWin: Double, lossReason: String): String? {
        val value = bid.optString(key)
        if (value.isEmpty()) return null
        return value.replace("\${AUCTION_PRICE}", price.toString())
            .replace("\${AUCTION_MIN_TO_WIN}", minToWin.toString())
            .replace("\${AUCTION_LOSS}", lossReason)
    }
}
