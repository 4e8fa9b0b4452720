package app.async

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import app.ui2.PrivacySpan

/** Colored and clickable parts of a text view's text. */
object LinkTextHelper {

    /** Shows [text] with the first occurrence of each part in the color paired with it. */
    @JvmStatic
    fun setColoredText(textView: TextView, text: String, parts: Array<Pair<String, Int>>) {
        val spannable = SpannableString(text)
        for ((part, color) in parts) {
            val start = text.indexOf(part)
            if (start < 0) continue
            spannable.setSpan(ForegroundColorSpan(color), start, start + part.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = spannable
    }

    /**
     * Shows [text] with the first occurrence of each span's subText in its color, tappable through
     * PrivacySpan kind 2, which runs the span's onClick.
     */
    @JvmStatic
    fun setLinks(textView: TextView, text: String, spans: List<HighlightSpanInfo>) {
        val spannable = SpannableString(text)
        for (span in spans) {
            val start = text.indexOf(span.subText)
            if (start < 0) continue
            val end = start + span.subText.length
            spannable.setSpan(PrivacySpan(span, 2), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(span.color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
