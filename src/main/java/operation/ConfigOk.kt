/*
 * The successful parse result, which carries the parsed operation config.
 */
package operation

data class Ok(val config: OperationConfig) : ConfigParseResult
