package app.vpn.engine

/** A probe's phases in milliseconds (-1 when not measured) and the bytes of body it read. */
data class PingTiming(
    val dns: Int,
    val tcp: Int,
    val tls: Int,
    val ttfb: Int,
    val body: Int,
    val total: Int,
    val bodyBytes: Long,
)
