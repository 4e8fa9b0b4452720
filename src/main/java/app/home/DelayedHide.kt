/*
 * Waits half a second, then hides the fragment's loading indicator.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.delayedHide(fragment: AdvancedFragment) {
                delay(500L)
                fragment.hideLoading()
            }
