/*
 * Waits one second, then refreshes the operation banners through HomeFragment with the fixed
 * arguments false, true and 5.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedRetryCoroutine(
    private val viewModel: HomeFragment
) {
    suspend fun CoroutineScope.invoke() {
        delay(1000L)
        HomeFragment.refreshOperationBanners(viewModel, false, true, 5)
    }
}
