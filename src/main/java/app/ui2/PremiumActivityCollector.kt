/*
 * Collects SubPlanManager.plansFlow into a StateCollector built with the activity and code 7. run
 * suspends for as long as the collection lasts.
 */
package app.ui2

import app.payment.analytics.SubPlanManager
import app.premium.StateCollector
import com.pack.deeply.words.pages.activity.PremiumActivity2

class PremiumActivityCollector(private val activity: PremiumActivity2) {
    suspend fun run() {
        SubPlanManager.plansFlow.collect(StateCollector(activity, 7))
    }
}
