package subtitle

/** Which of a subtitle's cues a parser hands out: from [startTimeUs] on, or all of them. */
class OutputOptions(@JvmField val startTimeUs: Long, @JvmField val outputAllCues: Boolean) {
    companion object {
        /** Every cue, whatever its time. */
        @JvmField
        val ALL = OutputOptions(-9223372036854775807L, false)
    }
}
