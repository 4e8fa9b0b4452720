/*
 * Handles a click on the premium purchase screen according to the action code fixed at
 * construction. The restore and buy branches each log an event through a new NetworkProbe,
 * registering it and then flushing, and each starts billing work on the activity.
 */
package app.ui2

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.billing.NetworkProbe
import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.pages.activity.PremiumBuyActivity
import kotlinx.coroutines.launch

/**
 * Action 0 restores purchases, 1 buys activity.pair, and any other value closes the
 * activity.
 */
class PremiumBuyClickListener(
    private val activity: PremiumBuyActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val tracker = NetworkProbe()
                tracker.register("ua_paid_restore", EventBundleLambda(8))
                tracker.flushLogs()
                // restorePurchase suspends, so it runs in the activity's lifecycleScope and is
                // cancelled if the activity is destroyed.
                activity.lifecycleScope.launch { restorePurchase(activity) }
            }

            // While no pair has been loaded, the click does nothing and logs nothing.
            1 -> (activity.pair as Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>?)?.let { pair ->
                activity.viewModel.stateLiveData.postValue(true)
                // The purchase itself runs in the callback passed to createBilling, using the
                // product and offer from the pair.
                activity.viewModel.createBilling(
                    pair.first.productId,
                ) { buySubscription(activity, it, pair) }
                val tracker = NetworkProbe()
                tracker.register("pay_click", SkuBundleFiller(pair, 4))
                tracker.flushLogs()
            }

            else -> {
                activity.finish()
            }
        }
    }
}
