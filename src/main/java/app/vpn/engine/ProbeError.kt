package app.vpn.engine

/** One step of a teardown that failed, and its message. */
data class ProbeError(
    val operation: String,
    val message: String,
)
