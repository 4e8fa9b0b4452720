package com.velvovik.internal.content.screen

import com.velvovik.sdk.AdFormat

/** The mediation's interstitial ad. */
class InterstitialAd(casId: String) : ScreenAd(AdFormat.INTERSTITIAL, casId)
