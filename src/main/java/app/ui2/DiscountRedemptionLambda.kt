package app.ui2

import app.billing.BillingManager
import app.premium.StateCollector
import com.pack.deeply.words.pages.activity.DiscountRedemptionActivity
import kotlinx.coroutines.CoroutineScope

/**
 * A coroutine lambda that triggers initial product loading and then collects
 * billing events for the activity.
 */
class DiscountRedemptionLambda(private val activity: DiscountRedemptionActivity) : suspend (CoroutineScope) -> Nothing {

    /**
     * Executes the pipeline.
     */
    override suspend fun invoke(scope: CoroutineScope): Nothing {
        val self = activity
        BillingManager.loadProductList()
        val flow = BillingManager.eventFlowView
        val collector = StateCollector(self, 2)
        // This collect never completes normally, hence the Nothing return type; the coroutine ends
        // only by cancellation or an exception.
        flow.collect(collector)
    }
}
