package app.ui2

import com.pack.deeply.words.pages.activity.PremiumPaidPopupActivity
import kotlinx.coroutines.withTimeoutOrNull

internal class PaidPopupDelayCoroutine(
    private val activity: PremiumPaidPopupActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Loading is capped at delayMillis. The popup shows whether loading finished or timed out.
        withTimeoutOrNull(activity.delayMillis) {
            LoadPopupDataCoroutine(activity).run()
        }
        activity.showPopup()
    }
}
