package app.ui2

import com.pack.deeply.words.pages.activity.LaunchActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Polls the region check until it passes or the scope is cancelled.
internal suspend fun CoroutineScope.launchStartupCoroutine(activity: LaunchActivity) {
    while (isActive && !activity.ready){
        activity.ready = LaunchActivity.isRussianRegion();
        if (!activity.ready) {
            // Checks again every 150 ms. Only a passing check or cancellation ends the loop.
            delay(150L);
        }
    }
}
