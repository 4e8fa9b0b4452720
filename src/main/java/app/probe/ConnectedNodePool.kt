/*
 * Snapshot of one connection: active node, group, candidates, origin.
 */
package app.probe

data class ConnectedNodePool(
    val activeNodeId: String,
    val groupCode: String,
    val candidates: List<XrayProxyNode>,
    val origin: String
)
