/*
 * Holds a detected country code together with the source that supplied it.
 */
package app.telsalia

data class CountryResult(
    val iso2: String,
    val source: DispatchTarget
) {
    override fun toString(): String = "Result(iso2=$iso2, source=$source)"
}
