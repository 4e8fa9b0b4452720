/*
 * Runs proxyCheck while holding the account lock, and gives up after fifteen seconds.
 */
package app.network

import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun lockWithTimeout() {
    AccountRepository.lock.withLock {
        withTimeoutOrNull(15000L) { proxyCheck() }
    }
}
