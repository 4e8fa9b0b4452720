/*
 * Orders values by their own compareTo, and reversing it yields the shared reverse-order object
 * rather than a new wrapper.
 */
package app.compare

object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any>> = ReverseNaturalOrderComparator
}
