package app.locale

/** How well the current Wi-Fi network is protected, as WifiSecurityInfo.connectionState reports it. */
enum class ConnectionState {
    /** No encryption. */
    OPEN,

    /** WEP, WPA or a later scheme protects the network. */
    SECURE,

    /** The protection could not be read. */
    UNKNOWN
}
