/*
 * Same as SemaphoreSegmentFactory: a function reference building a SemaphoreSegment with id,
 * predecessor and zero.
 */
package app.servers

object SemaphoreSegmentFactoryAlt {
    fun createSegment(id: Long, prevSegment: SemaphoreSegment) =
        SemaphoreSegment(id, prevSegment, 0)

    val createSegmentFnAlt:(id:Long,prevSegment:SemaphoreSegment)->SemaphoreSegment = ::createSegment
}
