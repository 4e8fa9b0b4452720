package com.velvovik.internal.services

import android.util.Log
import com.velvovik.internal.b_2
import com.velvovik.internal.content.ContentRequest
import com.velvovik.sdk.AdFormat
import common.Logs

/**
 * One metric of a manager's ads (kind: 0 load, 7 show call, 8 show failed, 9 impression) and its
 * fields; running it sends it. The mediation's server is not part of the app, so it is sent to
 * the log.
 */
class MetricEvent(@JvmField val kind: Int, @JvmField val managerId: String) : Runnable {

    @JvmField
    val payload = b_2()

    val writer: b_2
        get() = payload

    fun setFormat(format: AdFormat) {
        payload.b("format").d(format.label)
    }

    /** The impression's network, unit and format; [ad] names another ad than the impression's own. */
    fun setImpression(state: ContentRequest, ad: com.velvovik.mediation.core.MediationAd?) {
        val shown = ad ?: state.ad
        payload.b("network").d(shown.sourceName)
        payload.b("unit_id").d(shown.unitId)
        setFormat(state.format)
    }

    override fun run() {
        val text = payload.finish()
        Logs.log(this, "Metric $kind of $managerId: $text", Log.DEBUG)
    }
}
