/*
 * Decides whether the user holds a subscription from a purchase query result. A non-OK result or
 * an empty list resumes the continuation with false. Otherwise the newest purchase becomes
 * BillingManager.lastPurchase and is acknowledged if needed. When it has an order id, a NodeScore
 * job on BillingManager.coroutineScope supplies the final answer through a nested continuation.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import app.async.NetUtils
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 查询最新已购回调 Lambda
 *
 * 从已订阅商品列表中取购买时间最近的一笔，确认后返回是否为已订阅状态。
 *
 * @param result 查询操作的 BillingResult
 * @param purchases 已订阅商品列表
 * @param continuation 返回是否已订阅的协程续体
 * @param source 购买来源标签
 */
suspend fun latestPurchaseLambda(
    result: BillingResult,
    purchases: List<Purchase>,
    continuation: CancellableContinuation<Boolean>,
    source: String
) {
    if (result.responseCode != BillingClient.BillingResponseCode.OK) {
        NetUtils.resumeSafely(continuation, false)
        return
    }
    if (purchases.isEmpty()) {
        NetUtils.resumeSafely(continuation, false)
        // An empty list clears lastPurchase, while a failed query leaves it unchanged.
        BillingManager.lastPurchase = null
        return
    }

    // The list is non-empty here, so maxBy returns the purchase with the largest purchase time.
    val latestPurchase = purchases.maxBy { it.getPurchaseTime() }
    BillingManager.lastPurchase = latestPurchase

    val acknowledged = if (latestPurchase.isAcknowledged) {
        // An already acknowledged purchase counts only in state 1 (PURCHASED); otherwise the first
        // element of the acknowledge result decides.
        latestPurchase.getPurchaseState() == 1
    } else {
        BillingManager.acknowledgePurchase(latestPurchase!!, result, source).first
    }
    if (!acknowledged) {
        NetUtils.resumeSafely(continuation, false)
        return
    }

    var subscribed = false
    val payAccountId = latestPurchase?.orderId
    // Without an order id the result stays false and no check is launched.
    if (payAccountId != null) {
        val productId = latestPurchase.products[0]
        val purchaseToken = latestPurchase.purchaseToken
        // NodeScore receives this continuation, and the function waits here until it is resumed.
        subscribed = suspendCancellableCoroutine {
            BillingManager.coroutineScope.launch(
                block = NodeScore(payAccountId, purchaseToken, productId, it)
            )
        }
    }
    NetUtils.resumeSafely(continuation, subscribed)
}
