/*
 * Holds the outcome of probing one node; the secondary constructor marks failure with the 9999
 * delay sentinel.
 */
package app.probe

import app.vpn.engine.PingTiming

data class PingResult(
    val node: XrayProxyNode,
    val delayMillis: Int,
    val error: String?,
    val timing: PingTiming?
) {
    constructor(node: XrayProxyNode, error: String) : this(node, 9999, error, null)
    fun isSuccess(): Boolean {
        if (error != null) return false
        // A delay of 0 or of 9999 and above counts as failure even without an error.
        return delayMillis in 1..9998
    }
}
