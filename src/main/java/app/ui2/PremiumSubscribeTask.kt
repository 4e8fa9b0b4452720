package app.ui2

import app.billing.BillingManager
import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.pages.activity.PremiumActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.Pair

class PremiumSubscribeTask(
    private val activity: PremiumActivity,
    private val productPair: Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails?>
) {

    /**
     * True launches billing for the product and its offer, which may be null; false shows the
     * retry toast on Main.
     */
    suspend fun run(flag: Boolean) {
        if (flag) {
            BillingManager.getInstance()
                .launchPurchaseFlow(activity, productPair.first, productPair.second)
        } else {
            withContext(Dispatchers.Main) {
                PurchaseRetryToastCoroutine(activity).run()
            }
        }
        // Loading is cleared on both paths, but skipped if either branch throws.
        activity.getViewModel().loadingState.setValue(false)
    }

}
