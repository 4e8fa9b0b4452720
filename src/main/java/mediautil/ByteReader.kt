package mediautil

/** Reads big-endian values from a byte array, from [position] up to its limit. */
class ByteReader {
    private var bytes = ByteArray(0)
    private var pos = 0
    private var limit = 0

    val data: ByteArray
        get() = bytes

    val position: Int
        get() = pos

    /** Reads [data] anew, from its start up to [limit]. */
    fun reset(data: ByteArray, limit: Int) {
        bytes = data
        this.limit = limit
        pos = 0
    }

    fun setPosition(position: Int) {
        require(position in 0..limit)
        pos = position
    }

    fun bytesLeft(): Int = limit - pos

    fun skipBytes(count: Int) {
        setPosition(pos + count)
    }

    fun readInt(): Int {
        val value = (bytes[pos].toInt() and 0xFF shl 24) or
            (bytes[pos + 1].toInt() and 0xFF shl 16) or
            (bytes[pos + 2].toInt() and 0xFF shl 8) or
            (bytes[pos + 3].toInt() and 0xFF)
        pos += 4
        return value
    }
}
