/*
 * Writes OkHttp call-phase timestamps into a RequestTiming object attached as a request tag, and
 * reports failures on local SOCKS proxy routes to ProxyGuard. Calls without the tag still go
 * through proxy tracking. reusedCalls holds calls whose current route uses the local proxy and is
 * set in connectStart or connectionAcquired. failedCalls limits each call to one recorded failure.
 * Receiving response headers on a proxied call resets ProxyGuard's failure count and cooldown, and
 * callEnd and callFailed clear both sets.
 */
package app.network

import app.vpn.tunnel.ProxyGuard
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request

object NetworkTimingListener : EventListener() {
    private val reusedCalls = ConcurrentHashMap.newKeySet<Call>()
    private val failedCalls = ConcurrentHashMap.newKeySet<Call>()

    /**
     * The timing object exists only if the caller tagged the request with it, so without a tag
     * every timestamp write is skipped.
     */
    private fun timingOf(call: Call): RequestTiming? = call.request().tag(RequestTiming::class.java)

    override fun callStart(call: Call) {
        if (timingOf(call) != null) System.nanoTime()
    }

    override fun dnsStart(call: Call, domainName: String) {
        timingOf(call)?.dnsStart = System.nanoTime()
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        timingOf(call)?.dnsEnd = System.nanoTime()
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        timingOf(call)?.connectStart = System.nanoTime()
        // A call can retry on another route, so it is removed again when the new route does not
        // use the local proxy.
        if (ProxyGuard.isLocalSocksProxy(proxy)) {
            reusedCalls.add(call)
        } else {
            reusedCalls.remove(call)
        }
    }

    override fun secureConnectStart(call: Call) {
        timingOf(call)?.tlsStart = System.nanoTime()
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        timingOf(call)?.tlsEnd = System.nanoTime()
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        timingOf(call)?.connectEnd = System.nanoTime()
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException,
    ) {
        val timing = timingOf(call)
        // A nonzero tlsStart with tlsEnd still at its unset zero means the failure happened during
        // the TLS handshake.
        if (timing != null &&
            timing.tlsStart != 0L &&
            timing.tlsEnd == 0L
        ) {
            timing.failureAfterConnect = ioe.javaClass.simpleName
        }

        val guard = ProxyGuard
        // add returns false when this call has already reported, so three failed connect attempts
        // on one call give one recordFailure.
        if (ProxyGuard.isLocalSocksProxy(proxy) && failedCalls.add(call)) {
            guard.recordFailure("connect:${ioe.javaClass.simpleName}")
        }
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        timingOf(call)?.requestHeadersEnd = System.nanoTime()
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        timingOf(call)?.requestBodyEnd = System.nanoTime()
    }

    override fun responseHeadersStart(call: Call) {
        timingOf(call)?.responseHeadersStart = System.nanoTime()
        if (reusedCalls.contains(call)) {
            // A response through the local proxy clears the recorded failure state.
            synchronized(ProxyGuard) {
                // Holding the ProxyGuard monitor writes both fields as one step for other code
                // that locks the same object.
                if (ProxyGuard.failureCount != 0 || ProxyGuard.cooldownUntil != 0L) {
                    ProxyGuard.failureCount = 0
                    ProxyGuard.cooldownUntil = 0L
                }
            }
        }
    }

    override fun responseBodyStart(call: Call) {
        timingOf(call)?.transferStart = System.nanoTime()
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        timingOf(call)?.transferEnd = System.nanoTime()
    }

    override fun callEnd(call: Call) {
        if (timingOf(call) != null) System.nanoTime()
        // Clearing here keeps finished calls from staying referenced in the sets.
        reusedCalls.remove(call)
        failedCalls.remove(call)
    }

    override fun callFailed(call: Call, ioe: IOException) {
        val timing = timingOf(call)
        if (timing != null) {
            System.nanoTime()
            timing.failureName = ioe.javaClass.simpleName
            if (timing.tlsStart != 0L && timing.tlsEnd == 0L) {
                timing.failureAfterConnect = ioe.javaClass.simpleName
            }
        }

        // Only proxied calls count, and a call whose connect failure was already recorded is not
        // counted twice.
        if (reusedCalls.contains(call) && failedCalls.add(call)) {
            val guard = ProxyGuard
            guard.recordFailure("call:${ioe.javaClass.simpleName}")
        }

        reusedCalls.remove(call)
        failedCalls.remove(call)
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        // A pooled connection skips connectStart, so reused proxied connections are marked here.
        if (ProxyGuard.isLocalSocksProxy(connection.route().proxy)) {
            reusedCalls.add(call)
        } else {
            reusedCalls.remove(call)
        }
    }
}
