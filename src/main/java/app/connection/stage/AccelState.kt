package app.connection.stage

/**
 * The stages of the connect animation, in the order they are shown: idle, the three connecting
 * steps, the connected state, and the disconnect.
 */
enum class AccelState {
    IDLE,
    PEEKING,
    FILTERING,
    SYNC,
    OPTIMIZED,
    DISCONNECTING,
}
