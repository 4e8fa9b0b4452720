/*
 * Fills the premium purchase screen from the store details of the yearly subscription product. It
 * queries the product and picks the offer whose base plan is vip-year and whose offer id is
 * 7dfree. It then stores the product and offer pair on the activity and walks the offer's pricing
 * phases to set the button and price text. Each view update rechecks that the binding is non-null.
 * The loading animation is scheduled to hide after one second even when no product or matching
 * offer is found.
 */
package app.ui2

import android.view.View
import app.billing.BillingManager
import app.network.RemoteConfigUtils
import databinding.ActivityPremiumBuyBinding
import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.pages.activity.PremiumBuyActivity
import app.resources.DrawableResources
import app.resources.StringResourceIds
import subscription.vip.PlanTermFormatter

suspend fun loadPremiumPrice(activity: PremiumBuyActivity) {
    var monthlyProduct: ProductDetails.SubscriptionOfferDetails? = null
    val products = BillingManager.queryProductById("vip_year_a")
    if (products.size > 0 && products[0].subscriptionOfferDetails != null) {
        val offerDetails = products[0].subscriptionOfferDetails!!
        for (offer in offerDetails) {
            // Only the first matching offer is kept. If none matches, none of the price, title,
            // terms or product views are touched.
            if (offer.basePlanId == "vip-year" && offer.offerId == "7dfree") {
                monthlyProduct = offer
                break
            }
        }
        if (monthlyProduct != null) {
            activity.pair = Pair(products[0], monthlyProduct)
            for (phase in monthlyProduct.pricingPhases.pricingPhaseList) {
                // A phase costing zero micros is free, so the upgrade button gets the highlighted
                // background and a first-free label with that phase's billing period.
                if (phase.priceAmountMicros == 0L) {
                    val h = activity.binding as ActivityPremiumBuyBinding?
                    if (h != null) {
                        h.premiumUpgrade.setBackgroundResource(DrawableResources.bg_0dc003_radius_0_16)
                    }
                    val h1 = activity.binding as ActivityPremiumBuyBinding?
                    if (h1 != null) {
                        h1.premiumUpgrade.setText(activity.getString(StringResourceIds.first_free, RemoteConfigUtils.periodLabel(activity, phase.billingPeriod)))
                    }
                } else {
                    // Each paid phase overwrites the same price text, so with several paid phases
                    // the last one listed wins.
                    val h2 = activity.binding as ActivityPremiumBuyBinding?
                    if (h2 != null) {
                        h2.itemPremiumPrice.setText(phase.formattedPrice + "/" + RemoteConfigUtils.periodLabel(activity, phase.billingPeriod))
                    }
                    val h3 = activity.binding as ActivityPremiumBuyBinding?
                    if (h3 != null) {
                        h3.premiumSimpleContent3.setText(activity.getString(StringResourceIds.premium_simple_content3, phase.formattedPrice))
                    }
                    val h4 = activity.binding as ActivityPremiumBuyBinding?
                    if (h4 != null) {
                        h4.premiumSimpleContent3.setVisibility(View.VISIBLE)
                    }
                }
            }
            val h5 = activity.binding as ActivityPremiumBuyBinding?
            if (h5 != null) {
                h5.itemPremiumTitle.setText(activity.getString(StringResourceIds.annually))
            }
            val h6 = activity.binding as ActivityPremiumBuyBinding?
            if (h6 != null) {
                h6.subTermsTv.setText(PlanTermFormatter.buildSubscriptionTerms(activity, monthlyProduct))
            }
            val h7 = activity.binding as ActivityPremiumBuyBinding?
            if (h7 != null) {
                h7.product.setVisibility(View.VISIBLE)
            }
        }
    }
    val h8 = activity.binding as ActivityPremiumBuyBinding?
    if (h8 != null) {
        val lottieView = h8.lottie
        lottieView.postDelayed(PremiumBuyHideRunnable(lottieView, activity, 1), 1000L)
    }
}
