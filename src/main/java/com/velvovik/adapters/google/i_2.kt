package com.velvovik.adapters.google

/** A Google banner ad of the mediation: the network's view it is shown in (l). */
open class i_2 {
    @JvmField
    var l: Any? = null
}
