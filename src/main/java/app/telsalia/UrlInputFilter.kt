/*
 * Limits an EditText to URL characters. Each inserted chunk is either kept whole or dropped whole,
 * never trimmed.
 */
package app.telsalia

import android.text.InputFilter
import android.text.Spanned
import kotlin.text.Regex

class UrlInputFilter : InputFilter {

    val urlCharsRegex = Regex("[a-zA-Z0-9./:_\\-?&=%#]+")

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val inputPart = source.subSequence(start, end)

        // Returning "" discards the entire insertion, so pasting "a b" or any text with CJK
        // ideographs inserts nothing.
        if (inputPart.contains(" ") || inputPart.contains(Regex("[\u4e00-\u9fa5]"))) {
            return ""
        }
        // An empty chunk, as when text is deleted, must be accepted, or deletions would be
        // blocked. Returning null keeps the source unchanged.
        if (inputPart.isEmpty() || inputPart.matches(urlCharsRegex)) {
            return null
        }
        return ""
    }
}
