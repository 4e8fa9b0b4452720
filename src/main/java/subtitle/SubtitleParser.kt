package subtitle

import mediautil.ResultConsumer

/** Parses a subtitle's bytes into timed cues. */
interface SubtitleParser {
    fun parse(data: ByteArray, offset: Int, length: Int, options: OutputOptions, output: ResultConsumer)

    /** How a new cue relates to the ones shown before it (2: it replaces them). */
    fun getCueReplacementBehavior(): Int

    fun parseToLegacySubtitle(offset: Int, length: Int, data: ByteArray): LegacySubtitle

    fun reset()
}
