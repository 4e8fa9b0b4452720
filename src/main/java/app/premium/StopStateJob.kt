package app.premium

import app.probe.ServiceStatus
import app.probe.ConnectionState

class StopStateJob(private val owner: PremiumViewModel) {
    suspend fun run() {
        val normalized = owner.mapVpnState(ServiceStatus.getState())
        val stopped = ConnectionState.Stopped

        // Both branches report the mapped state. Stopped is passed as the shared constant.
        if (normalized != stopped) {
            owner.onVpnStateChanged(normalized)
            return
        }

        owner.onVpnStateChanged(stopped)
    }
}
