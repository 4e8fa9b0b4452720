/*
 * Compares nullable values with nulls sorted first, and hands out one shared reverse natural-order
 * comparator cast to the caller's type.
 */
package app.compare

fun <T : Comparable<T?>> compareNullsFirst(a: T?, b: T?): Int = when {
    // Identical references, including two nulls, compare equal before any null check runs.
    a === b -> 0
    a == null -> -1
    b == null -> 1
    else -> a.compareTo(b)
}

@Suppress("UNCHECKED_CAST")
fun <T : Comparable<T>> reverseOrder(): Comparator<T> {
    return ReverseNaturalOrderComparator as Comparator<T>
}
