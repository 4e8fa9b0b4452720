package com.velvovik.adapters.exchange.bridge

/** Told the URL of a notice request once it was answered or gave up. */
fun interface ExchangeBridgeListener {
    fun onUrl(url: String)
}
