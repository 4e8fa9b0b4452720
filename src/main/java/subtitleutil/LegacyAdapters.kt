package subtitleutil

import subtitle.LegacySubtitle
import subtitle.OutputOptions
import subtitle.SubtitleParser
import subtitle.TimedCues

/** Parses a subtitle at once through a parser that hands out cues as it goes. */
object LegacyAdapters {
    @JvmStatic
    fun toLegacy(parser: SubtitleParser, data: ByteArray, length: Int): LegacySubtitle {
        val cues = ArrayList<TimedCues>()
        parser.parse(data, 0, length, OutputOptions.ALL) { cues.add(it) }
        return LegacySubtitle(cues)
    }
}
