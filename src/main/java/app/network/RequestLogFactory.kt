/*
 * Turns a request URL into RequestLogParams: host, scheme and port come from the parsed HttpUrl,
 * and the VPN and service state are sampled at call time.
 */
package app.network

import app.locale.DomainRegistry
import app.probe.ServiceStatus
import app.work.AppContextHolder
import okhttp3.HttpUrl

object RequestLogFactory {
    @JvmStatic
    fun build(url: HttpUrl?, rawUrl: String): RequestLogParams {
        val scheme   = url?.scheme ?: ""
        val host     = url?.host   ?: ""
        // The scheme fallback applies only when url is null, and then scheme is already empty, so
        // the port becomes 0.
        val port     = url?.port
            ?: when (scheme.lowercase()) { "https" -> 443; "http" -> 80; else -> 0 }
        val domain   = DomainRegistry.labelFor(host)

        // What is active right now on THIS request:
        val vpnUp     = ConnectionHelper.isVpnActive(AppContextHolder.getContext())
        val proxyUp   = ServiceStatus.isStarted()
        // proxy_status reflects the system VPN, and our_proxy reflects this app's own service.
        val proxyStatus = if (vpnUp) 1 else 0
        val ourProxy    = if (proxyUp) 1 else 0

        return RequestLogParams(
            url         = rawUrl,
            port        = port,
            domain      = domain,
            protocol    = scheme,
            host        = host,
            dns         = "local",
            proxyStatus = proxyStatus,
            ourProxy    = ourProxy
        )
    }
}
