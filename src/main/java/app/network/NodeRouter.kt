/*
 * Chooses which hosts a request may be tried against and sends it through one of them. pickNodes
 * merges the node pool, the admin pool and the base URL into BypassStep entries. proxyFlag and
 * fetchViaNode both read the same tunnel, cooldown and service state to decide whether a step goes
 * through the local SOCKS port.
 */
package app.network

import app.async.NetUtils
import app.config.AppEnvironment
import app.locale.DomainRegistry
import app.network2.OkHttpFetcher
import app.network2.ProbeRequest
import app.probe.ServiceStatus
import app.vpn.tunnel.ProxyGuard
import app.vpn.tunnel.TunnelController
import com.bumptech.glide.e_2
import org.json.JSONArray
import shared.HashUtil
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.Locale

object NodeRouter {
    @JvmStatic
    fun pickNodes(count: Int, preferWhenBanned: Boolean): List<BypassStep> {
        // The parsed pool is stored back even when it is empty or fails to parse, so it is read
        // and parsed only while secondaryHosts is null.
        val cached = NetworkTypeDetector.secondaryHosts
            ?: runCatching {
                val raw = e_2.i().e("ufo_node_domain_pool", "[]")
                val arr = JSONArray(raw)
                (0 until arr.length()).mapNotNull { i -> arr.optString(i).takeIf { it.isNotBlank() } }
            }.getOrDefault(emptyList()).also { NetworkTypeDetector.secondaryHosts = it }

        // When there are no cached nodes, up to count - 1 tertiary bases fill in, but only until
        // NetworkTypeDetector.loaded is set.
        val pool = (cached.ifEmpty {
            if (NetworkTypeDetector.loaded) emptyList()
            else DomainRegistry.tertiaryBases.map { DomainRegistry.normalizeUrl(it.url) }.take(count - 1)
        } + run {
            val cached2 = NetworkTypeDetector.primaryHosts ?: runCatching {
                val raw2 = e_2.i().e("ufo_admin_domain_pool", "[]")
                JSONArray(raw2).let { arr -> (0 until arr.length()).mapNotNull { i -> arr.optString(i).takeIf { it.isNotBlank() } } }
            }.getOrDefault(emptyList()).also { NetworkTypeDetector.primaryHosts = it }
            cached2
        } + RemoteConfigUtils.loadBaseUrl())

        // Hosts are compared with slashes trimmed and case ignored, and the first spelling is
        // kept, so node hosts win over admin hosts and the base URL. The fallback host means
        // hosts.first() below always has an element.
        val hosts = pool.asSequence()
            .map { it.trim('/') }
            .filter { it.isNotBlank() }
            .distinctBy { it.lowercase(Locale.ROOT) }
            .toList()
            .ifEmpty { listOf(AppEnvironment.hostUrl("https://203.0.113.10")) }
        // Steps from index 3 on are always forced: with preferWhenBanned false and count 5, hosts
        // A to E get flags false, false, false, true, true.
        val steps = hosts.take(count).mapIndexed { idx, host -> BypassStep(host, preferWhenBanned || idx >= 3, false) }

        if (steps.isNotEmpty() && steps.any { it.forceByedpi }) return steps

        // A forced tunnel step is added only when regular steps would not already be routed through the tunnel
        val shouldAddByedpi = steps.size < count
                && TunnelController.checkVpnPermission()
                && TunnelController.socksPort > 0
                && TunnelController.isReady()
                && (ServiceStatus.isStarted()
                || !TunnelController.checkVpnPermission()
                || !ProxyGuard.isCooldownOver()
                || TunnelController.socksPort <= 0
                || !TunnelController.isReady())

        // This point is reached only when preferWhenBanned is false and there are at most three
        // steps. After the first four conditions, the bracketed test reduces to service started or
        // cooldown not over. For example, count 5 with two hosts adds a third, forced step that
        // reuses the first host.
        return if (shouldAddByedpi) steps + BypassStep(hosts.first(), true, true) else steps
    }

    @JvmStatic
    fun proxyFlag(step: BypassStep): Int = when {
        // A forced step gets 1 whenever the tunnel is usable. Any other step gets 1 only when the
        // service is stopped, the cooldown is over and the tunnel is usable.
        step.forceByedpi && TunnelController.checkVpnPermission() && TunnelController.socksPort > 0 && TunnelController.isReady() -> 1
        ServiceStatus.isStarted() || !TunnelController.checkVpnPermission() || !ProxyGuard.isCooldownOver() || TunnelController.socksPort <= 0 || !TunnelController.isReady() -> 0
        else -> 1
    }

    suspend fun fetchViaNode(step: BypassStep, idx: Int, url: String, body: ByteArray, ua: String, timeoutMs: Long): Attempt {
        val socksPort = TunnelController.socksPort
        val useProxy = step.forceByedpi && TunnelController.checkVpnPermission() && socksPort in 1..65535 && TunnelController.isReady()
        val client = if (useProxy) HttpClients.cachedClient(ua, false).newBuilder()
            .proxy(Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", socksPort))).build()
        else HttpClients.cachedClient(ua, false)

        val req = ProbeRequest(HashUtil.buildUrl(step.domain.trim('/'), url),
            NetUtils.buildHeaders() + mapOf("Content-Type" to "application/json"), body, timeoutMs, ua)
        // The route value follows proxyFlag's rules, while the client is proxied only for forced
        // steps whose port lies in 1..65535.
        val route = if (useProxy || (!ServiceStatus.isStarted() && TunnelController.checkVpnPermission() && ProxyGuard.isCooldownOver() && TunnelController.socksPort > 0 && TunnelController.isReady())) 1 else 0
        val isVpn = if (ServiceStatus.isStarted()) 1 else 0
        return Attempt(OkHttpFetcher(client).fetch(req), step.domain, route, isVpn, idx)
    }
}
