/*
 * Restores subscriptions behind a loading dialog and awaits the result from BillingManager.
 * Success logs ua_paid_restore1, shows a toast, posts a PaySuccessEvent and finishes the activity.
 * Failure logs ua_paid_restore0 and shows a toast. In both cases the dialog is dismissed on the
 * main thread at the end.
 */
package app.ui2

import android.widget.Toast
import analytics.Analytics
import app.billing.BillingManager
import app.dialogs.LoadingDialog
import app.message.PaySuccessEvent
import app.premium.ConnectMode
import app.resources.StringResourceIds
import com.pack.deeply.words.pages.activity.PremiumColdActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PremiumRestoreTask(
    private val activity: PremiumColdActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Stored on the activity so that PremiumColdDismissTask can find and dismiss it later.
        activity.dialogHelper = LoadingDialog(activity).also { it.show() }
        val success = BillingManager.restoreSubscriptions()
        if (success) {
                Analytics.logEvent("ua_paid_restore1", null)
                Toast.makeText(activity, activity.getString(StringResourceIds.restore_success), Toast.LENGTH_SHORT).show()
                // Subscribers on the default EventBus learn of the restore as a BUY payment.
                org.greenrobot.eventbus.EventBus.getDefault().post(PaySuccessEvent(ConnectMode.BUY))
                activity.finish()
        } else {
                Analytics.logEvent("ua_paid_restore0", null)
                Toast.makeText(activity, activity.getString(StringResourceIds.restore_failed), Toast.LENGTH_SHORT).show()
        }
        // Also runs after finish() on success, so the dialog is closed in both outcomes.
        withContext(Dispatchers.Main) {
                PremiumColdDismissTask(activity)
        }
}
}
