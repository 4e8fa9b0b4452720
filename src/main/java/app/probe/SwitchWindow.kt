package app.probe

/**
 * A NetResult variant: a node switch settled; [success] when data came down on the new node,
 * with the seconds it took, the node switched from and to, the KB downloaded and the number of
 * switches in the session.
 */
data class SwitchWindow(
    val success: Boolean,
    val elapsedSeconds: Long,
    val originHost: String,
    val host: String,
    val downKb: Long,
    val count: Int
) : NetResult
