// Stand-in for the Dravivan ad SDK's SplashAdListener (see StandIn).
package com.dravivan.sdk.ad.splash

import com.dravivan.sdk.ad.AdListener
import com.dravivan.sdk.ad.utils.error.Error

abstract class SplashAdListener : AdListener {
    abstract fun onAdClicked(placementId: String)
    abstract fun onAdClosed(placementId: String)
    abstract fun onAdDisplayFailed(placementId: String, error: Error)
    abstract fun onAdDisplayed(placementId: String)
    abstract fun onAdLoadFailed(placementId: String, error: Error)
    abstract fun onAdLoadSuccess(placementId: String)
}
