/*
 * Pairs a parsed node, which may be null, with a reason string.
 */
package app.probe

data class ConfigParseResult(
    val node: XrayProxyNode?,
    val reason: String
)
