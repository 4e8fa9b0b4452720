/*
 * Maps an XrayState status through mapVpnState and reports it to the owner, then emits the raw
 * status and message as a VpnStateEvent.
 */
package app.premium

import app.probe.XrayState

class StateEmitter(
    private val owner: PremiumViewModel,
) {
    suspend operator fun invoke(item: XrayState) {
        val status = PremiumViewModel.mapVpnState(item.status)

        owner.onVpnStateChanged(status)
        owner.statusEvents.emit(VpnStateEvent(item.status, item.message))
    }
}
