/*
 * Requests the product list, then collects BillingManager.eventFlowView into a StateCollector
 * bound to the activity with mode 6.
 */
package app.ui2

import app.premium.StateCollector
import app.billing.BillingManager
import com.pack.deeply.words.pages.activity.PremiumActivity

class PremiumLoadCoroutine2(
    private val activity: PremiumActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Called before collection starts, so the product load request is issued before any event
        // is handled here.
        BillingManager.loadProductList()

        // invoke returns only when this flow completes or the coroutine is cancelled.
        BillingManager.eventFlowView.collect(
            StateCollector(
                activity,
                6
            )
        )
    }
}
