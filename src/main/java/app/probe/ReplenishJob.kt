package app.probe

class ReplenishJob(
    private val name: String,
    private val nodes: List<String>,
    private val tag: String,
) {

    suspend operator fun invoke() {
        // Non-exclusive; tag "x" gives the source "replenish_x".
        NodeProbeScheduler.enqueueGroup(name, nodes, "replenish_$tag", exclusive = false)
    }
}
