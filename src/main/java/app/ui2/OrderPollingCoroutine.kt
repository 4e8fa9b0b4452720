/*
 * Polls a third-party order by id until it is found, the coroutine stops being active, or the
 * activity's maxPollCount is reached. Each query runs on the IO dispatcher, with a three-second
 * wait between attempts. A found order is logged as a polling_result_third event when
 * SubPlanManager has a pending order, then applied to the activity, followed by the pay-success
 * screen. Otherwise showPollingFailed receives the number of attempts made.
 */
package app.ui2

import android.content.Intent
import com.pack.deeply.words.pages.activity.PaySuccessPageActivity
import com.pack.deeply.words.pages.activity.QueryOrderStatueActivity
import app.billing.NetworkProbe
import app.billing.ThirdPayHistoryOrder
import app.payment.analytics.SubPlanManager
import app.polling.PollingResultParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class OrderPollingCoroutine(val activity: QueryOrderStatueActivity,
                            val orderId: String) {
    internal suspend operator fun invoke() {
        val interval = 3000L
        var count = 0
        var result: ThirdPayHistoryOrder? = null
        // With maxPollCount 5 and no order found, attempts 1 to 5 run with four 3000 ms waits
        // between them, and count ends at 5.
        while (currentCoroutineContext().isActive && count < activity.maxPollCount) {
            count++
            activity.pollCount = count
            result = withContext(Dispatchers.IO) {
                // A null result means the order is not available yet, so polling continues.
                FetchOrderCoroutine(orderId)() as ThirdPayHistoryOrder?
            }
            if (result != null) break
            // Skips the wait after the last attempt, so failure shows without an extra delay.
            if (count < activity.maxPollCount) {
                delay(interval)
            }
        }
        if (result != null) {
            val pendingOrder = SubPlanManager.pendingOrder
            // The log event is skipped when there is no pending order, but the order is still
            // applied.
            if (pendingOrder != null) {
                val probe = NetworkProbe()
                probe.register("polling_result_third", PollingResultParams(count, pendingOrder))
                probe.flushLogs()
            }
            activity.applyOrder(result)
            activity.startActivity(Intent(activity, PaySuccessPageActivity::class.java))
            activity.finish()
        } else {
            activity.showPollingFailed(count)
        }
    }
}
