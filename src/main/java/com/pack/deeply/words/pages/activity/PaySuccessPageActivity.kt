/*
 * Completes a successful payment. It clears SubPlanManager's pending order, logs "paid_third" with
 * the purchased SKU when purchase details exist, and announces the success. That announcement is a
 * PaySuccessEvent on EventBus plus setting purchaseState to true. It then reports an af_purchase
 * event to AppsFlyer with the value, SKU and payment method name. Tapping the banner closes the
 * screen.
 */
package com.pack.deeply.words.pages.activity

import util.onClick
import android.os.Bundle
import app.premium.ConnectMode
import com.appsflyer.AppsFlyerLib
import com.pack.deeply.words.base.BaseActivity
import app.binding.LinearBannerBinding
import app.message.PaySuccessEvent
import org.greenrobot.eventbus.EventBus
import app.billing.NetworkProbe
import app.payment.analytics.SubPlanManager
import java.util.HashMap

class PaySuccessPageActivity : BaseActivity<LinearBannerBinding>() {

    override fun createBinding(): LinearBannerBinding =
        LinearBannerBinding.inflate(layoutInflater)

    override fun initState(bundle: Bundle?) {
        // Clearing the pending order and its timestamp first means the order is no longer
        // outstanding when the success is announced.
        SubPlanManager.pendingOrder = null
        SubPlanManager.orderTimestamp = 0L
        val loggedDetail = SubPlanManager.detailData
        if (loggedDetail != null) {
            val eventLog = NetworkProbe()
            eventLog.register("paid_third") { loggedDetail.sku }
            eventLog.flushLogs()
        }
        // Lets EventBus subscribers and the open pay screens react to the successful payment.
        EventBus.getDefault().post(PaySuccessEvent(ConnectMode.SERVER))
        // Observers of purchaseState see the purchase as done at this point, alongside the
        // EventBus post.
        SubPlanManager.purchaseState.value = true
        val detail = SubPlanManager.detailData
        if (detail != null) {
            val context = applicationContext
            val value = detail.value
            val sku = detail.sku
            val payWay = SubPlanManager.payMethodName(detail.way)
            // Report the purchase to AppsFlyer
            try {
                val params: HashMap<String, Any> = HashMap()
                params["af_revenue"] = value
                params["af_currency"] = "RUB"
                params["af_content_id"] = sku
                params["af_quantity"] = 1
                params["af_content_type"] = "inapp"
                params["af_payment_method"] = payWay
                AppsFlyerLib.getInstance().logEvent(context, "af_purchase", params)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding?.bannerLayout?.onClick {
            this?.finish()
        }
    }

    /**
     * The screen needs no observers; everything happens once in initState.
     */
    override fun initObservers() {}
}
