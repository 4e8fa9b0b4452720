/*
 * Gives paidPopupSecondCoroutine at most ten seconds, then runs PaidPopupDismissJob on the main
 * thread.
 */
package app.ui2

import com.pack.deeply.words.pages.activity.PaidPopupSecondActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withContext

suspend fun PaidPopupDelayTask(activity: PaidPopupSecondActivity) {
        try {
                withTimeout(10_000L) {
                        paidPopupSecondCoroutine(activity)
                }
        } catch (e: Exception) {
                // Timeouts and failures fall through to the dismiss step below.
        }
        // Reached after success, after a timeout, or after any caught exception.
        withContext(Dispatchers.Main, PaidPopupDismissJob(activity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}
