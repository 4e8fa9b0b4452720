package app.ui2

import app.network.PlanRepository
import app.resources.StringResourceIds
import subscription.vip.PlanTermFormatter
import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.pages.activity.PremiumPaidPopupActivity
import kotlin.text.startsWith

/**
 * Mode 0 takes a Boolean and shows or dismisses the popup; any other mode takes a product and
 * offer pair and binds its pricing text.
 */
class PremiumPaidPopupUpdater(
    private val activity: PremiumPaidPopupActivity,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        fun bindPricingUi(
            pair: Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>?
        ) {
            if (pair == null) return
            activity.selectedPair = pair

            if (pair.second.offerId?.isNotEmpty() == true) {
                // Unlike the analytics bundle, this prefix match ignores case.
                if (pair.second.offerId?.startsWith("off", true) == true) {
                    // Falls back to the generic terms text when buildSubscriptionTerms returns
                    // null.
                    activity.binding?.content3?.text =
                        PlanTermFormatter.buildSubscriptionTerms(activity, pair.second)
                            ?: activity.getString(StringResourceIds.subscription_action_des)
                    activity.binding?.premiumContinue?.text =
                        activity.getString(
                            StringResourceIds.claim_s_discount,
                            PlanRepository.formatDiscount(pair.second)
                        )
                } else {
                    activity.binding?.premiumContinue?.text =
                        activity.getString(StringResourceIds.start_free_trial)

                    // The cheapest phase is taken as the trial, e.g. a 0-micros phase ahead of the
                    // paid one.
                    val trialPhase =
                        pair.second.pricingPhases.pricingPhaseList.minByOrNull { r -> r.priceAmountMicros }
                    if (trialPhase != null) {
                        val trialFormatted =
                            activity.getPeriodText(trialPhase.billingPeriod)
                        val normalMaxPhase =
                            pair.second.pricingPhases.pricingPhaseList
                                .filter { it.billingPeriod.isEmpty() }
                                .maxByOrNull { r -> r.priceAmountMicros }

                        // If no phase has an empty billingPeriod, the description keeps its
                        // previous text.
                        if (normalMaxPhase != null) {
                            val price =
                                normalMaxPhase.formattedPrice +
                                        "/" +
                                        activity.getPeriodText(normalMaxPhase.billingPeriod)
                            activity.binding?.content3?.text =
                                activity.getString(
                                    StringResourceIds.first_free_then,
                                    trialFormatted,
                                    price
                                )
                        }
                    }
                }
            } else {
                activity.binding?.content3?.text =
                    activity.getString(StringResourceIds.subscription_action_des)
                activity.binding?.premiumContinue?.text =
                    activity.getString(StringResourceIds.premium_continue)
            }
        }

        when (mode) {
            0 -> {
                run {
                    // A null or non-Boolean value throws here.
                    if (data as Boolean) activity.loadingDialog.show()
                    else activity.loadingDialog.dismiss()
                }
            }

            else -> {
                // Only Pair itself is checked at runtime; its element types are not.
                @Suppress("UNCHECKED_CAST")
                bindPricingUi(data as Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>)
            }
        }
    }
}
