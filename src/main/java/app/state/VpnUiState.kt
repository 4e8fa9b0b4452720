package app.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The screens' holder of the VPN state; VpnManager updates it from ServiceStatus. */
object VpnUiState {
    private val state = MutableStateFlow(VpnUiStatus.Stopped)
    val status: StateFlow<VpnUiStatus> = state.asStateFlow()

    fun update(status: VpnUiStatus) {
        state.value = status
    }
}
