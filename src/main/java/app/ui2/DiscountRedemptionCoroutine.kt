/*
 * Branches on the success flag: on success it starts the subscribe flow for the product and offer
 * pair, otherwise it shows the failure toast on the main thread.
 */
package app.ui2

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.pages.activity.DiscountRedemptionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun discountRedemptionCoroutine(success: Boolean, activity: DiscountRedemptionActivity, productPair: Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>){
   if (success) {
      // Launched as a separate lifecycle-scoped coroutine, so this function returns without
      // waiting for the purchase flow.
      activity.lifecycleScope.launch { discountSubscribeCoroutine(activity, productPair) };
   } else {
      withContext(Dispatchers.Main) { discountFailureToast(activity) };
   }
}
