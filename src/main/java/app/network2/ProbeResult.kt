package app.network2

/** What [OkHttpFetcher] got: an answer or a failure, with the request's timings. */
sealed class ProbeResult {
    abstract val timing: TimingMetrics
}

data class ProbeResponse(
    val code: Int,
    val headers: Map<String, List<String>>,
    val body: String,
    override val timing: TimingMetrics,
) : ProbeResult()

data class ProbeFailure(
    val error: FailureReason,
    override val timing: TimingMetrics,
) : ProbeResult()
