/*
 * Reports a purchase token through BillingManager under its pending tag and then clears the
 * activity's state flag, whatever the outcome; a null purchase does nothing.
 */
package app.ui2

import app.billing.NetworkProbe
import app.billing.BillingManager
import app.message.PaySuccessEvent
import com.android.billingclient.api.Purchase
import com.pack.deeply.words.pages.activity.PremiumBuyActivity
import org.greenrobot.eventbus.EventBus
import app.premium.ConnectMode

suspend fun verifyPurchase(purchase: Purchase?, activity: PremiumBuyActivity) {
    if (purchase == null) {
        return
    }
    val success = BillingManager.reportPurchase(BillingManager.pendingTag, purchase.purchaseToken)
    activity.viewModel.stateLiveData.postValue(false)
    if (success) {
        // Only after a successful report: a stored product-offer pair is logged as a paid event
        // through a network probe, then a buy success event is posted and the screen closes.
        activity.pair?.let { dataPair ->
            val probe = NetworkProbe()
            probe.register("paid", SkuBundleFiller(dataPair, 5))
            probe.flushLogs()
        }
        EventBus.getDefault().post(PaySuccessEvent(ConnectMode.BUY))
        activity.finish()
    }
}

class PurchaseVerifyLoader(private val purchase: Purchase?, private val activity: PremiumBuyActivity) {
    suspend operator fun invoke() = verifyPurchase(purchase, activity)
}
