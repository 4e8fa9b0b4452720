package app.probe

/**
 * NodeSelector's choice: the node to connect, the pool it came from (the failover candidates),
 * the configs that failed to parse, why this node ("gsdk_pool", "gsdk_probe_passed",
 * "gsdk_random") and the group.
 */
data class SelectionResult(
    val node: XrayProxyNode,
    val candidates: List<XrayProxyNode>,
    val parseErrors: List<String>,
    val selectionType: String,
    val groupCode: String,
)
