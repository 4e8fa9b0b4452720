package subscription.vip

import android.content.Context
import com.android.billingclient.api.ProductDetails
import app.resources.PluralsRes
import app.resources.StringResourceIds

object PlanTermFormatter {

    /**
     * Собирает текст условий подписки из первой (пробной или вводной)
     * и последней (основной) фаз; null, если фаз меньше двух.
     */
    fun buildSubscriptionTerms(
        context: Context,
        offer: ProductDetails.SubscriptionOfferDetails,
    ): String? {
        val phases = offer.pricingPhases.pricingPhaseList
        if (phases.size < 2) return null
        // With three or more phases, only the first and last are used.
        val promo = phases.first()
        val base = phases.last()
        val unit = getPeriodUnitName(context, base.billingPeriod)
        // A free first phase is a trial. A paid one shows its intro price and unit.
        return if (promo.priceAmountMicros == 0L) {
            context.getString(
                StringResourceIds.sub_terms_trial,
                formatBillingPeriod(context, promo.billingCycleCount, promo.billingPeriod),
                base.formattedPrice,
                unit,
            )
        } else {
            context.getString(
                StringResourceIds.sub_terms_intro,
                promo.formattedPrice,
                getPeriodUnitName(context, promo.billingPeriod),
                formatBillingPeriod(context, promo.billingCycleCount, promo.billingPeriod),
                base.formattedPrice,
                unit,
            )
        }
    }

    /**
     * Преобразует ISO‑8601 период оплаты в склонённую строку вида "3 месяца".
     *
     * @param cycleCount     множитель (coalesced к 1)
     * @param billingPeriod  ISO‑8601 строка вида "P1M", "P1Y" или null
     */
    fun formatBillingPeriod(
        context: Context,
        cycleCount: Int,
        billingPeriod: String?,
    ): String {
        val multiplier =
            billingPeriod?.filter { it.isDigit() }?.toIntOrNull() ?: 1
        // A cycleCount below 1 counts as 1.
        val n = multiplier * if (cycleCount < 1) 1 else cycleCount
        val resId = when {
            billingPeriod == null -> PluralsRes.duration_days
            // The unit comes from the last letter. "D" and anything unrecognised fall back to
            // days.
            billingPeriod.endsWith("Y") -> PluralsRes.duration_years
            billingPeriod.endsWith("W") -> PluralsRes.duration_weeks
            billingPeriod.endsWith("M") -> PluralsRes.duration_months
            else                           -> PluralsRes.duration_days
        }
        // n is passed both as the plural quantity and as the format argument.
        return context.resources.getQuantityString(resId, n, n)
    }

    /** Преобразует ISO-8601 period ("P1M", "P1W", "P1Y") в единицу ("месяц" / "неделя"). */
    fun getPeriodUnitName(context: Context, billingPeriod: String?): String =
        when {
            billingPeriod == null            -> context.getString(StringResourceIds.month)
            billingPeriod.endsWith("Y")      -> context.getString(StringResourceIds.year)
            billingPeriod.endsWith("W")      -> context.getString(StringResourceIds.week)
            else /* M, D и прочее */         -> context.getString(StringResourceIds.month)
        }
}
