/*
 * Reports a completed purchase to BillingManager while loadingLive shows progress. On success it
 * logs a paid event and tells MainActivity the purchase went through in normal mode.
 */
package app.home

import app.billing.NetworkProbe
import app.billing.BillingManager
import app.premium.ConnectMode
import app.ui2.SkuBundleFiller
import com.android.billingclient.api.Purchase
import com.pack.deeply.words.pages.activity.MainActivity
import kotlinx.coroutines.CoroutineScope

class PurchaseVerifyCoroutine(
    private val fragment: PremiumFragment2,
    private val purchase: Purchase?
) {
    suspend fun CoroutineScope.invoke() {
        fragment.premiumViewModel.loadingLive.setValue(true)
        // A null purchase only clears the loading flag; nothing is reported.
        val purchaseData = purchase ?: run {
            fragment.premiumViewModel.loadingLive.setValue(false)
            return
        }
        val purchaseManager = BillingManager
        // The product id comes from BillingManager.pendingTag, not from the purchase itself.
        val productId = BillingManager.pendingTag
        val purchaseToken = purchaseData.purchaseToken
        val result = purchaseManager.reportPurchase(productId, purchaseToken)
        // Loading is cleared before the result is checked, so it clears on both a true and a false
        // report.
        fragment.premiumViewModel.loadingLive.setValue(false)
        if (result) {
            // The paid event is logged only when a pending product pair exists; the activity
            // callback below does not depend on it.
            fragment.pendingPair?.let { product ->
                val builder = NetworkProbe()
                builder.register("paid", SkuBundleFiller(product, 13))
                builder.flushLogs()
            }
            val activity = fragment.activity
            (activity as? MainActivity)
                ?.onPurchaseResult(kotlin.Pair(ConnectMode.NORMAL, true))
        }
    }
}
