package app.payment.analytics

/** A paid third-party order as the success page reports it: its sku, the amount and the pay way (payType). */
data class PaidOrderDetail(val sku: String, val value: Int, val way: Int)
