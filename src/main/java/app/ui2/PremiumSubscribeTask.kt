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
) : suspend (Boolean) -> Unit {

    /**
     * True launches billing for the product and its offer (which must be set); false shows the
     * retry toast on Main.
     */
    override suspend fun invoke(flag: Boolean) {
        if (flag) {
            BillingManager
                .launchPurchaseFlow(activity, productPair.first, productPair.second!!)
        } else {
            withContext(Dispatchers.Main, PurchaseRetryToastCoroutine(activity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        }
        // Loading is cleared on both paths, but skipped if either branch throws.
        activity.viewModel.stateLiveData.postValue(false)
    }

}
