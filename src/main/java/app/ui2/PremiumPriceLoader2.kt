/*
 * Loads the yearly VIP offer and shows its prices on the premium screen. It queries "vip_year_a"
 * from BillingManager and picks the offer with base plan "vip-year" and offer "year50off". It
 * keeps the product and offer in activity.pendingPurchase, then writes the terms, the lowest phase
 * price, the struck-through highest price, a percent-off badge and a summary line into the
 * binding. In every case the loading animation is scheduled to hide one second later.
 */
package app.ui2

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import app.billing.BillingManager
import app.resources.DrawableResources
import app.resources.FontResources
import app.resources.StringResourceIds
import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.pages.activity.PremiumFor4kActivity
import kotlin.math.abs
import kotlin.math.round
import subscription.vip.PlanTermFormatter

class PremiumPriceLoader2(private val activity: PremiumFor4kActivity) {

    suspend fun load() {
        val pm = BillingManager
        val list = pm.queryProductById("vip_year_a")
        if (list.isNotEmpty()) {
            // Only the first returned product is searched; if no offer matches both ids, none of
            // the price views are filled.
            val product = list.get(0).subscriptionOfferDetails?.find {
                it.basePlanId == "vip-year" && it.offerId == "year50off"
            }
            if (product != null) {
                activity.pendingPurchase = Pair(list[0], product)
                activity.binding?.subTermsTv?.text =
                    PlanTermFormatter.buildSubscriptionTerms(activity, product)
                // The shown prices come from the phases with the lowest and highest
                // priceAmountMicros; minBy and maxBy throw on an empty phase list.
                val min = product.pricingPhases.pricingPhaseList.minBy { it.priceAmountMicros }
                val max = product.pricingPhases.pricingPhaseList.maxBy { it.priceAmountMicros }

                // Both price labels use the first phase's billing period, whichever phase supplied
                // the price.
                activity.binding?.itemPremiumPrice?.text =
                    "${min.formattedPrice}/" + PremiumFor4kActivity.getPeriodText(
                        activity,
                        product.pricingPhases.pricingPhaseList[0].billingPeriod
                    )
                val price = "${max.formattedPrice}/" + PremiumFor4kActivity.getPeriodText(
                    activity,
                    product.pricingPhases.pricingPhaseList[0].billingPeriod
                )
                val builder = SpannableString(price)
                builder.setSpan(StrikethroughSpan(), 0, builder.length, 0)

                activity.binding?.itemPremiumOrderPrice?.text = builder

                // Share of the highest phase price saved by the lowest one
                val discount =
                    abs((max.priceAmountMicros - min.priceAmountMicros) / 1000000f / (max.priceAmountMicros / 1000000f))
                // For example, phases of 9.99 and 19.98 give (19.98 − 9.99) / 19.98 = 0.5, shown
                // as "50% OFF".
                val per = "${round(discount * 100).toInt()}% OFF"
                val discountPercentage = SpannableString(per)

                // per always ends with "OFF", so indexOf finds it; for "50% OFF" the index is 4.
                val startIndex: Int = runCatching { per.indexOf("OFF") }.getOrElse {
                    0
                }
                val textBf: Typeface? =
                    fonts.FontLoader.load(FontResources.roboto_medium, activity)
                val spanOff = CustomTypefaceSpan2(textBf!!)
                discountPercentage.setSpan(spanOff, startIndex, per.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                activity.binding?.itemPremiumDiscount?.text = discountPercentage
                activity.binding?.premiumSimpleContent3?.visibility = View.VISIBLE
                activity.binding?.itemPremiumDiscount?.setBackgroundResource(DrawableResources.bg_cb53ff_radius_0_16)
                activity.binding?.premiumSimpleContent3?.text = activity.getString(StringResourceIds.premium_simple_content3, min.formattedPrice)
                activity.binding?.itemPremiumTitle?.text = activity.getString(StringResourceIds.annually)
                activity.binding?.product?.visibility = View.VISIBLE
            }
        }
        // Runs after the offer branch, so the hide task is posted even when no product or offer
        // was found.
        activity.binding?.lottie?.postDelayed(
            PremiumLoadingHideTask(activity.binding!!.lottie, activity, 1), 1000
        )
    }
}
