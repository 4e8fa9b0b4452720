package app.locale

/**
 * ssid and rawSecurityType may be null; level is always set.
 */
data class WifiSecurityInfo(
    val ssid: String?,
    val rawSecurityType: Int?,
    val level: ConnectionState,
)
