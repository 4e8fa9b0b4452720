/*
 * Handles AppsFlyer subscription validation callbacks. Each entry of the response map is checked
 * for a success flag, and logTag is called around each entry's purchase or failure data. The
 * request-level failure callback calls logTag and prints the exception's stack trace when one is
 * given.
 */
package app.billing

import com.appsflyer.api.PurchaseClient
import com.appsflyer.internal.models.SubscriptionValidationResult

/**
 * AppsFlyer 订阅验证监听回调
 *
 * 接收订阅异步验证后的批量响应，逐项确认成功/失败状态。
 */
class SubscriptionValidationListener : PurchaseClient.SubscriptionPurchaseValidationResultListener {

    /**
     * 批量验证成功回调
     *
     * @param response 验证结果 Map，key 为 token，value 为验证结果 DTO
     */
    override fun onResponse(response: Map<String, SubscriptionValidationResult?>?) {
        // A null map is ignored.
        if (response != null) {
            for ((token, dto) in response) {
                // A null entry takes the failure branch along with unsuccessful ones.
                if (dto?.success == true) {
                    logTag()
                    dto.subscriptionPurchase
                    logTag()
                } else {
                    logTag()
                    dto?.failureData
                    logTag()
                }
            }
        }
    }

    /**
     * 验证请求失败回调
     *
     * @param result 错误信息
     * @param exception 异常对象，如非空则打印堆栈
     */
    override fun onFailure(result: String, exception: Throwable?) {
        logTag()
        exception?.printStackTrace()
    }
}
