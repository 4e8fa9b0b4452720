package app.vpn.engine

/** What a hot switch changed: when, and the node and outbound it replaced, for a rollback. */
data class NodeSwitchResult(
    val changedAtMs: Long,
    val oldNodeId: String,
    val oldOutboundJson: String,
    val newNodeId: String,
)
