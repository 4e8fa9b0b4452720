/*
 * Reports a purchase token to BillingManager. When the report succeeds, it logs a paid event,
 * posts a PaySuccessEvent and closes the premium activity. PurchaseVerifyCoroutine only binds a
 * purchase and an activity for a later suspend call.
 */
package app.ui2

import app.billing.NetworkProbe
import app.billing.BillingManager
import app.ads.MultiEventBundleBuilder
import app.message.PaySuccessEvent
import app.premium.ConnectMode
import com.android.billingclient.api.Purchase
import com.pack.deeply.words.pages.activity.PremiumSimpleActivity
import org.greenrobot.eventbus.EventBus

suspend fun verifyPurchase(purchaseEntry: Purchase?, activity: PremiumSimpleActivity) {
    // A null purchase returns before anything is reported or the loading state changes.
    if (purchaseEntry == null) return
    val token = purchaseEntry.purchaseToken
    val value_skivalue = BillingManager.reportPurchase(BillingManager.pendingTag, token)
    // The state flag is cleared whether the report succeeded or not.
    activity.viewModel.stateLiveData.value = false
    if (value_skivalue) {
        val pendingpair = activity.pendingPair
        if (pendingpair != null) {
            val paidEvent = NetworkProbe()
            // The paid event is logged only when a pending pair exists; without one, logging is
            // skipped but the success event is still posted.
            paidEvent.register("paid", MultiEventBundleBuilder(pendingpair, pendingpair.second, activity, 4))
            paidEvent.flushLogs()
        }
        // A premiumType of "serverlist" selects SERVER mode; any other value selects NORMAL.
        if (activity.premiumType == "serverlist") {
            EventBus.getDefault().post(PaySuccessEvent(ConnectMode.SERVER))
        } else {
            EventBus.getDefault().post(
               PaySuccessEvent(ConnectMode.NORMAL)
            )
        }
        activity.finish()
    }
}

class PurchaseVerifyCoroutine(private val purchase: Purchase?, private val activity: PremiumSimpleActivity) {
    suspend operator fun invoke() = verifyPurchase(purchase, activity)
}
