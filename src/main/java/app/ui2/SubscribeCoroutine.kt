/*
 * Launches the purchase flow for the product in pair, using the separately passed offer rather
 * than pair.second, when hasDetails is true; otherwise it runs SimplePurchaseFailedToast on the
 * main dispatcher. In both cases it then posts false to stateLiveData.
 */
package app.ui2

import app.billing.BillingManager
import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.pages.activity.PremiumSimpleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun subscribe(
    activity: PremiumSimpleActivity,
    hasDetails: Boolean,
    pair: Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>,
    offer: ProductDetails.SubscriptionOfferDetails
) {
    if (hasDetails) {
        BillingManager.launchPurchaseFlow(
            activity,
            pair.first,
            offer
        )
    } else {
        withContext(Dispatchers.Main, SimplePurchaseFailedToast(activity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }
    activity.viewModel.stateLiveData.postValue(false)
}
