/*
 * Suspends for 500 ms without blocking the thread, then calls refresh on the receiving
 * HomeFragment.
 */
package app.home

import kotlinx.coroutines.delay

internal suspend fun HomeFragment.delayedRefresh2(callback: FlowEmitter) {
        delay(500L)
        this@delayedRefresh2.refresh()
    }
