/*
 * Collects the plan manager's plans flow into a StateCollector bound to this fragment; it is
 * launched from loadData.
 */
package app.home

import app.payment.analytics.SubPlanManager
import app.premium.StateCollector

internal suspend fun PremiumFragment.productFlowCollectJob() {
    val stateFlow = SubPlanManager.plansFlow
    val stateCollector = StateCollector(this, 12)
    stateFlow.collect(stateCollector)
}
