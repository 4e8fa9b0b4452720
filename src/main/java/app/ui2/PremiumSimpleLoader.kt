/*
 * Loads the billing product list, then collects the billing manager's event flow into a
 * StateCollector of kind 9. PremiumSimpleLoader wraps this as a suspend block that ignores its
 * scope and continuation.
 */
package app.ui2

import app.billing.BillingManager
import com.pack.deeply.words.pages.activity.PremiumSimpleActivity
import app.premium.StateCollector

suspend fun loadPremiumSimple(activity: PremiumSimpleActivity) {
    BillingManager.loadProductList()
    val eventFlow = BillingManager.eventFlowView
    val c = StateCollector(activity, 9)
    eventFlow.collect(c)
}

class PremiumSimpleLoader(
    private val activity: PremiumSimpleActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = loadPremiumSimple(activity)
}
