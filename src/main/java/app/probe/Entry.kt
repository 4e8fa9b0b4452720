/*
 * One node's measured delay or error, stamped with the creation time by default.
 */
package app.probe

data class Entry(
    val nodeId: String,
    val delayMillis: Int,
    val error: String?,
    val updatedAt: Long = System.currentTimeMillis(),
)
