package app.ui2

import app.billing.BillingManager
import app.premium.StateCollector
import com.pack.deeply.words.pages.activity.HalloweenEventActivity

class HalloweenEventLaunchTask(private val activity: HalloweenEventActivity) {

    /**
     * Returns Nothing: this ends only by cancellation or by an exception from the load or the
     * collector.
     */
    suspend fun run(): Nothing {
        BillingManager.loadProductList()

        // The event flow never completes, so this suspends until the coroutine is cancelled
        BillingManager.eventFlowView.collect(StateCollector(activity, 4))
    }

}
