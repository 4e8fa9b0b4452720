package app.billing

/** Timings of one probe request in milliseconds; -1 where the step did not happen. */
data class ProbeTiming(
    val dnsMs: Long,
    val tcpMs: Long,
    val tlsMs: Long,
    val ttfbMs: Long,
    val totalMs: Long,
)
