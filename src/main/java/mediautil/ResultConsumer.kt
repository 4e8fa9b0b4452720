package mediautil

import subtitle.TimedCues

/** Takes each result a parser produces. */
fun interface ResultConsumer {
    fun accept(result: TimedCues)
}
