/*
 * Fills one StatRowBinding row of DiscountGoodsAdapter with offer pricing and formats periods
 * through that adapter's formatPeriod. bindDiscount shows the percent off, the cheapest price per
 * period and the dearest price struck through. bindPricingPhases shows a first-free label for
 * zero-price phases and price per period for paid ones.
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

class PriceViewHolder(private val owner: DiscountGoodsAdapter, val itemViewBinding: StatRowBinding) :
    RecyclerView.ViewHolder(itemViewBinding.rootLayout) {

    /**
     * The list must not be empty, or maxBy and minBy throw. For example, 3,000,000 and 12,000,000
     * micros give 9/12 = 0.75, shown as "75% OFF". Unlike PremiumAdapter2, the struck-through
     * original price carries no period.
     */
    fun bindDiscount(discount: List<ProductDetails.PricingPhase>) {
        val original =
            discount.maxBy { pricingPhase -> pricingPhase.priceAmountMicros }
        val offer = discount.minBy { pricingPhase -> pricingPhase.priceAmountMicros }
        val diff = (original.priceAmountMicros - offer.priceAmountMicros) / 1000000F
        val f = diff / (original.priceAmountMicros / 1000000F)

        itemViewBinding.titleText.text = "${(abs(f) * 100).let { Math.rint(it.toDouble()).toFloat() }.toInt()}% OFF"


        itemViewBinding.captionText.text =
            "${offer.formattedPrice}/${
                DiscountGoodsAdapter.formatPeriod(
                    offer.billingPeriod,
                    itemViewBinding.rootLayout.context
                )
            }"
        val spannableString =
            SpannableString("${original.formattedPrice}")
        spannableString.setSpan(
            StrikethroughSpan(),
            0,
            spannableString.length,
            0
        )
        itemViewBinding.valueText.text = spannableString
        itemViewBinding.titleText.setBackgroundResource(DrawableResources.bg_ab2ae2_radius_8)
    }

    /**
     * Phases are applied in order, so the last zero-price phase sets the title and the last paid
     * phase sets the caption; a view that no phase touches keeps its earlier text.
     */
    fun bindPricingPhases(pricingPhaseList: List<ProductDetails.PricingPhase>) {
        pricingPhaseList.forEach { pricingPhase ->
            if (pricingPhase.priceAmountMicros == 0L) {
                itemViewBinding.titleText.text =
                    AppPrefs.application.getString(
                        StringResourceIds.first_free,
                        DiscountGoodsAdapter.formatPeriod(pricingPhase.billingPeriod, itemViewBinding.rootLayout.context)
                    )
                itemViewBinding.titleText.setBackgroundResource(DrawableResources.bg_0dc003_radius_8)
            } else {
                itemViewBinding.captionText.text =
                    "${pricingPhase.formattedPrice}/${
                        DiscountGoodsAdapter.formatPeriod(
                            pricingPhase.billingPeriod,
                            itemViewBinding.rootLayout.context
                        )
                    }"
            }
        }
    }


}
