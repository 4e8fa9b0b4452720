package app.home

/** Looks the IP up again once the VPN has started or stopped, as the outbound address changed with it. */
internal class OutboundValidator(private val owner: AdvancedFragment, private val state: UiFlowState) {
    suspend fun run() {
        owner.queryLoad()
    }
}
