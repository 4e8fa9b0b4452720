package app.ui2

import app.billing.BillingManager
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that refreshes the product list (BillingManager.loadProductList) and returns it
 * unchanged. The scope is not used.
 */
class SuspendRefreshAction : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return BillingManager.loadProductList()
    }
}
