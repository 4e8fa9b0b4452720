/*
 * Records one host probe: its outcome, code, duration, requested URL and timing.
 */
package app.network

data class ProbeDetail(val host: String, val success: Boolean, val code: String, val costMs: Long, val reqUrl: String, val timing: RequestTiming)
