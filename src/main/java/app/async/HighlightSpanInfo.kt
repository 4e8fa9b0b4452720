package app.async

/** A part of a text to show in [color] and to run [onClick] when tapped (see PrivacySpan kind 2). */
class HighlightSpanInfo(val subText: String, val color: Int, lambda: () -> Any?) {
    val onClick: () -> Any? = lambda
}
