package app.vpn

import app.probe.ServiceStatus

/** What the screens ask of the VPN core's state. */
object V2rayManager {

    /** True while the VPN is connected. */
    fun isV2rayRunning(): Boolean = ServiceStatus.isStarted()

    /**
     * Brings the published state in line with the core: a connection marked started whose core
     * runtime is no longer up is marked stopped.
     */
    suspend fun syncState() {
        if (ServiceStatus.isStarted() && !ServiceStatus.isRunning) {
            ServiceStatus.markStopped("runtime not running")
        }
    }
}
