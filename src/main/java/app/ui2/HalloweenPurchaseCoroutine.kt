/*
 * Handles a finished purchase by verifying it on the IO dispatcher behind a loading dialog. When
 * the shared flag comes back true, it reports a paid event for the selected product and then runs
 * HalloweenFinishCoroutine on the main dispatcher. A null purchase returns at once and shows no
 * dialog.
 */
package app.ui2

import app.billing.NetworkProbe
import app.dialogs.LoadingDialog
import com.android.billingclient.api.Purchase
import com.pack.deeply.words.pages.activity.HalloweenEventActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HalloweenPurchaseCoroutine(private val purchase: Purchase?, private val eventActivity: HalloweenEventActivity,) {

    suspend operator fun invoke() {
        val purchase = purchase ?: return

        // The dialog is created once and reused on later purchases made in the same activity.
        if (eventActivity.loadingDialog == null) {
            eventActivity.loadingDialog = LoadingDialog(eventActivity)
        }
        eventActivity.loadingDialog?.show()

        // PurchaseVerifyLambda fills this on the IO thread. It is read only after withContext
        // returns.
        val ok = Ref.BooleanRef()

        withContext(Dispatchers.IO, PurchaseVerifyLambda(ok, purchase))

        eventActivity.loadingDialog?.dismiss()

        if (ok.element) {
            // If no product pair is selected, the paid report is skipped but the finish step still
            // runs.
            eventActivity.selectedProductPair?.let { pair ->

                // 仅在购买成功后上报 paid
                val builder = NetworkProbe()
                builder.register("paid", SkuBundleFiller(pair, 3))
                builder.flushLogs()
            }
            withContext(Dispatchers.Main, HalloweenFinishCoroutine(eventActivity, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
