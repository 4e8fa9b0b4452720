/*
 * Restores subscriptions through BillingManager while loadingLive shows progress. It then logs
 * ua_paid_restore1 or ua_paid_restore0 and shows the matching toast. Only a successful restore
 * sends MainActivity a normal-mode purchase result.
 */
package app.home

import app.billing.NetworkProbe
import android.widget.Toast
import app.billing.BillingManager
import app.premium.ConnectMode
import app.resources.StringResourceIds
import com.pack.deeply.words.pages.activity.MainActivity
import kotlinx.coroutines.CoroutineScope

class RestorePurchasesCoroutine(
    private val fragment: PremiumFragment2
) {
    suspend fun CoroutineScope.invoke() {
        fragment.premiumViewModel.loadingLive.setValue(true)
        val restored = BillingManager.restoreSubscriptions()
        fragment.premiumViewModel.loadingLive.setValue(false)
        if (restored) {
            val builder = NetworkProbe()
            builder.register("ua_paid_restore1", null)
            builder.flushLogs()
            // The toast is skipped when the fragment has no context, for example after it was
            // detached during the restore.
            fragment.context?.let { ctx ->
                val toast = Toast.makeText(ctx, fragment.getString(StringResourceIds.restore_success), Toast.LENGTH_SHORT)
                toast.show()
            }
            (fragment.activity as? MainActivity)
                ?.onPurchaseResult(kotlin.Pair(ConnectMode.NORMAL, true))
        } else {
            // On failure the event is logged and a toast is shown, but no purchase result is sent
            // to the activity.
            val builder = NetworkProbe()
            builder.register("ua_paid_restore0", null)
            builder.flushLogs()
            fragment.context?.let { ctx ->
                val toast = Toast.makeText(ctx, fragment.getString(StringResourceIds.restore_failed), Toast.LENGTH_SHORT)
                toast.show()
            }
        }
    }
}
