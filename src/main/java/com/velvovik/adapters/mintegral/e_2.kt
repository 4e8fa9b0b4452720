package com.velvovik.adapters.mintegral

import android.view.View

/** A Mintegral banner ad of the mediation: its pending load callback (I) and its banner view (G). */
open class e_2 {
    @JvmField
    var I: Any? = null

    @JvmField
    var G: View? = null
}
