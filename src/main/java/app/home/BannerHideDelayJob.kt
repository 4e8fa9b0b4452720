/*
 * Waits 100 ms, then refreshes the fragment's operation banners.
 */
package app.home

import kotlinx.coroutines.delay

internal suspend fun HomeFragment.bannerHideDelayJob() {
    delay(100L)
    refreshOperationBanners()
}
