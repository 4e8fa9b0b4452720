/*
 * Connects the Dravivan SDK to the mediation layer: initAds validates the app key and privacy
 * state, then starts the SDK with this object receiving onSuccess or onError, which are forwarded
 * to initRequest. Each loadAd passes localExtras into the SDK before building its result, and
 * collectSignals supplies bidding tokens for a numeric unit ID.
 */
package com.velvovik.adapters

import ads.AdError

import com.velvovik.adapters.dravivan.DravivanAd
import com.velvovik.adapters.dravivan.DravivanNativeAdListener
import com.velvovik.adapters.dravivan.DravivanBannerAd
import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.internal.content.BidderConfig
import com.velvovik.internal.content.banner.BannerRequest
import com.velvovik.internal.services.PrivacyService
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.mediation.PrivacyInfo
import com.velvovik.mediation.core.MediationAdapter
import com.velvovik.mediation.core.AdapterRequest
import com.velvovik.mediation.core.BannerRequestSource
import com.velvovik.mediation.core.InterstitialRequest
import com.velvovik.mediation.core.NativeBidRequest
import com.velvovik.mediation.core.RewardedRequest
import com.velvovik.mediation.core.AppOpenRequest
import com.velvovik.mediation.core.MediationResult
import com.velvovik.mediation.core.SignalsRequest
import com.dravivan.sdk.InitConfiguration
import com.dravivan.sdk.ad.interstitial.InterstitialAd
import com.dravivan.sdk.ad.nativead.AdLoader
import com.dravivan.sdk.ad.nativead.NativeAdOptions
import com.dravivan.sdk.ad.splash.SplashAd
import com.dravivan.sdk.ad.video.RewardedVideoAd
import com.dravivan.sdk.ad.video.VideoOptions
import com.dravivan.sdk.core.InitCallback
import com.dravivan.sdk.core.DravivanAds
import com.dravivan.sdk.core.imp.interstitial.InterstitialAdActivity
import com.dravivan.sdk.utils.error.InternalError

import org.json.JSONException

/**
 * Adapter for the Dravivan SDK; it also serves as the SDK's init callback.
 */
class DravivanAdapter : MediationAdapter(), InitCallback {

    /**
     * Shared by init, banner, per-unit full-screen extras and native options so every Dravivan
     * call carries the same mediation tag.
     */
    val localExtras = mapOf("mediation" to "cas.ai")

    override fun getActivityClass() = InterstitialAdActivity::class.java

    override fun getMinSDKVersion(): String = "1.8.6.3"

    override fun getAdapterVersion(): String = "1.8.6.3"

    override fun getSDKVersion(): String = DravivanAds.getSDKVersion()

    override fun supportBidding() = 1135

    override fun isInitialized(): Boolean = DravivanAds.isInit()

    override fun collectSignals(request: SignalsRequest) {
        // Unit IDs that do not parse as a Long are rejected before asking the SDK for a token.
        if ((request as AdLoadRequest).unitId.toLongOrNull() == null) {
            request.onError(AdError(10, "Invalid AdUnit id"))
            return
        }
        val signals = DravivanAds.getBiddingToken(request.unitId, request.extras)
        // A null token is reported as an empty string rather than as an error.
        request.onSignalsCollected(signals ?: "")
    }

    override fun initAds(request: AdapterRequest) {
        request as BidderConfig

        // A missing app key returns without any error callback to the request.
        val appKey = request.getAppKeyOrNull() ?: return
        if (appKey.length != 64)
            return request.onError(AdError(10, "Invalid AppId"))

        val privacy = ServiceRegistry.privacy
        // Only an explicit true blocks; null counts as unrestricted, and the error code here is
        // always 2.
        if (privacy.isCoppaRestricted() == true) {
            return request.onError(AdError(2, "Blocked under COPPA restrictions"))
        }

        // Consent is applied before DravivanAds.init so the SDK starts with it.
        onUserPrivacyChanged(privacy)

        val configuration = InitConfiguration.Builder()
            .appKey(appKey)
            .logEnable(request.isLogEnabled)
            .localExtra(localExtras)
            .build()

        // The SDK answers through onSuccess or onError on this object.
        DravivanAds.init(ServiceRegistry.contextService.getContext(), configuration, this)
    }

    override fun onSuccess() {
        (initRequest as BidderConfig).onInitSuccess()
    }

    override fun onError(error: InternalError) {
        // Codes 111 and 112 both become code 10, and any unlisted code becomes code 0 with the SDK
        // message; e.g. 241 maps to AdError.NO_FILL.
        val adError = when (error.errorCode) {
            111, 112 -> AdError(10, error.errorMessage)
            121 -> AdError.NO_CONNECTION
            241 -> AdError.NO_FILL
            242 -> AdError(7, error.errorMessage)
            else -> AdError(0, error.errorMessage)
        }
        (initRequest as BidderConfig).onError(adError)
    }

    override fun onUserPrivacyChanged(privacy: PrivacyInfo) {
        privacy as PrivacyService
        // A null value leaves the Dravivan setting unchanged. Do-not-sell is passed as the
        // do-not-track status.
        privacy.getUserConsent(27)?.let {
            DravivanAds.setGDPRConsent(it)
        }
        privacy.isDoNotSell()?.let {
            DravivanAds.setDoNotTrackStatus(it)
        }
    }

    @Throws(JSONException::class)
    override fun loadAd(request: BannerRequestSource): MediationResult? {
        // Banners shorter than 50 are handed to super and give a null result; e.g. 320x32 is
        // refused, 320x50 is accepted.
        if ((request as BannerRequest).bannerSize.height < 50) {
            super.loadAd(request as BannerRequestSource)
            return null
        }
        return DravivanBannerAd(request, localExtras)
    }

    override fun loadAd(request: InterstitialRequest): MediationResult {
        request as AdLoadRequest
        // Extras are registered per unit ID before DravivanAd is built; rewarded and app open do
        // the same.
        InterstitialAd.setLocalExtra(request.unitId, localExtras)
        return DravivanAd(request)
    }

    override fun loadAd(request: RewardedRequest): MediationResult {
        request as AdLoadRequest
        RewardedVideoAd.setLocalExtra(request.unitId, localExtras)
        return DravivanAd(request)
    }

    override fun loadAd(request: AppOpenRequest): MediationResult {
        request as AdLoadRequest
        SplashAd.setLocalExtra(request.unitId, localExtras)
        return DravivanAd(request)
    }

    override fun loadAd(request: NativeBidRequest): MediationResult {
        request as AdLoadRequest
        // The listener is both the SDK load listener and the returned result, with the request as
        // its callback.
        val adListener = DravivanNativeAdListener().apply { loadCallback = request }
        val nativeOptions = NativeAdOptions.Builder()
            .setAdChoicesPlacement(request.priority)
            .setRequestId(request.adMarkup)
            .setLocalExtra(localExtras)
            .setLoadListener(adListener)
            .build()

        val videoOptions = VideoOptions.Builder()
            .setStartMuted(request.isEnabled)
            .build()

        // The load starts right away; the result arrives through adListener, not through this
        // return value.
        AdLoader.Builder(ServiceRegistry.contextService.getApplication(), request.unitId)
            .setNativeAdOptions(nativeOptions)
            .setVideoOptions(videoOptions)
            .build()
            .loadAd()

        return adListener
    }

}
