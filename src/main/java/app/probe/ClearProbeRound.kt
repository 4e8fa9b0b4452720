/*
 * Under the scheduler mutex, resets the current group to null only if it still equals this round's
 * group, so a newer group is left untouched.
 */
package app.probe

import kotlinx.coroutines.sync.withLock

class ClearProbeRound(val initialRound: ProbeRound) {

    suspend fun clear() {
        NodeProbeScheduler.mutex.withLock {
            if (NodeProbeScheduler.currentGroup == initialRound.group) {
                NodeProbeScheduler.currentGroup = null
            }
        }
    }
}
