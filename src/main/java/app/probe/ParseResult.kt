/*
 * Groups the parsed nodes with the YamlConfig entries collected as errors.
 */
package app.probe

data class ParseResult(
    val nodes: ArrayList<XrayProxyNode>,
    val errors: ArrayList<YamlConfig>
)
