/*
 * Holds one mediation ad at a time for an ad unit and receives that ad's events as its
 * AdContentListener. attachAd makes an ad current and builds a ContentRequest that tracks
 * impressions, clicks and shows. detachAd drops the ad and posts a UnitCallback through
 * RequestScheduler, and resetAd also releases the ad to the ad cache. setActive drives loading,
 * expiry leads to a reload or a failure, and onAdLoaded decides whether a new ad replaces the
 * current one. Clicks, dismissals and show failures are tracked first and then reposted through
 * RequestScheduler; show failures reach onAdFailed through CallbackRunner selector 0.
 */
package com.velvovik.internal.content

import android.app.Activity
import android.util.Log

import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.internal.content.screen.RewardedScreenAd
import com.velvovik.internal.content.screen.ScreenAd
import com.velvovik.internal.content.screen.ScreenRequest
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.internal.services.ServiceTask
import com.velvovik.mediation.ContextService
import com.velvovik.mediation.api.AdContentListener
import com.velvovik.mediation.core.AdRequest
import com.velvovik.mediation.core.BiddingMediationAd
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdContentCallback
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.RequestScheduler
import com.pack.deeply.words.app.SoApplication
import dispatch.ActionRunnable
import ads.AdError
import common.Logs

abstract class BaseContentUnit(
    application: SoApplication?,
    request: AdLoadRequest
) : BaseContentAd(application, request), AdContentListener {

    /**
     * Only attachAd sets this and only detachAd clears it. The unit is registered as this ad's
     * listener, and onAdExpired ignores any ad that is not this one.
     */
    var currentAd: MediationAd? = null
    /**
     * attachAd builds this and detachAd leaves it in place, so after a detach it still refers to
     * the old ad until the next attach. Before the first attach it is null, and the tracking calls
     * then do nothing.
     */
    var contentState: ContentRequest? = null
    var contentCallback: AdContentCallback? = null

    abstract fun presentAd(ad: MediationAd)

    abstract fun onRequestReady(request: ContentRequest)

    /**
     * Makes the ad current without detaching the previous one, so callers must detach first, as
     * onAdLoaded does. For a RewardedScreenAd, the request format is set to REWARDED before the
     * ContentRequest is built, and getFormat then reports REWARDED.
     */
    fun attachAd(ad: MediationAd) {
        currentAd = ad
        ad.setListener(this)
        if (this is RewardedScreenAd) {
            val request = (this as ScreenAd).loadRequest as ScreenRequest
            request.format = AdFormat.REWARDED
        }
        contentState = ContentRequest(ad, loadRequest, sessionId)
    }

    /**
     * Only a change of value does anything. Going inactive cancels and drops loadTask, and going
     * active with no current ad asks for a load.
     */
    fun setActive(active: Boolean) {
        if (this.active == active) return
        this.active = active

        if (!active) {
            loadTask?.cancel()
            loadTask = null
        }
        if (active && currentAd == null) {
            requestLoad(1, null)
        }
    }

    /**
     * Any Throwable from destroy is logged, never thrown to the caller.
     */
    open fun destroyAd(ad: MediationAd) {
        try {
            ad.destroy()
        } catch (ex: Throwable) {
            Logs.log(this, "On Destroy ad " + Log.getStackTraceString(ex), 6)
        }
    }

    /**
     * Events from an ad that is no longer current return early. After the detach, an active unit
     * reloads and an inactive one reports EXPIRED.
     */
    override fun onAdExpired(ad: MediationAd) {
        if (currentAd != ad) return
        if (Logs.isLoggable(this, 5)) {
            Logs.log(this, ad.sourceName + ": Ad Expired", 5)
        }
        if (destroyed) return
        detachAd(true)
        if (active) requestLoad(1, null)
        else onLoadFailed(AdError.EXPIRED)
    }

    open fun resetAd() {
        setActive(false)
        val request = loadRequest
        request.setLoadCallback(null)
        request.lastSource = ""
        request.lastResult = null

        // The ad is released to adCache before detachAd runs, because detachAd nulls currentAd.
        currentAd?.let {
            ServiceRegistry.adCache.release(it)
        }
        detachAd(false)
    }

    /** Releases the unit's ad; the unit loads no more. */
    fun destroy() {
        resetAd()
        // Set after resetAd; from then on onAdExpired returns before detaching or reloading.
        destroyed = true
    }

    /** Ends the shown ad's session: the spent ad is released. */
    open fun pruneCurrentSession(keepPending: Boolean) {
        detachAd(false)
    }

    open fun detachAd(fullDestroy: Boolean) {
        pendingRequest = null
        // pendingRequest is cleared even when no ad is held.
        val ad = currentAd ?: return
        currentAd = null
        // The ad leaves currentAd before its UnitCallback is posted, so a later expiry event from
        // it is ignored.
        RequestScheduler.post(UnitCallback(this, ad, 2))
    }

    override fun onAdImpression(ad: MediationAd) {
        contentState?.trackImpression(ad, this)
    }

    final override fun onAdClicked(ad: MediationAd) {
        contentState?.trackClick(ad, this)
        // The click is tracked on contentState before the UnitCallback is posted.
        RequestScheduler.post(UnitCallback(this, ad, 0))
    }

    final override fun getContextService(): ContextService = ServiceRegistry.contextService

    final override fun getFormat(): AdFormat = loadRequest.format

    /**
     * Null when the load request has no cas_placement extra; any other value is turned into its
     * string.
     */
    final override fun getPlacement(): String? = loadRequest.getExtra("cas_placement")?.toString()

    abstract fun onAdFailed(ad: MediationAd, error: AdError)

    final override fun onAdFailedToShow(error: AdError, ad: MediationAd) {
        contentState?.let {
            it.state = 19
            // Only errors with code 0 send a ServiceTask. The code 13 error from findActivity
            // skips this report.
            if (error.code == 0) {
                RequestScheduler.execute(
                    ServiceTask(
                        128,
                        it.unitId,
                        error,
                        it.format,
                        it.sessionId,
                        it.ad.creativeId,
                        64
                    )
                )
            }
        }
        // Posted whether or not contentState exists. CallbackRunner selector 0 then calls
        // onAdFailed with this ad and error.
        RequestScheduler.post(CallbackRunner(this, ad, error, 0))
    }

    final override fun onAdShowed(ad: MediationAd) {
        contentState?.let {
            // Nothing happens unless trackShown accepts this show. When the low bit of state is
            // still clear, onAdImpression fills it in before ActionRunnable is posted.
            if (it.trackShown(ad, this)) {
                // Report the impression once if it was not tracked yet
                if ((it.state and 1) != 1) {
                    onAdImpression(ad)
                }
                RequestScheduler.post(
                    ActionRunnable(
                        24,
                        this,
                        it
                    )
                )
            }
        }
    }

    override fun onAdStarted(ad: MediationAd) {
        // Do nothing.
    }

    override fun onAdCompleted(ad: MediationAd) {
        // Do nothing.
    }

    final override fun onAdDismissed(ad: MediationAd) {
        RequestScheduler.post(UnitCallback(this, ad, 1))
    }

    /** A click, told on the main thread after it was tracked. */
    open fun onClickReported(ad: MediationAd) {
    }

    /** The ad was closed, told on the main thread. */
    open fun onDismissReported(ad: MediationAd) {
    }

    /** The ad the unit holds, while it has one. */
    val loadedAd: MediationAd?
        get() = currentAd

    override fun onAdLoaded(sc: AdRequest, ad: MediationAd) {
        if (ad is BiddingMediationAd) {
            // Bidding ads pass straight to the superclass without being attached here.
            super.onAdLoaded(sc, ad)
        } else {
            val inLive = currentAd
            // For example, a current ad at costPerMille 2.0 and a new ad at -1.0 keeps the current
            // one. If the current ad is at 0.0, or the new one is at 0.0, the new ad replaces it.
            if (inLive != null && ad.costPerMille < 0.0 && inLive.costPerMille > 0.0) {
                if (Logs.isLoggable(this, 3)) {
                    Logs.log(
                        this, ad.sourceName + ": Skip back fill ad as live ad is applied", 3
                    )
                }
                super.onAdLoaded(sc, inLive)
            } else {
                // Reloading the same instance keeps its listener and its ContentRequest.
                if (currentAd != ad) {
                    detachAd(false)
                    attachAd(ad)
                }
                super.onAdLoaded(sc, ad)
            }
        }
    }

    final override fun findActivity(ad: MediationAd): Activity? {
        ServiceRegistry.contextService.getCurrentActivity()?.let {
            // A finishing or destroyed activity counts as none.
            if (!it.isFinishing && !it.isDestroyed) {
                return it
            }
        }
        // Reports a show failure with code 13, which posts onAdFailed but sends no ServiceTask,
        // and then returns null.
        onAdFailedToShow(AdError(13, null), ad)
        return null
    }
}
