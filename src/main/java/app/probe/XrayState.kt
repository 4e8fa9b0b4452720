/*
 * Pairs a connection state with an optional message.
 */
package app.probe

data class XrayState(
    val status: ConnectionState,
    val message: String?
)
