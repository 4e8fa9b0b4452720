package app.locale

/**
 * ssid and securityType may be null; connectionState is always set.
 */
data class WifiSecurityInfo(
    val ssid: String?,
    val securityType: Int?,
    val connectionState: ConnectionState,
)
