/*
 * Suspend extension on CoroutineScope that returns BillingManager.loadProducts()'s result.
 */
package app.home

import app.billing.BillingManager
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.warmup() = BillingManager.loadProducts()
