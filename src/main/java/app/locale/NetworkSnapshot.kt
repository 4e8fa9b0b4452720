/*
 * Holds one immutable reading of the connection mode, Wi-Fi security info and IPv4 and IPv6
 * availability.
 */
package app.locale

internal data class NetworkSnapshot(
    val type: ConnectionMode,
    val wifiInfo: WifiSecurityInfo?,
    val ipv4Available: Boolean,
    val ipv6Available: Boolean
)
