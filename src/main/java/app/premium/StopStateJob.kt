/*
 * Maps the current ServiceStatus state and passes it to owner.onVpnStateChanged. Both branches
 * pass a value equal to the mapped state.
 */
package app.premium

import app.probe.ServiceStatus
import app.home.UiFlowState

class StopStateJob(private val owner: PremiumViewModel) {
    suspend fun run() {
        val normalized = PremiumViewModel.mapVpnState(ServiceStatus.getState())
        val stopped = UiFlowState.Stopped

        if (normalized != stopped) {
            owner.onVpnStateChanged(normalized)
            return
        }

        owner.onVpnStateChanged(stopped)
    }
}
