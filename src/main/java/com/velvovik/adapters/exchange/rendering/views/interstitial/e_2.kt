package com.velvovik.adapters.exchange.rendering.views.interstitial

import android.view.View

/**
 * An interstitial ad's view: its close button ([k]); with a custom close icon ([w]) the icon
 * view [l] is shown instead, and while it is not laid out yet its visibility waits in [s].
 */
class e_2(@JvmField val k: View) {
    @JvmField
    var w = false

    @JvmField
    var l: View? = null

    @JvmField
    var s = View.GONE

    companion object {
        /** The tag the interstitial view logs under. */
        const val H = "zr"
    }
}
