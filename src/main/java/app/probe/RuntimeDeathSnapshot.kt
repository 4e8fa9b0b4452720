/*
 * Immutable value pairing a host with downKb and elapsedSeconds, compared by value.
 */
package app.probe

data class RuntimeDeathSnapshot(
    val host: String,
    val downKb: Long,
    val elapsedSeconds: Long
)
