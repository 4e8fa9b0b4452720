package app.vpn.engine

/** One candidate's Tier 3 probe result; a failed probe reads delay 9999 and carries its error. */
data class ProbeOutcome(
    val candidateId: String,
    val passed: Boolean,
    val delayMillis: Int,
    val error: String?,
    val protocolOk: Boolean,
    val protectionVerified: Boolean,
    val timing: PingTiming?,
)
