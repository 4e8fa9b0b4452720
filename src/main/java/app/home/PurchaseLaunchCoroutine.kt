/*
 * Launches the billing purchase flow for the chosen product and offer from the fragment's
 * activity.
 */
package app.home

import app.billing.BillingManager
import com.android.billingclient.api.ProductDetails
import kotlin.Pair

internal class PurchaseLaunchCoroutine(
    private val fragment: PremiumFragment2,
    private val product: Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>,
) {
    suspend operator fun invoke() {
        // This is set before the launch so that results delivered through
        // BillingManager.purchaseCallback reach the fragment's tabListener.
        BillingManager.purchaseCallback = fragment.tabListener
        val activity = fragment.requireActivity()
        val selected = product
        BillingManager.launchPurchaseFlow(activity, selected.first, selected.second)
    }
}
