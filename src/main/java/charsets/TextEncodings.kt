package charsets

import java.nio.charset.Charset

/** The text encodings media text is read in: [DEFAULT] is UTF-8. */
object TextEncodings {
    @JvmField
    val DEFAULT: Charset = Charsets.UTF_8
}
