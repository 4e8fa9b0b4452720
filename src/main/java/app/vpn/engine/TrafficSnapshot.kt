package app.vpn.engine

/** The main runtime's traffic: byte counters and rates (bytes per second) as the core reports them. */
data class TrafficSnapshot(
    val proxyUplinkBytes: Long,
    val proxyDownlinkBytes: Long,
    val vpnUplinkBytes: Long,
    val vpnDownlinkBytes: Long,
    val totalUplinkBytes: Long,
    val totalDownlinkBytes: Long,
    val totalUplinkBytesPerSecond: Long,
    val totalDownlinkBytesPerSecond: Long,
    val proxyUplinkBytesPerSecond: Long,
    val proxyDownlinkBytesPerSecond: Long,
    val maximumUplinkBytesPerSecond: Long,
    val maximumDownlinkBytesPerSecond: Long,
    /** When the snapshot was read (wall clock). */
    val timestampMillis: Long = System.currentTimeMillis(),
    /** How long the runtime's session has run; this core does not report it, so 0. */
    val sessionMillis: Long = 0L,
)
