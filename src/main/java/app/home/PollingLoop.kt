package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Loads the connection history once, then refreshes the VIP badge every
 * second for as long as the fragment reports that its UI is ready.
 */
private suspend fun CoroutineScope.pollingLoop(home: HomeFragment) {
        // A child coroutine loads the history so polling starts without waiting for it.
        launch {
            home.loadConnectionHistory()
        }
        val pollIntervalMs = 1000L
        while (isActive) {
            val ready = home.isUiReady()
            // Once the UI is not ready the loop ends for good, while the history load keeps
            // running.
            if (!ready) return
            home.updateVipBadge()
            delay(pollIntervalMs)
        }
    }
