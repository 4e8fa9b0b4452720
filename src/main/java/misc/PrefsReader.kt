package misc

/** Labels of the pay calls' attempt records. */
object PrefsReader {
    /** An HTTP answer's label: [prefix] and the status code ("http_404"). */
    fun httpLabel(code: Int, prefix: String): String = prefix + code
}
