/*
 * Proxy selector that sends http and https URIs through a local SOCKS port on 127.0.0.1. It does
 * so only when permission is granted, the VPN service isn't started, the guard's cooldown is over
 * and the tunnel is ready. The previous default selector's choices follow as fallbacks. Connection
 * failures go to that default, and failures on the local SOCKS port are also reported as a status
 * event.
 */
package app.network

import app.billing.NetworkProbe
import app.probe.ServiceStatus
import app.vpn.tunnel.ProxyGuard
import app.vpn.tunnel.TunnelController
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

class SocksProxySelector : ProxySelector() {

    /**
     * Captures whichever selector is default at construction, so creating this after installing it
     * as default would make it delegate to itself.
     */
    val delegate: ProxySelector? = getDefault()

    override fun select(uri: URI?): List<Proxy> {
        if (uri == null) return listOf(Proxy.NO_PROXY)

        val scheme = uri.scheme
        val vpnRunning = ServiceStatus.isStarted()

        val isHttp = scheme == "http" || scheme == "https"
        // Web traffic goes through the local SOCKS proxy while the tunnel is ready
        if (isHttp && TunnelController.checkVpnPermission() && !vpnRunning && ProxyGuard.isCooldownOver()) {
            val socksPort = TunnelController.socksPort

            if (socksPort > 0 && TunnelController.isReady()) {
                // Since socksPort > 0 was already checked, this only keeps ports above 65535 out
                // of the proxied set.
                if (socksPort in 1..65535) {
                    ProxyGuard.proxiedPorts.add(socksPort)
                }
                val socksProxy = Proxy(
                    Proxy.Type.SOCKS,
                    InetSocketAddress("127.0.0.1", socksPort)
                )
                return listOf(socksProxy) + (delegate?.select(uri) ?: listOf(Proxy.NO_PROXY))
            }
        }

        return delegate?.select(uri) ?: listOf(Proxy.NO_PROXY)
    }

    override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {
        // Report a failure of the local SOCKS proxy
        delegate?.connectFailed(uri, sa, ioe)
        if (sa is InetSocketAddress) {
            val socksPort = TunnelController.socksPort
            if (socksPort > 0 && sa.port == socksPort &&
                (sa.address?.hostAddress == "127.0.0.1" || sa.address?.hostAddress == "localhost")) {
                val vpnRunning = if (ServiceStatus.isStarted()) 1 else 0
                val probe = NetworkProbe()
                probe.register("byeapi_status_report", ConnectFailEvent(socksPort, vpnRunning, ioe))
                probe.flushLogs()
            }
        }
    }
}
