package app.ui2

import app.billing.PurchaseManager
import app.premium.StateCollector
import com.pack.deeply.words.pages.activity.PaidPopupSecondActivity

internal suspend fun paidPopupSecondCoroutine(activity: PaidPopupSecondActivity) {
   // Loading is requested before collection starts. collect suspends until the flow completes.
   PurchaseManager.instance.loadProductList();
   PurchaseManager.eventFlowView.collect(StateCollector(activity, 5));
}
