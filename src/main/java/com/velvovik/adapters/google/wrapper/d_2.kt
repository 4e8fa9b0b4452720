package com.velvovik.adapters.google.wrapper

import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat

/** A mediation ad bridged to the Google mediation: its format ([b]) and the ad itself ([c]). */
class d_2(@JvmField val b: AdFormat, @JvmField val c: MediationAd)
