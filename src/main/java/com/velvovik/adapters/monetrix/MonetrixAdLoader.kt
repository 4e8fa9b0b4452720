/*
 * Adapts one SDK ad load to a mediation request, either as a bid held until the auction settles or
 * as an ad delivered at once. The SDK answers with onAdLoaded or onError, and the first answer
 * clears request so later ones are dropped. On the bidding path the loaded ad and its bid stay in
 * loadedAd and bid until win or notifyLoss settles them. deliverAd then wraps the ad in
 * MonetrixDisplayAd and passes it to the banner or screen request.
 */
package com.velvovik.adapters.monetrix

import ads.AdError as AdError2
import android.support.v4.media.session.b_2
import com.velvovik.internal.bidding.BidLoadRequest
import com.velvovik.internal.content.banner.BannerRequest
import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.BiddingMediationAd
import com.velvovik.mediation.core.CreationExtras
import com.velvovik.mediation.core.MediationResult
import com.velvovik.mediation.core.MediationBid
import com.monetrix.adsdk.api.Ad
import com.monetrix.adsdk.api.AdBid
import com.monetrix.adsdk.api.AdError
import com.monetrix.adsdk.api.AdLoadCallback
import com.monetrix.adsdk.api.banner.BannerAd
import errors.MonetrixErrors

internal class MonetrixAdLoader(var request: AdRequest2?) : MediationBid(), BiddingMediationAd,
    MediationResult, AdLoadCallback {
    var loadedAd: Ad? = null
    var bid: AdBid? = null


    /**
     * Copies the price and identity values set in onAdLoaded onto the wrapper, then routes by ad
     * type: banners go to showAd, and every other type goes to the screen request's onAdLoaded.
     */
    fun deliverAd(ad: Ad, request: AdRequest2) {
        val displayAd = MonetrixDisplayAd(ad)
        displayAd.unitId = unitId
        displayAd.creativeId = creativeId
        displayAd.costPerMille = costPerMille
        displayAd.revenuePrecision = revenuePrecision
        if (ad is BannerAd) {
            ((request as AdLoadRequest).asBannerRequest() as BannerRequest).showAd(displayAd)
        } else {
            (request as AdLoadRequest).asScreenRequest().onAdLoaded(displayAd)
        }
    }

    override fun destroy() {
        super.destroy()
        loadedAd?.destroy()
        loadedAd = null
        bid = null
    }

    /**
     * Reports the loss on the bid, then destroys the held ad because it will never be shown.
     */
    override fun notifyLoss(cpm: Double, reason: Int, priceUnit: Int) {
        bid?.notifyLoss(cpm, b_2.I(priceUnit).c, reason)
        bid = null
        loadedAd?.destroy()
        loadedAd = null
    }

    /**
     * Both fields are taken and cleared before delivery, so a later destroy or notifyLoss cannot
     * destroy the ad the display wrapper now owns. A null ad ends in an error, whether it was
     * already settled, destroyed or never loaded. A null bid only skips notifyWin.
     */
    override fun win(request: AdLoadRequest, cpm: Double, priceUnit: Int) {
        val ad = loadedAd
        val bid = bid
        this.bid = null
        loadedAd = null

        if (ad == null) {
            request.onError(AdError2("Ad or bid not found"))
            return
        }

        bid?.notifyWin(cpm, b_2.I(priceUnit).c)
        deliverAd(ad, request)
    }

    override fun getBidResponse(): String {
        return "Not used"
    }

    /**
     * After a non-bidding delivery loadedAd is null, so only the base expiry counts.
     */
    override fun isExpired(): Boolean {
        return super.isExpired() || loadedAd?.hasExpired() == true
    }

    override fun onAdLoaded(ad: Ad) {
        // Taking the request and clearing it makes this run once, so a repeat call or a call after
        // onError returns here.
        val request = request ?: return
        this.request = null
        loadedAd = ad
        creativeId = ad.creativeId
        val bid = ad.bid
        this.bid = bid
        val loadRequest = request as AdLoadRequest
        unitId = loadRequest.unitId

        if (ad is BannerAd) {
            val requestSize = (loadRequest.asBannerRequest() as BannerRequest).bannerSize
            val width = ad.width
            val height = ad.height
            // An ad larger than the request in either dimension fails with code 10. For example, a
            // 320x100 ad for a 320x50 request fails, while a smaller ad passes.
            if (width > requestSize.width || height > requestSize.height) {
                loadRequest.onError(AdError2(10,
                    "Loaded invalid ad size: $width, $height"))
                return
            }
        }

        // Bidding path: the price comes from the SDK bid with precision 1, and the ad and bid stay
        // held until win or notifyLoss.
        if (request is CreationExtras) {
            if (bid == null) {
                loadRequest.onError(AdError2(10, "Not bid ad unit"))
                return
            }
            costPerMille = bid.biddingPrice
            revenuePrecision = 1
            (request as BidLoadRequest).onBidLoaded(this, null)
            return
        }

        // The display ad takes over the SDK ad, so this loader no longer holds or destroys it.
        costPerMille = loadRequest.costPerMille
        // Non-bidding loads take the request's own CPM and mark it with precision 2, unlike the
        // bid path's 1.
        revenuePrecision = 2
        this.loadedAd = null
        this.bid = null
        deliverAd(ad, request)
    }

    /**
     * Forwards only while a request is pending, and clearing it makes later errors and a late
     * onAdLoaded do nothing.
     */
    override fun onError(error: AdError) {
        (request as AdLoadRequest?)?.onError(MonetrixErrors.toAdError(error))
        request = null
    }

}
