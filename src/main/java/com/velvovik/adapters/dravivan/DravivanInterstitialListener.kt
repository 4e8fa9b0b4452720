/*
 * Relays Dravivan interstitial callbacks for one DravivanAd. Load success or failure goes to the
 * request once, and display, click and close events go to the ad's current listener, or nowhere
 * when it is null.
 */
package com.velvovik.adapters.dravivan

import converters.toAdError
import com.velvovik.mediation.core.InterstitialRequest
import com.dravivan.sdk.ad.interstitial.InterstitialAdListener
import com.dravivan.sdk.ad.utils.error.Error

class DravivanInterstitialListener(
    private var loadListener: InterstitialRequest?,
    val ad: DravivanAd
) : InterstitialAdListener() {

    /**
     * The placement id is ignored, so this instance must only be registered for its own ad's unit
     * id.
     */
    override fun onAdClicked(placementId: String) {
        ad.listener?.onAdClicked(ad)
    }

    override fun onAdClosed(placementId: String) {
        ad.listener?.onAdClosed(ad)
    }

    override fun onAdDisplayFailed(placementId: String, error: Error) {
        ad.listener?.onAdShowFailed(error.toAdError(), ad)
    }

    override fun onAdDisplayed(placementId: String) {
        ad.listener?.onAdShown(ad)
    }

    /**
     * Clearing loadListener makes the first load outcome the only one delivered.
     */
    override fun onAdLoadFailed(placementId: String, error: Error) {
        loadListener?.onError(error.toAdError())
        loadListener = null
    }

    override fun onAdLoadSuccess(placementId: String) {
        loadListener?.onAdLoaded(ad)
        loadListener = null
    }
}
