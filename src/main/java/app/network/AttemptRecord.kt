/*
 * Immutable value holding a domain, an integer code, a message and a Long cost in milliseconds.
 */
package app.network

data class AttemptRecord(
    val domain: String,
    val code: Int,
    val msg: String,
    val costMs: Long,
)
