/*
 * Completes a subscription purchase from the premium screen. For a non-null purchase, it reports
 * the token under BillingManager's pending tag. When the report succeeds, it logs a "paid" event
 * from the pending product and offer, posts a trial PaySuccessEvent and closes the activity.
 */
package app.ui2

import org.greenrobot.eventbus.EventBus
import app.billing.NetworkProbe
import app.billing.BillingManager
import app.message.PaySuccessEvent
import app.premium.ConnectMode
import com.android.billingclient.api.Purchase
import com.pack.deeply.words.pages.activity.PremiumFor4kActivity

class PurchaseVerifier(
    private val purchase: Purchase?,
    private val activity2: PremiumFor4kActivity
) {

    suspend operator fun invoke() {
        purchase ?: return
        val pm = BillingManager
        val verified = pm.reportPurchase(BillingManager.pendingTag, purchase.purchaseToken)
        // False is posted before the result is checked, so it is sent even when the report fails
        // and the activity stays open.
        activity2.viewModel.stateLiveData.postValue(false)
        if (verified) {
            activity2.pendingPurchase?.let {
                NetworkProbe().apply {
                    register("paid", SkuBundleFiller(it, 9))
                    this.flushLogs()
                }
            }
            EventBus.getDefault().post(PaySuccessEvent(ConnectMode.TRIAL))
            activity2.finish()
        }
    }
}
