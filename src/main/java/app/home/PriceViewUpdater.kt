/*
 * Three callbacks for PremiumFragment2, selected by kind. Kind 0 adds the time elapsed since
 * resume to an event bundle. Kind 1 stores the chosen product pair and shows its subscription
 * terms in the price text. Any other kind hides the action layout when given true.
 */
package app.home

import android.os.Bundle
import app.async.ServerState
import app.resources.StringResourceIds
import subscription.vip.PlanTermFormatter
import com.android.billingclient.api.ProductDetails
import kotlin.Pair

/**
 * 更新价格显示
 */
class PriceViewUpdater(
    private val fragment: PremiumFragment2,
    private val kind: Int,
) : Function1<Any, Unit> {

    override fun invoke(any: Any) {
        val c: PremiumFragment2 = fragment
        return when (kind) {
            0 -> {
                val bundle = any as Bundle

                bundle.putString("times", ServerState.formatElapsed(fragment.resumeTimeMillis))
            }
            1 -> {
                // The pair is stored even when null. A null clears any earlier pendingPair, so the
                // purchase click then does nothing.
                val pair = any as Pair<*, *>?
                c.pendingPair = pair

                pair?.let { p ->
                    c.binding?.priceText?.let {
                        val s = PlanTermFormatter.buildSubscriptionTerms(
                            c.requireContext(),
                            p.second as ProductDetails.SubscriptionOfferDetails
                        ) ?: c.getString(StringResourceIds.subscription_action_des)
                        it.setText(s)
                    }
                }
                Unit
            }
            else -> {
                val isEmpty = any as Boolean
                // 8 is View.GONE and 0 is View.VISIBLE.
                c.binding?.actionLayout?.setVisibility(if (isEmpty) 8 else 0)
                Unit
            }
        }
    }
}
