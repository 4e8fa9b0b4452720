package webvtt

import cues.Cue
import cues.CueBuilder

/**
 * A WebVTT cue's text and settings as read from its settings line, with WebVTT's defaults: text
 * centred, line and position automatic, size 100%.
 */
class CueInfoBuilder {
    var text: CharSequence? = null

    /** 1 start, 2 center, 3 end, 4 left, 5 right. */
    var textAlignment: Int = 2
    var line: Float = Cue.DIMEN_UNSET
    var lineType: Int = 1
    var lineAnchor: Int = Cue.TYPE_UNSET
    var position: Float = Cue.DIMEN_UNSET
    var positionAnchor: Int = Cue.TYPE_UNSET
    var size: Float = 1.0f
    var verticalType: Int = Cue.TYPE_UNSET

    fun toCueBuilder(): CueBuilder {
        val builder = CueBuilder()
        builder.text = text
        builder.textAlignment = textAlignment
        builder.line = line
        builder.lineType = lineType
        builder.lineAnchor = if (lineAnchor != Cue.TYPE_UNSET) lineAnchor else 0
        // An automatic position follows the alignment: start/left 0, end/right 1, else the middle.
        builder.position = if (position != Cue.DIMEN_UNSET) position else when (textAlignment) {
            1, 4 -> 0f
            3, 5 -> 1f
            else -> 0.5f
        }
        builder.positionAnchor = if (positionAnchor != Cue.TYPE_UNSET) positionAnchor else when (textAlignment) {
            1, 4 -> 0
            3, 5 -> 2
            else -> 1
        }
        builder.size = size
        builder.verticalType = verticalType
        return builder
    }
}
