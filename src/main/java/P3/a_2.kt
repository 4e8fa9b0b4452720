package P3

/** String helper AppUtils.findColumnIndex uses. */
object a_2 {
    /** [prefix], then [text], then [suffix]: ('`', ".", "id") gives ".id`". */
    @JvmStatic
    fun g(suffix: Char, prefix: String, text: String): String = prefix + text + suffix
}
