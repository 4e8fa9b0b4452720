/*
 * Fills a price row from billing phases in one of two ways. bindDiscount compares the most and
 * least expensive phases to show a rounded percent-off badge, the cheapest price per period and
 * the highest price struck through. bindFreePhases shows a free-period badge for each zero-price
 * phase and the paid price per period for the others. Period labels come from
 * OptionListAdapter.periodLabel with priceFormatter.
 */
package app.premium2

import android.text.SpannableString
import android.text.style.StrikethroughSpan
import androidx.recyclerview.widget.RecyclerView
import app.async.AppPrefs
import app.binding.StatRowBinding
import app.resources.StringResourceIds
import app.ui.list.OptionListAdapter
import com.pack.deeply.words.pages.product.CachedPricePhase

class PricePhaseViewHolder(val priceFormatter: OptionListAdapter, val binding: StatRowBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

    fun bindDiscount(phases:List<CachedPricePhase>){
        // maxBy and minBy throw on an empty list, so at least one phase must be passed in.
        val original = phases.maxBy { it.priceAmountMicros }
        val sellingPhase = phases.minBy { it.priceAmountMicros }
        val generalPrice = original.priceAmountMicros / 1000000f
        // For example, 9990000 and 4990000 micros give 9.99 and 4.99. The percent is 5.0 / 9.99 ≈
        // 0.5005, and after rint the badge reads 50% OFF.
        val percent = Math.abs((original.priceAmountMicros - sellingPhase.priceAmountMicros) / 1000000f / generalPrice)
        binding.titleText.setText("${Math.rint((percent*100).toDouble()).toFloat().toInt()}% OFF")
        binding.captionText.setText("${sellingPhase.formattedPrice}/${OptionListAdapter.periodLabel(priceFormatter,sellingPhase.billingPeriod,binding.rootLayout.context)}")
        // 添加删除 线
        val original2 = "${original.formattedPrice}"
        val offTag = android.text.SpannableString(original2)
        offTag.setSpan(StrikethroughSpan(),0,offTag.length,0)
        binding.valueText.setText(offTag)
        binding.titleText.setBackgroundResource(app.resources.DrawableResources.bg_ab2ae2_radius_8)
    }

    fun bindFreePhases(freePrice:List<CachedPricePhase>){
        // Each phase overwrites the text set by the one before, so with several paid phases the
        // caption keeps the last one.
        freePrice.forEach { phase->
            if (phase.priceAmountMicros == 0L){
                binding.titleText.setText(AppPrefs.application.getString(StringResourceIds.first_free,
                    OptionListAdapter.periodLabel(priceFormatter,phase.billingPeriod,binding.rootLayout.context)))
                binding.titleText.setBackgroundResource(app.resources.DrawableResources.bg_0dc003_radius_8)
            } else {
                binding.captionText.setText("${phase.formattedPrice}/${OptionListAdapter.periodLabel(priceFormatter,phase.billingPeriod,binding.rootLayout.context)}")
            }
        }
    }
}
