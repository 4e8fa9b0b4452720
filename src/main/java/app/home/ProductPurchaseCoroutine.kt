/*
 * Starts billing for the first product's ID and hands the flag the view model reports, along with
 * the same pair, to VisibilityObserverCoroutine.
 */
package app.home

import app.premium.BillingViewModel
import com.android.billingclient.api.ProductDetails
import kotlin.Pair

internal class ProductPurchaseCoroutine(
    private val fragment: PremiumFragment2,
    private val product: Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>,
) {
    /**
     * The callback receives the visibility flag.
     */
    operator fun invoke() {
        fragment.purchaseViewModel
            .createBilling(product.first.productId) { isVisible ->
                VisibilityObserverCoroutine(fragment, product).invoke(isVisible)
            }
    }
}
