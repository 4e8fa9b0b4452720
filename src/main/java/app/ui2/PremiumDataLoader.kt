/*
 * Runs PurchaseFailedToastCoroutine2 for the plan on the main thread and suspends the caller until
 * it completes. PremiumDataLoader holds the activity and the plan so the call can be invoked
 * later.
 */
package app.ui2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 切换到主线程后，交给 PurchaseFailedToastCoroutine2 处理 [plan] */
suspend fun com.pack.deeply.words.pages.activity.PremiumActivity.updateData(plan: String) {
    withContext(Dispatchers.Main, PurchaseFailedToastCoroutine2(this@updateData, plan, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}

class PremiumDataLoader(private val activity: com.pack.deeply.words.pages.activity.PremiumActivity, private val plan: String) {
    suspend operator fun invoke() = activity.updateData(plan)
}
