/*
 * Reports a purchase token under BillingManager.pendingTag. On success it registers a paid event,
 * flushes logs, sets a shared flag and runs PaidPopupSuccessCleanup on the main thread. A null
 * purchase does nothing.
 */
package app.ui2

import app.billing.NetworkProbe
import app.billing.BillingManager
import app.async.AppPrefs
import com.android.billingclient.api.Purchase
import com.pack.deeply.words.pages.activity.PaidPopupSecondActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseRestoreVerifyTask(private val purchase: Purchase?, private val activity: PaidPopupSecondActivity) {
    suspend operator fun invoke() {
        if (purchase == null) return
        val success = BillingManager.reportPurchase(BillingManager.pendingTag, purchase.purchaseToken)
        // The loading state is cleared whether or not the report succeeded.
        activity.billingViewModel.stateLiveData.postValue(false)
        if (!success) return
        NetworkProbe().apply {
                register("paid", PaidPopupEventLambda(activity, 1))
                flushLogs()
        }
        // emit suspends until the flag's collectors accept the value.
        AppPrefs.isSharedFlagOne.emit(true)
        withContext(Dispatchers.Main, PaidPopupSuccessCleanup(activity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}
}
