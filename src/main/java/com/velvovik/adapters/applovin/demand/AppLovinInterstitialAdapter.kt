/*
 * Loads a single AppLovin ad through the SDK ad service and reports the outcome to the pending
 * AdLoadRequest. The request is reported to once and then dropped. The expected order is loadAd,
 * then the adReceived or failedToReceiveAd callback, then showScreen. showScreen renders the
 * loaded ad in a new AppLovinInterstitialAd with this object as click and display listener. Those
 * callbacks, plus adHidden, are forwarded to the bid's listener, and destroy drops the request and
 * the ad.
 */
package com.velvovik.adapters.applovin.demand

import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinSdk
import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.mediation.api.AdContentListener
import com.velvovik.mediation.core.AdLifecycleListener
import com.velvovik.mediation.core.AdRequestListener
import com.velvovik.mediation.core.MediationBid
import ads.AdError

internal open class AppLovinInterstitialAdapter : MediationBid(), AdRequestListener,
    AppLovinAdLoadListener, AppLovinAdDisplayListener, AppLovinAdClickListener, AdLifecycleListener {

    var adRequest: AdLoadRequest? = null
    var loadedAd: AppLovinAd? = null

    /**
     * If the request carries ad markup, the ad is loaded by that token; otherwise the request's
     * unit id is used as the zone id. In both cases this object receives the result.
     */
    override fun loadAd(request: AdLoadRequest) {
        adRequest = request

        val sdk = AppLovinSdk.getInstance(ServiceRegistry.contextService.getApplication())
        val adService = sdk.adService
        val adMarkup = request.adMarkup

        if (adMarkup != null) {
            adService.loadNextAdForAdToken(adMarkup, this)
        } else {
            adService.loadNextAdForZoneId(request.unitId, this)
        }
    }

    override fun adReceived(ad: AppLovinAd) {
        loadedAd = ad
        // Both asScreenRequest and the request itself may be null, in which case the ad is stored
        // but nobody is told.
        adRequest?.asScreenRequest()?.onLoaded(this)
        adRequest = null
    }

    final override fun failedToReceiveAd(errorCode: Int) {
        // A callback with no pending request is ignored. The request is cleared before the error
        // is built, so at most one report is made.
        val loadRequest = adRequest ?: return
        adRequest = null

        // Known codes map to named AdError values or fixed messages. Any other code keeps its
        // number in the message; for example, 500 gives "Unspecified error code 500".
        val error = when (errorCode) {
            -1009 -> AdError.NO_CONNECTION
            -1001 -> AdError.TIMEOUT
            -800 -> AdError(0, "Invalid response or wrong OS")
            -22 -> AdError.SDK_DISABLED
            -7 -> AdError(10, "Invalid Zone Id")
            -200, -201, -202 -> AdError(0, "Device memory may be out of space")
            204 -> AdError.NO_FILL
            else -> AdError(0, "Unspecified error code $errorCode")
        }
        loadRequest.onError(error)
    }

    /**
     * Without a loaded ad, NOT_READY goes to the given listener and nothing is shown.
     */
    override fun showScreen(listener: AdContentListener) {
        val ad = loadedAd
        if (ad == null) {
            listener.onFailed(AdError.NOT_READY, this)
            return
        }

        val adView = AppLovinInterstitialAd.create()
        adView.setAdClickListener(this)
        adView.setAdDisplayListener(this)
        adView.showAndRender(ad)
    }

    override fun adHidden(ad: AppLovinAd) {
        listener?.onClosed(this)
    }

    final override fun adClicked(ad: AppLovinAd) {
        listener?.onClicked(this)
    }

    final override fun adDisplayed(ad: AppLovinAd) {
        listener?.onDisplayed(this)
    }

    override fun destroy() {
        super.destroy()
        adRequest = null
        loadedAd = null
    }
}
