/*
 * Starts the billing purchase flow by passing the activity, plus the product and offer unpacked
 * from the constructor pair, to BillingManager.
 */
package app.ui2

import app.billing.BillingManager
import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.pages.activity.HalloweenEventActivity

internal class HalloweenBuyCoroutine(private val activity: HalloweenEventActivity, private val productPair: Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>,) {

    suspend fun run() {
        val (productDetails, offerDetails) = productPair
        BillingManager.launchPurchaseFlow(
            activity, productDetails, offerDetails
        )
    }
}
