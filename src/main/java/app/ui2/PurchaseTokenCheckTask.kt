/*
 * Reports a purchase's token to BillingManager under its pending tag and stores the boolean
 * outcome in the shared reference the caller passed in.
 */
package app.ui2

import app.billing.BillingManager
import com.android.billingclient.api.Purchase
import kotlin.jvm.internal.Ref

class PurchaseTokenCheckTask(
    private val resultRef: Ref.BooleanRef,
    private val purchase: Purchase
) {

    suspend fun run() {
        resultRef.element =
            BillingManager.reportPurchase(BillingManager.pendingTag, purchase.purchaseToken)
    }

}
