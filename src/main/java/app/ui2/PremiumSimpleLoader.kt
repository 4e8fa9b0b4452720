package app.ui2

import app.billing.PurchaseManager
import com.pack.deeply.words.pages.activity.PremiumSimpleActivity
import app.premium.StateCollector

suspend fun loadPremiumSimple(activity: PremiumSimpleActivity) {
    PurchaseManager.instance.loadProductList()
    val eventFlow = PurchaseManager.eventFlowView
    val c = StateCollector(activity, 9)
    // Products are requested first, so the collector starts only after that load completes.
    eventFlow.collect(c)
}
