package app.ui2

import com.pack.deeply.words.pages.activity.PremiumColdActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun PremiumColdDelayTask(activity: PremiumColdActivity) {
        // Waits 5 s before showing the loading view on the main thread.
        delay(5_000L)
        withContext(Dispatchers.Main) {
                ShowLoadingViewJob(activity)
        }
}
