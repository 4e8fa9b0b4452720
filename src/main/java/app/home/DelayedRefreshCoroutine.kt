package app.home

import kotlinx.coroutines.delay

/**
 * Waits 100 ms, then refreshes the banners.
 */
suspend fun DelayedRefreshCoroutine(frag: HomeFragment) {
        delay(100L)
        frag.refreshOperationBanners()
    }
