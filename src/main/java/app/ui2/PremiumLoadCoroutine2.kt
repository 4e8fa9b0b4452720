package app.ui2

import app.premium.StateCollector
import app.billing.PurchaseManager
import com.pack.deeply.words.pages.activity.PremiumActivity

class PremiumLoadCoroutine2(
    private val activity: PremiumActivity
) {
    suspend fun run() {
        PurchaseManager.instance.loadProductList()

        // run returns only when this flow completes or the coroutine is cancelled.
        PurchaseManager.eventFlowView.collect(
            StateCollector(
                activity,
                6
            )
        )
    }
}
