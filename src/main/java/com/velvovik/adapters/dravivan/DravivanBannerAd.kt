/*
 * Wraps a Dravivan banner view as a mediation bid whose view the mediation can place. The banner
 * is built and starts loading as soon as the object is constructed, and DravivanBannerListener
 * reports the load outcome back to the request.
 */
package com.velvovik.adapters.dravivan

import android.view.View
import com.velvovik.internal.content.banner.BannerRequest
import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.mediation.api.AdContentListener
import com.velvovik.mediation.core.BannerRequestSource
import com.velvovik.mediation.core.BannerViewProvider
import com.velvovik.mediation.core.MediationBid
import com.velvovik.mediation.core.MediationResult
import com.dravivan.sdk.ad.banner.BannerAd
import com.dravivan.sdk.ad.banner.BannerAdOptions

class DravivanBannerAd(
    request: BannerRequestSource,
    localExtras: Map<String, Any?>,
) : MediationBid(), MediationResult, BannerViewProvider {

    /**
     * The request is cast to AdLoadRequest for the unit id and to BannerRequest for layout params,
     * so any other BannerRequestSource throws ClassCastException here; auto refresh is turned off.
     */
    private val bannerAd: BannerAd = BannerAd(ServiceRegistry.contextService.getContext(), BannerAdOptions
        .Builder((request as AdLoadRequest).unitId)
        .setAutoRefresh(false).build()).apply {
        layoutParams = (request as BannerRequest).createBannerLayoutParams()
        setLocalExtra(localExtras)
        setAdListener(DravivanBannerListener(request, this@DravivanBannerAd))
        // Loading begins inside construction, so callbacks may arrive before createView is ever
        // called.
        loadAd(request.adMarkup)
    }

    /**
     * Returns the one banner built at construction on every call and ignores both arguments.
     */
    override fun createView(
        request: BannerRequestSource,
        listener: AdContentListener,
    ): View = bannerAd

    override fun destroy() {
        super.destroy()
        bannerAd.destroy()
    }
}
