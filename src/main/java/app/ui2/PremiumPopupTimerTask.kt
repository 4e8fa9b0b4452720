/*
 * Loads the billing product list and collects the billing event flow for up to 10 s, then runs
 * PremiumDismissCoroutine on the main dispatcher whether the wait ended in time or not.
 */
package app.ui2

import app.premium.StateCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class PremiumPopupTimerTask(
    private val activity: com.pack.deeply.words.pages.activity.PremiumPaidPopupActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    try {
        // If the flow never completes, the timeout cancels loading and collection after 10000 ms,
        // and the catch below swallows that exception.
        withTimeout(10000L) {
            app.billing.BillingManager.loadProductList()
            val flow = app.billing.BillingManager.eventFlowView
            flow.collect(StateCollector(activity, 8))
        }
    } catch (e: Exception) {
        // The timeout or any other failure ends the wait
    }
    withContext(Dispatchers.Main, PremiumDismissCoroutine(activity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}
}
