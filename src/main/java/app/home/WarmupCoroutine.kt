package app.home

import app.billing.PurchaseManager
import kotlinx.coroutines.CoroutineScope

/**
 * Returns whatever loadProducts returns; the receiver scope is not used.
 */
suspend fun CoroutineScope.warmup() = PurchaseManager.loadProducts()
