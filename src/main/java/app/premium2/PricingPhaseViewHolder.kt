/*
 * Fills one price row from Google Play Billing pricing phases. bindSubscriptionPrice compares the
 * highest- and lowest-priced phases. It shows a rounded discount percentage, the cheaper price per
 * period, and the full price struck through. bindPricingPhases walks the phases in order: a free
 * phase gets the first_free label with its period, and a paid phase writes its price into the
 * caption. Period labels come from PremiumGoodsAdapter.getPeriodLabel.
 */
package app.premium2

import android.text.SpannableString
import android.text.style.StrikethroughSpan
import androidx.recyclerview.widget.RecyclerView
import app.async.AppPrefs
import app.binding.StatRowBinding
import app.resources.DrawableResources
import app.resources.StringResourceIds
import com.android.billingclient.api.ProductDetails
import kotlin.math.abs

internal class PricingPhaseViewHolder(
    val pricingAdapter: PremiumGoodsAdapter,
    val binding: StatRowBinding
) : RecyclerView.ViewHolder(binding.rootLayout) {

    // 订阅相关
    fun bindSubscriptionPrice(phases: List<ProductDetails.PricingPhase>) {
        // maxBy and minBy throw on an empty list, so phases must contain at least one entry.
        // Example: 9,990,000 and 4,990,000 micros give a rate of 5/9.99, about 0.5005. Rounding
        // 50.05 gives "50% OFF". A single phase gives 0%.
        val originalPhase = phases.maxBy { it.priceAmountMicros }
        val discountedPhase = phases.minBy { it.priceAmountMicros }

        val rate =
            abs(
                originalPhase.priceAmountMicros.minus(discountedPhase.priceAmountMicros) / 1_000_000f / (originalPhase.priceAmountMicros / 1_000_000f)
            )
        val percent = (rate * 100).let {
            Math.rint(it.toDouble()).toFloat().toInt()
        }

        with(binding) {
            titleText.text = "${percent}% OFF"
            captionText.text =
                "${discountedPhase.formattedPrice}/${PremiumGoodsAdapter.getPeriodLabel(
                    discountedPhase.billingPeriod,
                    rootLayout.context
                )}"

            val priceValue = originalPhase.formattedPrice
            val spannable = SpannableString(priceValue)
            // The strikethrough span covers the whole formatted price string.
            spannable.setSpan(StrikethroughSpan(), 0, spannable.length, 0)

            valueText.text = spannable

            titleText.setBackgroundResource(DrawableResources.bg_ed7d1f_radius_8)
        }
    }

    /**
     * Every entry must be non-null because of the !! operator. A later paid phase overwrites the
     * caption set by an earlier one, while a free phase only sets the title.
     */
    fun bindPricingPhases(pricingPhases: List<ProductDetails.PricingPhase?>) {
        for (pp in pricingPhases) {

            val priceMicros = pp!!.priceAmountMicros
            when (priceMicros) {
                0L -> {
                    with(binding) {
                        titleText.text = AppPrefs.application.getString(
                            StringResourceIds.first_free,
                            PremiumGoodsAdapter.getPeriodLabel(pp.billingPeriod, rootLayout.context)
                        )
                        titleText.setBackgroundResource(DrawableResources.bg_ab2ae2_radius_8)
                    }
                }

                else -> {
                    binding.captionText.text =
                        "${pp.formattedPrice}/${
                            PremiumGoodsAdapter.getPeriodLabel(
                                pp.billingPeriod,
                                binding.rootLayout.context
                            )
                        }"
                }
            }

        }
    }

}
