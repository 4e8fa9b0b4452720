package com.google.ads.mediation

import app.ads2.NativeBannerAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.CancellableContinuation

/** Ends a native banner's load that failed, with the network's message. */
class d_2(
    private val owner: NativeBannerAd,
    private val continuation: CancellableContinuation<Any?>,
) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        owner.failLoad(continuation, error.message)
    }
}
