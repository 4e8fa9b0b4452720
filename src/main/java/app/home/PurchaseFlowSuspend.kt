package app.home

import app.billing.BillingManager
import app.premium.StateCollector

/**
 * Awaits BillingManager's product query, then collects eventFlowView into
 * StateCollector(owner, 11) for the coroutine's lifetime.
 */
suspend fun PurchaseFlowSuspend(owner: PremiumFragment2) {
    BillingManager.loadProductList()
    // collect never returns normally.
    BillingManager.eventFlowView.collect(StateCollector(owner, 11))
}
