/*
 * Collects a cue's text and layout numbers through its public fields, then build passes them to
 * Cue in constructor order; any field left alone reaches Cue as its unset marker.
 */
package cues

/** Builds a [Cue]; what is not set stays unset. */
class CueBuilder {
    var text: CharSequence? = null
    var textAlignment: Int = Cue.TYPE_UNSET
    var line: Float = Cue.DIMEN_UNSET
    var lineType: Int = Cue.TYPE_UNSET
    var lineAnchor: Int = Cue.TYPE_UNSET
    var position: Float = Cue.DIMEN_UNSET
    var positionAnchor: Int = Cue.TYPE_UNSET
    var size: Float = Cue.DIMEN_UNSET
    var verticalType: Int = Cue.TYPE_UNSET

    fun build(): Cue = Cue(text, textAlignment, line, lineType, lineAnchor, position, positionAnchor, size, verticalType)
}
