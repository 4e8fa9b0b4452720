package app.ui2

import app.premium.StateCollector
import app.billing.BillingManager
import com.pack.deeply.words.pages.activity.PremiumActivity

class PremiumLoadCoroutine2(
    private val activity: PremiumActivity
) {
    suspend fun run() {
        BillingManager.loadProductList()

        // run returns only when this flow completes or the coroutine is cancelled.
        BillingManager.eventFlowView.collect(
            StateCollector(
                activity,
                6
            )
        )
    }
}
