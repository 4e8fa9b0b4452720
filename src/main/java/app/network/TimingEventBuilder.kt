/*
 * Callback that writes the log parameters, type and per-phase request timings into an event
 * Bundle. The phases are DNS, TLS handshake, server first byte, content transfer and TCP. It also
 * writes the total duration and count.
 */
package app.network

import android.os.Bundle

class TimingEventBuilder(
    val logParams: RequestLogParams,
    val type: String,
    val timing: RequestTiming,
    val durationMs: Long,
    val count: Int
) : (Bundle) -> Unit {

    override fun invoke(event: Bundle) {
        logParams.putInto(event)
        event.putString("type", type)
        event.putLong("dns_time", Timings.elapsedMillis(timing.dnsStart, timing.dnsEnd))
        // A null post-connect failure is recorded as the string "0".
        event.putString("tls_fail", timing.failureAfterConnect ?: "0")
        event.putLong("tls_handshake_time", Timings.elapsedMillis(timing.tlsStart, timing.tlsEnd))
        event.putLong("server_process_time", timing.firstByteMs())
        event.putLong("content_transfer_time", Timings.elapsedMillis(timing.transferStart, timing.transferEnd))
        event.putLong("tcp_time", timing.tcpMs())
        event.putLong("duration", durationMs)
        event.putInt("count", count)
    }
}
