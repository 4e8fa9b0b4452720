/*
 * Warms up by having NodeProbeScheduler drain its pending groups.
 */
package app.probe

private suspend fun warmupCoroutine() {
    NodeProbeScheduler.drainPendingGroups()
}
