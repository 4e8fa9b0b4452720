/*
 * Adapts the Dravivan SDK's splash, interstitial and rewarded ads to the mediation's single-ad and
 * showable interfaces. Each constructor records the format in adType and creates a listener bound
 * to this instance. It registers that listener with the SDK's static API under the request's unit
 * id and then starts a load, passing ad markup when the request has some. destroy and showScreen
 * later branch on adType to call the matching static API. Load results reach the request through
 * the listener, and display events reach whatever listener the mediation has set on this ad.
 */
package com.velvovik.adapters.dravivan

import ads.AdError
import com.velvovik.mediation.api.AdContentListener
import com.velvovik.mediation.core.InterstitialRequest
import com.velvovik.mediation.core.RewardedRequest
import com.velvovik.mediation.core.ShowableAd
import com.velvovik.mediation.core.SingleMediationAd
import com.velvovik.mediation.core.SplashRequest
import com.dravivan.sdk.ad.AdListener
import com.dravivan.sdk.ad.interstitial.InterstitialAd
import com.dravivan.sdk.ad.splash.SplashAd
import com.dravivan.sdk.ad.video.RewardedVideoAd

class DravivanAd : SingleMediationAd, ShowableAd {

    /**
     * Selects which static SDK class destroy and showScreen call; it is only ever set to one of
     * the three companion constants.
     */
    private val adType: Int
    private val adListener: AdListener

    constructor(request: SplashRequest) {
        adType = TYPE_SPLASH
        adListener = DravivanSplashListener(request, this)
        // The listener is registered before loadAd so that load success or failure for this unit
        // id reaches it.
        SplashAd.setAdListener(request.unitId, adListener as DravivanSplashListener)
        if (request.adMarkup != null) {
            SplashAd.loadAd(request.unitId, request.adMarkup)
        } else {
            SplashAd.loadAd(request.unitId)
        }
    }

    constructor(request: InterstitialRequest) {
        adType = TYPE_INTERSTITIAL
        adListener = DravivanInterstitialListener(request, this)
        InterstitialAd.setAdListener(request.unitId, adListener as DravivanInterstitialListener)
        if (request.adMarkup != null) {
            InterstitialAd.loadAd(request.unitId, request.adMarkup)
        } else {
            InterstitialAd.loadAd(request.unitId)
        }
    }

    constructor(request: RewardedRequest) {
        adType = TYPE_REWARDED
        adListener = DravivanRewardedListener(request, this)
        RewardedVideoAd.setAdListener(request.unitId, adListener as DravivanRewardedListener)
        if (request.adMarkup != null) {
            RewardedVideoAd.loadAd(request.unitId, request.adMarkup)
        } else {
            RewardedVideoAd.loadAd(request.unitId)
        }
    }

    override fun destroy() {
        // TYPE_REWARDED has no branch of its own and is handled by else, so any value other than
        // splash or interstitial destroys a rewarded ad.
        when(adType) {
            TYPE_SPLASH -> {
                SplashAd.destroy(unitId)
                super.destroy()
            }
            TYPE_INTERSTITIAL -> {
                InterstitialAd.destroy(unitId)
                super.destroy()
            }
            else -> {
                RewardedVideoAd.destroy(unitId)
                super.destroy()
            }
        }
    }

    override fun showScreen(listener: AdContentListener) {
        when(adType) {
            TYPE_SPLASH -> {
                // If the SDK reports the unit is not ready, nothing is shown and only the caller's
                // listener hears about it, with NOT_READY.
                if (SplashAd.isReady(unitId)) {
                    // Listeners are keyed by unit id, so re-setting this instance's listener just
                    // before showing routes the display callbacks to this ad.
                    SplashAd.setAdListener(unitId, adListener as DravivanSplashListener)
                    SplashAd.showAd(unitId)
                } else listener.onAdShowFailed(AdError.NOT_READY, this)
            }
            TYPE_INTERSTITIAL -> {
                if (InterstitialAd.isReady(unitId)) {
                    InterstitialAd.setAdListener(unitId, adListener as DravivanInterstitialListener)
                    InterstitialAd.showAd(unitId)
                } else listener.onAdShowFailed(AdError.NOT_READY, this)
            }
            else -> {
                if (RewardedVideoAd.isReady(unitId)) {
                    RewardedVideoAd.setAdListener(unitId, adListener as DravivanRewardedListener)
                    RewardedVideoAd.showAd(unitId)
                } else listener.onAdShowFailed(AdError.NOT_READY, this)
            }
        }
    }

    /**
     * The values only tell formats apart and are never passed to the SDK.
     */
    private companion object {
        const val TYPE_INTERSTITIAL = 0
        const val TYPE_REWARDED = 1
        const val TYPE_SPLASH = 2
    }
}
