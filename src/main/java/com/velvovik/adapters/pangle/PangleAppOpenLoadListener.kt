/*
 * Receives the result of one app-open load and hands it to the request that the caller stored in
 * callback before loading.
 */
package com.velvovik.adapters.pangle

import ads.AdError
import android.support.v4.media.session.b_2
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener
import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.mediation.core.AppOpenRequest
import com.velvovik.adapters.inmobi.InMobiAdWrapper

internal class PangleAppOpenLoadListener : PAGAppOpenAdLoadListener {

    var callback: AppOpenRequest? = null

    override fun onAdLoaded(ad: PAGAppOpenAd?) {
        // Clearing callback first means only the first result is handled. A null ad becomes a
        // no-fill error; otherwise b_2.L runs with the request and ad before the wrapped ad is
        // delivered.
        val request = callback ?: return
        callback = null
        if (ad == null) {
            (request as AdLoadRequest).onError(AdError.NO_FILL)
            return
        }
        b_2.L(request, ad)
        request.onAdLoaded(InMobiAdWrapper(ad))
    }

    override fun onError(error: Int, message: String?) {
        // callback may already be null here; it is passed as it is and then cleared.
        b_2.N(callback, error, message)
        callback = null
    }

}
