package state

import java.util.BitSet

/** A set of marked indexes. */
class IndexSet(initialSize: Int) {
    private val bits = BitSet(initialSize)

    fun mark(index: Int) {
        bits.set(index)
    }
}
