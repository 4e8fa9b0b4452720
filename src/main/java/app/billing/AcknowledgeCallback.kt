/*
 * Completes a suspended purchase acknowledgement. When the billing library reports the outcome,
 * the listener writes success into the shared boolean ref, stores the purchase as
 * BillingManager.lastPurchase on success, and reports a success or failure event tagged with the
 * source. It then resumes the waiting coroutine with the flag and the raw response code, and the
 * ref still holds the outcome afterwards.
 */
package app.billing

import app.async.NetUtils
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref

/**
 * 购买确认回调
 *
 * 确认成功后记录最近购买并上报成功事件，失败时上报失败事件，
 * 最终通过协程 continuation 返回确认结果和响应码。
 *
 * @param successRef 确认成功标志引用，用于传递是否确认成功
 * @param purchase 待确认的购买记录
 * @param source 购买来源标签（用于事件上报）
 * @param continuation 协程续体，返回 Pair<是否成功, 响应码>
 */
class AcknowledgeCallback(
    private val successRef: Ref.BooleanRef,
    private val purchase: Purchase,
    private val source: String,
    private val continuation: CancellableContinuation<Pair<Boolean, Int>>
) : AcknowledgePurchaseResponseListener {

    /** 处理确认购买响应：记录成功/失败状态并上报分析事件 */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        // Only OK counts as success; every other code, ITEM_ALREADY_OWNED included, takes the
        // failure branch.
        val success = billingResult.responseCode == BillingClient.BillingResponseCode.OK
        successRef.element = success
        if (success) {
            BillingManager.lastPurchase = purchase
            // An empty source skips event reporting in both branches, but the continuation is
            // still resumed.
            if (source.length > 0) {
                val reporter = NetworkProbe()
                reporter.register("ua_bill_success", BillSourceEvent(source))
                reporter.flushLogs()
            }
        } else {
            if (source.length > 0) {
                val reporter = NetworkProbe()
                reporter.register("ua_bill_fail", BillSourceEvent(source))
                reporter.flushLogs()
            }
        }
        // The ref was just set to success, so a failed call resumes with a pair such as (false,
        // code).
        NetUtils.resumeSafely(continuation, Pair(successRef.element, billingResult.responseCode))
    }
}
