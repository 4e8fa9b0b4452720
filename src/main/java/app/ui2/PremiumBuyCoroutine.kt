package app.ui2

import com.pack.deeply.words.pages.activity.PremiumBuyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs PurchaseFailedCoroutine on the main dispatcher, whatever the caller's context.
 */
class PremiumBuyCoroutine(private val activity: PremiumBuyActivity, private val productId: String) {
    suspend operator fun invoke(): Unit = withContext(Dispatchers.Main, PurchaseFailedCoroutine(activity, productId, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}
