package query

/**
 * A query's SQL and its arguments, kept by index from 1: [argTypes] tells which array holds each
 * (1 long, 2 double, 3 string, 4 blob, 5 null).
 */
class BoundQuery(capacity: Int) {
    @JvmField
    var sql: String = ""

    @JvmField
    val argTypes = IntArray(capacity + 1)

    @JvmField
    val longArgs = LongArray(capacity + 1)

    @JvmField
    val doubleArgs = DoubleArray(capacity + 1)

    @JvmField
    val stringArgs = arrayOfNulls<String>(capacity + 1)

    @JvmField
    val blobArgs = arrayOfNulls<ByteArray>(capacity + 1)
}
