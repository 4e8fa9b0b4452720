/*
 * Holds one experiment entry; the shorter constructor leaves bucket empty.
 */
package app.experiment

data class GarbeZa(
    val url: String,
    val code: String,
    val bucket: String,
    val probeOnly: Boolean,
) {
    constructor(url: String, code: String, probeOnly: Boolean) : this(url, code, "", probeOnly)
}
