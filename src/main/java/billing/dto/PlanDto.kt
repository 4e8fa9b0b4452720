package billing.dto

import Fb.h_2

/**
 * The property order mirrors element indices 0 to 6 in PlanDtoSerializer.
 */
@h_2
data class PlanDto(val skuId: String, val planName: String, val period: Int, val currencySymbol: String, val price: Int, val dailyPrice: Int, val originalPrice: Int)
