package cues

/**
 * One piece of subtitle text and where it is laid out. Unset numbers are [TYPE_UNSET] and
 * [DIMEN_UNSET]; anchors are 0 (start), 1 (middle) and 2 (end); line type 0 is a fraction of the
 * viewport and 1 a line number.
 */
class Cue(
    @JvmField val text: CharSequence?,
    @JvmField val textAlignment: Int,
    @JvmField val line: Float,
    @JvmField val lineType: Int,
    @JvmField val lineAnchor: Int,
    @JvmField val position: Float,
    @JvmField val positionAnchor: Int,
    @JvmField val size: Float,
    @JvmField val verticalType: Int,
) {
    companion object {
        const val TYPE_UNSET = Int.MIN_VALUE
        const val DIMEN_UNSET = -Float.MAX_VALUE
    }
}
