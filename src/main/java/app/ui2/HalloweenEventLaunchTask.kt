package app.ui2

import app.billing.PurchaseManager
import app.premium.StateCollector
import com.pack.deeply.words.pages.activity.HalloweenEventActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class HalloweenEventLaunchTask(private val activity: HalloweenEventActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Nothing {

    /**
     * Returns Nothing: this ends only by cancellation or by an exception from the load or the
     * collector.
     */
    override suspend fun invoke(scope: CoroutineScope): Nothing {
        PurchaseManager.getInstance().loadProductList()

        // The event flow never completes, so this suspends until the coroutine is cancelled
        PurchaseManager.getEventFlow().collect(StateCollector(activity, 4))
    }

}
