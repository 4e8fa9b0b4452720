/*
 * Handles a purchase flow result and reports it once through BillingManager.purchaseCallback. With
 * OK, purchases are acknowledged in order until the first one succeeds. ITEM_ALREADY_OWNED uses an
 * active-subscription query instead, and other codes report false. The shared ref carries the
 * chosen purchase to the callback.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlin.jvm.internal.Ref

/**
 * 处理购买列表 Lambda
 *
 * 遍历已购商品列表，对 OK 响应码逐笔确认并记录 purchaseToken，
 * 对 ITEM_ALREADY_OWNED 响应码查询活跃订阅，最终通过回调返回处理结果。
 *
 * @param result 购买操作的 BillingResult
 * @param purchases 已购商品列表
 * @param lastPurchaseRef 最近购买记录的可空引用
 */
suspend fun processPurchasesLambda(
    result: BillingResult,
    purchases: List<Purchase>,
    lastPurchaseRef: Ref.ObjectRef<Purchase?>
) {
    var success = false
    val responseCode = result.responseCode
    if (responseCode == BillingClient.BillingResponseCode.OK) {
        for (purchase in purchases) {
            // The loop breaks at the first acknowledged purchase.
            if (BillingManager.acknowledgePurchase(purchase, result, "normal").first) {
                // A blank token is stored as null.
                BillingManager.pendingProductId = purchase.purchaseToken.ifBlank { null }
                // Success is reported only when pendingTag is non-empty; otherwise the ref keeps
                // its incoming value.
                if (BillingManager.pendingTag.length > 0) {
                    lastPurchaseRef.element = purchase
                    success = true
                }
                break
            }
        }
    } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
        success = BillingManager.queryActiveSubscription("normal")
        if (success) {
            lastPurchaseRef.element = BillingManager.lastPurchase
        }
    }
    // Called for every response code; nothing happens when no callback is set.
    BillingManager.purchaseCallback?.invoke(success, responseCode, lastPurchaseRef.element)
}
