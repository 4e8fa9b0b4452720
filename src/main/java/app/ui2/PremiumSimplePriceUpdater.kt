/*
 * Fills the premium-simple screen's texts from the activity's pending subscription offer: trial
 * length, trial-end and charge dates, a colored per-day price and the renewal notice. Afterwards
 * it stops the loading animation and hides it. The cheapest pricing phase is treated as the trial
 * and the dearest as the regular price. It sets view text, so ProductDetailsLoader switches to
 * Dispatchers.Main before calling run.
 */
package app.ui2

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import app.async.AppPrefs
import app.telsalia.CurrencySymbols
import app.network.RemoteConfigUtils
import com.pack.deeply.words.R.color as ColorRes
import app.resources.StringResourceIds
import com.airbnb.lottie.LottieAnimationView
import com.pack.deeply.words.pages.activity.PremiumSimpleActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

class PremiumSimplePriceUpdater(
    private val scope: CoroutineScope,
    private val activity: PremiumSimpleActivity
) {
    /**
     * The Lottie cleanup at the end runs even without a pending pair or offer; the result is the
     * cancelled view, or null when the activity has no binding.
     */
    fun run(): LottieAnimationView? {
        activity.pendingPair?.let { (_, offer) ->
            if (offer == null) return@let
            // An empty phase list makes minBy and maxBy throw. With a free 3-day phase at 0 micros
            // and a yearly phase, phase is the free one and originPhase the yearly one.
            val phase = offer.pricingPhases.pricingPhaseList.minBy { it.priceAmountMicros }
            val originPhase = offer.pricingPhases.pricingPhaseList.maxBy { it.priceAmountMicros }
            val period = phase.billingPeriod
            // Turns the trial phase's ISO 8601 period into a localized length; for example, P2W
            // fills the weeks string with "2", and an unlisted period shows its raw text.
            val trialDays = when (period) {
                "P7D" -> activity.getString(StringResourceIds.days, "7")
                "P1W" -> "1${activity.getString(StringResourceIds.week)}"
                "P2W" -> activity.getString(StringResourceIds.weeks, "2")
                "P3D" -> activity.getString(StringResourceIds.days, "3")
                "P1M" -> "1${activity.getString(StringResourceIds.month)}"
                "P3M" -> activity.getString(StringResourceIds.months, "3")
                "P6M" -> activity.getString(StringResourceIds.months, "6")
                "P1Y" -> "1${activity.getString(StringResourceIds.year)}"
                "P2Y" -> activity.getString(StringResourceIds.years, "2")
                "P1D" -> "1${activity.getString(StringResourceIds.day)}"
                else -> "Unknown period: $period"
            }
            // A failure here skips the remaining texts in this block, but the price texts below
            // are still set.
            kotlin.runCatching {
                // If no listed language matches the saved app language tag, the formatter falls
                // back to the device locale.
                val language =
                    AppPrefs.languages.find { it.locale.toLanguageTag() == AppPrefs.getAppLanguage() }
                val trialDaysInt = RemoteConfigUtils.billingPeriodDays(phase.billingPeriod)
                val trialEndDate = LocalDate.now().plusDays(trialDaysInt.toLong())
                // Charging falls on the day after the trial ends: with 3 trial days, the trial
                // ends today plus 3 and the charge date is today plus 4.
                val chargeDate = LocalDate.now().plusDays(trialDaysInt + 1L)
                val formatter = DateTimeFormatter.ofPattern(
                    "MMM d",
                    language?.locale ?: Locale.getDefault()
                )
                activity.binding?.title1?.text = activity.getString(
                    StringResourceIds.free_for_3_days,
                    trialDays
                )
                activity.binding?.title4?.text = activity.getString(
                    StringResourceIds.premium_simple_t4,
                    trialEndDate.runCatching { format(formatter) }.getOrDefault(""))
                activity.binding?.title5?.text = activity.getString(
                    StringResourceIds.premium_simple_t5,
                    chargeDate.runCatching { format(formatter) }.getOrDefault(""))
                activity.binding?.content3?.text = activity.getString(
                    StringResourceIds.premium_simple_c3,
                    trialDays,
                    chargeDate.runCatching { format(formatter) }.getOrDefault(""))
            }
            val symbol = CurrencySymbols.extractCurrencySymbol(originPhase.formattedPrice)
            // Full price spread over a year, shown as a per-day price
            val price = buildString {
                append(symbol)
                // The division is Long division by 365 before the float division, and
                // String.format uses the default locale's decimal mark. For example, 29,990,000
                // micros becomes 82,164, then 0.082164, printed as 0.08.
                append(String.format("%.2f", originPhase.priceAmountMicros / 365 / 1e6f))
            }
            val html = SpannableString(activity.getString(StringResourceIds.only_day, price))
            val spanColor = ForegroundColorSpan(activity.getColor(ColorRes.color_0DC003_00A74D))
            // The span runs from the first to the last occurrence of the price; if the string
            // lacks the price, indexOf gives -1 and setSpan throws.
            html.setSpan(
                spanColor,
                html.indexOf(price),
                html.lastIndexOf(price) + price.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            activity.binding?.content4?.text = activity.getString(
                StringResourceIds.simple_3_days_free,
                trialDays,
                originPhase.formattedPrice
            )
            activity.binding?.content5?.text = html
            activity.binding?.btPay?.text = activity.getString(
                StringResourceIds.start_your_free_3_day_trial,
                RemoteConfigUtils.periodLabel(activity, phase.billingPeriod)
            )

            // This is the same cheapest phase as phase above; its period labels the trial in the
            // renewal notice.
            val lowPricingPhase = offer.pricingPhases.pricingPhaseList.minBy { it.priceAmountMicros }
            val finalOffer = RemoteConfigUtils.periodLabel(activity, lowPricingPhase.billingPeriod)
            // Any period containing M, such as P1M or P3M, counts as monthly; every other period,
            // including P1Y, is treated as annual.
            val periodTag = if (originPhase.billingPeriod.contains("M")) {
                activity.getString(StringResourceIds.monthly)
            } else {
                activity.getString(StringResourceIds.annually)
            }
            val timeUnit = if (originPhase.billingPeriod.contains("M")) {
                activity.getString(StringResourceIds.month)
            } else {
                activity.getString(StringResourceIds.year)
            }
            // The template receives the trial label and the regular price twice each, in this
            // order.
            val freeTrialReplenishText = activity.getString(
                StringResourceIds.free_trial_replenish_text,
                finalOffer,
                finalOffer,
                timeUnit,
                originPhase.formattedPrice,
                originPhase.formattedPrice,
                periodTag
            )

            activity.binding?.freeTrialText?.text = freeTrialReplenishText

        }
        return activity.binding?.let {
            it.lottie.apply {
                cancelAnimation()
            }.also {
                activity.binding?.lottieLl?.visibility = View.GONE
            }
        }
    }

}
