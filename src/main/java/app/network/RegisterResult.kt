/*
 * Bundles a success flag, type label, request timing, duration and logging parameters.
 */
package app.network

data class RegisterResult(
    val ok: Boolean,
    val type: String,
    val timing: RequestTiming,
    val durationMs: Long,
    val requestLogParams: RequestLogParams
)
