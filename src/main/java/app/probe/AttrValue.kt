/*
 * Immutable pair of an attribute value and its source, printed as Attr(value=…, source=…).
 */
package app.probe

data class AttrValue(
    val value: String,
    val source: String
) {

    override fun toString(): String {
        return "Attr(value=$value, source=$source)"
    }
}
