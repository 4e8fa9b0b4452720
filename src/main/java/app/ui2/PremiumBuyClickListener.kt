package app.ui2

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.manager.EventTracker
import com.pack.deeply.words.pages.activity.PremiumBuyActivity
import kotlinx.coroutines.launch

/**
 * Action 0 restores purchases, 1 buys activity.productPair, and any other value closes the
 * activity.
 */
class PremiumBuyClickListener(
    private val activity: PremiumBuyActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val tracker = EventTracker()
                tracker.event("ua_paid_restore", TrackingParams(8))
                EventTracker.log(tracker)
                activity.lifecycleScope.launch(block = RestorePurchaseCoroutine(activity, null))
            }

            // With no product pair, no billing starts and no pay_click event is logged.
            1 -> activity.productPair?.let { pair ->
                activity.viewModel.stateLiveData.postValue(true)
                activity.viewModel.createBilling(
                    pair.first.productId,
                    BuyCoroutine(
                        activity,
                        pair,
                        null
                    )
                )
                val tracker = EventTracker()
                tracker.event("pay_click", ProductTrackingParams(pair, 4))
                EventTracker.log(tracker)
            }

            else -> {
                activity.finish()
            }
        }
    }
}
