/*
 * Pairs a ProbeResult with a domain and three integer values.
 */
package app.network

import app.network2.ProbeResult

data class Attempt(
    val result: ProbeResult,
    val domain: String,
    val byedpi: Int,
    val proxy: Int,
    val attempt: Int,
)
