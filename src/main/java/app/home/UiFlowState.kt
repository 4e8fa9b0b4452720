package app.home

/**
 * What the home screen shows of the VPN. The order matters: ClickHandler draws by ordinal
 * (Stopped, Stopping, Starting, Started, Failed); IDLE is the value before any state arrived.
 */
enum class UiFlowState {
    Stopped,
    Stopping,
    Starting,
    Started,
    Failed,
    IDLE,
}
