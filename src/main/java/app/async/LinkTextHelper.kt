package app.async

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import app.ui2.PrivacySpan
import com.pack.deeply.words.pages.bean.icon
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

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

    /** Spins [view] about its centre, once a second, until its animation is cleared. */
    @JvmStatic
    fun startRotation(view: View) {
        val spin = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        spin.duration = 1000L
        spin.repeatCount = Animation.INFINITE
        spin.interpolator = LinearInterpolator()
        view.startAnimation(spin)
    }

    /** Returns once [view] is laid out (at once if it already is). */
    suspend fun awaitLayout(view: View) {
        if (view.isLaidOut && !view.isLayoutRequested) return
        suspendCancellableCoroutine<Unit> { cont ->
            val listener = object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                    v.removeOnLayoutChangeListener(this)
                    if (cont.isActive) cont.resume(Unit)
                }
            }
            view.addOnLayoutChangeListener(listener)
            cont.invokeOnCancellation { view.post { view.removeOnLayoutChangeListener(listener) } }
        }
    }

    /** Briefly enlarges [view] and lets it settle back, to mark it as the one just chosen. */
    @JvmStatic
    fun highlight(view: View) {
        view.animate().cancel()
        view.scaleX = 1f
        view.scaleY = 1f
        view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(150L)
            .withEndAction { view.animate().scaleX(1f).scaleY(1f).setDuration(150L).start() }
            .start()
    }

    /**
     * Shows the flag icon of region [code] in [image]. An unknown code shows the generic icon when
     * [permitNull] is true; otherwise the image keeps what it shows.
     */
    @JvmStatic
    fun loadFlag(image: ImageView, code: String, permitNull: Boolean) {
        val res = code.icon
        if (res == com.pack.deeply.words.R.drawable.ic_country && !permitNull) return
        image.setImageResource(res)
    }
}
