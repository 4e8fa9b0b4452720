/*
 * Holds the MAX listener logic shared by AppLovin ad wrappers. pendingRequest holds the request
 * from load until its result. A successful load fills ad info and applies the waterfall. A failed
 * load is reported on the request, or, when none is pending, as a show failure to the listener.
 * Click, hide, display failure and revenue events are forwarded to the listener.
 */
package com.velvovik.adapters.applovin

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.velvovik.adapters.applovin.core.AppLovinAdapterUtils
import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.mediation.core.AdRequestListener
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationBid
import maxads.MaxAdUtils

abstract class BaseAd2 : MediationBid(),
    AdRequestListener,
    MaxAdListener,
    MaxAdRevenueListener {

    /**
     * Set by the subclass before loading, and cleared on destroy, on load failure or by the
     * subclass after a load.
     */
    var pendingRequest: AdLoadRequest? = null
    /**
     * Winner info from the last load, reused when revenue is reported.
     */
    var bidInfo: MediationAd? = null

    override fun destroy() {
        super.destroy()
        pendingRequest = null
    }

    override fun onAdLoaded(ad: MaxAd) {
        // This handler does not clear pendingRequest; subclasses do that after their own checks.
        val request = pendingRequest ?: return
        bidInfo = AppLovinAdapterUtils.takeWinnerAd(ad)
        AppLovinAdapterUtils.fillAdInfo(this, ad, bidInfo, request)
        // The ad spec is applied only when a winner was taken and the SDK is available.
        if (bidInfo != null) {
            MaxAdUtils.toMaxAdImpl(ad)?.let { impl ->
                AppLovinAdapterUtils.sdk?.let { MaxAdUtils.applyAdSpec(it, impl) }
            }
        }
        ad.waterfall?.let {
            HostProvider.applyWaterfall(it, request)
        }
    }

    final override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        val request = pendingRequest
        if (request != null) {
            request.error(HostProvider.toAdError(error))
            error.waterfall?.let {
                HostProvider.applyWaterfall(it, request)
            }
            pendingRequest = null
        } else {
            // A failure with no pending request is treated as a failure to show.
            listener?.onAdShowFailed(HostProvider.toAdError(error), this)
        }
    }

    final override fun onAdDisplayed(ad: MaxAd) {
    }

    final override fun onAdClicked(ad: MaxAd) {
        listener?.onAdClicked(this)
    }

    final override fun onAdHidden(ad: MaxAd) {
        listener?.onAdDismissed(this)
    }

    final override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        listener?.onAdShowFailed(HostProvider.toAdError(error), this)
    }

    final override fun onAdRevenuePaid(ad: MaxAd) {
        // Revenue refills the ad info with a null request, reusing the stored bidInfo.
        AppLovinAdapterUtils.fillAdInfo(this, ad, bidInfo, null)
        listener?.onAdRevenuePaid(this)
    }
}
