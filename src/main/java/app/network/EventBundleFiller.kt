/*
 * Fills an Android Bundle with one probe event's fields, and can be passed anywhere a (Bundle) ->
 * Unit is expected. Constructor values go in unchanged, except the domain, which is mapped through
 * DomainRegistry.labelFor first. The proxy keys come from proxyConfig when one is given. Otherwise
 * they get empty or zero placeholders, and proxy_status and our_proxy are read from live VPN and
 * service state.
 */
package app.network

import android.os.Bundle
import app.locale.DomainRegistry
import app.probe.ServiceStatus
import app.vpn.tunnel.ProxyGuard
import app.vpn.tunnel.TunnelController
import app.work.AppContextHolder
import app.async.CodecUtils

class EventBundleFiller(
    private val success: Boolean,
    private val chosenDomain: String,
    private val costMs: Long,
    private val traceDetail: String,
    private val proxyConfig: RequestLogParams?,
    private val ipState: String,
    private val carrier: String,
    private val network: String,
    private val wifiCarrier: String,
    private val appVersion: String,
    private val detectLoop: Int
) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        // Booleans are stored as 1 or 0 ints rather than as Bundle booleans.
        bundle.putInt("is_success", if (success) 1 else 0)
        bundle.putString("choose_domain", DomainRegistry.labelFor(chosenDomain))
        bundle.putLong("cost_ms", costMs)
        bundle.putString("trace_detail", traceDetail)

        if (proxyConfig != null) {
            bundle.putString("URL", proxyConfig.url)
            bundle.putInt("port", proxyConfig.port)
            bundle.putString("domain", proxyConfig.domain)
            bundle.putString("protocol", proxyConfig.protocol)
            bundle.putString("host", proxyConfig.host)
            bundle.putString("dns", "local")
            bundle.putInt("proxy_status", proxyConfig.proxyStatus)
            bundle.putInt("our_proxy", proxyConfig.ourProxy)
            // byedpi is 1 only when the service is not started and every tunnel check passes. The
            // else branch repeats the same expression, so both branches write this key
            // identically.
            bundle.putInt("byedpi", if (!ServiceStatus.isStarted() && TunnelController.checkVpnPermission() && ProxyGuard.isCooldownOver() && TunnelController.socksPort > 0 && TunnelController.isReady()) 1 else 0)
        } else {
            bundle.putString("URL", "")
            bundle.putInt("port", 0)
            bundle.putString("domain", "")
            bundle.putString("protocol", "")
            bundle.putString("host", "")
            bundle.putString("dns", "local")
            // Without a config, the proxy status is whatever ConnectionHelper reports about an
            // active VPN at this moment.
            bundle.putInt("proxy_status", if (ConnectionHelper.isVpnActive(AppContextHolder.getContext())) 1 else 0)
            bundle.putInt("our_proxy", if (ServiceStatus.isStarted()) 1 else 0)
            bundle.putInt("byedpi", if (!ServiceStatus.isStarted() && TunnelController.checkVpnPermission() && ProxyGuard.isCooldownOver() && TunnelController.socksPort > 0 && TunnelController.isReady()) 1 else 0)
        }

        bundle.putString("ip_state", ipState)
        bundle.putString("carrier", carrier)
        bundle.putString("network", network)
        bundle.putString("wifi_carrier", wifiCarrier)
        bundle.putString("app_version", appVersion)
        bundle.putString("distinctId", CodecUtils.cryptoKey)
        bundle.putInt("detect_loop", detectLoop)
    }
}
