/*
 * Bridges a core NativeMediationAd to MAX's native adapter listener. Clicks, impressions and load
 * failures go to the MAX listener, while ad failures go to a weakly held content listener. On
 * load, the base class handles the ad first. A MaxNativeAd is then built from the ad's text fields
 * and media view inside a task scheduled through RequestScheduler, and handed to MAX. reset drops
 * both listeners.
 */
package com.velvovik.adapters.applovin.core

import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.adapter.MaxAdapterError
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.mediation.NativeMediationAd
import com.velvovik.mediation.api.AdContentListener
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.RequestScheduler
import ads.AdError
import java.lang.ref.WeakReference

internal class AppLovinNativeAdAdapter(
    format: AdFormat,
    costPerMille: Double
) : AppLovinAdapterBase(format, costPerMille) {

    var nativeListener: MaxNativeAdAdapterListener? = null
    /**
     * Held weakly so this adapter does not keep the content listener alive; once it is collected,
     * onFailed events are dropped.
     */
    var listenerRef: WeakReference<AdContentListener>? = null

    override fun reset() {
        super.reset()
        nativeListener = null
        listenerRef = null
    }

    /**
     * Show failures are deliberately not forwarded anywhere.
     */
    override fun onShowFailed(error: MaxAdapterError) {
    }

    override fun onFailed(error: AdError, ad: MediationAd) {
        listenerRef?.get()?.onFailed(error, ad)
    }

    override fun onClicked(ad: MediationAd) {
        nativeListener?.onNativeAdClicked()
    }

    override fun onDisplayed(ad: MediationAd) {
        nativeListener?.onNativeAdDisplayed(displayInfo(ad))
    }

    override fun onLoadFailed(error: MaxAdapterError) {
        nativeListener?.onNativeAdLoadFailed(error)
    }

    /**
     * Throws if the ad is not a NativeMediationAd. The application context is fetched up front for
     * the media view.
     */
    override fun onAdLoaded(request: AdRequest2, ad: MediationAd) {
        val nativeAd = ad as NativeMediationAd

        val application = ServiceRegistry.contextService.getApplication()

        super.onAdLoaded(request, ad)

        RequestScheduler.schedule(10) {
            val maxNativeAd = MaxNativeAd.Builder()
                .setAdFormat(MaxAdFormat.NATIVE)
                .setTitle(nativeAd.headline)
                .setBody(nativeAd.body)
                .setAdvertiser(nativeAd.advertiser)
                .setCallToAction(nativeAd.callToAction)
                .setMediaView(nativeAd.createMediaView(application))
                .build()

            // nativeListener is read when the task runs, so if reset happened in between, nothing
            // reaches MAX.
            nativeListener?.onNativeAdLoaded(maxNativeAd, null)
        }
    }

}
