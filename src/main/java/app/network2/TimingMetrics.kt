package app.network2

/** A request's steps in milliseconds, 0 for a step not reached, and its whole time. */
data class TimingMetrics(
    val dnsMs: Long,
    val tcpMs: Long,
    val tlsMs: Long,
    val ttfbMs: Long,
    val bodyMs: Long,
    val totalMs: Long,
)
