/*
 * Bridges a mediation native ad to the SDK's native ad API. It registers itself as the ad's
 * listener when constructed, then turns mediation callbacks into updates of its ContentRequest and
 * scheduled tasks. Impressions and clicks are handed to NativeAdEventTask on the RequestScheduler.
 * Expiry and a missing activity both go through onAdFailedToShow.
 */
package com.velvovik.internal.content.nativead

import common.Logs
import android.app.Activity
import ads.AdError
import app.ads3.NativeAdCallback
import com.velvovik.internal.content.ContentRequest
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.mediation.ContextService
import com.velvovik.mediation.MediationNativeAd
import com.velvovik.mediation.api.AdContentListener
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.RequestScheduler
import com.velvovik.sdk.nativead.NativeAdBase
import com.velvovik.sdk.c_2
import holder.TypedHolder
import dispatch.ActionRunnable

class NativeAdPresenter(
    val ad: MediationNativeAd,
    val callback: NativeAdCallback,
    val impression: ContentRequest,
    val adChoicesPlacement: Int
) : NativeAdBase(), AdContentListener {

    /**
     * Holds a WeakReference to the CASNativeView the ad was last tracked in. NativeAdRenderer
     * writes it in trackView, and reads and clears it in bindAd.
     */
    val extras = TypedHolder(null, 24)
    var impressionListener: c_2? = null

    init {
        ad.setListener(this@NativeAdPresenter)
    }

    override val logTag: String
        get() = "Native"

    override fun onAdFailedToShow(error: AdError, ad: MediationAd) {
        val message = "Show Failed: $error"
        if (Logs.isLoggable(this, 5)) {
            Logs.log(this, ad.sourceName + ": " + message, 5)
        }
        RequestScheduler.post(ActionRunnable(18, this, error))
        if (!impression.hasStatus(2)) {
            ServiceRegistry.adManager.releaseAd(ad)
        }
    }

    override fun onAdShown(ad: MediationAd) {
        impression.onShown(ad, this)
    }

    override fun onAdImpression(ad: MediationAd) {
        // The impression task is posted only when onImpression returns true and a listener is set;
        // NativeAdLoader sets impressionListener to null.
        if (impression.onImpression(ad, this)) {
            impressionListener?.run {
                RequestScheduler.post(NativeAdEventTask(this@NativeAdPresenter, 0))
            }
        }
    }

    override fun onAdExpired(ad: MediationAd) {
        onAdFailedToShow(AdError.EXPIRED, ad)
    }

    override fun onAdClicked(ad: MediationAd) {
        impression.onClicked(ad, this)
        RequestScheduler.post(NativeAdEventTask(this@NativeAdPresenter, 1))
    }

    /**
     * CloseableAdDialog sends dismissed and closed just before destroying the ad; nothing here
     * reacts to them.
     */
    override fun onAdDismissed(ad: MediationAd) {
        // Do nothing
    }

    override fun onAdClosed(ad: MediationAd) {
        // Do nothing
    }

    /**
     * With no last activity, the show fails with error code 13 and null is returned.
     */
    override fun findActivity(ad: MediationAd): Activity? {
        val activity = ServiceRegistry.contextService.getLastActivity()
        if (activity == null) {
            onAdFailedToShow(AdError(13, null), ad)
            return null
        }
        return activity
    }

    override fun getContextService(): ContextService {
        return ServiceRegistry.contextService
    }

    override fun getFormat(): AdFormat {
        return AdFormat.NATIVE
    }

    override fun getPlacement(): String {
        return impression.placement
    }

    protected fun finalize() {
        // Warns when the ad is collected while still bound to this presenter
        val ad = ad
        if (ad.listener === this) {
            val logger = ServiceRegistry
            if (Logs.isLoggable(logger, 6)) {
                Logs.log(
                    logger,
                    ad.sourceName + ": " +
                            "Native ad was released from memory without being destroyed. Please call destroy() for each loaded ad.",
                    6
                )
            }
        }
    }
}
