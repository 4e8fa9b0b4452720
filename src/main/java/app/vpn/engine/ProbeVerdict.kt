package app.vpn.engine

/** Whether a probe passed, and why not when it did not. */
data class ProbeVerdict(
    val passed: Boolean,
    val error: String?,
)
