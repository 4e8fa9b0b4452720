/*
 * Relays Dravivan rewarded-video callbacks for one DravivanAd. Load success or failure goes to the
 * request, after which loadListener is cleared so only the first outcome counts. Reward, display,
 * click and close events go to the ad's current listener, or are dropped when that listener is
 * null.
 */
package com.velvovik.adapters.dravivan

import converters.toAdError
import com.velvovik.mediation.core.RewardedRequest
import com.dravivan.sdk.ad.utils.error.Error
import com.dravivan.sdk.ad.video.RewardedVideoListener

class DravivanRewardedListener(
    private var loadListener: RewardedRequest?,
    val ad: DravivanAd
) : RewardedVideoListener() {

    override fun onRewardedVideoAdClicked(placementId: String) {
        ad.listener?.onAdClicked(ad)
    }

    override fun onRewardedVideoAdClosed(placementId: String) {
        ad.listener?.onAdClosed(ad)
    }

    /**
     * Clearing loadListener here and on success makes the load result one-shot.
     */
    override fun onRewardedVideoAdLoadFailed(placementId: String, error: Error) {
        loadListener?.onError(error.toAdError())
        loadListener = null
    }

    override fun onRewardedVideoAdLoadSuccess(placementId: String) {
        loadListener?.onAdLoaded(ad)
        loadListener = null
    }

    /**
     * The reward is forwarded with no amount or type, and it is not checked against whether the ad
     * was closed or shown.
     */
    override fun onRewardedVideoAdRewarded(placementId: String) {
        ad.listener?.onAdRewarded(ad)
    }

    /**
     * Show failures go to the ad's listener, not the request, because the load has already
     * finished by then.
     */
    override fun onRewardedVideoAdShowFailed(placementId: String, error: Error) {
        ad.listener?.onAdShowFailed(error.toAdError(), ad)
    }

    override fun onRewardedVideoAdShowed(placementId: String) {
        ad.listener?.onAdShown(ad)
    }
}
