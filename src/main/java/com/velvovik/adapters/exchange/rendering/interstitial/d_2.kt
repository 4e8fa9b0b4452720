package com.velvovik.adapters.exchange.rendering.interstitial

import android.content.Context
import android.view.ViewGroup

/** The dialog an MRAID ad is expanded into. */
class d_2(context: Context) : h_2(context) {

    /** Once the dialog is cancelled, gives the web view back: it leaves the dialog's layout. */
    fun c() {
        val view = i ?: return
        (view.parent as ViewGroup?)?.removeView(view)
        i = null
    }
}
