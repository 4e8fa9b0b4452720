/*
 * Reports the purchase token under BillingManager's pending tag and stores the Boolean result in a
 * caller-owned BooleanRef, because the lambda itself returns Unit.
 */
package app.ui2

import app.billing.BillingManager
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class PurchaseVerifyLambda(
    private val successRef: Ref.BooleanRef,
    private val purchase: Purchase
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        successRef.element =
            BillingManager.reportPurchase(BillingManager.pendingTag, purchase.purchaseToken)
    }
}
