package subtitle

/** A whole subtitle parsed at once: all its timed cues. */
class LegacySubtitle(@JvmField val cues: List<TimedCues>)
