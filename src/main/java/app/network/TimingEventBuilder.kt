package app.network

import android.os.Bundle

/**
 * Fills an analytics Bundle with the common parameters and the time spent in each phase of one
 * request.
 */
class TimingEventBuilder(
    val logParams: CommonParams,
    val type: String,
    val timing: RequestTiming,
    val durationMs: Long,
    val count: Int
) : (Bundle) -> Unit {

    override fun invoke(event: Bundle) {
        logParams.writeTo(event)
        event.putString("type", type)
        event.putLong("dns_time", RequestTiming.elapsed(timing.dnsStart, timing.dnsEnd))
        // A missing TLS failure is written as "0", so the key is always present.
        event.putString("tls_fail", timing.tlsFailure ?: "0")
        event.putLong("tls_handshake_time", RequestTiming.elapsed(timing.tlsStart, timing.tlsEnd))
        event.putLong("server_process_time", timing.serverProcessTime())
        event.putLong("content_transfer_time", RequestTiming.elapsed(timing.transferStart, timing.transferEnd))
        event.putLong("tcp_time", timing.tcpTime())
        event.putLong("duration", durationMs)
        event.putInt("count", count)
    }
}
