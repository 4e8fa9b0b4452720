/*
 * Plain data for one billing plan, read and written through PlanDtoSerializer under snake_case
 * keys.
 */
package billing.dto

import kotlinx.serialization.Serializable

@Serializable(with = PlanDtoSerializer::class)
data class PlanDto(val skuId: String, val planName: String, val period: Int, val currencySymbol: String, val price: Int, val dailyPrice: Int, val originalPrice: Int)
