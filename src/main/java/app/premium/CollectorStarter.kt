/*
 * Forwards each ServiceStatus state change to a new StateEmitter; collectLatest cancels handling
 * of a superseded state.
 */
package app.premium

import app.probe.ServiceStatus
import kotlinx.coroutines.flow.collectLatest

class CollectorStarter(private val owner: PremiumViewModel) {
    suspend fun run() {
        ServiceStatus.stateChanges.collectLatest {
            StateEmitter(owner)(it)
        }
    }
}
