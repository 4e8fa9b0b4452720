package com.velvovik.adapters.vungle

import com.vungle.ads.NativeAd

/** A Vungle native ad of the mediation: the network's ad (C). */
open class b_2(@JvmField val C: NativeAd)
