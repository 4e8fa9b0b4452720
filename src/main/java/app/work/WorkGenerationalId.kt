/*
 * Key for one generation of a work spec, used to look up its SystemIdInfo.
 */
package app.work

data class WorkGenerationalId(
    val workSpecId: String,
    val generation: Int,
)
