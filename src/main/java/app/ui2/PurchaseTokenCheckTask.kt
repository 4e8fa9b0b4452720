package app.ui2

import app.billing.PurchaseManager
import com.android.billingclient.api.Purchase
import kotlin.jvm.internal.Ref

class PurchaseTokenCheckTask(
    private val resultRef: Ref.BooleanRef,
    private val purchase: Purchase
) {

    suspend fun run() {
        // The result comes back through the shared ref, read once run returns.
        resultRef.element =
            PurchaseManager.getInstance().reportPurchase(PurchaseManager.pendingTag, purchase.purchaseToken)
    }

}
