package app.probe

/** Whether the VPN is connecting: the service's state is Starting. */
object ConnectionStatus {
    fun isConnecting(): Boolean = ServiceStatus.currentState == ConnectionState.Starting
}
