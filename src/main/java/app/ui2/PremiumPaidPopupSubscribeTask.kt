/*
 * Reacts to a boolean outcome for a paid-popup subscription: true starts the billing purchase flow
 * for the stored product and offer, and false shows a failure toast on the main thread.
 */
package app.ui2

import app.billing.BillingManager
import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.pages.activity.PremiumPaidPopupActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.Pair

class PremiumPaidPopupSubscribeTask(
    private val activity: PremiumPaidPopupActivity,
    private val productPair: Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails?>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (Boolean) -> Unit {

    /**
     * False shows the failure toast on Dispatchers.Main; true launches billing with the offer,
     * which must be set.
     */
    override suspend fun invoke(flag: Boolean) {
        if (flag) {
            BillingManager
                .launchPurchaseFlow(activity, productPair.first, productPair.second!!)
        } else {
            withContext(Dispatchers.Main) {
                PurchaseFailedToast3(activity).run()
            }
        }
        // Clears the billing state after either branch, but only if that branch returns without
        // throwing.
        activity.billingViewModel.stateLiveData.setValue(false)
    }

}
