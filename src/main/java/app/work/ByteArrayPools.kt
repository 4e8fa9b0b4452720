/*
 * Recycles byte buffers under the pool's lock. take reuses the most recently released array, or
 * allocates a new 8192-byte one when none is kept. release keeps at most eight arrays and drops
 * any beyond that.
 */
package app.work

/** The shared pool of the byte buffers stream readers borrow ([CharsetStreamReader]). */
object ByteArrayPools {
    @JvmField val pool = Pool()

    class Pool {
        private val arrays = ArrayDeque<ByteArray>()

        fun take(): ByteArray = synchronized(this) { arrays.removeLastOrNull() } ?: ByteArray(SIZE)

        fun release(array: ByteArray) {
            synchronized(this) {
                if (arrays.size < MAX_KEPT) {
                    arrays.addLast(array)
                }
            }
        }
    }

    private const val SIZE = 8192
    private const val MAX_KEPT = 8
}
