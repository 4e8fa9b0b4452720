package utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import app.ui2.CustomTypefaceSpan2

/** Texts with some of their parts set in another colour and typeface. */
object SpanTextUtils {

    /**
     * Shows text in textView with the first occurrence of each span's part coloured and set in its
     * typeface; a part the text does not contain (or an empty one) is left as it is.
     */
    fun highlight(textView: TextView?, text: String, spans: Array<StyledSpan>) {
        val spannable = SpannableString(text)
        for (span in spans) {
            if (span.text.isEmpty()) continue
            val start = text.indexOf(span.text)
            if (start < 0) continue
            val end = start + span.text.length
            spannable.setSpan(ForegroundColorSpan(span.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(CustomTypefaceSpan2(span.typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView?.text = spannable
    }
}
