/*
 * Order snapshot whose fields the analytics bundlers copy into event bundles.
 */
package app.payment.analytics

data class PayEventBean(
    val skuId: String,
    val pageSource: String,
    val source: String,
    val price: Int,
    val payType: Int
)
