/*
 * Returns the largest of one or more ints by a linear scan starting from the first argument.
 */
package app.compare

fun maxOf(a: Int, vararg other: Int): Int {
    var result = a
    for (o in other) if (o > result) result = o
    return result
}
