/*
 * A suspending task bound to one PremiumColdActivity: when invoked it waits, then runs
 * ShowLoadingViewJob for that activity on Dispatchers.Main.
 */
package app.ui2

import com.pack.deeply.words.pages.activity.PremiumColdActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PremiumColdDelayTask(
    private val activity: PremiumColdActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Waits 5 s before showing the close icon on the main thread.
        delay(5_000L)
        // withContext suspends until the job ends, so invoke returns only after the view work has
        // run.
        withContext(Dispatchers.Main, ShowLoadingViewJob(activity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}
}
