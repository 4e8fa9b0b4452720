package app.vpn.engine

/** One health check of the running core: the last runtime event read, why it is unhealthy (empty when healthy). */
data class RuntimeSnapshot(
    val sequence: Long,
    val reason: String,
    val healthy: Boolean,
)
