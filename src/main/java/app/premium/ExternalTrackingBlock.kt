package app.premium

import app.billing.NetworkProbe

/** Hands the VPN state the view model just reached (Started or Stopped) to the event reports. */
internal class ExternalTrackingBlock(private val viewModel: PremiumViewModel) {
    suspend fun invoke() {
        val state = viewModel.vpnStateFlow.value
        val probe = NetworkProbe()
        probe.register("vpn_state") { it.putString("state", state.name) }
        probe.flushLogs()
    }
}
