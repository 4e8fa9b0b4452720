package text

/** String joins for script calls. */
object Strings {
    /** [start], then [first], [separator], [second] and [suffix]: ("f(1, ", 2, ", ", 3, ");") gives "f(1, 2, 3);". */
    @JvmStatic
    fun append(start: String, first: Int, separator: String, second: Int, suffix: String): String =
        start + first + separator + second + suffix
}
