package sorting

object SortedSearch {
    /**
     * Binary search over keys[0, size), which must be ascending. Returns the key's index, or the
     * bitwise inverse of its insertion point when it is absent.
     */
    fun binarySearch(size: Int, key: Int, keys: IntArray): Int {
        var lo = 0
        var hi = size - 1
        while (lo <= hi) {
            val mid = (lo + hi) ushr 1
            val midKey = keys[mid]
            if (midKey < key) {
                lo = mid + 1
            } else if (midKey > key) {
                hi = mid - 1
            } else {
                return mid
            }
        }
        return lo.inv()
    }
}
