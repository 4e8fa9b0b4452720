package app.premium

import app.service.StateChange

class StateEmitter(
    private val owner: PremiumViewModel,
) {
    suspend operator fun invoke(item: StateChange) {
        val status = owner.mapVpnState(item.status)

        // Mapped state goes to the view model. Raw status and message go to statusEvents.
        owner.onVpnStateChanged(status)
        owner.statusEvents.emit(ConnectionStatus(item.status, item.message))
    }
}
