/*
 * Continues a purchase once billing readiness is known: when ready it launches BillingManager's
 * purchase flow with the product and its offer from productPair, otherwise it runs
 * PurchaseFailedToastAction on the main thread.
 */
package app.ui2

import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.pages.activity.PremiumFor4kActivity
import app.billing.BillingManager
import kotlinx.coroutines.Dispatchers

class PremiumPurchaseJob(
    private val activity: PremiumFor4kActivity,
    private val productPair: Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isReady: Boolean) {
        if (isReady) {
            BillingManager.launchPurchaseFlow(activity, productPair.first, productPair.second)
        } else {
            kotlinx.coroutines.withContext(Dispatchers.Main, PurchaseFailedToastAction(activity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        }
        // Both paths end by setting stateLiveData to false.
        activity.viewModel.stateLiveData.value = false
    }
}
