/*
 * Wraps one loaded SDK ad for display and relays its lifecycle events to the mediation listener.
 * Banners are shown through createView, and interstitial and rewarded ads through showScreen. Both
 * register this object as the SDK listener first, so the callbacks below fire only after one of
 * them has run.
 */
package com.velvovik.adapters.monetrix

import android.view.View
import ads.AdError as AdError2
import com.velvovik.internal.content.banner.BannerRequest
import com.velvovik.mediation.api.AdContentListener
import com.velvovik.mediation.core.DisplayAd
import com.velvovik.mediation.core.MediationBid
import com.velvovik.mediation.core.BannerRequestSource
import com.velvovik.mediation.core.ViewRenderable
import com.monetrix.adsdk.api.Ad
import com.monetrix.adsdk.api.AdError
import com.monetrix.adsdk.api.AdListener
import com.monetrix.adsdk.api.banner.BannerAd
import com.monetrix.adsdk.api.interstitial.InstlAd
import com.monetrix.adsdk.api.reward.RwdAd
import com.monetrix.adsdk.api.reward.RwdAdListener
import errors.MonetrixErrors

internal class MonetrixDisplayAd(val ad: Ad) : MediationBid(), ViewRenderable, DisplayAd,
    AdListener, RwdAdListener {

    override fun createView(
        request: BannerRequestSource,
        listener: AdContentListener
    ): View {
        val ad = ad
        // Assumes a banner ad, and the cast fails for any other type.
        val view = (ad as BannerAd).adView()
        view.layoutParams = (request as BannerRequest).createBannerLayoutParams()
        ad.setAdListener(this)
        return view
    }

    /**
     * Releases the SDK ad too, so the ad must not be used after this wrapper is destroyed.
     */
    override fun destroy() {
        super.destroy()
        ad.destroy()
    }

    override fun isExpired(): Boolean {
        return super.isExpired() || ad.hasExpired()
    }

    /**
     * The listener is registered before show so the first display event reaches this wrapper. Any
     * other ad type is reported to the passed listener without being shown.
     */
    override fun showScreen(listener: AdContentListener) {
        when (val ad = ad) {
            is RwdAd -> {
                ad.setAdListener(this)
                ad.show()
            }
            is InstlAd -> {
                ad.setAdListener(this)
                ad.show()
            }
            else -> {
                val error = AdError2("Loaded not screen ad")
                listener.onAdError(error, this)
            }
        }
    }


    /**
     * Each callback forwards through getListener(), and the event is dropped when no listener is
     * set.
     */
    override fun onAdDisplayed() {
        getListener()?.onAdDisplayed(this)
    }

    override fun onAdClicked() {
        getListener()?.onAdClicked(this)
    }

    override fun onAdOpened() {
        getListener()?.onAdOpened(this)
    }

    override fun onAdRewarded() {
        getListener()?.onAdRewarded(this)
    }

    override fun onAdClosed() {
        getListener()?.onAdClosed(this)
    }

    /**
     * SDK errors are converted to the mediation error type before being forwarded.
     */
    override fun onAdError(error: AdError) {
        getListener()?.onAdError(MonetrixErrors.toAdError(error), this)
    }

}
