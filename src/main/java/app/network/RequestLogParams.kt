package app.network

import android.os.Bundle
import app.probe.ServiceStatus
import app.vpn.tunnel.ProxyGuard
import app.vpn.tunnel.TunnelController

data class RequestLogParams(
    val url: String,
    val port: Int,
    val domain: String,
    val protocol: String,
    val host: String,
    val dns: String,
    val proxyStatus: Int,
    val ourProxy: Int
) {
    fun putInto(bundle: Bundle) {
        bundle.putInt("port",     port)
        bundle.putString("domain",   domain)
        bundle.putString("protocol", protocol)
        bundle.putString("host",     host)
        bundle.putString("dns",      dns)
        bundle.putInt("proxy_status", proxyStatus)
        bundle.putInt("our_proxy",    ourProxy)
        val tunnelPort = TunnelController.socksPort
        // Read at fill time rather than stored: 1 only while this app's service is stopped and the
        // VPN is allowed, the proxy guard has cooled down and the tunnel is ready on a positive port.
        bundle.putInt(
            "byedpi",
            if (!ServiceStatus.isStarted() && TunnelController.checkVpnPermission() && ProxyGuard.isCooldownOver() &&
                tunnelPort > 0 && TunnelController.isReady()) 1 else 0
        )
    }
}
