package app.work

import android.util.SparseBooleanArray

/** A set of int indices, sized for [capacity] at first. */
class IndexFlags(capacity: Int) {
    private val flags = SparseBooleanArray(capacity)

    fun add(index: Int) {
        flags.put(index, true)
    }
}
