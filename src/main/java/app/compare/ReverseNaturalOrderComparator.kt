/*
 * Orders values descending by swapping the arguments to compareTo, and reversing it returns the
 * natural-order object.
 */
package app.compare

object ReverseNaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator
}
