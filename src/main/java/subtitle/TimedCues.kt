package subtitle

/** Cues shown together from [startTimeUs] for [durationUs] (unknown times are C.TIME_UNSET). */
class TimedCues(@JvmField val cues: List<*>, @JvmField val startTimeUs: Long, @JvmField val durationUs: Long)
