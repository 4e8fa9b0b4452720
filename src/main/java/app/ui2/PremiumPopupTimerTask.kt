package app.ui2

import app.premium.StateCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

suspend fun PremiumPopupTimerTask(activity: com.pack.deeply.words.pages.activity.PremiumPaidPopupActivity) {
    try {
        // Product loading and event collection share one 10000 ms limit.
        withTimeout(10000L) {
            app.billing.BillingManager.loadProductList()
            val flow = app.billing.BillingManager.eventFlowView
            flow.collect(StateCollector(activity, 8))
        }
    } catch (e: Exception) {
        // The timeout or any other failure ends the wait
    }
    // Dismissal runs on Main whether the wait finished, failed or timed out.
    withContext(Dispatchers.Main) { PremiumDismissCoroutine(activity) }
}
