/*
 * Relays Dravivan splash callbacks for one DravivanAd. Load success or failure reaches the request
 * once, because loadListener is then cleared. Display, click and close events go to the ad's
 * current listener when one is set.
 */
package com.velvovik.adapters.dravivan

import converters.toAdError
import com.velvovik.mediation.core.SplashRequest
import com.dravivan.sdk.ad.splash.SplashAdListener
import com.dravivan.sdk.ad.utils.error.Error

class DravivanSplashListener(
    private var loadListener: SplashRequest?,
    val ad: DravivanAd
) : SplashAdListener() {

    override fun onAdClicked(placementId: String) {
        ad.listener?.onAdClicked(ad)
    }

    override fun onAdClosed(placementId: String) {
        ad.listener?.onAdClosed(ad)
    }

    /**
     * Errors are converted with toAdError before being passed on with the ad.
     */
    override fun onAdDisplayFailed(placementId: String, error: Error) {
        ad.listener?.onAdShowFailed(error.toAdError(), ad)
    }

    override fun onAdDisplayed(placementId: String) {
        ad.listener?.onAdShown(ad)
    }

    override fun onAdLoadFailed(placementId: String, error: Error) {
        loadListener?.onError(error.toAdError())
        loadListener = null
    }

    /**
     * After this, any repeated load callback finds loadListener null and does nothing.
     */
    override fun onAdLoadSuccess(placementId: String) {
        loadListener?.onAdLoaded(ad)
        loadListener = null
    }
}
