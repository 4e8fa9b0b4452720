package app.ui2

import com.pack.deeply.words.pages.activity.PremiumBuyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs PremiumBuyLoader on the main dispatcher, whatever the caller's context.
 */
suspend fun PremiumBuyCoroutine(activity: PremiumBuyActivity, productId: String): Unit = withContext(Dispatchers.Main) {
    PremiumBuyLoader(activity, productId)
}
