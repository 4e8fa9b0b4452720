/*
 * Gives the simple premium screen a suspending entry point for purchase-failure handling of one
 * product.
 */
package app.ui2

import com.pack.deeply.words.pages.activity.PremiumSimpleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs PurchaseFailedSimpleCoroutine on the main dispatcher, whatever the caller's context.
 */
class PremiumSimpleCoroutine(private val activity: PremiumSimpleActivity, private val productId: String) {
    /**
     * The handler is built with a null third argument and cast to a scope block, so withContext
     * runs it as its body and returns once it completes.
     */
    suspend operator fun invoke(): Unit = withContext(Dispatchers.Main, PurchaseFailedSimpleCoroutine(activity, productId, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}
