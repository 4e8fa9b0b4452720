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
)
