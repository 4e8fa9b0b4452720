package mediautil

import java.io.IOException

/** Checks on the input a parser reads: malformed input fails with an IOException. */
object ParserChecks {
    @JvmStatic
    fun checkInput(expression: Boolean, message: String) {
        if (!expression) {
            throw IOException(message)
        }
    }
}
