/*
 * Restores subscriptions through BillingManager while stateLiveData is true. It then logs a result
 * event and shows a toast. On success it also posts a PaySuccessEvent and finishes the activity.
 */
package app.ui2

import org.greenrobot.eventbus.EventBus
import android.widget.Toast
import analytics.Analytics
import app.billing.BillingManager
import app.message.PaySuccessEvent
import app.premium.ConnectMode
import app.resources.StringResourceIds
import com.pack.deeply.words.pages.activity.PremiumActivity

internal class RestorePurchasesCoroutine(private val activity: PremiumActivity) {

    suspend fun run() {
        activity.viewModel.stateLiveData.value = true

        val success = BillingManager.restoreSubscriptions()

        // The busy state is cleared before the result is checked, so it resets on both success and
        // failure.
        activity.viewModel.stateLiveData.value = false
        if (success) {
            Analytics.logEvent("ua_paid_restore1", null)
            Toast.makeText(activity, activity.getString(StringResourceIds.restore_success), Toast.LENGTH_SHORT).show()
            // Only a premiumType exactly equal to serverlist posts SERVER mode; every other value
            // posts NORMAL.
            if (activity.premiumType == "serverlist") {
                EventBus.getDefault().post(PaySuccessEvent(ConnectMode.SERVER))
            } else {
                EventBus.getDefault().post(PaySuccessEvent(ConnectMode.NORMAL))
            }
            activity.finish()
        } else {
            Analytics.logEvent("ua_paid_restore0", null)
            Toast.makeText(activity, activity.getString(StringResourceIds.restore_failed), Toast.LENGTH_SHORT).show()
        }
    }
}
