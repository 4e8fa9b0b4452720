/*
 * Completes a suspended product-details query. On OK, it replaces BillingManager.productList with
 * a copy of the returned details. It emits that list on the event flow from a launched coroutine,
 * pushes it to LatestProductStore and ProductCacheManager, and resumes the caller with it. Any
 * other code resumes with an empty list. If the continuation is no longer active, nothing is
 * stored or emitted.
 */
package app.billing

import app.async.NetUtils
import app.work.AppContextHolder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsResult
import com.pack.deeply.words.pages.product.LatestProductStore
import com.pack.deeply.words.pages.product.ProductCacheManager
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch

/**
 * 商品详情查询回调
 *
 * Google Billing 商品详情查询完成后缓存到 [BillingManager.productList]，
 * 发送事件流、更新缓存并通过协程 continuation 返回结果。
 *
 * @param continuation 协程续体，返回商品详情列表
 */
class ProductDetailsCallback(
    private val continuation: CancellableContinuation<List<ProductDetails>>
) : ProductDetailsResponseListener {

    /** 处理商品详情查询响应：缓存商品列表并通过协程返回 */
    override fun onProductDetailsResponse(billingResult: BillingResult, queryResult: QueryProductDetailsResult) {
        val details = queryResult.productDetailsList
        for (productDetails in details) {
            val offerDetailsList = productDetails.subscriptionOfferDetails
            if (offerDetailsList != null) {
                for (spd in offerDetailsList) {
                }
            }
        }
        val cont = continuation
        // A cancelled waiter drops the response, even an OK one.
        if (cont.isActive) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // toMutableList builds a new list, so later changes to productList do not touch
                // the query result.
                val list = details.toMutableList()
                BillingManager.productList = list
                // The emit runs in a separate coroutine, so it may happen after the caller has
                // resumed.
                BillingManager.coroutineScope.launch { emitProductsLambda(list) }
                // The store, the cache and the resumed caller all get the same list instance that
                // was just assigned.
                LatestProductStore.updateAll(BillingManager.productList)
                ProductCacheManager.getInstance(AppContextHolder.getContext())
                    .saveProductDetails(BillingManager.productList)
                NetUtils.resumeSafely(cont, BillingManager.productList)
            } else {
                NetUtils.resumeSafely(cont, ArrayList())
            }
        }
    }
}
