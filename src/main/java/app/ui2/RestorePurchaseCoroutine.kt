/*
 * Restores subscriptions through BillingManager, posting true to stateLiveData before the call and
 * false after it. On success it logs ua_paid_restore1, shows the success toast, posts a
 * PaySuccessEvent with ConnectMode.BUY on the default EventBus and finishes the activity; on
 * failure it logs ua_paid_restore0 and shows the failure toast.
 */
package app.ui2

import android.widget.Toast
import analytics.Analytics
import app.billing.BillingManager
import org.greenrobot.eventbus.EventBus
import app.message.PaySuccessEvent
import app.premium.ConnectMode
import app.resources.StringResourceIds
import com.pack.deeply.words.pages.activity.PremiumBuyActivity

suspend fun restorePurchase(activity: PremiumBuyActivity) {
    activity.viewModel.stateLiveData.postValue(true)
    val success = BillingManager.restoreSubscriptions()
    activity.viewModel.stateLiveData.postValue(false)
    if (success) {
        Analytics.logEvent("ua_paid_restore1", null)
        Toast.makeText(activity, activity.getString(StringResourceIds.restore_success), Toast.LENGTH_SHORT).show()
        EventBus.getDefault().post(PaySuccessEvent(ConnectMode.BUY))
        activity.finish()
    } else {
        Analytics.logEvent("ua_paid_restore0", null)
        Toast.makeText(activity, activity.getString(StringResourceIds.restore_failed), Toast.LENGTH_SHORT).show()
    }
}
