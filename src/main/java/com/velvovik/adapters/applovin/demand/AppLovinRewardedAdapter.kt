/*
 * Rewarded variant of the interstitial adapter. Markup loads use the parent's token path. Zone
 * loads preload an AppLovinIncentivizedInterstitial, with this object as the load listener.
 * Showing uses the preloaded instance, or creates one for a token-loaded ad. The playback-end
 * callback records whether the video was fully viewed. On hide, onRewarded fires only for a full
 * view, before the parent reports onClosed.
 */
package com.velvovik.adapters.applovin.demand

import com.applovin.adview.AppLovinIncentivizedInterstitial
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdRewardListener
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.mediation.api.AdContentListener
import ads.AdError

internal class AppLovinRewardedAdapter : AppLovinInterstitialAdapter(),
    AppLovinAdRewardListener, AppLovinAdVideoPlaybackListener {

    var incentivizedAd: AppLovinIncentivizedInterstitial? = null
    var videoFullyWatched = false

    override fun destroy() {
        super.destroy()
        incentivizedAd = null
    }

    override fun loadAd(request: AdLoadRequest) {
        if (request.adMarkup != null) {
            super.loadAd(request)
            return
        }

        adRequest = request
        // unitId is stored because showScreen needs it to build an incentivized interstitial for
        // token-loaded ads.
        unitId = request.unitId
        incentivizedAd = AppLovinIncentivizedInterstitial(request.unitId)
            .apply { preload(this@AppLovinRewardedAdapter) }
    }

    override fun showScreen(listener: AdContentListener) {
        val ad = loadedAd
        if (ad == null) {
            listener.onFailed(AdError.NOT_READY, this)
            return
        }

        // Reset on every show so a full view from an earlier show cannot grant a reward now.
        videoFullyWatched = false
        // If user skip show video and not get reward when hide ad
        val showAd = incentivizedAd
        if (showAd != null) {
            // The preloaded instance shows the ad it loaded itself, so no ad is passed. This
            // object serves as reward, playback, display and click listener.
            showAd.show(null as AppLovinAd?, this, this, this, this)
            return
        }
        // Reached after a markup load, where no instance exists yet. One is created for unitId and
        // shows the token-loaded ad.
        incentivizedAd = AppLovinIncentivizedInterstitial(unitId).apply {
            show(ad, this@AppLovinRewardedAdapter, this@AppLovinRewardedAdapter, this@AppLovinRewardedAdapter, this@AppLovinRewardedAdapter)
        }
    }

    /**
     * Reward server callbacks are ignored; whether a reward is granted depends only on
     * videoPlaybackEnded.
     */
    override fun userRewardVerified(ad: AppLovinAd, response: MutableMap<String, String>?) {
        // Do nothing
    }

    override fun userOverQuota(ad: AppLovinAd, response: MutableMap<String, String>?) {
    }

    override fun userRewardRejected(ad: AppLovinAd, options: MutableMap<String, String>?) {
    }

    override fun validationRequestFailed(ad: AppLovinAd, responseCode: Int) {
    }

    override fun videoPlaybackBegan(ad: AppLovinAd) {
        // Do nothing
    }

    override fun videoPlaybackEnded(ad: AppLovinAd, percentViewed: Double, fullyViewed: Boolean) {
        videoFullyWatched = fullyViewed
    }

    /**
     * The reward is reported before super.adHidden fires onClosed.
     */
    final override fun adHidden(ad: AppLovinAd) {
        if (videoFullyWatched) {
            listener?.onRewarded(this)
        }
        super.adHidden(ad)
    }
}
