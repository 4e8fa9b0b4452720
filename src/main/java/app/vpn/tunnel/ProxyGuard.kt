/*
 * Tracks which local ports host a SOCKS proxy and rate-limits failures: a proxy counts as local
 * only if it is SOCKS, on a loopback host and on a port in proxiedPorts, while every third failure
 * starts a 60-second cooldown that isCooldownOver reports on.
 */
package app.vpn.tunnel

import android.os.SystemClock

import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.ConcurrentHashMap

object ProxyGuard {
    val proxiedPorts = ConcurrentHashMap.newKeySet<Int>()
    internal var failureCount = 0
    internal var cooldownUntil = 0L

    fun isLocalSocksProxy(proxy: Proxy): Boolean =
        proxy.type() == Proxy.Type.SOCKS &&
        (proxy.address() as? InetSocketAddress)?.let {
            (it.address?.isLoopbackAddress == true || it.hostString == "127.0.0.1" || it.hostString.equals("localhost", true))
                    && it.port in proxiedPorts
        } ?: false

    @Synchronized
    fun recordFailure(reason: String) {
        val now = SystemClock.elapsedRealtime()
        // Failures during an active cooldown are dropped, so they don't count toward the next one.
        if (now < cooldownUntil) return
        failureCount++
        if (failureCount < 3) return
        cooldownUntil = now + 60_000L
        failureCount = 0
    }

    @Synchronized
    fun isCooldownOver() = SystemClock.elapsedRealtime() >= cooldownUntil
}
