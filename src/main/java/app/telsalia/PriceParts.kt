/*
 * Holds the pieces parsePrice splits a price into. The fraction keeps its separator.
 */
package app.telsalia

data class PriceParts(
    val currency: String,
    val integer: String,
    val fraction: String,
    val currencyAtStart: Boolean
)
