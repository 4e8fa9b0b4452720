package com.velvovik.adapters.applovin

import com.applovin.mediation.MaxAd

/** Holds the MaxAd an AppLovin load gave (D); ActionDispatcher kind 16 matches it against a callback's ad. */
class d_2 {
    @JvmField
    var D: MaxAd? = null
}
