package app.network

object NetworkConstants {
    /** How many domains the start-up detection probes at once. */
    const val PROBE_BATCH_SIZE = 4
}
