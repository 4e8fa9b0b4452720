package com.velvovik.internal.bidding

import ads.AdError
import com.velvovik.mediation.MediationLogSource

/**
 * Who asked a network's adapter for its bid signals: told once, with the signals or with why they
 * could not be collected. Its bid requests log under its tag.
 */
interface BiddingLogger : MediationLogSource {
    fun onSuccess(signalsData: String)

    fun onFailure(error: AdError)
}
