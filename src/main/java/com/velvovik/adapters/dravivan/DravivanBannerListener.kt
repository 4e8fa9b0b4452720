/*
 * Forwards Dravivan banner callbacks into the mediation. The load outcome goes to the request
 * once, and later display events go to the listener set on the DravivanBannerAd.
 */
package com.velvovik.adapters.dravivan

import android.view.View
import converters.toAdError
import com.velvovik.internal.content.banner.BannerRequest
import com.velvovik.mediation.core.BannerRequestSource
import com.dravivan.sdk.ad.banner.BannerAdListener
import com.dravivan.sdk.ad.utils.error.Error

class DravivanBannerListener(
    private var loadListener: BannerRequestSource?,
    val ad: DravivanBannerAd
) : BannerAdListener() {

    /**
     * Each click also reports an impression right after it; if the ad has no listener, both are
     * dropped.
     */
    override fun onBannerAdClicked(placementId: String) {
        ad.listener?.let { listener ->
            listener.onAdClicked(ad)
            listener.onAdImpression(ad)
        }
    }

    override fun onBannerAdClosed(placementId: String) {
        ad.listener?.onAdClosed(ad)
    }

    /**
     * loadListener is cleared after the first load outcome, so a later failure or ready event is
     * ignored.
     */
    override fun onBannerAdFailed(placementId: String, error: Error) {
        loadListener?.onError(error.toAdError())
        loadListener = null
    }

    /**
     * Hands the ad to the request by treating it as a BannerRequest; the SDK's view argument is
     * unused, because DravivanBannerAd already supplies the banner view.
     */
    override fun onBannerAdReady(placementId: String, view: View) {
        (loadListener as BannerRequest?)?.showAd(ad)
        loadListener = null
    }

    override fun onBannerAdShow(placementId: String) {
        ad.listener?.onAdShown(ad)
    }

    override fun onBannerAdShowFailed(placementId: String, error: Error) {
        ad.listener?.onAdShowFailed(error.toAdError(), ad)
    }
}
