/*
 * Requests the billing product list, then collects billing events into a StateCollector for this
 * activity until the flow ends or is cancelled.
 */
package app.ui2

import app.billing.BillingManager
import app.premium.StateCollector
import com.pack.deeply.words.pages.activity.PaidPopupSecondActivity

internal suspend fun paidPopupSecondCoroutine(activity: PaidPopupSecondActivity) {
   BillingManager.loadProductList();
   BillingManager.eventFlowView.collect(StateCollector(activity, 5));
}
