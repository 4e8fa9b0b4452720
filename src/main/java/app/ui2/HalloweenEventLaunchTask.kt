package app.ui2

import app.billing.BillingManager
import app.premium.StateCollector
import com.pack.deeply.words.pages.activity.HalloweenEventActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class HalloweenEventLaunchTask(private val activity: HalloweenEventActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Nothing {

    /**
     * Returns Nothing: this ends only by cancellation or by an exception from the load or the
     * collector.
     */
    override suspend fun invoke(scope: CoroutineScope): Nothing {
        BillingManager.loadProductList()

        // The event flow never completes, so this suspends until the coroutine is cancelled
        BillingManager.eventFlowView.collect(StateCollector(activity, 4))
    }

}
