/*
 * Describes one bypass attempt: a target domain and two boolean flags.
 */
package app.network

data class BypassStep(
    val domain: String,
    val forceByedpi: Boolean,
    val isBackstop: Boolean,
) {
    override fun toString(): String = "Step(domain=$domain, forceByedpi=$forceByedpi, isBackstop=$isBackstop)"
}
