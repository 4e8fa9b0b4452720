// Stand-ins for the Google Mobile Ads SDK's mediation callbacks (the SDK is not in the build):
// what a mediation adapter tells the SDK about the ads it loads and shows, and how it reports
// its initialisation. Called members only.
package com.google.android.gms.ads.mediation

import com.google.android.gms.ads.AdError

interface MediationAdCallback {
    fun onAdOpened()
}

interface MediationAppOpenAdCallback : MediationAdCallback {
    fun onAdFailedToShow(error: AdError?)
}

interface MediationInterstitialAdCallback : MediationAdCallback {
    fun onAdFailedToShow(error: AdError?)
}

interface MediationRewardedAdCallback : MediationAdCallback {
    fun onAdFailedToShow(error: AdError?)
    fun onVideoStart()
    fun onVideoComplete()
    fun onUserEarnedReward()
}

/** The SDK's side of a load: the loaded ad gets its callback, or the load fails with [AdError]. */
interface MediationAdLoadCallback<A, C> {
    fun onSuccess(ad: A): C?
    fun onFailure(error: AdError)
}

interface InitializationCompleteCallback {
    fun onInitializationSucceeded()
    fun onInitializationFailed(message: String?)
}
