package N0

/**
 * The segment index of a stream's representation: segment numbers, counts and times for a period,
 * and each segment's byte range ([f]).
 */
interface g_2 {
    fun q(): Long
    fun n(count: Long): Long
    fun a(frameTimeStartNs: Long, rate: Long): Long
    fun c(start: Long, renderDurationNs: Long): Long
    fun j(first: Long, second: Long): Long
    fun s(first: Long, second: Long): Long
    fun d(first: Long, second: Long): Long
    fun getTimeUs(index: Long): Long
    fun f(positionUs: Long): O0.j_2
    fun p(): Boolean
    fun t(): Boolean
}
