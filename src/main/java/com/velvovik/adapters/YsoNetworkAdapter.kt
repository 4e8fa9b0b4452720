/*
 * Connects the mediation framework to the YsoNetwork SDK, which here serves only requests that
 * carry bid markup. initAds starts the SDK synchronously and then runs TaskRunnable on the
 * request, turning any throwable into an init failure. collectSignals hands the SDK's signal
 * string to the request. Each load method first checks for markup with requireBidResponse, then
 * passes the markup and a format-specific wrapper, which acts as the SDK callback, to the SDK and
 * returns that wrapper.
 */
package com.velvovik.adapters

import ads.AdError
import com.velvovik.adapters.ysonetwork.BannerAd
import com.velvovik.adapters.ysonetwork.InterstitialAd
import com.velvovik.adapters.ysonetwork.RewardedAd
import com.velvovik.internal.content.BidderConfig
import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.mediation.core.AdRequest
import com.velvovik.mediation.core.AdapterRequest
import com.velvovik.mediation.core.BackupResult
import com.velvovik.mediation.core.BannerRequestSource
import com.velvovik.mediation.core.InterstitialRequest
import com.velvovik.mediation.core.MediationAdapter
import com.velvovik.mediation.core.MediationResult
import com.velvovik.mediation.core.RewardedRequest
import com.ysocorp.ysonetwork.YsoNetwork
import com.ysocorp.ysonetwork.webview.YNWebViewActivity
import app.events.TaskRunnable

class YsoNetworkAdapter : MediationAdapter() {

    override fun getAdapterVersion(): String {
        return "1.3.6.0"
    }

    override fun getSDKVersion(): String {
        return YsoNetwork.getSdkVersion()
    }

    override fun getActivityClass(): Class<*> {
        return YNWebViewActivity::class.java
    }

    override fun isInitialized(): Boolean {
        return YsoNetwork.isInitialized()
    }

    override fun supportBidding(): Int {
        return 9255
    }

    override fun initAds(request: AdapterRequest) {
        try {
            val context = ServiceRegistry.contextService.requireContext()
            YsoNetwork.initialize(context)
            // Runs only if initialize did not throw.
            TaskRunnable(request).run()
        } catch (t: Throwable) {
            (request as BidderConfig).notifyInitFailed(AdError(0, t.toString()))
        }
    }

    override fun collectSignals(request: BackupResult) {
        // A null signal becomes an empty string, so onSignalsCollected always receives a non-null
        // value.
        val signals = YsoNetwork.getSignal() ?: ""
        (request as AdLoadRequest).onSignalsCollected(signals)
    }

    override fun loadAd(request: InterstitialRequest): MediationResult? {
        // Without markup, the error has already been reported on the request, so this method just
        // returns null.
        if (!requireBidResponse(request)) return null
        val ad = InterstitialAd(request)
        val adMarkup = (request as AdLoadRequest).adMarkup
        // The wrapper supplies the context and also receives the SDK's load callbacks.
        YsoNetwork.interstitialLoad(ad.context, adMarkup, ad)
        return ad
    }

    override fun loadAd(request: RewardedRequest): MediationResult? {
        if (!requireBidResponse(request)) return null
        val ad = RewardedAd(request)
        val adMarkup = (request as AdLoadRequest).adMarkup
        YsoNetwork.rewardedLoad(ad.context, adMarkup, ad)
        return ad
    }

    override fun loadAd(request: BannerRequestSource): MediationResult? {
        if (!requireBidResponse(request)) return null
        val ad = BannerAd(request)
        val adMarkup = (request as AdLoadRequest).adMarkup
        YsoNetwork.bannerLoad(ad.context, adMarkup, ad)
        return ad
    }

    companion object {
        @JvmStatic
        fun requireBidResponse(request: AdRequest): Boolean {
            val loadRequest = request as AdLoadRequest
            if (loadRequest.adMarkup == null) {
                loadRequest.error(AdError(0, "Supported requests with Bid response only"))
                return false
            }
            return true
        }
    }
}
