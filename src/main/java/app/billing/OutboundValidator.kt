package app.billing

import android.os.Bundle
import app.analytics.AnalyticsHelper

/**
 * Fills a net_failed (skip 0) or net_skipped (skip 1) event: the connection's report fields, the
 * network type and the failure detail or skip reason.
 */
class OutboundValidator(
    private val node: NetStateReportContext,
    private val detail: String,
    private val network: String,
    private val skip: Int,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        AnalyticsHelper.putCommonParams(bundle)
        bundle.putString("attempt_id", node.attemptId)
        bundle.putString("startstate", node.startState)
        bundle.putString("endip", node.endIp)
        bundle.putString("endstate", node.endState)
        bundle.putString("endtype", node.endType)
        bundle.putString("endtype2", node.endType2)
        bundle.putString("protocol", node.protocol)
        bundle.putString("mode", node.mode)
        bundle.putString("network", network)
        bundle.putString("fail_detail", detail)
        bundle.putInt("skip", skip)
    }
}
