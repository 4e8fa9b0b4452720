package helpers

/** Builds log and report messages. */
object AnalyticsHelper {

    /** A builder holding [text] followed by [c], for the caller to add to. */
    @JvmStatic
    fun appendChar(text: String, c: Char): StringBuilder = StringBuilder(text).append(c)
}
