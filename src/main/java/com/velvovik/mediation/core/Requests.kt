package com.velvovik.mediation.core

import ads.AdError
import ads.AdSize

/** A load request an adapter serves: its unit, the bid markup to load if any, and where a failure goes. */
interface AdRequest {
    val unitId: String
    val adMarkup: String?

    fun onError(error: AdError)

    fun error(error: AdError) = onError(error)

    /** The adapter's ad has loaded its content. */
    fun onContentLoaded(ad: MediationAd)

    fun onAdLoaded(ad: MediationAd) = onContentLoaded(ad)
}

/** A banner request; the size may change while the banner is on screen. */
interface BannerRequestSource : AdRequest {
    fun updateBannerSize(value: AdSize)
}

interface InterstitialRequest : AdRequest
interface RewardedRequest : AdRequest
interface AppOpenRequest : AdRequest
interface NativeBidRequest : AdRequest

typealias AdRequest2 = AdRequest
typealias SplashRequest = AppOpenRequest
typealias MediationBannerAdRequest = BannerRequestSource
typealias MediationInterstitialAdRequest = InterstitialRequest
typealias MediationRewardedAdRequest = RewardedRequest
typealias MediationAppOpenAdRequest = AppOpenRequest

typealias MediationNativeAdRequest = NativeBidRequest

/** A full-screen request as the interstitial load sees it; the loaded ad comes back to it. */
interface AdReceiver : InterstitialRequest {
    fun onAdReceived(ad: LoadedAd)
}

/** A full-screen request as the rewarded load sees it. */
interface AdEventListener : RewardedRequest

/** A full-screen request as the app open load sees it. */
interface AdLifecycle : AppOpenRequest

typealias MediationScreenAdRequest = AdReceiver
typealias LoadedAd = MediationAd

/** A request for bid signals; the adapter answers with onSignalsCollected. */
interface BackupResult

typealias SignalsRequest = BackupResult

/** The init request an adapter gets: its network's config. */
interface AdapterRequest
