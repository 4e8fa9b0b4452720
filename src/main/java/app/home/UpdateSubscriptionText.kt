/*
 * Fills the home screen's two pricing views: a free-trial line with or without a localized period,
 * and a speed line whose number and subtitle are both coloured white.
 */
package app.home

import app.binding.HomeScreenBinding
import app.async.LinkTextHelper
import app.network.RemoteConfigUtils
import com.pack.deeply.words.R.color as ColorRes
import app.resources.StringResourceIds

class UpdateSubscriptionText(
    private val trialDays: String?,
    private val speedCount: String,
    private val fragment: HomeFragment
) {
    fun run() {
        // When trialDays is null, the try_free_for_days string is formatted with no period
        // argument.
        if (trialDays != null) {
            val requireActivity = fragment.requireActivity()
            val localizedPeriodLabel = RemoteConfigUtils.periodLabel(requireActivity, trialDays)
            (fragment.binding as HomeScreenBinding?)?.oldPriceText?.setText(fragment.requireActivity().getString(StringResourceIds.try_free_for_days, localizedPeriodLabel))
        } else {
            (fragment.binding as HomeScreenBinding?)?.oldPriceText?.setText(fragment.requireActivity().getString(StringResourceIds.try_free_for_days))
        }
        // Appends a literal "0", so "5" becomes "50"; the same text is passed below as the
        // fragment to colour.
        val speedLocationSpeedCount = speedCount + "0"
        val string = fragment.requireActivity().getString(StringResourceIds.faster_speeds_locations, speedLocationSpeedCount)
        val string2 = fragment.requireActivity().getString(StringResourceIds.faster_speeds_sub)
        // Every binding access is null-safe, so nothing is written while the binding is null.
        val color = fragment.requireActivity().getColor(ColorRes.white)
        (fragment.binding as HomeScreenBinding?)?.priceText?.let { textView ->
            LinkTextHelper.setColoredText(
                textView,
                string,
                arrayOf(
                    speedLocationSpeedCount to color,
                    string2 to color
                )
            )
        }
    }
}
