package app.work

/** Timed cues: the event times and the cues shown at a time (in microseconds). */
interface CueTimeline {
    fun getCues(l: Long): List<*>
    fun getEventTime(i: Int): Long
    fun getEventTimeCount(): Int
    fun getNextEventTimeIndex(l: Long): Int
}
