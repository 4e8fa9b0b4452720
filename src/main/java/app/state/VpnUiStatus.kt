package app.state

/** What the screens show of the VPN, as VpnManager maps the service's state. */
enum class VpnUiStatus {
    Stopped,
    Starting,
    Started,
    Stopping,
}
