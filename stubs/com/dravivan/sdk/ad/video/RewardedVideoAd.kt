// Stand-in for the Dravivan ad SDK's RewardedVideoAd API (see StandIn), keyed by unit id: a shown
// video plays to its end, so the reward is granted before it closes.
package com.dravivan.sdk.ad.video

import com.dravivan.sdk.ad.FullScreenAds

object RewardedVideoAd {
    private val ads = FullScreenAds(
        loaded = { l, id -> (l as RewardedVideoListener).onRewardedVideoAdLoadSuccess(id) },
        failed = { l, id, e -> (l as RewardedVideoListener).onRewardedVideoAdLoadFailed(id, e) },
        shown = { l, id ->
            (l as RewardedVideoListener).run {
                onRewardedVideoAdShowed(id)
                onRewardedVideoAdRewarded(id)
                onRewardedVideoAdClosed(id)
            }
        },
    )

    @JvmStatic fun setLocalExtra(unitId: String, extra: Map<String, Any?>) {}
    @JvmStatic fun setAdListener(unitId: String, listener: RewardedVideoListener) = ads.setAdListener(unitId, listener)
    @JvmStatic fun loadAd(unitId: String) = ads.loadAd(unitId)
    @JvmStatic fun loadAd(unitId: String, adMarkup: String?) = ads.loadAd(unitId)
    @JvmStatic fun isReady(unitId: String): Boolean = ads.isReady(unitId)
    @JvmStatic fun showAd(unitId: String) = ads.showAd(unitId)
    @JvmStatic fun destroy(unitId: String) = ads.destroy(unitId)
}
