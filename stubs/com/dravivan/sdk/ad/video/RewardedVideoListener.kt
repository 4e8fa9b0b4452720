// Stand-in for the Dravivan ad SDK's RewardedVideoListener (see StandIn).
package com.dravivan.sdk.ad.video

import com.dravivan.sdk.ad.AdListener
import com.dravivan.sdk.ad.utils.error.Error

abstract class RewardedVideoListener : AdListener {
    abstract fun onRewardedVideoAdClicked(placementId: String)
    abstract fun onRewardedVideoAdClosed(placementId: String)
    abstract fun onRewardedVideoAdLoadFailed(placementId: String, error: Error)
    abstract fun onRewardedVideoAdLoadSuccess(placementId: String)
    abstract fun onRewardedVideoAdRewarded(placementId: String)
    abstract fun onRewardedVideoAdShowFailed(placementId: String, error: Error)
    abstract fun onRewardedVideoAdShowed(placementId: String)
}
