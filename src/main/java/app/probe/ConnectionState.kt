package app.probe

/** The VPN service's connection state, as ServiceStatus publishes it. */
enum class ConnectionState {
    Stopped,
    Starting,
    Started,
    Stopping,
    Failed,
}
