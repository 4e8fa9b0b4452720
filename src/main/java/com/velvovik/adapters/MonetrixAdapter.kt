/*
 * Connects the mediation framework to the Monetrix SDK. initAds reads the app id and pushes the
 * privacy flags. It then starts the SDK with this adapter as its init listener, and the two init
 * callbacks report back through initRequest. Each load method wraps the request in a
 * MonetrixAdLoader, registers that wrapper as the SDK's load callback and returns it at once, so
 * the result arrives later through the wrapper. fetchAdBid sends bid requests by format to these
 * same load methods.
 */
package com.velvovik.adapters

import ads.AdError
import com.velvovik.adapters.monetrix.MonetrixAdLoader
import com.velvovik.internal.content.BidderConfig
import com.velvovik.internal.content.banner.BannerRequest
import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.internal.services.PrivacyService
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.mediation.DomainConfig
import com.velvovik.mediation.core.AdBidRequest
import com.velvovik.mediation.core.AdapterRequest
import com.velvovik.mediation.core.BannerRequestSource
import com.velvovik.mediation.core.DispatchTarget
import com.velvovik.mediation.core.InterstitialRequest
import com.velvovik.mediation.core.MediationResult
import com.velvovik.mediation.core.RewardedRequest
import com.monetrix.adsdk.Monetrix
import com.monetrix.adsdk.api.AdActivity
import com.monetrix.adsdk.api.InitConfig
import com.monetrix.adsdk.api.banner.BannerAdLoad
import com.monetrix.adsdk.api.banner.BannerAdLoader
import com.monetrix.adsdk.api.interstitial.InstlAdLoad
import com.monetrix.adsdk.api.interstitial.InstlAdLoader
import com.monetrix.adsdk.api.reward.RwdAdLoad
import com.monetrix.adsdk.api.reward.RwdAdLoader

class MonetrixAdapter : DispatchTarget(), Monetrix.InitListener {

    override fun getAdapterVersion(): String {
        return "1.2.0.2"
    }

    override fun getSDKVersion(): String {
        return Monetrix.getSDKVersionName()
    }

    override fun getActivityClass(): Class<*> {
        return AdActivity::class.java
    }

    override fun isInitialized(): Boolean {
        return Monetrix.isInitialized()
    }

    override fun supportBidding(): Int {
        return 1063
    }

    override fun initAds(request: AdapterRequest) {
        // A null app id ends init here without reporting success or failure, so the request gets
        // no init result.
        val appId = (request as BidderConfig).appId() ?: return
        val config = InitConfig.Builder()
            .setAppId(appId)
            .build()
        // The privacy flags are pushed before initialize is called. The same method also handles
        // later privacy changes.
        onUserPrivacyChanged(ServiceRegistry.privacy)
        // Passing this makes onInitSuccess or onInitFail the only way the init result reaches
        // initRequest.
        Monetrix.initialize(ServiceRegistry.contextService.requireContext(), config, this)
    }

    override fun onInitSuccess() {
        (initRequest as BidderConfig).notifyInitSuccess()
    }

    /**
     * The SDK's code is dropped and only the message, which may be null, goes into the AdError.
     */
    override fun onInitFail(code: Int, message: String?) {
        (initRequest as BidderConfig).notifyInitFailed(AdError(message))
    }

    /**
     * Each flag is sent only when the privacy config has a non-null value for it, so unset values
     * never reach the SDK.
     */
    override fun onUserPrivacyChanged(privacy: DomainConfig) {
        val config = privacy as PrivacyService

        config.isDirectedToChild()?.let {
            Monetrix.setDirectToChildFlag(ServiceRegistry.contextService.requireContext(), it)
        }
        // Consent is looked up under key 33, and a null result skips the GDPR call.
        config.getConsent(33)?.let {
            Monetrix.setGDPRFlag(ServiceRegistry.contextService.requireContext(), it)
        }
        config.getCcpaFlag()?.let {
            // The SDK gets the negation of the stored flag, so a stored true is sent as false.
            Monetrix.setCCPAFlag(ServiceRegistry.contextService.requireContext(), !it)
        }
    }

    override fun loadAd(request: InterstitialRequest): MediationResult? {
        // The wrapper is both the SDK load callback and the returned result.
        val ad = MonetrixAdLoader(request)
        val loadParams = InstlAdLoad.Builder()
            .withPlacementId((request as AdLoadRequest).unitId)
            .build()

        InstlAdLoader.Builder()
            .withAdLoadCallback(ad)
            .build()
            .loadAd(loadParams)

        return ad
    }

    override fun loadAd(request: RewardedRequest): MediationResult? {
        val ad = MonetrixAdLoader(request)
        val loadParams = RwdAdLoad.Builder()
            .withPlacementId((request as AdLoadRequest).unitId)
            .build()

        RwdAdLoader.Builder()
            .withAdLoadCallback(ad)
            .build()
            .loadAd(loadParams)

        return ad
    }

    override fun loadAd(request: BannerRequestSource): MediationResult? {
        // Size type 3 is not loaded here: the base implementation handles it and this method
        // returns null.
        if ((request as BannerRequest).adSizeType == 3) {
            super.loadAd(request)
            return null
        }
        val ad = MonetrixAdLoader(request)
        val loadParams = BannerAdLoad.Builder()
            .withPlacementId((request as AdLoadRequest).unitId)
            .build()

        BannerAdLoader.Builder()
            .withAdLoadCallback(ad)
            .build()
            .loadAd(loadParams)
        return ad
    }

    override fun fetchAdBid(request: AdBidRequest): MediationResult? {
        val format = (request as AdLoadRequest).format
        // Ad-view formats are checked first, so banner bids never reach the typeIndex switch
        // below.
        if (format.isAdView()) {
            return loadAd(request as BannerRequestSource)
        }
        // typeIndex 1 loads an interstitial and 2 loads a rewarded ad. Any other value is passed
        // to the base fetchAdBid and yields null.
        return when (format.typeIndex) {
            1 -> loadAd(request as InterstitialRequest)
            2 -> loadAd(request as RewardedRequest)
            else -> {
                super.fetchAdBid(request)
                null
            }
        }
    }
}
