package app.probe

class ReplenishJob(
    private val name: String,
    private val nodes: List<XrayProxyNode>,
    private val tag: String,
) {

    suspend operator fun invoke() {
        // Not replacing the group; tag "x" gives the source "replenish_x".
        NodeProbeScheduler.enqueueGroup(name, nodes, "replenish_$tag", replace = false)
    }
}
