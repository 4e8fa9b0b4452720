package app.config

import billing.dto.RemoteConfigDto
import com.pack.deeply.words.pages.bean.ProductInfoItem
import com.pack.deeply.words.pages.bean.SubPlanConfig

/** Turns the decoded plan config (the sub_plan_ru setting or the bundled one) into the pay-wall's. */
object ConfigMapper {
    fun toPlanConfig(dto: RemoteConfigDto): SubPlanConfig =
        SubPlanConfig(
            dto.configVersion,
            dto.abGroup,
            dto.pageTitle,
            dto.plans.mapIndexed { index, plan ->
                ProductInfoItem(
                    plan.skuId,
                    plan.planName,
                    plan.originalPrice,
                    plan.price,
                    plan.dailyPrice,
                    plan.currencySymbol,
                    // The saving against the original price, in whole percent (0 without one).
                    if (plan.originalPrice > 0) (plan.originalPrice - plan.price) * 100 / plan.originalPrice else 0,
                    // As on the upgrade page, the third plan is the one marked best.
                    index == 2,
                )
            },
        )
}
