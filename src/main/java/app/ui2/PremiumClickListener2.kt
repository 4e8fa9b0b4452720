/*
 * Handles clicks on the premium screen, with a caseId fixed at construction choosing the action:
 * opening the login or privacy pages, reopening the premium page, restoring purchases, starting a
 * subscription purchase, or closing the screen. Analytics events are sent through a fresh
 * NetworkProbe that is registered and flushed within the same click.
 */
package app.ui2

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.async.AppPrefs
import app.billing.NetworkProbe
import com.pack.deeply.words.pages.activity.LoginActivity
import com.pack.deeply.words.pages.activity.PremiumActivity
import com.pack.deeply.words.pages.activity.PrivacyPolicyActivity
import kotlinx.coroutines.launch

class PremiumClickListener2(private val activity: PremiumActivity, private val caseId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (caseId) {
            0 -> {
                activity.startActivity(Intent(activity, LoginActivity::class.java))
                return
            }
            1 -> {
                activity.startActivity(AppPrefs.createPremiumSimpleIntent(activity, "premium", false))
                // This screen closes so that the newly started premium page takes its place.
                activity.finish()
                return
            }
            2 -> {
                val event = NetworkProbe()
                event.register("ua_paid_restore", EventBundleLambda(7))
                event.flushLogs()
                // The restore runs in lifecycleScope, so it is cancelled if the activity is
                // destroyed first; the event is logged before the restore starts.
                activity.lifecycleScope.launch {
                    RestorePurchasesCoroutine(activity).run()
                }
                return
            }
            3 -> {
                activity.startActivity(Intent(activity, PrivacyPolicyActivity::class.java))
                return
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val plan = activity.selectedPlan as Pair<com.android.billingclient.api.ProductDetails, com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails>?
                if (plan != null) {
                    // Posting true marks the purchase as in progress before billing is created for
                    // the selected product's id.
                    activity.viewModel.stateLiveData.postValue(true)
                    activity.viewModel.createBilling(plan.first.productId, PremiumSubscribeTask(activity, plan))
                    val event = NetworkProbe()
                    event.register("pay_click", PremiumEventBundler(plan, activity, 0))
                    event.flushLogs()
                    return
                }
                return
            }
            else -> {
                activity.finish()
                return
            }
        }
    }
}
