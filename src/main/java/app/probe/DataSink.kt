package app.probe

/** Orders stored timestamps by time: newest first for direction 1, oldest first for -1. */
class DataSink(private val direction: Int) : Comparator<Map.Entry<String, Long>> {
    override fun compare(a: Map.Entry<String, Long>, b: Map.Entry<String, Long>): Int =
        direction * b.value.compareTo(a.value)
}
