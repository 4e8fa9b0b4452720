/*
 * Shows AppLovin banners using the interstitial adapter's loading path. When an ad arrives, it
 * goes to the banner request's showAd instead of onLoaded. createView then builds an
 * AppLovinAdView at the requested size. It registers this object for click, display and view
 * events and renders the already loaded ad. Fullscreen open and close from the banner are
 * forwarded to the listener, and destroy tears the view down.
 */
package com.velvovik.adapters.applovin.demand

import android.view.View
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdSize
import com.velvovik.internal.content.banner.BannerRequest
import com.velvovik.mediation.api.AdContentListener
import com.velvovik.mediation.core.BannerDisplayAd
import com.velvovik.mediation.core.BannerRequestSource

internal class AppLovinBannerAdapter : AppLovinInterstitialAdapter(),
    BannerDisplayAd, AppLovinAdViewEventListener{

    var adView: AppLovinAdView? = null

    /**
     * sizeId 0 gives BANNER, 1 gives LEADER and 2 gives MREC; any other id throws. This must run
     * after adReceived so that loadedAd is set.
     */
    override fun createView(request: BannerRequestSource, listener: AdContentListener): View? {
        request as BannerRequest
        val adSize = when (request.sizeId) {
            0 -> AppLovinAdSize.BANNER
            1 -> AppLovinAdSize.LEADER
            2 -> AppLovinAdSize.MREC
            else -> throw Exception("Not supported size")
        }

        val adView = AppLovinAdView(adSize)
        adView.setAdClickListener(this)
        adView.setAdDisplayListener(this)
        adView.setAdViewEventListener(this)

        // Start rendering
        adView.layoutParams = request.createBannerLayoutParams()
        adView.renderAd(loadedAd)
        this.adView = adView
        return adView
    }

    /**
     * super.destroy clears the loaded ad and pending request before the view itself is destroyed.
     */
    override fun destroy() {
        super.destroy()
        adView?.destroy()
        adView = null
    }

    final override fun adReceived(ad: AppLovinAd) {
        loadedAd = ad
        // The request is cleared after it is handed over, so a later callback cannot show the ad
        // again.
        adRequest?.let { (it.asBannerRequest() as BannerRequest).showAd(this) }
        adRequest = null
    }

    /**
     * Overrides the interstitial behaviour, which would report onClosed. Banner close comes only
     * from adClosedFullscreen.
     */
    final override fun adHidden(ad: AppLovinAd) {
        // Do nothing
    }

    override fun adClosedFullscreen(ad: AppLovinAd, adview: AppLovinAdView) {
        listener?.onClosed(this)
    }

    override fun adOpenedFullscreen(ad: AppLovinAd, adview: AppLovinAdView) {
        listener?.onOpened(this)
    }

    override fun adFailedToDisplay(ad: AppLovinAd, adview: AppLovinAdView, error: AppLovinAdViewDisplayErrorCode) {

    }

    override fun adLeftApplication(ad: AppLovinAd, adview: AppLovinAdView) {
    }
}
