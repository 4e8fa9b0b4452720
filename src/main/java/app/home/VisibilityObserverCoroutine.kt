/*
 * Acts on the flag from createBilling. True launches the purchase flow, false runs RetryCoroutine
 * on the main thread, and loadingLive is set to false in both cases.
 */
package app.home

import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.ProductDetails

internal class VisibilityObserverCoroutine(
    private val fragment: PremiumFragment2,
    private val product: Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>,
) {
    suspend operator fun invoke(isVisible: Boolean) {
        if (isVisible) {
            val owner = fragment.viewLifecycleOwner
            // The launch is not awaited. It is cancelled with the view, and loadingLive is cleared
            // before the purchase flow finishes.
            owner.lifecycleScope.launch {
                PurchaseLaunchCoroutine(fragment, product).invoke()
            }
        } else {
            withContext(Dispatchers.Main) {
                RetryCoroutine(fragment).invoke()
            }
        }
        fragment.premiumViewModel.loadingLive.postValue(false)
    }
}
