/*
 * Completes a subscription purchase on the premium screen. The token is reported under the pending
 * product id, or an empty id if there is none, and the loading state is cleared. On success the
 * page logs the plan, posts a success event and closes. The wrapper class lets the call be invoked
 * later as a suspending object.
 */
package app.ui2

import app.message.PaySuccessEvent

/**
 * 上报订阅购买凭证（[com.pack.deeply.words.pages.activity.PremiumActivity]）；
 * 成功后记录付费事件、通知支付成功并关闭页面。purchase 为 null 时直接返回。
 */
suspend fun com.pack.deeply.words.pages.activity.PremiumActivity.verifyPurchase(purchase: com.android.billingclient.api.Purchase?) {
    if (purchase == null) return
    val purchaseToken = purchase.purchaseToken
    val ok = app.billing.BillingManager.reportPurchase(app.billing.BillingManager.pendingProductId.orEmpty(), purchaseToken)
    // This is cleared before ok is checked, so a failed report also ends the loading state but
    // leaves the page open.
    viewModel.stateLiveData.postValue(false)
    if (ok) {
        selectedPlan?.let { plan ->
            app.billing.NetworkProbe().apply {
                // selectedPlan must hold a Pair of product details and offer details, or this cast
                // throws.
                register("paid", PremiumEventBundler(plan as Pair<com.android.billingclient.api.ProductDetails, com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails>, this@verifyPurchase, 1))
                this.flushLogs()
            }
        }
        // Example: premiumType "serverlist" posts SERVER mode, and any other value, including
        // null, posts NORMAL.
        if (premiumType == "serverlist") {
            org.greenrobot.eventbus.EventBus.getDefault().post(PaySuccessEvent(app.premium.ConnectMode.SERVER))
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(PaySuccessEvent(app.premium.ConnectMode.NORMAL))
        }
        finish()
    }
}

class PremiumPurchaseVerifier(private val purchase: com.android.billingclient.api.Purchase?, private val activity: com.pack.deeply.words.pages.activity.PremiumActivity) {
    suspend operator fun invoke() = activity.verifyPurchase(purchase)
}
