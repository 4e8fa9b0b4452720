/*
 * Starts a subscription purchase for the product and offer in pair through BillingManager when
 * hasDetails is true, otherwise runs PurchaseFailedToast on the main dispatcher; in both cases it
 * then posts false to the activity's stateLiveData.
 */
package app.ui2

import app.billing.BillingManager
import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.pages.activity.PremiumBuyActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun buySubscription(
    activity: PremiumBuyActivity,
    hasDetails: Boolean,
    pair: Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>
) {
    if (hasDetails) {
        BillingManager.launchPurchaseFlow(
            activity,
            pair.first,
            pair.second
        )
    } else {
        withContext(Dispatchers.Main, PurchaseFailedToast(activity, null) as suspend CoroutineScope.() -> Unit)
    }
    activity.viewModel.stateLiveData.postValue(false)
}
