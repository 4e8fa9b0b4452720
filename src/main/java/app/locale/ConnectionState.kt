package app.locale

/** How the current Wi-Fi network is secured, as read from its security type or scan capabilities. */
enum class ConnectionState {
    OPEN,
    SECURE,
    UNKNOWN,
}
