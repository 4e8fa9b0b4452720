/*
 * Suspend wrapper that returns BillingManager.queryProduct's untyped result for the given key.
 */
package app.ui2

import app.billing.BillingManager

class FetchOrderCoroutine(val key: String) {
    internal suspend operator fun invoke(): Any? {
        return BillingManager.queryProduct(key)
    }
}
