package app.probe

/**
 * The result of checking a node's network: [NetSuccess], [NetAlive], [SpeedWindow] or [SwitchWindow].
 */
sealed interface NetResult
