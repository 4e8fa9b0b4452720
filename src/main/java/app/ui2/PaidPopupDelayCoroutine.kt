package app.ui2

import com.pack.deeply.words.pages.activity.PremiumPaidPopupActivity
import kotlinx.coroutines.withTimeoutOrNull

internal class PaidPopupDelayCoroutine(
    private val activity: PremiumPaidPopupActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Loading is capped at timeoutMs. The next screen opens whether loading finished or timed out.
        withTimeoutOrNull(activity.timeoutMs) {
            LoadPopupDataCoroutine(activity).run()
        }
        activity.openNextScreen()
    }
}
