package app.probe

/** A node's latest probe result as ServerRegistry keeps it: its delay (9999 failed) and error. */
data class NodeScore(
    val nodeId: String,
    val delayMillis: Int,
    val error: String?,
)
