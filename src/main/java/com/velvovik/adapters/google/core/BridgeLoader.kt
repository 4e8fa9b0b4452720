/*
 * Holds the state of one bridged load, shared by CASBridge, the ad request pipeline and
 * BridgeUtils under one ReentrantLock. CASBridge.loadAd stores the floor and the Google callback
 * here, then starts or resumes a content request whose listener is this object. onAdLoaded checks
 * the ad against the floor and either starts a content load for a bid or wraps a finished ad and
 * schedules its delivery. onAdFailed records the error so later loadAd calls fail at once.
 * BridgeUtils.fillAdInfo finally reads bridgedAd or pendingAd to fill the winning bid or settle
 * the lost ad.
 */
package com.velvovik.adapters.google.core

import android.util.Log
import ads.AdError as AdError2
import ads.AdSize
import com.velvovik.adapters.google.wrapper.BridgeAdWrapper
import com.velvovik.internal.bidding.BiddingResponse
import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.internal.services.ServiceRegistry
import com.velvovik.mediation.api.AdRequestListener
import com.velvovik.mediation.core.AdRequest2
import com.velvovik.mediation.core.BiddingMediationAd
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationResult
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.RequestScheduler
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import app.dispatch.DispatchTask
import logging.log
import java.io.Serializable
import java.util.concurrent.locks.ReentrantLock

class BridgeLoader(
    val bridgeId: Int,
    val adFormat: AdFormat,
    val requestInfo: AdSize?
) : AdRequestListener, Serializable {

    /**
     * Set by CASBridge.loadAd; the bid branch of onAdLoaded leaves it set so the content load's
     * own result can answer it.
     */
    var loadCallback: MediationAdLoadCallback<*, *>? = null
    /**
     * Parsed by loadAd from the server parameter "label" and set there before the callback, so a
     * fresh callback always has a floor.
     */
    var floor: Double? = null
    /**
     * Guards every field below; the paths here release it before invoking Google callbacks or
     * loading content.
     */
    val lock = ReentrantLock()
    /**
     * Non-null while a content load is in flight; loadAd then replays pendingAd instead of
     * starting another request.
     */
    var contentRequest: AdLoadRequest? = null
    /**
     * Once set by onAdFailed, loadAd fails every new callback with this error.
     */
    var loadError: AdError? = null
    /**
     * Stored first in onAdLoaded, so it is kept when no callback exists or the floor check fails;
     * loadAd replays it, and fillAdInfo reports its loss or destroys it.
     */
    var pendingAd: MediationAd? = null
    /**
     * When set, loadAd refuses further loads and fillAdInfo returns it as the winner.
     */
    var bridgedAd: BridgeAdWrapper? = null

    override val logTag: String get() {
        return adFormat.label + " > Bridge"
    }

    override fun onRequestResult(request: AdLoadRequest, result: MediationResult) {
    }

    override fun onAdLoaded(request: AdRequest2, ad: MediationAd) {
        lock.lock()
        pendingAd = ad
        loadCallback?.let { callback ->
            val floor = floor
            // An ad cannot be judged without a floor, so the load fails.
            if (floor == null) {
                loadCallback = null
                lock.unlock()
                callback.onFailure(BridgeUtils.internalError)
                return
            }
            // Example: floor 1.5 and an ad at 1.2 fails the callback; the ad stays in pendingAd
            // for fillAdInfo.
            if (ad.costPerMille < floor) {
                loadCallback = null
                lock.unlock()
                if (ServiceRegistry.isLogEnabled()) {
                    log("(D) Skip load ad bellow floor: $floor", Log.VERBOSE)
                }
                callback.onFailure(BridgeUtils.internalError)
                return
            }

            var biddingAd = ad
            // A bid carries only a price, so a new request is built from it with its source, unit,
            // price and markup, and this loader as listener; the content result returns through
            // onAdLoaded or onAdFailed and answers the still-set callback.
            if (biddingAd is BiddingMediationAd) {
                pendingAd = null
                if (ServiceRegistry.isLogEnabled()) {
                    log("(D) Select loaded bid and try load ad content", Log.DEBUG)
                }
                val bridgeRequest = if (biddingAd is BiddingResponse) {
                    biddingAd.request.copy()
                } else {
                    (request as AdLoadRequest).copy()
                }
                bridgeRequest.initAdapter(biddingAd.sourceId)
                bridgeRequest.unitId = biddingAd.unitId
                bridgeRequest.costPerMille = biddingAd.costPerMille
                bridgeRequest.adMarkup = biddingAd.bidResponse
                bridgeRequest.setLoadCallback(this@BridgeLoader)
                this@BridgeLoader.contentRequest = bridgeRequest
                lock.unlock()
                try {
                    biddingAd.loadContent(bridgeRequest, 0.001, 0)
                } catch (e: Throwable) {
                    log(
                        "Load ad content failed " + Log.getStackTraceString(e),
                        Log.WARN
                    )
                    callback.onFailure(BridgeUtils.internalError)
                    this@BridgeLoader.contentRequest = null
                    this@BridgeLoader.loadCallback = null
                }
            } else {
                // A finished ad is wrapped, and the load state is cleared so later loadAd calls
                // are refused; delivery to the callback is scheduled after the lock is dropped.
                val wrapper = BridgeAdWrapper(adFormat, biddingAd)
                biddingAd.setListener(wrapper)
                bridgedAd = wrapper
                loadCallback = null
                pendingAd = null
                contentRequest = null
                lock.unlock()

                RequestScheduler.schedule(
                    DispatchTask(
                        26,
                        this@BridgeLoader,
                        request as AdLoadRequest,
                        wrapper,
                        callback
                    )
                )
            }
            return
        }
        lock.unlock()

        // The ad stays in pendingAd until loadAd supplies a callback and replays it.
        if (ServiceRegistry.isLogEnabled()) {
            log("(D) Ad loaded but load callback is null", Log.WARN)
        }
    }

    /**
     * Converts the error into a Google AdError, takes and clears the callback under the lock, then
     * fails it outside; with no callback the error is only recorded.
     */
    override fun onAdFailed(request: AdRequest2, error: AdError2) {
        val adError = AdError(
            error.code,
            error.message(),
            "com.velvovik",
        )
        lock.lock()
        loadError = adError
        contentRequest = null
        val callback = loadCallback
        loadCallback = null
        lock.unlock()
        callback?.onFailure(adError)
    }
}
