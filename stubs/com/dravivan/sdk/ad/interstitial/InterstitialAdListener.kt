// Stand-in for the Dravivan ad SDK's InterstitialAdListener (see StandIn).
package com.dravivan.sdk.ad.interstitial

import com.dravivan.sdk.ad.AdListener
import com.dravivan.sdk.ad.utils.error.Error

interface InterstitialAdListener : AdListener {
    fun onAdClicked(placementId: String)
    fun onAdClosed(placementId: String)
    fun onAdDisplayFailed(placementId: String, error: Error)
    fun onAdDisplayed(placementId: String)
    fun onAdLoadFailed(placementId: String, error: Error)
    fun onAdLoadSuccess(placementId: String)
}
