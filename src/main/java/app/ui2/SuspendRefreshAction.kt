package app.ui2

import app.billing.PurchaseManager
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that returns the result of PurchaseManager.refresh() unchanged. The scope is not
 * used.
 */
class SuspendRefreshAction : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return PurchaseManager.refresh()
    }
}
