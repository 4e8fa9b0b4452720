// Stand-in for the Dravivan ad SDK's InterstitialAd API (see StandIn), keyed by unit id.
package com.dravivan.sdk.ad.interstitial

import com.dravivan.sdk.ad.FullScreenAds

object InterstitialAd {
    private val ads = FullScreenAds(
        loaded = { l, id -> (l as InterstitialAdListener).onAdLoadSuccess(id) },
        failed = { l, id, e -> (l as InterstitialAdListener).onAdLoadFailed(id, e) },
        shown = { l, id -> (l as InterstitialAdListener).run { onAdDisplayed(id); onAdClosed(id) } },
    )

    @JvmStatic fun setLocalExtra(unitId: String, extra: Map<String, Any?>) {}
    @JvmStatic fun setAdListener(unitId: String, listener: InterstitialAdListener) = ads.setAdListener(unitId, listener)
    @JvmStatic fun loadAd(unitId: String) = ads.loadAd(unitId)
    @JvmStatic fun loadAd(unitId: String, adMarkup: String?) = ads.loadAd(unitId)
    @JvmStatic fun isReady(unitId: String): Boolean = ads.isReady(unitId)
    @JvmStatic fun showAd(unitId: String) = ads.showAd(unitId)
    @JvmStatic fun destroy(unitId: String) = ads.destroy(unitId)
}
