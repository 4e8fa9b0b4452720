/*
 * Receives one native load result, wraps it in PangleNativeAd and passes it to the request stored
 * in callback.
 */
package com.velvovik.adapters.pangle

import ads.AdError
import android.support.v4.media.session.b_2
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener
import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.mediation.core.NativeBidRequest

internal class PangleNativeLoadListener : PAGNativeAdLoadListener {

    var callback: NativeBidRequest? = null

    override fun onAdLoaded(ad: PAGNativeAd?) {
        // Clearing callback first means only the first result is handled. A null ad becomes a
        // no-fill error; otherwise b_2.L runs before the content is delivered.
        val request = callback ?: return
        callback = null
        if (ad == null) {
            (request as AdLoadRequest).onError(AdError.NO_FILL)
            return
        }
        b_2.L(request, ad)
        val displayAd = PangleNativeAd(ad)
        (request as AdLoadRequest).onContentLoaded(displayAd)
    }

    override fun onError(error: Int, message: String?) {
        // callback may already be null here; it is passed as it is and then cleared.
        b_2.N(callback, error, message)
        callback = null
    }

}
