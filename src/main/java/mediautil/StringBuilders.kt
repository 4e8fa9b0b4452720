package mediautil

/** String-building helpers. */
object StringBuilders {
    /** [prefix], [first], [separator], [second] and [suffix], in that order, in a new builder. */
    @JvmStatic
    fun appendPair(first: Int, second: Int, prefix: String, separator: String, suffix: String): StringBuilder =
        StringBuilder(prefix).append(first).append(separator).append(second).append(suffix)
}
