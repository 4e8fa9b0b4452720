package app.probe

/**
 * A NetResult variant: the speed window of a node closed; [success] when data came down in it,
 * with the node's host and the KB downloaded.
 */
data class SpeedWindow(
    val success: Boolean,
    val host: String,
    val downKb: Long
) : NetResult
