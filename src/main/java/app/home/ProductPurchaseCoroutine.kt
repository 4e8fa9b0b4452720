package app.home

import app.premium.BillingViewModel
import com.android.billingclient.api.ProductDetails
import kotlin.Pair

internal class ProductPurchaseCoroutine(
    private val fragment: PremiumFragment2,
    private val product: Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>,
) {
    /**
     * The cast throws ClassCastException unless purchaseViewModel.value is a BillingViewModel; the
     * callback receives the visibility flag.
     */
    operator fun invoke() {
        (fragment.purchaseViewModel.value as BillingViewModel)
            .createBilling(product.first.productId) { isVisible ->
                VisibilityObserverCoroutine(fragment, product).invoke(isVisible)
            }
    }
}
