/*
 * One probe request: a group, its nodes and a reason.
 */
package app.probe

data class ProbeRound(
    val group: String,
    val nodes: List<XrayProxyNode>,
    val reason: String
)
