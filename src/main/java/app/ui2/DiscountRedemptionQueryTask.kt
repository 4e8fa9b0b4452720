/*
 * A suspending task that asks the activity's view model to set up billing for the product's id. It
 * then hands the callback result, together with the product and offer pair, to
 * discountRedemptionCoroutine.
 */
package app.ui2

import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.pages.activity.DiscountRedemptionActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class DiscountRedemptionQueryTask(
    private val activity: DiscountRedemptionActivity,
    private val pair: Pair<ProductDetails, *>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // On connection failure the whole pair goes to discountRedemptionCoroutine, not only the id.
        @Suppress("UNCHECKED_CAST")
        activity.viewModel.createBilling(pair.first.productId) {
            // The cast is unchecked because generics are erased, so the second element is only
            // treated as SubscriptionOfferDetails where it is used.
            discountRedemptionCoroutine(it, activity, pair as Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>)
        }
    }
}
