/*
 * Restores subscriptions for the premium screen and sets the view model's loading state around the
 * call. It then logs the outcome and shows a toast. On success, it also posts a PaySuccessEvent
 * and closes the activity.
 */
package app.ui2

import android.widget.Toast
import analytics.Analytics
import app.billing.BillingManager
import app.message.PaySuccessEvent
import app.premium.ConnectMode
import com.pack.deeply.words.R
import com.pack.deeply.words.pages.activity.PremiumSimpleActivity
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

class RestorePurchaseLambda(private val activity: PremiumSimpleActivity) : suspend (CoroutineScope) -> Unit {

    /**
     * Executes the restore purchase workflow.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val self = activity

        self.viewModel.stateLiveData.value = true

        val restoredSubscription = BillingManager.restoreSubscriptions()

        // The loading state is cleared before branching, so both outcomes hide it.
        self.viewModel.stateLiveData.value = false

        if (restoredSubscription) {

            Analytics.logEvent("ua_paid_restore1", null)

            Toast.makeText(self, self.getString(R.string.restore_success),Toast.LENGTH_SHORT).show()

            // A premiumType of "serverlist" posts the SERVER connect mode; any other value posts
            // NORMAL.
            if(self.premiumType == "serverlist"){
                EventBus.getDefault().post(PaySuccessEvent(ConnectMode.SERVER))
            }else{
                EventBus.getDefault().post(PaySuccessEvent(ConnectMode.NORMAL))
            }
            self.finish()

        }
        else {

            Analytics.logEvent("ua_paid_restore0", null)

            Toast.makeText(self,self.getString(R.string.restore_failed),Toast.LENGTH_SHORT).show()

        }
    }

}
