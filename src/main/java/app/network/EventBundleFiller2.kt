/*
 * Fills an analytics Bundle for one menu request from the parse result, the attempt info and the
 * per-phase timings, and is used as a plain (Bundle) -> Unit function.
 */
package app.network

import android.os.Bundle
import app.locale.DomainRegistry
import app.network2.TimingMetrics

class EventBundleFiller2(
    private val api: MenuParseResult,
    private val triggerReason: String,
    private val proxyInfo:    Attempt,
    private val timing:       TimingMetrics,
    private val elapsedMs:    Long,
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        // Success means a menu was parsed, whatever the HTTP code was.
        bundle.putBoolean("is_success",   api.menu != null)
        bundle.putString("trigger",       triggerReason)
        // The domain is stored as its registry label, not as the raw host.
        bundle.putString("domain",        DomainRegistry.labelFor(proxyInfo.domain))
        bundle.putInt(   "byedpi",        proxyInfo.byedpi)
        bundle.putInt(   "proxy",         proxyInfo.proxy)
        bundle.putString("err_code",      api.errCode)
        bundle.putInt(   "http_code",     api.code)
        // Longs are narrowed with toInt, so values beyond the Int range wrap around instead of
        // saturating.
        bundle.putInt(   "dns_ms",        timing.dnsMs.toInt())
        bundle.putInt(   "tcp_ms",        timing.tcpMs.toInt())
        bundle.putInt(   "tls_ms",        timing.tlsMs.toInt())
        bundle.putInt(   "ttfb_ms",       timing.ttfbMs.toInt())
        bundle.putInt(   "body_ms",       timing.bodyMs.toInt())
        bundle.putInt(   "cost_ms",       elapsedMs.toInt())
        bundle.putInt(   "size_kb",       api.sizeKb)
        bundle.putInt(   "retry",         proxyInfo.attempt)
    }
}
