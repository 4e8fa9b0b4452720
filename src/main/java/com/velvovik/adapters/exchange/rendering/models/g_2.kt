package com.velvovik.adapters.exchange.rendering.models

/**
 * The model of an HTML (MRAID) creative: [c] reports its events, [h] is the web view it is
 * shown in.
 */
class g_2(d: Creative, @JvmField val c: Tracker, @JvmField val h: Any?) : i_2(d) {

    /** Reports a creative's events. */
    fun interface Tracker {
        fun a(event: a_2)
    }
}
