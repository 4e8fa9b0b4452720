/*
 * Drains the groups waiting in NodeProbeScheduler once per run.
 */
package app.probe

class PrewarmTask {
    suspend fun run() {
        NodeProbeScheduler.drainPendingGroups()
    }
}
