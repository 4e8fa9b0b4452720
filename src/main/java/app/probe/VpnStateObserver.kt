/*
 * Suspends while stateChanges emits, handing each state to VpnStateCollector.
 */
package app.probe

object VpnStateObserver {
    suspend fun observe() {
        ServiceStatus.stateChanges.collect(VpnStateCollector)
    }
}
