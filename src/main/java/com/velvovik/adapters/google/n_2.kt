package com.velvovik.adapters.google

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView

/**
 * The listener a Google banner view is given; e is the inner banner it wraps, when there is one,
 * whose view (c) goes with it.
 */
open class n_2 : AdListener() {
    @JvmField
    var e: Inner? = null

    class Inner(@JvmField val c: AdView)
}
