package com.velvovik.mediation.api

import ads.AdError
import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.mediation.core.AdRequest
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationResult

/**
 * Who waits for a load request: told when the adapter's load call returned its result (the load
 * runs on), and then of the loaded ad or the failure.
 */
interface AdRequestListener {

    fun onAdLoaded(request: AdRequest, ad: MediationAd)

    fun onAdFailed(request: AdRequest, error: AdError)

    /** The adapter's load call returned [result]; the outcome follows. */
    fun onRequestResult(request: AdLoadRequest, result: MediationResult) {
    }

    fun onBidPrepared(request: AdLoadRequest, result: MediationResult) = onRequestResult(request, result)

    fun onRequestStarted(request: AdLoadRequest, result: MediationResult) = onBidPrepared(request, result)

    fun onRequestSuccess(request: AdRequest, ad: MediationAd) = onAdLoaded(request, ad)

    fun onRequestFailed(request: AdRequest, error: AdError) = onAdFailed(request, error)
}
