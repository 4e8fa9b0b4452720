/*
 * Starts the billing purchase flow with the activity as host, passing the pair's product details
 * first and its subscription offer second.
 */
package app.ui2

import app.billing.BillingManager
import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.pages.activity.DiscountRedemptionActivity

internal suspend fun discountSubscribeCoroutine(activity: DiscountRedemptionActivity, productPair: Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>){
    BillingManager.launchPurchaseFlow(activity, productPair.first, productPair.second);
}
