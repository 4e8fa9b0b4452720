package media

import java.util.concurrent.CopyOnWriteArrayList

/**
 * A media source made of child sources. Events of a child reach this source's listeners through
 * [sourceDispatcher] and [drmDispatcher], after the child's window index, period id and media
 * times are mapped to this source's; by default each maps to itself.
 */
abstract class CompositeSource {
    @JvmField
    val sourceDispatcher = MediaEventDispatcher(CopyOnWriteArrayList(), 0, null)

    @JvmField
    val drmDispatcher = MediaEventDispatcher(CopyOnWriteArrayList(), 0, null)

    /** This source's period id for [periodId] of child [childId], or null when it has none. */
    open fun childPeriodId(childId: Any?, periodId: PeriodId): PeriodId? = periodId

    open fun childWindowIndex(childId: Any?, windowIndex: Int): Int = windowIndex

    open fun childMediaTime(childId: Any?, mediaTimeMs: Long): Long = mediaTimeMs
}
