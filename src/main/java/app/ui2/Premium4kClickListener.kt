/*
 * Handles the PremiumFor4kActivity buttons, with one listener per index. Index 0 logs a restore
 * event and launches RestorePurchaseJob in the lifecycle scope, index 1 buys the pending product
 * and offer, and any other index closes the screen.
 */
package app.ui2

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.billing.NetworkProbe
import com.pack.deeply.words.pages.activity.PremiumFor4kActivity
import kotlinx.coroutines.launch

class Premium4kClickListener(
    private val activity: PremiumFor4kActivity,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (index) {
            0 -> {
                NetworkProbe()
                    .apply { register("ua_paid_restore", EventBundleLambda(10)) }
                    .flushLogs()

                activity.lifecycleScope.launch(block = RestorePurchaseJob(activity, null))
            }
            // Does nothing when pendingPurchase is null. Otherwise it posts true to stateLiveData,
            // starts billing for the product with PremiumPurchaseJob as the callback, and then
            // logs pay_click.
            1 -> (activity.pendingPurchase as Pair<com.android.billingclient.api.ProductDetails, com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails>?)?.let { pending ->
                activity.viewModel.stateLiveData.postValue(true)

                activity.viewModel.createBilling(
                    productId = pending.first.productId,
                    invoke = PremiumPurchaseJob(activity, pending, null)
                )

                NetworkProbe()
                    .apply { register("pay_click", SkuBundleFiller(pending, 8)) }
                    .flushLogs()
            }
            else -> activity.finish()
        }
    }
}
