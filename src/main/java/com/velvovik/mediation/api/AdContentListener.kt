package com.velvovik.mediation.api

import ads.AdError
import android.app.Activity
import com.velvovik.mediation.ContextService
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat

/**
 * Where a loaded ad reports what happens to it on screen. Networks' adapters name the same events
 * in their own words; those calls lead to the events below.
 */
interface AdContentListener {

    fun getContextService(): ContextService

    fun getFormat(): AdFormat

    fun getPlacement(): String?

    /** The activity to show a full-screen ad in, or null when there is none to show it in. */
    fun findActivity(ad: MediationAd): Activity?

    fun onAdImpression(ad: MediationAd)

    fun onAdClicked(ad: MediationAd)

    fun onAdFailedToShow(error: AdError, ad: MediationAd)

    fun onAdDismissed(ad: MediationAd)

    fun onAdShowed(ad: MediationAd) {
    }

    /** A video ad started to play. */
    fun onAdStarted(ad: MediationAd) {
    }

    /** A rewarded ad was watched to its end: the user earned the reward. */
    fun onAdCompleted(ad: MediationAd) {
    }

    fun onAdExpired(ad: MediationAd) {
    }

    /** A banner opened a full-screen view over the app; it reports onAdDismissed when it closes. */
    fun onAdExpanded(ad: MediationAd) {
    }

    /** The network showed the ad: a full-screen unit confirms its display (onAdDisplayed), others count it shown. */
    fun onAdShown(ad: MediationAd) = onAdDisplayed(ad)

    fun onDisplayed(ad: MediationAd) = onAdShowed(ad)

    fun onAdDisplayed(ad: MediationAd) = onAdShowed(ad)

    fun onClicked(ad: MediationAd) = onAdClicked(ad)

    fun onAdClosed(ad: MediationAd) = onAdDismissed(ad)

    fun onClosed(ad: MediationAd) = onAdDismissed(ad)

    fun onOpened(ad: MediationAd) = onAdExpanded(ad)

    fun onAdOpened(ad: MediationAd) = onAdExpanded(ad)

    fun onAdShowFailed(error: AdError, ad: MediationAd) = onAdFailedToShow(error, ad)

    fun onFailed(error: AdError, ad: MediationAd) = onAdFailedToShow(error, ad)

    fun onAdError(error: AdError, ad: MediationAd) = onAdFailedToShow(error, ad)

    fun onRewarded(ad: MediationAd) = onAdCompleted(ad)

    fun onAdRewarded(ad: MediationAd) = onAdCompleted(ad)

    /** A network reports the ad's paid revenue with its impression. */
    fun onAdRevenuePaid(ad: MediationAd) = onAdImpression(ad)
}
