package app.ui2

import app.billing.BillingManager
import com.pack.deeply.words.pages.activity.QueryOrderStatueActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun QueryOrderStatusTask(activity: QueryOrderStatueActivity) {
        // The query runs on the caller's context; only result handling moves to main.
        val result = BillingManager.queryProduct(activity.productId)
        withContext(Dispatchers.Main) {
                QueryOrderResultJob(result, activity)
        }
}
