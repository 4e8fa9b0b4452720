package app.billing

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * Records when each step of one call happened (elapsed-realtime milliseconds, 0 until it
 * happens): DNS, connect, TLS, the request until the response starts, and the first byte.
 */
class DispatchTarget : EventListener() {
    @Volatile var callStart = 0L
    @Volatile var dnsStart = 0L
    @Volatile var dnsEnd = 0L
    @Volatile var connectStart = 0L
    @Volatile var connectEnd = 0L
    @Volatile var tlsStart = 0L
    @Volatile var tlsEnd = 0L
    @Volatile var requestStart = 0L
    @Volatile var requestEnd = 0L
    @Volatile var firstByte = 0L

    private fun now() = android.os.SystemClock.elapsedRealtime()

    override fun callStart(call: Call) { callStart = now() }

    override fun dnsStart(call: Call, domainName: String) { dnsStart = now() }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) { dnsEnd = now() }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) { connectStart = now() }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        connectEnd = now()
    }

    override fun secureConnectStart(call: Call) { tlsStart = now() }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) { tlsEnd = now() }

    override fun requestHeadersStart(call: Call) { requestStart = now() }

    // The request runs until the response starts to arrive, which is also the first byte.
    override fun responseHeadersStart(call: Call) {
        requestEnd = now()
        firstByte = requestEnd
    }

    companion object {
        /** Milliseconds from [start] to [end], or -1 when either step did not happen. */
        @JvmStatic
        fun elapsed(start: Long, end: Long): Long = if (start == 0L || end == 0L) -1L else end - start
    }
}
