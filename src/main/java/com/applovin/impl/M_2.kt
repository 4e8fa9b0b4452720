package com.applovin.impl

import android.content.ActivityNotFoundException
import ads.AdError
import com.velvovik.internal.content.BaseContentAd
import com.velvovik.internal.content.ContentAdMarker
import com.velvovik.internal.content.nativead.AdLoadRequest
import com.velvovik.mediation.core.MediationAdapter

/**
 * A load step run on a scheduler thread, picked by [kind]: 28 restarts a unit's load once the
 * manager's adapter is ready (first the unit, then the adapter and the request); 29 asks the
 * adapter (second) for the request's (first) bid signals.
 */
class M_2(
    private val first: Any,
    private val second: Any,
    private val third: Any?,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            28 -> {
                val unit = first as BaseContentAd
                unit.requestAuction = false
                unit.runLoad()
            }
            29 -> {
                val request = first as AdLoadRequest
                try {
                    (second as MediationAdapter).collectSignals(request)
                } catch (e: ActivityNotFoundException) {
                    request.onError(AdError(0, "Required context (Activity) not found"))
                } catch (e: Throwable) {
                    request.onError(ContentAdMarker("Collect signals exception", e))
                }
            }
        }
    }
}
