/*
 * Restores subscriptions through BillingManager while stateLiveData is true, then reports the
 * outcome. Success logs ua_paid_restore1, shows a toast, posts PaySuccessEvent with
 * ConnectMode.TRIAL on the default EventBus and finishes the activity; failure logs
 * ua_paid_restore0 and toasts, leaving the page open.
 */
package app.ui2

import android.widget.Toast
import com.pack.deeply.words.pages.activity.PremiumFor4kActivity
import app.billing.BillingManager
import app.message.PaySuccessEvent
import app.premium.ConnectMode
import app.resources.StringResourceIds
import analytics.Analytics
import org.greenrobot.eventbus.EventBus

/**
 * 恢复购买后台任务
 */
class RestorePurchaseJob(
    private val activity: PremiumFor4kActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity.viewModel.stateLiveData.value = true
        val success = BillingManager.restoreSubscriptions()
        // The flag is cleared before branching, so it drops whether the restore succeeded or not.
        activity.viewModel.stateLiveData.value = false
        if (success) {
            Analytics.logEvent("ua_paid_restore1", null)
            Toast.makeText(
                    activity,
                    activity.getString(StringResourceIds.restore_success),
                    Toast.LENGTH_SHORT
            )
                    .show()
            // The event is posted before finish, while the activity is still open.
            EventBus.getDefault().post(PaySuccessEvent(ConnectMode.TRIAL))
            activity.finish()
        } else {
            Analytics.logEvent("ua_paid_restore0", null)
            Toast.makeText(
                            activity,
                            activity.getString(StringResourceIds.restore_failed),
                            Toast.LENGTH_SHORT
                    )
                    .show()
        }
    }
}
