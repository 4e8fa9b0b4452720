/*
 * Verifies a purchase on the IO dispatcher while a loading dialog is shown. On success, it logs a
 * paid event and runs the countdown reset on the main dispatcher. PurchaseVerifyLambda writes its
 * result into a BooleanRef, which is read after withContext returns.
 */
package app.ui2

import app.billing.NetworkProbe
import com.android.billingclient.api.Purchase
import com.pack.deeply.words.pages.activity.DiscountRedemptionActivity
import app.dialogs.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class DiscountPurchaseLambda(
    private val purchase: Purchase?,
    private val hostActivity: DiscountRedemptionActivity
) {
    suspend operator fun invoke() {
        // A null purchase exits before any dialog is created or shown.
        val purchaseRef = purchase ?: return
        if (hostActivity.loadingDialog == null) {
            hostActivity.loadingDialog = LoadingDialog(hostActivity)
        }
        hostActivity.loadingDialog?.show()
        val successRef = Ref.BooleanRef()
        withContext(Dispatchers.IO, PurchaseVerifyLambda(successRef, purchaseRef))
        // On failure the dialog is dismissed, and neither the paid event nor the countdown reset
        // runs.
        if (!successRef.element) {
            hostActivity.loadingDialog?.dismiss()
            return
        }
        hostActivity.loadingDialog?.dismiss()
        hostActivity.curProduct?.let { offer ->
            NetworkProbe().run { register("paid", SkuBundleFiller(offer, 1)); flushLogs() }
        }

        withContext(Dispatchers.Main, DiscountCountdownReset(hostActivity, null) as suspend CoroutineScope.() -> Unit)
    }
}
