/*
 * Loads third-party payment history on the IO dispatcher behind a loading dialog, then shows the
 * resulting plans. The class wraps this load as a suspend lambda so it can be launched in a
 * CoroutineScope.
 */
package app.ui2

import app.billing.BillingManager
import app.dialogs.LoadingDialog
import app.payment.analytics.SubPlanManager
import com.pack.deeply.words.pages.activity.PayUpgradeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

suspend  fun PayUpgradeActivity.loadPayHistory() {
        //  更新升级中状态
        (loadingDialog.value as LoadingDialog).show()
        // Null means the load took longer than 15 seconds. The dialog is still dismissed and an
        // empty list is shown, while SubPlanManager keeps its earlier values.
        val list = withTimeoutOrNull(15000L) {
            withContext(Dispatchers.IO) { BillingManager.loadThirdPayHistory() }
        }

        (loadingDialog.value as LoadingDialog).dismiss()

        if (list != null) {
            SubPlanManager.subPlanList = list
            SubPlanManager.lastUpdate = System.currentTimeMillis()
        }
        showPlans(list ?: emptyList())
    }

class PayUpgradeHistoryCoroutine(
    private val activity: PayUpgradeActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.loadPayHistory()
}
