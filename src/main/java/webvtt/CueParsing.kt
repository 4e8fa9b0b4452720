package webvtt

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import cues.Cue
import java.util.regex.Pattern

/** Reads WebVTT cues: their settings line and their marked-up text. */
object CueParsing {
    /** A cue's timing line: start, "-->", end, then its settings. */
    @JvmField
    val CUE_PATTERN: Pattern = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+)(.*)?$")

    private val SETTING = Pattern.compile("(\\S+?):(\\S+)")

    /** Reads the settings (line, align, position, size, vertical) into [info]; bad ones are skipped. */
    @JvmStatic
    fun parseSettings(settings: String, info: CueInfoBuilder) {
        val matcher = SETTING.matcher(settings)
        while (matcher.find()) {
            val name = matcher.group(1)
            val value = matcher.group(2) ?: continue
            try {
                when (name) {
                    "line" -> {
                        val comma = value.indexOf(',')
                        val line = if (comma == -1) value else value.substring(0, comma)
                        if (comma != -1) {
                            info.lineAnchor = anchor(value.substring(comma + 1))
                        }
                        if (line.endsWith("%")) {
                            info.line = percentage(line)
                            info.lineType = 0
                        } else {
                            info.line = line.toInt().toFloat()
                            info.lineType = 1
                        }
                    }
                    "align" -> info.textAlignment = when (value) {
                        "start" -> 1
                        "left" -> 4
                        "end" -> 3
                        "right" -> 5
                        else -> 2
                    }
                    "position" -> {
                        val comma = value.indexOf(',')
                        if (comma != -1) {
                            info.positionAnchor = anchor(value.substring(comma + 1))
                        }
                        info.position = percentage(if (comma == -1) value else value.substring(0, comma))
                    }
                    "size" -> info.size = percentage(value)
                    "vertical" -> info.verticalType = when (value) {
                        "rl" -> 1
                        "lr" -> 2
                        else -> Cue.TYPE_UNSET
                    }
                }
            } catch (e: IllegalArgumentException) {
                // A setting with a bad number is skipped, as WebVTT asks.
            }
        }
    }

    private fun anchor(value: String): Int = when (value) {
        "start", "line-left" -> 0
        "center", "middle" -> 1
        "end", "line-right" -> 2
        else -> Cue.TYPE_UNSET
    }

    private fun percentage(value: String): Float {
        require(value.endsWith("%")) { "Percentages must end with %" }
        return value.substring(0, value.length - 1).toFloat() / 100f
    }

    /**
     * The cue's text with its markup read: b, i and u tags become bold, italic and underline spans,
     * other tags (c, v, lang, ruby, timestamps) are dropped, and the entities &lt; &gt; &amp;
     * &nbsp; are replaced. [styles] are the style sheet's rules, [id] the cue's id.
     */
    @JvmStatic
    fun parseText(id: String?, markup: String, styles: List<*>): CharSequence {
        val text = SpannableStringBuilder()
        val open = ArrayList<Pair<String, Int>>()
        var i = 0
        while (i < markup.length) {
            val c = markup[i]
            when {
                c == '<' -> {
                    val end = markup.indexOf('>', i + 1)
                    if (end == -1) {
                        i = markup.length
                        continue
                    }
                    val tag = markup.substring(i + 1, end).trim()
                    if (tag.startsWith("/")) {
                        val name = tag.substring(1).substringBefore('.').trim()
                        val index = open.indexOfLast { it.first == name }
                        if (index != -1) {
                            val start = open[index].second
                            open.subList(index, open.size).clear()
                            span(text, name, start)
                        }
                    } else {
                        open.add(tag.substringBefore(' ').substringBefore('.') to text.length)
                    }
                    i = end + 1
                }
                c == '&' -> {
                    val end = markup.indexOf(';', i + 1)
                    val entity = if (end == -1) null else markup.substring(i + 1, end)
                    val replacement = when (entity) {
                        "lt" -> "<"
                        "gt" -> ">"
                        "amp" -> "&"
                        "nbsp" -> " "
                        else -> null
                    }
                    if (replacement != null) {
                        text.append(replacement)
                        i = end + 1
                    } else {
                        text.append(c)
                        i++
                    }
                }
                else -> {
                    text.append(c)
                    i++
                }
            }
        }
        // Tags left open end with the text.
        for (index in open.indices.reversed()) {
            span(text, open[index].first, open[index].second)
        }
        return text
    }

    private fun span(text: SpannableStringBuilder, name: String, start: Int) {
        val style: Any = when (name) {
            "b" -> StyleSpan(Typeface.BOLD)
            "i" -> StyleSpan(Typeface.ITALIC)
            "u" -> UnderlineSpan()
            else -> return
        }
        text.setSpan(style, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
