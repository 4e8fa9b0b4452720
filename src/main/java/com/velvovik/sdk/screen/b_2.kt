package com.velvovik.sdk.screen

import com.velvovik.internal.content.screen.InterstitialAd

/** The interstitial ad. */
class b_2 : c_2(InterstitialAd("YOUR_CAS_ID"))
