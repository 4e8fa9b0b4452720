package text

/**
 * A timed list of cues with its event times; the constraint filter serves it with its controllers
 * as the cues, all from time 0.
 */
interface WorkSpecFilter {
    fun getCues(timeUs: Long): List<*>

    fun getEventTime(i: Int): Long

    fun getEventTimeCount(): Int

    fun getNextEventTimeIndex(timeUs: Long): Int
}
