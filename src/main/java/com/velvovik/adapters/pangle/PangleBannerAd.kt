/*
 * Wraps a loaded banner so the mediation layer can place its view and receive its click and
 * impression events.
 */
package com.velvovik.adapters.pangle

import android.view.View
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener
import com.velvovik.internal.content.banner.BannerRequest
import com.velvovik.mediation.api.AdContentListener
import com.velvovik.mediation.core.BannerRequestSource
import com.velvovik.mediation.core.DisplayAd
import com.velvovik.mediation.core.MediationBid

internal class PangleBannerAd(val bannerAd: PAGBannerAd) : MediationBid(), DisplayAd,
    PAGBannerAdInteractionListener {

    override fun createView(
        request: BannerRequestSource,
        listener: AdContentListener
    ): View {
        // The interaction listener is set before the view is returned, so events from attachment
        // on reach this wrapper. The view gets fixed-size layout parameters from the request.
        bannerAd.setAdInteractionListener(this)
        val bannerView = bannerAd.bannerView
        bannerView.layoutParams = (request as BannerRequest).createFixedLayoutParams()
        return bannerView
    }

    override fun destroy() {
        super.destroy()
        bannerAd.destroy()
    }

    override fun onAdClicked() {
        getListener()?.onAdClicked(this)
    }

    /**
     * The SDK's shown event is reported to the mediation listener as displayed.
     */
    override fun onAdShowed() {
        getListener()?.onAdDisplayed(this)
    }

    /**
     * Dismissal has no matching mediation event here and is ignored.
     */
    override fun onAdDismissed() {
    }

}
