/*
 * Loads native ads for a NativeAdCallback and delivers the result to the callback's target, which
 * is cast to NativeAd2 without a check. A loaded ad is wrapped in a ContentRequest and a
 * NativeAdPresenter before the target's load is completed with the callback's continuation. A
 * failed load passes the error message to the target instead.
 */
package com.velvovik.internal.content.nativead

import common.Logs
import ads.AdError
import app.ads3.NativeAd2
import app.ads3.NativeAdCallback
import com.velvovik.internal.content.BaseContentAd
import com.velvovik.internal.content.ContentRequest
import com.velvovik.internal.content.ContentRequestTask
import com.velvovik.mediation.MediationNativeAd
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.RequestScheduler
import com.pack.deeply.words.app.SoApplication

class NativeAdLoader(
    application: SoApplication,
    val callback: NativeAdCallback,
) : BaseContentAd(
    application,
    AdLoadRequest(AdFormat.NATIVE, "YOUR_CAS_ID")
) {
    /**
     * Counts queued requests; onRequestFinished reads it to decide whether to load again or
     * finish.
     */
    var pendingRequests = 0

    init {
        request.isPreferred = true
    }

    override fun onAdLoaded(ad: MediationAd) {
        val nativeAd = ad as MediationNativeAd
        val loadRequest = request
        val impression = ContentRequest(ad, loadRequest, 0)
        val presenter = NativeAdPresenter(nativeAd, callback, impression, loadRequest.priority)
        presenter.impressionListener = null
        val target = callback.target as NativeAd2
        target.ad = presenter
        target.unitId = presenter.impression.unitId
        target.completeLoad(callback.continuation)
    }

    override fun onAdLoadFailed(error: AdError) {
        val message = error.message
        val continuation = callback.continuation
        (callback.target as NativeAd2).failLoad(continuation, message)
    }

    override fun onRequestFinished(error: AdError?) {
        // Example: at 3, a success leaves 2, so the loading state is reset and another
        // ContentRequestTask is scheduled. At 1 or 0, a success leaves 0 or -1 and the request
        // finishes with a null error. Any error zeroes the count and finishes with that error.
        if (error == null) {
            --pendingRequests
        } else pendingRequests = 0

        // Keep loading while queued requests remain
        if (pendingRequests > 0) {
            Logs.log(this, "Requests left in the queue: $pendingRequests", 3)
            limitPassed = false
            loadProcess = 0
            RequestScheduler.execute(ContentRequestTask(this, 1))
        } else {
            request.finish(this, error)
        }
    }
}
