package app.vpn

/** String joins for log lines and script calls. */
object ConnectionLog {
    /** [first], [second] and [third] in a row. */
    @JvmStatic
    fun join(first: String, second: String?, third: String): String = first + second + third

    /** A call with two arguments: (1, 2, "f(", ", ", ");") gives "f(1, 2);". */
    @JvmStatic
    fun joinInts(first: Int, second: Int, prefix: String, separator: String, suffix: String): String =
        prefix + first + separator + second + suffix

    /** The start of a call whose arguments go on: (1, 2, "f(", ", ", ", ") gives "f(1, 2, ". */
    @JvmStatic
    fun joinIntsOpen(first: Int, second: Int, prefix: String, separator: String, suffix: String): String =
        joinInts(first, second, prefix, separator, suffix)
}
