package app.probe

/** Whether the VPN is connected: the service's state is Started. */
object VpnStatus {
    fun isConnected(): Boolean = ServiceStatus.isStarted()
}
