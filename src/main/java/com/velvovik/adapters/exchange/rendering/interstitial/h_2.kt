package com.velvovik.adapters.exchange.rendering.interstitial

import android.app.Dialog
import android.content.Context
import com.velvovik.adapters.exchange.rendering.views.webview.i_2

/**
 * The renderer's dialog for an expanded MRAID ad: [f] is the ad's web view, [i] the one shown
 * once its expand properties came ([p]); [d] then lays the dialog out.
 */
abstract class h_2(context: Context) : Dialog(context) {
    lateinit var f: i_2

    @JvmField
    var i: i_2? = null

    @JvmField
    var p = false

    /** Shows the current web view ([i]) as the dialog's content. */
    open fun d() {
        val view = i ?: return
        setContentView(view)
    }

    companion object {
        /** The tag the dialog logs under. */
        const val v = "zz"
    }
}
