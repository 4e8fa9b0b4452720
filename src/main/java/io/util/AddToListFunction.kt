/*
 * Function object that appends every string it receives to list; both branches of kind add it the
 * same way.
 */
package io.util

internal class AddToListFunction(val list: ArrayList<String>, val kind: Int) : (String) -> Unit {
    override fun invoke(p1: String) {
        when (kind) {
            0 -> list.add(p1)
            else -> list.add(p1)
        }
    }
}
