package app.probe

/** A node whose probe passed, with the delay it measured, kept per group by GroupRegistry. */
data class ConfirmedNode(
    val nodeId: String,
    val host: String,
    val outboundJson: String,
    val delayMillis: Int,
)
