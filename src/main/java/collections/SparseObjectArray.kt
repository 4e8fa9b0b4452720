/*
 * Maps int keys to objects using two parallel arrays kept sorted by key. Lookups use
 * SortedSearch.binarySearch over the first size entries, and a negative result is inverted to get
 * the insertion point. put inserts in key order by shifting later entries right, and it reuses a
 * slot whose value is the HostProvider.DELETED marker; get treats that marker as absent. append
 * skips the search when the key is above every stored key. When the arrays fill up, they grow to
 * (2^shift − 12) / 4 slots for the smallest shift that fits.
 */
package collections

import sorting.SortedSearch

class SparseObjectArray : Cloneable {
    @JvmField
    var keys: IntArray
    @JvmField
    var values: Array<Any?>
    @JvmField
    var size: Int

    /**
     * The initial capacity is 13: 2^shift − 12 first reaches 40 at shift 6, giving 52, and 52 / 4
     * = 13.
     */
    init {
        var shift = 4
        var idealByteArraySize: Int
        while (true) {
            idealByteArraySize = 40
            if (shift >= 32) {
                break
            }
            idealByteArraySize = (1 shl shift) - 12
            if (40 <= idealByteArraySize) {
                break
            }
            shift++
        }

        val idealIntSize = idealByteArraySize / 4
        keys = IntArray(idealIntSize)
        values = arrayOfNulls(idealIntSize)
        size = 0
    }


    fun append(key: Int, value: Any?) {
        // A key that is not above the last one goes through put, which keeps the order and
        // replaces duplicates.
        if (size != 0 && key <= keys[size - 1]) {
            put(key, value)
            return
        }
        // When full, for example at size 13, the arrays need 56 bytes; the first candidate of at
        // least 56 is 116 (shift 7), giving 29 slots.
        if (size >= keys.size) {
            var idealByteArraySize = (size + 1) * 4
            for (shift in 4 until 32) {
                val candidate = (1 shl shift) - 12
                if (idealByteArraySize <= candidate) {
                    idealByteArraySize = candidate
                    break
                }
            }

            val idealIntSize = idealByteArraySize / 4
            keys = keys.copyOf(idealIntSize)
            values = values.copyOf(idealIntSize)
        }
        keys[size] = key
        values[size] = value
        size++
    }

    public override fun clone(): SparseObjectArray {
        val clone: SparseObjectArray
        clone = super.clone() as SparseObjectArray
        // Both arrays are copied so puts on the clone leave the original alone; the stored values
        // themselves are shared.
        clone.keys = keys.clone()
        clone.values = values.clone()
        return clone
    }

    operator fun get(key: Int): Any? {
        // Only the first size keys are searched; slots past them are spare capacity.
        val i = SortedSearch.binarySearch(size, key, keys)
        if (i < 0 || values[i] === HostProvider.DELETED) return null
        return values[i]
    }

    fun put(key: Int, value: Any?) {
        val i = SortedSearch.binarySearch(size, key, keys)
        if (i >= 0) {
            values[i] = value
        } else {
            // inv() turns a negative search result back into the insertion index, for example −3
            // gives 2.
            val insert = i.inv()
            // A deleted slot at the insertion point is reused in place.
            if (insert < size && values[insert] === HostProvider.DELETED) {
                keys[insert] = key
                values[insert] = value
                return
            }
            if (size >= keys.size) {
                var idealByteArraySize = (size + 1) * 4
                for (shift in 4 until 32) {
                    val candidate = (1 shl shift) - 12
                    if (idealByteArraySize <= candidate) {
                        idealByteArraySize = candidate
                        break
                    }
                }
                val idealIntSize = idealByteArraySize / 4
                keys = keys.copyOf(idealIntSize)
                values = values.copyOf(idealIntSize)
            }
            // Shifts the entries from insert to size − 1 right by one to open the slot; this is
            // skipped when inserting at the end.
            if (size - insert != 0) {
                keys.copyInto(keys, insert + 1, insert, size)
                values.copyInto(values, insert + 1, insert, size)
            }
            keys[insert] = key
            values[insert] = value
            size++
        }
    }

    fun valueAt(index: Int): Any? {
        // The bound checked here is the array capacity, not size.
        if (index >= values.size) {
            throw ArrayIndexOutOfBoundsException()
        }
        return values[index]
    }

    override fun toString(): String {
        if (size <= 0) {
            return "{}"
        }
        // Reserves 28 chars per entry as a starting capacity.
        val buffer = StringBuilder(size * 28)
        buffer.append('{')
        for (i in 0 until size) {
            if (i > 0) {
                buffer.append(", ")
            }
            val key = keys[i]
            buffer.append(key)
            buffer.append('=')
            val value = valueAt(i)
            // A value that is this array itself prints as (this Map), so toString does not
            // recurse.
            if (value !== this) {
                buffer.append(value)
            } else {
                buffer.append("(this Map)")
            }
        }
        buffer.append('}')
        return buffer.toString()
    }
}
