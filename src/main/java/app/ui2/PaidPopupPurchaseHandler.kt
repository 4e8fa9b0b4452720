/*
 * Completes a purchase made from the paid popup. The token is reported and the loading state is
 * cleared, and only a successful report goes on to logging, the paid flag, the success event and
 * the success screen. The class wraps the extension so the call can be stored and invoked later as
 * a suspending object.
 */
package app.ui2

import app.message.PaySuccessEvent
import kotlinx.coroutines.Dispatchers

/**
 * 处理付费弹窗的购买结果（[com.pack.deeply.words.pages.activity.PremiumPaidPopupActivity]）：
 * 上报凭证，成功后记录付费事件、更新付费状态并通知支付成功，
 * 再切回主线程打开成功页（PremiumSuccessCoroutine）。purchase 为 null 时直接返回。
 */
suspend fun com.pack.deeply.words.pages.activity.PremiumPaidPopupActivity.handle(purchase: com.android.billingclient.api.Purchase?) {
    if (purchase == null) return
    val purchaseToken = purchase.purchaseToken
    val ok = app.billing.BillingManager.reportPurchase(app.billing.BillingManager.pendingProductId.orEmpty(), purchaseToken)
    // This runs before ok is checked, so the loading state is cleared after both a failed and a
    // successful report.
    billingViewModel.stateLiveData.postValue(false)
    if (!ok) return
    // When no plan is selected, logging is skipped but the flag, the event and the success screen
    // still run.
    selectedPair?.let { plan ->
        app.billing.NetworkProbe().apply {
            register("paid", SkuBundleFiller(plan, 11))
            this.flushLogs()
        }
    }
    // The paid flag is emitted before the success event.
    app.async.AppPrefs.isSharedFlagOne.emit(true)
    org.greenrobot.eventbus.EventBus.getDefault().post(PaySuccessEvent(app.premium.ConnectMode.NORMAL))
    // The success coroutine runs on the main thread, and this function resumes only after it
    // completes.
    kotlinx.coroutines.withContext(Dispatchers.Main, PremiumSuccessCoroutine(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}

class PaidPopupPurchaseHandler(private val purchase: com.android.billingclient.api.Purchase?, private val activity: com.pack.deeply.words.pages.activity.PremiumPaidPopupActivity) {
    suspend operator fun invoke() = activity.handle(purchase)
}
