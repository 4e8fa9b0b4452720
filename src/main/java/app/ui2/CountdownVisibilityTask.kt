package app.ui2

import android.view.View
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CountdownVisibilityTask(
    private val activity: com.pack.deeply.words.pages.activity.PremiumPaidPopupActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(100L)
        // With maxRetry 3, the view appears after about 3.1 s; zero or less skips the wait.
        var i = 0
        // The limit is read again on every tick
        while (i < activity.maxRetry) {
            i++
            delay(1000L)
        }
        val binding = activity.binding as app.binding.PremiumBinding2?
        if (binding != null) {
            binding.closeIv.visibility = View.VISIBLE
        }
    }
}
