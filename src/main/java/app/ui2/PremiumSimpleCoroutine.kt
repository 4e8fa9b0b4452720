package app.ui2

import com.pack.deeply.words.pages.activity.PremiumSimpleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs PremiumSimpleLoader on the main dispatcher, whatever the caller's context.
 */
suspend fun PremiumSimpleCoroutine(activity: PremiumSimpleActivity, productId: String): Unit = withContext(Dispatchers.Main) {
    PremiumSimpleLoader(activity, productId)
}
