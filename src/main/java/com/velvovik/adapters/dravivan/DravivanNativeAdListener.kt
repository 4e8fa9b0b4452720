/*
 * Receives native-ad load callbacks from the Dravivan SDK and converts the result for the
 * mediation. A loaded ad is wrapped in DravivanNativeAd, and errors are converted with toAdError.
 * Each result goes to loadCallback at most once.
 */
package com.velvovik.adapters.dravivan

import converters.toAdError
import com.velvovik.mediation.core.MediationResult
import com.velvovik.mediation.core.NativeBidRequest
import com.dravivan.sdk.ad.nativead.NativeAd
import com.dravivan.sdk.ad.nativead.NativeAdListener
import com.dravivan.sdk.ad.utils.error.Error

class DravivanNativeAdListener : NativeAdListener(), MediationResult {

    /**
     * Must be assigned before the load completes; while it is null, results are silently dropped.
     */
    var loadCallback: NativeBidRequest? = null

    /**
     * Click, close and display events are not forwarded from this listener.
     */
    override fun onAdClicked(placementId: String) {
    }

    override fun onAdClosed(placementId: String) {
    }

    /**
     * A display failure is reported as an error only while loadCallback is still set, meaning
     * before any load result has arrived.
     */
    override fun onAdDisplayFailed(placementId: String, error: Error) {
        val adError = error.toAdError()
        loadCallback?.onError(adError)
        loadCallback = null
    }

    override fun onAdDisplayed(placementId: String) {
    }

    override fun onAdLoadFailed(placementId: String, error: Error) {
        loadCallback?.onError(error.toAdError())
        loadCallback = null
    }

    override fun onAdLoadSuccess(placementId: String, nativeAd: NativeAd) {
        // The callback is cleared after delivery, so a second success or failure is ignored.
        loadCallback?.onContentLoaded(DravivanNativeAd(nativeAd))
        loadCallback = null
    }
}
