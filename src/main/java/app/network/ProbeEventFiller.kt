/*
 * Fills an analytics Bundle with the outcome of one node fetch attempt: success when any nodes
 * came back, the trigger and target, the attempt's domain label and flags, bucket, error and HTTP
 * codes, per-phase timings, retry count and size. As a (Bundle) -> Unit it can be passed wherever
 * a bundle-filling function is expected.
 */
package app.network

import android.os.Bundle
import app.locale.DomainRegistry
import app.network2.TimingMetrics

class ProbeEventFiller(
    private val result: NodeFetchResult,
    private val trigger: String,
    private val target: String,
    private val config: Attempt,
    private val timing: TimingMetrics,
    private val costMs: Long,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        val nodes = result.nodes
        bundle.putBoolean("is_success", nodes.isNotEmpty())
        bundle.putString("trigger", trigger)
        bundle.putString("target", target)
        bundle.putString("domain", DomainRegistry.labelFor(config.domain))
        bundle.putInt("byedpi", config.byedpi)
        bundle.putInt("proxy", config.proxy)
        bundle.putString("bucket_id", result.bucketId)
        // A bucketType of 1 maps to "vip"; any other value is reported as "normal".
        bundle.putString("bucket_type", if (result.bucketType == 1) "vip" else "normal")
        bundle.putString("err_code", result.errCode)
        bundle.putInt("http_code", result.code)
        val timing = timing
        // Long values are narrowed with toInt, so a value beyond Int range wraps instead of being
        // clamped.
        bundle.putInt("dns_ms", timing.dnsMs.toInt())
        bundle.putInt("tcp_ms", timing.tcpMs.toInt())
        bundle.putInt("tls_ms", timing.tlsMs.toInt())
        bundle.putInt("ttfb_ms", timing.ttfbMs.toInt())
        bundle.putInt("body_ms", timing.bodyMs.toInt())
        bundle.putInt("cost_ms", costMs.toInt())
        bundle.putInt("retry", config.attempt)
        bundle.putInt("node_cnt", nodes.size)
        bundle.putInt("size_kb", result.sizeKb)
    }
}
