package app.home

import app.billing.NetworkProbe
import app.billing.PurchaseManager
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
        // Set before the null check so that every path below clears it again.
        fragment.premiumViewModel.purchaseInProgress.setValue(true)
        val purchaseData = purchase ?: run {
            fragment.premiumViewModel.purchaseInProgress.setValue(false)
            return
        }
        val purchaseManager = PurchaseManager.instance
        // The product id comes from PurchaseManager.pendingTag, not from the purchase itself.
        val productId = PurchaseManager.pendingTag
        val purchaseToken = purchaseData.purchaseToken
        val result = purchaseManager.reportPurchase(productId, purchaseToken)
        // Cleared after reporting, whatever the result.
        fragment.premiumViewModel.purchaseInProgress.setValue(false)
        if (result) {
            // The paid event is logged only when pendingPair is set. The activity callback below
            // fires either way.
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
