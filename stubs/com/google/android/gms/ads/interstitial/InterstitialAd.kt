// Stand-in for the Google Mobile Ads SDK's InterstitialAd (see FullScreenAd for how it answers).
package com.google.android.gms.ads.interstitial

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd

class InterstitialAd private constructor() : FullScreenAd() {
    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            FullScreenAd.load(context, ::InterstitialAd, callback)
        }
    }
}
