package subscription.vip

/**
 * Тариф для апгрейда VIP.
 */
data class RuUpgradePlan(
    val skuId: String,
    val planName: String,
    val period: Int,
    val basePrice: Int,        // без скидки
    val price: Int,            // со скидкой
    val discountPercent: Int,
    val saveAmount: Int,
)
