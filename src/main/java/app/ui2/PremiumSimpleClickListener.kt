/*
 * Handles clicks on the simple premium screen, with the action picked by index. Index 0 closes the
 * screen and first opens the full premium screen unless the activity is the home premium one.
 * Index 1 logs "ua_paid_restore" and then launches purchase restore. Index 2 opens the privacy
 * policy, and index 3 just finishes. Any other index subscribes to the pending offer.
 */
package app.ui2

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ads.MultiEventBundleBuilder
import app.async.AppPrefs
import app.billing.NetworkProbe
import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.pages.activity.PremiumSimpleActivity
import com.pack.deeply.words.pages.activity.PrivacyPolicyActivity
import kotlinx.coroutines.launch

class PremiumSimpleClickListener(
    private val activity: PremiumSimpleActivity,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (index) {
            0 -> {
                if (!activity.isHomePremium) {
                    activity.startActivity(
                        AppPrefs.createPremiumIntent(
                            activity,
                            "simple"
                        )
                    )
                }
                activity.finish()
            }

            1 -> {
                NetworkProbe().apply {
                    // The event is registered and flushed before the restore coroutine is
                    // launched.
                    register("ua_paid_restore", EventBundleLambda(13))
                }.flushLogs()
                activity.lifecycleScope.launch {
                    RestorePurchaseLambda(activity).invoke(this)
                }
            }

            2 -> {
                activity.startActivity(Intent(activity, PrivacyPolicyActivity::class.java))
            }

            3 -> {
                activity.finish()
            }

            else -> {
                // If pendingPair or its offer details are null, the click does nothing.
                val pendingPair = activity.pendingPair
                if (pendingPair != null) {
                    val secondPair = pendingPair.second as ProductDetails.SubscriptionOfferDetails?
                    if (secondPair != null) {
                        // Loading is shown before billing begins. subscribe receives the
                        // billing result.
                        activity.viewModel.stateLiveData.value = true
                        activity.viewModel.createBilling(
                            productId = (pendingPair.first as ProductDetails).productId
                        ) { subscribe(activity, it, pendingPair as Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>, secondPair) }

                        // pay_click is registered outside the billing callback, so logging does
                        // not wait for the billing result.
                        NetworkProbe().apply {
                            register(
                                "pay_click",
                                MultiEventBundleBuilder(pendingPair, secondPair, activity, 4)
                            )
                        }.flushLogs()
                    }
                }
            }
        }
    }
}
