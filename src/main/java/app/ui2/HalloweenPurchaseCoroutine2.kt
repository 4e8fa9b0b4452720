/*
 * Starts billing for the productId of the pair's first element. On success, the callback launches
 * HalloweenBuyCoroutine in the activity's lifecycleScope with the pair cast to ProductDetails and
 * offer details. On failure, it switches to the main dispatcher to run
 * PurchaseFailedToastCoroutine.
 */
package app.ui2

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.pages.activity.HalloweenEventActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HalloweenPurchaseCoroutine2(
    private val activity: HalloweenEventActivity,
    private val purchasePair: Pair<Any?, Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // purchasePair.first must be ProductDetails, or the cast throws before any billing is
        // requested.
        activity.viewModel.createBilling((purchasePair.first as ProductDetails).productId) { success ->
            if (success) {
                activity.lifecycleScope.launch {
                    @Suppress("UNCHECKED_CAST")
                    HalloweenBuyCoroutine(activity, purchasePair as Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>).run()
                }
            } else {
                withContext(Dispatchers.Main) {
                    PurchaseFailedToastCoroutine(activity).run()
                }
            }
        }
    }
}
