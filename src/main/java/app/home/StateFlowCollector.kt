package app.home

/**
 * Collects the VPN UI state flow and restarts the IP lookup when the state
 * becomes Started or Stopped.
 */
private class StateFlowCollector(private val owner: HostFragment) {
    suspend fun run() {
        val stateFlow = owner.viewModel.vpnStateFlow
        // Kind 1 makes StateCollector treat each value as UiFlowState.
        stateFlow.collect(StateCollector(owner, 1))
    }
}
