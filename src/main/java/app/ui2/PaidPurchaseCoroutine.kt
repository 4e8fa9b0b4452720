/*
 * Acts on a paid check for the second paid popup. When the check is true, it starts the billing
 * purchase flow for the chosen product and offer. Otherwise it runs PurchaseRetryToastTask on the
 * main dispatcher.
 */
package app.ui2

import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.pages.activity.PaidPopupSecondActivity
import app.billing.BillingManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PaidPurchaseCoroutine(val activity: PaidPopupSecondActivity,
                            val productDetails: ProductDetails,
                            val offerDetails: ProductDetails.SubscriptionOfferDetails) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isPaid: Boolean) {
        if (isPaid) {
            BillingManager.launchPurchaseFlow(activity, productDetails, offerDetails)
        } else {
            withContext(Dispatchers.Main) {
                PurchaseRetryToastTask(activity)
            }
        }
        // Runs in both branches, so the billing state returns to false after either the purchase
        // flow or the retry task.
        activity.billingViewModel.stateLiveData.value = false
    }
}
