/*
 * Restores subscriptions for MineFragment while a loading indicator is shown, then logs and toasts
 * the outcome. On success it also passes a NORMAL-to-true pair to MainActivity when that activity
 * hosts the fragment. It then refreshes user info and config on the IO dispatcher.
 */
package app.home

import android.widget.Toast
import app.billing.NetworkProbe
import app.billing.BillingManager
import com.pack.deeply.words.pages.activity.MainActivity
import app.premium.ConnectMode
import app.resources.StringResourceIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RestorePurchaseSuspend(
    private val fragment: MineFragment,
) {
    suspend operator fun invoke() {
        val f: MineFragment = fragment
        // 显示进度弹框
        f.viewModel.loadingLive.postValue(true)
        val result2 = BillingManager.restoreSubscriptions()
        // 关闭进度弹框
        f.viewModel.loadingLive.postValue(false)
        // Failure logs ua_paid_restore0 and success logs ua_paid_restore1. The toasts are skipped
        // if the fragment no longer has a context.
        if (!result2) {
            NetworkProbe().apply {
                register("ua_paid_restore0", null)
            }.flushLogs()
            f.context?.let { Toast.makeText(it, f.getString(StringResourceIds.restore_failed), Toast.LENGTH_SHORT).show() }
        } else {
            NetworkProbe().apply {
                register("ua_paid_restore1", null)
            }.flushLogs()
            f.context?.let { Toast.makeText(it, f.getString(StringResourceIds.restore_success), Toast.LENGTH_SHORT).show() }
            val activity = f.activity
            if (activity is MainActivity) {
                activity.onPurchaseResult(ConnectMode.NORMAL to true)
            }
            withContext(Dispatchers.IO) { RestoreResultSuspend()() }
        }
    }
}
