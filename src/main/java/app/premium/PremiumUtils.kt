/*
 * Holds the connected-time tick as Compose state, and treats a trial as running while the grouped
 * state is "trial" and freePremiumHubTime is not 0 (-1 counts as running).
 */
package app.premium

import androidx.compose.runtime.mutableLongStateOf

import app.async.AppPrefs

object PremiumUtils {
    val tickState = mutableLongStateOf(0L)

    fun getTickMillis(): Long {
        return tickState.longValue
    }

    val isTrialRunning: Boolean
        get() = AppPrefs.groupedStateFlow.value.first == "trial" && AppPrefs.freePremiumHubTime != 0L
}
