/*
 * Handles values delivered to premium-screen callbacks, with a caseId fixed at construction:
 * adding the premium type or a duration bucket to an analytics bundle, hiding or showing the
 * content view on a loading flag, or storing the chosen plan and showing its terms.
 */
package app.ui2

import android.os.Bundle
import android.view.View
import app.async.ServerState
import app.resources.StringResourceIds
import com.android.billingclient.api.ProductDetails
import com.pack.deeply.words.pages.activity.PremiumActivity
import subscription.vip.PlanTermFormatter

class PremiumUiCallback(private val activity: PremiumActivity, private val caseId: Int) : (Any?) -> Unit {
    override fun invoke(raw: Any?) {
        when (caseId) {
            // Each case casts raw to its expected type, so a value of any other type throws, as
            // does null here and in case 1.
            0 -> return putSource(raw as Bundle)
            1 -> {
                val isLoading = raw as Boolean
                val binding = activity.binding
                binding?.contentView?.setVisibility(if (isLoading) View.GONE else View.VISIBLE)
                return kotlin.Unit
            }
            2 -> return putTimes(raw as Bundle)
            else -> {
                // The plan is stored even when null, which clears the earlier choice; the
                // description changes only for a non-null plan, falling back to
                // subscription_action_des when the formatter returns null.
                val entry = raw as Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>?
                activity.selectedPlan = entry
                if (entry != null) {
                    val binding = activity.binding
                    if (binding != null) {
                        binding.premiumDes.setText(
                            PlanTermFormatter.buildSubscriptionTerms(activity, entry.second) ?: activity.getString(StringResourceIds.subscription_action_des)
                        )
                    }
                }
            }
        }
        return kotlin.Unit
    }

    private fun putSource(it: Bundle?) {
        it?.putString("souce", activity.premiumType)
        return kotlin.Unit
    }

    private fun putTimes(bundle: Bundle?) {
        bundle?.putString("times", ServerState.getDurationBucket(activity.startTimeMillis))
        return kotlin.Unit
    }
}
