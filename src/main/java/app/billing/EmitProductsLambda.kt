package app.billing

import com.android.billingclient.api.ProductDetails

/**
 * 发送商品列表事件流 Lambda
 *
 * 将商品详情列表发射到事件流。
 *
 * @param products 商品详情列表
 */
suspend fun emitProductsLambda(products: List<ProductDetails>) {
    // ProductDetailsCallback launches this in its own coroutine, so a suspending emit never blocks
    // it.
    BillingManager.eventFlow.emit(products)
}
