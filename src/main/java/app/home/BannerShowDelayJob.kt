/*
 * Waits one second, then refreshes the fragment's operation banners.
 */
package app.home

import kotlinx.coroutines.delay

internal suspend fun HomeFragment.bannerShowDelayJob() {
    delay(1000L)
    refreshOperationBanners()
}
