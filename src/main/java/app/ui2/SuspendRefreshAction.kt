package app.ui2

import app.billing.BillingManager
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that returns the result of BillingManager.refresh() unchanged. The scope is not
 * used.
 */
class SuspendRefreshAction : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return BillingManager.refresh()
    }
}
