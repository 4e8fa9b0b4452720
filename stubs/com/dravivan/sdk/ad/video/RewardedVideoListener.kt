// Stand-in for the Dravivan ad SDK's RewardedVideoListener (see StandIn).
package com.dravivan.sdk.ad.video

import com.dravivan.sdk.ad.AdListener
import com.dravivan.sdk.ad.utils.error.Error

interface RewardedVideoListener : AdListener {
    fun onRewardedVideoAdClicked(placementId: String)
    fun onRewardedVideoAdClosed(placementId: String)
    fun onRewardedVideoAdLoadFailed(placementId: String, error: Error)
    fun onRewardedVideoAdLoadSuccess(placementId: String)
    fun onRewardedVideoAdRewarded(placementId: String)
    fun onRewardedVideoAdShowFailed(placementId: String, error: Error)
    fun onRewardedVideoAdShowed(placementId: String)
}
