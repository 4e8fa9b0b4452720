package app.probe

/**
 * The result of checking a node's network: [NetSuccess] or [NetAlive].
 */
sealed interface NetResult
