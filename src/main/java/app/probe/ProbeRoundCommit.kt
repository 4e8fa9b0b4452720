/*
 * Finishes a round under the scheduler mutex: it may requeue the round as pending, and it releases
 * the flush job slot only if this round's job still holds it.
 */
package app.probe

import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.withLock
import kotlin.jvm.internal.Ref

class ProbeRoundCommit(
    val initialRound: ProbeRound,
    val startTime: Ref.LongRef,
    val roundJob: Job
) {

    suspend fun commit() {
        NodeProbeScheduler.mutex.withLock {
            val pendingGroups = NodeProbeScheduler.pendingGroups
            if (!pendingGroups.containsKey(initialRound.group)) {
                val start = startTime.element
                // The round is requeued only when its group has nothing pending and the captured
                // start value still equals the group's count; a missing count is treated as 0.
                if (start == (NodeProbeScheduler.groupCounts[initialRound.group] ?: 0L)) {
                    pendingGroups[initialRound.group] = initialRound
                }
            }
            if (NodeProbeScheduler.flushJob == roundJob) {
                NodeProbeScheduler.flushJob = null
                NodeProbeScheduler.currentGroup = null
            }
        }
    }
}
