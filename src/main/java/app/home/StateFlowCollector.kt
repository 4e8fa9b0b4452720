package app.home

/**
 * Collects the VPN UI state flow and restarts the IP lookup when the state
 * becomes Started or Stopped.
 */
internal class StateFlowCollector(private val owner: AdvancedFragment) {
    suspend fun run() {
        val stateFlow = owner.viewModel.vpnStateFlow
        // Kind 1 makes StateCollector treat each value as UiFlowState.
        stateFlow.collect(StateCollector(owner, 1))
    }
}
