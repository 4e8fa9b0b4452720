package app.billing

/** Outcome of a probe: whether it succeeded, the reason and its timing. */
data class ProbeOutcome(
    val success: Boolean,
    val reason: String,
    val timing: ProbeTiming,
)
