/*
 * Waits 100 ms, then starts the fragment's banner rotation and may show its trial dialog.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedInitCoroutine(
    private val viewModel: HomeFragment
) {
    suspend fun CoroutineScope.invoke() {
        delay(100L)
        viewModel.startBannerRotation()
        viewModel.maybeShowRuTrialDialog()
    }
}
