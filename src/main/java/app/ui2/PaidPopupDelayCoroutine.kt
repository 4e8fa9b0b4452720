package app.ui2

import com.pack.deeply.words.pages.activity.PremiumPaidPopupActivity
import kotlinx.coroutines.withTimeoutOrNull

internal class PaidPopupDelayCoroutine(private val activity: PremiumPaidPopupActivity) {

    suspend fun run() {
        // Loading is capped at delayMillis. The popup shows whether loading finished or timed out.
        withTimeoutOrNull(activity.delayMillis) {
            LoadPopupDataCoroutine(activity).run()
        }
        activity.showPopup()
    }
}
