/*
 * Value pair of a connection state and an optional message, compared by content.
 */
package app.premium

import app.probe.ConnectionState

data class VpnStateEvent(val status: ConnectionState, val message: String?)
